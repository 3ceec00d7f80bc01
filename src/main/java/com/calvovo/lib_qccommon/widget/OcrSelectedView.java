/*
 * Shows a picture file scaled to the view's width and centred vertically, dims it with a
 * half-transparent layer, and lets the user drag out rectangles that are redrawn undimmed.
 * setImageUrl decodes the picture, turns it upright by its EXIF orientation and scales it. onDraw
 * computes the vertical offset padding, which onTouchEvent and getOutputBitmap then use to map
 * view coordinates to bitmap coordinates. Finished rectangles collect in selectedList in view
 * coordinates, back removes the newest, and getOutputBitmap turns them into a bitmap that keeps
 * only the selected areas on white.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class OcrSelectedView extends View {
    private Paint mPaint = new Paint();
    private Paint shadowPaint = new Paint();
    private String imageUrl = null;

    public OcrSelectedView(Context context) {
        super(context);
        init();
    }

    /**
     * Finished selections in view coordinates, oldest first; back() removes from the end.
     */
    private List<RectF> selectedList = new ArrayList<>();

    public OcrSelectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OcrSelectedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.FILL);

        // Black at alpha 0x80, about half opacity, laid over the whole view in onDraw to dim the
        // unselected parts.
        shadowPaint.setColor(Color.argb(0x80, 0x00, 0x00, 0x00));
        shadowPaint.setStyle(Paint.Style.FILL);
    }

    private Bitmap sourceBitmap = null;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        // The bitmap is built right away and scaled to getMeasuredWidth, so the result depends on
        // the view having been measured before this call.
        sourceBitmap = getBitmapFromImageUrl();
        invalidate();
    }

    float downX;
    float downY;
    /**
     * The rectangle being dragged, which onDraw shows alongside the finished ones; it is null when
     * no drag is in progress.
     */
    RectF rectF;

    /**
     * Vertical gap above the centred bitmap, recomputed in each onDraw; touches above it, or below
     * the view height minus it, fall outside the picture.
     */
    private int padding = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // A press outside the band of rows covered by the picture starts no new rectangle.
                if (downY < padding || downY > (getMeasuredHeight() - padding)) {

                } else {
                    rectF = new RectF();
                }


                break;
            case MotionEvent.ACTION_MOVE:
                if (rectF == null) {
                    return true;
                }
                float moveX = event.getX();
                float moveY = event.getY();
                // Moves that leave the picture band are ignored, so the rectangle keeps its last
                // in-band extent.
                if (moveY < padding || moveY > (getMeasuredHeight() - padding)) {
                    return true;
                }
                // Left/right and top/bottom are ordered so the rect stays valid whichever way the
                // finger travels from the press point, e.g. down at (200,300) and move to
                // (120,350) gives left 120, right 200, top 300, bottom 350.
                if (moveX < downX) {
                    rectF.left = moveX;
                    rectF.right = downX;
                } else {
                    rectF.left = downX;
                    rectF.right = moveX;
                }

                if (moveY < downY) {
                    rectF.top = moveY;
                    rectF.bottom = downY;
                } else {
                    rectF.top = downY;
                    rectF.bottom = moveY;
                }
                invalidate();


                break;
            case MotionEvent.ACTION_UP:
                if (rectF == null) {
                    return true;
                }
                // Only rectangles wider and taller than 10 px are kept: a copy is stored and the
                // drag state cleared, otherwise the small rectangle stays as the current one.
                if (Math.abs(rectF.left - rectF.right) > 10 && Math.abs(rectF.top - rectF.bottom) > 10) {
                    selectedList.add(new RectF(rectF.left, rectF.top, rectF.right, rectF.bottom));
                    rectF = null;
                    invalidate();
                }

                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sourceBitmap == null) {
            return;
        }
        // Centres the bitmap vertically, e.g. view height 1000 and bitmap height 600 give padding
        // 200, so the picture spans rows 200 to 800.
        padding = (getMeasuredHeight() - sourceBitmap.getHeight()) / 2;
        canvas.drawBitmap(sourceBitmap, 0, padding, null);

        // The dim layer covers everything, and each selection is then painted over it straight
        // from the source bitmap.
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), shadowPaint);

        for (RectF rectF : selectedList) {
            // The source rect is the selection shifted up by padding into bitmap rows, while the
            // destination is the selection itself, so a selection with top 300 reads bitmap row
            // 100 when padding is 200.
            Rect rect = new Rect((int) rectF.left, (int) rectF.top - padding, (int) rectF.right, (int) rectF.bottom - padding);
            canvas.drawBitmap(sourceBitmap, rect, rectF, null);
        }
        if (rectF != null) {
            Rect rect = new Rect((int) rectF.left, (int) rectF.top - padding, (int) rectF.right, (int) rectF.bottom - padding);
            canvas.drawBitmap(sourceBitmap, rect, rectF, null);
        }

    }


    /**
     * With no selections this returns the source bitmap itself. Otherwise it returns a new white
     * RGB_565 bitmap sized width by height of the source, with each selection copied to its
     * position in the source. It returns null only when there are selections but no bitmap.
     */
    public Bitmap getOutputBitmap() {
        if (selectedList.size() <= 0) {
            return sourceBitmap;
        } else if (sourceBitmap != null) {
            Bitmap sizeChange = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(sizeChange);

            Paint paint1 = new Paint();
            paint1.setColor(Color.WHITE);
            paint1.setStyle(Paint.Style.FILL);

            canvas.drawRect(new RectF(0, 0, sizeChange.getWidth(), sizeChange.getHeight()), paint1);

            for (RectF rectF : selectedList) {
                // Subtracting the padding from the last onDraw maps view rows to bitmap rows, and
                // using rect as both source and destination keeps each area where it sat in the
                // picture.
                Rect rect = new Rect((int) rectF.left, (int) rectF.top - padding, (int) rectF.right, (int) rectF.bottom - padding);
                canvas.drawBitmap(sourceBitmap, rect, rect, null);
            }
            return sizeChange;
        }
        return null;
    }

    private Bitmap getBitmapFromImageUrl() {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        // The EXIF angle is read from the file before decoding so the decoded pixels can be turned
        // upright below.
        int degree = readPictureDegree(imageUrl);
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            inputStream = new FileInputStream(imageUrl);
            bitmap = BitmapFactory.decodeStream(inputStream, null, null);
        } catch (Exception e) {
            Log.e("BitmapFactory", "Unable to decode stream: " + e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        // On a missing file or undecodable data the user sees a toast and the view is left without
        // a bitmap, so onDraw draws nothing.
        if (bitmap == null) {
            ToastUtils.show(StringUtils.getString(R.string.common_failed_to_parse_picture));
            return null;
        }
        //创建操作图片用的matrix对象
        Matrix m = new Matrix();
        // createBitmap with this matrix sizes the result to the rotated bounds, so width and
        // height swap for 90 or 270 degrees.
        m.postRotate(degree);
        bitmap = android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), m, true);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Keeps the aspect ratio at the view's width, e.g. a 2000x1500 picture in a 1080 px wide
        // view gives scale 0.54 and height 810.
        double scale = getMeasuredWidth()/(width * 1.0);
        return BitmapUtil.scaleBitmap(bitmap, getMeasuredWidth(), (int) (height * scale));
    }

    /**
     * Undoes the newest finished selection; with none it only redraws.
     */
    public void back() {
        if (selectedList.size() > 0) {
            selectedList.remove(selectedList.size() - 1);
        }
        invalidate();
    }

    public int getSelectedTextCount() {
        return selectedList.size();
    }

    /**
     * Maps the file's EXIF orientation to a clockwise angle in degrees; undefined or unhandled
     * values such as the mirrored ones, and read failures, give 0.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            /**
             * 读取图片文件旋转的角度
             *
             * @param path 图片绝对路径
             * @return 图片旋转的角度
             */

            ExifInterface ei = new ExifInterface(path);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_UNDEFINED:
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }
}
