/*
 * Plays a guide animation ahead of a countdown focus session, then hands the session data on.
 * setUpDatas copies the alarm clock, schedule, focus time and title extras into fields and decodes
 * fouces_guide.svga from assets. When the animation finishes, llLinear1 is made visible and faded
 * in. Either button builds the same bundle from those fields, opens FocusCountDownActivity and
 * finishes this screen; the "do not remind" button first stores the guide-not-notice preference.
 */
package com.calvovo.module_fouces.ui;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.bean.PushBean;
import com.calvovo.module_fouces.ui.countdown.FocusCountDownActivity;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

@Route(path = "/focus/guide")
public class FoucesGuideActivity extends BaseTitleActivity {
    private SVGAImageView imSvgaimageview;
    private TextView tvKnow;
    private TextView tvNotice;
    private LinearLayout llLinear1;
    /**
     * Parcelable read from alarm_clock; it is forwarded only when present.
     */
    private PushBean mAlarmClockBean;
    /**
     * Stays 0 when FOUCES_TIME is absent, and that 0 is forwarded. The 25 default is reached only
     * when the key exists but holds no int.
     */
    private int foucesTime;
    private String title;
    private ScheduleEntity scheduleEntity;

    @Override
    protected int generateLayout() {
        return R.layout.activity_fouces_guide;
    }

    @Override
    protected void setUpDatas() {
        // Each extra is copied only when present, so any missing one leaves its field at the
        // default; getIntent() itself is used without a null check.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("alarm_clock")) {
            mAlarmClockBean = getIntent().getExtras().getParcelable("alarm_clock");
        }
        if (getIntent().getExtras() != null && getIntent().hasExtra("schedule_bean")) {
            scheduleEntity = (ScheduleEntity) getIntent().getSerializableExtra("schedule_bean");
        }
        if (getIntent().getExtras() != null && getIntent().hasExtra("FOUCES_TIME")) {
            foucesTime = getIntent().getIntExtra("FOUCES_TIME", 25);
        }
        if (getIntent().getExtras() != null && getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
        SVGAParser parser = new SVGAParser(context);
        // Decoding finishes asynchronously in this callback. onError does nothing, so llLinear1
        // keeps whatever visibility the layout gives it.
        parser.decodeFromAssets("fouces_guide.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                imSvgaimageview.setImageDrawable(drawable);
                imSvgaimageview.startAnimation();
                imSvgaimageview.setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onFinished() {
                        // Runs when the animation ends. The view has to be visible for the alpha
                        // change from 0 to 1 to show.
                        llLinear1.setVisibility(View.VISIBLE);
                        //View渐变透明度动画
                        ObjectAnimator animator = ObjectAnimator.ofFloat(llLinear1, "alpha", 0f, 1f);
                        //设置动画执行时间
                        animator.setDuration(500);
                        //开始执行动画
                        animator.start();
                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStep(int i, double v) {

                    }
                });
            }

            @Override
            public void onError() {

            }
        }, list -> {});


    }

    @Override
    protected void setListenner() {
        // Forwards only what the intent supplied: alarm clock and schedule when non-null, the
        // title when non-empty, and foucesTime always.
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (mAlarmClockBean != null) {
                    bundle.putParcelable("alarm_clock", mAlarmClockBean);
                }
                if (scheduleEntity != null) {
                    bundle.putSerializable("schedule_bean", scheduleEntity);
                }
                bundle.putInt("FOUCES_TIME", foucesTime);
                if (!TextUtils.isEmpty(title)) {
                    bundle.putString("title", title);
                }
                startActivity(FocusCountDownActivity.class, bundle);
                context.finish();
            }
        });
        // Same navigation as tvKnow; the only difference is the preference write that comes before
        // it.
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不再提醒
                UserInfoPref.getInstance().putFoucesGuideNotNotice(true);
                Bundle bundle = new Bundle();
                if (mAlarmClockBean != null) {
                    bundle.putParcelable("alarm_clock", mAlarmClockBean);
                }
                if (scheduleEntity != null) {
                    bundle.putSerializable("schedule_bean", scheduleEntity);
                }
                bundle.putInt("FOUCES_TIME", foucesTime);
                if (!TextUtils.isEmpty(title)) {
                    bundle.putString("title", title);
                }
                startActivity(FocusCountDownActivity.class, bundle);
                context.finish();
            }
        });
    }

    @Override
    protected void setUpViews() {
        // Must be assigned before the SVGA callbacks from setUpDatas touch imSvgaimageview and
        // llLinear1.
        imSvgaimageview = (SVGAImageView) findViewById(R.id.im_svgaimageview);
        tvKnow = (TextView) findViewById(R.id.tv_know);
        tvNotice = (TextView) findViewById(R.id.tv_notice);
        llLinear1 = (LinearLayout) findViewById(R.id.ll_linear1);
    }
}
