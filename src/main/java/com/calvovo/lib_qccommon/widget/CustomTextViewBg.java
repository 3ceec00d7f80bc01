/*
 * A TextView that reports its own width in pixels to an optional listener. The width is sent after
 * every measure pass as the measured width and after every layout pass as right minus left. One
 * frame can therefore deliver several callbacks, and the measured value may differ from the
 * laid-out one when the parent resizes the view.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calvovo.library.utils.LogUtil;

public class CustomTextViewBg extends TextView {

    private OnTextLenghCallBackListenner onTextLenghCallBackListenner;

    public CustomTextViewBg(Context context) {
        this(context,null);
    }

    public CustomTextViewBg(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomTextViewBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnTextLenghCallBackListenner getOnTextLenghCallBackListenner() {
        return onTextLenghCallBackListenner;
    }

    public void setOnTextLenghCallBackListenner(OnTextLenghCallBackListenner onTextLenghCallBackListenner) {
        this.onTextLenghCallBackListenner = onTextLenghCallBackListenner;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout width comes from the final bounds, and it is logged even when no listener is set.
        int width=right-left;
        LogUtil.Log.i("Okhttp","文字的宽度："+width);
        if (onTextLenghCallBackListenner!=null){
            onTextLenghCallBackListenner.OnTextLenghCallBack(width);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (onTextLenghCallBackListenner!=null){
            LogUtil.Log.i("Okhttp","文字的宽度：onMeasure"+getMeasuredWidth());
            onTextLenghCallBackListenner.OnTextLenghCallBack(getMeasuredWidth());
        }
    }

    /**
     * Implementations must handle repeated and identical widths, because the view sends every
     * value without checking whether it changed.
     */
    public interface OnTextLenghCallBackListenner{
        void OnTextLenghCallBack(int width);
    }
}
