/*
 * Lets the user pick phone contacts from the device address book, shown in pinyin order with a
 * sticky-header list, a letter index bar and a live search box. The activity returns the picks
 * under "CONTACT_SELECTOR_RESULT": one contact in single mode, or up to five in multi mode.
 * setUpViews builds the adapter, which setUpDatas and setListenner both rely on, so it has to run
 * first. Loading is a chain: getContact reads raw rows on an IO thread, then getPinyinList sorts
 * and wraps them and stores them in contactList. contactList is shared by the adapter, the letter
 * index, the search filter and the empty-search reset.
 */
package com.calvovo.lib_qccommon.contactselector;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;
import com.calvovo.widget.base.util.QCStatusBarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @Description 通讯录选择
 **/
public class ContactSelectorActivity extends BaseTitleActivity {
    private EditText mQcEtSearch;
    private TextView mQcTvIndex;
    private CharIndexView mQcCiv;
    private RecyclerView mQcRvContact;
    private ContactAdapter mAdapter;
    private LinearLayoutManager mManager;
    private LitPgNoticeApi mDialog;
    /**
     * Set to false once the user taps the dialog's left button, after which the limit dialog is
     * never shown again while this activity lives.
     */
    private boolean mCanShow = true;

    /**
     * The picked contacts that go back in the result intent; in multi mode it always matches the
     * entries whose isSelected flag is set.
     */
    private ArrayList<ContactBean> contactBeanArrayList;
    /**
     * Raw contacts read in getContact; getPinyinList reads this field directly rather than the
     * value passed to onNext.
     */
    private List<ContactBean> contactBeans;
    /**
     * Full sorted list; it stays empty until getPinyinList finishes, so an empty search before
     * that shows nothing.
     */
    private ArrayList<CNPinyinIndex<ContactBean>> contactList = new ArrayList<>();

    private Subscription mSearchSubscription;
    private boolean mIsMulti;
    /**
     * Number of selected contacts in multi mode, kept between 0 and 5 by the item click handler.
     */
    private int mCount;

    @Override
    protected void setUpViews() {
        title.setBackgroundColor(Color.WHITE);
        mTitle.setText(getResources().getString(R.string.common_import_from_contract));
        mTitle.setTextColor(Color.parseColor("#FF111111"));

        back.setImageResource(R.drawable.selector_icon_back_black);

        rightText.setText(getResources().getString(R.string.matter_finish));
        rightText.setTextColor(Color.parseColor("#FF111111"));
        rightText.setTextColor(Color.parseColor("#FFB8BFCD"));
        rightText.setEnabled(false);

        // Posted to the UI handler so the light status bar is applied after setUpViews returns,
        // not during view setup.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(ContactSelectorActivity.this);
            }
        });

        mQcEtSearch = (EditText) findViewById(R.id.qc_et_search);
        mQcTvIndex = (TextView) findViewById(R.id.qc_tv_index);
        mQcCiv = (CharIndexView) findViewById(R.id.qc_civ);
        mQcRvContact = (RecyclerView) findViewById(R.id.qc_rv_contact);

        // Starts with no data; getPinyinList or a search result fills it later. The same adapter
        // also feeds the sticky header decoration.
        mAdapter = new ContactAdapter(null);
        mManager = new LinearLayoutManager(this);
        mQcRvContact.setAdapter(mAdapter);
        mQcRvContact.setLayoutManager(mManager);
        mQcRvContact.addItemDecoration(new StickyHeaderDecoration(mAdapter));
    }

    @Override
    protected void setUpDatas() {
        mIsMulti = getIntent().getBooleanExtra("CONTACT_SELECTOR_IS_MULTI", false);
        mAdapter.setIsMulti(mIsMulti);
        // The finish button is only reachable in multi mode; single mode returns as soon as a row
        // is tapped.
        rightText.setVisibility(mIsMulti ? View.VISIBLE : View.GONE);

        // Created fresh here, so in single mode it holds exactly the one tapped contact when the
        // activity finishes.
        contactBeanArrayList = new ArrayList<>();
        getContact();

        TextViewChangedOnSubscribe subscribe = new TextViewChangedOnSubscribe();
        subscribe.addTextViewWatcher(mQcEtSearch);
        // Search pipeline: typing is debounced by 300 ms on the main thread. switchMap drops any
        // search still running when newer text arrives, so an older, slower result can never
        // overwrite a newer one.
        mSearchSubscription = Observable.create(subscribe)
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .switchMap(new Func1<String, Observable<ArrayList<CNPinyinIndex<ContactBean>>>>() {
                    @Override
                    public Observable<ArrayList<CNPinyinIndex<ContactBean>>> call(String filter) {
                        // A non-empty filter is matched off the main thread. Errors become an
                        // empty stream, so one failed search does not end the outer subscription
                        // and later typing still works.
                        if (!TextUtils.isEmpty(filter))
                            return createObservable(filter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .onErrorResumeNext(Observable.<ArrayList<CNPinyinIndex<ContactBean>>>empty());
                        else {
                            return Observable.create(new Observable.OnSubscribe<ArrayList<CNPinyinIndex<ContactBean>>>() {
                                @Override
                                public void call(Subscriber<? super ArrayList<CNPinyinIndex<ContactBean>>> subscriber) {
                                    // Reads contactList when the text is cleared, not when the
                                    // pipeline is built, so clearing the search restores the list
                                    // loaded by then.
                                    subscriber.onNext(contactList);
                                    subscriber.onCompleted();
                                }
                            });
                        }
                    }
                })
                .subscribe(new Subscriber<ArrayList<CNPinyinIndex<ContactBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<CNPinyinIndex<ContactBean>> cnPinyinIndices) {
                        mAdapter.setNewData(cnPinyinIndices);
                    }
                });
    }

    @Override
    protected void setListenner() {
        mQcCiv.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char index) {
                // Scans the adapter's current data, full or filtered, and scrolls
                // to the first entry whose pinyin starts with the touched letter. With no match
                // the list stays where it is.
                List<CNPinyinIndex<ContactBean>> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    CNPinyinIndex<ContactBean> bean = data.get(i);
                    // Compares with the first pinyin character the CNPinyin reports, so the letter
                    // bar and the data must use the same letter case.
                    if (bean.cnPinyin.getFirstChar() == index) {
                        mManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String index, float x, float y) {
                if (index == null) {
                    mQcTvIndex.setVisibility(View.GONE);
                } else {
                    mQcTvIndex.setVisibility(View.VISIBLE);
                    mQcTvIndex.setText(index);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mQcTvIndex.getLayoutParams();
                    // Centres the floating letter on the touch point. For example, with the index
                    // bar's top at 200, the bubble 60 tall and y at 100, the top margin is 200 -
                    // 30 + 100 = 270. The half height uses integer division.
                    layoutParams.topMargin = (int) (mQcCiv.getTop() - mQcTvIndex.getMeasuredHeight() / 2 + y);
                    mQcTvIndex.setLayoutParams(layoutParams);
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which may be a filtered search
                // result, not contactList.
                CNPinyin<ContactBean> cnPinyin = mAdapter.getData().get(position).cnPinyin;
                if (mIsMulti) {
                    if (cnPinyin.data.isSelected) {
                        // The guard keeps mCount from going negative if a selected flag is ever
                        // out of step with the count.
                        if (mCount > 0) {
                            mCount--;
                            contactBeanArrayList.remove(cnPinyin.data);
                            cnPinyin.data.isSelected = false;
                            // Dropping below five lifts the disabled state that was set when the
                            // fifth contact was picked.
                            mAdapter.setDisable(false);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // at most 5 contacts can be selected
                        if (mCount < 5) {
                            mCount++;
                            cnPinyin.data.isSelected = true;
                            contactBeanArrayList.add(cnPinyin.data);
                            // At exactly five the adapter is put into its disabled state; a
                            // further tap on an unselected row shows the limit dialog instead.
                            if (mCount == 5){
                                mAdapter.setDisable(true);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            showTipsDialog();
                        }
                    }
                    // Button state follows mCount: with 3 picked it is enabled, blue and reads the
                    // finish label followed by "(3)"; at 0 it turns grey, is disabled and shows
                    // the plain label.
                    rightText.setEnabled(mCount > 0);
                    rightText.setTextColor(Color.parseColor(mCount > 0 ? "#FF4BA2F3" : "#FFB8BFCD"));
                    rightText.setText(mCount > 0 ? getResources().getString(R.string.matter_finish) + "(" + mCount + ")" : getResources().getString(R.string.matter_finish));
                } else {
                    contactBeanArrayList.add(cnPinyin.data);
                    Intent intent = new Intent();
                    intent.putExtra("CONTACT_SELECTOR_RESULT", contactBeanArrayList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

        });

        // Returns whatever is selected. The button is disabled while mCount is 0, so the list is
        // never empty when sent this way.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("CONTACT_SELECTOR_RESULT", contactBeanArrayList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_contact_selector;
    }

    private void getContact() {
        contactBeans = new ArrayList<>();
        showLoadingDialog();
        Observable.create(new Observable.OnSubscribe<List<ContactBean>>() {
            @Override
            public void call(Subscriber<? super List<ContactBean>> subscriber) {
                // Queries phone data rows, so a contact with several numbers gives one ContactBean
                // per number, and a contact with no number does not appear.
                String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Photo.PHOTO_URI
                };
                Cursor cursor = getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        projection,
                        null,
                        null,
                        null
                );

                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        ContactBean bean = new ContactBean();
                        bean.name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Removes dashes and spaces, so "138-0000 1234" becomes "13800001234". A
                        // null number stays null.
                        bean.phone = number == null ? null : number.replace("-", "").replace(" ", "");
                        bean.imgUri = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO_URI));
                        contactBeans.add(bean);
                    } while (cursor.moveToNext());
                }
                // Closes the cursor even when the query returned no rows; a null cursor still
                // leads to an empty list being emitted.
                if (cursor != null) {
                    cursor.close();
                }
                subscriber.onNext(contactBeans);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ContactBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The loading dialog is hidden on both success and failure. A failure leaves
                // contactList empty and the pinyin step never runs.
                hideLoadingDialog();
            }

            @Override
            public void onNext(List<ContactBean> contactBeans) {
                hideLoadingDialog();
                // Runs only after the raw list is complete, because getPinyinList converts the
                // contactBeans field.
                getPinyinList();
            }
        });
    }


    private void getPinyinList() {
        Observable.create(new Observable.OnSubscribe<List<CNPinyin<ContactBean>>>() {
            @Override
            public void call(Subscriber<? super List<CNPinyin<ContactBean>>> subscriber) {
                // Skips the conversion when nobody is listening any more.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                ArrayList<CNPinyin<ContactBean>> cnPinyinList = CNPinyinFactory.createCNPinyinList(contactBeans);
                // CNPinyin defines the order through its Comparable implementation; this order is
                // what the letter bar's first-match scroll depends on.
                Collections.sort(cnPinyinList);
                subscriber.onNext(cnPinyinList);
                subscriber.onCompleted();
            }

        }).subscribeOn(Schedulers.io())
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
                        ArrayList<CNPinyinIndex<ContactBean>> list = new ArrayList<>();
                        for (CNPinyin<ContactBean> cnPinyin : cnPinyins) {
                            CNPinyinIndex<ContactBean> cnPinyinIndex = new CNPinyinIndex<ContactBean>(cnPinyin, 0, 0);
                            // Entries go into a fresh list that then replaces contactList, which
                            // the adapter and an empty search share.
                            list.add(cnPinyinIndex);
                        }
                        // Swapped in on the main thread, which is also where the empty-search
                        // branch reads contactList, so both readers see one consistent list.
                        contactList = list;
                        mAdapter.setNewData(contactList);
                    }
                });
    }

    /**
     * Builds the search stream for one filter. The caller applies subscribeOn, so the matching
     * against contactList runs on the IO thread. It emits one list and does not complete;
     * switchMap unsubscribes it when the next filter arrives.
     */
    private Observable<ArrayList<CNPinyinIndex<ContactBean>>> createObservable(final String filter) {
        return Observable.create(new Observable.OnSubscribe<ArrayList<CNPinyinIndex<ContactBean>>>() {
            @Override
            public void call(Subscriber<? super ArrayList<CNPinyinIndex<ContactBean>>> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                ArrayList<CNPinyinIndex<ContactBean>> cnPinyinIndexList = CNPinyinIndexFactory.indexListFromPinyinIndex(contactList, filter);
                subscriber.onNext(cnPinyinIndexList);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the text-watching search pipeline so it no longer delivers results to the adapter
        // after the activity is destroyed.
        if (mSearchSubscription != null) {
            mSearchSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void showTipsDialog() {
        // The dialog and its listener are built once on the first call to the limit and reused
        // afterwards.
        if (mDialog == null) {
            mDialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
            mDialog.onSetListener(new LitPgNoticeListener() {
                @Override
                public void onLeftClick() {
                    // "Don't remind again" works by clearing mCanShow, so the next tap beyond five
                    // picks does nothing visible.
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
                public void onConfirmClick(Object o) {

                }
            });
            mDialog.setTitleText(getResources().getString(R.string.common_select_contract_max));
            mDialog.setTitleTextColor(Color.parseColor("#FF222222"));
            mDialog.setLeftBtnText(getResources().getString(R.string.editRepetition_modifyTheTypeOfRepetition_pop_btn_noRemindingnAnymore));
            mDialog.setRightBtnText(getResources().getString(R.string.fourQuadrant_newcomerGuide_gotIt));
            mDialog.setLeftBtnTextColor(Color.parseColor("#FF222222"));
            mDialog.setRightBtnTextColor(Color.parseColor("#FF4BA2F3"));
        }
        // When mCanShow is false the dialog is never shown and the tap over the limit is ignored
        // silently.
        if (mCanShow)   mDialog.onShow("");
    }
}
