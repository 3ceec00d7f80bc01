/*
 * Header for ExtendLayout that maps the pull offset onto an inner ExtendHeaderView. As the pull
 * grows, the row slides, scales and fades in, and is told how much of its adapter to reveal. Once
 * the layout reports that the list height is reached, the row is held at full size with everything
 * revealed, and a tracking event is sent for the configured type. On release, the status listener
 * learns whether the header closed or stayed open. A zero offset and onReset both clear the row
 * and the arrival flag.
 */
package com.calvovo.lib_qccommon.widget.pullextends;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.library.utils.DpPxConvertUtil;

/**
 * Describe：Extend ListView
 */
public class ExtendListHeader extends ExtendLayout {

    private ExtendHeaderView mRecyclerView;
    /**
     * Both sizes are 90 dp in pixels. The content size is the divisor for the pull percent; the
     * list size is what the listener receives on release.
     */
    float containerHeight = DpPxConvertUtil.dip2pxFloat(90);
    float listHeight = DpPxConvertUtil.dip2pxFloat(90);
    /**
     * Set by onArrivedListHeight and cleared by reset or a zero offset. While it is set, onPull
     * keeps the row full.
     */
    boolean arrivedListHeight = false;
    private OnStatusChangeListener mOnStatusChangeListener;
    public static final String TYPE_TODAY="header_today";
    public static final String TYPE_WEEK="header_week";
    public static final String TYPE_MONTH="header_month";
    public static final String TYPE_RECORD="header_record";
    public static final String TYPE_MEMO="header_memo";
    private String type="";
    public ExtendListHeader(Context context) {
        super(context);
    }

    public ExtendListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindView(View children) {
        mRecyclerView = (ExtendHeaderView) findViewById(R.id.list);
    }
    public ExtendHeaderView getRecyclerView(){
        return mRecyclerView;
    }
    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        return LayoutInflater.from(context).inflate(R.layout.extend_header, null);
    }

    @Override
    public int getContentSize() {
        return (int) containerHeight;
    }


    @Override
    public int getListSize() {
        return (int) listHeight;
    }

    @Override
    public void onReset() {
        if (mOnStatusChangeListener != null) {
            mOnStatusChangeListener.onReset();
        }
        mRecyclerView.setTranslationY(0);
        mRecyclerView.reset();
        arrivedListHeight = false;
    }


    /**
     * With factor 2 the alpha rises as the fourth power of percent, so half a pull gives about
     * 0.06 and the row stays faint until late.
     */
    private AccelerateInterpolator mAccelerateInterpolator = new AccelerateInterpolator(2);

    public void setOnStatusChangeListener(OnStatusChangeListener onStatusChangeListener) {
        this.mOnStatusChangeListener = onStatusChangeListener;
    }


    @Override
    protected void onPullToRefresh() {

    }

    @Override
    protected void onArrivedListHeight() {
        arrivedListHeight = true;
        tracker();
    }

    private void tracker() {
        // An empty type, or one outside the five constants, sends nothing. Each known type looks
        // up the tracking provider through ARouter, sends its own event name, and skips the send
        // if no provider is returned.
        if(TextUtils.isEmpty(type)) return;
         switch (type){
             case TYPE_TODAY:
                 TrackerProvider provider0= (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                 if(provider0!=null) {
                     provider0.updateTracherInfo("today_down_slide");
                 }
                 break;
             case TYPE_WEEK:
                 TrackerProvider provider1= (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                 if(provider1!=null) {
                     provider1.updateTracherInfo("week_down_slide");
                 }
                 break;
             case TYPE_RECORD:
              TrackerProvider provider2= (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                 if(provider2!=null) {
                     provider2.updateTracherInfo("record_down_slide");
                 }
                 break;
             case TYPE_MEMO:
                 TrackerProvider provider3= (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                 if(provider3!=null) {
                     provider3.updateTracherInfo("reminder_down_slide");
                 }
                 break;
             case TYPE_MONTH:
                 TrackerProvider provider4  = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                 if(provider4!=null) {
                     provider4.updateTracherInfo("month_down_slide");
                 }
                 break;
             default:
                 break;
         }
    }

    @Override
    public void onPull(int offset) {
        // A zero offset means the header is closed, so the listener and row are reset before the
        // steps below run with percent 0.
        if (offset == 0){
            if (mOnStatusChangeListener != null) {
                mOnStatusChangeListener.onReset();
            }
            mRecyclerView.reset();
            arrivedListHeight = false;
        }
        // Example with the content size at 270 px and a row 200 px tall: offset 216 gives percent
        // 0.8. That is past the 100 px threshold, so the row scales to 0.8 and processChildView
        // turns 0.8 into 0.3 of the items.
        float percent = Math.abs(offset) / containerHeight;
        // The row starts half its height down and moves up by half of each pixel of offset.
        mRecyclerView.setTranslationY(-Math.abs(offset) / 2 + mRecyclerView.getHeight() / 2);

        // Scaling and revealing start once the offset reaches half the row height, with percent
        // clamped to 1. The pivot sits at the left edge, at the offset's height.
        if (offset >= mRecyclerView.getHeight() / 2 && !arrivedListHeight) {
            mRecyclerView.processChildView(percent > 1 ? 1f : percent);
            mRecyclerView.setScaleX(percent > 1 ? 1f : percent);
            mRecyclerView.setScaleY(percent > 1 ? 1f : percent);
            mRecyclerView.setPivotX(0);
            mRecyclerView.setPivotY(offset);
        }

        // After arrival the row stays full size and fully revealed, whatever the offset.
        if (arrivedListHeight) {
            mRecyclerView.processChildView(1.0f);
            mRecyclerView.setScaleX(1f);
            mRecyclerView.setScaleY(1f);
        }

        mRecyclerView.setAlpha(mAccelerateInterpolator.getInterpolation(percent));
    }

    @Override
    protected void onRefreshing() {

    }

    @Override
    protected void onReleaseToRefresh() {

    }

    @Override
    public void onReleaseHeader(int offset) {
        Log.d("ExtendListHeader","onReleaseToRefresh");
        // A zero offset on release reports a reset; any other offset reports arrival, with the
        // list size in pixels.
        if (mOnStatusChangeListener != null) {
            if (Math.abs(offset)<=0){
                mOnStatusChangeListener.onReset();
            } else {
                mOnStatusChangeListener.onArrivedListHeight(getListSize());
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // At the start of each gesture the parent chain is asked not to intercept, so the
        // scrolling row keeps the touches.
        if (ev.getAction()==MotionEvent.ACTION_DOWN){
            requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setUseType(String type) {
        this.type=type;
    }

    /**
     * onReset comes from resets, zero-offset pulls and zero-offset releases. onArrivedListHeight
     * comes from releases with a non-zero offset.
     */
    public interface OnStatusChangeListener {
        void onArrivedListHeight(int current);

        void onReset();


    }
}
