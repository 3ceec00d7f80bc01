/*
 * Hosts a guide video in a rounded, portrait-shaped frame and, on the first close only, plays a
 * goodbye animation before finishing. setUpViews sizes the frame, setUpDatas puts a
 * GuideVideoFragment into it, and the close button either finishes at once or starts
 * closeAnimation. That animation chains three stages through end listeners: a circular shrink of
 * the frame, then a move of circularView along an AnimatorPath that ObjectAnimator applies through
 * setFab, then a fade-in of the tips image and circularView, after which the activity finishes
 * with RESULT_OK. The path field is written by setPath and read by startAnimatorPath, so setPath
 * must run first.
 */
package com.calvovo.lib_qccommon.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.curve_animator.AnimatorPath;
import com.calvovo.lib_qccommon.ui.curve_animator.PathEvaluator;
import com.calvovo.lib_qccommon.ui.curve_animator.PathPoint;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;

import io.codetail.animation.ViewAnimationUtils;

import org.greenrobot.eventbus.EventBus;

public class GuideVideoActivity extends BaseTitleActivity {

    private ImageView im_close;
    private FrameLayout contentFl;
    private String appId;
    private ImageView circularView;
    private RelativeLayout parentRl;
    private ImageView tipsIv;
    /**
     * Curve that circularView follows; it stays null until setPath runs when the shrink ends.
     */
    private AnimatorPath path;

    private View content_parent_rfl;


    @Override
    protected void setUpViews() {
        im_close = findViewById(R.id.im_close);
        contentFl = findViewById(R.id.content_fl);
        parentRl = findViewById(R.id.guide_video_parent_rl);
        circularView = findViewById(R.id.guide_video_iv);
        tipsIv = findViewById(R.id.guide_video_tips_iv);
        content_parent_rfl = findViewById(R.id.content_parent_rfl);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentFl.getLayoutParams();
        // Width leaves 120dp of screen margin and height keeps a 600:1066 ratio with integer
        // division; e.g. a 1080px screen at density 3 gives 1080 - 360 = 720 wide and 720 * 1066 /
        // 600 = 1279 high.
        int width = AppUtil.getScreenWidth(context) - DpPxConvertUtil.dip2px(context, 120);
        int height = width * 1066 / 600;
        layoutParams.width = width;
        layoutParams.height = height;
        contentFl.setLayoutParams(layoutParams);

        // Outline clipping needs API 21, so on older devices the frame keeps square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), DpPxConvertUtil.dip2px(context, 10));
                }
            };
            contentFl.setOutlineProvider(viewOutlineProvider);
            contentFl.setClipToOutline(true);
        }


    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_guide_video_player;
    }

    @Override
    protected void setUpDatas() {
        appId = getIntent().getStringExtra("app_id");
        Fragment fragment;
        // The two-argument factory is used only when the caller sent IS_FROM_NAVIGATE; otherwise
        // the fragment receives just the app id.
        if (getIntent().hasExtra("IS_FROM_NAVIGATE")) {
            boolean fromNavigate = getIntent().getBooleanExtra("IS_FROM_NAVIGATE", false);
            fragment = GuideVideoFragment.getInstance(appId, fromNavigate);
        } else {
            fragment = GuideVideoFragment.getInstance(appId);
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace swaps out any fragment already in content_fl, and commit schedules the change
        // rather than running it at once.
        transaction.replace(R.id.content_fl, fragment);
        transaction.commit();


    }

    @Override
    protected void setListenner() {
        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is OK on both branches, so the caller sees the same outcome whether
                // or not the animation plays.
                setResult(RESULT_OK);
                // The flag is cleared before animating, so only the first close animates and later
                // closes take the finish branch. Removing the fragment's views and hiding the
                // close button leave a plain white frame to shrink and stop a second tap during
                // the animation.
                if (UserInfoPref.getInstance().isFirst2VideoGuide()) {
                    UserInfoPref.getInstance().putFirst2VideoGuide(false);
                    contentFl.removeAllViews();
                    contentFl.setBackgroundColor(Color.WHITE);
                    im_close.setVisibility(View.GONE);
                    closeAnimation();

                } else {
                    finish();
                }
            }
        });
    }


    /**
     * Shrinks contentFl with a circular reveal from its height down to r (50dp) in 500ms. The
     * centre is the frame's midpoint shifted up and left by r; endX/endY hold it in parent
     * coordinates and the reveal receives it in the frame's own coordinates. For example,
     * x=60, width=600 and r=150 give endX = 60+300-150 = 210.
     */
    public void closeAnimation() {
        float r = DpPxConvertUtil.dip2px(this, 50);
        final int endX = (int) contentFl.getX() + contentFl.getWidth() / 2 - (int) r;
        final int endY = (int) contentFl.getY() + contentFl.getHeight() / 2 - (int) r;
        Animator animator = ViewAnimationUtils.createCircularReveal(contentFl,
                endX - (int) contentFl.getX(), endY - (int) contentFl.getY(), contentFl.getHeight(), r * 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                contentFl.setBackground(null);
                // circularView lands half a radius right of and one radius below the reveal
                // centre; with endX = 210 and r = 150 it sits at x = 285. (int) r / 2 truncates r
                // first and then halves with integer division.
                circularView.setX(endX + (int) r / 2);
                circularView.setY(endY + (int) r);
                circularView.setVisibility(View.VISIBLE);
                // The path starts at the same point circularView was just placed on.
                setPath(endX + (int) r / 2, endY + (int) r);
                // The property name "fab" makes ObjectAnimator call setFab with each PathPoint, so
                // setFab must stay public and keep that name.
                startAnimatorPath("fab", path);
            }
        });
        animator.start();
    }

    @Override
    protected void onDestroy() {
        // Unregisters this activity from the default EventBus before the base teardown runs.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Replaces the path on each call: a moveTo(startX, startY), then one thirdBesselCurveTo whose
     * arguments are the start point, a point 600px right of and 400px above it, and (0, 0).
     */
    public void setPath(int startX, int startY) {
        // construct a path
        path = new AnimatorPath();
        path.moveTo(startX, startY);
        path.thirdBesselCurveTo(startX, startY, startX + 600, startY - 400, 0, 0);
    }


    /**
     * Reached by reflection from the "fab" animator for each evaluated PathPoint; mX and mY are
     * written as translations, so they act as offsets from the view's layout position.
     */
    public void setFab(PathPoint newLoc) {
        circularView.setTranslationX(newLoc.mX);
        circularView.setTranslationY(newLoc.mY);
    }

    private void startAnimatorPath(String property, AnimatorPath path) {
        // The path's points are handed to PathEvaluator as the animated values, and
        // DecelerateInterpolator slows the 800ms move toward its end.
        ObjectAnimator anim = ObjectAnimator.ofObject(this, property, new PathEvaluator(), path.getPoints().toArray());
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(800);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When the move ends, the icon switches to the video sidebar drawable while the
                // tips image fades in and slides 25dp down, both over 400ms.
                circularView.setImageResource(R.drawable.common_btn_sidebar_black_video);
                tipsIv.setVisibility(View.VISIBLE);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(tipsIv, "alpha", 0f, 1);
                ObjectAnimator translationY = ObjectAnimator.ofFloat(tipsIv, "translationY", 0, DpPxConvertUtil.dip2px(context, 25));
                AnimatorSet set = new AnimatorSet();
                set.play(alpha).with(translationY);
                set.setDuration(400);
                set.start();

                // circularView fades 0 to 0.8 to 1 over 2s, and the overshoot interpolator can
                // carry the fraction past 1 near the end. Finishing only when this fade ends keeps
                // the activity open until the whole sequence has shown.
                ObjectAnimator circularAlpha = ObjectAnimator.ofFloat(circularView, "alpha", 0.0f, 0.8f, 1.0f);
                circularAlpha.setInterpolator(new OvershootInterpolator());
                circularAlpha.setDuration(2000);
                circularAlpha.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                circularAlpha.start();
            }
        });
        anim.start();
    }


}
