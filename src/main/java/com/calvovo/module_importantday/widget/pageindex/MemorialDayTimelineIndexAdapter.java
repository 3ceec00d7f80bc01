/*
 * Binds memorial-day entries into horizontal timeline cells that show an image, a title, a date
 * and a day count relative to today, and moves a single highlight between them. convert fills each
 * cell from its entity and restores the highlight look from the entity's up flag. A tap or
 * selectItem moves the highlight by animating the old cell back and the new cell up.
 * previousEntity and previousAnimatedView hold the highlighted entity and the cell showing it, and
 * both paths read and replace them. mIsWhite picks one of two color sets for all text and the dot.
 */
package com.calvovo.module_importantday.widget.pageindex;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_importantday.R;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class MemorialDayTimelineIndexAdapter extends BaseMultiItemQuickAdapter<MemorialDayTimelineItemEntity, BaseViewHolder> {

    public MemorialDayTimelineIndexAdapter(List<MemorialDayTimelineItemEntity> data) {
        super(data);
        // Registers the one cell layout under type 111, the value every
        // MemorialDayTimelineItemEntity reports from getItemType, so convert's case 111 handles
        // all items.
        addItemType(111, R.layout.item_important_day_memorial_day_page_index);
    }

    private OnItemClickListener onItemClickListener;
    /**
     * Cell view that currently shows the enlarged highlight; convert drops it when that view is
     * recycled for another entity, so a later selection never shrinks an unrelated cell.
     */
    private View previousAnimatedView;
    /**
     * Entity whose up flag was last set by a tap or selectItem; its flag is reset before the next
     * one is set.
     */
    private MemorialDayTimelineItemEntity previousEntity;
    /**
     * True selects the tint_common colors and a grey center dot, false the fixed light colors;
     * changed only through setTheme.
     */
    private boolean mIsWhite;

    @Override
    protected void convert(BaseViewHolder helper, MemorialDayTimelineItemEntity item) {
        switch (item.getItemType()) {
            case 111:
                View fl_img = helper.getView(R.id.fl_img);
                ImageView imageView = helper.getView(R.id.img_p);
                TextView tv_title = helper.getView(R.id.tv_title);
                TextView tv_date = helper.getView(R.id.tv_date);
                ImageView tipsView = helper.getView(R.id.tips_view);
                ImageView cenPointView = helper.getView(R.id.center_point_iv);
                TextView qc_tv_last_day = helper.getView(R.id.qc_tv_last_day);
                TextView qc_already_flag = helper.getView(R.id.qc_tv_already_flag);

                // A null or empty imageUrl shows the bundled default image; otherwise the path is
                // appended to the configured OSS file prefix before loading.
                if (TextUtils.isEmpty(item.imageUrl)) {
                    imageView.setImageResource(R.drawable.memorial_default_image);
                } else {
                    GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.imageUrl, imageView);
                }
                tv_title.setText(item.title);

                // A null or non-numeric date throws here; the catch blanks only the day count and
                // date text, so the image, title and highlight state are still bound.
                try {
                    String month_day = item.date;
                    // Today is truncated to midnight so the count compares whole days; a date ten
                    // days ahead gives a ten-day interval whatever the current hour.
                    DateTime currentDate = DateTime.now().withTimeAtStartOfDay();
                    DateTime date = DateUtils.transformYYYYMMdd2Date(Long.parseLong(month_day));
                    // Interval rejects a start after its end, so the earlier date goes first;
                    // whether the date is past or future is read back below from date.isAfter.
                    Interval interval1 = currentDate.isAfter(date) ? new Interval(date, currentDate) : new Interval(currentDate, date);
                    // A day-and-time period has no month or year fields, so all whole days land in
                    // getDays; a date one year and two days back reports 367 or 368, not 2.
                    Period period1 = interval1.toPeriod(PeriodType.dayTime());
                    int day = Math.abs(period1.getDays());
                    // Zero days means the date is today, so the past/remaining flag is hidden and
                    // only the today text shows.
                    if (day == 0) {
                        //在那天
                        qc_already_flag.setVisibility(View.GONE);
                        qc_tv_last_day.setText(R.string.importantDay_theCoupleLead_today);
                    } else {
                        //相差的天数
                        qc_already_flag.setVisibility(View.VISIBLE);
                        if (date.isAfter(currentDate)) {
                            //离那天还有天数
                            qc_already_flag.setText(R.string.importantDay_countdownDetails_remaining);
                        } else {
                            //已经经历的天数
                            qc_already_flag.setText(R.string.importantDay_anniversaryDetails_passed_short);
                        }
                        // A date ten days ahead shows the remaining flag and "10" followed by the
                        // localized day suffix.
                        qc_tv_last_day.setText(day + BaseApplication.getStr(R.string.editRepetition_personalized_day));
                    }
                    tv_date.setText(date.toString("yyyy/MM/dd"));
                } catch (Exception e) {
                    e.printStackTrace();
                    qc_already_flag.setVisibility(View.GONE);
                    qc_tv_last_day.setText("");
                    tv_date.setText("");
                }
                // Tip arrow and center dot follow the entity's up flag, so a recycled cell shows
                // the highlight only if its new entity holds it.
                tipsView.setVisibility(item.up ? View.VISIBLE : View.GONE);
                cenPointView.setVisibility(item.up ? View.VISIBLE : View.GONE);
                // A recycled cell rebound to the highlighted entity becomes the tracked view
                // again; a tracked cell rebound to another entity is dropped, so the next
                // selection does not restore the wrong cell.
                if (item == previousEntity) {
                    previousAnimatedView = helper.itemView;
                } else if (previousAnimatedView == helper.itemView) {
                    previousAnimatedView = null;
                }

                // The listener is replaced on every bind and captures this holder's views and
                // item, so a recycled cell always acts on its current entity.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the already highlighted cell does nothing, not even the
                        // callback.
                        if (!item.up) {
                            if (onItemClickListener != null) {
                                // The callback runs before the highlight moves, so during it
                                // getSelectPosition still reports the old selection.
                                onItemClickListener.onItemClick(helper.getAdapterPosition(), helper.itemView, item);
                            }

                            // Animates the old cell back and restores the unselected colors,
                            // matching what convert applies when up is false.
                            if (previousAnimatedView != null) {
                                View tips = previousAnimatedView.findViewById(R.id.tips_view);
                                View centerPoint = previousAnimatedView.findViewById(R.id.center_point_iv);
                                View flImg = previousAnimatedView.findViewById(R.id.fl_img);
                                TextView preTitle = previousAnimatedView.findViewById(R.id.tv_title);
                                TextView preDate = previousAnimatedView.findViewById(R.id.tv_date);

                                tips.setVisibility(View.GONE);
                                centerPoint.setVisibility(View.GONE);
                                restoreAnimation(flImg);
                                preTitle.setTextColor(mIsWhite ? mContext.getResources().getColor(R.color.tint_common_form_hint_text_color) : Color.parseColor("#B3FFFFFF"));
                                preDate.setTextColor(mIsWhite ? mContext.getResources().getColor(R.color.tint_common_sub_text_color) : Color.parseColor("#80FFFFFF"));
                            }
                            if (previousEntity != null) {
                                previousEntity.up = false;
                            }
                            // Setting the flag lets later rebinds of this cell, and
                            // getSelectPosition, see the entity as highlighted.
                            item.up = true;
                            tipsView.setVisibility(View.VISIBLE);
                            cenPointView.setVisibility(View.VISIBLE);
                            biggerAnimation(fl_img);
                            tv_title.setTextColor(mIsWhite ? mContext.getResources().getColor(R.color.tint_common_text_color) : mContext.getResources().getColor(R.color.white));
                            tv_date.setTextColor(mIsWhite ? mContext.getResources().getColor(R.color.tint_common_text_color) : mContext.getResources().getColor(R.color.white));

                            previousAnimatedView = helper.itemView;
                            previousEntity = item;
                        }
                    }
                });

                // Colors are reapplied on every bind because recycled views keep whatever colors
                // their previous entity left.
                if (item.up) {
                    tv_title.setTextColor(mIsWhite ? mContext.getResources().getColor(R.color.tint_common_text_color) : mContext.getResources().getColor(R.color.white));
                    tv_date.setTextColor(mIsWhite ? mContext.getResources().getColor(R.color.tint_common_text_color) : mContext.getResources().getColor(R.color.white));
                } else {
                    tv_title.setTextColor(mIsWhite ? mContext.getResources().getColor(R.color.tint_common_form_hint_text_color) : Color.parseColor("#B3FFFFFF"));
                    tv_date.setTextColor(mIsWhite ? mContext.getResources().getColor(R.color.tint_common_sub_text_color) : Color.parseColor("#80FFFFFF"));
                }
                // Any running grow or shrink is cancelled and the end state set at once, so a
                // recycled cell never finishes an animation meant for another entity; highlighted
                // cells sit at 1.2 scale and 4dp higher, the end values biggerAnimation reaches.
                fl_img.animate().cancel();
                fl_img.setScaleX(item.up ? 1.2f : 1f);
                fl_img.setScaleY(item.up ? 1.2f : 1f);
                fl_img.setTranslationY(item.up ? -DpPxConvertUtil.dip2px(mContext, 4) : 0);
                // A new oval drawable on each bind colors the center dot for the current theme.
                ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
                shapeDrawable.getPaint().setColor(mIsWhite ? Color.parseColor("#FF989898") : mContext.getResources().getColor(R.color.dark_common_text_color));
                cenPointView.setBackground(shapeDrawable);
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view, MemorialDayTimelineItemEntity item);
    }

    /**
     * Highlights the item at position as a tap does, but fires the listener only when isCallback
     * is true, and only after the state changes. The position must be inside the data list, since
     * get throws otherwise. If the cell is not laid out, or the item is already highlighted,
     * nothing changes, so an off-screen target keeps the old selection.
     */
    public void selectItem(int position,boolean isCallback) {
        if (getData().isEmpty()) {
            return;
        }
        MemorialDayTimelineItemEntity data = getData().get(position);

        // Needs the adapter bound to a RecyclerView through bindToRecyclerView so that
        // getRecyclerView is not null.
        RecyclerView.ViewHolder viewHolder = getRecyclerView().findViewHolderForAdapterPosition(position);
        if (viewHolder != null && data != null) {
            if (!data.up) {
                View itemView = viewHolder.itemView;
                View tips = itemView.findViewById(R.id.tips_view);
                View centerPoint = itemView.findViewById(R.id.center_point_iv);
                View flImg = itemView.findViewById(R.id.fl_img);
                TextView preTitle = itemView.findViewById(R.id.tv_title);
                TextView preDate = itemView.findViewById(R.id.tv_date);

                // 取消前一个
                if (previousAnimatedView != null) {
                    View tips2 = previousAnimatedView.findViewById(R.id.tips_view);
                    View centerPoint2;
                    centerPoint2 = previousAnimatedView.findViewById(R.id.center_point_iv);
                    View flImg2;
                    flImg2 = previousAnimatedView.findViewById(R.id.fl_img);
                    TextView preTitle2 = previousAnimatedView.findViewById(R.id.tv_title);
                    TextView preDate2 = previousAnimatedView.findViewById(R.id.tv_date);
                    tips2.setVisibility(View.GONE);
                    centerPoint2.setVisibility(View.GONE);
                    restoreAnimation(flImg2);
                    preTitle2.setTextColor(mIsWhite ? mContext.getResources().getColor(R.color.tint_common_form_hint_text_color) : Color.parseColor("#B3FFFFFF"));
                    preDate2.setTextColor(mIsWhite ? mContext.getResources().getColor(R.color.tint_common_sub_text_color) : Color.parseColor("#80FFFFFF"));
                }
                // Clears the old flag even when its cell has been recycled away, so the new entity
                // is the one left up among those set here.
                if (previousEntity != null) {
                    previousEntity.up = false;
                }
                tips.setVisibility(View.VISIBLE);
                centerPoint.setVisibility(View.VISIBLE);
                biggerAnimation(flImg);
                preTitle.setTextColor(mIsWhite ? mContext.getResources().getColor(R.color.tint_common_text_color) : mContext.getResources().getColor(R.color.white));
                preDate.setTextColor(mIsWhite ? mContext.getResources().getColor(R.color.tint_common_text_color) : mContext.getResources().getColor(R.color.white));
                data.up = true;
                previousEntity = data;
                previousAnimatedView = itemView;

                if (isCallback && onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, itemView, data);
                }
            }
        }
    }

    /**
     * Returns the index of the first entity with up set, or 0 when none is set or the list is
     * empty, so "first item selected" and "nothing selected" look the same.
     */
    public int getSelectPosition() {
        int pos = 0;
        for (int i = 0; i < getData().size(); i++) {
            MemorialDayTimelineItemEntity entity = getData().get(i);
            if (entity.up) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Rebinds every cell so convert reapplies text and dot colors for the new theme.
     */
    public void setTheme(boolean white) {
        mIsWhite = white;
        notifyDataSetChanged();
    }

    /**
     * Grows the image frame to 1.2 scale and lifts it 4dp over 150 ms; convert sets these same end
     * values directly when rebinding a highlighted cell.
     */
    private void biggerAnimation(View view) {
        if (view != null) {
            view.animate()
                    .scaleX(1.2f)
                    .scaleY(1.2f)
                    .translationY(-DpPxConvertUtil.dip2px(mContext, 4))
                    .setDuration(150)
                    .setInterpolator(new LinearInterpolator())
                    .start();
        }
    }

    /**
     * Reverses biggerAnimation back to scale 1 and no offset with the same timing; a null view, as
     * when findViewById finds no fl_img, is skipped.
     */
    private void restoreAnimation(View view) {
        if (view != null) {
            view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .translationY(0)
                    .setDuration(150)
                    .setInterpolator(new LinearInterpolator())
                    .start();
        }
    }
}
