/*
 * Binds each time-helper notice into one of nine list-row layouts, chosen by the notice's item
 * type. convert switches on that type to fill the row's views. All but two branches format the
 * push time through setUpTime; the weather and daily rows format it themselves. Image views and
 * backgrounds are loaded through GlideImageUtil, and most paths are prefixed with
 * Constant.systemConfig.getOssFilePath(). Schedule rows are built by helper methods that rebuild a
 * LinearLayout of title rows. The new schedule row has an edit mode: its flag is stored on the
 * notice itself, and a click flips the flag and calls notifyItemChanged so the row is bound again
 * in the other mode.
 */
package com.calvovo.module_user.ui.news;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_user.R;
import com.calvovo.widget.toast.ToastUtils;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Multi-type adapter: BaseMultiItemQuickAdapter picks the layout registered for the value each
 * TimeHelperNotice returns from getItemType, then calls convert with a holder for that layout.
 */
public class MineNoticeAdapter extends BaseMultiItemQuickAdapter<TimeHelperNotice, BaseViewHolder> {
    /**
     * Item type values passed to addItemType; each must match what TimeHelperNotice.getItemType
     * returns for the row to get the intended layout.
     */
    public static final int TYPE_ITEM1 = 0;
    public static final int TYPE_ITEM2 = 1;
    public static final int TYPE_ITEM3 = 2;
    public static final int TYPE_ITEM4 = 3;
    public static final int TYPE_ITEM5 = 4;
    public static final int TYPE_ITEM6 = 5;
    public static final int TYPE_ITEM7 = 6;
    public static final int TYPE_ITEM8 = 7;
    public static final int TYPE_ITEM9 = 8;

    /**
     * Registers a layout per item type. TYPE_ITEM6 and TYPE_ITEM8 share the system notice layout
     * but are bound differently in convert.
     */
    public MineNoticeAdapter(List<TimeHelperNotice> data) {
        super(data);

        addItemType(TYPE_ITEM1, R.layout.item_time_helper_team);
        addItemType(TYPE_ITEM2, R.layout.item_time_helper_daily_monitor);
        addItemType(TYPE_ITEM3, R.layout.item_time_helper_schedule);
        addItemType(TYPE_ITEM4, R.layout.item_time_helper_weather);
        addItemType(TYPE_ITEM5, R.layout.item_time_helper_festival);
        addItemType(TYPE_ITEM6, R.layout.item_time_helper_system_notice);
        addItemType(TYPE_ITEM7, R.layout.item_everyday);
        addItemType(TYPE_ITEM8, R.layout.item_time_helper_system_notice);
        addItemType(TYPE_ITEM9, R.layout.item_time_helper_schedule_new);
    }

    /**
     * Called on every bind of a possibly recycled holder, so each branch sets the visibility and
     * text of every view it changes, or stale values from an earlier notice would remain.
     */
    @Override
    protected void convert(BaseViewHolder helper, TimeHelperNotice item) {

        switch (item.getItemType()) {
            case TYPE_ITEM1: {//团队
                ImageView imageView = helper.getView(R.id.image_pic);
                TextView tvTime = helper.getView(R.id.tv_time);
                ImageView image_icon = helper.getView(R.id.image_icon);
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvContent = helper.getView(R.id.tv_content);
                TextView tv_mainTitle = helper.getView(R.id.tv_mainTitle);
                // Sizes the picture to the screen width minus 40dp and keeps a 654:254 aspect. For
                // example, a 1080px screen and 120px for 40dp give a width of 960 and a height of
                // 960*254/654 = 372 after integer division.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                lp.width = AppUtil.getScreenSize(mContext)[0] - DpPxConvertUtil.dip2px(mContext, 40);
                lp.height = lp.width * 254 / 654;
                imageView.setLayoutParams(lp);

                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.getTypeIcon(), image_icon);
                tv_mainTitle.setText(item.getTypeName());

                setUpTime(item.getPushTime(), tvTime);
                GlideImageUtil.loadImageFromIntenet(item.getMsgImg(), imageView);
                tvTitle.setText(item.getTitle());
                // TextUtils.isEmpty is true for null or "", so rows without content collapse the
                // content view instead of showing an empty line.
                if (!TextUtils.isEmpty(item.getContent())) {
                    tvContent.setText(item.getContent());
                    tvContent.setVisibility(View.VISIBLE);
                } else {
                    tvContent.setVisibility(View.GONE);
                }
                break;
            }
            case TYPE_ITEM2: {
                TextView tvTime = helper.getView(R.id.tv_time);
                ImageView image_icon = helper.getView(R.id.image_icon);
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvContent = helper.getView(R.id.tv_content);
                FrameLayout ffLayout = helper.getView(R.id.ff_layout);

                setUpTime(item.getPushTime(), tvTime);
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.getTypeIcon(), image_icon);
                tvTitle.setText(item.getTitle());
                tvContent.setText(item.getContent());

                break;
            }
            case TYPE_ITEM3: {
                initScheduleItem(helper, item);
                break;
            }
            case TYPE_ITEM4: {//天气
                TextView tvTime = helper.getView(R.id.tv_time);
                ImageView image_icon = helper.getView(R.id.image_icon);
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvMainTitle = helper.getView(R.id.tv_MainTitle);
                ImageView image_weather = helper.getView(R.id.image_weather);//天气背景
                TextView tvWeatherNotice = helper.getView(R.id.tv_wearther_notice);
                TextView tvNotice = helper.getView(R.id.tv_notice);

                // Unlike setUpTime, this always shows only hour and minute with no today or year
                // check, and nothing catches a parse failure here. The hour is not zero padded, so
                // a 9 o'clock push starts with "9:".
                Date date = DateUtils.paresDate("" + item.getPushTime(), "yyyyMMddHHmmss");
                DateTime dataTime = new DateTime(date);
                tvTime.setText(dataTime.getHourOfDay() + ":" + DateUtils.getZeroInt(dataTime.getMinuteOfHour()));
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.getTypeIcon(), image_icon);
                tvMainTitle.setText(item.getTypeName());
                tvNotice.setText(item.getContent());
                tvTitle.setText(item.getTitle());
                // The background image path is built the same way as the icon path, prefixed with
                // the OSS file path.
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.getBgImg(), image_weather);
                break;

            }
            case TYPE_ITEM5: {
                TextView tvTime = helper.getView(R.id.tv_time);
                ImageView image_icon = helper.getView(R.id.image_icon);
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvNotice = helper.getView(R.id.tv_notice);
                TextView tv_mainTitle = helper.getView(R.id.tv_MainTitle);

                setUpTime(item.getPushTime(), tvTime);
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.getTypeIcon(), image_icon);
                tv_mainTitle.setText(item.getTypeName());
                tvTitle.setText(item.getTitle());
                tvNotice.setText(item.getContent());
                break;
            }
            // System notice row: the background box is resized to the screen, the text block is
            // shifted right when there is no picture, and the background image is loaded
            // asynchronously.
            case TYPE_ITEM6: {//系统通知
                ImageView image_icon = helper.getView(R.id.image_icon);
                TextView tv_mainTitle = helper.getView(R.id.tv_MainTitle);
                TextView tvTime = helper.getView(R.id.tv_time);
                LinearLayout ll_notice_bg = helper.getView(R.id.ll_notice_bg);
                LinearLayout ll_text = helper.getView(R.id.ll_text);
                ImageView im_notice_image = helper.getView(R.id.im_notice_image);
                TextView tv_notice = helper.getView(R.id.tv_notice);
                TextView tvTitle = helper.getView(R.id.tv_title);

                setUpTime(item.getPushTime(), tvTime);

                // Background width is the screen width minus 50dp, and its height keeps a 328:95
                // ratio. For example, a width of 930 gives 930*95/328 = 269.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_notice_bg.getLayoutParams();
                lp.width = AppUtil.getScreenSize(mContext)[0] - DpPxConvertUtil.dip2px(mContext, 50);
                lp.height = lp.width * 95 / 328;
                ll_notice_bg.setLayoutParams(lp);

                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.getTypeIcon(), image_icon);
                if (TextUtils.isEmpty(item.getMsgImg())) {
                    im_notice_image.setVisibility(View.GONE);
                    LinearLayout.LayoutParams lp_ll_text = (LinearLayout.LayoutParams) ll_text.getLayoutParams();
                    // The layout's own left margin is saved once in a tag keyed by R.id.ll_text,
                    // before the first override. A recycled holder can then restore it when it
                    // later binds a notice that has a picture.
                    if (ll_text.getTag(R.id.ll_text) == null) {
                        ll_text.setTag(R.id.ll_text, lp_ll_text.leftMargin);
                    }
                    // With no picture, the text starts at 148/328 of the background width. For a
                    // width of 930 that is 930*148/328 = 419px.
                    lp_ll_text.leftMargin = lp.width * 148 / 328;
                    ll_text.setLayoutParams(lp_ll_text);

                } else {
                    im_notice_image.setVisibility(View.VISIBLE);
                    // The margin is restored only if it was saved earlier. A holder that never
                    // bound a picture-less notice still has its original margin.
                    if (ll_text.getTag(R.id.ll_text) != null) {
                        LinearLayout.LayoutParams lp_ll_text = (LinearLayout.LayoutParams) ll_text.getLayoutParams();
                        lp_ll_text.leftMargin = (Integer) ll_text.getTag(R.id.ll_text);
                        ll_text.setLayoutParams(lp_ll_text);
                    }
                    GlideImageUtil.loadImageFromIntenet(item.getMsgImg(), im_notice_image);
                }
                tv_mainTitle.setText(item.getTypeName());

                tvTitle.setText(item.getTitle());
                tv_notice.setVisibility(TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
                tv_notice.setText(item.getContent());
                // The background arrives later through a CustomTarget and is applied to
                // ll_notice_bg only when onResourceReady fires. onLoadCleared does nothing, so the
                // row keeps whatever background it had until then.
                GlideImageUtil.loadImageFromIntenetTarget(Constant.systemConfig.getOssFilePath() + item.getBgImg(), new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ll_notice_bg.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
                break;
            }
            // Daily row: shows only month and day. Everything after the date parse sits in the
            // try, so a bad push time prints the stack trace and skips both image loads for this
            // bind.
            case TYPE_ITEM7: {
                helper.setText(R.id.tv_MainTitle, item.getTypeName());
                helper.setText(R.id.tv_content, item.getContent());
                try {
                    Date date = DateUtils.paresDate("" + item.getPushTime(), "yyyyMMddHHmmss");
                    DateTime dateTime = new DateTime(date);
                    helper.setText(R.id.tv_time, dateTime.toString("MM/dd"));
                    ImageView image = helper.getView(R.id.iv_content);
                    ImageView image_icon = helper.getView(R.id.image_icon);
                    GlideImageUtil.loadImageToDefaultGary(Constant.systemConfig.getOssFilePath() + item.getBgImg(), image);
                    GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.getTypeIcon(), image_icon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Same layout as TYPE_ITEM6, but with no resizing or margin handling, and with fixed
            // colours for the title and notice text. The picture view is hidden when the notice
            // has no picture URL.
            case TYPE_ITEM8: {//系统通知
                ImageView image_icon = helper.getView(R.id.image_icon);
                TextView tv_mainTitle = helper.getView(R.id.tv_MainTitle);
                TextView tvTime = helper.getView(R.id.tv_time);
                LinearLayout ll_noticeg = helper.getView(R.id.ll_notice_bg);
                ImageView im_notice_image = helper.getView(R.id.im_notice_image);
                TextView tv_notice = helper.getView(R.id.tv_notice);
                TextView tvTitle = helper.getView(R.id.tv_title);

                setUpTime(item.getPushTime(), tvTime);

                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.getTypeIcon(), image_icon);
                // The picture URL is used as given, with no OSS prefix, unlike the icon and
                // background paths.
                if (!TextUtils.isEmpty(item.getMsgImg())) {
                    GlideImageUtil.loadImageFromIntenet(item.getMsgImg(), im_notice_image);
                    im_notice_image.setVisibility(View.VISIBLE);
                } else {
                    im_notice_image.setVisibility(View.GONE);
                }
                tv_mainTitle.setText(item.getTypeName());
                tvTitle.setText(item.getTitle());
                tv_notice.setText(item.getContent());
                tvTitle.setTextColor(Color.parseColor("#FF162F69"));
                tv_notice.setTextColor(Color.parseColor("#FF6F8DD3"));
                GlideImageUtil.loadImageFromIntenetTarget(Constant.systemConfig.getOssFilePath() + item.getBgImg(), new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ll_noticeg.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
                break;
            }
            case TYPE_ITEM9: {
                //新版日程通知
                initScheduleItemNew(helper, item);
                break;
            }
        }

        // Unread dot: getView returns null when the bound layout has no such view, so the null
        // check lets every type share this step. The dot is shown when isTop() is true and made
        // INVISIBLE otherwise, which keeps its space in the layout.
        View view = helper.getView(R.id.unread_red_circle);
        if (item.isTop() || view == null) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Old schedule row: shows the notice title plus up to three entry titles from getJson(), using
     * four fixed text views.
     */
    private void initScheduleItem(final BaseViewHolder helper, final TimeHelperNotice item) {

        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView image_icon = helper.getView(R.id.image_icon);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvNum = helper.getView(R.id.ll_finished_num);
        TextView tvMainTitle = helper.getView(R.id.tv_MainTitle);
        TextView tvTitle1 = helper.getView(R.id.tv_title1);
        TextView tvTitle2 = helper.getView(R.id.tv_title2);
        TextView tvTitle3 = helper.getView(R.id.tv_title3);
        TextView tvTitle4 = helper.getView(R.id.tv_title4);
        setUpTime(item.getPushTime(), tvTime);
        GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.getTypeIcon(), image_icon);
        tvMainTitle.setText(item.getTypeName());
        tvTitle.setText(item.getTitle());
        final List<TodoNotice> list = item.getJson();

        // A null or empty list hides all four entry views. Each size branch sets all four
        // visibilities, because the holder may carry state from a longer list.
        if (list == null || list.size() == 0) {
            tvTitle1.setVisibility(View.GONE);
            tvTitle2.setVisibility(View.GONE);
            tvTitle3.setVisibility(View.GONE);
            tvTitle4.setVisibility(View.GONE);
        } else if (list.size() == 1) {
            tvTitle1.setVisibility(View.VISIBLE);
            tvTitle2.setVisibility(View.GONE);
            tvTitle3.setVisibility(View.GONE);
            tvTitle4.setVisibility(View.GONE);
            tvTitle1.setText(list.get(0).getTitle());
        } else if (list.size() == 2) {
            tvTitle1.setVisibility(View.VISIBLE);
            tvTitle2.setVisibility(View.VISIBLE);
            tvTitle3.setVisibility(View.GONE);
            tvTitle4.setVisibility(View.GONE);
            tvTitle1.setText(list.get(0).getTitle());
            tvTitle2.setText(list.get(1).getTitle());
        } else if (list.size() == 3) {
            tvTitle1.setVisibility(View.VISIBLE);
            tvTitle2.setVisibility(View.VISIBLE);
            tvTitle3.setVisibility(View.VISIBLE);
            tvTitle4.setVisibility(View.GONE);
            tvTitle1.setText(list.get(0).getTitle());
            tvTitle2.setText(list.get(1).getTitle());
            tvTitle3.setText(list.get(2).getTitle());
        } else if (list.size() > 3) {
            tvTitle1.setVisibility(View.VISIBLE);
            tvTitle2.setVisibility(View.VISIBLE);
            tvTitle3.setVisibility(View.VISIBLE);
            tvTitle4.setVisibility(View.VISIBLE);
            tvTitle1.setText(list.get(0).getTitle());
            tvTitle2.setText(list.get(1).getTitle());
            tvTitle3.setText(list.get(2).getTitle());
        }

    }

    /**
     * New schedule row. The edit buttons start hidden. With entries, the row is drawn in edit or
     * read-only mode according to the notice's isShowScheuleEdit flag. Because the flag lives on
     * the notice, the mode survives rebinding and scrolling.
     */
    private void initScheduleItemNew(final BaseViewHolder helper, final TimeHelperNotice item) {
        helper.setGone(R.id.ll_edit_button, false);
        final LinearLayout llList = helper.getView(R.id.ll_list);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvMainTitle = helper.getView(R.id.tv_MainTitle);
        setUpTime(item.getPushTime(), tvTime);
        tvMainTitle.setText(item.getTypeName());
        tvTitle.setText(item.getTitle());
        final List<TodoNotice> list = item.getJson();
        // setGone(id, true) makes a view VISIBLE and false makes it GONE. An empty list shows only
        // the ll_empty placeholder.
        if (list.size() == 0) {
            helper.setGone(R.id.ll_list, false);
            helper.setGone(R.id.ll_finished_num, false);
            helper.setGone(R.id.ll_edit_button, false);
            helper.setGone(R.id.ll_empty, true);
        } else {
            helper.setVisible(R.id.ll_list, true);
            helper.setVisible(R.id.ll_finished_num, true);
            helper.setVisible(R.id.ll_edit_button, true);
            helper.setGone(R.id.ll_empty, false);
            if (item.isShowScheuleEdit()) {
                showScheduleEdit(llList, list, helper);
            } else {
                hideScheduleEdit(item, helper);
            }
            // Listeners are set again on each bind, so they capture the notice and holder
            // currently bound. getAdapterPosition is read at click time, so the position is
            // current. Edit and cancel only flip the flag and rebind.
            helper.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.setShowScheuleEdit(true);
                    notifyItemChanged(helper.getAdapterPosition());
                }
            });
            helper.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.setShowScheuleEdit(false);
                    notifyItemChanged(helper.getAdapterPosition());
                }
            });
            // Finish and move-to-today both collect the entries whose rows are selected. When none
            // are selected, a centred toast asks for at least one.
            helper.setOnClickListener(R.id.tv_finish, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<TodoNotice> arrayList = selectSchedule(llList, list);
                    if (arrayList.size() == 0) {
                        ToastUtils.showCenter(BaseApplication.getStr(R.string.user_tips_select_one_schedule));
                    }
                }
            });
            helper.setOnClickListener(R.id.tv_move_today, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<TodoNotice> arrayList = selectSchedule(llList, list);
                    if (arrayList.size() == 0) {
                        ToastUtils.showCenter(BaseApplication.getStr(R.string.user_tips_select_one_schedule));
                    }
                }
            });
        }
    }


    /**
     * Sets the title to a count of unfinished schedules whenever the list is non-empty. For
     * example, 2 entries put 2 in the title. It then rebinds the row at the holder's current
     * position.
     */
    private void updateScheduleItem(List<TodoNotice> list, BaseViewHolder helper, TimeHelperNotice item) {
        if (list.size() > 0) {
            item.setTitle("昨天有" + list.size() + "个日程未完成");
        }
        notifyItemChanged(helper.getAdapterPosition());
    }

    /**
     * Maps each selected child of llList to the entry at the same index. This relies on there
     * being one child per entry, in list order, which showScheduleEdit builds.
     */
    private ArrayList<TodoNotice> selectSchedule(LinearLayout llList, List<TodoNotice> list) {
        ArrayList<TodoNotice> arrayList = new ArrayList<>();
        for (int i = 0; i < llList.getChildCount(); i++) {
            View childView = llList.getChildAt(i);
            if (childView.isSelected()) {
                arrayList.add(list.get(i));
            }
        }
        return arrayList;
    }

    /**
     * Read-only mode: the list is rebuilt with at most four rows. For example, 5 entries give
     * three titles with a grey dot, then a "  ..." row, and then the loop breaks.
     */
    private void hideScheduleEdit(TimeHelperNotice item, BaseViewHolder helper) {
        helper.setVisible(R.id.tv_edit, true);
        helper.setGone(R.id.ll_edit_button, false);
        List<TodoNotice> list = item.getJson();
        TextView textView;
        LinearLayout llList = helper.getView(R.id.ll_list);
        // setCompoundDrawables uses the drawable's current bounds, so the bounds are set to its
        // minimum size first, or the icon would not show. One drawable instance is shared by all
        // rows.
        Drawable drawableDef = mContext.getResources().getDrawable(R.drawable.shape_gray_360_2);
        drawableDef.setBounds(0, 0, drawableDef.getMinimumWidth(), drawableDef.getMinimumHeight());
        // Old rows are cleared because a recycled holder may still hold rows from the other mode
        // or another notice.
        llList.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_time_helper_schedule_item, llList, false);
            // The view is inflated before this check, but it is added only for the first four
            // indexes. The break stops the loop after the "..." row.
            if (i < 3) {
                textView.setCompoundDrawables(drawableDef, null, null, null);
                textView.setText(list.get(i).getTitle());
                llList.addView(textView);
            } else if (i == 3) {
                textView.setCompoundDrawables(null, null, null, null);
                textView.setText("  ...");
                llList.addView(textView);
                break;
            }
        }
    }

    /**
     * Edit mode: every entry gets a tappable row with an unselected circle. Selection is stored
     * only in each view's selected state, so any rebind, including cancel, starts with nothing
     * selected.
     */
    private void showScheduleEdit(LinearLayout llList, List<TodoNotice> list, BaseViewHolder helper) {
        helper.setVisible(R.id.tv_edit, false);
        Drawable drawableDef = mContext.getResources().getDrawable(R.drawable.new_icon_circle_def);
        drawableDef.setBounds(0, 0, drawableDef.getMinimumWidth(), drawableDef.getMinimumHeight());
        llList.removeAllViews();

        TextView tvFinish = helper.getView(R.id.tv_finish);
        TextView tvMoveToday = helper.getView(R.id.tv_move_today);
        // Runs right after removeAllViews, so llList has no children yet and the two buttons
        // always start in their grey state.
        checkIsScheduleSelect(tvFinish, tvMoveToday, llList);
        for (int i = 0; i < list.size(); i++) {
            final TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_time_helper_schedule_item, llList, false);
            textView.setCompoundDrawables(drawableDef, null, null, null);
            textView.setText(list.get(i).getTitle());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is read before it is flipped at the end. A selected row gets the
                    // default circle and an unselected row gets the selected circle, so the icon
                    // always matches the new state.
                    if (textView.isSelected()) {
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.new_icon_circle_def);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        textView.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.new_icon_circle_sel);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        textView.setCompoundDrawables(drawable, null, null, null);
                    }
                    textView.setSelected(!textView.isSelected());

                    // Recolours the buttons after every tap, so they turn blue as soon as any row
                    // is selected and grey again when the last one is deselected.
                    checkIsScheduleSelect(tvFinish, tvMoveToday, llList);
                }
            });
            llList.addView(textView);

        }
        // The buttons are shown only after the rows exist. ll_edit_button stays hidden in
        // read-only mode.
        helper.setGone(R.id.ll_edit_button, true);
    }

    /**
     * The loop stops at the first selected child, so count is only ever 0 or 1 and works as an
     * any-selected flag: blue styling when true, grey otherwise.
     */
    private void checkIsScheduleSelect(TextView tvFinish, TextView tvMoveToday, LinearLayout llList) {
        int count = 0;
        for (int i = 0; i < llList.getChildCount(); i++) {
            View childView = llList.getChildAt(i);
            if (childView.isSelected()) {
                count++;
                break;
            }
        }
        if (count > 0) {
            tvFinish.setTextColor(mContext.getResources().getColor(R.color._5b88ff));
            tvMoveToday.setTextColor(mContext.getResources().getColor(R.color._5b88ff));
            tvFinish.setBackgroundResource(R.drawable.bg_round_180_5b88ff);
            tvMoveToday.setBackgroundResource(R.drawable.bg_round_180_5b88ff);
        } else {
            tvFinish.setTextColor(mContext.getResources().getColor(R.color._919191));
            tvMoveToday.setTextColor(mContext.getResources().getColor(R.color._919191));
            tvFinish.setBackgroundResource(R.drawable.bg_round_180_919191);
            tvMoveToday.setBackgroundResource(R.drawable.bg_round_180_919191);
        }
    }

    /**
     * The push time is a long holding digits in yyyyMMddHHmmss form. Today shows the unpadded hour
     * and the minute via DateUtils.getZeroInt. Another day this year shows "MM/dd HH:mm", and
     * another year adds the year in front. A parse failure is printed and leaves the view's
     * earlier text.
     */
    private void setUpTime(long mPushTime, TextView textView) {
        try {
            Date date = DateUtils.paresDate(mPushTime + "", "yyyyMMddHHmmss");
            DateTime dateTime = new DateTime(date);
            // withTimeAtStartOfDay compares the day alone, so any push time earlier today takes
            // the short form.
            if (Utils.isToday(dateTime.withTimeAtStartOfDay())) {
                textView.setText(dateTime.getHourOfDay() + ":" + DateUtils.getZeroInt(dateTime.getMinuteOfHour()));
            } else {
                // The year is compared with the current year from new DateTime() in the default
                // time zone.
                if (dateTime.getYear() != new DateTime().getYear()) {
                    //非今年
                    textView.setText(DateUtils.formatDate(dateTime.toDate(), "yyyy/MM/dd HH:mm"));
                } else {
                    //今年
                    textView.setText(DateUtils.formatDate(dateTime.toDate(), "MM/dd HH:mm"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
