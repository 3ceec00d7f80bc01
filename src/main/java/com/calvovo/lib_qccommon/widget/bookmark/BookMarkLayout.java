/*
 * Builds a stack of overlapping tabs inside a scroll container, laid out vertically when direction
 * is LEFT or RIGHT and horizontally otherwise. addBookMark clears and rebuilds the tabs from a
 * list of BookMarkData. It can put a filter TextView first and an "add" tab last, and gives each
 * tab a Z that falls along the list so earlier tabs draw over later ones. Every way of selecting a
 * tab (a direct click, a DragLinearLayout item click, setCurrentBookMark or
 * setCurrentBookMarkNoCallBack) resets the tabs through recoverPreviousViewState, then highlights
 * one tab by raising its Z to 100 and records mCurrentIndex. In that numbering, index 0 is the
 * filter view when needFilterView is true, and tab positions shift up by one. cacheBookMarkViews
 * keeps the tabs in display order, without the filter view, and is reordered after a drag so Z
 * values and reported positions follow the new order.
 */
package com.calvovo.lib_qccommon.widget.bookmark;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_skinsupport.R;
import com.calvovo.lib_skinsupport.SkinCompatManager;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.lib_skinsupport.utils.SkinPreference;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.widget.base.layout.QcRelativeLayout;
import com.calvovo.widget.draglinearlayout.DragLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 书签布局
 */
public class BookMarkLayout extends QcRelativeLayout {

    /**
     * Holds the filter view, if any, as child 0, followed by the tabs; each init call replaces it,
     * so a direction change produces a fresh, empty parent.
     */
    private DragLinearLayout mBookMarkParent;
    /**
     * Holds either a ScrollView or a HorizontalScrollView; scroll2Position casts it using the same
     * direction test, so it must always be rebuilt together with direction, as setDirection does
     * through init.
     */
    private FrameLayout mScrollView;
    /**
     * Below zero means no limit, zero makes addBookMark show nothing after clearing, and a
     * positive value counts the filter view as one slot but never counts the appended add tab.
     */
    private int mMaxTabSize = -1;
    /**
     * A tab's position in this list equals its child index minus one when the filter view is
     * present; all index conversions in this class rely on that.
     */
    private ArrayList<BookMarkView> cacheBookMarkViews = new ArrayList<>();//缓存所有书签item
    private IBookMarkClickListen mIBookMarkClickListen;

    /**
     * LEFT and RIGHT give a vertical column inside a ScrollView; any other value gives a
     * horizontal row inside a HorizontalScrollView.
     */
    private DirectionType direction = DirectionType.LEFT;
    private boolean needFilterView = true;//是否显示全部分类
    private boolean needAddView = true;//是否需要添加按钮
    /**
     * Created on the first filter click with type 1000, then reused for every later filter click.
     */
    private BookMarkData mCacheFilterBookMarkData;
    private int addStartColor;
    private int addEndColor;
    /**
     * Supplies the layer bounds and the clip drawing used in dispatchDraw; it is told about size
     * and direction changes.
     */
    private RoundHelper mRoundHelper;
    private IViewSwapListener mIViewSwapListener;
    //书签之间的间距是25dp，第一个书签和上边距是24dp
    private static final int EACH_BOOK_MARK_MARGIN_TOP = 25;
    private static final int DEFAULT_MARGIN_TOP = 24;

    /**
     * Minimum height in dp for vertical tabs, converted with dip2px in addMarkView.
     */
    private static final int BOOK_MARK_MIN_HEIGHT = 88;

    /**
     * Fixed width in dp for vertical tabs.
     */
    private static final int BOOK_MARK_WIDTH = 28;

    private static final int SELECTED_Z = 100;
    //当前选中的书签index，因为默认有一个全部类型，因此要加一
    private int mCurrentIndex;

    /**
     * Read from the SkinDynamic appletId attribute only when constructed with attributes;
     * applyDynamicSkin uses it both to fetch the cached color bean and, parsed as an integer, as
     * the alphaMap key.
     */
    private String appletId;

    /**
     * Receives drag reorders with indices already reduced by one when the filter view exists, so
     * they are positions in cacheBookMarkViews.
     */
    public interface IViewSwapListener {
        void onViewSwap(int fromIndex, int toIndex);
    }

    /**
     * Each constructor creates the RoundHelper before init, because setDirection later relies on
     * it existing.
     */
    public BookMarkLayout(Context context) {
        super(context);
        mRoundHelper = new RoundHelper(context);
        init(context, null);
    }

    public BookMarkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRoundHelper = new RoundHelper(context);
        init(context, attrs);
    }

    public BookMarkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRoundHelper = new RoundHelper(context);
        init(context, attrs);
    }

    /**
     * Only reads appletId when attrs are given, so the null call from setDirection keeps the
     * earlier value. The parent must be built before addScrollView, which wraps it in the scroll
     * container.
     */
    private void init(Context context, AttributeSet attrs) {
        if (context != null && attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SkinDynamic);
            appletId = typedArray.getString(R.styleable.SkinDynamic_appletId);
            typedArray.recycle();
        }

        initBookMarkParentView();
        addBgView();
        addScrollView();
    }

    private void addBgView() {
    }

    /**
     * Removes every child and empties the tab cache, then rebuilds empty containers for the new
     * orientation; callers must run addBookMark again to show tabs.
     */
    public void setDirection(DirectionType direction) {
        this.direction = direction;
        removeAllViews();
        clear();
        init(getContext(), null);
        mRoundHelper.setDirection(direction);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Lets the round helper recompute its bounds for the new size before the next dispatchDraw
        // uses them.
        super.onSizeChanged(w, h, oldw, oldh);
        mRoundHelper.onSizeChanged(this, w, h, oldw, oldh);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Draws the children into an offscreen layer bounded by mRoundHelper.mLayer, then lets
        // onClipDraw draw over them inside that same layer; restore composites the result, so
        // saveLayer and restore must stay paired.
        canvas.saveLayer(mRoundHelper.mLayer, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        mRoundHelper.onClipDraw(canvas);
        canvas.restore();
    }

    public void setNeedFilterView(boolean needFilterView) {
        this.needFilterView = needFilterView;
    }

    public void setIBookMarkClickListen(IBookMarkClickListen l) {
        mIBookMarkClickListen = l;
    }

    public void setIViewSwapListener(IViewSwapListener iViewSwapListener) {
        mIViewSwapListener = iViewSwapListener;
    }

    public void setMaxSize(int maxSize) {
        mMaxTabSize = maxSize;
    }

    public void setAddStartColor(int addStartColor) {
        this.addStartColor = addStartColor;
    }

    public void setAddEndColor(int addEndColor) {
        this.addEndColor = addEndColor;
    }

    public void setNeedAddView(boolean needAddView) {
        this.needAddView = needAddView;
    }

    private TextView mFilterTextView;

    /**
     * A null or empty list returns before clear, so the existing tabs stay on screen.
     */
    public void addBookMark(List<BookMarkData> bookMarks) {
        if (bookMarks == null || bookMarks.size() <= 0) {
            return;
        }
        // Truncation and the appended add tab work on this copy, which leaves the caller's list
        // unchanged.
        bookMarks = new ArrayList<>(bookMarks);
        clear();
        // Example: with mMaxTabSize 5, needFilterView true and 7 items, only the first 4 are kept,
        // giving 5 slots including the filter view; the add tab then makes 6 views.
        if (mMaxTabSize > 0 && bookMarks.size() > (needFilterView ? mMaxTabSize - 1 : mMaxTabSize)) {
            bookMarks = bookMarks.subList(0, needFilterView ? mMaxTabSize - 1 : mMaxTabSize);
        } else if (mMaxTabSize == 0) {
            // A limit of zero leaves the layout cleared and empty.
            return;
        }

        // A new filter view is created on every rebuild and added before any tab, so it is child
        // 0.
        if(needFilterView) {
            mFilterTextView = new TextView(getContext());
            addFilterView();
        }

        // The click handler recognises the add tab by its value "add", not by its type of 1.
        if (needAddView) {
            BookMarkData addBookMarkData = new BookMarkData();
            addBookMarkData.setType(1);
            addBookMarkData.setPicResId(com.calvovo.lib_qccommon.R.drawable.memo_icon_tab_add);
            addBookMarkData.setValue("add");
            addBookMarkData.setStartColor(addStartColor);
            addBookMarkData.setEndColor(addEndColor);
            bookMarks.add(addBookMarkData);
        }
        // The total passed in includes the add tab, so Z values count it too.
        for (int i = 0; i < bookMarks.size(); i++) {
            addMarkView(bookMarks.get(i), bookMarks.size(), i);
        }
        // Drag handles are attached only after all children exist, because addDragItem walks the
        // parent's current children.
        if(draggable){
            addDragItem();
        }
        // Runs after the tabs exist so they pick up the current dynamic alpha and text ratio.
        applyDynamicSkin();
    }

    /**
     * Builds one tab, styles it for the current direction, caches it and adds it to the parent; i
     * is its position in the list, not counting the filter view.
     */
    private void addMarkView(final BookMarkData bookMarkData, int total, final int i) {
        final BookMarkView bookMarkView = new BookMarkView(getContext());
        bookMarkView.setIndex(i);
        bookMarkView.setTag(bookMarkData);
        bookMarkView.setDirection(direction);
        if (bookMarkData.isShowDropIcon()) {
            bookMarkView.setDropIcon(getResources().getDrawable(com.calvovo.lib_qccommon.R.drawable.common_btn_drop_black));
        }
        //type为11的新建分类
        if (bookMarkData.getType() == 11) {
            // Filters are installed before setText so they apply to the text set below; other
            // names allow 4 characters if they contain Chinese, otherwise 8.
            bookMarkView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        } else {
            if (StringUtils.hasChinese(bookMarkData.getName())) {//最多输入四个中文
                bookMarkView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            } else {
                bookMarkView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            }
        }
        //如果是左右方向，则需要转成竖排的短text
        bookMarkView.setText(direction == DirectionType.LEFT || direction == DirectionType.RIGHT ? toVerticalText(bookMarkData.getCutName()) : bookMarkData.getName());
        bookMarkView.setGravity(Gravity.CENTER);
        // Different start and end colors give a gradient, and equal ones a solid fill; the same
        // colors are saved as the originals that recoverPreviousViewState restores.
        if (bookMarkData.getStartColor() != bookMarkData.getEndColor()) {
            bookMarkView.setColors(bookMarkData.getStartColor(), bookMarkData.getEndColor());
            bookMarkView.setOriginalBgColors(bookMarkData.getStartColor(), bookMarkData.getEndColor());
        } else {
            bookMarkView.setColors(bookMarkData.getStartColor());
            bookMarkView.setOriginalBgColors(bookMarkData.getStartColor());
        }
        bookMarkView.setImageResource(bookMarkData.getPicResId());
        // 动态换肤
        bookMarkView.setChangeBgColor(SkinCompatResources.getColor(getContext(), com.calvovo.lib_qccommon.R.color.qc_text_white));
        // The change background color set above is the fill used while the tab is selected, and
        // applyDynamicSkin may replace it; the text starts white and switches to the schedule
        // color only while selected.
        bookMarkView.setTextColor(SkinCompatResources.getColor(getContext(), com.calvovo.lib_qccommon.R.color.qc_text_white));
        bookMarkView.setIncludeFontPadding(false);
        // The same 12sp scaled by the dynamic ratio is reapplied in applyDynamicSkin.
        bookMarkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 * SkinPreference.getInstance().getDynamicTextRatio(""));
        // Example: with 4 tabs, tab 0 gets Z 4 and tab 3 gets Z 1, so where the negative margins
        // overlap them, each earlier tab draws above the later one.
        float originalZ = total - i;
        ViewCompat.setZ(bookMarkView, originalZ);
        bookMarkView.setOriginalZ(originalZ);

        cacheBookMarkViews.add(bookMarkView);
        // In drag mode, only type 0 tabs get this click listener, and the add tab gets none;
        // selection otherwise goes through the parent's item click.
        if(draggable) {
            if(bookMarkData.getType() == 0) {
                bindBookMarkClickListener(bookMarkView, bookMarkData, i);
            }
        } else {
            bindBookMarkClickListener(bookMarkView, bookMarkData, i);
        }
        LinearLayout.LayoutParams layoutParams;
        // Vertical tabs overlap their predecessor through a negative top margin: 13dp after the
        // filter view, 6dp for a first tab without one, and 20dp for later tabs.
        if (direction == DirectionType.LEFT || direction == DirectionType.RIGHT) {
            layoutParams = new LinearLayout.LayoutParams(DpPxConvertUtil.dip2px(getContext(), BOOK_MARK_WIDTH), LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = -(i == 0 ? DpPxConvertUtil.dip2px(getContext(), needFilterView ? 13 : 6) : DpPxConvertUtil.dip2px(getContext(), 20));
            layoutParams.gravity = Gravity.RIGHT;
            bookMarkView.setMinimumHeight(DpPxConvertUtil.dip2px(getContext(), BOOK_MARK_MIN_HEIGHT));
            bookMarkView.setPadding(0, DpPxConvertUtil.dip2px(getContext(), 20), 0, DpPxConvertUtil.dip2px(getContext(), 20));
        } else {
            // Horizontal tabs are 27dp tall, at least 94dp wide, and overlap by a negative left
            // margin of 15dp after the first.
            layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DpPxConvertUtil.dip2px(getContext(), 27));
            layoutParams.leftMargin = -(i == 0 ? DpPxConvertUtil.dip2px(getContext(), needFilterView ? 13 : 6) : DpPxConvertUtil.dip2px(getContext(), 15));
            layoutParams.gravity = Gravity.BOTTOM;
            bookMarkView.setMinimumWidth(DpPxConvertUtil.dip2px(getContext(), 94));
        }
        mBookMarkParent.addView(bookMarkView, layoutParams);
    }

    /**
     * The index sent to the listener is i plus one when the filter view exists. The add tab
     * reports without changing selection, and an already selected tab reports again without
     * restyling.
     */
    private void bindBookMarkClickListener(final BookMarkView bookMarkView, final BookMarkData bookMarkData, final int i){
        bookMarkView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookMarkData != null && bookMarkData.getValue() != null && "add".equals(bookMarkData.getValue()) && mIBookMarkClickListen != null) {
                    mIBookMarkClickListen.onBookMarkClick(v, bookMarkData, needFilterView ? i + 1 : i, true);
                    return;
                }
                bookMarkView.setTag(bookMarkData);
                if (bookMarkView.getIsSelected()) {//如果已经选中
                    if (mIBookMarkClickListen != null) {
                        mIBookMarkClickListen.onBookMarkClick(v, bookMarkData, needFilterView ? i + 1 : i, true);
                    }
                    return;
                }
                // Restyling happens before the callback so the listener sees the new selection
                // already drawn.
                updateItemView(bookMarkView, i);
                if (mIBookMarkClickListen != null) {
                    mIBookMarkClickListen.onBookMarkClick(v, bookMarkData, needFilterView ? i + 1 : i, true);
                }
            }
        });
    }

    /**
     * Clears the filter view's selected state, resets all tabs, then selects this one and cuts the
     * neighbouring tabs. Example: selecting i 2 of 5 gives tab 3 the LEFT clip and tab 1 the RIGHT
     * clip.
     */
    private void updateItemView(BookMarkView bookMarkView, int i) {
        if (needFilterView) {
            mFilterTextView.setTag(null);
            mFilterTextView.setBackgroundResource(com.calvovo.lib_qccommon.R.drawable.record_img_filter_def);
        }
        recoverPreviousViewState();//恢复之前的状态
        bookMarkView.setIsSelected(true);
        // With a single tab, i 0 makes get(1) throw; the catch lets the Z and color changes below
        // still run.
        try {
            bookMarkView.setBookMarkClipEnum(BookMarkClipEnum.NONE);
            if (i == 0) {//选中的是第一个，那么需要修改下一个已经隐藏的类型为左边凹进去
                cacheBookMarkViews.get(i + 1).setBookMarkClipEnum(BookMarkClipEnum.LEFT);
                //显示下拉图标
                bookMarkView.showDropIcon = true;
            } else if (i == cacheBookMarkViews.size() - 1) {//选中的是最后一个，那么需要修改前一个已经隐藏的类型为右边凹进去
                cacheBookMarkViews.get(i - 1).setBookMarkClipEnum(BookMarkClipEnum.RIGHT);
                bookMarkView.showDropIcon = false;
            } else {
                bookMarkView.showDropIcon = false;
                cacheBookMarkViews.get(i + 1).setBookMarkClipEnum(BookMarkClipEnum.LEFT);
                cacheBookMarkViews.get(i - 1).setBookMarkClipEnum(BookMarkClipEnum.RIGHT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The value 100 is also what adjustZIndex checks to recognise the selected tab.
        ViewCompat.setZ(bookMarkView, 100);
        bookMarkView.setTextColor(SkinCompatResources.getColor(getContext(), com.calvovo.lib_qccommon.R.color.qc_schedule_text_color));
        bookMarkView.setImageChangeColor(SkinCompatResources.getColor(getContext(), com.calvovo.lib_qccommon.R.color.qc_schedule_text_color));
        bookMarkView.setColors(bookMarkView.getChangeBgColor());
        // Stored in the filter-inclusive numbering that the listener receives.
        mCurrentIndex = needFilterView ? i + 1 : i;
    }

    /**
     * Every tab loses its neighbour clip, but only selected tabs get back their original Z, white
     * text and saved background.
     */
    private void recoverPreviousViewState() {
        for (int i = 0; i < cacheBookMarkViews.size(); i++) {
            BookMarkView previousSelectView = cacheBookMarkViews.get(i);
            if (previousSelectView.getIsSelected()) {
                ViewCompat.setZ(previousSelectView, previousSelectView.getOriginalZ());
                previousSelectView.setIsSelected(false);
                previousSelectView.setTextColor(SkinCompatResources.getColor(getContext(), com.calvovo.lib_qccommon.R.color.qc_text_white));
                previousSelectView.setImageChangeColor(SkinCompatResources.getColor(getContext(), com.calvovo.lib_qccommon.R.color.qc_text_white));
                previousSelectView.showDropIcon = false;
                previousSelectView.setColors(previousSelectView.getOriginalBgColors());
            }
            previousSelectView.setBookMarkClipEnum(BookMarkClipEnum.NONE);
        }
    }

    /**
     * 添加全部item
     */
    private void addFilterView() {
        // Z 50 puts the filter view below a selected tab at 100; INVISIBLE hides it but still
        // reserves its layout space.
        mFilterTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        mFilterTextView.setPadding(0, DpPxConvertUtil.dip2px(getContext(), 10), 0, 0);
        mFilterTextView.setIncludeFontPadding(false);
        mFilterTextView.setBackgroundResource(com.calvovo.lib_qccommon.R.drawable.record_img_filter_def);
        mFilterTextView.setText(com.calvovo.library.utils.StringUtils.getString(com.calvovo.lib_qccommon.R.string.matter));
        mFilterTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        mFilterTextView.setTextColor(SkinCompatResources.getColor(getContext(), com.calvovo.lib_qccommon.R.color.qc_schedule_text_color));
        mFilterTextView.setVisibility(INVISIBLE);
        ViewCompat.setZ(mFilterTextView, 50);
        // A null tag means the filter view is not selected, and "tag" marks it as selected; a
        // click on it while selected does nothing except send the tracker event.
        mFilterTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFilterTextView.getTag() == null) {
                    mFilterTextView.setBackgroundResource(com.calvovo.lib_qccommon.R.drawable.record_img_filter_sel);
                    mFilterTextView.setTag("tag");
                    recoverPreviousViewState();
                    if (mIBookMarkClickListen != null) {
                        // Reports index 0 with need2ReloadData false, which is the only path that
                        // passes false.
                        if (mCacheFilterBookMarkData == null) {
                            mCacheFilterBookMarkData = new BookMarkData();
                            mCacheFilterBookMarkData.setType(1000);
                            mCacheFilterBookMarkData.setName(com.calvovo.library.utils.StringUtils.getString(com.calvovo.lib_qccommon.R.string.matter));
                            mCacheFilterBookMarkData.setValue(com.calvovo.library.utils.StringUtils.getString(com.calvovo.lib_qccommon.R.string.matter));
                        }
                        mCurrentIndex = 0;
                        if (mIBookMarkClickListen != null) {
                            mIBookMarkClickListen.onBookMarkClick(v, mCacheFilterBookMarkData, 0, false);
                        }
                    }
                }
                // Looks up the tracker provider through ARouter by path on every click; if the
                // lookup yields null, the event is skipped.
                TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                if(trackerProvider != null){
                    trackerProvider.updateTracherInfo("record_select_click");
                }
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT;
        mBookMarkParent.addView(mFilterTextView, layoutParams);

    }

    /**
     * Orientation follows direction, so this must run after direction is set, which setDirection
     * ensures by assigning it before init.
     */
    private void initBookMarkParentView() {
        mBookMarkParent = new DragLinearLayout(getContext());
        mBookMarkParent.setOrientation(direction == DirectionType.LEFT || direction == DirectionType.RIGHT ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        mBookMarkParent.setOnViewSwapListener(new DragLinearLayout.OnViewSwapListener() {
            @Override
            public void onSwap(View firstView, int firstPosition, View secondView, int secondPosition) {

            }

            @Override
            public void onLastSwap(int fromIndex, int toIndex) {
                // The drag layout counts the filter view as child 0, so one is subtracted to get
                // cache positions. Example: dragging child 1 to child 3 becomes fromIndex 0 and
                // toIndex 2.
                if(needFilterView){
                    fromIndex = fromIndex - 1;
                    toIndex = toIndex - 1;
                }
                adjustZIndex(fromIndex, toIndex);
                if(mIViewSwapListener != null){
                    mIViewSwapListener.onViewSwap(fromIndex, toIndex);
                }
            }
        });

        mBookMarkParent.setOnItemClickListener(new DragLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Styles the selection like updateItemView, but leaves every neighbour clip at
                // NONE, and finds the position with indexOf so it follows the order after a drag.
                BookMarkView bookMarkView = (BookMarkView) view;
                BookMarkData bookMarkData = (BookMarkData) bookMarkView.getTag();
                if (bookMarkView.getIsSelected()) {//如果已经选中
                    return;
                } else {
                    if (needFilterView) {
                        mFilterTextView.setTag(null);
                        mFilterTextView.setBackgroundResource(com.calvovo.lib_qccommon.R.drawable.record_img_filter_def);
                    }
                }
                recoverPreviousViewState();
                bookMarkView.setIsSelected(true);
                ViewCompat.setZ(bookMarkView, 100);
                bookMarkView.setTextColor(SkinCompatResources.getColor(getContext(), com.calvovo.lib_qccommon.R.color.qc_schedule_text_color));
                bookMarkView.setImageChangeColor(SkinCompatResources.getColor(getContext(), com.calvovo.lib_qccommon.R.color.qc_schedule_text_color));
                bookMarkView.setColors(bookMarkView.getChangeBgColor());
                // indexOf works because cacheBookMarkViews is reordered in adjustZIndex after each
                // drag.
                int currentPosition = cacheBookMarkViews.indexOf(bookMarkView);
                mCurrentIndex = needFilterView ? currentPosition + 1 : currentPosition;
                if (mIBookMarkClickListen != null) {
                    mIBookMarkClickListen.onBookMarkClick(view, bookMarkData, needFilterView ? currentPosition + 1 : currentPosition, true);
                }
            }
        });
    }

    /**
     * A vertical layout puts a full-height ScrollView on the right edge, and otherwise a
     * full-width HorizontalScrollView goes on the bottom edge; both are registered with the drag
     * layout.
     */
    private void addScrollView() {
        if (direction == DirectionType.LEFT || direction == DirectionType.RIGHT) {
            ScrollView scrollView = new ScrollView(getContext());
            scrollView.setVerticalScrollBarEnabled(false);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(ALIGN_PARENT_RIGHT);
            addView(scrollView, layoutParams);
            scrollView.addView(mBookMarkParent);
            mBookMarkParent.setContainerScrollView(scrollView);
            mScrollView = scrollView;
        } else {
            HorizontalScrollView horizontalScrollView = new HorizontalScrollView(getContext());
            horizontalScrollView.setVerticalScrollBarEnabled(false);
            horizontalScrollView.setHorizontalScrollBarEnabled(false);
            horizontalScrollView.setOverScrollMode(OVER_SCROLL_NEVER);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            addView(horizontalScrollView, layoutParams);
            horizontalScrollView.addView(mBookMarkParent);
            mBookMarkParent.setContainerHorizontalScrollView(horizontalScrollView);
            mScrollView = horizontalScrollView;
        }

    }

    /**
     * 设置当前显示的项
     */
    public void setCurrentBookMark(int index) {
        // index uses the filter-inclusive numbering. An index that is out of range throws, is
        // caught and logged, and skips the scroll.
        try {
            // The raw index is stored before negatives are clamped to 0.
            mCurrentIndex = index;
            if (index < 0) {
                index = 0;
            }

            // With a filter view, index 0 simulates a filter click, and other indices click the
            // tab at index minus one, so the listener is notified.
            if (needFilterView) {
                if (index == 0) {
                    mFilterTextView.performClick();
                } else {
                    BookMarkView bookMarkView = cacheBookMarkViews.get(index - 1);
                    if (bookMarkView != null) {//如果有第一个全部的类型，那么index要-1
                        bookMarkView.performClick();
                        mBookMarkParent.itemClick(bookMarkView);
                    }
                }
            } else {
                BookMarkView bookMarkView = cacheBookMarkViews.get(index);
                if(bookMarkView != null){
                    updateItemView(bookMarkView, index);
                    mBookMarkParent.itemClick(bookMarkView);
                }
            }
            // The clamped index is also the child position in mBookMarkParent, with the filter
            // view at 0.
            scroll2Position(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * position is a child index, so with a filter view position 0 returns null, because its tag is
     * never BookMarkData; position equal to the child count also yields null through getChildAt.
     */
    public BookMarkData getBookMark(int position) {
        if (mBookMarkParent.getChildCount() >= position && mBookMarkParent.getChildAt(position) != null && mBookMarkParent.getChildAt(position).getTag() != null && mBookMarkParent.getChildAt(position).getTag() instanceof BookMarkData) {
            return (BookMarkData) mBookMarkParent.getChildAt(position).getTag();
        }
        return null;
    }

    /**
     * 设置当前显示的项
     */
    public void setCurrentBookMarkNoCallBack(int index) {
        // Uses the same index mapping as setCurrentBookMark but never calls mIBookMarkClickListen.
        try {
            mCurrentIndex = index;
            if (index < 0) {
                index = 0;
            }

            if (needFilterView) {
                if (index == 0) {
                    // Repeats the filter click's styling without the tracker event and without
                    // creating mCacheFilterBookMarkData.
                    mFilterTextView.setBackgroundResource(com.calvovo.lib_qccommon.R.drawable.record_img_filter_sel);
                    mFilterTextView.setTag("tag");
                    recoverPreviousViewState();
                } else {
                    BookMarkView bookMarkView = cacheBookMarkViews.get(index - 1);
                    if (bookMarkView != null) {//如果有第一个全部的类型，那么index要-1
                        // Selects the tab as a click does, without notifying mIBookMarkClickListen.
                        updateItemView(bookMarkView, index - 1);
                    }
                }
            } else {
                BookMarkView bookMarkView = cacheBookMarkViews.get(index);
                if (bookMarkView != null) {
                    updateItemView(bookMarkView, index);
                }
            }
            scroll2Position(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scroll2Position(final int position) {
        // The 200ms delay lets layout settle after the selection change before child bounds are
        // read.
        mBookMarkParent.postDelayed(new Runnable() {
            @Override
            public void run() {
                View selectedItem = mBookMarkParent.getChildAt(position);
                if(selectedItem == null){
                    return;
                }
                // Vertical example: with a viewport height of 600 and an item bottom of 750, it
                // scrolls to 150; items already visible cause no scroll.
                if (direction == DirectionType.LEFT || direction == DirectionType.RIGHT) {
                    ScrollView mScrollView1 = (ScrollView) mScrollView;
                    int scrollViewHeight = mScrollView1.getMeasuredHeight();
                    int id = selectedItem.getBottom();
                    if (id > scrollViewHeight) {
                        mScrollView1.smoothScrollTo(0, id - scrollViewHeight);
                    }
                } else {
                    // Horizontal example: with the container's right at 720 and an item right at
                    // 900, it scrolls to 180; an item with a negative left scrolls to minus its
                    // right.
                    HorizontalScrollView mScrollView1 = (HorizontalScrollView) mScrollView;
                    int bookMarkParentRight = mScrollView1.getRight();
                    int id = selectedItem.getRight();
                    if (selectedItem.getLeft() < 0) {//选中的item超出了左边界
                        mScrollView1.smoothScrollTo(-id, 0);
                    } else if (id > bookMarkParentRight) {//选中的item超出了右边界
                        mScrollView1.smoothScrollTo(id - bookMarkParentRight, 0);
                    }
                }
            }
        }, 200);

    }

    /**
     * Leaves mCurrentIndex, the filter view field and the saved filter data untouched.
     */
    public void clear() {
        mBookMarkParent.removeAllViews();
        cacheBookMarkViews.clear();
    }

    /**
     * Puts each char on its own line. Example: "abc" becomes "a\nb\nc"; null or empty input gives
     * "".
     */
    private String toVerticalText(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        char[] texts = content.toCharArray();
        for (char text : texts) {
            sb.append(text);
            sb.append("\n");
        }
        // Drops the final newline added after the last char.
        sb.delete(sb.length() - 1, sb.length());
        return sb.toString();
    }

    /**
     * Read only while addBookMark builds the tabs, so it must be set before that call.
     */
    private boolean draggable;

    /**
     * Skips the first tab, and the filter view too when present. Example: with children filter,
     * t0, t1 and add, only t1 and the add tab become draggable.
     */
    private void addDragItem() {
        int startIndex = 1;
        if (needFilterView) {
            startIndex = 2;
        }
        for(int i = startIndex;i < mBookMarkParent.getChildCount();i++){
            View child = mBookMarkParent.getChildAt(i);
            mBookMarkParent.setViewDraggable(child, child);
        }
    }

    /**
     * 记录tab设置为可拖拽需要在addBookMark方法之前调用
     */
    public void setDraggable(boolean draggable) {
        // Has no effect on tabs that already exist.
        this.draggable = draggable;
    }

    /**
     * Moves the tab inside the cache, then renumbers Z as size minus position. Example: with 4
     * tabs, moving 0 to 2 gives the order b, c, a, d with Z 4, 3, 2 and 1.
     */
    private void adjustZIndex(int fromIndex, int toIndex) {
        BookMarkView movedView = cacheBookMarkViews.remove(fromIndex);
        cacheBookMarkViews.add(toIndex, movedView);

        for (int i = 0; i < cacheBookMarkViews.size(); i++) {
            BookMarkView view = cacheBookMarkViews.get(i);
            // The selected tab keeps Z 100, but its originalZ below still updates, so deselecting
            // it restores its new place.
            if(ViewCompat.getZ(view) != 100){
                ViewCompat.setZ(view, cacheBookMarkViews.size() - i);
            }

            view.setOriginalZ(cacheBookMarkViews.size() - i);
        }
    }

    @Override
    public void applySkin() {
        // Dynamic colors are set before the base skin pass runs.
        applyDynamicSkin();
        super.applySkin();
    }

    /**
     * Runs only in dynamic mode, and only when a cached color bean with an alphaMap exists for
     * appletId.
     */
    public void applyDynamicSkin() {
        if (!SkinCompatManager.getInstance().isDynamic()) {
            return;
        }

        SkinBean colorBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(getContext(), appletId);
        if (colorBean == null || colorBean.alphaMap == null) {
            return;
        }


        for (BookMarkView bookMarkView : cacheBookMarkViews) {
            // Example: an alpha of 0.5 gives argb(127, 255, 255, 255), a half-transparent white
            // fill.
            Float dynamicAlpha = colorBean.alphaMap.get(Integer.parseInt(appletId));
            if (dynamicAlpha != null) {
                // 动态换肤
                bookMarkView.setChangeBgColor(Color.argb((int) (dynamicAlpha * 255), 255, 255, 255));
            }
            // Only the selected tab repaints at once; the others use the new fill the next time
            // they are selected.
            if (bookMarkView.getIsSelected()) {
                bookMarkView.setColors(bookMarkView.getChangeBgColor());
            }
            bookMarkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 * SkinPreference.getInstance().getDynamicTextRatio(""));
        }

    }

    /**
     * Delegates the MotionEvent to the drag layout and returns its answer.
     */
    public boolean requestDisallowInterceptTouchEvent(MotionEvent event){
        return mBookMarkParent.requestDisallowInterceptTouchEvent(event);
    }

    /**
     * index uses the filter-inclusive numbering, so 0 is the filter view when present.
     */
    public interface IBookMarkClickListen {

        void onBookMarkClick(View view, BookMarkData bookMarkData, int index, boolean need2ReloadData);
    }
}
