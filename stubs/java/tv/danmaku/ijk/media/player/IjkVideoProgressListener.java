/*
 * Stand-in for the progress listener of the app's customised IjkVideoView (not served here):
 * told each play state change (IjkVideoView.STATE_*, 3 playing) and, while playing, the
 * position as a percentage of the duration.
 */
package tv.danmaku.ijk.media.player;

public interface IjkVideoProgressListener {
    void onPlayState(int playState);

    void onProgress(int progress);
}
