/*
 * Builds one tab of an SVGA-driven tab bar: a FrameLayout holding an SVGAImageView sized from the
 * action data, plus an optional day-of-month badge and an optional title label. The constructor
 * builds the views, then decodes the SVGA file from the skin resources; on completion, the
 * subclass's playSomeRange sets the resting or last state. Callers queue ranges with addRange and
 * call playInOrder, which plays them one after another from the finish callback, caches the latest
 * in mCacheSvgaPlayData so a later decode can restore it, and reports onFinish once the queue is
 * empty. updateResource decodes again after a skin change, and release drops the queue and the
 * views.
 */
package com.calvovo.lib_qccommon.widget.commontabview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARange;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.Queue;

import org.joda.time.DateTime;

public abstract class SVGATab {
    /**
     * Set when playInOrder starts a range and cleared only when the finish callback finds the
     * queue empty. While it is set, further playInOrder calls return at once.
     */
    private volatile boolean isPlaying;
    /**
     * 缓存用的
     */
    protected SVGAPlayData mCacheSvgaPlayData;

    interface OnSVGAPlayListener {
        void onFinish();
    }

    /**
     * FIFO of ranges waiting to play. release sets it to null, which is why every use checks it
     * first.
     */
    private Queue<SVGAPlayData> svgaRangeQueue = new LinkedList<>();
    View.OnClickListener onClickListener;
    private OnSVGAPlayListener onSVGAPlayListener;
    ViewGroup viewGroup;
    SVGAImageView svgaImageView;

    public void setOnSVGAPlayListener(OnSVGAPlayListener listener) {
        this.onSVGAPlayListener = listener;
    }

    SVGAActionData actionData;
    boolean canRepeatClick;
    String title;
    TextView tvTitle;

    public SVGATab(Context context, SVGAActionData actionData, boolean canRepeatClick) {
        this(context, actionData, canRepeatClick, null, null);
    }

    public SVGATab(Context context, SVGAActionData actionData, boolean canRepeatClick, String title) {
        this(context, actionData, canRepeatClick, null, title);
    }

    public SVGATab(Context context, SVGAActionData actionData, boolean canRepeatClick, View extraView) {
        this(context, actionData, canRepeatClick, extraView, null);
    }

    View extraView;

    public SVGATab(Context context, SVGAActionData actionData, boolean canRepeatClick, View extraView, String title) {
        // With a null context or null action data the constructor returns early, so every view
        // field stays null and the tab has no views.
        if (actionData == null || context == null) {
            return;
        }
        this.actionData = actionData;
        this.canRepeatClick = canRepeatClick;
        this.extraView = extraView;
        this.title = title;
        build(context, actionData);
        buildSVGA(context, actionData);
    }

    private void build(Context context, SVGAActionData actionData) {
        FrameLayout frameLayout = new FrameLayout(context);
        // The frame carries the tab's action data as its tag, where any holder of the frame can
        // read it.
        frameLayout.setTag(actionData);
        viewGroup = frameLayout;
        svgaImageView = new SVGAImageView(context);
        // One loop, and no clearing after stop, so the last frame of a range stays on screen.
        svgaImageView.setLoops(1);
        svgaImageView.setClearsAfterStop(false);

        // Width and height come straight from the action data and are taken as pixels by the
        // layout params. The image is centered horizontally at the top.
        FrameLayout.LayoutParams svgaParams = new FrameLayout.LayoutParams(actionData.width, actionData.height);
        svgaParams.gravity = Gravity.CENTER_HORIZONTAL;
        viewGroup.addView(svgaImageView, svgaParams);
        // Only a TextView extra view is added. It shows today's day of month, for example 7 on the
        // 7th, centered over the animation with 8 dp of bottom padding. An extra view of any other
        // type is stored in the field but never added.
        if (extraView instanceof TextView) {
            TextView textView = (TextView) extraView;
            textView.setText(String.valueOf(DateTime.now().getDayOfMonth()));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            textView.setIncludeFontPadding(false);
            textView.setTextColor(SkinCompatResources.getColor(context, R.color.qc_theme_operation_color));
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "MS-Bold.ttf"));
            int height = DpPxConvertUtil.dip2px(context, 8);
            textView.setPadding(0, 0, 0, height);
            FrameLayout.LayoutParams textViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            textViewParams.gravity = Gravity.CENTER;
            viewGroup.addView(textView, textViewParams);
        }

        // A non-empty title sits at the bottom center with 2.5 dp of bottom padding. Without a
        // title, tvTitle stays null.
        if (!TextUtils.isEmpty(title)) {
            tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            tvTitle.setIncludeFontPadding(false);
            tvTitle.setTextColor(SkinCompatResources.getColor(context, R.color.qc_text_white));
            int height = DpPxConvertUtil.dip2px(context, 2.5f);
            tvTitle.setPadding(0, 0, 0, height);
            FrameLayout.LayoutParams textViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            textViewParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            viewGroup.addView(tvTitle, textViewParams);
        }
    }

    private void buildSVGA(Context context, SVGAActionData actionData) {
        InputStream inputStream = null;
        try {
            // The file is read through the skin resources, so the active skin decides which file
            // is used. If opening fails, the error is printed and the tab keeps no drawable.
            inputStream = SkinCompatResources.getInputStream(context, actionData.source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (inputStream != null) {
            final SVGAParser parser = new SVGAParser(context);
            // On completion the new drawable replaces the image and playSomeRange shows the
            // resting or cached state. Decode errors are ignored.
            parser.decodeFromInputStream(inputStream, "", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    playSomeRange();
                }

                @Override
                public void onError() {

                }
            }, true, list -> {

            }, "");
        }
    }


    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Queues one range with its direction and optional fill mode and returns this, so calls chain,
     * as in tab.addRange(a).addRange(b).playInOrder(). After release the queue is null and the
     * range is dropped.
     */
    SVGATab addRange(SVGARange range, boolean reverser, SVGAImageView.FillMode fillMode) {
        SVGAPlayData data = new SVGAPlayData();
        data.range = range;
        data.reverse = reverser;
        data.fillMode = fillMode;
        if (svgaRangeQueue != null) {
            svgaRangeQueue.offer(data);
        }
        return this;
    }

    SVGATab addRange(SVGARange range) {
        return addRange(range, false, null);
    }

    /**
     * Starts the head of the queue and leaves the rest to the finish callback, which is installed
     * on the first call.
     */
    void playInOrder() {
        if (isPlaying) {
            return;
        }
        // The callback is set only when none is present, so repeated calls keep the one already
        // installed.
        if (svgaImageView.getCallback() == null) {
            svgaImageView.setCallback(new SVGACallback() {

                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    // Each finish polls the next entry and caches it, and an entry without a range
                    // is skipped by calling onFinished again at once. For a queue [a, b]:
                    // playInOrder plays a, the finish of a plays b, and the finish of b finds the
                    // queue empty, clears isPlaying and fires onFinish.
                    if (svgaRangeQueue != null) {
                        if (svgaRangeQueue.size() > 0) {
                            SVGAPlayData data = svgaRangeQueue.poll();
                            mCacheSvgaPlayData = data;
                            if (data != null) {
                                SVGARange range = data.range;
                                if (range != null) {
                                    svgaImageView.startAnimation(range, data.reverse);
                                    if (data.fillMode != null) {
                                        svgaImageView.setFillMode(data.fillMode);
                                    }
                                } else {
                                    onFinished();
                                }
                            }
                        } else {
                            isPlaying = false;
                            if (onSVGAPlayListener != null) {
                                onSVGAPlayListener.onFinish();
                            }
                        }
                    }
                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int i, double v) {

                }
            });
        }
        // An entry with a null range is still polled and cached, but it starts nothing and leaves
        // isPlaying false.
        if (svgaRangeQueue != null) {
            SVGAPlayData data = svgaRangeQueue.poll();
            if (data != null) {
                mCacheSvgaPlayData = data;
                SVGARange range = data.range;
                if (range != null) {
                    svgaImageView.startAnimation(range, data.reverse);
                    isPlaying = true;
                    if (data.fillMode != null) {
                        svgaImageView.setFillMode(data.fillMode);
                    }
                }
            }
        }
    }

    void release() {
        // The image view is stopped (with clear) and dropped only while it is animating. The
        // queue, the frame and the action data are dropped in every case.
        if (svgaImageView != null && svgaImageView.isAnimating()) {
            svgaImageView.stopAnimation(true);
            svgaImageView = null;
        }
        if (svgaRangeQueue != null) {
            svgaRangeQueue.clear();
            svgaRangeQueue = null;
        }
        viewGroup = null;
        actionData = null;
    }

    /**
     * 刷新皮肤
     */
    void updateResource(Context context) {
        // Repeats buildSVGA's decode, reading the source again, so a skin switch picks up that
        // skin's file. playSomeRange then restores the resting or last-played state.
        InputStream inputStream = null;
        try {
            inputStream = SkinCompatResources.getInputStream(context, actionData.source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (inputStream != null) {
            final SVGAParser parser = new SVGAParser(context);
            parser.decodeFromInputStream(inputStream, "", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    playSomeRange();
                }

                @Override
                public void onError() {

                }
            }, true, list -> {

            }, "");
        }
    }

    /**
     * 播放默认区间
     */
    protected abstract void playSomeRange();
}
