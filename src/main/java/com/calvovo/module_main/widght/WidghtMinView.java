package com.calvovo.module_main.widght;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_main.R;
import com.calvovo.ui.util.ViewUtil;

/**
 * Image view that loads a picture from a URL and draws it over its normal content in a 20dp
 * square, at a chosen opacity, with the right edge faded by a mask bitmap. loadUrl starts a Glide
 * load into a custom target. When the picture arrives, the target converts it to srcBmp, prepares
 * the mask and transfer mode, sets isResourceReady and redraws the view. onDraw then composes both
 * bitmaps in an offscreen layer.
 */
public class WidghtMinView extends androidx.appcompat.widget.AppCompatImageView {

    private Bitmap dstBmp;
    private Bitmap srcBmp;
    private Paint mPaint;
    private float alpha;
    private String imgUrl;
    private Xfermode mXfermode;
    private boolean isResourceReady;
    private CustomTarget<Drawable> currentTarget;

    public WidghtMinView(Context context) {
        super(context);
    }

    public WidghtMinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidghtMinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadUrl(String url,float alpha) {
        mPaint= new Paint(Paint.ANTI_ALIAS_FLAG);
        // alpha is a 0–1 fraction that onDraw scales to 0–255; for example, 0.5 gives (int) 127.5
        // = 127.
        this.alpha=alpha;
        CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Only the target from the latest loadUrl call is accepted, so a slower earlier
                // request cannot overwrite a newer picture.
                if (this != currentTarget) {
                    return;
                }
                dstBmp= BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.xcx_bg_mask);
                mXfermode= new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
                srcBmp= BitmapUtil.convertDrawable2Bitmap(resource);
                isResourceReady =true;
              invalidate();

            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        currentTarget = target;
        GlideImageUtil.loadImageFromIntenetTarget(url, target);

    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isResourceReady) {
            // The offscreen layer is needed because DST_OUT erases whatever is already under the
            // mask. In a fresh transparent layer that is only srcBmp, not the image drawn by
            // super.onDraw.
            int sc= canvas.saveLayer(new RectF(0,0, ViewUtil. dp2px(20), ViewUtil.dp2px(20)),mPaint, Canvas.ALL_SAVE_FLAG);
            mPaint.setAlpha((int) (255* alpha));
            RectF srcRectF=new RectF(0,0, ViewUtil.dp2px(20), ViewUtil.dp2px(20));
            canvas.drawBitmap(srcBmp, null,srcRectF,mPaint);
            mPaint.setXfermode(mXfermode);
            mPaint.setAlpha(255);
            // The mask spans x from 12dp to 20dp, so only the right 8dp of the picture is erased,
            // according to the mask's alpha. The transfer mode is cleared afterwards so the next
            // frame draws srcBmp normally.
            RectF dstRectF=new RectF(ViewUtil.dp2px(12),0, ViewUtil.dp2px(20), ViewUtil.dp2px(20));
            canvas.drawBitmap(dstBmp, null,dstRectF,mPaint);
            mPaint.setXfermode(null);
            canvas.restoreToCount(sc);
        }

    }
}
