/*
 * Typewriter-style TextView that reveals a string one character per timer tick. setPrintText
 * stores the text, the interval and a trailing character. startPrint falls back to the current
 * text, clears the view and starts a Timer, and each background tick posts its update to the UI
 * thread. Each tick shows a longer prefix, adding the trailing character when the shown length is
 * odd. After the last character, one more tick shows the full text, stops the timer and notifies
 * the listener.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Timer;
import java.util.TimerTask;

public class PrinterTextView extends AppCompatTextView {
    // 打印机字符串
    private String mPrintStr;
    // 默认间隔字符
    private final String DEFAULT_INTERVAL_CHAR = "_";
    // 延迟打印时间
    private final int DEFAULT_TIME_DELAY = 300 ;
    // timer对象
    private Timer mTimer;
    // 打印的时间间隔
    private int intervalTime = DEFAULT_TIME_DELAY;
    // 打印机间隔字符串
    private String intervalChar = DEFAULT_INTERVAL_CHAR;
    // 打印进度
    private int printProgress = 0;
    // 打印结束监听接口
    private OnPrintTextListenner onPrintTextListenner;


    public PrinterTextView(Context context) {
        super(context);
    }

    public PrinterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrinterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 设置打印机打印结束接口
     * @param onPrintTextListenner
     */
    public void setOnPrintTextListenner(OnPrintTextListenner onPrintTextListenner) {
        this.onPrintTextListenner = onPrintTextListenner;
    }

    /**
     * 设置打印文本内容
     * @param printStr
     */
    public void setPrintText(String printStr){
        setPrintText(printStr, DEFAULT_TIME_DELAY );
    }

    /**
     * 设置打印文本内容
     * @param printStr 打印的文本
     * @param intervalTime 打印字符的间隔时间
     */
    public void setPrintText(String printStr, int intervalTime){
        setPrintText(printStr, intervalTime, DEFAULT_INTERVAL_CHAR);
    }

    /**
     * 设置打印文本内容
     * @param printStr 打印的文本
     * @param intervalTime 打印字符的间隔时间
     * @param intervalChar 打印的细节字符
     */
    public void setPrintText(String printStr, int intervalTime, String intervalChar){
        // 参数无效时忽略
        if (!strIsEmpty(printStr) && intervalTime != 0 && !strIsEmpty(intervalChar)){
            // If any argument is invalid (empty text, a zero interval or an empty character), all
            // three fields are left unchanged rather than partly updated. A negative interval
            // passes this check.
            this.mPrintStr = printStr;
            // 设置打印文本的间隔时间
            this.intervalTime = intervalTime;
            // 设置打印的细节字符
            this.intervalChar = intervalChar;
        }
    }


    /**
     *  开始 打印动画
     */
    public void startPrint(){
        // Without stored text, the current text is used. Because it is saved in mPrintStr, a later
        // startPrint prints that same text again even after setText.
        if (strIsEmpty(mPrintStr)){
            if (strIsEmpty(getText().toString())){
                return;
            }else{
                mPrintStr = getText().toString();
            }
        }
        setText("");
        // Any running timer is cancelled before a new one starts, so two tasks never write the
        // text at once.
        stopPrint();
        printProgress = 0;
        mTimer = new Timer();
        // The first tick fires after one interval. With 300 ms and "abc": "a_" at 300, "ab" at
        // 600, "abc_" at 900, then "abc" and the finish callback at 1200.
        mTimer.schedule(new PrinterTimeTask(), intervalTime ,intervalTime );
    }

    /**
     * 停止定时器
     */
    public void stopPrint(){
        // Clearing the field makes repeated calls harmless.
        if (mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so it does not keep posting updates to a detached view.
        stopPrint();
    }

    /**
     * Only null or zero length counts as empty; whitespace text is printed.
     */
    private boolean strIsEmpty(String string){
        if (string == null || "".equals(string)){
            return true;
        }else{
            return false;
        }
    }


    /**
     * run() executes on the Timer's thread, so it posts its work to the view, and printProgress
     * and the text are changed on the UI thread.
     */
    class PrinterTimeTask extends TimerTask{

        @Override
        public void run() {
            post(new Runnable() {
                @Override
                public void run() {
                    if (printProgress < mPrintStr.length()){
                        printProgress += 1;
                        // odd steps append the interval char
                        setText(mPrintStr.substring(0, printProgress) + ((printProgress & 01) == 1 ? intervalChar : ""));
                    }else{
                        // 打印完成，显示完整文本
                        setText(mPrintStr);
                        stopPrint();
                        if (onPrintTextListenner != null){
                            onPrintTextListenner.onPrintFinish();
                        }
                    }
                }
            });
        }
    }

    /**
     * 打印结束接口回调
     */
    public interface OnPrintTextListenner{
        void onPrintFinish();
    }

}
