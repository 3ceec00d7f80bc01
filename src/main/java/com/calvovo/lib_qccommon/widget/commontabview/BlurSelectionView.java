/*
 * A full-screen overlay lets the user pick one of four rows (day, week, month, countdown) over a
 * blurred snapshot of the activity's content, and implements SubNavigationApi so a tab bar can
 * open, close and drive it. On show() it blurs the first child of the window's content view into
 * the background image and fades itself in. A row tap reports a type code from 111 to 114 to the
 * listeners, moves the check mark and fades the overlay out. Clicks on the rows and on the overlay
 * are off while either fade runs and come back once alpha reaches 1. The programmatic selectors go
 * through the same row click handlers, so choosing by index or by type behaves exactly like a tap.
 */
package com.calvovo.lib_qccommon.widget.commontabview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calvovo.lib_blur.view.BlurKit;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.widget.commontabview.listener.SubNavigationApi;
import com.calvovo.ui.common.IBaseViewListener;

public class BlurSelectionView extends FrameLayout implements SubNavigationApi {

    /**
     * inflate is called with this as parent, so it returns the parent: this field is the overlay
     * itself, not the layout's top element.
     */
    private View mRootView;
    private View mQcRlDay;
    private View mQcImgDay;
    private View mQcRlWeek;
    private View mQcImgWeek;
    private View mQcRlMonth;
    private View mQcImgMonth;
    private View mQcRlCountdown;
    private View mQcImgCountdown;
    /**
     * Holds the blurred snapshot as its background, with a translucent gray color set as its image
     * on top.
     */
    private ImageView mQcImgBlurBg;
    /**
     * Outer listener. Whether it is set decides if a row tap also moves the check mark and hides
     * the overlay.
     */
    private SVGATabLayout.OnItemClickListener mOnItemClickListener;
    /**
     * Inner listener, called on every row tap whether or not the outer listener is set.
     */
    private SVGATabLayout.OnItemClickListenerInner mOnItemClickListenerInner;


    public BlurSelectionView(Context context) {
        super(context);
        initView(context);
    }

    public BlurSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BlurSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BlurSelectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mRootView = inflater.inflate(R.layout.layout_blur_selection, this);
        mQcRlDay = mRootView.findViewById(R.id.qc_rl_day);
        mQcImgDay = mRootView.findViewById(R.id.qc_img_day);
        mQcRlWeek = mRootView.findViewById(R.id.qc_rl_week);
        mQcImgWeek = mRootView.findViewById(R.id.qc_img_week);
        mQcRlMonth = mRootView.findViewById(R.id.qc_rl_month);
        mQcImgMonth = mRootView.findViewById(R.id.qc_img_month);
        mQcRlCountdown = mRootView.findViewById(R.id.qc_rl_countdown);
        mQcImgCountdown = mRootView.findViewById(R.id.qc_img_countdown);
        mQcImgBlurBg = mRootView.findViewById(R.id.qc_img_blur_bg);
        // Listeners are wired after every findViewById, so no click handler can meet an unset row
        // or check-mark view.
        setListener();
    }

    private void setListener() {
        // A tap on the overlay outside the rows dismisses it. The rows are clickable and consume
        // their own taps, so those never reach this handler.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // Each row handler follows one pattern: report its type code (111 day, 112 week, 113
        // month, 114 countdown), show only its own check mark, fade out, then notify the inner
        // listener. Without an outer listener the check marks stay where they are and the overlay
        // stays up, and only the inner callback runs.
        mQcRlDay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(111, v);
                    mQcImgDay.setVisibility(View.VISIBLE);
                    mQcImgWeek.setVisibility(View.GONE);
                    mQcImgMonth.setVisibility(View.GONE);
                    mQcImgCountdown.setVisibility(View.GONE);
                    hide();
                }
                if (mOnItemClickListenerInner != null) {
                    mOnItemClickListenerInner.onItemClickInner(111, v);
                }
            }
        });
        mQcRlWeek.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(112, v);
                    mQcImgDay.setVisibility(View.GONE);
                    mQcImgWeek.setVisibility(View.VISIBLE);
                    mQcImgMonth.setVisibility(View.GONE);
                    mQcImgCountdown.setVisibility(View.GONE);
                    hide();
                }
                if (mOnItemClickListenerInner != null) {
                    mOnItemClickListenerInner.onItemClickInner(112, v);
                }
            }
        });
        mQcRlMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(113, v);
                    mQcImgDay.setVisibility(View.GONE);
                    mQcImgWeek.setVisibility(View.GONE);
                    mQcImgMonth.setVisibility(View.VISIBLE);
                    mQcImgCountdown.setVisibility(View.GONE);
                    hide();
                }
                if (mOnItemClickListenerInner != null) {
                    mOnItemClickListenerInner.onItemClickInner(113, v);
                }
            }
        });
        mQcRlCountdown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(114, v);
                    mQcImgDay.setVisibility(View.GONE);
                    mQcImgWeek.setVisibility(View.GONE);
                    mQcImgMonth.setVisibility(View.GONE);
                    mQcImgCountdown.setVisibility(View.VISIBLE);
                    hide();
                }
                if (mOnItemClickListenerInner != null) {
                    mOnItemClickListenerInner.onItemClickInner(114, v);
                }
            }
        });
    }

    @Override
    public void setOnItemClickListener(SVGATabLayout.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void setOnItemClickListenerInner(SVGATabLayout.OnItemClickListenerInner listener) {
        this.mOnItemClickListenerInner = listener;
    }

    /**
     * Both animators are built on the first show or hide and reused for every later call.
     */
    private ObjectAnimator mShowAnimator;
    private ObjectAnimator mHideAnimator;
    /**
     * The snapshot belongs to this view: it is recycled before a new one is taken and again on
     * detach.
     */
    private Bitmap mBlurBitmap;
    /**
     * Becomes true only when the fade-in reaches full alpha and false when the fade-out reaches
     * zero. During a fade it keeps its previous value.
     */
    private boolean isShowing;

    @Override
    public void show() {
        if (mShowAnimator == null) {
            // The keyframes are 0, 1, 1 over 300 ms with linear timing, so alpha reaches 1 at
            // about 150 ms and holds there. The update listener below therefore enables the rows
            // halfway through the fade rather than at its end.
            mShowAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f, 1f);
            mShowAnimator.setDuration(300);
            mShowAnimator.setInterpolator(new LinearInterpolator());
            mShowAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation, boolean isReverse) {
                    // 遮罩层显示
                    BlurSelectionView.this.setVisibility(VISIBLE);
                    mQcRlDay.setClickable(false);
                    mQcRlWeek.setClickable(false);
                    mQcRlMonth.setClickable(false);
                    mQcRlCountdown.setClickable(false);
                    setClickable(false);
                }

                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    mQcRlDay.setClickable(true);
                    mQcRlWeek.setClickable(true);
                    mQcRlMonth.setClickable(true);
                    mQcRlCountdown.setClickable(true);
                    setClickable(true);
                    isShowing = true;
                }
            });
        // Applies the same end state as onAnimationEnd as soon as the animated value equals 1. If
        // both run, the second only repeats the same settings.
        mShowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (value == 1) {
                    mQcRlDay.setClickable(true);
                    mQcRlWeek.setClickable(true);
                    mQcRlMonth.setClickable(true);
                    mQcRlCountdown.setClickable(true);
                    setClickable(true);
                    isShowing = true;
                }
            }
        });
        }
        // The old drawable is detached before the bitmap is recycled, so the image view never
        // draws a recycled bitmap.
        if (mBlurBitmap != null && !mBlurBitmap.isRecycled()) {
            mQcImgBlurBg.setBackground(null);
            mBlurBitmap.recycle();
        }
        try {
            // The first child of the activity's content frame is the source of the snapshot. If
            // the context is not an Activity, the cast throws, the exception is caught, and the
            // overlay opens without a new blur.
            ViewGroup contentView = ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
            View rootChild = contentView.getChildAt(0);
            if (rootChild != null) {
                // 缓存布局的图片
                mBlurBitmap = BlurKit.getInstance().blur(rootChild, 25);

                Drawable drawable = new BitmapDrawable(getContext().getResources(), mBlurBitmap);
                // 设置模糊背景图
                mQcImgBlurBg.setBackground(drawable);
                // Setting the gray color as the image draws it over the blurred background, which
                // dims it.
                mQcImgBlurBg.setImageResource(R.color.gray_transparent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The overlay is made visible and unclickable before the animator starts, so a tap in the
        // first frames cannot select a row.
        setVisibility(VISIBLE);
        mQcRlDay.setClickable(false);
        mQcRlWeek.setClickable(false);
        mQcRlMonth.setClickable(false);
        mQcRlCountdown.setClickable(false);
        setClickable(false);
        mShowAnimator.start();
    }

    @Override
    public void hide() {
        if (mHideAnimator == null) {
            // Mirrors the show keyframes: alpha reaches 0 at about 150 ms, and the update listener
            // then sets GONE and clears isShowing without waiting the full 300 ms.
            mHideAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f, 0f);
            mHideAnimator.setDuration(300);
            mHideAnimator.setInterpolator(new LinearInterpolator());
            mHideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation, boolean isReverse) {
                    mQcRlDay.setClickable(false);
                    mQcRlWeek.setClickable(false);
                    mQcRlMonth.setClickable(false);
                    mQcRlCountdown.setClickable(false);
                    BlurSelectionView.this.setClickable(false);
                }

                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    BlurSelectionView.this.setVisibility(GONE);
                    isShowing = false;
                }
            });
            mHideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    if (value == 0) {
                        BlurSelectionView.this.setVisibility(GONE);
                        isShowing = false;
                    }
                }
            });
        }
        // Rows are disabled at once so a second tap during the fade cannot fire another selection.
        // Only show() enables them again.
        mQcRlDay.setClickable(false);
        mQcRlWeek.setClickable(false);
        mQcRlMonth.setClickable(false);
        mQcRlCountdown.setClickable(false);
        setClickable(false);
        mHideAnimator.start();
    }

    @Override
    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public void setCurrentTabIndex(int index) {
        // Index 0 to 3 maps to day, week, month and countdown, and any other value does nothing.
        // performClick runs the full row handler, including the listener calls and the hide.
        switch (index) {
            case 0:
                mQcRlDay.performClick();
                break;
            case 1:
                mQcRlWeek.performClick();
                break;
            case 2:
                mQcRlMonth.performClick();
                break;
            case 3:
                mQcRlCountdown.performClick();
                break;
        }
    }

    @Override
    public void setCurrentTabByType(int type) {
        // Works like setCurrentTabIndex but is keyed by the codes the rows report, so a code
        // received in onItemClick can be fed back in. Unknown codes are ignored.
        switch (type) {
            case 111:
                mQcRlDay.performClick();
                break;
            case 112:
                mQcRlWeek.performClick();
                break;
            case 113:
                mQcRlMonth.performClick();
                break;
            case 114:
                mQcRlCountdown.performClick();
                break;
        }
    }

    @Override
    public void setCurrentTabByTypeNoCallback(int type) {
        // Goes through the same row click with the outer listener silenced: the check mark moves
        // and the view hides as on a tap, and only the inner listener, which keeps the tab bar in
        // step, is called.
        SVGATabLayout.OnItemClickListener listener = mOnItemClickListener;
        mOnItemClickListener = (index, view) -> { };
        setCurrentTabByType(type);
        mOnItemClickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Frees the snapshot's pixels when the view leaves the window. The next show() takes a
        // fresh snapshot.
        super.onDetachedFromWindow();

        if (mBlurBitmap != null && !mBlurBitmap.isRecycled()) {
            mBlurBitmap.recycle();
        }
    }

    @Override
    public void setListener(IBaseViewListener listener) {

    }
}
