/*
 * Shows the user's birthdays scattered over a freely scrollable canvas, grouped under relationship
 * category labels. setUpView registers for EventBus events, styles the title bar and scrolls the
 * canvas sideways. setUpData starts getAllBirthdayData, whose success path calls
 * onLoadBirthdayAllDataSuccess; that method clears the views placed on the previous load and
 * positions one item view per birthday from coordinate string arrays. onEvent repeats the load
 * when an update event arrives. The menu and sort dialogs send a new sort type to the server
 * through updateSortType and then refresh the home widget.
 */
package com.calvovo.module_importantday.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.AppletsMainInterface;
import com.calvovo.lib_qccommon.impl.HomeDrawerViewImpl;
import com.calvovo.lib_qccommon.impl.ImportantDayLogicInterf;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.Lunar;
import com.calvovo.lib_qccommon.model.SingleOrMultiSelectTypeBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.LunarCalendarUtils;
import com.calvovo.lib_qccommon.widget.highlight.AlignType;
import com.calvovo.lib_qccommon.widget.highlight.CurrentGuide;
import com.calvovo.lib_qccommon.widget.singleselect.SingleOrMultiSelectTypeDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.bean.BirthdayAllDataBean;
import com.calvovo.module_importantday.bean.BirthdayWithTypeBean;
import com.calvovo.module_importantday.bean.ImportantDayBirthdayBean;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.module_importantday.util.ImportantDayDataUtil;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDialogMenuBean;
import com.calvovo.ui.dialog.bean.IDialogMenuItemBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.everydirectionscrollview.EveryDirectionScrollView;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class BirthdayUniverseFragment extends BaseTitleFragment {
    private EveryDirectionScrollView mQcEdsBirthday;

    /**
     * Holds every birthday item view added to the scroll view, so clearBirthdayView can remove
     * exactly those before a reload; the category label containers come from the layout and are
     * never put in it.
     */
    private List<View> mCacheViews;
    /**
     * Created on the first showBirthdayMenu call and reused afterwards, so its listener is
     * attached only once.
     */
    private IDialogObjectApi mBirthdayMenu;
    /**
     * Created on the first showSelectSortTypeDialog call and reused, like the menu above.
     */
    private SingleOrMultiSelectTypeDialog mSingleOrMultiSelectTypeDialog;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_birthday_universe;
    }

    @Override
    protected void setUpView(View rootView) {
        // Paired with the unregister in onDestroy; while registered, the onEvent method below
        // receives EventActionBean posts.
        EventBus.getDefault().register(this);
        title.setBackground(null);
        // The title background is cleared and its top padding is set to the status bar height, so
        // the title text sits below the status bar.
        title.setPadding(0, QCStatusBarHelper.getStatusbarHeight(context), 0, 0);
        mTitle.setText(BaseApplication.getStr(R.string.importantDay_birthday));
        mTitle.setTextColor(Color.WHITE);
        mQcEdsBirthday = (EveryDirectionScrollView) rootView.findViewById(R.id.qc_eds_birthday);
        // Deferring the scroll by 16 ms gives the scroll view about one frame to lay out before it
        // is moved.
        mQcEdsBirthday.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only x moves: 275 dp in pixels, for example 825 px at density 3.0, while y stays
                // 0.
                mQcEdsBirthday.scrollTo((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 275, getResources().getDisplayMetrics()), 0);
            }
        },16);

        // When the hosting context is an AppletsMainInterface, the back button is hidden.
        if (context instanceof AppletsMainInterface) {
            back.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // The cache is created before the request starts, so addBirthdayItemView always has a list
        // to append to.
        mCacheViews = new ArrayList<>();
        getAllBirthdayData();

        // The guide shows only while the preference flag is set; the dismiss listener clears the
        // flag, so the guide keeps appearing on each visit until it has been dismissed once.
        if(UserInfoPref.getInstance().getNeedImportantDayGuide()){
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The 500 ms delay can outlast the view, so the runnable stops if the menu
                    // icon is gone.
                    if (leftMenuIv == null){
                        return;
                    }
                    CurrentGuide currentGuide = new CurrentGuide.Builder()
                            .addOvalHighLightView(leftMenuIv)
                            .addBottomImage(R.drawable.vitaldate_img_guide_01, AlignType.START)
                            .addIKnowButton()
                            .customIKnowBtn(true)
                            .customIKnowBtnLayoutId(R.layout.layout_mask_i_know).create();
                    currentGuide.setOnDismissListener(new CurrentGuide.OnDismissListener() {
                        @Override
                        public void dismiss() {
                            UserInfoPref.getInstance().putNeedImportantDayGuide(false);
                        }
                    });
                    currentGuide.show(getLifecycleActivity());
                }
            },500);
        }
    }

    @Override
    protected void setListenner() {
        leftMenuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer opens only when the parent fragment implements DrawerController;
                // under any other parent the click does nothing.
                if(getParentFragment() instanceof HomeDrawerViewImpl.DrawerController) {
                    ((HomeDrawerViewImpl.DrawerController) getParentFragment()).openLeft();
                }
            }
        });
    }

    private void getAllBirthdayData() {
        // The loading dialog is hidden in both onError and onNext, but only while the fragment
        // still has a view.
        showLoadingDialog();
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .getEarthData()
                .subscribe(new BaseSubscriber<BaseResult<BirthdayAllDataBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // getView() returns null once the view is destroyed, so no UI work is done
                        // for a late response.
                        if (getView() != null) {
                            hideLoadingDialog();
                            ToastUtils.show(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResult<BirthdayAllDataBean> stringBaseResult) {
                        if (getView() == null) {
                            return;
                        }
                        hideLoadingDialog();
                        // An unsuccessful result or null data leaves the current canvas unchanged
                        // and shows no message.
                        if (stringBaseResult.isSuccessful() && stringBaseResult.getData() != null) {
                            onLoadBirthdayAllDataSuccess(stringBaseResult.getData());
                        }
                    }
                });
    }

    /**
     * Clears the old items, then handles the categories in this order: two, attention, three,
     * four, five, one. Each category that is present gets its label resized and its entries placed
     * using its own coordinate array. A missing category hides its label container. Attention has
     * no label container and is the only call made with isImportant true.
     */
    private void onLoadBirthdayAllDataSuccess(BirthdayAllDataBean birthdayAllDataBean) {
        clearBirthdayView();
        BirthdayWithTypeBean two = birthdayAllDataBean.two;
        if(two != null){
            resizeView((ViewGroup) findViewById(R.id.qc_fl_two),(TextView)findViewById(R.id.qc_v_two),two.name,two.id);
            addBirthdayItemView(two, context.getResources().getStringArray(R.array.love_location),false);
        }else{
            findViewById(R.id.qc_fl_two).setVisibility(View.GONE);
        }

        // No null check is needed here because addBirthdayItemView returns at once on a null
        // category.
        addBirthdayItemView(birthdayAllDataBean.attention,context.getResources().getStringArray(R.array.important_location),true);

        BirthdayWithTypeBean three = birthdayAllDataBean.three;
        if(three != null){
            resizeView((ViewGroup) findViewById(R.id.qc_fl_three),(TextView)findViewById(R.id.qc_v_three),three.name,three.id);
            addBirthdayItemView(three,context.getResources().getStringArray(R.array.friendship_location),false);
        }else{
            findViewById(R.id.qc_fl_three).setVisibility(View.GONE);
        }

        BirthdayWithTypeBean four = birthdayAllDataBean.four;
        if(four != null){
            resizeView((ViewGroup) findViewById(R.id.qc_fl_four),(TextView)findViewById(R.id.qc_v_four),four.name,four.id);
            addBirthdayItemView(four,context.getResources().getStringArray(R.array.study_location),false);
        }else{
            findViewById(R.id.qc_fl_four).setVisibility(View.GONE);
        }

        BirthdayWithTypeBean five = birthdayAllDataBean.five;
        if(five != null){
            resizeView((ViewGroup) findViewById(R.id.qc_fl_five),(TextView)findViewById(R.id.qc_v_five),five.name,five.id);
            addBirthdayItemView(five,context.getResources().getStringArray(R.array.career_location),false);
        }else{
            findViewById(R.id.qc_fl_five).setVisibility(View.GONE);
        }

        BirthdayWithTypeBean one = birthdayAllDataBean.one;
        if (one != null){
            resizeView((ViewGroup) findViewById(R.id.qc_fl_one),(TextView)findViewById(R.id.qc_v_one),one.name,one.id);
            addBirthdayItemView(one,context.getResources().getStringArray(R.array.family_location),false);
        }else{
            findViewById(R.id.qc_fl_one).setVisibility(View.GONE);
        }
    }

    /**
     * Removes only the cached item views, never the layout's own children, then empties the cache
     * so the views are not removed twice.
     */
    private void clearBirthdayView(){
        if(mCacheViews != null && mCacheViews.size() > 0){
            for(View view:mCacheViews){
                if(view != null){
                    mQcEdsBirthday.removeView(view);
                }
            }
            mCacheViews.clear();
        }
    }

    /**
     * Writes the category name and puts its id in the label's tag. The container width is the
     * measured text width plus 30 dp, with a floor of 52 dp. At density 2, text 60 px wide gives
     * max(60+60, 104) = 120 px; text 30 px wide gives max(90, 104) = 104 px.
     */
    private void resizeView(ViewGroup parent, TextView title, String name,String id){
        title.setText(name);
        title.setTag(id);
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        float width = title.getPaint().measureText(name);
        layoutParams.width = Math.max((int) (width + DpPxConvertUtil.dip2px(context,30)),DpPxConvertUtil.dip2px(context,52));
        parent.setLayoutParams(layoutParams);
        parent.setVisibility(View.VISIBLE);
    }

    /**
     * Makes one item view per entry, positioned from locations[index], a "left,top" pair in dp.
     * Entries beyond the length of the locations array are skipped, so the array length caps how
     * many birthdays a category shows. Each pair must parse as integers, or Integer.valueOf throws
     * NumberFormatException.
     */
    private void addBirthdayItemView(BirthdayWithTypeBean birthdayBeanWithType,String[] locations,boolean isImportant){
        if(birthdayBeanWithType == null){
            return;
        }
        List<ImportantDayBirthdayBean> data = birthdayBeanWithType.list;
        if(data != null && data.size() > 0){
            for(int index = 0;index < data.size();index ++){
                if(index >= locations.length){
                    continue;
                }
                String[] location = locations[index].split(",");
                final ImportantDayBirthdayBean importantDayBirthdayBean = data.get(index);
                // Inflated with no parent, so the 110 x 44 dp layout params below must be set
                // explicitly before addView.
                View birthdayItemView = LayoutInflater.from(context).inflate(R.layout.layout_important_bir_item,null);
                // The tag keeps the whole birthday bean on its view.
                birthdayItemView.setTag(importantDayBirthdayBean);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DpPxConvertUtil.dip2px(context,110),DpPxConvertUtil.dip2px(context,44));
                int leftDp = Integer.valueOf(location[0]);
                int topDp = Integer.valueOf(location[1]);
                // Each margin is converted from dp to pixels; "40,120" at density 3.0 gives
                // leftMargin 120 px and topMargin 360 px on the canvas.
                layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDp, getResources().getDisplayMetrics());
                layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topDp, getResources().getDisplayMetrics());
                birthdayItemView.setLayoutParams(layoutParams);
                mQcEdsBirthday.addView(birthdayItemView);
                // Caching the view here lets the next reload remove it.
                mCacheViews.add(birthdayItemView);

                TextView tv_name = birthdayItemView.findViewById(R.id.qc_tv_name);
                TextView tv_date = birthdayItemView.findViewById(R.id.qc_tv_date);
                ImageView iv_logo = birthdayItemView.findViewById(R.id.qc_img_bir_logo);
                TextView tv_bir_mark_name = birthdayItemView.findViewById(R.id.qc_tv_bir_name);

                tv_name.setText(importantDayBirthdayBean.name);
                // A year of -1 marks a birthday stored without a year, so only month and day are
                // shown. The lunar branch here always passes false for the leap flag.
                if(importantDayBirthdayBean.year == -1){
                    if(importantDayBirthdayBean.isLunar){
                        String lunar_month = LunarCalendarUtils.getLunarMonthShowStr(importantDayBirthdayBean.month,false);
                        String labelMonth = getResources().getString(R.string.editRepetition_personalized_month);
                        String lunar_day = LunarCalendarUtils.getLunarDayByNum(importantDayBirthdayBean.day);
                        tv_date.setText(lunar_month + labelMonth + lunar_day);
                    }else{
                        // A solar date without a year is shown as month and day, each passed
                        // through DateUtils.getZeroInt and joined by a slash.
                        tv_date.setText(DateUtils.getZeroInt(importantDayBirthdayBean.month) + "/" + DateUtils.getZeroInt(importantDayBirthdayBean.day));
                    }
                }else{
                    if(importantDayBirthdayBean.isLunar){
                        // The Lunar object only carries the values, which are read straight back.
                        // It passes the leap-month flag on, so leap months are labelled here,
                        // unlike the yearless branch above.
                        Lunar lunar = new Lunar();
                        lunar.lunarYear = importantDayBirthdayBean.year;
                        lunar.lunarMonth = importantDayBirthdayBean.month;
                        lunar.lunarDay = importantDayBirthdayBean.day;
                        lunar.isLeap = importantDayBirthdayBean.isLeapMonth;

                        String lunar_month = LunarCalendarUtils.getLunarMonthShowStr(lunar.lunarMonth, lunar.isLeap);
                        String labelMonth = getResources().getString(R.string.editRepetition_personalized_month);
                        String lunar_day = LunarCalendarUtils.getLunarDayByNum(lunar.lunarDay);
                        tv_date.setText(lunar_month + labelMonth + lunar_day);
                    }else{
                        // Joda formats the date as MM/dd, so 2000-3-7 becomes "03/07". The day
                        // must exist in that year and month, for example no Feb 29 in a non-leap
                        // year, or the DateTime constructor throws.
                        tv_date.setText(new DateTime(importantDayBirthdayBean.year, importantDayBirthdayBean.month, importantDayBirthdayBean.day, 0, 0).toString("MM/dd"));
                    }
                }

                // With no photo, the name is drawn over the logo, and the relationship colour
                // image is loaded behind it if there is one. With a photo, the name is hidden and
                // the photo is loaded. Both URLs are built by prefixing the OSS file path from the
                // system config.
                if(TextUtils.isEmpty(importantDayBirthdayBean.img)){
                    tv_bir_mark_name.setVisibility(View.VISIBLE);
                    tv_bir_mark_name.setText(importantDayBirthdayBean.name);

                    if(!TextUtils.isEmpty(importantDayBirthdayBean.birthdayRelationshipColorUrl)){
                        GlideImageUtil.loadImageFromIntenetCircle(Constant.systemConfig.getOssFilePath() + importantDayBirthdayBean.birthdayRelationshipColorUrl, iv_logo);
                    }
                }else{
                    tv_bir_mark_name.setVisibility(View.GONE);
                    GlideImageUtil.loadImageFromIntenetCircle(Constant.systemConfig.getOssFilePath() + importantDayBirthdayBean.img, iv_logo);
                }

                // Opens the detail route with app_id "4", the same type value that onEvent and the
                // list-view preference use, and passes the birthday's id as event_id.
                birthdayItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance()
                                .build("/importantday/detail")
                                .withString("app_id", "4")
                                .withString("event_id", importantDayBirthdayBean.id)
                                .navigation();
                    }
                });
            }
        }
    }

    /**
     * Reloads on an important-day update whose KEY_IMPORTANT_DAY_TYPE is "4", or on any skin
     * update. The first key is matched case-sensitively and the second ignores case.
     */
    @Subscribe
    public void onEvent(EventActionBean event) {
        if(event == null){
            return;
        }
        if("EVENT_KEY_IMPORTANT_DAY_UPDATE".equals(event.getAction_key())){
            if(event.getAction_data() != null){
                Object day_type = event.getAction_data().get("KEY_IMPORTANT_DAY_TYPE");
                // Comparing through toString lets both an Integer 4 and a String "4" in the map
                // trigger the reload.
                if(day_type != null && "4".equals(day_type.toString())){
                    getAllBirthdayData();
                }
            }
        }else if("EVENT_KEY_IMPORTANT_DAY_SKIN_UPDATE".equalsIgnoreCase(event.getAction_key())){
            getAllBirthdayData();
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        // Unregistering here stops events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /*******************************************列表视图排序**********************************************/

    private void showBirthdayMenu(){
        // Item "1" stores the negated switch state as the list-view flag and asks an
        // ImportantDayLogicInterf parent to revert for type "4". Any other item dismisses the menu
        // and opens the sort dialog.
        if(mBirthdayMenu == null){
            mBirthdayMenu = (IDialogObjectApi) DialogFactory.obtainDialog(context,DialogType.LIT_PG_MENU_LIST);
            mBirthdayMenu.onSetListener(new IDefaultListener<IDialogMenuBean>() {
                @Override
                public void onConfirmClick(IDialogMenuBean iDialogMenuBean) {
                    if("1".equals(iDialogMenuBean.getId())){
                        UserInfoPref.getInstance().putIsImportantDayListViewByAppId("4",!iDialogMenuBean.isSelected());
                        if(getParentFragment() instanceof ImportantDayLogicInterf){
                            ((ImportantDayLogicInterf)getParentFragment()).revert("4");
                        }
                    }else{
                        mBirthdayMenu.onDismiss();
                        showSelectSortTypeDialog();
                    }
                }

                @Override
                public void onCancelClick() {
                    mBirthdayMenu.onDismiss();
                }
            });
        }
        // The list is rebuilt on every show, so the switch state reflects the current preference.
        IListBean iListBean = new IListBean();
        List<IDialogMenuItemBean> list = new ArrayList<>();
        list.add(new IDialogMenuItemBean("0",getResources().getString(R.string.importantDay_sort),R.drawable.vitaldate_icon_sort));
        // The map-mode switch is checked when the stored list-view flag is false, which is why the
        // listener writes the negated selection back.
        list.add(new IDialogMenuItemBean("1",getResources().getString(R.string.impday_map_mode),R.drawable.vitaldate_icon_earth,"STYLE_SWITCH",!UserInfoPref.getInstance().getIsImportantDayListViewByAppId("4")));
        iListBean.setListData(list);
        iListBean.setObjectData(getResources().getString(R.string.importantDay_cancel));
        mBirthdayMenu.onShow(iListBean);
    }

    private void showSelectSortTypeDialog(){
        if (mSingleOrMultiSelectTypeDialog == null){
            mSingleOrMultiSelectTypeDialog = new SingleOrMultiSelectTypeDialog(context);
            mSingleOrMultiSelectTypeDialog.setOnConfirmClickListener(new SingleOrMultiSelectTypeDialog.OnConfirmClickListener() {
                @Override
                public void onSingleSelect(Dialog dialog, SingleOrMultiSelectTypeBean data, int position) {
                    if(data == null){
                        return;
                    }
                    // Picking the current sort type just closes the dialog. Any other choice goes
                    // to the server, and the dialog stays open until that call succeeds.
                    if(data.id.equals(ImportantDayDataUtil.getSortType())){
                        dialog.dismiss();
                    }else{
                        updateSortType(data.id);
                    }
                }

                @Override
                public void onMultiSelect(Dialog dialog, List<SingleOrMultiSelectTypeBean> datas) {

                }
            });
        }
        // Two options, each marked selected when its id equals the stored sort type.
        List<SingleOrMultiSelectTypeBean>  list = new ArrayList<>(2);
        list.add(new SingleOrMultiSelectTypeBean("countdown",getResources().getString(R.string.impday_sott_by_countdown),"countdown".equals(ImportantDayDataUtil.getSortType())));
        list.add(new SingleOrMultiSelectTypeBean("created",getResources().getString(R.string.importantDay_creationTime),"created".equals(ImportantDayDataUtil.getSortType())));
        mSingleOrMultiSelectTypeDialog.onShow(list);
    }

    /**
     * Sends {"sortType": value} as a JSON body. On success it dismisses the dialog, posts a
     * widget-update event, stores the type locally and refreshes the widget. On failure it shows
     * the server's message.
     */
    private void updateSortType(final String sortType){
        showLoadingDialog();
        Map<String, Object> param = new HashMap(1);
        param.put("sortType", sortType);
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .updateSortType(GsonUtils.createJsonRequestBody(param))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Unlike getAllBirthdayData, these callbacks do not check getView() before
                        // touching the UI.
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult stringBaseResult) {
                        hideLoadingDialog();
                        if (stringBaseResult.isSuccessful()) {
                            if(mSingleOrMultiSelectTypeDialog != null){
                                mSingleOrMultiSelectTypeDialog.dismiss();
                            }
                            // This posts a plain String event, so only subscribers taking a String
                            // receive it; this fragment's onEvent, which takes EventActionBean,
                            // does not.
                            EventBus.getDefault().post("EVENT_KEY_IMPORTANT_DAY_HOME_WIDGET_UPDATE");
                            ImportantDayDataUtil.setSortType(sortType);
                            AppWidgetUtils.refreshAppWidgetImportantDay();
                        } else {
                            ToastUtils.show(stringBaseResult.getMsg());
                        }
                    }
                });
    }

}
