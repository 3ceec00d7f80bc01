// Stand-in for SVGAPlayer's SVGAImageView: an ImageView that plays an SVGADrawable's frames (all of
// them or an SVGARange, forwards or reversed) at the animation's frame rate on the main thread,
// for setLoops times (0 or less: endlessly), reporting steps, repeats, pauses and the end to its
// SVGACallback. Stopping does not report onFinished; only running out of loops does.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.opensource.svgaplayer.utils.SVGARange;

public class SVGAImageView extends ImageView {

    /** Which frame stays on screen after the last loop: the range's first or last. */
    public enum FillMode {
        Backward, Forward
    }

    private static final int DEFAULT_FPS = 20;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int loops;
    private boolean clearsAfterStop = true;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private boolean animating;

    private int startFrame;
    private int endFrame;
    private boolean reverse;
    private int frame;
    private int loopsDone;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            nextFrame();
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    private SVGADrawable svgaDrawable() {
        Drawable d = getDrawable();
        return d instanceof SVGADrawable ? (SVGADrawable) d : null;
    }

    private int totalFrames() {
        SVGADrawable d = svgaDrawable();
        return d == null ? 0 : d.getVideoItem().getFrames();
    }

    private long frameMillis() {
        SVGADrawable d = svgaDrawable();
        return 1000L / (d == null ? DEFAULT_FPS : d.getVideoItem().getFPS());
    }

    /** Plays every frame of the animation. */
    public void startAnimation() {
        startAnimation(null, false);
    }

    /** Plays the frames of range (all frames when null), backwards when reverse. */
    public void startAnimation(SVGARange range, boolean reverse) {
        stopTicking();
        int total = totalFrames();
        int first = range == null ? 0 : Math.max(0, range.getLocation());
        int last = range == null ? total - 1 : range.getLocation() + range.getLength() - 1;
        if (total > 0) {
            last = Math.min(last, total - 1);
        }
        if (last < first) {
            animating = false;
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFinished();
                        }
                    }
                });
            }
            return;
        }
        this.startFrame = first;
        this.endFrame = last;
        this.reverse = reverse;
        this.loopsDone = 0;
        this.frame = reverse ? last : first;
        animating = true;
        showFrame(frame);
        // Frames advance by Handler delays of 1000/fps whole milliseconds (30 fps gives 33 ms),
        // unlike SVGAPlayer, which plays the range with a ValueAnimator scaled by the system's
        // animator duration scale.
        handler.postDelayed(tick, frameMillis());
    }

    private void showFrame(int index) {
        SVGADrawable d = svgaDrawable();
        if (d != null) {
            d.setCurrentFrame(index);
        }
        if (callback != null) {
            int count = endFrame - startFrame + 1;
            int done = reverse ? endFrame - index + 1 : index - startFrame + 1;
            callback.onStep(index, (double) done / count);
        }
    }

    private void nextFrame() {
        if (!animating) {
            return;
        }
        boolean atEnd = reverse ? frame <= startFrame : frame >= endFrame;
        if (atEnd) {
            loopsDone++;
            if (loops > 0 && loopsDone >= loops) {
                finish();
                return;
            }
            if (callback != null) {
                callback.onRepeat();
            }
            frame = reverse ? endFrame : startFrame;
        } else {
            frame += reverse ? -1 : 1;
        }
        showFrame(frame);
        handler.postDelayed(tick, frameMillis());
    }

    private void finish() {
        animating = false;
        SVGADrawable d = svgaDrawable();
        if (d != null) {
            if (clearsAfterStop) {
                d.setCleared(true);
            } else {
                boolean first = fillMode == FillMode.Backward;
                d.setCurrentFrame(first != reverse ? startFrame : endFrame);
            }
        }
        if (callback != null) {
            callback.onFinished();
        }
    }

    private void stopTicking() {
        handler.removeCallbacks(tick);
    }

    /** Stops at the current frame, reporting onPause. */
    public void pauseAnimation() {
        stopTicking();
        animating = false;
        if (callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    /** Stops playing; with clear the drawable shows nothing until the next start. */
    public void stopAnimation(boolean clear) {
        stopTicking();
        animating = false;
        SVGADrawable d = svgaDrawable();
        if (clear && d != null) {
            d.setCleared(true);
        }
    }

    /** Shows frame, and plays on from it when andPlay. */
    public void stepToFrame(int frame, boolean andPlay) {
        stopAnimation(false);
        int total = totalFrames();
        int target = total > 0 ? Math.max(0, Math.min(frame, total - 1)) : Math.max(0, frame);
        if (andPlay) {
            startAnimation(new SVGARange(target, Math.max(1, total - target)), false);
        } else {
            SVGADrawable d = svgaDrawable();
            if (d != null) {
                d.setCurrentFrame(target);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTicking();
        animating = false;
    }
}
