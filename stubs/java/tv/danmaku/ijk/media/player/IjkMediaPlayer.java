/*
 * Stand-in for ijkplayer's IjkMediaPlayer (not served here). Its native libraries (libijkplayer,
 * libijkffmpeg, libijksdl) can't exist here, so loading them and the native profiler calls do
 * nothing; IjkVideoView plays through android.media.MediaPlayer instead.
 */
package tv.danmaku.ijk.media.player;

public final class IjkMediaPlayer {

    /** Loads a native library by name (the app passes none: the default loader). */
    public interface IjkLibLoader {
        void loadLibrary(String libName);
    }

    private IjkMediaPlayer() {
    }

    /** Nothing to load: there are no native libraries. */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    /** The native profiler is not there: nothing to start. */
    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }
}
