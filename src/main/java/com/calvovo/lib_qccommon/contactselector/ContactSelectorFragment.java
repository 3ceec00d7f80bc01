/*
 * Loads the device's phone contacts into a bottom sheet, sorts them by pinyin and lets the user
 * search them, jump to a letter and pick one or several. setUpData reads the multi flag and calls
 * getContact, which queries the contacts provider on an io thread into contactBeans. getPinyinList
 * then sorts them and stores the result in contactList and the adapter. Search text is debounced
 * and filtered against contactList. Single mode posts the choice on EventBus and dismisses; multi
 * mode toggles at most five choices in contactBeanArrayList. setUpData and the listeners use
 * mAdapter, which setUpView creates.
 */
package com.calvovo.lib_qccommon.contactselector;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.contactselector.cn.CNPinyin;
import com.calvovo.lib_qccommon.contactselector.cn.CNPinyinFactory;
import com.calvovo.lib_qccommon.contactselector.cn.CNPinyinIndex;
import com.calvovo.lib_qccommon.contactselector.cn.CNPinyinIndexFactory;
import com.calvovo.lib_qccommon.contactselector.view.CharIndexView;
import com.calvovo.lib_qccommon.stickyheader.StickyHeaderDecoration;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.SoftKeyboardListener;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ContactSelectorFragment extends BaseBottomSheetFragment {
    private EditText mQcEtSearch;
    private TextView mQcTvIndex;
    private CharIndexView mQcCiv;
    private RecyclerView mQcRvContact;
    private ContactAdapter mAdapter;
    private LinearLayoutManager mManager;
    /**
     * Raw contacts filled by getContact on an io thread; getPinyinList reads this field rather
     * than the list emitted to it.
     */
    private List<ContactBean> contactBeans;
    private LitPgNoticeApi mDialog;
    /**
     * Cleared by the dialog's "no reminder" button; after that the limit dialog stays hidden for
     * the rest of this fragment's life.
     */
    private boolean mCanShow = true;
    /**
     * Full sorted index list; an empty search key restores it and a non-empty key is filtered
     * against it.
     */
    private ArrayList<CNPinyinIndex<ContactBean>> contactList = new ArrayList<>();
    private Subscription mSearchSubscription;
    /**
     * Selected contacts, in tap order; in single mode it receives exactly one entry before it is
     * posted.
     */
    private ArrayList<ContactBean> contactBeanArrayList;
    private LinearLayout llSearchClick;
    private TextView closeIv;
    private TextView titleText;
    private boolean mIsMulti;
    private TextView qcImgOk;
    /**
     * Count of selections in multi mode, kept between 0 and 5 and moved in step with
     * contactBeanArrayList.
     */
    private int mCount;
    private SoftKeyboardListener softKeyboardListener;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_contact_selector;
    }

    @Override
    protected void setUpView(View view) {
        mQcEtSearch = (EditText) view.findViewById(R.id.qc_et_search);
        llSearchClick = (LinearLayout) view.findViewById(R.id.ll_search_click);
        mQcTvIndex = (TextView) view.findViewById(R.id.qc_tv_index);
        mQcCiv = (CharIndexView) view.findViewById(R.id.qc_civ);
        mQcRvContact = (RecyclerView) view.findViewById(R.id.qc_rv_contact);
        closeIv = view.findViewById(R.id.close_iv);
        titleText = view.findViewById(R.id.title_text);
        qcImgOk = view.findViewById(R.id.qc_img_ok);

        // Starts with no data; getPinyinList and the search subscriber supply the lists later.
        mAdapter = new ContactAdapter(null);
        mManager = new LinearLayoutManager(getContext());
        mQcRvContact.setAdapter(mAdapter);
        mQcRvContact.setLayoutManager(mManager);
        mQcRvContact.addItemDecoration(new StickyHeaderDecoration(mAdapter));

        // A 20 dp margin converted to pixels for the current screen density.
        setUpContainerMagin(DpPxConvertUtil.dip2px(getContext(),20));

    }

    @Override
    protected void setUpData(Bundle bundle) {
        // A missing key means single selection; getArguments() must be non-null here.
        mIsMulti = getArguments().getBoolean("CONTACT_SELECTOR_IS_MULTI", false);
        mAdapter.setIsMulti(mIsMulti);
        qcImgOk.setVisibility(mIsMulti ? View.VISIBLE : View.GONE);

        contactBeanArrayList = new ArrayList<>();
        // Loading runs asynchronously, so the search chain below is subscribed before any contacts
        // exist.
        getContact();

        TextViewChangedOnSubscribe subscribe = new TextViewChangedOnSubscribe();
        subscribe.addTextViewWatcher(mQcEtSearch);
        // With debounce, typing "a", "ab", "abc" quickly yields only "abc", 300 ms after the last
        // keystroke. switchMap unsubscribes the previous search when a newer key arrives, so a
        // slow older result cannot overwrite a newer one.
        mSearchSubscription = Observable.create(subscribe)
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .switchMap(new Func1<String, Observable<ArrayList<CNPinyinIndex<ContactBean>>>>() {
                    @Override
                    public Observable<ArrayList<CNPinyinIndex<ContactBean>>> call(String key) {
                        // contactList is read when the inner observable runs, so clearing the box
                        // shows whatever full list is current at that moment.
                        if (!TextUtils.isEmpty(key)) {
                            return createObservable(key)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        } else {
                            return Observable.create(new Observable.OnSubscribe<ArrayList<CNPinyinIndex<ContactBean>>>() {
                                @Override
                                public void call(Subscriber<? super ArrayList<CNPinyinIndex<ContactBean>>> subscriber) {
                                    subscriber.onNext(contactList);
                                    subscriber.onCompleted();
                                }
                            });
                        }
                    }
                })
                .subscribe(new Subscriber<ArrayList<CNPinyinIndex<ContactBean>>>() {
                    @Override
                    public void onNext(ArrayList<CNPinyinIndex<ContactBean>> list) {
                        // Every debounced key, empty or not, replaces the whole adapter data set.
                        mAdapter.setNewData(list);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    @Override
    protected void setListenner() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // When the keyboard hides, the edit box is swapped back for the tappable placeholder and
        // loses focus. The box becomes visible again only through the placeholder's click handler.
        softKeyboardListener = new SoftKeyboardListener().setmVisibilityListener(new SoftKeyboardListener.KeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visiable, int height) {
                if(!visiable){
                    llSearchClick.setVisibility(View.VISIBLE);
                    mQcEtSearch.setVisibility(View.INVISIBLE);
                    mQcEtSearch.clearFocus();

                }
            }
        }).registerActivityV2(getLifecycleActivity());
        // Swaps the placeholder for the edit box, focuses it and asks the input method to show the
        // keyboard.
        llSearchClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llSearchClick.setVisibility(View.INVISIBLE);
                mQcEtSearch.setVisibility(View.VISIBLE);
                mQcEtSearch.requestFocus();
                InputMethodManager imm = (InputMethodManager) mQcEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInputFromInputMethod(mQcEtSearch.getApplicationWindowToken(), 0);
                imm.showSoftInput(mQcEtSearch, InputMethodManager.SHOW_FORCED);
            }
        });
        mQcCiv.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char c) {
                // Positions are taken from the list the adapter currently shows. Its first entry with
                // a matching initial starts that letter's group. When no entry matches, the list
                // does not scroll.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).cnPinyin.getFirstChar() == c) {
                        mManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String indexName, float x, float y) {
                // A null name hides the floating letter bubble.
                if (indexName == null) {
                    mQcTvIndex.setVisibility(View.GONE);
                } else {
                    mQcTvIndex.setVisibility(View.VISIBLE);
                    mQcTvIndex.setText(indexName);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mQcTvIndex.getLayoutParams();
                    // Centres the bubble on the touch point: with the index view's top at 100, a
                    // bubble 40 px tall and y at 60, topMargin becomes 100 - 20 + 60 = 140. The
                    // height is halved with integer division.
                    layoutParams.topMargin = (int) (mQcCiv.getTop() - mQcTvIndex.getMeasuredHeight() / 2 + y);
                    mQcTvIndex.setLayoutParams(layoutParams);
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's current data, which may be a filtered search
                // result, not contactList.
                CNPinyin<ContactBean> cnPinyin = mAdapter.getData().get(position).cnPinyin;

                if(mIsMulti){
                    if(cnPinyin.data.isSelected){
                        // This guard keeps mCount from going below zero when deselecting.
                        if(mCount > 0){
                            mCount--;
                            contactBeanArrayList.remove(cnPinyin.data);
                            cnPinyin.data.isSelected = false;
                            // Falling below the limit re-enables the unselected rows;
                            // notifyDataSetChanged redraws every row so selection and disabled
                            // state show at once.
                            mAdapter.setDisable(false);
                            adapter.notifyDataSetChanged();

                        }

                    }else {
                        // The limit is five: the fifth selection disables the adapter, and a
                        // further tap on an unselected row opens the tips dialog instead.
                        if(mCount < 5){
                            mCount++;
                            cnPinyin.data.isSelected = true;
                            contactBeanArrayList.add(cnPinyin.data);

                            if(mCount == 5){
                                mAdapter.setDisable(true);
                            }
                            adapter.notifyDataSetChanged();
                        }else {
                            showTipsDialog();
                        }

                    }
                }else {
                    // In single mode the tapped contact is sent at once under the
                    // "EVENT_KEY_BIRTHDAY_CONTACT" key with the list stored as
                    // "CONTACT_SELECTOR_RESULT", and the sheet closes.
                    contactBeanArrayList.add(cnPinyin.data);

                    EventActionBean bean = new EventActionBean("EVENT_KEY_BIRTHDAY_CONTACT");
                    bean.setAction_data("CONTACT_SELECTOR_RESULT", contactBeanArrayList);

                    EventBus.getDefault().post(bean);
                    dismiss();
                }
            }
        });

        qcImgOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds an Intent holding the current selection list under
                // "CONTACT_SELECTOR_RESULT".
                Intent intent = new Intent();
                intent.putExtra("CONTACT_SELECTOR_RESULT",contactBeanArrayList);
            }
        });
    }

    /**
     * Shows the loading dialog and reads every phone row on an io thread, then delivers on the
     * main thread. Both onNext and onError hide the dialog; only onNext goes on to getPinyinList.
     */
    private void getContact() {
        showLoadingDialog();
        contactBeans = new ArrayList<>();
        Observable.create(new Observable.OnSubscribe<List<ContactBean>>() {
            @Override
            public void call(Subscriber<? super List<ContactBean>> subscriber) {
                // This runs on the io thread, so the fragment must still be attached to an
                // activity when the query starts.
                ContentResolver cr = getLifecycleActivity().getContentResolver();
                // Each row of the phone table is one phone number, so a contact with two numbers
                // becomes two beans. A null cursor yields an empty list.
                Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Photo.PHOTO_URI}, null, null, null);

                try {
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        // A number like "138-0000 1234" is stored as "13800001234"; a null number
                        // stays null.
                        ContactBean contactBean = new ContactBean();
                        // 联系人姓名
                        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        // 联系人手机号
                        String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        //去掉手机号的"-"  和空格
                        number = number == null ? null : number.replace("-", "").replace(" ", "");

                        String imageUri = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO_URI));
                        contactBean.name = name;
                        contactBean.phone = number;
                        contactBean.imgUri = imageUri;
                        contactBeans.add(contactBean);
                    } while (cursor.moveToNext());
                }
                } finally {
                // The finally block closes the cursor even if reading a column throws.
                if (cursor != null) {
                    cursor.close();
                }
                }

                // Emission happens after the cursor is closed, so the subscriber always gets the
                // complete list.
                subscriber.onNext(contactBeans);
                subscriber.onCompleted();

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ContactBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onNext(List<ContactBean> newsBeen) {
                        hideLoadingDialog();
                        getPinyinList();
                    }
                });
    }

    /**
     * Converts contactBeans to pinyin entries on an io thread and sorts them. The sort puts
     * entries with the same first letter next to each other; the letter index relies on this to
     * scroll to the first match.
     */
    private void getPinyinList() {
        Observable.create(new Observable.OnSubscribe<List<CNPinyin<ContactBean>>>() {
            @Override
            public void call(Subscriber<? super List<CNPinyin<ContactBean>>> subscriber) {
                // Skips the conversion entirely if the subscriber has already unsubscribed.
                if (!subscriber.isUnsubscribed()) {
                    ArrayList<CNPinyin<ContactBean>> list = CNPinyinFactory.createCNPinyinList(contactBeans);
                    Collections.sort(list);
                    subscriber.onNext(list);
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CNPinyin<ContactBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<CNPinyin<ContactBean>> cnPinyins) {
                        // The new list starts as a copy of the current contactList and the
                        // converted entries are appended after it.
                        ArrayList<CNPinyinIndex<ContactBean>> indexList = new ArrayList<>(contactList);
                        for (CNPinyin<ContactBean> cp :
                                cnPinyins) {
                            CNPinyinIndex<ContactBean> cnPinyinIndex = new CNPinyinIndex<>(cp, 0, 0);
                            // This builds a new list that replaces contactList, which the search
                            // filter reads. The adapter receives this same list instance.
                            indexList.add(cnPinyinIndex);
                        }
                        contactList = indexList;
                        mAdapter.setNewData(contactList);
                    }

                });
    }

    /**
     * Filters contactList by key through CNPinyinIndexFactory and emits one list without
     * completing. switchMap unsubscribes it when the next key arrives.
     */
    private Observable<ArrayList<CNPinyinIndex<ContactBean>>> createObservable(final String key) {
        return Observable.create(new Observable.OnSubscribe<ArrayList<CNPinyinIndex<ContactBean>>>() {
            @Override
            public void call(Subscriber<? super ArrayList<CNPinyinIndex<ContactBean>>> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(CNPinyinIndexFactory.indexListFromPinyinIndex(contactList, key));
                }
            }
        });
    }

    /**
     * Unsubscribing stops the search chain, so later text changes no longer reach the adapter
     * after destruction.
     */
    @Override
    public void onDestroy() {
        if (mSearchSubscription != null) {
            mSearchSubscription.unsubscribe();
        }

        super.onDestroy();
    }

    /**
     * Creates the limit dialog on first use and reuses it afterwards. Both buttons dismiss it;
     * only the left one also clears mCanShow.
     */
    private void showTipsDialog() {
        if (mDialog == null) {
            mDialog = (LitPgNoticeApi) DialogFactory.obtainDialog(getContext(), DialogType.LIT_PG_NOTICE);
            mDialog.onSetListener(new LitPgNoticeListener() {
                @Override
                public void onLeftClick() {
                    //不再提醒
                    mCanShow = false;
                    mDialog.onDismiss();
                }

                @Override
                public void onRightClick() {
                    mDialog.onDismiss();
                }

                @Override
                public void onCancelClick() {
                }

                @Override
                public void onConfirmClick(Object name) {
                }
            });
            mDialog.setTitleText(getString(R.string.common_select_contract_max));
            mDialog.setTitleTextColor(Color.parseColor("#FF222222"));
            mDialog.setLeftBtnText(getString(R.string.editRepetition_modifyTheTypeOfRepetition_pop_btn_noRemindingnAnymore)); //不再提醒
            mDialog.setRightBtnText(getString(R.string.fourQuadrant_newcomerGuide_gotIt));
            mDialog.setLeftBtnTextColor(Color.parseColor("#FF222222"));
            mDialog.setRightBtnTextColor(Color.parseColor("#FF4BA2F3"));
        }
        // Once mCanShow is false, reaching the limit gives no feedback beyond ignoring the tap.
        if (mCanShow) {
            mDialog.onShow("");
        }
    }


}
