/*
 * Shows anniversary entries fetched from the server as a horizontal ViewPager2 album, with a
 * timeline index view kept on the same page. requestMemorialInfo loads the rows, turns each row's
 * detail into an ImportantDayMemorialDayBean for the pager adapter, and builds timeline items from
 * those beans. The raw rows are kept so a page click can hand the whole list to the detail route.
 * The fragment registers with EventBus in setUpView and unregisters in onDestroy, and update, skin
 * and sort-type events all reload the album. Sort changes go from a menu dialog to a single-select
 * dialog to a server call, whose success broadcasts events that lead back to a reload.
 */
package com.calvovo.module_importantday.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.AppletsMainInterface;
import com.calvovo.lib_qccommon.impl.HomeDrawerViewImpl;
import com.calvovo.lib_qccommon.impl.ImportantDayLogicInterf;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.ImportantDayBean;
import com.calvovo.lib_qccommon.model.SingleOrMultiSelectTypeBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.widget.highlight.AlignType;
import com.calvovo.lib_qccommon.widget.highlight.CurrentGuide;
import com.calvovo.lib_qccommon.widget.singleselect.SingleOrMultiSelectTypeDialog;
import com.calvovo.library.base.BaseTitleFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.adapter.ImportantDayAlbumAdapter;
import com.calvovo.module_importantday.bean.ImportantDayMemorialDayBean;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.module_importantday.util.ImportantDayDataUtil;
import com.calvovo.module_importantday.widget.pageindex.MemorialDayTimelineIndexAdapter;
import com.calvovo.module_importantday.widget.pageindex.MemorialDayTimelineItemEntity;
import com.calvovo.module_importantday.widget.pageindex.MemorialDayTimelinePageIndexView;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDialogMenuBean;
import com.calvovo.ui.dialog.bean.IDialogMenuItemBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Page transitions, dialogs and reloads all read the two parallel lists below, so they must stay
 * index-aligned.
 */
public class MemorialDayAlbumFragment extends BaseTitleFragment {

    private MemorialDayTimelinePageIndexView pageIndexView;
    private ViewPager2 mQcVp;
    private ImportantDayAlbumAdapter mAdapter;
    /**
     * Built from importantDayBeans in the same order, so index i in the pager, the timeline and
     * the raw list refers to the same entry.
     */
    private List<ImportantDayMemorialDayBean> importantDayMemorialDayBeans;
    /**
     * Stays null until the first successful load; the page click guard checks it before handing it
     * to the detail route.
     */
    private List<ImportantDayBean> importantDayBeans;
    private View mQcRlContent;
    private View mDividerView;
    /**
     * Created on the first showMemorialDayMenu call and reused afterwards; only the item list is
     * rebuilt on each show.
     */
    private IDialogObjectApi mMemorialDayMenu;
    /**
     * Lazily created like the menu, so its confirm listener is attached exactly once.
     */
    private SingleOrMultiSelectTypeDialog mSingleOrMultiSelectTypeDialog;
    private TextView noDataView;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_memorial_day_album;
    }

    /**
     * Left empty; the first request is started from setUpData instead.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setUpView(View view) {
        // Clearing the background and padding the top by the status bar height lets the title sit
        // below the status bar over the fragment's own background.
        title.setBackground(null);
        title.setPadding(0, QCStatusBarHelper.getStatusbarHeight(context),0,0);

        mTitle.setTextColor(Color.WHITE);
        mTitle.setText(getResources().getString(R.string.importantDay_anniversary));
        // Must be paired with the unregister in onDestroy, or EventBus keeps a reference to this
        // fragment.
        EventBus.getDefault().register(this);
        mQcRlContent = view.findViewById(R.id.qc_rl_content);
        mDividerView = view.findViewById(R.id.divider_view);
        pageIndexView = view.findViewById(R.id.qc_timeline);
        noDataView = view.findViewById(R.id.qc_v_no_data);
        mQcVp = view.findViewById(R.id.qc_vp);
        mQcVp.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        mAdapter = new ImportantDayAlbumAdapter();
        mQcVp.setAdapter(mAdapter);

        // ViewPager2 keeps its RecyclerView private; reach it to turn off the overscroll glow
        try {
            // Any failure here, such as a missing field, is caught and printed below, leaving the
            // default overscroll behaviour in place.
            Field field = mQcVp.getClass().getDeclaredField("mRecyclerView");
            field.setAccessible(true);
            Object object = field.get(mQcVp);
            if (object instanceof RecyclerView) {
                RecyclerView reyclerView = (RecyclerView) object;
                reyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When hosted by an AppletsMainInterface activity the back button is hidden.
        if (context instanceof AppletsMainInterface){
            back.setVisibility(View.GONE);
        }

    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        requestMemorialInfo();

        // The guide shows on every visit until the user dismisses it once, because only the
        // dismiss listener clears the preference flag.
        if (UserInfoPref.getInstance().getNeedImportantDayGuide()){
            // The 500 ms delay gives the title bar time to lay out before the highlight is
            // measured; leftMenuIv is rechecked because the view may be gone by then.
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (leftMenuIv == null) {
                        return;
                    }
                    CurrentGuide currentGuide = new CurrentGuide.Builder()
                            .addOvalHighLightView(leftMenuIv)
                            .addBottomImage(R.drawable.vitaldate_img_guide_01, AlignType.START)
                            .addIKnowButton()
                            .customIKnowBtn(true)
                            .customIKnowBtnLayoutId(R.layout.layout_mask_i_know)
                            .create();
                    currentGuide.setOnDismissListener(new CurrentGuide.OnDismissListener() {
                        @Override
                        public void dismiss() {
                            UserInfoPref.getInstance().putNeedImportantDayGuide(false);
                        }
                    });
                    currentGuide.show(getLifecycleActivity());
                }
            }, 500);
        }
    }

    @Override
    protected void setListenner() {
        leftMenuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left drawer opens only when the parent fragment implements DrawerController;
                // otherwise the click does nothing.
                if (getParentFragment() != null && getParentFragment() instanceof HomeDrawerViewImpl.DrawerController) {
                   ((HomeDrawerViewImpl.DrawerController) getParentFragment()).openLeft();
                }
            }
        });
        // Timeline taps page the pager with animation, and the page callback below moves the
        // timeline without animation, keeping the two in step in both directions.
        pageIndexView.setOnItemClickListener(new MemorialDayTimelineIndexAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, MemorialDayTimelineItemEntity memorialDayTimelineItemEntity) {
                mQcVp.setCurrentItem(position, true);
            }
        });

        mQcVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageIndexView.setCurrentIndex(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are ignored until data has loaded and for positions past the adapter's
                // data.
                if (position < mAdapter.getData().size() && importantDayBeans != null&&importantDayBeans.size() >0) {
                    List<ImportantDayBean> lstBean = new ArrayList<>(importantDayBeans);

                    // The full list travels through UserInfoPref as JSON rather than the route
                    // extras, which carry an empty data string and the clicked position.
                    UserInfoPref.getInstance().putImportantDayListData(GsonUtils.getInstance().toJson(lstBean));

                    ARouter.getInstance()
                            .build("/importantday/detail")
                            .withString("KEY_IMPORTANT_DAY_DATA","")
                            .withInt("KEY_IMPORTANT_DAY_POSITION",position)
                            .navigation();
                }
            }
        });

        //滚动效果
        mQcVp.setPageTransformer(new ViewPager2.PageTransformer() {
            private static final float MIN_SCALE = 0.95f;

            @Override
            public void transformPage(View view, float position) {
                // Pages are pinned at x = 0 instead of sliding, so neighbours stack and
                // cross-fade. At position -0.25 the scale is 1 - 0.05 * 0.25 = 0.9875 and alpha is
                // 1 + 2 * (-0.25) = 0.5. At 0.25 alpha is 1 - 0.5 = 0.5 and scale is 0.95 + 0.05 *
                // 0.75 = 0.9875.
                int pageWidth = view.getWidth();
                // Off-screen pages are reset to full scale but kept invisible and moved one page
                // width away, so they do not show through the stacked pages.
                if (position < -1) { // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                    view.setX(-pageWidth);
                    view.setAlpha(0f);
                } else if (position <= 1) { // [-1,1]
                    if (position < 0) { // [-1,0)
                        // Shrink the page as it moves to the left
                        float scaleFactor = 1 - (1 - 0.95f) * (0 - position);
                        view.setScaleX(scaleFactor);
                        view.setScaleY(scaleFactor);
                        view.setX(0);

                        // Fade the page out until it is half way off-screen
                        float alpha;
                        // A page is fully transparent once it is more than half a page away; for
                        // example, -0.6 gives alpha 0.
                        if (position < -0.5){
                            alpha = 0;
                        }else {
                            alpha = 1 + 2 * position;
                        }
                        view.setAlpha(alpha);
                        // At exactly -1 the page has left the screen, so it is moved a full width
                        // to the left instead of staying pinned at 0.
                        if (position == -1f){
                            view.setX(-pageWidth);
                        }


                    } else { // [0,1]
                        // Fade the page out.

                        float alpha;
                        // Mirrors the left side: 0.5 or more gives alpha 0, and 0 gives alpha 1.
                        if (position < 0.5){
                            alpha = 1 + (-2 * position);
                        }else {
                            alpha = 0;
                        }
                        view.setAlpha(alpha);
                        view.setX(0);
                        // Scale the page down (between MIN_SCALE and 1)
                        float scaleFactor = 0.95f + (1 - 0.95f) * (1 - position);
                        view.setScaleX(scaleFactor);
                        view.setScaleY(scaleFactor);
                        // At exactly 1 the page is placed a full width to the right, matching the
                        // off-screen case.
                        if (position == 1){
                            view.setX(pageWidth);
                        }

                    }
                } else { // (1,+Infinity)
                    // This page is way off-screen to the right.
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                    view.setX(pageWidth);
                    view.setAlpha(0f);
                }
            }
        });
    }


    /**
     * The loading dialog is hidden on both the error and the result path; on error the views keep
     * whatever they showed before.
     */
    private void requestMemorialInfo() {
        showLoadingDialog();
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .getAnniversaryAlbum()
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<ImportantDayBean>>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<ImportantDayBean>>> result) {
                        hideLoadingDialog();
                        // Rows are used only when the call succeeded and every level down to rows
                        // is present; anything else falls through to the no-data state.
                        if (result != null && result.isSuccessful() && result.getData() != null && result.getData().rows!=null) {
                            importantDayBeans = result.getData().rows;

                            importantDayMemorialDayBeans = new ArrayList<>(importantDayBeans.size());
                            for (ImportantDayBean bean:importantDayBeans) {
                                // Each detail is serialized to JSON and parsed back as
                                // ImportantDayMemorialDayBean, mapping its fields by name into the
                                // pager bean.
                                ImportantDayMemorialDayBean memorialDayBean = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(bean.detail),new TypeToken<ImportantDayMemorialDayBean>(){}.getType());
                                importantDayMemorialDayBeans.add(memorialDayBean);
                            }
                            // Empty rows clear the timeline and show the no-data view in place of
                            // the content.
                            if (importantDayMemorialDayBeans == null||importantDayMemorialDayBeans.size() == 0){
                                pageIndexView.clear();
                                noDataView.setVisibility(View.VISIBLE);
                                mQcRlContent.setVisibility(View.GONE);
                            }else {
                                mQcRlContent.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                                // The timeline items below are built from the same list in the
                                // same order, so timeline index and page index match.
                                mAdapter.setNewData(importantDayMemorialDayBeans);
                                List<MemorialDayTimelineItemEntity> list = new ArrayList<>();
                                MemorialDayTimelineItemEntity item;
                                for (int i = 0; i < importantDayMemorialDayBeans.size(); i++) {
                                    ImportantDayMemorialDayBean bean = importantDayMemorialDayBeans.get(i);
                                    item = new MemorialDayTimelineItemEntity();
                                    item.title = bean.name;
                                    item.date = bean.day;
                                    item.countDownDay = bean.countdownDay;
                                    List<String> imgList = bean.images;
                                    // Only the first image is used for the timeline; entries
                                    // without images leave imageUrl unset.
                                    if (imgList != null && imgList.size() > 0) {
                                        item.imageUrl = imgList.get(0);
                                    }
                                    list.add(item);
                                }
                                pageIndexView.setData(list);
                                // Every reload resets both the timeline and the pager to the first
                                // entry without animation, so the user's current page is not kept.
                                pageIndexView.setCurrentIndex(0, false);
                                mQcVp.setCurrentItem(0, false);
                            }
                        } else {
                            // On a failed or empty response the content is hidden, but the adapter
                            // and timeline keep their previous data.
                            mQcRlContent.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * The menu offers sorting (id "0") and a photo-mode switch (id "1"), whose switch state is the
     * inverse of the stored list-view flag for "12".
     */
    private void showMemorialDayMenu(){
        if (mMemorialDayMenu == null){
            mMemorialDayMenu = (IDialogObjectApi) DialogFactory.obtainDialog(context,DialogType.LIT_PG_MENU_LIST);
            mMemorialDayMenu.onSetListener(new IDefaultListener<IDialogMenuBean>() {
                @Override
                public void onConfirmClick(IDialogMenuBean iDialogMenuBean) {
                    // For the switch item, the stored flag is set to the inverse of the item's
                    // selected state and a parent implementing ImportantDayLogicInterf is asked to
                    // revert("12"). Any other id closes the menu and opens the sort dialog.
                    if ("1".equals(iDialogMenuBean.getId())){
                        UserInfoPref.getInstance().putIsImportantDayListViewByAppId("12",!iDialogMenuBean.isSelected());
                        if (getParentFragment() != null && getParentFragment() instanceof ImportantDayLogicInterf) {
                            ((ImportantDayLogicInterf) getParentFragment()).revert("12");
                        }

                    }else {
                        mMemorialDayMenu.onDismiss();
                        showSelectSortTypeDialog();
                    }
                }

                @Override
                public void onCancelClick() {
                    mMemorialDayMenu.onDismiss();
                }
            });
        }
        // The items are rebuilt on every show so the switch reflects the current preference, not
        // the state at creation.
        IListBean iListBean = new IListBean();
        List<IDialogMenuItemBean> list = new ArrayList<>();
        list.add(new IDialogMenuItemBean("0",getResources().getString(R.string.importantDay_sort),R.drawable.vitaldate_icon_sort));
        list.add(new IDialogMenuItemBean("1",getResources().getString(R.string.impday_phote_mode),R.drawable.vitaldate_icon_photo,"STYLE_SWITCH",!UserInfoPref.getInstance().getIsImportantDayListViewByAppId("12")));
        iListBean.setListData(list);
        iListBean.setObjectData(getResources().getString(R.string.importantDay_cancel));
        mMemorialDayMenu.onShow(iListBean);
    }
    /**
     * The two options are "countdown" and "created", and the one equal to
     * ImportantDayDataUtil.getSortType() is shown as selected.
     */
    private void showSelectSortTypeDialog(){
        if (mSingleOrMultiSelectTypeDialog == null){
            mSingleOrMultiSelectTypeDialog = new SingleOrMultiSelectTypeDialog(context);
            mSingleOrMultiSelectTypeDialog.setOnConfirmClickListener(new SingleOrMultiSelectTypeDialog.OnConfirmClickListener() {
                @Override
                public void onSingleSelect(Dialog dialog, SingleOrMultiSelectTypeBean item, int selectPosition) {
                    if (item != null) {
                        // Picking the sort type already in effect only closes the dialog; a
                        // different type is sent to the server, and the dialog stays open until
                        // that call succeeds.
                        if (item.id.equals(ImportantDayDataUtil.getSortType())) {
                            dialog.dismiss();
                        } else {
                            updateSortType(item.id);
                        }
                    }
                }

                @Override
                public void onMultiSelect(Dialog dialog, List<SingleOrMultiSelectTypeBean> selectedTypes) {

                }
            });
        }

        List<SingleOrMultiSelectTypeBean> list = new ArrayList<>(2);
        list.add(new SingleOrMultiSelectTypeBean("countdown",getResources().getString(R.string.impday_sott_by_countdown),"countdown".equals(ImportantDayDataUtil.getSortType())));
        list.add(new SingleOrMultiSelectTypeBean("created",getResources().getString(R.string.importantDay_creationTime),"created".equals(ImportantDayDataUtil.getSortType())));
        mSingleOrMultiSelectTypeDialog.onShow(list);
    }

    /**
     * Sends {"sortType": type} as a JSON body. The locally stored sort type changes only after the
     * server reports success.
     */
    private void updateSortType(final String type){
        showLoadingDialog();
        Map<String,String> argumentsMap = new HashMap<String, String>(1);
        argumentsMap.put("sortType",type);
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .updateSortType(GsonUtils.createJsonRequestBody(argumentsMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        // On a network error the toast shows the error message and the sort dialog
                        // stays open for another try.
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            if (mSingleOrMultiSelectTypeDialog != null) {
                                // The dialog is closed only on success, so a server-side failure
                                // leaves it open with the toast below.
                                mSingleOrMultiSelectTypeDialog.dismiss();
                            }
                            // EventBus delivers default-mode subscribers during post, so handlers
                            // of this widget event run before the new type is stored. Handlers of
                            // the sort-type event posted after setSortType see the new value,
                            // including this fragment's onEvent(String), which reloads.
                            EventBus.getDefault().post("EVENT_KEY_IMPORTANT_DAY_HOME_WIDGET_UPDATE");
                            ImportantDayDataUtil.setSortType(type);
                            EventBus.getDefault().post("EVENT_KEY_IMPORTANT_DAY_UPDATE_SORT_TYPE");
                            // The home screen widget is refreshed after the new sort type is
                            // stored.
                            AppWidgetUtils.refreshAppWidgetImportantDay();
                        } else {
                            // Shows the server's message when the call completes but reports
                            // failure.
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a fragment that is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void updateSkin(Drawable skinDrawable, boolean isWhiteTheme) {
        // Skin changes are applied only while the fragment is attached to an activity. The adapter
        // and timeline are null-checked because they exist only after setUpView.
        if (getLifecycleActivity() != null) {
            if (isWhiteTheme) {
                setTitleBarWhiteTheme();
            } else {
                setTitleBarBlackTheme();
            }

            if (mAdapter != null){
                mAdapter.setTheme(isWhiteTheme);
            }
            if (pageIndexView != null){
                pageIndexView.setTheme(isWhiteTheme);
            }
            // Text colour follows the theme: the tint colour for white, the dark colour otherwise.
            noDataView.setTextColor(isWhiteTheme ? getResources().getColor(R.color.tint_common_text_color) : getResources().getColor(R.color.dark_common_text_color));

        }
    }

    @Override
    protected String getAppId() {
        return "55";
    }

    /**
     * Update events reload only when their data map has KEY_IMPORTANT_DAY_TYPE whose string form
     * is "12". Skin-update events always reload.
     */
    @Subscribe
    public void onEvent(EventActionBean eventBus) {
        if (eventBus != null) {
            if ("EVENT_KEY_IMPORTANT_DAY_UPDATE".equals(eventBus.getAction_key())) {
                Object dayType;
                if (eventBus.getAction_data() != null) {
                    dayType = eventBus.getAction_data().get("KEY_IMPORTANT_DAY_TYPE");
                    if (dayType != null) {
                        String dayTypeStr = dayType.toString();
                        if ("12".equals(dayTypeStr)) {
                            requestMemorialInfo();
                        }
                    }
                }
            }else if ("EVENT_KEY_IMPORTANT_DAY_SKIN_UPDATE".equals(eventBus.getAction_key())){
                requestMemorialInfo();
            }
        }
    }

    /**
     * Handles plain string events, including the sort-type event this fragment posts after a
     * successful updateSortType, so the album is fetched again in the new order.
     */
    @Subscribe
    public void onEvent(String action){
        if ("EVENT_KEY_IMPORTANT_DAY_UPDATE_SORT_TYPE".equals(action)){
            requestMemorialInfo();
        }
    }
}
