/*
 * Builds the schedule side drawer from a layout and keeps its controls in step with values stored
 * in UserInfoPref. Three collapsible sections (record types, folders, history archive) restore
 * their expanded state on start and write it back on every toggle. The folder and classify tree is
 * fetched from the server, shown in an expandable, drag-reorderable list and cached as JSON; the
 * cache is used when offline or when the request fails. All clicks go through one onClick, which
 * either tells the host listener which filter key was picked, opens another screen and closes the
 * drawer, or toggles a section. Almost every method reads views or the adapter that init assigns,
 * so init must run first.
 */
package com.calvovo.drawer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.drawer.folder.RecordExpandMenuFolderAdapter;
import com.calvovo.drawer.folder.RecordFolderUtils;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.HomeDrawerViewImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.GuideVideoActivity;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.ShortcutUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.ScheduleIntroduceDialog;
import com.calvovo.lib_skinsupport.utils.SkinPreference;
import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.library.adapter.ViewHolder;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.NetworkUtil;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.ui.addschedule.AddScheduleSettingActivity;
import com.calvovo.module_schedule.ui.main.setting.RecordMainNoticeSetActivity;
import com.calvovo.module_schedule.ui.statics.ScheduleStaticsActivity;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Almost every method reads fields that init assigns, so init has to run before anything else once
 * an instance is obtained through this route.
 */
@Route(path = "/schedule/drawer_schedule_view")
public class ScheduleDrawerView extends ViewHolder implements HomeDrawerViewImpl, View.OnClickListener {


    public static final int ALL_RECORD_POSITION = 0;
    public static final int SCHEDULE_RECORD_POSITION = 1;
    public static final int TODO_RECORD_POSITION = 2;
    public static final int REPEAT_RECORD_POSITION = 3;

    /**
     * Badge for the unfinished count. init sizes it, and it stays hidden until setUnfinishNumber
     * receives a positive number.
     */
    private TextView unfinishNumberTv;
    private View mRootView;
    /**
     * Host callback. Every use checks it for null, so clicks made before
     * setOnDrawerItemClickListener only change this view's own state.
     */
    private HomeDrawerViewImpl.OnDrawerItemClickListener onItemClickListener;
    private Context mContext;
    /**
     * Mirrors the stored sync-with-system-calendar preference; setData and
     * setUpSystemCalenderStatus set its state from UserInfoPref.
     */
    private SwitchButton switchButton;
    /**
     * The two halves of a toggle painted by changeRecord. The chosen side is stored as the
     * four-view flag.
     */
    private SkinCompatTextView allLeftBtn;
    private SkinCompatTextView allRightBtn;
    private ImageView imNotice;


    /**
     * Section headers. Each one's selected state is its section's expanded flag, which its update
     * method persists.
     */
    private TextView btnFolderExpand;
    private ImageView btnTypeDropIcon;
    private TextView btnHistoryArchive;

    private LinearLayout llRecordTypeContainer;
    private LinearLayout llHistoryArchiveContainer;
    private RecyclerView rvMenuFolder;
    /**
     * Created in initMenuExpandRecyclerView, which init runs after setData. setData calls
     * setSelectPosition first, which is why that method checks this field for null.
     */
    private RecordExpandMenuFolderAdapter expandFolderAdapter;


    /**
     * Looks up every view, restores the section states, sizes the badge, then wires data,
     * listeners, the folder list and the first request, in that order.
     */
    @Override
    public void init(Context context) {
        this.mContext = context;
        // The layout is inflated without a parent, so its root layout_ attributes are not applied
        // here.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.drawer_schedule_layout, null);
        switchButton = mRootView.findViewById(R.id.mSwitchButton);

        allLeftBtn = mRootView.findViewById(R.id.left_btn);
        allRightBtn = mRootView.findViewById(R.id.right_btn);
        unfinishNumberTv = mRootView.findViewById(R.id.unfinish_number_tv);
        imNotice = mRootView.findViewById(R.id.im_notice);

        // Hidden at start. Only setUnfinishNumber makes it visible, once a count above zero
        // arrives.
        unfinishNumberTv.setVisibility(View.GONE);
        rvMenuFolder = mRootView.findViewById(R.id.rv_record_menu_folder_list);
        llRecordTypeContainer = mRootView.findViewById(R.id.ll_record_type_container);

        llHistoryArchiveContainer = mRootView.findViewById(R.id.ll_history_archive_container);

        btnTypeDropIcon = mRootView.findViewById(R.id.iv_btn_record_type_drop_icon);
        btnFolderExpand = mRootView.findViewById(R.id.tv_btn_record_folder_expand);
        btnHistoryArchive = mRootView.findViewById(R.id.tv_btn_record_history_archive);

        // Each update method also writes the value it receives back to UserInfoPref, so restoring
        // a state rewrites the same value.
        updateRecordTypeContainer(UserInfoPref.getInstance().getScheduleMenuDrawerTypeState());
        updateFolderContainer(UserInfoPref.getInstance().getScheduleMenuDrawerFolderState());
        updateHistoryArchiveContainer(UserInfoPref.getInstance().getScheduleMenuDrawerHistoryState());

        // The skin's text-size ratio scales the badge, so the circle grows along with enlarged
        // text.
        float dynamicTextSize = SkinPreference.getInstance().getDynamicTextRatio("");

        // Width is 24dp in pixels times the ratio, truncated by the int cast. For example, at
        // density 3 with ratio 1.2 that is 72 × 1.2 = 86.4, so 86px. Height copies width to keep
        // the badge square.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) unfinishNumberTv.getLayoutParams();
        lp.width = (int) (DpPxConvertUtil.dip2px(mContext, 24) * dynamicTextSize);
        lp.height = lp.width;
        unfinishNumberTv.setLayoutParams(lp);

        // setData runs before the switch listener is attached, so restoring the stored check state
        // cannot start the permission flow. requestFolderAndClassify runs last because its
        // callbacks use expandFolderAdapter.
        setData();
        setListener();
        initMenuExpandRecyclerView();
        requestFolderAndClassify();
    }

    /**
     * Reloading only re-runs the folder and classify request; section states and the type
     * selection are left as they are.
     */
    @Override
    public void reloadData() {
        requestFolderAndClassify();
    }

    /**
     * Does nothing without a stored token. When offline it shows the cached tree at once but still
     * sends the request, whose error path loads the cache again.
     */
    public void requestFolderAndClassify() {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        boolean hasNetwork = NetworkUtil.isNetworkAvailable();
        if (!hasNetwork) {
            loadCacheClassifyList();
        }
        // Parameters are serialized into a JSON request body by GsonUtils.createJsonRequestBody.
        Map<String, Object> map = new HashMap<>();
        map.put("classifyVersion", "4");
        map.put("matterClassifyVersion", "4");
        map.put("withCount", true);
        HttpUtils.createRetrofit(getView().getContext(), ScheduleAPIService.API.class)
                .requestScheduleFolderAndClassify(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<ClassifyList>>() {
                    @Override
                    public void onNext(BaseResult<ClassifyList> result) {
                        // A null result changes nothing. A result without data falls back to the
                        // cache. A null list keeps whatever the adapter already shows.
                        if (result != null) {
                            if (result.getData() == null) {
                                loadCacheClassifyList();
                                return;
                            }
                            List<ClassifyList.ListBean> folderList = result.getData().getList();
                            if (folderList != null) {
                                expandFolderAdapter.setFolderList(folderList);
                                // Checked before the put below, so the refresh event is posted
                                // only when nothing was cached yet, that is, on the first
                                // successful load.
                                if (TextUtils.isEmpty(UserInfoPref.getInstance().getMineFolderAndClassifyData())) {
                                    EventBus.getDefault().post("EVENT_KEY_REFRESH_CLASSIFY_UPDATE");
                                }
                                // The full folder tree and a flattened list of all classifies are
                                // cached under separate keys. The flattened list is also what
                                // checkTodoClassifyId receives.
                                UserInfoPref.getInstance().putMineFolderAndClassifyData(GsonUtils.getInstance().getGson().toJson(folderList));

                                List<ClassifyList.ListBean> classifyList = RecordFolderUtils.flatAllClassifies(folderList);
                                UserInfoPref.getInstance().putMineClassifyData(GsonUtils.getInstance().getGson().toJson(classifyList));
                                ScheduleUtilsNew.checkTodoClassifyId(classifyList);
                            }
                        }
                    }

                    // Any request failure shows the cached tree instead, if one exists.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        throwable.printStackTrace();
                        loadCacheClassifyList();
                    }
                });
    }

    /**
     * An empty or missing cache leaves the adapter as it is. The TypeToken keeps the generic
     * element type so Gson builds ListBean objects rather than maps.
     */
    private void loadCacheClassifyList() {
        String folderJson = UserInfoPref.getInstance().getMineFolderAndClassifyData();
        if (!TextUtils.isEmpty(folderJson)) {
            List<ClassifyList.ListBean> folderList = GsonUtils.getInstance()
                    .fromJson(folderJson, new TypeToken<List<ClassifyList.ListBean>>() {
                    }.getType());
            expandFolderAdapter.setFolderList(folderList);
        }
    }

    /**
     * Selected means expanded: the end drawable becomes the pull-down arrow and the list is shown.
     * For example, passing false stores false, shows the pull-up arrow and hides rvMenuFolder.
     */
    private void updateFolderContainer(boolean select) {
        btnFolderExpand.setSelected(select);
        UserInfoPref.getInstance().putScheduleMenuDrawerFolderState(select);
        btnFolderExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, btnFolderExpand.isSelected() ? R.drawable.common_btn_pulldown_black : R.drawable.common_btn_pullup_black, 0);
        rvMenuFolder.setVisibility(btnFolderExpand.isSelected() ? View.VISIBLE : View.GONE);
    }

    /**
     * Same pattern as the folder section, but the arrow is the image of btnTypeDropIcon itself,
     * and the section is llRecordTypeContainer.
     */
    private void updateRecordTypeContainer(boolean select) {
        btnTypeDropIcon.setSelected(select);
        UserInfoPref.getInstance().putScheduleMenuDrawerTypeState(select);
        btnTypeDropIcon.setImageResource(btnTypeDropIcon.isSelected() ? R.drawable.common_btn_pulldown_black : R.drawable.common_btn_pullup_black);
        llRecordTypeContainer.setVisibility(btnTypeDropIcon.isSelected() ? View.VISIBLE : View.GONE);
    }


    /**
     * The start drawable is the archive icon in both states. Only the end arrow and the
     * container's visibility follow the selected flag.
     */
    private void updateHistoryArchiveContainer(boolean select) {
        btnHistoryArchive.setSelected(select);
        UserInfoPref.getInstance().putScheduleMenuDrawerHistoryState(select);
        btnHistoryArchive.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.common_icon_history_archive, 0, btnHistoryArchive.isSelected() ? R.drawable.common_btn_pulldown_black : R.drawable.common_btn_pullup_black, 0);
        llHistoryArchiveContainer.setVisibility(btnHistoryArchive.isSelected() ? View.VISIBLE : View.GONE);
    }

    /**
     * The expandable manager wraps the folder adapter first, and the drag-drop manager wraps that
     * result. The RecyclerView gets the outermost adapter, and the inner adapter holds both
     * managers.
     */
    private void initMenuExpandRecyclerView() {
        expandFolderAdapter = new RecordExpandMenuFolderAdapter(null);
        // A null saved state means no earlier expansion state is restored.
        RecyclerViewExpandableItemManager bExpandableItemManager = new RecyclerViewExpandableItemManager(null);
        RecyclerViewDragDropManager recyclerViewDragDropManager = new RecyclerViewDragDropManager();
        RecyclerView.Adapter bAdapter = bExpandableItemManager.createWrappedAdapter(expandFolderAdapter);
        bAdapter = recyclerViewDragDropManager.createWrappedAdapter(bAdapter);

        // Dragging starts only on long press, not on move, and drop-target checks are turned off.
        recyclerViewDragDropManager.setInitiateOnMove(false);
        recyclerViewDragDropManager.setInitiateOnLongPress(true);
        recyclerViewDragDropManager.setCheckCanDropEnabled(false);
        rvMenuFolder.setLayoutManager(new LinearLayoutManager(getView().getContext()));
        rvMenuFolder.setAdapter(bAdapter);
        rvMenuFolder.setItemAnimator(null);
        rvMenuFolder.setAnimation(null);
        rvMenuFolder.setHasFixedSize(false);
        recyclerViewDragDropManager.attachRecyclerView(rvMenuFolder);
        bExpandableItemManager.attachRecyclerView(rvMenuFolder);
        expandFolderAdapter.setExpandableItemManager(bExpandableItemManager);
        expandFolderAdapter.setDragDropManager(recyclerViewDragDropManager);

        // Clicks are turned into calls to the host's folder-or-classify callback, then the four
        // type buttons are cleared.
        expandFolderAdapter.setChildItemClickListener(new RecordExpandMenuFolderAdapter.OnItemClickListener() {
            @Override
            public void onGroupClick(ClassifyList.ListBean groupBean) {
                if (onItemClickListener != null) {
                    if (groupBean.isFolder()) {
                        // A folder group is reported alone, with a null child.
                        onItemClickListener.onFolderOrClassifyItemClick(groupBean, null);
                    } else {
                        // A group that is not a folder is reported as the child of the bean from
                        // RecordFolderUtils.getAllFolderBean, so the host always receives a group
                        // and child pair.
                        onItemClickListener.onFolderOrClassifyItemClick(RecordFolderUtils.getAllFolderBean(11), groupBean);
                    }
                }
                // A negative position falls to the default branch, which clears the four type
                // buttons. It also skips the adapter reset, so the clicked item keeps its
                // highlight.
                setSelectPosition(-1);
            }

            @Override
            public void onFolderSwap(List<ClassifyList.ListBean> folderList) {
                // Sends the adapter's whole current list, not only the folders passed in, so the
                // server gets the complete order after each move.
                requestSort(getView().getContext(), expandFolderAdapter.getData());
            }

            @Override
            public void onChildClick(ClassifyList.ListBean groupBean, ClassifyList.ListBean childBean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onFolderOrClassifyItemClick(groupBean, childBean);
                }
                setSelectPosition(-1);
            }

            @Override
            public void onFolderChildSwap(ClassifyList.ListBean groupBean) {
                requestSort(getView().getContext(), expandFolderAdapter.getData());
            }
        });
    }

    /**
     * Posts the list under the "list" key. On success an EventBus refresh is posted; a failed
     * result or an error shows its message as a centered toast.
     */
    public void requestSort(Context context, List<ClassifyList.ListBean> list) {
        Map<String, Object> params = new HashMap<>();
        params.put("list", list);
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .classifysort(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult.isSuccessful()) {
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_CLASSIFY_SORT_UPDATE");
                        } else {
                            ToastUtils.showCenter(baseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showCenter(e.getMessage());
                    }
                });
    }

    /**
     * Missing or unknown flags select position 0. For example, a null flag fails every equals
     * check, because the constant is the receiver, and reaches the else branch.
     */
    private void setData() {
        boolean isSyncSystemCalendar = UserInfoPref.getInstance().getIsSyncSystemCalendar();
        switchButton.setCheck(isSyncSystemCalendar);
        String flag = UserInfoPref.getInstance().getMainRecordShow();
        if ("SCHEDULE_SHOW_ALL".equals(flag)) {
            setSelectPosition(0);
        } else if ("SCHEDULE_SHOW_SCHEDULE".equals(flag)) {
            setSelectPosition(1);
        } else if ("SCHEDULE_SHOW_TODO".equals(flag)) {
            setSelectPosition(2);
        } else if ("SCHEDULE_SHOW_REPEAT".equals(flag)) {
            setSelectPosition(3);
        } else {
            setSelectPosition(0);
        }
    }

    /**
     * This class handles all listed ids in onClick, and the stored four-view flag is applied to
     * the left and right toggle before the user touches it.
     */
    private void setListener() {
        mRootView.findViewById(R.id.drawer_btn1).setOnClickListener(this);
        mRootView.findViewById(R.id.drawer_btn2).setOnClickListener(this);
        mRootView.findViewById(R.id.drawer_btn3).setOnClickListener(this);
        mRootView.findViewById(R.id.drawer_btn4).setOnClickListener(this);
        mRootView.findViewById(R.id.drawer_btn5).setOnClickListener(this);
        mRootView.findViewById(R.id.drawer_btn6).setOnClickListener(this);
        mRootView.findViewById(R.id.drawer_btn7).setOnClickListener(this);
        mRootView.findViewById(R.id.drawer_btn8).setOnClickListener(this);
        mRootView.findViewById(R.id.drawer_btn9).setOnClickListener(this);
        mRootView.findViewById(R.id.drawer_btn10).setOnClickListener(this);
        mRootView.findViewById(R.id.drawer_btn11).setOnClickListener(this);

        mRootView.findViewById(R.id.drawer_btn13).setOnClickListener(this);
        mRootView.findViewById(R.id.drawer_static).setOnClickListener(this);
        mRootView.findViewById(R.id.add_desktop).setOnClickListener(this);
        mRootView.findViewById(R.id.record_help).setOnClickListener(this);
        mRootView.findViewById(R.id.drawer_btn_finish_record).setOnClickListener(this);
        mRootView.findViewById(R.id.drawer_btn_fail_record).setOnClickListener(this);
        mRootView.findViewById(R.id.qc_v_skin).setOnClickListener(this);

        btnFolderExpand.setOnClickListener(this);
        btnTypeDropIcon.setOnClickListener(this);
        btnHistoryArchive.setOnClickListener(this);
        allLeftBtn.setOnClickListener(this);
        allRightBtn.setOnClickListener(this);
        changeRecord(UserInfoPref.getInstance().getRecordDrawerFourViewIsShow());
        // Turning sync off stores false and posts a home refresh at once. Turning it on needs
        // READ_CALENDAR and goes through the host activity when the permission is missing.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                if (!isChecked) {
                    UserInfoPref.getInstance().putIsSyncSystemCalendar(false);
                    EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                } else {
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                        String[] perms = {Manifest.permission.READ_CALENDAR};
                        ((BaseTitleActivity) mContext).performRequestPermissions(null, perms, 1, new BasePermissionsActivity.PermissionsResultListener() {
                            @Override
                            public void onPermissionGranted(int[] permissionResults) {
                                // This callback flips the switch back and stores false. Only
                                // onPermissionAllGranted below stores true and posts the refresh.
                                switchButton.setCheck(!switchButton.isChecked());
                                UserInfoPref.getInstance().putIsSyncSystemCalendar(false);
                                ToastUtils.show(R.string.android_enterFolderName);
                            }

                            @Override
                            public void onPermissionAllGranted() {
                                UserInfoPref.getInstance().putIsSyncSystemCalendar(true);
                                EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                            }
                        });
                    } else {
                        // The permission is already held, so sync is enabled directly, with the
                        // same refresh event as the granted path.
                        UserInfoPref.getInstance().putIsSyncSystemCalendar(true);
                        EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                    }


                }

            }
        });
        // The notice icon has its own listener and opens the introduction dialog; it does not go
        // through onClick.
        imNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScheduleIntroduceDialog dialog = new ScheduleIntroduceDialog(mContext);
                dialog.show();
            }
        });

    }

    /**
     * Lets the host bring the switch back in line with the stored preference.
     */
    @Override
    public void setUpSystemCalenderStatus() {
        boolean isSyncSystemCalendar = UserInfoPref.getInstance().getIsSyncSystemCalendar();
        switchButton.setCheck(isSyncSystemCalendar);
    }

    @Override
    public void onActivityResultListener(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public View getView() {
        return mRootView;
    }

    /**
     * A non-negative position clears the adapter's selected item, so a type button and a folder
     * are never highlighted together. Positions outside 0 to 3, such as -1, leave all four buttons
     * unselected.
     */
    @Override
    public void setSelectPosition(int position) {
        if (position >= 0 && expandFolderAdapter != null) {
            expandFolderAdapter.curSelectItemId = "";
            expandFolderAdapter.notifyDataSetChanged();
        }
        switch (position) {
            case 0:
                mRootView.findViewById(R.id.drawer_btn1).setSelected(true);
                mRootView.findViewById(R.id.drawer_btn2).setSelected(false);
                mRootView.findViewById(R.id.drawer_btn3).setSelected(false);
                mRootView.findViewById(R.id.drawer_btn4).setSelected(false);
                break;
            case 1:
                mRootView.findViewById(R.id.drawer_btn1).setSelected(false);
                mRootView.findViewById(R.id.drawer_btn2).setSelected(true);
                mRootView.findViewById(R.id.drawer_btn3).setSelected(false);
                mRootView.findViewById(R.id.drawer_btn4).setSelected(false);
                break;
            case 2:
                mRootView.findViewById(R.id.drawer_btn1).setSelected(false);
                mRootView.findViewById(R.id.drawer_btn2).setSelected(false);
                mRootView.findViewById(R.id.drawer_btn3).setSelected(true);
                mRootView.findViewById(R.id.drawer_btn4).setSelected(false);
                break;
            case 3:
                mRootView.findViewById(R.id.drawer_btn1).setSelected(false);
                mRootView.findViewById(R.id.drawer_btn2).setSelected(false);
                mRootView.findViewById(R.id.drawer_btn3).setSelected(false);
                mRootView.findViewById(R.id.drawer_btn4).setSelected(true);
                break;
            default:
                mRootView.findViewById(R.id.drawer_btn1).setSelected(false);
                mRootView.findViewById(R.id.drawer_btn2).setSelected(false);
                mRootView.findViewById(R.id.drawer_btn3).setSelected(false);
                mRootView.findViewById(R.id.drawer_btn4).setSelected(false);
                break;
        }
    }

    /**
     * Stored for the click handlers and folder callbacks; each use checks it for null.
     */
    @Override
    public void setOnDrawerItemClickListener(HomeDrawerViewImpl.OnDrawerItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    /**
     * The text is parsed with StringUtils.getInteger, and the result goes through
     * setUnfinishNumber's range rules.
     */
    @Override
    public void setExtendsData(String extendsData) {
        int unfinishNumber = StringUtils.getInteger(extendsData);
        setUnfinishNumber(unfinishNumber);
    }

    /**
     * For example, 0 or -5 hides the badge, 42 shows "42", and 150 shows "..." so the text fits
     * the small badge.
     */
    public void setUnfinishNumber(int number) {
        if (number <= 0) {
            unfinishNumberTv.setVisibility(View.GONE);
        } else if (number <= 99) {
            unfinishNumberTv.setVisibility(View.VISIBLE);
            unfinishNumberTv.setText(String.valueOf(number));
        } else {
            unfinishNumberTv.setVisibility(View.VISIBLE);
            unfinishNumberTv.setText("...");
        }
    }

    /**
     * Dispatches by view id. Filter buttons select a position and report a show key; navigation
     * entries open a screen and then close the drawer; section headers toggle.
     */
    @Override
    public void onClick(final View v) {
        if (R.id.drawer_btn1 == v.getId()) {
            setSelectPosition(0);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick("SCHEDULE_SHOW_ALL");
            }
        } else if (R.id.drawer_btn2 == v.getId()) {
            setSelectPosition(1);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick("SCHEDULE_SHOW_SCHEDULE");
            }
        } else if (R.id.drawer_btn3 == v.getId()) {
            setSelectPosition(2);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick("SCHEDULE_SHOW_TODO");
            }
        } else if (R.id.drawer_btn4 == v.getId()) {
            setSelectPosition(3);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick("SCHEDULE_SHOW_REPEAT");
            }
        } else if (R.id.drawer_btn5 == v.getId()) {
            // withTransition(0, 0) opens search with no enter or exit animation, using mContext as
            // the navigation context.
            ARouter.getInstance().build("/schedule/record_search").withTransition(0, 0).navigation(mContext);
            if (onItemClickListener != null) {
                onItemClickListener.close();
            }
        } else if (R.id.drawer_btn6 == v.getId()) {
            ARouter.getInstance().build("/schedule/custom_classify").navigation();
            if (onItemClickListener != null) {
                onItemClickListener.close();
            }
        } else if (R.id.drawer_btn7 == v.getId()) {
            ARouter.getInstance().build("/notfinish/resolve").navigation();
            if (onItemClickListener != null) {
                onItemClickListener.close();
            }
        } else if (R.id.drawer_btn8 == v.getId()) {

        } else if (R.id.drawer_btn9 == v.getId()) {

        } else if (R.id.drawer_btn10 == v.getId()) {
            ARouter.getInstance().build("/mine/recycle_bin").navigation();
            if (onItemClickListener != null) {
                onItemClickListener.close();
            }
        } else if (R.id.drawer_btn11 == v.getId()) {
            if (onItemClickListener != null) {
                onItemClickListener.close();
            }
            Intent intent = new Intent(mContext, RecordMainNoticeSetActivity.class);
            mContext.startActivity(intent);
            if (onItemClickListener != null) {
                onItemClickListener.close();
            }
        } else if (R.id.drawer_btn12 == v.getId()) {

        } else if (R.id.left_btn == v.getId()) {
            // Repaints the toggle, persists the side and reports SCHEDULE_SHOW_ALL. The four type
            // buttons keep their current selection.
            changeRecord(false);
            UserInfoPref.getInstance().putRecordDrawerFourViewIsShow(false);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick("SCHEDULE_SHOW_ALL");
            }
        } else if (R.id.right_btn == v.getId()) {
            changeRecord(true);
            UserInfoPref.getInstance().putRecordDrawerFourViewIsShow(true);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick("SCHEDULE_SHOW_ALL");
            }
        } else if (R.id.drawer_static == v.getId()) {
            Intent intent = new Intent(mContext, ScheduleStaticsActivity.class);
            mContext.startActivity(intent);
            if (onItemClickListener != null) {
                onItemClickListener.close();
            }
        } else if (R.id.drawer_btn13 == v.getId()) {
            Intent intent = new Intent(mContext, AddScheduleSettingActivity.class);
            mContext.startActivity(intent);
            if (onItemClickListener != null) {
                onItemClickListener.close();
            }
        } else if (R.id.drawer_btn_finish_record == v.getId()) {
            ARouter.getInstance().build("/schedule/record_finish")
                    .navigation();
            if (onItemClickListener != null) {
                onItemClickListener.close();
            }
        } else if (R.id.drawer_btn_fail_record == v.getId()) {
            ARouter.getInstance().build("/schedule/record_fail")
                    .navigation();
            if (onItemClickListener != null) {
                onItemClickListener.close();
            }
        } else if (R.id.qc_v_skin == v.getId()) {
            //会员直接进入换肤，非会员进入会员特权视频页
            if (UserInfoPref.getInstance().isVip()) {
                // Members go straight to the skin chooser. Others get the stored list of
                // privileges, parsed from JSON.
                ARouter.getInstance().build("/user/skin_choose")
                        .withString("KEY_SKIN_KEY", "49")
                        .navigation();
            } else {
                // The whole parsed list is passed along, and currentIndex points at the entry
                // whose id matches. For example, a match at index 2 opens with currentIndex 2. A
                // null or empty parse result opens nothing.
                String json = UserInfoPref.getInstance().getVIPFunctionJson();
                Type type = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {
                }.getType();
                ArrayList<VipCenter.PrerogativeListBean> prerogativeListBeans = GsonUtils.getInstance().fromJson(json, type);
                if (prerogativeListBeans != null && prerogativeListBeans.size() > 0) {
                    for (int i = 0; i < prerogativeListBeans.size(); i++) {
                        if ("3".equalsIgnoreCase(prerogativeListBeans.get(i).getId())) {
                            ARouter.getInstance()
                                    .build("/mine/vip_video")
                                    .withSerializable("videoPath", prerogativeListBeans)
                                    .withBoolean("showOpenVIP", true)
                                    .withString("Tracker", "sidebar_customBg_49")
                                    .withInt("currentIndex", i)
                                    .navigation();
                        }
                    }

                }
            }
        } else if (R.id.add_desktop == v.getId()) {
            // Adds a home-screen shortcut. The drawer stays open because close is not called.
            ShortcutUtils.addShortcut(mContext, "49");
        } else if (R.id.record_help == v.getId()) {
            // Opens the guide screen with the app id and a flag marking that it was opened from
            // navigation, then closes the drawer.
            Intent intent = new Intent(mContext, GuideVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("app_id", "49");
            bundle.putBoolean("IS_FROM_NAVIGATE", true);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            if (onItemClickListener != null) {
                onItemClickListener.close();
            }
        } else if (R.id.iv_btn_record_type_drop_icon == v.getId()) {
            // Each header inverts its own selected state. The update method persists the new value
            // and changes the section's visibility.
            updateRecordTypeContainer(!btnTypeDropIcon.isSelected());
        } else if (R.id.tv_btn_record_history_archive == v.getId()) {
            updateHistoryArchiveContainer(!btnHistoryArchive.isSelected());
        } else if (R.id.tv_btn_record_folder_expand == v.getId()) {
            updateFolderContainer(!btnFolderExpand.isSelected());
        }
    }


    /**
     * false highlights the left half and true the right half. The chosen half gets the select
     * background and dark text, and the other becomes transparent with the form text color.
     */
    private void changeRecord(boolean isRightClick) {
        if (!isRightClick) {
            allLeftBtn.setBackgroundResource(R.drawable.shape_drawer_schedule_select_bg);
            allLeftBtn.setTextColorResId(R.color.dark_common_text_color);
            allRightBtn.setBackgroundResource(R.drawable.shape_transparent);
            allRightBtn.setTextColorResId(R.color.tint_common_form_text_color);

        } else {
            allLeftBtn.setBackgroundResource(R.drawable.shape_transparent);
            allLeftBtn.setTextColorResId(R.color.tint_common_form_text_color);
            allRightBtn.setBackgroundResource(R.drawable.shape_drawer_schedule_select_bg);
            allRightBtn.setTextColorResId(R.color.dark_common_text_color);
        }
    }
}
