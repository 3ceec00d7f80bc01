/*
 * Shows a flat, expandable list in a RecyclerView with three row kinds: parent rows (type 1),
 * child rows (type 2) and a show/hide-completed toggle row (type 4). Expanding a parent inserts
 * its children into mData directly after it, and collapsing removes them, so the adapter's list
 * always holds only the rows on screen. The collapseData map, keyed by each row's fromId, holds
 * the collapsed flag and is read and written by convert, setCollapse, refreshData, getOriginalList
 * and removeItem. convert binds each row and routes taps to listeners set from outside, and the
 * isEdit flag turns rows into a selection mode.
 */
package com.calvovo.ui.expandlist.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dourong.ui.R;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.lib_skinsupport.widget.SkinCompatImageView;
import com.calvovo.lib_skinsupport.widget.SkinCompatSupportable;
import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.expandlist.bean.ExpandBeanImpl;
import com.calvovo.ui.expandlist.bean.ExpandStyleBean;
import com.calvovo.ui.expandlist.bean.ShowOrHideRecordBean;
import com.calvovo.ui.expandlist.impl.IExpandImpl;
import com.calvovo.ui.expandlist.listener.ItemListener;
import com.calvovo.ui.expandlist.listener.LongClickListener;
import com.calvovo.ui.expandlist.listener.SignListener;
import com.calvovo.ui.util.AnimatorUtils;
import com.calvovo.ui.util.ScreenUtils;
import com.calvovo.ui.util.ViewUtil;
import com.calvovo.widget.drawmark.view.DrawMarkView;
import com.calvovo.lib_qccommon.perf.UserInfoPref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter keeps its items as ExpandBeanImpl and binds them through ExpandViewHolder, which
 * caches each row's views.
 */
public class ExpandRecyclerAdapter<T extends ExpandBeanImpl> extends BaseExpandItemQuickAdapter<
        ExpandBeanImpl, ExpandRecyclerAdapter<T>.ExpandViewHolder> implements IExpandImpl, SkinCompatSupportable {
    public static final String TAG = ExpandRecyclerAdapter.class.getSimpleName();
    /**
     * Listeners are set from outside. Every call site null-checks them when the event fires, so an
     * unset listener just drops that event.
     */
    private SignListener signListener;
    ItemListener itemListener;
    private LongClickListener longClickListener;
    /**
     * Fires only from the local-status icon, and only while the item is not uploading. It passes a
     * null item.
     */
    private ItemListener itemUploadListener;

    /**
     * Set only by setEditState, which does not notify. Click handlers read it at tap time, but row
     * visuals change only when rows are rebound.
     */
    private boolean isEdit;

    /**
     * View lookups run once per inflated row. Ids absent from a layout come back null, which is
     * why convert null-checks iv_local_status and ivSystem.
     */
    public class ExpandViewHolder extends BaseViewHolder {
        SkinCompatTextView title, subTitle, subType;
        DrawMarkView status;
        FrameLayout llStatus;
        SkinCompatImageView showBtn;
        ImageView ivSystem;
        ImageView select_iv;
        ImageView iv_local_status;

        public ExpandViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.todo_title);
            subTitle = view.findViewById(R.id.todo_sub_title);
            subType = view.findViewById(R.id.tv_type);
            status = view.findViewById(R.id.status);
            llStatus = view.findViewById(R.id.ll_status);
            showBtn = view.findViewById(R.id.show_btn);
            select_iv = view.findViewById(R.id.select_iv);
            ivSystem = view.findViewById(R.id.iv_system_icon);
            iv_local_status = view.findViewById(R.id.iv_local_status);
        }
    }

    /**
     * Registers layouts for item types 1, 2 and 4. Rows of any other type get no registered layout
     * here.
     */
    public ExpandRecyclerAdapter() {
        super(null);
        addItemType(1, R.layout.layout_expand_parent);
        addItemType(2, R.layout.layout_expand_child);
        addItemType(4, R.layout.layout_expand_show_or_hide_finish);
    }

    /**
     * Same type-to-layout setup as the empty constructor, starting from the given list.
     */
    public ExpandRecyclerAdapter(List<ExpandBeanImpl> data) {
        super(data);
        addItemType(1, R.layout.layout_expand_parent);
        addItemType(2, R.layout.layout_expand_child);
        addItemType(4, R.layout.layout_expand_show_or_hide_finish);
    }

    //点击折叠或展开状态的Map集合
    private Map<String, Boolean> collapseData = new HashMap<>();
    /**
     * Tinted icon for system rows. It is decoded once on the first system row bound and then
     * reused for every later system row.
     */
    private Bitmap sysIcon;

    /**
     * Binds one row. Holders are recycled, so every visual property and listener set in one branch
     * is reset in the other; otherwise a row would keep a previous item's state.
     */
    @Override
    protected void convert(ExpandViewHolder helper, ExpandBeanImpl item) {
        // Parent and child rows share one binding path and differ only where itemType is checked.
        // Type 4 is the toggle row, and any other type binds nothing.
        switch (item.getItemType()) {
            case 1:
            case 2:
                TextView title = helper.title;
                TextView subTitle = helper.subTitle;
                TextView subType = helper.subType;
                DrawMarkView status = helper.status;
                FrameLayout llStatus = helper.llStatus;
                ImageView showBtn = helper.showBtn;
                ImageView select_iv = helper.select_iv;
                // Only layouts that contain the local-status icon show it. It is visible for local
                // items, and its image and rotation follow the uploading flag.
                if (helper.iv_local_status != null) {
                    helper.iv_local_status.setVisibility(item.isLocal() ? View.VISIBLE : View.GONE);
                    helper.iv_local_status.setImageResource(item.isUploading() ? R.drawable.memo_icon_upload_uploading : R.drawable.memo_icon_upload_warn);
                    AnimatorUtils.rotation(helper.iv_local_status, item.isUploading());
                    helper.iv_local_status.setOnClickListener(v -> {
                        if (itemUploadListener != null && !item.isUploading()) {
                            // Passes the holder's position, not the item, so the listener must
                            // look the row up itself.
                            itemUploadListener.onClick(helper.getPosition(), null);
                        }
                    });
                    // Enlarges the icon's touch area by 10dp converted to pixels.
                    ViewUtil.expandTouchArea(helper.iv_local_status, ScreenUtils.dip2px(BaseApplication.getInstance(), 10));
                }
                // In edit mode, local items are forced unselected and dimmed to half alpha, and
                // the click handlers below ignore them. The else branch restores full alpha on
                // recycled holders.
                if (isEdit && item.isLocal()) {
                    item.setSelect(false);
                    helper.itemView.setAlpha(0.5f);
                } else {
                    helper.itemView.setAlpha(1f);
                }
                ExpandStyleBean styleBean = item.getStyleBean();
                // Child rows never show the subtype tag.
                if (helper.getItemViewType() == 2) {
                    helper.subType.setVisibility(View.GONE);
                }
                // Title falls back from title to colour title to empty text. The empty case clears
                // text left over from a recycled holder.
                if (!TextUtils.isEmpty(item.getTitle())) {
                    title.setText(item.getTitle());
                } else if (!TextUtils.isEmpty(item.getColorTitle())) {
                    title.setText(item.getColorTitle());
                } else {
                    title.setText("");
                }
                // Any percent of 100 or more greys the title. Strike-through also needs the
                // preference and exactly 100, so a value of 120 gives grey text with no line.
                if (item.getStatus() != null && item.getStatus().getFinishPercent() >= 100) {
                    title.setTextColor(mContext.getResources().getColor(R.color.qc_littleprogram_subtitle_color));
                    if (UserInfoPref.getInstance().getIsScheduleDeleteLineEnable()
                            && item.getStatus().getFinishPercent() == 100) {
                        // OR and AND-NOT change only the strike-through bit and keep every other
                        // paint flag.
                        title.setPaintFlags(title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        title.setPaintFlags(title.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    }
                } else {
                    title.setTextColor(mContext.getResources().getColor(R.color.qc_littleprogram_title_color));
                    title.setPaintFlags(title.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                }
                //子布局subtitle显示
                String subTitleText = item.getSubTitle();
                // Stays 0 for child rows, so the drawable-only branch of the subtitle chain below
                // can match only parents.
                int drawableRes = 0;
                if (item.getItemType() == 1) {
                    drawableRes = item.getSubDrawableRes();
                    // System parents never get the leading drawable, even when a resource is set.
                    // Bounds must be set explicitly because setCompoundDrawables does not size the
                    // drawable.
                    if (drawableRes != 0 && !item.isSystem()) {
                        Drawable drawable = mContext.getResources().getDrawable(drawableRes);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        subTitle.setCompoundDrawables(drawable, null, null, null);
                        subTitle.setCompoundDrawablePadding(DpPxConvertUtil.dip2px(mContext, 2));
                    } else {
                        subTitle.setCompoundDrawables(null, null, null, null);
                    }
                } else {
                    subTitle.setCompoundDrawables(null, null, null, null);
                }

                // Subtitle cases: a parent with text shows it; a parent with no text but a
                // drawable shows empty text so the icon still appears; a child with text shows it;
                // anything else hides it. Example: a parent with a null subtitle and a drawable
                // becomes visible with empty text.
                if (subTitleText != null && !subTitleText.isEmpty() && item.getItemType() == 1) {
                    subTitle.setText(subTitleText);
                    subTitle.setVisibility(View.VISIBLE);
                } else if (drawableRes != 0 && item.getItemType() == 1) {
                    subTitle.setText("");
                    subTitle.setVisibility(View.VISIBLE);
                } else if (item.getItemType() == 2 && (subTitleText != null && !subTitleText.isEmpty())) {
                    subTitle.setVisibility(View.VISIBLE);
                    subTitle.setText(item.getSubTitle());
                } else {
                    subTitle.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(item.getAllTabType())) {
                    subType.setText(item.getAllTabType());
                }
                // The subtitle colour is overridden only when the style colour is not -1. It is
                // resolved through the skin resources, with a fixed colour as the fallback.
                if (styleBean != null) {
                    if (styleBean.getSubTitleColor() != -1)
                        subTitle.setTextColor(SkinCompatResources.getColor(mContext, styleBean.getSubTitleColor(), mContext.getResources().getColor(R.color.qc_record_title_finish)));
                }

                // System rows swap the status mark for the system icon and disable the status
                // container, so it takes no taps.
                if (item.isSystem()) {
                    status.setVisibility(View.GONE);
                    if (helper.ivSystem != null) {
                        helper.ivSystem.setVisibility(View.VISIBLE);
                    }
                    status.setCurrentStateAndColor(-1, R.color.transparent);
                    // The bitmap is decoded and tinted lazily, only once per adapter instance.
                    if (sysIcon == null) {
                        Bitmap sysBitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.matter_icon_1999_flat);
                        sysIcon = BitmapUtil.getColorFilterBitmap(sysBitmap, Color.parseColor("#2899FB"));
                    }
                    helper.ivSystem.setImageBitmap(sysIcon);
                    llStatus.setEnabled(false);
                } else {
                    status.setVisibility(View.VISIBLE);
                    if (helper.ivSystem != null) {
                        helper.ivSystem.setVisibility(View.GONE);
                    }
                    llStatus.setEnabled(true);
                    // Two overloads: with a finish image (not -1) the mark draws that image;
                    // otherwise the last argument is whether the status type equals 2.
                    if (item.getStatus() != null) {
                        if (item.getStatus().getFinishImg() != -1) {
                            status.setCurrentStateAndColor(item.getStatus().getFinishColor(),
                                    item.getStatus().getUnfinishColor(),
                                    true, item.getStatus().getFinishPercent(), item.getStatus().getFinishImg());
                        } else {
                            status.setCurrentStateAndColor(item.getStatus().getFinishColor(),
                                    item.getStatus().getUnfinishColor(),
                                    true, item.getStatus().getFinishPercent(), item.getStatus().getType() == 2);
                        }
                        // In edit mode a status tap behaves like a row selection and is ignored
                        // for local items. Otherwise it goes to the sign listener.
                        llStatus.setOnClickListener(v -> {
                            if (isEdit) {
                                if (item.isLocal()) return;
                                if (itemListener != null) {
                                    itemListener.onClick(helper.getPosition(), item);
                                }
                                return;
                            }
                            if (signListener != null) {
                                signListener.signClick(helper.getPosition(), item);
                            }
                        });
                        // Always returns true so a long press never also fires the click, even in
                        // edit mode, where it does nothing else.
                        llStatus.setOnLongClickListener(v -> {
                            if (isEdit) {
                                return true;
                            }
                            if (longClickListener != null) {
                                longClickListener.onLongClickListener(helper, helper.getPosition(), helper.itemView, item);
                            }
                            return true;
                        });
                    } else {
                        // Without a status there is nothing to sign, so the handlers from a
                        // previous binding are cleared.
                        llStatus.setOnClickListener(null);
                        llStatus.setOnLongClickListener(null);
                    }
                }
                // Absent ids count as collapsed, because isCollapse defaults to true.
                boolean collapse = isCollapse(getExpandId(item));
                if (item.getItemType() == 1) {
                    // The expand button appears only on parents that have children. Its icon shows
                    // the action a tap would take.
                    if (item.getItems() != null && item.getItems().size() > 0) {
                        showBtn.setVisibility(View.VISIBLE);
                        if (collapse) {
                            showBtn.setImageResource(R.drawable.record_unfold);
                        } else {
                            showBtn.setImageResource(R.drawable.record_collapse);
                        }
                        ImageView finalShowBtn = showBtn;
                        finalShowBtn.setOnClickListener(v -> {
                            if (isEdit) {
                                return;
                            }
                            // Re-reads the map at tap time rather than using the captured collapse
                            // value, because setCollapse or refreshData may have changed it since
                            // binding. Holder position plus 1 minus the header count is the data
                            // index just after the parent. Example: with one header and the parent
                            // at holder position 3, the children go in at data index 3.
                            if (isCollapse(getExpandId(item))) {
                                List<ExpandBeanImpl> subList = item.getItems();
                                addData((helper.getPosition() + 1 - getHeaderLayoutCount()), subList);
                                finalShowBtn.setImageResource(R.drawable.record_collapse);
                                collapseData.put(getExpandId(item), false);
                            } else {
                                List<ExpandBeanImpl> subList = item.getItems();
                                // Removes as many rows after the parent as the item's children
                                // list now holds. This matches only if that list has not changed
                                // since the children were inserted.
                                remove((helper.getPosition() + 1 - getHeaderLayoutCount()), subList.size());
                                finalShowBtn.setImageResource(R.drawable.record_unfold);
                                collapseData.put(getExpandId(item), true);
                            }
                        });
                    } else {
                        showBtn.setVisibility(View.GONE);
                    }
                }
                // In edit mode a tap selects, except on local rows. Otherwise the row shakes once
                // and the item listener runs after the animation ends.
                helper.itemView.setOnClickListener(v -> {
                    if (isEdit) {
                        if (item.isLocal()) return;
                        if (itemListener != null) {
                            itemListener.onClick(helper.getPosition(), item);
                        }
                        return;
                    }
                    //动画
                    shakeAnimation(1, helper.itemView, new Runnable() {
                        @Override
                        public void run() {
                            if (itemListener != null) {
                                // The position is read when the animation finishes, not when the
                                // tap happened.
                                itemListener.onClick(helper.getPosition(), item);
                            }
                        }
                    });
                });
                helper.itemView.setOnLongClickListener(v -> {
                    if (isEdit) {
                        return true;
                    }
                    if (longClickListener != null) {
                        longClickListener.onLongClickListener(helper, helper.getPosition(), helper.itemView, item);
                    }
                    return true;
                });

                // The expand button consumes its own touches, so it repeats the row's long-press
                // handling to keep long press working over the button.
                showBtn.setOnLongClickListener(v -> {
                    if (isEdit) {
                        return true;
                    }
                    if (longClickListener != null) {
                        longClickListener.onLongClickListener(helper, helper.getPosition(), helper.itemView, item);
                    }
                    return true;
                });
                //编辑模式的处理
                if (isEdit) {
                    // Edit mode hides the status mark and expand button and shows the selection
                    // check. System rows hide the check and disable the row, and setEnabled(true)
                    // first resets recycled holders.
                    status.setVisibility(View.GONE);
                    select_iv.setVisibility(View.VISIBLE);
                    select_iv.setSelected(item.isSelect());
                    showBtn.setVisibility(View.GONE);
                    helper.itemView.setEnabled(true);
                    if (item.isSystem()) {
                        select_iv.setVisibility(View.GONE);
                        helper.itemView.setEnabled(false);
                    }

                } else {
                    // Outside edit mode the status mark is shown again for non-system rows. The
                    // expand button keeps whatever the type-1 block set.
                    status.setVisibility(item.isSystem() ? View.GONE : View.VISIBLE);
                    select_iv.setVisibility(View.GONE);
                }
                break;
            case 4:
                // The toggle row's whole view is a TextView whose label names the opposite of the
                // current isShow state. Its click passes getAdapterPosition, while the other rows
                // use getPosition.
                ShowOrHideRecordBean expandBean = (ShowOrHideRecordBean) item;
                ((TextView) helper.itemView).setText(StringUtils.getString(expandBean.isShow ? R.string.ui_hide_completed : R.string.ui_show_completed));
                helper.itemView.setOnClickListener(v -> {
                    if (itemListener != null) {
                        itemListener.onClick(helper.getAdapterPosition(), item);
                    }
                });
                break;
        }
    }

    /**
     * 抖动动画效果+抖动后的点击事件
     *
     * @param repeatCount int 动画重复次数，0代表不重复（执行一次），2代表重复两次
     * @param target      抖动的View
     * @param runnable    动画结束后的runnable（一般为事件点击）
     */
    public void shakeAnimation(int repeatCount, View target, final Runnable runnable) {
        // Moves 10 pixels left and back, since TranslateAnimation deltas are absolute pixels here.
        TranslateAnimation anim = new TranslateAnimation(0, -10, 0, 0);
        anim.setDuration(100);
        // With REVERSE, a repeat count of 1 runs forward then back, about 200ms in all, and ends
        // at the starting offset.
        anim.setRepeatCount(repeatCount);
        anim.setRepeatMode(Animation.REVERSE);
        //缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.06f, 1f, 1.06f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(100);
        scaleAnimation.setRepeatCount(repeatCount);
        scaleAnimation.setRepeatMode(Animation.REVERSE);

        AnimationSet set = new AnimationSet(false);
        set.setInterpolator(new AccelerateInterpolator());
        set.addAnimation(anim);
        set.addAnimation(scaleAnimation);

        // The listener sits on the translation, which has the same duration and repeats as the
        // scale. onAnimationEnd fires once after every repeat has finished, so the runnable runs
        // once.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        target.startAnimation(set);
    }

    /**
     * Acts only for ids already in the map, so rows never seeded by refreshData or getOriginalList
     * are ignored. Passing the current state again would re-insert or re-remove children, so
     * callers should pass the opposite state.
     */
    @Override
    public void setCollapse(ExpandBeanImpl data, boolean isCollapse) {
        //点击过滤掉完成类型的数据
        if (collapseData == null
                || !collapseData.containsKey(getExpandId(data))
                || data.getItemType() == 4) {
            return;
        }
        //将点击的状态存入Map中
        collapseData.put(getExpandId(data), isCollapse);
        //点击位置
        int position = getPosition(data);
        if (isCollapse) {
            //折叠，就把自己子的数据移除
            List<ExpandBeanImpl> subList = data.getItems();
            // Removes the children, assumed to sit directly after the parent.
            remove(position + 1, subList.size());
            //更新界面数据
            int size = getItemCount();
            //判断折叠项之后是否还有其他数据，有则连同后续范围一起刷新
            if (subList.size() + position + 1 < size) {
                // Example: parent at 2 with 3 children, collapsed, leaving 10 rows: 3 + 2 + 1 = 6
                // < 10, so rows 2 to 5 are refreshed.
                notifyItemRangeChanged(position, subList.size() + 1);
            } else {
                notifyItemChanged(position);
            }
        } else {

            //展开就把子的数据添加进去
            List<ExpandBeanImpl> subList = data.getItems();
            // Inserts the children right after the parent.
            addData(position + 1, subList);
            // Unlike the collapse branch, the footer count is subtracted before comparing.
            int size = getItemCount() - getFooterLayoutCount();
            if (subList.size() + position + 1 < size) {
                notifyItemRangeChanged(position, subList.size() + 1);
            } else {
                // When the children reach the end, the range covers only the parent and all but
                // the last child.
                notifyItemRangeChanged(position, subList.size());
            }
        }
    }

    @Override
    public void setAllCollapseStatus(boolean isCollapse) {
        // Collects parents from the rows now shown, so their children are rebuilt from each
        // parent's items list.
        List<ExpandBeanImpl> temp = new ArrayList<>();
        for (ExpandBeanImpl data : mData) {
            if (data.getItemType() == 1) {
                temp.add(data);
            }
        }
        // The map is rebuilt from the parent rows now in mData, each taking isCollapse. Type 4 rows
        // and child rows are dropped from the list.
        collapseData.clear();
        for (ExpandBeanImpl data : temp) {
            collapseData.put(getExpandId(data), isCollapse);
        }
        // Every parent id is now in the map, so refreshData keeps these flags rather than each
        // bean's own isCollapse. Expanded parents are followed by their children again.
        refreshData(temp, isCollapse);
    }

    /**
     * 找到当前数据对象在数据集合中的position
     *
     * @param bean 当前点击父类数据对象
     * @return 数据集合中的位置
     */
    public int getPosition(ExpandBeanImpl bean) {
        // Uses equals, so the first row equal to bean wins. getItemPosition below uses identity
        // instead.
        return mData.indexOf(bean);
    }

    /**
     * 判断数据是否是折叠状态
     *
     * @param typeId 数据的展开id
     * @return boolean 类型 是否是折叠状态
     */
    @Override
    public boolean isCollapse(String typeId) {
        if (collapseData != null && collapseData.containsKey(typeId)) {
            return collapseData.get(typeId);
        }
        //默认合并所有数据，这样如果数据集合中已经是折叠的数据就无需处理
        return true;
    }

    @Override
    public ExpandBeanImpl getPositionItem(int position) {
        return getItem(position);
    }

    @Override
    public ExpandBeanImpl getPositionItem(String id) {
        // Linear scan for the first row whose fromId equals id. It sees only rows currently in
        // mData, so a child of a collapsed parent returns null.
        for (ExpandBeanImpl data : mData) {
            if (data.getFromId().equals(id)) {
                return data;
            }
        }
        return null;
    }

    @Override
    public void addItem(int position, ExpandBeanImpl data) {
        addData(position, data);
    }

    @Override
    public void removeItem(int position) {
        // Looks up the row at position and runs the type-aware removal.
        removeItem(position, mData.get(position));
    }

    @Override
    public void removeItem(int position, ExpandBeanImpl data) {
        if (data.getItemType() == 1) {
            if (isCollapse(getExpandId(data)) ||
                    (data.getItems() == null || data.getItems().size() <= 0)) {
                remove(position);
            } else {
                remove(position, data.getItems().size() + 1);
            }
        } else if (data.getItemType() == 2) {
            // For a child, every row's item list is scanned. The parent holding this exact
            // instance drops it from its list.
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getItems() == null) {
                    continue;
                }
                if (mData.get(i).getItems().size() == 0) {
                    // Dropping the entry sends the row back to the collapsed default. Redrawing it
                    // lets convert hide the expand button now that there are no children.
                    if (collapseData.containsKey(getExpandId(mData.get(i)))) {
                        collapseData.remove(getExpandId(mData.get(i)));
                        notifyItemChanged(i);
                    }
                    continue;
                }
                if (mData.get(i).getItems().size() <= 0)
                    continue;
                for (ExpandBeanImpl expandItemEntity : mData.get(i).getItems()) {
                    if (expandItemEntity == data) {
                        mData.get(i).getItems().remove(data);
                        // A parent left with no children loses its map entry and is redrawn for
                        // the same reason.
                        if (mData.get(i).getItems().size() == 0) {
                            collapseData.remove(getExpandId(mData.get(i)));
                            notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
            // Finally removes the child's own row from the visible list.
            remove(position);
        }
    }

    @Override
    public void updateItem(int position, ExpandBeanImpl data) {
        if (data.getItemType() == 1) {
            replace(position, data);
            if (!isCollapse(getExpandId(data))) {
                replaceRand(position + 1, data.getItems());
            }
        } else if (data.getItemType() == 2) {
            replace(position, data);
        }
    }

    @Override
    public void updateItem(ExpandBeanImpl data) {
        if (mData == null || mData.size() == 0) return;
        for (int i = 0; i < mData.size(); i++) {
            if (data.getFromId().equals(mData.get(i).getFromId())) {
                updateItem(i, data);
                return;
            }
        }
    }

    @Override
    public void refreshData(List<ExpandBeanImpl> data) {
        refreshData(data, true);
    }

    /**
     * Every collapse-state lookup goes through this, so the map is keyed by fromId, and rows
     * sharing a fromId share one state.
     */
    public String getExpandId(ExpandBeanImpl data) {
        return data.getFromId();
    }

    @Override
    public void refreshData(List<? extends ExpandBeanImpl> data, boolean collapse) {
        if (data == null) {
            mData.clear();
            notifyDataSetChanged();
            return;
        }
        if (data.size() == 0) {
            mData.clear();
            notifyDataSetChanged();
            return;
        }
        // Seeds the map from each bean's isCollapse only for ids not yet present, so states
        // toggled earlier survive a reload. Type-4 rows never get an entry.
        for (ExpandBeanImpl temp : data) {
            if (!collapseData.containsKey(getExpandId(temp)) && temp.getItemType() != 4) {
                collapseData.put(getExpandId(temp), temp.isCollapse());
            }
        }
        // Rebuilds mData in input order: collapsed rows alone, expanded rows followed by their
        // children. Type-4 rows keep their place. Example: [A expanded with 2 children, B
        // collapsed, toggle] gives A, A1, A2, B, toggle.
        mData.clear();
        for (ExpandBeanImpl temp : data) {
            if (temp.getItemType() != 4) {
                if (collapseData.get(getExpandId(temp))) {
                    addData(temp);
                } else {
                    addData(temp);
                    addData(temp.getItems());
                }
            } else {
                addData(temp);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Each setter replaces one field. convert's handlers read these fields at tap time, so a new
     * listener takes effect on rows already bound.
     */
    @Override
    public void setSignListener(SignListener listener) {
        this.signListener = listener;
    }

    @Override
    public void setItemListener(ItemListener listener) {
        this.itemListener = listener;
    }

    @Override
    public void setItemUploadListener(ItemListener listener) {
        this.itemUploadListener = listener;
    }

    @Override
    public void setLongClickListener(LongClickListener listener) {
        this.longClickListener = listener;
    }

    @Override
    public ExpandBeanImpl getParentItem(ExpandBeanImpl child) {
        ExpandBeanImpl parent = null;
        for (ExpandBeanImpl data : mData) {
            if (data.getItemType() == 1) {
                parent = data;
            }
            if (parent != null && parent.getItems() != null && parent.getItems().size() > 0) {
                for (ExpandBeanImpl temp : parent.getItems()) {
                    if (child.getFromId().equals(temp.getFromId())) {
                        return parent;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public int getItemPosition(ExpandBeanImpl data) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) == data) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void applySkin() {
        notifyDataSetChanged();
    }

    @Override
    public List<ExpandBeanImpl> getOriginalList(List<ExpandBeanImpl> data) {
        List<ExpandBeanImpl> list = new ArrayList<ExpandBeanImpl>();
        if (data != null) {
            for (ExpandBeanImpl temp : data) {
                if (!collapseData.containsKey(getExpandId(temp)) && temp.getItemType() != 4) {
                    collapseData.put(getExpandId(temp), true);
                }
            }
            for (ExpandBeanImpl temp : data) {
                // Type-4 rows are left out, unlike in refreshData.
                if (temp.getItemType() != 4) {
                    if (collapseData.get(getExpandId(temp))) {
                        list.add(temp);
                    } else {
                        list.add(temp);
                        list.addAll(temp.getItems());
                    }
                }
            }
        }
        return list;
    }

    @Override
    public BaseExpandItemQuickAdapter getAdapter() {
        return this;
    }

    @Override
    public void setEditState(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
