/*
 * Stand-in for the media controller interface of ijkplayer's IjkVideoView (not served here): the
 * control bar a video view shows, hides and binds to itself.
 */
package tv.danmaku.ijk.media.player;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {
    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void show(int timeout);

    void show();

    void showOnce(View view);
}
