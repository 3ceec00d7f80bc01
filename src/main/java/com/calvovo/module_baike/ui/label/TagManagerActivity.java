/*
 * Shows the user's own tag list in a RecyclerView and lets the user add, rename, delete and
 * drag-reorder tags, each change going to the server through BaikeAPIService. Every change that
 * succeeds reloads the list with loadData and posts "MINE_BAIKE_TAG_MODIFY_SUCCESS" on EventBus so
 * other screens can react; a reorder posts the event but does not reload. A drag begins from a
 * row's long click through the shared ItemTouchHelper and dragViewholder. The touch callback then
 * reports onMove for each step and onFingerUp when the drag ends. onFingerUp sends the whole new
 * id order at once.
 */
package com.calvovo.module_baike.ui.label;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.widget.MyClassifyTouchCallBack;
import com.calvovo.lib_qccommon.widget.dialog.BaseSingleEditDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_baike.R;
import com.calvovo.module_baike.bean.BaseWikiBean;
import com.calvovo.module_baike.bean.EvaluationInfoBean;
import com.calvovo.module_baike.net.BaikeAPIService;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TagManagerActivity extends BaseTitleActivity implements MyClassifyTouchCallBack.OnItemTouchListener {

    private RecyclerView lv_fold;
    private TagManagerAdapter mTagManagerAdapter;

    private MyClassifyTouchCallBack classifyTouchCallBack;
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Row last long-pressed for dragging; onFingerUp uses it to clear the drag shadow. It is not
     * cleared afterwards, so it keeps pointing at that holder until the next long press.
     */
    private RecyclerView.ViewHolder dragViewholder;

    @Override
    protected void setUpViews() {
        lv_fold = findViewById(R.id.lv_fold);
        lv_fold.setLayoutManager(new LinearLayoutManager(this));
        mTagManagerAdapter = new TagManagerAdapter();
        // Binding sets this adapter on lv_fold, so setNewData in loadData refreshes the visible
        // list.
        mTagManagerAdapter.bindToRecyclerView(lv_fold);
        // Passing this activity as the listener is what routes drag steps to onMove and the
        // release to onFingerUp below.
        classifyTouchCallBack = new MyClassifyTouchCallBack(this);
        mItemTouchHelper = new ItemTouchHelper(classifyTouchCallBack);
        classifyTouchCallBack.setSort(false);
        // The helper must be attached before any row's long click calls startDrag on it.
        mItemTouchHelper.attachToRecyclerView(lv_fold);
        ((TextView) findViewById(R.id.title_text)).setText(BaseApplication.getStr(R.string.myProfile_labelManagement));
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void setUpDatas() {
        loadData();
    }

    @Override
    protected void setListenner() {
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BaseSingleEditDialog baseSingleEditDialog = new BaseSingleEditDialog(context);
                baseSingleEditDialog.show();
                baseSingleEditDialog.setTitle(BaseApplication.getStr(R.string.myProfile_addTag));
                baseSingleEditDialog.setDefaultTextHint(BaseApplication.getStr(R.string.myProfile_labelName));
                baseSingleEditDialog.setDefaultText("");
                baseSingleEditDialog.setDefaultTextLenght(50);
                // The same dialog sequence is used in doTagUpdate; here the text starts empty and
                // 50 is passed as the length, while renaming passes 20.
                baseSingleEditDialog.preformCLick();
                baseSingleEditDialog.setOnConfirmCLick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // TextUtils.isEmpty rejects null and "", but a name of only spaces passes
                        // through to addTag.
                        if (TextUtils.isEmpty(baseSingleEditDialog.getEditText())) {
                            ToastUtils.show(BaseApplication.getStr(R.string.myProfile_enterALabel));
                        } else {
                            // The dialog is not dismissed here; addTag dismisses it only after the
                            // server accepts the tag, so a failed request keeps the typed text for
                            // another try.
                            baseSingleEditDialog.hideKeybord();
                            addTag(baseSingleEditDialog.getEditText(), baseSingleEditDialog);
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the rename dialog for one row, pre-filled with its current comment, and sends the
     * result through updateTag with the row's id.
     */
    private void doTagUpdate(final BaseWikiBean<EvaluationInfoBean> item) {

        // Rows without items show an empty title in convert; returning here means such rows cannot
        // be renamed.
        if (item.items == null) {
            return;
        }

        final BaseSingleEditDialog baseSingleEditDialog = new BaseSingleEditDialog(context);
        baseSingleEditDialog.show();
        baseSingleEditDialog.setTitle(com.calvovo.library.base.BaseApplication.getStr(R.string.android_myProfile_editLabel));
        baseSingleEditDialog.setDefaultTextHint(com.calvovo.library.base.BaseApplication.getStr(R.string.myProfile_labelName));
        baseSingleEditDialog.setDefaultText(item.items.comment);
        baseSingleEditDialog.setDefaultTextLenght(20);
        baseSingleEditDialog.preformCLick();
        baseSingleEditDialog.setOnConfirmCLick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(baseSingleEditDialog.getEditText())) {
                    com.calvovo.widget.toast.ToastUtils.show(com.calvovo.library.base.BaseApplication.getStr(R.string.android_myProfile_enterLabelName));
                } else {
                    baseSingleEditDialog.hideKeybord();
                    // On success updateTag dismisses the dialog; on failure it stays open with the
                    // edited text.
                    updateTag(item.id, baseSingleEditDialog.getEditText(), baseSingleEditDialog);
                }
            }
        });
    }

    /**
     * 请求数据的时候最好加上 加载动画吧
     */
    private void loadData() {
        // Each call replaces the whole adapter list, so add, update and delete all end by calling
        // it to show the server's current state.
        showLoadingDialog();
        // The same two template fields go into addTag and updateTag, so all three requests refer
        // to the same template.
        Map map = new HashMap();
        map.put("templateVersion", "V1");
        map.put("encyclopediasTemplateCode", "rwpj");
        HttpUtils.createRetrofit(context, BaikeAPIService.API.class)
                .getSpecificInfo(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<Map>>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        com.calvovo.widget.toast.ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<Map>>> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            // A null body, null rows or zero rows all show the try-again toast and
                            // leave the current list untouched, so deleting rows never empties the
                            // screen from here.
                            if(result.getData() != null && result.getData().getRows() != null && result.getData().getRows().size() != 0){
                                // Rows arrive as untyped maps and are converted into typed beans
                                // through the TypeToken, so item.items and item.id are filled in
                                // before the adapter reads them.
                                List<BaseWikiBean<EvaluationInfoBean>> beanWarpper = (List<BaseWikiBean<EvaluationInfoBean>>) GsonUtils.getActualTypeList((List) result.getData().rows, new TypeToken<List<BaseWikiBean<EvaluationInfoBean>>>() {
                                }.getType());
                                mTagManagerAdapter.setNewData(beanWarpper);
                            }else{
                                ToastUtils.show(BaseApplication.getStr(R.string.android_tryAgainLater));
                            }
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * 添加一个 标签
     *
     * @param comment
     */
    private void addTag(String comment, final BaseSingleEditDialog baseSingleEditDialog) {
        // Sends only the comment nested under "items"; the server assigns the id, which is why the
        // list is reloaded afterwards to obtain it.
        showLoadingDialog();
        Map map = new HashMap();
        map.put("encyclopediasTemplateCode", "rwpj");
        map.put("templateVersion", "V1");
        Map children = new HashMap();
        children.put("comment", comment);
        map.put("items", children);
        HttpUtils.createRetrofit(context, BaikeAPIService.API.class).
                addInfo(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();
                ToastUtils.show(throwable.getMessage());
            }

            @Override
            public void onNext(BaseResult result) {
                hideLoadingDialog();
                if (result.isSuccessful()) {
                    baseSingleEditDialog.dismiss();
                    loadData();//重新加载数据
                    // Posted after loadData starts, but loadData is asynchronous, so listeners may
                    // receive it before the new list arrives.
                    EventBus.getDefault().post("MINE_BAIKE_TAG_MODIFY_SUCCESS");
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }
        });
    }

    /**
     * 更新一个 标签
     *
     * @param id
     * @param comment
     */
    private void updateTag(String id, String comment, final BaseSingleEditDialog baseSingleEditDialog) {
        // Same body as addTag plus the row id, so the server changes an existing tag instead of
        // creating one.
        showLoadingDialog();
        Map map = new HashMap();
        map.put("encyclopediasTemplateCode", "rwpj");
        map.put("templateVersion", "V1");
        Map children = new HashMap();
        children.put("comment", comment);
        map.put("items", children);
        map.put("id", id);
        HttpUtils.createRetrofit(this, BaikeAPIService.API.class)
                .updateUserEncyclopedias(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();
                ToastUtils.show(throwable.getMessage());
            }

            @Override
            public void onNext(BaseResult result) {
                hideLoadingDialog();
                if (result.isSuccessful()) {
                    baseSingleEditDialog.dismiss();
                    EventBus.getDefault().post("MINE_BAIKE_TAG_MODIFY_SUCCESS");
                    loadData();
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }
        });
    }

    /**
     * 删除一个 标签
     *
     * @param id
     */
    private void deleteTag(String id) {
        // Runs straight from the delete icon with no confirmation; only the id is sent.
        showLoadingDialog();
        Map map = new HashMap();
        map.put("id", id);
        HttpUtils.createRetrofit(this, BaikeAPIService.API.class)
                .delUserEncyclopedias(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();
                ToastUtils.show(throwable.getMessage());
            }

            @Override
            public void onNext(BaseResult result) {
                hideLoadingDialog();
                if (result.isSuccessful()) {
                    EventBus.getDefault().post("MINE_BAIKE_TAG_MODIFY_SUCCESS");
                    loadData();
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }
        });
    }

    /**
     * Renders one row per tag and wires each row's click, long click and delete icon to the
     * activity's methods, so it must stay an inner class to reach them.
     */
    public class TagManagerAdapter extends BaseQuickAdapter<BaseWikiBean<EvaluationInfoBean>, BaseViewHolder> {

        public TagManagerAdapter() {
            // Starts with no data; rows appear only once loadData calls setNewData.
            super(R.layout.item_mine_tag, null);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final BaseWikiBean<EvaluationInfoBean> item) {
            TextView tv_title = ((TextView) helper.getView(R.id.folder_name));

            ImageView im_delete = helper.getView(R.id.im_delete);
            if (item.items != null) {
                tv_title.setText(item.items.comment);
            } else {
                tv_title.setText("");
            }
            // With a single tag left the delete icon is greyed and disabled, and a disabled
            // Android view does not dispatch clicks, so the last tag cannot be deleted. The size
            // is read when each row binds, so a row bound earlier may keep its old state until it
            // is bound again.
            if (getData().size() == 1) {
                im_delete.setImageResource(R.drawable.gj_common_icon_app_manage_red_grray);
                im_delete.setEnabled(false);
            } else {
                im_delete.setImageResource(R.drawable.gj_common_icon_app_manage_del);
                im_delete.setEnabled(true);
            }
            helper.addOnClickListener(R.id.im_delete);
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The holder is stored before startDrag so onFingerUp can remove the shadow
                    // set on the next line.
                    dragViewholder = helper;
                    dragViewholder.itemView.setBackgroundResource(R.drawable.list_drag_shadow);
                    mItemTouchHelper.startDrag(dragViewholder);
                    return false;
                }
            });
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is the bean captured at bind time, so the rename targets the row's id
                    // even if the row has since been dragged elsewhere.
                    doTagUpdate(item);
                }
            });
            im_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteTag(item.id);
                }
            });
        }
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_mine_tag_manager;
    }

    /**
     * Moves one entry from srcPosition to targetPosition by swapping neighbours. For example src 1
     * and target 3 swap (1,2) then (2,3): the entry ends at index 3 and the entries that were at 2
     * and 3 shift to 1 and 2. Moving upward runs the same walk in reverse.
     */
    @Override
    public boolean onMove(int srcPosition, int targetPosition) {
        if (srcPosition < targetPosition) {
            for (int i = srcPosition; i < targetPosition; i++) {
                Collections.swap(mTagManagerAdapter.getData(), i, i + 1);
            }
        } else {
            for (int i = srcPosition; i > targetPosition; i--) {
                Collections.swap(mTagManagerAdapter.getData(), i, i - 1);
            }
        }
        // The backing list is already reordered by the swaps, so the adapter only needs to animate
        // the move; returning true accepts the step.
        mTagManagerAdapter.notifyItemMoved(srcPosition, targetPosition);
        return true;
    }

    @Override
    public void onFingerUp() {
        // 拖拽完成后，重置背景
        if (dragViewholder != null) {
            dragViewholder.itemView.setBackground(null);
        }
        // The full current order is sent on every finger-up, whether or not a row actually moved.
        sortFolderMemo(mTagManagerAdapter.getData());
    }

    /**
     * 标签排序
     *
     * @param datalist
     */
    private void sortFolderMemo(List<BaseWikiBean<EvaluationInfoBean>> datalist) {
        // Ids are collected in adapter order, so list index 0 is the first row on screen. No
        // loading dialog is shown, and a failure only shows a toast while the local order stays as
        // dragged.
        List<String> lists = new ArrayList<>();
        for (int i = 0; i < datalist.size(); i++) {
            lists.add(datalist.get(i).id);
        }
        Map map = new HashMap();
        map.put("ids", lists);
        HttpUtils.createRetrofit(this, BaikeAPIService.API.class)
                .updateCommentSort(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                ToastUtils.show(throwable.getMessage());
            }

            @Override
            public void onNext(BaseResult result) {
                if (result.isSuccessful()) {
                    EventBus.getDefault().post("MINE_BAIKE_TAG_MODIFY_SUCCESS");
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }
        });
    }
}
