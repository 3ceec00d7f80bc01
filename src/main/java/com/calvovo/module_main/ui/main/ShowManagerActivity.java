/*
 * Lets the user choose which applets appear in a day, week or month view, sorted into a shown list
 * and a hidden list. On start it reads the view type from an intent extra, fetches the applet tree
 * from the server and splits the top-level beans by their state flag between two adapters. Taps in
 * either list flip state flags on the same bean objects held in allMyApplicationItemBeans, then
 * call setData to split them again. Leaving the screen, through the title back view or the back
 * key, sends only the sub-item states to the server. On success it stores them, finishes, posts a
 * refresh event and updates the matching app widget.
 */
package com.calvovo.module_main.ui.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.AppwidgetRefreshImpl;
import com.calvovo.lib_qccommon.manager.AppWidgetUpdateManager;
import com.calvovo.lib_qccommon.model.AppLetList;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.MyApplicationItemBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.widget.dialog.ModifyConfirmDialog;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_main.R;
import com.calvovo.module_main.net.MainAPIService;
import com.calvovo.ui.util.ViewUtil;
import com.calvovo.widget.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/main/week_manager")
public class ShowManagerActivity extends BaseTitleActivity {
    /**
     * Pixel width that the Chinese-locale sub-chips share, four to a row: the screen width minus
     * 90dp minus the measured width of a title string at 12sp. For example, on a 1080px screen at
     * density 3 with a 120px title, this is 1080 - 270 - 120 = 690, so each chip is 172px wide.
     */
    private int subParentLayoutWidth;
    /**
     * Holds "DAY", "WEEK" or "MONTH" and is sent with both requests. It stays null when the intent
     * extra matches none of the three cases.
     */
    private String mViewType;
    /**
     * Built on the first showDialog call and reused on later calls.
     */
    private ModifyConfirmDialog modifyConfirmDialog;
    private TextView mQcTvTitle;
    private ShowManagerAdapter showManagerAdapter;
    private ShowManagerAdapter hideManagerAdapter;
    /**
     * The full list from the server, feeding both setData and loadFastAppSave. The adapters
     * receive these same bean objects, so toggles in the rows change this list directly.
     */
    private List<MyApplicationItemBean> allMyApplicationItemBeans;
    private TextView mQcTvShowTitle;
    private TextView mQcTvHideTitle;

    @Override
    protected int generateLayout() {
        return R.layout.activity_show_application_management;
    }


    @Override
    protected void setUpViews() {
        mTitle.setText(getResources().getString(R.string.planPage_appDisplay));
        mQcTvTitle = (TextView) findViewById(R.id.qc_tv_title);
        RecyclerView qcRvShow = (RecyclerView) findViewById(R.id.qc_rv_show);
        RecyclerView qcRvHide = (RecyclerView) findViewById(R.id.qc_rv_hide);
        mQcTvShowTitle = (TextView) findViewById(R.id.qc_tv_show_title);
        mQcTvHideTitle = (TextView) findViewById(R.id.qc_tv_hide_title);

        qcRvShow.setLayoutManager(new LinearLayoutManager(context));
        qcRvHide.setLayoutManager(new LinearLayoutManager(context));
        // The boolean picks the behaviour: true gives the shown list, false gives the hidden list,
        // with different icons and toggle rules.
        showManagerAdapter = new ShowManagerAdapter(this, true);
        showManagerAdapter.bindToRecyclerView(qcRvShow);
        hideManagerAdapter = new ShowManagerAdapter(this, false);
        hideManagerAdapter.bindToRecyclerView(qcRvHide);
        // A throwaway Paint sized at 12sp, used only to measure the title string's pixel width for
        // subParentLayoutWidth.
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        subParentLayoutWidth = (int) (
                AppUtil.getScreenWidth(context) - DpPxConvertUtil.dip2px(context, 90)-paint.measureText(getResources().getString(R.string.user_daily_loading_setting_activity_title)));
    }

    @Override
    protected void setUpDatas() {

        // A missing extra defaults to 112 and so to "DAY". An unknown value leaves mViewType null
        // and the description text unchanged.
        switch (getIntent().getIntExtra("KEY_SHOW_MANAGER_TYPE", 112)) {
            case 112:
                mViewType = "DAY";
                mQcTvTitle.setText(getResources().getString(R.string.planPage_myDay_appDisplay_describe));
                break;
            case 113:
                mViewType = "WEEK";
                mQcTvTitle.setText(getResources().getString(R.string.planPage_myWeek_appDisplay_describe));
                break;
            case 114:
                mViewType = "MONTH";
                mQcTvTitle.setText(getResources().getString(R.string.planPage_myMonth_appDisplay_describe));
                break;
            default:
                break;
        }
        // Runs after the switch because the request needs mViewType.
        loadFastAppList();
    }

    @Override
    protected void setListenner() {
        // Both the title back view and the back key go through the save path instead of finishing
        // directly. The screen closes only when the list is empty or the save succeeds.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFastAppSave();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // super is not called, so the back key closes the activity only through loadFastAppSave.
        loadFastAppSave();
    }

    private void loadFastAppList() {
        Map map = new HashMap();
        // The request body is this map serialised to JSON, carrying a fixed dataVersion value and
        // the view type.
        map.put("dataVersion", "SGX_V19");
        map.put("viewType", mViewType);
        HttpUtils.createRetrofit(context, MainAPIService.API.class)
                .viewDisplay(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>>>() {


                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>> queryLabelFilterResultEntity) {
                        // Both callbacks hide the loading dialog before handling the result.
                        hideLoadingDialog();
                        if (queryLabelFilterResultEntity.isSuccessful()) {
                            // Replaces the whole list with the server rows, then setData
                            // redistributes them between the two adapters.
                            allMyApplicationItemBeans = queryLabelFilterResultEntity.getData().getRows();
                            setData();
                        } else {
                            ToastUtils.show(queryLabelFilterResultEntity.getMsg());
                        }
                    }

                });
    }

    /**
     * Splits the top-level beans by isState into two new lists. For example, states true, false,
     * true put the first and third into the shown list and the second into the hidden list. For a
     * null or empty list, both adapters are cleared and the section titles keep their current
     * visibility.
     */
    private void setData() {
        if (allMyApplicationItemBeans == null || allMyApplicationItemBeans.isEmpty()) {
            showManagerAdapter.setNewData(null);
            hideManagerAdapter.setNewData(null);
        } else {
            List<MyApplicationItemBean> show = new ArrayList<>();
            List<MyApplicationItemBean> hide = new ArrayList<>();
            for (MyApplicationItemBean itemBean : allMyApplicationItemBeans) {
                if (itemBean.isState()) show.add(itemBean);
                else hide.add(itemBean);
            }

            // An empty group clears its adapter and hides its section title, so no empty heading
            // is left on screen.
            if (show.isEmpty()) {
                mQcTvShowTitle.setVisibility(View.GONE);
                showManagerAdapter.setNewData(null);
            } else {
                mQcTvShowTitle.setVisibility(View.VISIBLE);
                showManagerAdapter.setNewData(show);
            }

            if (hide.isEmpty()) {
                mQcTvHideTitle.setVisibility(View.GONE);
                hideManagerAdapter.setNewData(null);
            } else {
                mQcTvHideTitle.setVisibility(View.VISIBLE);
                hideManagerAdapter.setNewData(hide);
            }
        }
    }

    private void loadFastAppSave() {
        // With nothing loaded, there is nothing to send, so the activity closes without a request.
        if (allMyApplicationItemBeans == null || allMyApplicationItemBeans.isEmpty()) {
            finish();
            return;
        }
        showLoadingDialog();
        final List<AppLetList> appletList = new ArrayList<>();
        // Only sub-items become payload entries; the top-level bean's own state is not sent. A
        // parent with subs a1 (on) and a2 (off) yields two entries, and a parent with a null sub
        // list yields none.
        for (MyApplicationItemBean bean : allMyApplicationItemBeans) {
            if (bean.getSubViewList() == null) continue;
            for (MyApplicationItemBean itemBean : bean.getSubViewList()) {
                AppLetList appLetList = new AppLetList();
                appLetList.setAppletId(itemBean.getAppletId());
                appLetList.setState(itemBean.isState());
                appletList.add(appLetList);
            }
        }
        Map map = new HashMap();
        map.put("appletList", appletList);
        map.put("viewType", mViewType);
        // Unlike the load call, this one passes the base URL explicitly.
        HttpUtils.createRetrofit(context, MainAPIService.API.baseUrl, MainAPIService.API.class)
                .modifySwitch(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult aBoolean) {
                        hideLoadingDialog();
                        if (aBoolean.isSuccessful()) {
                            // The flattened list is stored in preferences only after a successful
                            // save.
                            UserInfoPref.getInstance().putWeekMonthAppletList(GsonUtils.getInstance().toJson(appletList));
                            // On success, in order: finish, broadcast the filter refresh string,
                            // hand the same list to the widget manager, then refresh only the
                            // widget for this view type. "WEEK" refreshes neither widget here.
                            context.finish();
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_FILTER");
                            AppWidgetUpdateManager.saveAppLetList(mViewType, appletList);
                            if ("DAY".equals(mViewType)) {
                                // ARouter resolves the path to a provider instance, which is cast
                                // to the refresh interface and called at once.
                                AppwidgetRefreshImpl service = (AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation();
                                service.refresh();
                            } else if ("MONTH".equalsIgnoreCase(mViewType)) {
                                AppWidgetUtils.refreshAppWidgetMothCalendar();
                            }
                        } else {
                            ToastUtils.show(aBoolean.getMsg());
                        }
                    }

                });
    }


    /**
     * Confirmation dialog with three outcomes: onSaved dismisses it and runs the normal save,
     * notSave finishes without saving, and onCancel only dismisses it.
     */
    private void showDialog() {
        if (modifyConfirmDialog == null) {
            modifyConfirmDialog = new ModifyConfirmDialog.ModifyConfirmBuilder(context).setMenuItemOnClickListener(new ModifyConfirmDialog.MenuItemOnClickListener() {
                @Override
                public void onSaved() {
                    modifyConfirmDialog.dismiss();
                    loadFastAppSave();
                }

                @Override
                public void notSave() {
                    context.finish();
                }

                @Override
                public void onCancel() {
                    modifyConfirmDialog.dismiss();
                }
            }).createDialog();
        }
        modifyConfirmDialog.show();
    }

    /**
     * Row adapter shared by both lists, with isShow selecting the rules. It holds the activity
     * through a WeakReference to reach setData and subParentLayoutWidth, and calls get() without a
     * null check.
     */
    private static class ShowManagerAdapter extends BaseQuickAdapter<MyApplicationItemBean, BaseViewHolder> {
        WeakReference<ShowManagerActivity> reference;
        boolean isShow;

        public ShowManagerAdapter(ShowManagerActivity activity, boolean isShow) {
            super(R.layout.item_show_manager_app);
            reference = new WeakReference<>(activity);
            this.isShow = isShow;
        }

        @Override
        protected void convert(BaseViewHolder helper, final MyApplicationItemBean item) {
            final ImageView imgOperation = helper.getView(R.id.qc_img_op);
            TextView qcTvTitle = helper.getView(R.id.qc_tv_title);
            final ImageView imgIsHasSub = helper.getView(R.id.qc_img_arrow);
            final ImageView qcImgPreview = helper.getView(R.id.qc_img_preview);
            final View qcLlSub = helper.getView(R.id.qc_ll_sub);
            final ViewGroup qcLlSubItem = helper.getView(R.id.qc_ll_sub_item);
            final View qcLlTitle = helper.getView(R.id.qc_ll_title);

            // Recycled rows may still carry a collapsed state, so each bind starts expanded.
            imgIsHasSub.setSelected(false);

            qcImgPreview.setTag(R.id.qc_img_preview, item);
            GlideImageUtil.loadImageFromIntenetTarget(ImageUtils.getImageUrl(item.getPreviewImg()), new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                    if (qcImgPreview.getTag(R.id.qc_img_preview) != item) return;
                    Bitmap bitmap = BitmapUtil.convertDrawable2Bitmap(resource);
                    qcImgPreview.setImageBitmap(bitmap);
                    // Sizes the preview from a target width (the screen width minus 66dp) and the
                    // bitmap's own width and height.
                    ViewUtil.widthFixed(qcImgPreview, AppUtil.getScreenWidth(mContext) - DpPxConvertUtil.dip2px(mContext, 66), bitmap.getWidth(), bitmap.getHeight());

                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });


            // In the shown list, when it holds one item or fewer, the icon switches to a different
            // drawable and the click handler below ignores taps, so the shown list is never
            // emptied. In the hidden list, the icon follows the item's own state.
            if (isShow) {
                if (getData().size() <= 1) {
                    imgOperation.setImageResource(R.drawable.gj_common_icon_app_manage_red_grray);
                } else {
                    imgOperation.setImageResource(R.drawable.gj_common_icon_app_manage_del);
                }
            } else {
                imgOperation.setImageResource(item.isState() ? R.drawable.gj_common_icon_app_manage_del
                        : R.drawable.gj_common_icon_app_manage_add);
            }
            qcTvTitle.setText(item.getAppletName());
            List<MyApplicationItemBean> subViewList = item.getSubViewList();
            // A null or single-entry sub list hides the chip area and arrow. An empty, non-null
            // list still takes the else branch and shows an empty area.
            if (subViewList == null || subViewList.size() == 1) {
                qcLlSub.setVisibility(View.GONE);
                imgIsHasSub.setVisibility(View.GONE);
            } else {
                // Clears chips left over from the item this recycled row showed before.
                qcLlSubItem.removeAllViews();
                qcLlSub.setVisibility(View.VISIBLE);
                imgIsHasSub.setVisibility(View.VISIBLE);
                imgIsHasSub.setImageResource(R.drawable.common_btn_pulldown_black);

                for (final MyApplicationItemBean myApplicationItemBean : subViewList) {
                    final View subView = LayoutInflater.from(mContext).inflate(R.layout.item_app_sub, null);
                    // In the Chinese locale each chip gets a fixed quarter of subParentLayoutWidth
                    // and a 32dp height. Otherwise it is added with the container's default layout
                    // params.
                    if (LanguageUtils.isChina()) {
                        LinearLayout.LayoutParams subLlParams = new LinearLayout.LayoutParams(
                                reference.get().subParentLayoutWidth / 4, DpPxConvertUtil.dip2px(mContext, 32)
                        );
                        subLlParams.gravity = Gravity.CENTER_VERTICAL;
                        qcLlSubItem.addView(subView, subLlParams);
                    } else qcLlSubItem.addView(subView);
                    final TextView qcTvSub = (TextView) subView.findViewById(R.id.qc_tv_sub);
                    qcTvSub.setText(myApplicationItemBean.getAppletName());
                    qcTvSub.setBackgroundResource(myApplicationItemBean.isState() ? R.drawable.shape_ff2899fb_16 : R.drawable.shape_radius_16_stroke_29000000_05);
                    qcTvSub.setTextColor(myApplicationItemBean.isState() ? Color.WHITE : Color.parseColor("#FF232323"));
                    qcTvSub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps arriving too soon after the previous one are ignored.
                            if(!PreventFastClickUtil.isNotFastClick()){
                                return;
                            }
                            // The chip is flipped first; the checks below may undo the flip or
                            // move the parent to the other list.
                            myApplicationItemBean.setState(!myApplicationItemBean.isState());

                            if (item.getSubViewList().size() > 1) {
                                if (isShow) {
                                    // In the shown list, switching off the last active chip would
                                    // leave the parent with every sub off. If this is the only
                                    // shown parent, the flip is undone and the method returns
                                    // before restyling. Otherwise the parent is hidden and both
                                    // lists are rebuilt, so with two shown parents this row moves
                                    // to the hidden list.
                                    if (!myApplicationItemBean.isState()) {
                                        if (isAllSubHide(item)) {

                                            if (getData().size() <= 1) {
                                                myApplicationItemBean.setState(!myApplicationItemBean.isState());
                                                return;
                                            } else {
                                                item.setState(!item.isState());
                                                reference.get().setData();
                                            }
                                        }
                                    }
                                } else {
                                    // In the hidden list, switching any chip on flips the parent's
                                    // state and rebuilds the lists, moving the parent into the
                                    // shown list.
                                    if (myApplicationItemBean.isState()) {
                                        item.setState(!item.isState());
                                        reference.get().setData();
                                    }
                                }
                            }


                            // Restyles this chip from the final state, after any revert or move
                            // above.
                            qcTvSub.setBackgroundResource(myApplicationItemBean.isState() ? R.drawable.shape_ff2899fb_16 : R.drawable.shape_radius_16_stroke_29000000_05);
                            qcTvSub.setTextColor(myApplicationItemBean.isState() ? Color.WHITE : Color.parseColor("#FF232323"));
                        }
                    });
                }
            }
            qcLlTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!PreventFastClickUtil.isNotFastClick()){
                        return;
                    }
                    // The arrow's selected flag means collapsed: selected shows the pull-up icon
                    // and hides the chips. The flag is reset on each bind, so a rebound row always
                    // starts expanded.
                    imgIsHasSub.setSelected(!imgIsHasSub.isSelected());
                    imgIsHasSub.setImageResource(imgIsHasSub.isSelected() ? R.drawable.common_btn_pullup_black : R.drawable.common_btn_pulldown_black);
                    qcLlSub.setVisibility(imgIsHasSub.isSelected() ? View.GONE : View.VISIBLE);
                }
            });

            imgOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!PreventFastClickUtil.isNotFastClick()){
                        return;
                    }
                    // Blocks removing the last entry from the shown list; the same rule decides
                    // the greyed icon above.
                    if (isShow && getData().size() <= 1) {
                        return;
                    }
                    // Flips the parent and rebuilds both lists, then sets every sub to !isShow. A
                    // parent moved out of the shown list gets all subs off; one moved in from the
                    // hidden list gets all subs on.
                    item.setState(!item.isState());
                    reference.get().setData();
                    if (item.getSubViewList() != null) {
                        for (MyApplicationItemBean itemBean : item.getSubViewList()) {
                            itemBean.setState(!isShow);
                        }
                    }
                }
            });
        }

        /**
         * True only when the item has two or more subs and none is on. A null item, a null sub
         * list or a single sub returns false.
         */
        private boolean isAllSubHide(MyApplicationItemBean item) {
            if(item == null )return false;
            if(item.getSubViewList() == null || item.getSubViewList().size() <= 1 )return false;
            for (MyApplicationItemBean subItem : item.getSubViewList()) {
                if (subItem.isState()) return false;
            }
            return true;
        }
    }

}
