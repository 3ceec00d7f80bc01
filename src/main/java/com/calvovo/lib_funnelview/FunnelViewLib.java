/*
 * Java side of the native "funnelview" renderer: it loads the library, forwards surface lifecycle
 * calls, and keeps an animation clock in milliseconds. A CountDownTimer pushes that clock to
 * native code about every 33 ms. The clock is two fields: currentTimeStamp holds the accumulated
 * time and previousTimeStamp the last wall-clock reading, where null means paused. A
 * key-to-file-path map supplies replacement images for texture loading. Native code learns of a
 * changed key through setReplaceValue, which is queued until surfaceChanged has run. Texture
 * loading issues GL calls, so it needs a current GL context on the calling thread.
 */
package com.calvovo.lib_funnelview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.CountDownTimer;
import android.view.Surface;
import android.view.SurfaceView;

import com.calvovo.lib_funnelview.listener.FunnelTimeCallBack;
import com.calvovo.lib_funnelview.utils.OpenGLUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class FunnelViewLib {
    static {
        System.loadLibrary("funnelview");
    }

    /**
     * Defaults to 60 s; it is only stored here and forwarded to native code by setDuration.
     */
    private long mDuration;

    /**
     * Tasks queued while no surface exists; the next surfaceChanged runs each one once and then
     * empties the list.
     */
    private ArrayList<FunnelViewRenderInterface> reloadInterface;

    private Context mContext;
    private Long previousTimeStamp;
    private Long currentTimeStamp;
    /**
     * The last whole second reported to callBack, so each second is reported once.
     */
    private long secondNum;
    private SurfaceView mSurfaceView;
    private CountDownTimer mCountDownTimer;

    private boolean isSurfaceCreate = false;

    private FunnelTimeCallBack callBack;

    public native static void nativeInit(FunnelViewLib object);

    public native static void nativeRelease();

    public native static void onSurfaceCreated(Surface surface);

    public native static void setTexture(String name, int[] textureIds, int width, int height);

    public native static void onSurfaceChanged(int width, int height, float scale);

    public native static void onSurfaceDestroyed();

    public native static void nativeReset();

    public native static void setReplaceValue(String key);
    // 设置当前进度，即流水动画的执行时间，单位：ms
    public native static void nativeSetCurrentTime(long newValue);
    // 设置动画持续时间，单位：ms
    public native static void nativeSetDuration(long newValue);

    public FunnelViewLib(Context context) {
        mContext = context;
        mDuration = 60 * 1000;
        reloadInterface = new ArrayList<>();
    }

    public void setSurfaceView(SurfaceView mSurfaceView) {
        this.mSurfaceView = mSurfaceView;
    }

    public void reset() {
        resetTimer();
        currentTimeStamp = null;
        previousTimeStamp = null;
        nativeReset();
        nativeSetCurrentTime(0);
    }

    public void setCurrentTime(long value) {
        // Seconds become milliseconds, so 5 becomes 5000. previousTimeStamp is left as is, so a
        // running timer keeps adding elapsed time from there.
        currentTimeStamp = value * 1000;
        nativeSetCurrentTime(currentTimeStamp);
    }

    public void setDuration(long value) {
        mDuration = value;
        nativeSetDuration(value);
    }

    public void resetTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = null;
        secondNum = 0;
    }

    public void startAnimate() {
        resetTimer();

        // On a first start the clock begins at 0. After stopAnimate it is rebased to now, so the
        // paused time is not counted.
        if (currentTimeStamp == null) {
            currentTimeStamp = 0l;
            previousTimeStamp = System.currentTimeMillis();
        } else if (previousTimeStamp == null) {
            previousTimeStamp = System.currentTimeMillis();
        }
        secondNum = 0;
        // The period is 1000/30 = 33 ms in integer math. The maximum int length keeps the timer
        // running until resetTimer cancels it.
        mCountDownTimer = new CountDownTimer(2147483647L, (1000 / 30l)) {
            @Override
            public void onTick(long millisUntilFinished) {
                Long now = System.currentTimeMillis();
                // If current is 5000, previous is 1000 and now is 1033, the clock becomes 5033.
                currentTimeStamp = (now - previousTimeStamp) + currentTimeStamp;
                previousTimeStamp = now;
                nativeSetCurrentTime(currentTimeStamp);
                long currentSeconds = currentTimeStamp / 1000;
                // Only the latest whole second is reported, so a jump from 1999 to 3050 reports 3
                // but not 2. Because resetTimer zeroes secondNum, a restart at 5000 ms reports 5
                // on its first tick.
                if (callBack != null && currentSeconds > secondNum) {
                    secondNum = currentSeconds;
                    callBack.callback(secondNum);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        mCountDownTimer.start();
    }

    public void setCallBack(FunnelTimeCallBack callBack) {
        this.callBack = callBack;
    }

    public void stopAnimate() {
        // currentTimeStamp is kept; the null previous marks the clock as paused for the next
        // startAnimate.
        previousTimeStamp = null;

        resetTimer();
    }



    public void init() {
        nativeInit(this);
    }

    public void release() {
        resetTimer();
        nativeRelease();
    }

    public void surfaceCreated(Surface surface) {
        onSurfaceCreated(surface);
    }


    public void surfaceChanged(int width, int height, float scale) {
        onSurfaceChanged(width, height, scale);
        // The flag is set before draining, so replacement calls arriving later go straight to
        // native code.
        isSurfaceCreate = true;
        for (FunnelViewRenderInterface Interface : reloadInterface) {
            Interface.work();
        }
        reloadInterface.clear();
    }

    public void surfaceDestroyed() {
        onSurfaceDestroyed();
    }

    public void getTextureUnitByName(String pstrBitmapName) {
        if (mContext == null) {
            return;
        }
        InputStream inputStream = null;
        try {
            // A path from the replacement map wins. Otherwise an asset is opened, used as-is when
            // the name contains ".jpg" and with ".png" appended otherwise.
            if (bunddleImgForAbsoluteHash != null && bunddleImgForAbsoluteHash.containsKey(pstrBitmapName)) {
                inputStream = new FileInputStream(bunddleImgForAbsoluteHash.get(pstrBitmapName));
            } else {
                if (pstrBitmapName!=null&&pstrBitmapName.contains(".jpg")) {
                    inputStream = this.mContext.getAssets().open(pstrBitmapName);
                }else {
                    inputStream = this.mContext.getAssets().open(pstrBitmapName + ".png");
                }
            }
            // If decoding fails the bitmap is null and no texture is made.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap != null) {
                int[] textures = new int[1];
                // One texture is created and filled from the bitmap at mip level 0. Its id and
                // size are handed to native code under the same name, then unbound. The bitmap is
                // recycled because GL now holds its pixels.
                OpenGLUtils.glGenTextures(textures);
                //glBindTexture表示在接下来的几行代码中对texture进行操作
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                setTexture(pstrBitmapName, textures, bitmap.getWidth(), bitmap.getHeight());
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void _setReplaceValue(final String key, String value) {
        if (bunddleImgForAbsoluteHash == null) {
            bunddleImgForAbsoluteHash = new HashMap<>();
        }
        // A null value removes the override; native code is notified of the key either way.
        if (value != null) {
            bunddleImgForAbsoluteHash.put(key, value);
        } else {
            bunddleImgForAbsoluteHash.remove(key);
        }
        if (isSurfaceCreate) {
            setReplaceValue(key);
        } else {
            // deferred until the surface has been created
            reloadInterface.add(new FunnelViewRenderInterface() {
                @Override
                public void work() {
                    setReplaceValue(key);
                }
            });
        }
    }

    private HashMap<String, String> bunddleImgForAbsoluteHash = null;

    /**
     * The whole map is replaced without notifying native code of any key.
     */
    public void setBunddleImgForAbsoluteHash(HashMap<String, String> bunddleImgForAbsoluteHash) {
        this.bunddleImgForAbsoluteHash = bunddleImgForAbsoluteHash;
    }

    interface FunnelViewRenderInterface {
        void work();
    }
}
