/*
 * Shows and hides a fixed set of views together as one player's controls, and uses a shared
 * Handler for timed hiding. show(int) posts message 31 with this controller as obj. The owning
 * handler passes it back to handleMessage, which hides the views.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.MediaController;

public class AndroidMediaController implements IMediaController {
    private MediaController.MediaPlayerControl playerControl;
    private Context mContext;
    private View[] mViews;
    private Handler mHandler;

    public void handleMessage(Message msg) {
        // Only message 31 is acted on, and nothing checks that the message was posted by this
        // controller.
        if (msg.what == 31) {//延时消息到达后自动隐藏
            showView(View.GONE);
        }
    }

    private void showView(int visibility) {
        for (View mView : mViews) {
            mView.setVisibility(visibility);
        }
    }

    public AndroidMediaController(Context context, Handler mHandler, View... mViews) {
        this.mContext = context;
        this.mViews = mViews;
        this.mHandler = mHandler;
    }

    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl playerControl) {
        this.playerControl = playerControl;
    }

    @Override
    public void setAnchorView(View view) {
    }

    @Override
    public void showOnce(View view) {
    }

    @Override
    public void show() {
        /*
        * 显示
         */
        showView(View.VISIBLE);
        // removeMessages(31) drops every pending 31 on the shared handler, including hides queued
        // by other controllers, so the views stay shown.
        mHandler.removeMessages(31);
    }

    @Override
    public void show(int timeout) {
        /*
         * 显示，2秒后自动隐藏
         */
        showView(View.VISIBLE);
        mHandler.removeMessages(31);
        Message message = mHandler.obtainMessage(31, this);
        mHandler.sendMessageDelayed(message, 2000);
    }

    /**
     * Only the first view's visibility decides the answer.
     */
    @Override
    public boolean isShowing() {
        /*
         * 判读控制条是否正在显示
         */
        return mViews != null && mViews[0].getVisibility() == View.VISIBLE;
    }

    @Override
    public void hide() {
        /*
        * 隐藏控制条
         */
        showView(View.GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {

    }
}
