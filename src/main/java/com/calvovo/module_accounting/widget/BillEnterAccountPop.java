/*
 * Shows an amount-entry popup with a numeric keypad panel that slides up from the bottom over a
 * dimming backdrop. Digit, dot and delete keys all go through onClick, which folds each key into
 * interimContent via buildInput and shows the result in accountTxt. buildInput sends deletes to
 * clearInput and other keys to checkInputOrNot, which allows at most eight integer digits and two
 * decimals. The OK button hands the shown text to the FinishListener, and cancel, OK and a
 * root-layout tap close through dismissAnimation, which slides the panel down before calling
 * dismiss. The slide-in runs only when the popup is opened through showAtLocation, because that is
 * where isFirst is rearmed and the animation queued.
 */
package com.calvovo.module_accounting.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.module_accounting.R;
import com.calvovo.widget.base.util.QCDeviceHelper;
import com.calvovo.widget.base.util.QCDisplayHelper;

import java.text.NumberFormat;
import java.util.regex.Pattern;

public class BillEnterAccountPop extends PopupWindow implements View.OnClickListener {
    /**
     * Armed by showAtLocation and cleared by the first global layout after it, so the slide-in
     * starts once per show.
     */
    private boolean isFirst = true;
    private TextView btn_0;
    private TextView btn_1;
    private TextView btn_2;
    private TextView btn_3;
    private TextView btn_4;
    private TextView btn_5;
    private TextView btn_6;
    private TextView btn_7;
    private TextView btn_8;
    private TextView btn_9;
    private TextView dot;
    private ImageView delete;
    private TextView cancel;
    private TextView ok;
    private TextView accountTxt;
    /**
     * Key value onClick uses for the delete icon; buildInput compares against it to send the key
     * to clearInput.
     */
    public static final String state_delete = "delete";
    /**
     * Placeholder text when nothing is entered; clearInput falls back to it, and checkInputOrNot
     * replaces it with the first key instead of appending to it.
     */
    private String defalut_content = "0.00";
    /**
     * Amount being typed, carried across key presses; setAccountTxt changes only the shown text,
     * so the next key press still builds on this value.
     */
    private String interimContent = "0.00";
    private Context context;
    private RelativeLayout parent;
    /**
     * Last pressed key as a string, kept in a field, so it holds its previous value between
     * presses.
     */
    String click = "-1";
    private FinishListener finishListener;
    private NumberFormat nf = NumberFormat.getInstance();
    private View mPopView;
    private TextView title;
    /**
     * Title choices for the constructor; any other value leaves the layout's own title text.
     */
    public static final int BUDGET_TYPE=0;
    public static final int CRASH_TYPE=1;
    /**
     * context must be an Activity on devices other than Meizu and Oppo, because setPopupWindow
     * casts it there; init runs first because setPopupWindow needs mPopView.
     */
    public BillEnterAccountPop(Context context, int titleType) {
        super(context);
        this.context = context;
        init(context, titleType);
        setPopupWindow();
    }

    private void init(Context context, int titleType) {
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        mPopView = LayoutInflater.from(context).inflate(R.layout.popup_enter_account, null);
        btn_0 = mPopView.findViewById(R.id.tv_num_0);
        btn_1 = mPopView.findViewById(R.id.tv_num_1);
        btn_2 = mPopView.findViewById(R.id.tv_num_2);
        btn_3 = mPopView.findViewById(R.id.tv_num_3);
        btn_4 = mPopView.findViewById(R.id.tv_num_4);
        btn_5 = mPopView.findViewById(R.id.tv_num_5);
        btn_6 = mPopView.findViewById(R.id.tv_num_6);
        btn_7 = mPopView.findViewById(R.id.tv_num_7);
        btn_8 = mPopView.findViewById(R.id.tv_num_8);
        btn_9 = mPopView.findViewById(R.id.tv_num_9);
        dot = mPopView.findViewById(R.id.tv_decimal);
        delete = mPopView.findViewById(R.id.imv_delete);
        cancel = mPopView.findViewById(R.id.cancel_btn);
        ok = mPopView.findViewById(R.id.ok_btn);
        accountTxt = mPopView.findViewById(R.id.account_txt);
        title = mPopView.findViewById(R.id.title);
        parent = mPopView.findViewById(R.id.parent);
        // Kept hidden until the first animation frame places it, so the panel never appears at its
        // layout position before sliding.
        parent.setVisibility(View.INVISIBLE);

        btn_0.setOnClickListener(this);
        btn_1.setOnClickListener(this);
        btn_2.setOnClickListener(this);
        btn_3.setOnClickListener(this);
        btn_4.setOnClickListener(this);
        btn_5.setOnClickListener(this);
        btn_6.setOnClickListener(this);
        btn_7.setOnClickListener(this);
        btn_8.setOnClickListener(this);
        btn_9.setOnClickListener(this);
        dot.setOnClickListener(this);
        delete.setOnClickListener(this);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAnimation();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, OK does nothing and the popup stays open.
                if (finishListener != null) {
                    // The raw shown text is passed on, so it can be a partial value such as 5. or
                    // the 0.00 placeholder.
                    finishListener.callback(accountTxt.getText().toString());
                    dismissAnimation();
                }
            }
        });
        // A tap on the root layout that no clickable child consumes closes the popup the same way
        // cancel does.
        mPopView.findViewById(R.id.popup_account_book_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAnimation();
            }
        });
        if(titleType==BUDGET_TYPE){
            title.setText("请输入预算金额");
        }else if(titleType==CRASH_TYPE){
            title.setText("请输入金额");
        }
        // Even with null, setOnClickListener makes the view clickable, so taps on the amount are
        // consumed there and do nothing.
        accountTxt.setOnClickListener(null);

    }
    public void setAccountTxt( String str){
        accountTxt.setText(str);
    }

    /**
     * Receives the shown amount text when OK is pressed.
     */
    public interface FinishListener {
        public void callback(String date);
    }

    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Meizu and Oppo devices: size by the full screen height when a virtual bar is present
        if(QCDeviceHelper.isMeizu() || QCDeviceHelper.isOppo()){
            int virtualBarHeigh = ScreenUtils.getVirtualBarHeigh(context);
            if (virtualBarHeigh>0){
                this.setHeight(ScreenUtils.getScreenHeight(context));
            }else {
                this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }else {
            // Useful screen height, less the navigation bar height when one exists and is showing;
            // e.g. 2340 with a shown 126 px bar gives 2214.
            this.setHeight(QCDisplayHelper.getUsefulScreenHeight((Activity)context)+(QCDisplayHelper.isNavMenuExist(context)&& QCDisplayHelper.isNavigationBarShow((Activity)context)?-QCDisplayHelper.getNavMenuHeight(context):0));
        }
        this.setFocusable(true);
        // Lets the window extend past the screen bounds, which the full-height sizes above can
        // need.
        this.setClippingEnabled(false);
        // A fully transparent background, so only the layout's own drawing is visible.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
            }

        });
        // Resize mode lets the window shrink when a soft keyboard appears instead of being
        // covered.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Only the twelve keypad views are routed here; the result of buildInput is both stored and
     * displayed, keeping interimContent and the text in step.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_num_0) {
            click = "0";
        } else if (v.getId() == R.id.tv_num_1) {
            click = "1";
        } else if (v.getId() == R.id.tv_num_2) {
            click = "2";
        } else if (v.getId() == R.id.tv_num_3) {
            click = "3";
        } else if (v.getId() == R.id.tv_num_4) {
            click = "4";
        } else if (v.getId() == R.id.tv_num_5) {
            click = "5";
        } else if (v.getId() == R.id.tv_num_6) {
            click = "6";
        } else if (v.getId() == R.id.tv_num_7) {
            click = "7";
        } else if (v.getId() == R.id.tv_num_8) {
            click = "8";
        } else if (v.getId() == R.id.tv_num_9) {
            click = "9";
        } else if (v.getId() == R.id.tv_decimal) {
            click = ".";
        } else if (v.getId() == R.id.imv_delete) {
            click = state_delete;
        }
        interimContent = buildInput(interimContent, click);
        accountTxt.setText(interimContent);
    }

    /**
     * A lone 0 is replaced by the next digit, so 0 then 7 gives 7, and a second 0 is ignored; a
     * dot after 0 goes on to checkInputOrNot and gives 0., and every other key is validated there.
     */
    private String buildInput(String content, String click) {
        String returns = content;
        if (state_delete.equals(click)) returns = clearInput(returns);
        else {
                if(("0".equals(returns)&&"0".equals(click))){

                }else if ("0".equals(returns) && !".".equals(click)) {
                    returns = click;
                }else {
                    returns = checkInputOrNot(returns, click, null);
                }


        }
        return returns;
    }

    /**
     * Drops the last character, falling back to 0.00 when the text is empty, is already 0.00, or
     * becomes empty: 5.2 goes to 5., then 5, then 0.00.
     */
    private String clearInput(String content) {
        String result = defalut_content;
        if (TextUtils.isEmpty(content)) result = defalut_content;
        else if (defalut_content.equals(content)) result = defalut_content;
        else {
            result = content.substring(0, content.length() - 1);
            if (TextUtils.isEmpty(result)) result = defalut_content;
        }
        return result;
    }

    /**
     * With a null or empty word, as buildInput calls it, the key is appended only if the result
     * still matches an optional minus, one to eight digits, and an optional dot with up to two
     * decimals.
     */
    private String checkInputOrNot(String content, String click, String word) {
        String returns = content;
        if (!TextUtils.isEmpty(word)) {
            String[] values = content.split(word);
            if (values != null) {
                if (values.length == 1) returns += click;
                else if (values.length == 2) {
                    String value = values[1];
                    if(("0".equals(value)&&"0".equals(click))){

                    }else {
                        value += click;
                    }
                    if (Pattern.matches("^(\\-)?(\\d{1,8})([.]+(\\d{1,2})?)?$", value)) {
                        returns = values[0] + ("\\+".equals(word) ? "+" : word) + value;
                    } else if (defalut_content.equals(returns)) returns = click;
                }
            } else returns += click;
        } else {
            // From the 0.00 placeholder the appended value, such as 0.005 or 0.00., always fails
            // the pattern, so the placeholder is replaced by the key alone, or by 0. for a dot.
            String value = returns + click;
            // Otherwise a failing key is dropped: 5.23 plus 4 stays 5.23, and 12345678 plus 9
            // stays 12345678.
            if (Pattern.matches("^(\\-)?(\\d{1,8})([.](\\d{1,2})?)?$", value)) returns = value;
            else if (defalut_content.equals(returns)) returns = ".".equals(click) ? "0." : click;
        }
        return returns;
    }

    /**
     * Opens the window, then rearms isFirst and queues the slide-in for the next layout pass,
     * since positions and sizes are only known after layout.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        isFirst = true;
        viewAnimationUp();
    }

    /***
     * 首次加载动画
     */
    protected void viewAnimationUp() {
        // Listeners added here stay registered across shows, so the isFirst guard below is what
        // makes their later layouts fall through.
        mPopView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Global layout fires again on every relayout, including the ones caused by
                // setLayoutParams in each frame below. Without this guard, each frame would start
                // a new animation. The guard is reset on each show, so the slide-in runs once per
                // show.
                if (!isFirst) return;
                isFirst = false;
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                //代表mpopwindow
                RectF rect = new RectF();
                int[] location = new int[2];
                mPopView.getLocationInWindow(location);
                float twonheight = mPopView.getMeasuredHeight();
                float twonwidth = mPopView.getMeasuredWidth();
                // RectF.set takes right and bottom, so rect.bottom is the pop view's measured
                // height, not its bottom in window coordinates.
                rect.set(location[0], location[1], twonwidth, twonheight);

                //代表切割高度的控件
                parent.getLocationInWindow(location);
                float onebottom = location[1];
                // Distance from the panel's resting top down to that height; e.g. height 2000 and
                // panel top 1200 give 800.
                final float difference = rect.bottom - onebottom;
                final float baseTop = location[1];
                animator.setDuration(300);
                parent.setVisibility(View.INVISIBLE);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float val = (float) valueAnimator.getAnimatedValue();
                        // Backdrop alpha rises from 0 to 128, about half opacity, when the pop
                        // view has a background.
                        int alpha = (int) (128f * val);
                        if (mPopView.getBackground() != null) {
                            mPopView.getBackground().setAlpha(alpha);
                        }
                        // The top margin slides from baseTop plus difference to baseTop: with the
                        // numbers above, 2000 at the start, 1600 halfway and 1200 at the end.
                        float top = baseTop + difference * (1f - val);
                        parent.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parent.getLayoutParams();
                        params.topMargin = (int) top;
                        parent.setLayoutParams(params);

                    }
                });
                animator.start();
            }

        });
    }

    /***
     * 消失动画
     */
    public void dismissAnimation() {
        // Runs the slide-in in reverse from the panel's current position: the value goes from 1 to
        // 0, so the margin moves from baseTop to baseTop plus difference while the backdrop fades
        // from 128 to 0.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        //代表mpopwindow
        RectF rect = new RectF();
        int[] location = new int[2];
        mPopView.getLocationInWindow(location);
        float twonheight = mPopView.getMeasuredHeight();
        float twonwidth = mPopView.getMeasuredWidth();
        rect.set(location[0], location[1], twonwidth, twonheight);

        //代表切割高度的控件
        parent.getLocationInWindow(location);
        float onebottom = location[1];
        final float difference = rect.bottom - onebottom;
        final float baseTop = location[1];
        animator.setDuration(300);
        parent.setVisibility(View.INVISIBLE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float val = (float) valueAnimator.getAnimatedValue();
                int alpha = (int) (128f * val);
                if (mPopView.getBackground() != null) {
                    mPopView.getBackground().setAlpha(alpha);
                }
                float top = baseTop + difference * (1f - val);

                parent.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parent.getLayoutParams();
                params.topMargin = (int) top;
                parent.setLayoutParams(params);

            }
        });
        animator.start();
        // On end the window is dismissed and the resting margin restored while the panel is
        // hidden, so the next show measures the panel at its resting top and computes the same
        // slide.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                dismiss();
                parent.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parent.getLayoutParams();
                params.topMargin = (int) baseTop;
                parent.setLayoutParams(params);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Must be set for the OK button to report the amount or close the popup.
     */
    public void setFinishListener(FinishListener listener) {
        finishListener = listener;
    }


}
