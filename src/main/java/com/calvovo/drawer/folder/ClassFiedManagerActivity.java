/*
 * Screen for managing classifies and folders of classifies: list, rename, delete, reorder by drag
 * and add. The presenter loads the list and reports back through loadMyClassifyListSuccess, which
 * fills an expandable, draggable adapter. Item callbacks from that adapter open rename dialogs,
 * start deletes or send the whole current order for sorting. A delete of a classify that still
 * holds records goes through ClassModifyFragment, whose callbacks first set classifyId,
 * newClassifyId and isDeleteContent; loadMyClassifyDeleteSuccess then reads those fields. The
 * activity registers itself on EventBus in setUpDatas and unregisters in onDestroy.
 */
package com.calvovo.drawer.folder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.MyClassifyTouchCallBack;
import com.calvovo.lib_qccommon.widget.dialog.BaseSingleEditDialog;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.mvp.BaseMvpActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.MyLeftTextView;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.ui.dialogfragment.bean.ClassesData;
import com.calvovo.ui.dialogfragment.fragment.classes.ClassModifyFragment;
import com.calvovo.ui.dialogfragment.fragment.classes.OnClassFragmentClickListener;
import com.calvovo.widget.toast.ToastUtils;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 事项---------分类管理界面
 */

@Route(path = "/schedule/custom_classify")
public class ClassFiedManagerActivity extends BaseMvpActivity<ClassifyPresenter> implements ClassifyContract.IClassifyView, OnClassFragmentClickListener {

    private RecyclerView rvClassify;
    /**
     * Innermost adapter; the RecyclerView itself holds the drag and expand wrappers around it.
     */
    private RecordExpandFolderAdapter expandFolderAdapter;
    private CommonDialog dialog;
    private ClassModifyFragment classModifyFragment; //删除分类提示对话框
    /**
     * Last non-null list from the presenter, reused by the delete-success handler.
     */
    private List<ClassifyList.ListBean> classifyList;
    private MyClassifyTouchCallBack classifyTouchCallBack;

    private LinearLayout notice_linear;
    private ImageView notice_close;
    private MyLeftTextView tvAdd;
    private TextView tvDrag;
    /**
     * Id of the classify being removed, passed to handleTodoData after a successful delete.
     */
    private long classifyId;
    /**
     * Id that existing items move to. It is set by the two ClassModifyFragment callbacks before
     * the delete request is made.
     */
    private long newClassifyId;
    /**
     * Chooses which refresh event the delete-success handler posts and is forwarded to
     * handleTodoData.
     */
    private boolean isDeleteContent;
    private String deleteClassifyId;
    /**
     * Move-target candidates built for the open delete dialog; onDeleteAll takes its first entry
     * as the fallback target.
     */
    private ArrayList<ClassifyList.ListBean> moveOtherlist;

    @Override
    protected int generateLayout() {
        return R.layout.activity_class_fied_manager;
    }

    @Override
    protected void setUpDatas() {
        // Registered before the first list load; it pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mTitle.setText(R.string.matterSidebar_categoriedManagement);
        rvClassify.setLayoutManager(new LinearLayoutManager(ClassFiedManagerActivity.this.context));

        initMenuExpandRecyclerView();
        // The result comes back through loadMyClassifyListSuccess.
        presenter.loadMyClassifyList(context);
    }

    private void initMenuExpandRecyclerView() {
        expandFolderAdapter = new RecordExpandFolderAdapter(null);
        final RecyclerViewExpandableItemManager expMgr = new RecyclerViewExpandableItemManager(null);
        final RecyclerViewDragDropManager dragMgr = new RecyclerViewDragDropManager();
        // Two wrapping layers: the drag-drop wrapper is outside the expandable wrapper, which is
        // outside expandFolderAdapter.
        final RecyclerView.Adapter wrappedAdapter = dragMgr.createWrappedAdapter(expMgr.createWrappedAdapter(expandFolderAdapter));

        // A drag starts only on long press, not when the finger merely moves over an item.
        dragMgr.setInitiateOnMove(false);
        dragMgr.setInitiateOnLongPress(true);
        dragMgr.setCheckCanDropEnabled(false);

        rvClassify.setLayoutManager(new LinearLayoutManager(this));
        rvClassify.setAdapter(wrappedAdapter);  // requires *wrapped* adapter
        rvClassify.setItemAnimator(null);
        rvClassify.setAnimation(null);
        rvClassify.setHasFixedSize(false);
        // Both managers attach after the wrapped adapter is set on the RecyclerView.
        dragMgr.attachRecyclerView(rvClassify);
        expMgr.attachRecyclerView(rvClassify);
        expandFolderAdapter.setExpandableItemManager(expMgr);
        expandFolderAdapter.setDragDropManager(dragMgr);

        expandFolderAdapter.setChildItemClickListener(new RecordExpandFolderAdapter.OnItemClickListener() {
            @Override
            public void onFolderModifyName(ClassifyList.ListBean listBean) {
                // Folders are renamed through the inline edit dialog and the folder endpoint;
                // plain classifies open the full edit fragment without folder context.
                if (listBean.isFolder()) {
                    showModifyFolderDialog(listBean);
                } else {
                    showModifyClassifyDialog(null, listBean);
                }
            }

            @Override
            public void onFolderDelete(ClassifyList.ListBean listBean) {
                deleteClassifyId = listBean.getClassifyId();
                deleteFolderOrClassifies(listBean);
            }

            @Override
            public void onFolderSwap(int nowPostion, int toPosition) {
                // The swap positions are ignored; the adapter's whole current data is sent as the
                // new order, as in onFolderChildSwap.
                presenter.loadMyClassifySort(ClassFiedManagerActivity.this.getContext(), expandFolderAdapter.getData());
            }

            @Override
            public void onFolderChildModifyName(String parentClassifyId, String parentClassifyName, ClassifyList.ListBean listBean) {
                /*根据传过来的数据判断是从文件夹中来还是本级分类*/
                /*
                * 带有FolderInfo参数，一定是从文件夹进入的，修改分类
                * */
                showModifyClassifyDialog(new FolderInfo(parentClassifyId, parentClassifyName), listBean);

            }

            @Override
            public void onFolderChildDelete(String parentClassifyId, String parentClassifyName, ClassifyList.ListBean listBean) {
                deleteClassifyId = listBean.getClassifyId();
                deleteFolderOrClassifies(listBean);
            }

            @Override
            public void onFolderChildSwap(ClassifyList.ListBean listBean) {
                presenter.loadMyClassifySort(ClassFiedManagerActivity.this.getContext(), expandFolderAdapter.getData());
            }
        });
    }

    private void deleteFolderOrClassifies(ClassifyList.ListBean listBean) {

        // Only a classify that still has records needs the move-or-delete prompt. With zero
        // records it is deleted at once, and the three delete fields keep their earlier values.
        if (listBean.getRecordCount() > 0) {
            setUpDeleteClassifyNoticeDialog(listBean);
        } else {
            presenter.loadMyClassifyDelete(context, listBean.getClassifyId(), listBean.isFolder(), "1", "");//1 直接删除 0 删除并且转移到其他类型
        }
    }

    private void showModifyClassifyDialog(FolderInfo parentClassifyBean, ClassifyList.ListBean classifyBean) {
        ClassFieldAddOrEditFragment addClassifyFragment = new ClassFieldAddOrEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("BASE_BEAN", classifyBean);
        // The fragment always gets BASE_BEAN. It gets FOLDER_BEAN only when the classify is edited
        // from inside a folder.
        if (parentClassifyBean != null) {
            bundle.putParcelable("FOLDER_BEAN", parentClassifyBean);
        }
        addClassifyFragment.setArguments(bundle);
        addClassifyFragment.show(getSupportFragmentManager(), TAG);
    }

    private void showModifyFolderDialog(ClassifyList.ListBean classifyBean) {
        //修改文件夹
        BaseSingleEditDialog folderEditDialog = new BaseSingleEditDialog(getContext());
        folderEditDialog.show();
        folderEditDialog.setTitle(getString(R.string.modify_folder));
        folderEditDialog.setDefaultTextHint(getString(R.string.folder_name));
        folderEditDialog.setDefaultText(classifyBean.getClassifyName());
        folderEditDialog.preformCLick();
        folderEditDialog.setOnConfirmCLick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name shows a toast and returns, so the dialog stays open.
                if (TextUtils.isEmpty(folderEditDialog.getEditText())) {
                    ToastUtils.show(getString(R.string.android_enterFolderName));
                    return;
                }
                folderEditDialog.hideKeybord();
                updateFolder(classifyBean, folderEditDialog.getEditText(), folderEditDialog);
            }
        });

        folderEditDialog.setOnCancelListener(new BaseSingleEditDialog.OnCancelListener() {
            @Override
            public void onCancel(BaseSingleEditDialog dailog) {
            }
        });

    }


    /**
     * The id is put in only when present, so a model without an id sends just the name. On success
     * the list shows the name the server returned, not the typed text. On error or an unsuccessful
     * result, a toast appears and the dialog stays open for another try.
     */
    private void updateFolder(final ClassifyList.ListBean model, String name, BaseSingleEditDialog folderEditDialog) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(model.getClassifyId())) {
            params.put("id", model.getClassifyId());
        }

        params.put("name", name);

        showLoadingDialog();
        HttpUtils.createRetrofit(getContext(), ScheduleAPIService.API.class).addRecordFolder(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<FolderInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        hideLoadingDialog();
                        ToastUtils.show(ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<FolderInfo> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful() && result.getData() != null) {
                            folderEditDialog.dismiss();
                            model.setClassifyName(result.getData().name);
                            expandFolderAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void loadMyClassifyListSuccess(List<ClassifyList.ListBean> listBeans) {
        // A null result is ignored, so the adapter and classifyList keep the previous data.
        if (listBeans != null) {
            classifyList = listBeans;
            ScheduleUtilsNew.checkTodoClassifyId(listBeans);
            expandFolderAdapter.setFolderList(listBeans);
        }

    }

    @Override
    public void loadMyClassifyDeleteSuccess(BaseResult baseResult) {
        if (baseResult.isSuccessful()) {
            if (classModifyFragment != null) {
                classModifyFragment.dismiss();
            }
            // The reload request starts first, and checkTodoClassifyId then runs on the list from
            // the previous load.
            presenter.loadMyClassifyList(getContext());
            ScheduleUtilsNew.checkTodoClassifyId(classifyList);
            ToastUtils.showCenter(getString(R.string.android_successfullyDeleted));
            // A move-delete posts a refresh event carrying newClassifyId. A delete-all posts the
            // plain sort-update key, which the callBack handler of this activity ignores.
            if (!isDeleteContent) {
                //再更新一次事项数据
                EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_REFRESH_CLASSIFY_UPDATE");
                eventActionBean.setAction_data("update_sort_classify_id", newClassifyId);
                EventBus.getDefault().post(eventActionBean);
            } else {
                //通知详情的颜色更新了
                EventBus.getDefault().post("EVENT_KEY_REFRESH_CLASSIFY_SORT_UPDATE");
            }
            presenter.handleTodoData(classifyId, newClassifyId, isDeleteContent);
        }
    }

    /**
     * The sort request is fired on every drag swap; only the successful reply posts the refresh
     * key here.
     */
    @Override
    public void loadMyClassifyDortSuccess(BaseResult baseResult) {
        //通知详情的颜色更新了
        EventBus.getDefault().post("EVENT_KEY_REFRESH_CLASSIFY_SORT_UPDATE");
    }

    @Override
    protected void setListenner() {
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //新增分类
                ClassFieldAddOrEditFragment addClassifyFragment = new ClassFieldAddOrEditFragment();
                // With no arguments, the fragment opens in add mode. Newly added items arrive
                // through the add-refresh event handled in callBack.
                addClassifyFragment.show(getSupportFragmentManager(), TAG);

            }
        });
    }

    /**
     * 对话框提示要删除的分类内容
     */
    private void setUpDeleteClassifyNoticeDialog(ClassifyList.ListBean listBean) {
        classModifyFragment = new ClassModifyFragment();
        classModifyFragment.setOnClassFragmentClickListener(this);
        //过滤掉不是当前分类以外的分类
        moveOtherlist = filterOtherClassifyList(expandFolderAdapter.getData(), listBean);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("BASE_BEAN", moveOtherlist);
        bundle.putParcelable("CLASSIFY_BEAN", listBean);
        classModifyFragment.setArguments(bundle);
        classModifyFragment.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void onMoveToOtherClass(ClassesData moveData, ClassesData deleteData) {
        // moveData is the classify being removed and deleteData the destination, by how the ids
        // are used: e.g. moveData id "5" and deleteData id "9" give classifyId 5, newClassifyId 9
        // and a request with mode "0" and target "9". A non-numeric id makes parseLong throw.
        classifyId = Long.parseLong(moveData.getId());
        newClassifyId = Long.parseLong(deleteData.getId());
        isDeleteContent = false;
        presenter.loadMyClassifyDelete(context, moveData.getId(), moveData.isFolder(), "0", "" + deleteData.getId());//1 直接删除 0 删除并且转移到其他类型
    }

    @Override
    public void onDeleteAll(ClassesData deleteData) {
        classifyId = Long.parseLong(deleteData.getId());
        // 1001 is only the fallback when no other classify exists. Example: moveOtherlist [id
        // "12", id "30"] gives newClassifyId 12 and target "12".
        newClassifyId = 1001;
        isDeleteContent = true;
        if (moveOtherlist != null && moveOtherlist.size() > 0) {
            String id = moveOtherlist.get(0).getClassifyId();
            newClassifyId = StringUtils.parseLong(id);
            presenter.loadMyClassifyDelete(context, deleteData.getId(), deleteData.isFolder(), "1", String.valueOf(id));//1 直接删除 0 删除并且转移到其他类型
        } else {
            presenter.loadMyClassifyDelete(context, deleteData.getId(), deleteData.isFolder(), "1", "1001");//1 直接删除 0 删除并且转移到其他类型
        }
    }

    @Override
    protected void setUpViews() {
        rvClassify = (RecyclerView) findViewById(R.id.recycle_classfied);
        notice_linear = (LinearLayout) findViewById(R.id.notice_linear);
        notice_close = (ImageView) findViewById(R.id.notice_close);
        tvDrag = (TextView) findViewById(R.id.tv_drag);
        tvAdd = (MyLeftTextView) findViewById(R.id.tv_add);
    }

    @Override
    protected ClassifyPresenter initPresenter() {
        return new ClassifyPresenter(ClassFiedManagerActivity.this);
    }


    /**
     * Flattens one level: a folder adds its children that pass matchOtherClassify, never itself,
     * and a plain classify adds itself if it passes. Example: [folder F{A, B}, C] while deleting A
     * gives [B, C]. A null or empty input returns null; otherwise the result may be empty.
     */
    private ArrayList<ClassifyList.ListBean> filterOtherClassifyList(List<ClassifyList.ListBean> classifyList, ClassifyList.ListBean listBean) {
        if (classifyList != null && classifyList.size() > 0) {
            ArrayList<ClassifyList.ListBean> filterList = new ArrayList<>();
            for (int a = 0; a < classifyList.size(); a++) {
                ClassifyList.ListBean model = classifyList.get(a);
                //过来文件夹
                if (model.isFolder()) {
                    if (model.getSubClassifys() != null && model.getSubClassifys().size() > 0) {
                        List<ClassifyList.ListBean> sublist = model.getSubClassifys();
                        for (int i = 0; i < sublist.size(); i++) {
                            ClassifyList.ListBean model_sub = sublist.get(i);
                            if (matchOtherClassify(model_sub, listBean)) {
                                filterList.add(model_sub);
                            }
                        }
                    }
                } else {
                    if (matchOtherClassify(model, listBean)) {
                        filterList.add(model);
                    }
                }
            }
            return filterList;
        }

        return null;
    }

    /**
     * 判断是否为其它分类
     */
    private boolean matchOtherClassify(ClassifyList.ListBean model, ClassifyList.ListBean listBean) {

        //过滤掉点击当前文件夹的分类
        if (listBean.isFolder()) {
            // Deleting a folder excludes each of its children by id. A folder whose child list is
            // null excludes nothing.
            if (listBean.getSubClassifys() != null) {
                for (ClassifyList.ListBean model_sub2 : listBean.getSubClassifys()) {
                    if (TextUtils.equals(model_sub2.getClassifyId(), model.getClassifyId())) {
                        return false;
                    }
                }
            }
            // The folder branch returns here. Only the non-folder case below compares model's own
            // id with listBean's.
            return true;
        }
        //过滤掉点击当前分类
        return !TextUtils.equals(model.getClassifyId(), listBean.getClassifyId());
    }

    /**
     * 接受事件，刷新分类列表
     */
    @Subscribe()
    public void callBack(String key) {

        // Posted string events are delivered here too, including the sort-update key this activity
        // posts itself; only the add-refresh key triggers a reload.
        if ("EVENT_KEY_REFRESH_CLASSIFY_ADD_REFRESH_LIST".equals(key)) {
            presenter.loadMyClassifyList(context);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
