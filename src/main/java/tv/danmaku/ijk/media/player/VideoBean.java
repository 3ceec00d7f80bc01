package tv.danmaku.ijk.media.player;

/** Posted when the user picks a video in the player: its place in the list, cover and address. */
public class VideoBean {
    private final int index;
    private final String imageUrl;
    private final String videoUrl;

    public VideoBean(int index, String imageUrl, String videoUrl) {
        this.index = index;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
    }
}
