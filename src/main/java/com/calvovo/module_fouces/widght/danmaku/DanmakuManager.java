package com.calvovo.module_fouces.widght.danmaku;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.calvovo.module_fouces.databinding.DanmakuViewBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends tips across one container, in lines taken in turn. At most maxDanmakuSize tips scroll at
 * a time; more are dropped.
 */
public class DanmakuManager {
    private static final String TAG = "DanmakuManager";
    private static final DanmakuManager INSTANCE = new DanmakuManager();

    private WeakReference<Activity> activity;
    private WeakReference<FrameLayout> container;
    private int maxDanmakuSize = 100;
    private final Config config = new Config();
    private final List<DanmakuView> showing = new ArrayList<>();
    private int nextLine;

    public static DanmakuManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, FrameLayout container) {
        // A new container takes over: the tips of the previous one stop.
        if (this.container == null || this.container.get() != container) {
            for (DanmakuView view : new ArrayList<>(showing)) {
                view.stop();
            }
            showing.clear();
            nextLine = 0;
        }
        this.activity = new WeakReference<>(activity);
        this.container = new WeakReference<>(container);
    }

    public void setMaxDanmakuSize(int maxDanmakuSize) {
        this.maxDanmakuSize = maxDanmakuSize;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Shows the tip; false when there is no container or it is full.
     */
    public boolean send(Danmaku danmaku) {
        Activity act = activity == null ? null : activity.get();
        FrameLayout parent = container == null ? null : container.get();
        if (act == null || parent == null || danmaku == null || showing.size() >= maxDanmakuSize) {
            EasyL.d(TAG, "danmaku dropped");
            return false;
        }
        DanmakuView view = DanmakuViewBinding.inflate(LayoutInflater.from(act), parent, false).getRoot();
        int line = nextLine;
        nextLine = (nextLine + 1) % Math.max(1, config.getMaxScrollLine());
        showing.add(view);
        view.setOnExitListener(showing::remove);
        view.show(danmaku, parent, line * config.getLineHeight(), config.getLineHeight());
        EasyL.d(TAG, "danmaku sent on line " + line);
        return true;
    }

    /**
     * Lines the tips scroll in, and the height of one line in px.
     */
    public static class Config {
        private int maxScrollLine = 2;
        private int lineHeight = 60;

        public int getMaxScrollLine() {
            return maxScrollLine;
        }

        public void setMaxScrollLine(int maxScrollLine) {
            this.maxScrollLine = maxScrollLine;
        }

        public int getLineHeight() {
            return lineHeight;
        }

        public void setLineHeight(int lineHeight) {
            this.lineHeight = lineHeight;
        }
    }
}
