/*
 * Manages the user's list of birthday relationships. It loads them from the server and shows them
 * in a swipe list that can be reordered by a long-press drag, and it lets the user add, rename or
 * delete entries through dialogs. Each change request (add, update, delete, delete-all, sort) ends
 * on success by calling getAllRelationship(true), which reloads the list, caches it in
 * UserInfoPref and posts an EventBus string so other screens can refresh. Deleting a relationship
 * whose empty flag is false opens ClassModifyFragment, which answers through onMoveToOtherClass or
 * onDeleteAll. Two nested Dialog classes provide an add/edit form and a relation chooser, each
 * with its own listener interface.
 */
package com.calvovo.module_importantday.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.VibrateUtil;
import com.calvovo.lib_qccommon.widget.dialog.BaseSingleEditDialog;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.adapter.RelationChooseAdapter;
import com.calvovo.module_importantday.adapter.RelationshipAdapter;
import com.calvovo.module_importantday.bean.BirthdayRelationshipBean;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.ui.dialogfragment.bean.ClassesData;
import com.calvovo.ui.dialogfragment.fragment.classes.ClassModifyFragment;
import com.calvovo.ui.dialogfragment.fragment.classes.OnClassFragmentClickListener;
import com.calvovo.widget.toast.ToastUtils;
import com.yanzhenjie.recyclerview.OnItemLongClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under this ARouter path so the screen can be opened by path from other modules.
 */
@Route(path = "/importantday/relation_manage")
public class BirthdayRelationshipActivity extends BaseTitleActivity implements OnClassFragmentClickListener {

    /**
     * Created on first use and reused for every add and every edit; its confirm listener is
     * replaced each time it is shown.
     */
    private BaseSingleEditDialog mAddOrModifyDialog;
    /**
     * List that supports long-press dragging; its item listeners are set in setUpViews and
     * setListenner.
     */
    private SwipeRecyclerView mQcRvRelation;
    /**
     * Its data list holds the displayed order, which sort() reads and onItemMove() changes in
     * place.
     */
    private RelationshipAdapter mAdapter;
    /**
     * Created on first delete that needs a choice, then reused with fresh arguments each time.
     */
    private ClassModifyFragment mClassModifyFragment;

    @Override
    protected int generateLayout() {
        return R.layout.activity_birthday_relationship;
    }

    /**
     * Builds the list and its adapter; setListenner later attaches listeners to mAdapter, so this
     * must run first.
     */
    @Override
    protected void setUpViews() {
        mTitle.setText(getResources().getString(R.string.importantDay_addBirthday_relationshipManagement));
        mQcRvRelation = findViewById(R.id.qc_rv_relation);
        mQcRvRelation.setLayoutManager(new LinearLayoutManager(context));
        mQcRvRelation.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int adapterPosition) {
                // Only positions inside the data list start a drag, since anything past it has no
                // bean behind it.
                if (adapterPosition < mAdapter.getData().size()) {
                    // A 100 ms vibration marks the start of the drag before the row is handed to
                    // startDrag.
                    VibrateUtil.vibrate(context, 100L);
                    mQcRvRelation.startDrag(mQcRvRelation.findViewHolderForAdapterPosition(adapterPosition));
                }
            }
        });
        mAdapter = new RelationshipAdapter();
        mQcRvRelation.setAdapter(mAdapter);
    }

    @Override
    protected void setUpDatas() {
        // Passing false means the first load posts no update event, as nothing has changed yet.
        getAllRelationship(false);
    }

    @Override
    protected void setListenner() {
        // The add button opens the dialog with no bean, which selects add mode.
        findViewById(R.id.qc_fl_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddOrModifyRelationDialog(null);
            }
        });
        // Tapping a row opens the same dialog in edit mode for that row's bean.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BirthdayRelationshipBean cacheBirthdayRelationshipBean = mAdapter.getData().get(position);
                showAddOrModifyRelationDialog(cacheBirthdayRelationshipBean);
            }
        });
        // A move swaps rows only in the local list, and the server is told only when the drag
        // ends. Example: dragging row 0 onto row 1 swaps entries 0 and 1 of the adapter data and
        // animates the move.
        mQcRvRelation.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                // Both positions must fall inside the data list; returning false refuses the move.
                if (fromPosition < mAdapter.getData().size() && toPosition < mAdapter.getData().size()) {
                    Collections.swap(mAdapter.getData(), fromPosition, toPosition);
                    mAdapter.notifyItemMoved(fromPosition, toPosition);
                    return true;
                }
                return false;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        });
        mQcRvRelation.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // When the dragged row is released the state returns to idle, and the whole
                // current order is sent. This also happens after a drag with no move, sending the
                // order unchanged.
                if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
                    sort();
                }
            }
        });
        // The adapter reports a delete by position, which is checked against the data size before
        // the bean is read.
        mAdapter.setOnDeleteListener(new RelationshipAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int adapterPosition) {
                if (mAdapter != null && adapterPosition < mAdapter.getData().size()) {
                    BirthdayRelationshipBean bean = mAdapter.getData().get(adapterPosition);
                    onDeleteRelationShip(bean);
                }
            }
        });
    }

    /**
     * Reloads every relationship. A successful response with at least one row replaces the adapter
     * data and caches the whole response wrapper as JSON; an empty or missing row list only shows
     * the server message and leaves the current rows as they are. Errors hide the loading dialog
     * and show the error message.
     */
    private void getAllRelationship(final boolean isUpdate) {
        showLoadingDialog();
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .getAllRelationship()
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<BirthdayRelationshipBean>>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<BirthdayRelationshipBean>>> response) {
                        hideLoadingDialog();
                        if (response.isSuccessful()) {
                            if (response.getData() != null && response.getData().getRows() != null && response.getData().getRows().size() > 0) {
                                setData(response.getData().getRows());
                                UserInfoPref.getInstance().putAllBirthdayRelation(GsonUtils.getInstance().toJson(response.getData()));
                            } else {
                                ToastUtils.show(response.getMsg());
                            }
                            // Posted for any successful response when isUpdate is true, even if
                            // the row list came back empty.
                            if (isUpdate){
                                EventBus.getDefault().post("BIRTHDAY_UPDATE_RELATIONSHIP");
                            }
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Deleting is allowed only while more than one relationship exists. Example: one row sets
     * canDelete to false, two or more set it to true. The flag is set before setNewData so the
     * rows are rebound with it.
     */
    private void setData(List<BirthdayRelationshipBean> list) {
        if (list.size() > 1) {
            mAdapter.setCanDelete(true);
        } else {
            mAdapter.setCanDelete(false);
        }
        mAdapter.setNewData(list);
    }

    /**
     * A null bean selects add mode, otherwise edit mode for that bean. The dialog is shown first
     * and then its listener, title and text are set; the listener is re-created on every call so
     * it captures the current bean.
     */
    private void showAddOrModifyRelationDialog(final BirthdayRelationshipBean cacheBirthdayRelationshipBean) {
        if (mAddOrModifyDialog == null) {
            mAddOrModifyDialog = new BaseSingleEditDialog(this);
        }
        mAddOrModifyDialog.show();
        mAddOrModifyDialog.setOnConfirmCLick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a hint and leaves the dialog open.
                if (TextUtils.isEmpty(mAddOrModifyDialog.getEditText())) {
                    ToastUtils.show(getResources().getString(R.string.impday_input_relation));
                } else {
                    if (cacheBirthdayRelationshipBean == null) {
                        addRelation(mAddOrModifyDialog.getEditText());
                    } else {
                        // A fresh bean carries the id and the new name, also used as the remark. The
                        // bean held by the list is not modified, so the row changes only after the
                        // reload.
                        BirthdayRelationshipBean bean = new BirthdayRelationshipBean();
                        bean.id = cacheBirthdayRelationshipBean.id;
                        bean.name = mAddOrModifyDialog.getEditText();
                        bean.remark = bean.name;
                        updateRelation(bean);
                    }
                }
            }
        });
        // Add mode clears the text left from any earlier use, and edit mode fills in the current
        // name.
        if (cacheBirthdayRelationshipBean == null) {
            mAddOrModifyDialog.setTitle(getResources().getString(R.string.importantDay_addBirthday_addRelationship));
            mAddOrModifyDialog.setDefaultText("");
        } else {
            mAddOrModifyDialog.setTitle(getResources().getString(R.string.impday_edit_relation));
            mAddOrModifyDialog.setDefaultText(cacheBirthdayRelationshipBean.name);
        }
    }

    /**
     * Sends the name as both name and remark. Only a successful response that carries data
     * dismisses the dialog and reloads; otherwise the dialog stays open with the server message.
     */
    private void addRelation(String relationName) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>(2);
        params.put("name", relationName);
        params.put("remark", relationName);
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .addRelation(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<BirthdayRelationshipBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<BirthdayRelationshipBean> birthdayRelationshipBeanBaseResult) {
                        hideLoadingDialog();
                        if (birthdayRelationshipBeanBaseResult.isSuccessful() && birthdayRelationshipBeanBaseResult.getData() != null) {
                            mAddOrModifyDialog.dismiss();
                            getAllRelationship(true);
                        } else {
                            ToastUtils.show(birthdayRelationshipBeanBaseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends id, name and remark taken from the bean built in the dialog. Success handling matches
     * addRelation: the dialog is dismissed and the list reloaded only when data comes back.
     */
    private void updateRelation(BirthdayRelationshipBean cacheBirthdayRelationshipBean) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>(3);
        params.put("id", cacheBirthdayRelationshipBean.id);
        params.put("name", cacheBirthdayRelationshipBean.name);
        params.put("remark", cacheBirthdayRelationshipBean.remark);
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .updateRelation(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<BirthdayRelationshipBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<BirthdayRelationshipBean> birthdayRelationshipBeanBaseResult) {
                        hideLoadingDialog();
                        if (birthdayRelationshipBeanBaseResult.isSuccessful() && birthdayRelationshipBeanBaseResult.getData() != null) {
                            mAddOrModifyDialog.dismiss();
                            getAllRelationship(true);
                        } else {
                            ToastUtils.show(birthdayRelationshipBeanBaseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Removes relationship id and moves its entries to newId. newId is an empty string when the
     * relationship is marked empty and has nothing to move. Success reloads the list and posts the
     * update event.
     */
    private void deleteRelation(String id, String newId) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>(2);
        params.put("id", id);
        params.put("newId", newId);
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .deleteRelation(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            getAllRelationship(true);
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends only the id, for the case where the user chose to delete the relationship together
     * with its entries.
     */
    private void deleteAll(String id) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>(1);
        params.put("id", id);
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .deleteAll(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            getAllRelationship(true);
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Offers every other relationship as a move target. The adapter data is copied so the visible
     * list is not changed, and each entry whose id equals removeBean.id is dropped, so that id
     * must not be null. Example: rows A, B, C with B removed pass A and C under "BASE_BEAN", and B
     * under "CLASSIFY_BEAN".
     */
    private void showRelationChooseDialog(BirthdayRelationshipBean removeBean) {
        if (mClassModifyFragment == null) {
            mClassModifyFragment = new ClassModifyFragment();
        }
        ArrayList<BirthdayRelationshipBean> list = new ArrayList<>(mAdapter.getData());
        Iterator<BirthdayRelationshipBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            BirthdayRelationshipBean bean = iterator.next();
            if (removeBean.id.equals(bean.id)) {
                iterator.remove();
            }
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("BASE_BEAN", list);
        bundle.putParcelable("CLASSIFY_BEAN", removeBean);
        mClassModifyFragment.setArguments(bundle);
        // The fragment answers through onMoveToOtherClass or onDeleteAll on this activity.
        mClassModifyFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * A relationship flagged empty is deleted at once; any other first asks where its entries
     * should go.
     */
    public void onDeleteRelationShip(BirthdayRelationshipBean bean) {
        if (bean.empty) {
            deleteRelation(bean.id, "");
        } else {
            showRelationChooseDialog(bean);
        }
    }

    /**
     * Sends the ids in the current adapter order as {"ids": [...]}. Example: after dragging C
     * above A and B the body holds C, A, B. The capacity 5 is only a starting size and the list
     * grows past it. Success reloads from the server.
     */
    private void sort() {
        showLoadingDialog();
        Map<String, List<String>> params = new HashMap<>(1);
        List<String> ids = new ArrayList<>(5);
        for (BirthdayRelationshipBean relationshipBean : mAdapter.getData()) {
            ids.add(relationshipBean.id);
        }
        params.put("ids", ids);
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .relationSort(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            getAllRelationship(true);
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Moving to another class becomes a delete of the first id with the second as its new owner.
     */
    @Override
    public void onMoveToOtherClass(ClassesData moveClassify, ClassesData moveToClassify) {
        deleteRelation(moveClassify.getId(), moveToClassify.getId());
    }

    /**
     * Deleting everything maps to deleteAll with only the chosen id.
     */
    @Override
    public void onDeleteAll(ClassesData deleteClassify) {
        deleteAll(deleteClassify.getId());
    }

    /**
     * Dialog with two modes. Add mode shows a single confirm button, and edit mode shows a
     * cancel/confirm pair. Results are reported through OnRelationEditListener, and the dialog
     * does not close itself on confirm.
     */
    static class AddOrModifyRelationDialog extends Dialog {
        private EditText qcEtRelation;
        private Button qcBtnConfirm;
        private View qcFlEdit;
        private View qcTvEditCancel;
        private View qcTvEditConfirm;
        private TextView qcDialogTitle;
        private OnRelationEditListener onRelationEditListener;
        /**
         * Set only when shown in edit mode and kept across later add-mode shows; edit confirm
         * writes the new name into this same object.
         */
        private BirthdayRelationshipBean cacheBirthdayRelationshipBean;

        /**
         * Views are built in the constructor so show(bean) can fill them before the dialog
         * appears.
         */
        AddOrModifyRelationDialog(Context context) {
            super(context, R.style.loadDialog);
            init();
        }

        private void init() {
            setContentView(R.layout.dialog_add_relationship);
            qcEtRelation = findViewById(R.id.qc_et_relation);
            qcBtnConfirm = findViewById(R.id.qc_btn_confirm);
            qcFlEdit = findViewById(R.id.qc_fl_edit);
            qcTvEditCancel = findViewById(R.id.qc_tv_edit_cancel);
            qcTvEditConfirm = findViewById(R.id.qc_tv_edit_confirm);
            qcDialogTitle = findViewById(R.id.qc_dialog_title);
            // Centered, full width, height fitted to content, and the soft keyboard opens with the
            // dialog.
            Window dialogWindow = this.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setWindowAnimations(R.style.dialog_anim_style);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.gravity = Gravity.CENTER;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
                dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
            findViewById(R.id.qc_img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            qcEtRelation.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String b = s.toString();
                    // Text made of just one space or one newline is cleared. setText fires this
                    // watcher again with empty text, so the return avoids checking twice.
                    if (" ".equalsIgnoreCase(b) || "\n".equalsIgnoreCase(b)) {
                        qcEtRelation.setText("");
                        return;
                    }
                    // The button state is managed only in add mode, where qcBtnConfirm is visible.
                    // It is disabled while the text is empty or starts with a space, for example "
                    // Mom".
                    if (qcBtnConfirm.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(s.toString()) ||
                                qcEtRelation.getText().toString().startsWith(" ")) {
                            qcBtnConfirm.setEnabled(false);
                        } else {
                            qcBtnConfirm.setEnabled(true);
                        }
                    }
                }
            });
            // Reports the raw text for an add; text with a leading space is not sent because the
            // watcher keeps the button disabled then.
            qcBtnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String relation = qcEtRelation.getText().toString();
                    if (!TextUtils.isEmpty(relation) && onRelationEditListener != null) {
                        onRelationEditListener.onRelationAdd(AddOrModifyRelationDialog.this, relation);
                    }
                }
            });
            qcTvEditCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Edit confirm needs non-empty text without a leading space, a listener and a held
            // bean. It writes the text into both name and remark of that bean before reporting it.
            qcTvEditConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String relation = qcEtRelation.getText().toString();
                    if (!TextUtils.isEmpty(relation)
                            && !qcEtRelation.getText().toString().startsWith(" ")
                            && onRelationEditListener != null && cacheBirthdayRelationshipBean != null) {
                        cacheBirthdayRelationshipBean.name = relation;
                        cacheBirthdayRelationshipBean.remark = relation;
                        onRelationEditListener.onRelationEdit(AddOrModifyRelationDialog.this, cacheBirthdayRelationshipBean);
                    }
                }
            });
        }

        /**
         * A null bean selects add mode with empty text. Any other bean selects edit mode with its
         * name filled in and the cursor at the end, which needs a non-null name.
         */
        public void show(BirthdayRelationshipBean cacheBirthdayRelationshipBean) {
            if (cacheBirthdayRelationshipBean == null) {
                qcDialogTitle.setText(R.string.importantDay_addBirthday_addRelationship);
                qcBtnConfirm.setVisibility(View.VISIBLE);
                qcFlEdit.setVisibility(View.GONE);
                qcEtRelation.setText("");
            } else {
                this.cacheBirthdayRelationshipBean = cacheBirthdayRelationshipBean;
                qcDialogTitle.setText(R.string.impday_edit_relation);
                qcBtnConfirm.setVisibility(View.GONE);
                qcFlEdit.setVisibility(View.VISIBLE);
                qcEtRelation.setText(cacheBirthdayRelationshipBean.name);
                qcEtRelation.setSelection(cacheBirthdayRelationshipBean.name.length());
            }
            show();
        }

        public void setOnRelationEditListener(OnRelationEditListener onRelationEditListener) {
            this.onRelationEditListener = onRelationEditListener;
        }

        /**
         * Both callbacks pass the dialog so the receiver can dismiss it when its own work
         * succeeds.
         */
        interface OnRelationEditListener {
            void onRelationAdd(Dialog dialog, String relation);

            void onRelationEdit(Dialog dialog, BirthdayRelationshipBean relationship);
        }
    }

    /**
     * Full-screen chooser that lists relationships. Tapping an item reports its position and bean
     * without closing the dialog, while the close button and the background both dismiss it.
     */
    static class RelationListDialog extends Dialog {
        RecyclerView qcRvRelation;
        RelationChooseAdapter adapter;
        OnRelationChooseListener onRelationChooseListener;

        RelationListDialog(Context context) {
            super(context, R.style.loadDialog);
            init();
        }

        private void init() {
            setContentView(R.layout.dialog_choose_relation);
            qcRvRelation = findViewById(R.id.qc_rv_relation);
            qcRvRelation.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new RelationChooseAdapter();
            qcRvRelation.setAdapter(adapter);
            Window dialogWindow = this.getWindow();
            if (dialogWindow != null) {
                //设置窗口弹出动画
                dialogWindow.setWindowAnimations(R.style.dialog_anim_style);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
            findViewById(R.id.qc_tv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, then tells the listener, which is the only path that fires
                    // onCloseClick.
                    dismiss();
                    if (onRelationChooseListener != null) {
                        onRelationChooseListener.onCloseClick();
                    }
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (onRelationChooseListener != null) {
                        onRelationChooseListener.onRelationChoose(position, RelationListDialog.this.adapter.getData().get(position));
                    }
                }
            });
            // Tapping the background closes the dialog without any callback.
            findViewById(R.id.qc_ll_dialog_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        /**
         * Only a non-empty list replaces the items; null or empty input keeps whatever was shown
         * before.
         */
        public void show(List<BirthdayRelationshipBean> allList) {
            if (allList != null && allList.size() > 0) {
                adapter.setNewData(allList);
            }
            show();
        }

        public void setOnRelationChooseListener(OnRelationChooseListener onRelationChooseListener) {
            this.onRelationChooseListener = onRelationChooseListener;
        }

        /**
         * Implementations receive the position in the chooser's own list, not in the activity's
         * list.
         */
        interface OnRelationChooseListener {
            void onRelationChoose(int position, BirthdayRelationshipBean bean);

            void onCloseClick();
        }
    }

}
