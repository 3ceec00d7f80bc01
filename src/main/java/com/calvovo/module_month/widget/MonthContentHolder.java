/*
 * Binds one day cell of a month calendar grid from a MonthlyBaseHolderBean: the day number, an
 * optional lunar line, a rest/work badge, a holiday tint, a birthday icon, a menstrual-cycle dot
 * and up to eight schedule labels. initViewData looks up the views, resets them through
 * restoreItemStyle, runs each style setter in turn, then settles the today, clicked and selected
 * look and finally sizes the day-number view. Schedule models are flattened into scheduleEntities
 * and laid out by setTodoItemStyle, which fills the eight TextViews through setTitle. The month of
 * nowDateTime, fixed at construction, decides which cells are dimmed as belonging to a
 * neighbouring month.
 */
package com.calvovo.module_month.widget;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.dros.nativepackage.entity.AppletEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.mestruation.MensesDay;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DrawableUtils;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.TextViewAppearanceUtil;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.lib_skinsupport.content.res.DynamicSkinTag;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.lib_skinsupport.utils.SkinPreference;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_month.bean.MonthlyBaseHolderBean;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.widget.calendarview.core.LunarCalendar;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.necer.ncalendar.model.Lunar;
import com.necer.ncalendar.model.festival.BirthdayBean;
import com.necer.ncalendar.model.festival.HolidayBean;
import com.necer.ncalendar.model.festival.RestdayBean;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class MonthContentHolder extends MonthlyBaseHolder {
    private TextView tvSolar;
    private TextView tvLunar;
    private TextView tvRest;
    private TextView tvSche_1;

    private TextView tvSche_2;

    private TextView tvSche_3;

    private TextView tvSche_4;

    private TextView tvSche_5;

    private TextView tvSche_6;

    private TextView tvSche_7;

    private TextView tvSche_8;
    private ImageView tvPoint;
    private ImageView tvBirthday;
    private BgRelativeLayout rlContainor;

    /**
     * Reused on every bind; setScheduleModelStyle clears it before refilling it, so labels from a
     * previous day are not carried over.
     */
    private List<ScheduleEntity> scheduleEntities = new ArrayList<>();
    /**
     * The eight schedule TextViews in display order; setTodoItemStyle addresses them by index 0 to
     * 7 and restoreItemStyle hides each of them.
     */
    private List<TextView> items = new ArrayList<>();
    private MonthCalendarItemClickListener listener;
    /**
     * Reference for the displayed month: any cell whose solar date falls in another month gets
     * grey #80000000 text.
     */
    private DateTime nowDateTime;
    /**
     * Last bound bean; getDateTime reads its solar date, so it is null until initViewData has run.
     */
    private MonthlyBaseHolderBean cacheBean;

    public MonthContentHolder(ViewGroup parent, DateTime useDateTime, MonthCalendarItemClickListener listener) {
        super(parent, R.layout.layout_monthly_content);
        this.listener = listener;
        this.nowDateTime = useDateTime;
        // Initialised here so that later binds can call LunarCalendar.getLunarText in
        // setCalendarItemStyle.
        LunarCalendar.init(parent.getContext());
    }

    @Override
    public void initViewData(MonthlyBaseHolderBean bean) {
        this.cacheBean = bean;
        tvSolar = itemView.findViewById(R.id.tv_solar);
        tvLunar = itemView.findViewById(R.id.tv_lunar);
        tvRest = itemView.findViewById(R.id.tv_restday);
        tvSche_1 = itemView.findViewById(R.id.tv_schedule_1);
        tvSche_2 = itemView.findViewById(R.id.tv_schedule_2);
        tvSche_3 = itemView.findViewById(R.id.tv_schedule_3);
        tvSche_4 = itemView.findViewById(R.id.tv_schedule_4);
        tvSche_5 = itemView.findViewById(R.id.tv_schedule_5);
        tvSche_6 = itemView.findViewById(R.id.tv_schedule_6);
        tvSche_7 = itemView.findViewById(R.id.tv_schedule_7);
        tvSche_8 = itemView.findViewById(R.id.tv_schedule_8);
        tvPoint = itemView.findViewById(R.id.tv_point);
        tvBirthday = itemView.findViewById(R.id.tv_birthday);
        rlContainor = itemView.findViewById(R.id.rl_containor);
        // isSelect comes from the base holder and tells the container whether to draw its selected
        // state.
        rlContainor.setSelect(isSelect);
        items.add(tvSche_1);
        items.add(tvSche_2);
        items.add(tvSche_3);
        items.add(tvSche_4);
        items.add(tvSche_5);
        items.add(tvSche_6);
        items.add(tvSche_7);
        items.add(tvSche_8);
        // The lunar line is shown only when LanguageUtils.isChina() is true; otherwise it is
        // removed from layout with GONE.
        if (LanguageUtils.isChina()) {
            tvLunar.setVisibility(View.VISIBLE);
        } else {
            tvLunar.setVisibility(View.GONE);
        }
        UIAdapter.setAdapterViewMinHeight(rlContainor, 23);

        // The reset must run before the setters, because a recycled holder still shows the
        // previous day's badge, birthday icon and schedule labels, and the setters below only turn
        // views on.
        restoreItemStyle();
        setCalendarItemStyle(bean.solar, bean.lunar);
        setRestdayItemStyle(bean.restday);
        setHolidayItemStyle(bean.holiday);

        setBirthdayItemStyle(bean.birthday);
        setAuntItemStyle(bean.solar, bean.mensesDay);
        setScheduleModelStyle(bean.scheduleModels);
        // A tap on the cell reports the bean position with null extras and false, without pointing
        // at any single schedule.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onItemClick(itemView, bean.position, null, null, false);
            }
        });

        // Compares only year, month and day, so the time of day in clickDateTime does not matter.
        // A clicked cell gets a transparent container, while an unclicked one gets the white
        // background with the dynamic skin; in both cases an isSelect cell keeps its own
        // background.
        if (clickDateTime != null
                && clickDateTime.getYear() == bean.solar.getYear()
                && clickDateTime.getMonthOfYear() == bean.solar.getMonthOfYear()
                && clickDateTime.getDayOfMonth() == bean.solar.getDayOfMonth()) {
            if (Utils.isDatetimeToday(bean.solar.withTimeAtStartOfDay())) {
                tvSolar.setText(BaseApplication.getStr(R.string.planPage_now));
                tvSolar.setBackgroundResource(R.drawable.shape_blue_fill_360);
                tvSolar.setTextColor(Color.WHITE);
            } else {
                tvSolar.setBackgroundResource(R.color.transparent);
            }
            if (!isSelect) {
                rlContainor.setBackgroundResource(R.color.transparent);
            }
        } else {
            // An unclicked today cell gets the blue "now" badge only when today also lies in the
            // displayed month.
            if (Utils.isDatetimeToday(bean.solar.withTimeAtStartOfDay()) && Utils.isEqualsMonth(bean.solar, nowDateTime)) {
                tvSolar.setText(BaseApplication.getStr(R.string.planPage_now));
                tvSolar.setBackgroundResource(R.drawable.shape_blue_fill_360);
                tvSolar.setTextColor(Color.WHITE);
            } else {
                tvSolar.setTextColor(Color.BLACK);
                tvSolar.setBackgroundResource(R.color.transparent);
            }
            if (!isSelect) {

                rlContainor.setBackgroundResource(R.drawable.bg_month_item_white_bg);
                dynamicSkin(rlContainor);
            }
        }
        // Runs after the setters, so a holiday tint on a neighbouring-month cell is dimmed again
        // here.
        if (!Utils.isEqualsMonth(bean.solar, nowDateTime)) {
            tvSolar.setTextColor(Color.parseColor("#80000000"));
            tvLunar.setTextColor(Color.parseColor("#80000000"));
        }

        // This check comes last and overrides the steps above: a today cell ends as white "now"
        // text on the blue shape even if it was just dimmed as out of month, and every other day
        // ends with a transparent day-number background.
        DateTime time = DateTime.now();
        if (time.getYear() == bean.solar.getYear()
                && time.getMonthOfYear() == bean.solar.getMonthOfYear()
                && time.getDayOfMonth() == bean.solar.getDayOfMonth()) {
            tvSolar.setText(BaseApplication.getStr(R.string.planPage_now));
            tvSolar.setBackgroundResource(R.drawable.shape_blue_fill_360);
            tvSolar.setTextColor(Color.WHITE);
        } else {
            tvSolar.setBackgroundResource(R.color.transparent);
        }

        // The side is 20 dp scaled by the skin's dynamic text ratio, and the height copies the
        // width. For example, if dip2px gives 60 px and the ratio is 1.2, the view becomes 72 by
        // 72 px.
        float scale = SkinPreference.getInstance().getDynamicTextRatio("");
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) tvSolar.getLayoutParams();
        params1.width = (int) (DpPxConvertUtil.dip2px(BaseApplication.getInstance().getApplicationContext(), 20.0f) * scale);
        params1.height = params1.width;
        tvSolar.setLayoutParams(params1);

    }

    /**
     * tvPoint is not reset here, because setAuntItemStyle hides it first on every bind.
     */
    private void restoreItemStyle() {
        tvSolar.setTextColor(Color.BLACK);
        tvLunar.setTextColor(Color.parseColor("#80000000"));
        tvRest.setVisibility(View.GONE);
        tvBirthday.setVisibility(View.GONE);
        for (View itemView : items) {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Cells inside nowDateTime's month get black numbers, others grey. The lunar text is computed
     * again from the solar year, month and day, and the day number is printed without padding,
     * e.g. 7 becomes "7".
     */
    private void setCalendarItemStyle(DateTime solar, Lunar lunar) {
        if (Utils.isEqualsMonth(solar, nowDateTime)) {
            tvSolar.setTextColor(Color.BLACK);
            tvLunar.setTextColor(Color.parseColor("#80000000"));
        } else {
            tvSolar.setTextColor(Color.parseColor("#80000000"));
            tvLunar.setTextColor(Color.parseColor("#80000000"));
        }
        tvSolar.setText(String.format("%d", solar.getDayOfMonth()));
        String lunarText = LunarCalendar.getLunarText(solar.getYear(), solar.getMonthOfYear(), solar.getDayOfMonth());
        tvLunar.setText(lunarText);
    }


    /**
     * Type "0" shows the rest label in blue and type "1" the work label in orange; any other type
     * makes the badge visible but sets no text or color. A null restday leaves the badge hidden by
     * restoreItemStyle.
     */
    private void setRestdayItemStyle(RestdayBean restday) {
        if (restday == null) {
            return;
        }
        tvRest.setVisibility(View.VISIBLE);
        if ("0".equals(restday.getType())) {
            tvRest.setText(TimeStrUtils.getString(R.string.schedule_rest));
            tvRest.setTextColor(Color.parseColor("#FF4BA2F3"));
        } else if ("1".equals(restday.getType())) {
            tvRest.setText(TimeStrUtils.getString(R.string.schedule_work));
            tvRest.setTextColor(Color.parseColor("#FFFA6400"));
        }
    }

    /**
     * A holiday only recolors the lunar line with the skin's theme operation color.
     */
    private void setHolidayItemStyle(HolidayBean holidayBean) {
        if (holidayBean == null) {
            return;
        }
        tvLunar.setTextColor(SkinCompatResources.getColor(rlContainor.getContext(), R.color.qc_theme_operation_color));
    }

    private void setBirthdayItemStyle(BirthdayBean birthday) {
        if (birthday == null) {
            tvBirthday.setVisibility(View.GONE);
        } else {
            tvBirthday.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dot is hidden first, then dayType picks its drawable. For "egg", an eggType of "egg_day"
     * shows the 10 dp ovulation icon and any other eggType shows a 5 dp shape. "safe", "aunt" and
     * "aunt_vo" each show their own 5 dp shape. Any other dayType, or a null mensesDay, leaves the
     * dot hidden.
     */
    private void setAuntItemStyle(DateTime useDateTime, MensesDay mensesDay) {
        if (mensesDay == null) {
            tvPoint.setVisibility(View.GONE);
        } else {
            tvPoint.setVisibility(View.GONE);

            if ("egg".equals(mensesDay.getDayType())) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvPoint.getLayoutParams();
                if ("egg_day".equals(mensesDay.getEggType())) {
                    tvPoint.setImageResource(R.drawable.slq_icon_orange_ovulation);
                    tvPoint.setVisibility(View.VISIBLE);
                    params.width = DpPxConvertUtil.dip2px(BaseApplication.getInstance().getApplicationContext(), 10);
                    params.height = DpPxConvertUtil.dip2px(BaseApplication.getInstance().getApplicationContext(), 10);
                    tvPoint.setLayoutParams(params);
                } else {
                    tvPoint.setImageResource(R.drawable.shape_corner_5dp_menses4);
                    tvPoint.setVisibility(View.VISIBLE);
                    params.width = DpPxConvertUtil.dip2px(BaseApplication.getInstance().getApplicationContext(), 5);
                    params.height = DpPxConvertUtil.dip2px(BaseApplication.getInstance().getApplicationContext(), 5);
                    tvPoint.setLayoutParams(params);
                }
            } else if ("safe".equals(mensesDay.getDayType())) {
                tvPoint.setImageResource(R.drawable.shape_corner_5dp_menses3);
                tvPoint.setVisibility(View.VISIBLE);

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvPoint.getLayoutParams();

                params.width = DpPxConvertUtil.dip2px(BaseApplication.getInstance().getApplicationContext(), 5);
                params.height = DpPxConvertUtil.dip2px(BaseApplication.getInstance().getApplicationContext(), 5);
                tvPoint.setLayoutParams(params);


            } else if ("aunt".equals(mensesDay.getDayType())) {
                tvPoint.setImageResource(R.drawable.shape_corner_5dp_menses1);
                tvPoint.setVisibility(View.VISIBLE);

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvPoint.getLayoutParams();

                params.width = DpPxConvertUtil.dip2px(BaseApplication.getInstance().getApplicationContext(), 5);
                params.height = DpPxConvertUtil.dip2px(BaseApplication.getInstance().getApplicationContext(), 5);
                tvPoint.setLayoutParams(params);

            } else if ("aunt_vo".equals(mensesDay.getDayType())) {
                tvPoint.setImageResource(R.drawable.shape_corner_5dp_menses2);
                tvPoint.setVisibility(View.VISIBLE);

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvPoint.getLayoutParams();

                params.width = DpPxConvertUtil.dip2px(BaseApplication.getInstance().getApplicationContext(), 5);
                params.height = DpPxConvertUtil.dip2px(BaseApplication.getInstance().getApplicationContext(), 5);
                tvPoint.setLayoutParams(params);

            }
        }
    }

    /**
     * Size 0 means "show the entity's title" rather than an overflow count.
     */
    private void setTitle(TextView itemView, ScheduleEntity entity) {
        setTitle(itemView, entity, 0);
    }

    /**
     * A nonzero size replaces the title with a count, e.g. size 12 gives "12+"; otherwise the view
     * title is used, falling back to the short title when it is empty. The text color is always
     * set to white at the end, whatever the background.
     */
    private void setTitle(TextView itemView, ScheduleEntity entity, int size) {
        itemView.setVisibility(View.VISIBLE);
        if (size != 0) {
            itemView.setText(String.format("%d+", size));
        } else {
            if (!TextUtils.isEmpty(ScheduleEntityUtils.getViewTitle(entity)))
                itemView.setText(ScheduleEntityUtils.getViewTitle(entity));
            else
                itemView.setText(entity.getShorttitle());
        }


        if (!TextUtils.isEmpty(entity.getFromId())) {
            ClassifyList.ListBean listBean = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(entity.getTodoclassifyid()));
            if (listBean != null && listBean.getExtParams() != null && listBean.getExtParams().getColor() != null) {
                int finishColor = Color.parseColor(listBean.getExtParams().getColor().getCompleteColor());
                int unfinishColor = Color.parseColor(listBean.getExtParams().getColor().getDefaultColor());
                if (entity instanceof AppletEntity) {
                    AppletEntity appletEntity = (AppletEntity) entity;
                    if (appletEntity.getColor() != null) {
                        // finished items use the applet color at half alpha
                        finishColor = (Color.parseColor(appletEntity.getColor())) & 0x80FFFFFF;
                        unfinishColor = Color.parseColor(appletEntity.getColor());
                    }
                }

                // A finished item is left-aligned with the finish icon and a strike-through that
                // depends on the user preference. setCompoundDrawables draws using the drawable's
                // bounds, so the bounds are set to the intrinsic size first; otherwise the icon
                // would have zero size.
                if (entity.getFinishstate() == 1) {
                    itemView.setBackground(
                            DrawableUtils.getRoundedGraudalDrawable(
                                    DpPxConvertUtil.dip2px(itemView.getContext(), 3),
                                    finishColor,
                                    finishColor));
                    itemView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    Drawable drawable = itemView.getContext().getDrawable(R.drawable.icon_month_view_finish);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    itemView.setCompoundDrawables(drawable, null, null, null);
                    TextViewAppearanceUtil.textViewDeleteLine(itemView, UserInfoPref.getInstance().getIsScheduleDeleteLineEnable());
                } else {
                    // An unfinished item is centred, with no icon and no strike-through, which
                    // undoes any finished styling left on a reused view.
                    itemView.setBackground(
                            DrawableUtils.getRoundedGraudalDrawable(
                                    DpPxConvertUtil.dip2px(itemView.getContext(), 3),
                                    unfinishColor,
                                    unfinishColor));

                    itemView.setGravity(Gravity.CENTER);
                    itemView.setCompoundDrawables(null, null, null, null);
                    TextViewAppearanceUtil.textViewDeleteLine(itemView, false);
                }
            }
        } else {
            // Entities without a fromId get a flat background color chosen by classify id, plus
            // the same centred, icon-free, unstruck styling.
            itemView.setBackgroundColor(ScheduleUtils.getColorById(entity.getTodoclassifyid()));
            itemView.setGravity(Gravity.CENTER);
            itemView.setCompoundDrawables(null, null, null, null);
            TextViewAppearanceUtil.textViewDeleteLine(itemView, false);
        }

        itemView.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.white));
    }

    /**
     * A null or empty list returns early, which leaves all eight labels hidden by
     * restoreItemStyle. The list is copied before iterating, and each model adds its default
     * entity.
     */
    private void setScheduleModelStyle(List<ScheduleModel> scheduleModels) {
        if (scheduleModels == null || scheduleModels.size() == 0) {
            return;
        }
        List<ScheduleModel> copyList = new ArrayList<>(scheduleModels);
        scheduleEntities.clear();
        if (scheduleModels != null && scheduleModels.size() > 0) {
            for (ScheduleModel model : copyList) {
                scheduleEntities.add(model.getDefaultEntity());
            }
        }
        setTodoItemStyle(scheduleEntities);
    }

    private void setTodoItemStyle(List<ScheduleEntity> todoList) {
        if (todoList == null || todoList.size() == 0) {
            return;
        }
        // With more than eight entities, slots 1 to 7 show the first seven titles and slot 8 shows
        // the total count; e.g. 11 entities give slot 8 the text "11+", styled with the eighth
        // entity's colors.
        if (todoList.size() > 8) {

            try {
                setTitle(tvSche_1, todoList.get(0));
                setTitle(tvSche_2, todoList.get(1));
                setTitle(tvSche_3, todoList.get(2));
                setTitle(tvSche_4, todoList.get(3));
                setTitle(tvSche_5, todoList.get(4));
                setTitle(tvSche_6, todoList.get(5));
                setTitle(tvSche_7, todoList.get(6));
                setTitle(tvSche_8, todoList.get(7), todoList.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With eight or fewer entities, each one fills its slot in order and the remaining
            // slots are hidden. For example, 3 entities fill slots 1 to 3 and hide slots 4 to 8.
            try {

                for (int i = 0; i < todoList.size(); i++) {
                    ScheduleEntity item = todoList.get(i);
                    setTitle(items.get(i), item);
                }

                for (int i = todoList.size(); i < 8; i++) {
                    items.get(i).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onViewRecycled(MonthlyBaseHolder holder) {

    }

    /**
     * Stores a DynamicSkinTag on the view under dynamic_skin_id, then asks SkinDynamicUtil to
     * apply it, so the white cell background follows the dynamic skin. It is only called for cells
     * that are neither clicked nor selected.
     */
    private void dynamicSkin(View view) {
        DynamicSkinTag tag = new DynamicSkinTag();
        tag.alphaScale = 1;
        tag.appletId = "9998";
        tag.skinDynamicType = 3;
        tag.alphaType = Integer.parseInt("9995");
        view.setTag(com.calvovo.lib_skinsupport.R.id.dynamic_skin_id, tag);
        SkinDynamicUtil.applyDynamicSkin(view);
    }

    /**
     * Returns the solar date of the last bound bean, or null before the first bind.
     */
    public DateTime getDateTime() {
        if (cacheBean != null) {
            return cacheBean.solar;
        } else {
            return null;
        }
    }
}
