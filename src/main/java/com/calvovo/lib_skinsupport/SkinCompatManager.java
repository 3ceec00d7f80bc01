/*
 * Keeps one manager per process that holds skin loading strategies by type and a list of live
 * activities, fed by lifecycle callbacks registered once in the constructor. loadSkin asks the
 * chosen strategy to set up SkinCompatResources, stores the resulting name and strategy in
 * SkinPreference, and only then calls notifyUpdateSkin. restoreDefaultTheme resets
 * SkinCompatResources and stores an empty name with the NONE strategy. notifyUpdateSkin walks each
 * tracked activity and its decor view tree depth first, calling applySkin on every
 * SkinCompatSupportable it meets, including RecyclerView adapters.
 */
package com.calvovo.lib_skinsupport;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.lib_skinsupport.utils.SkinFileUtils;
import com.calvovo.lib_skinsupport.utils.SkinPreference;
import com.calvovo.lib_skinsupport.widget.SkinCompatSupportable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads skins and redraws the app with them. A skin is found by a loading strategy (see
 * {@link SkinCompatResources} for what a skin holds); the loaded skin and its strategy are stored
 * and loaded again by {@link #loadSkin()}. After a change every started activity that shows
 * skinnable parts is walked and each {@link SkinCompatSupportable} (the activity, its views, the
 * adapters of its lists) is told to apply the skin.
 */
public class SkinCompatManager {
    /** Skins unpacked in the app's skin folder, or given as a folder path. */
    public static final int SKIN_LOADER_STRATEGY_ASSETS = 0;
    /**
     * Stored with an empty name to mean no skin, so loadSkin() then loads nothing.
     */
    public static final int SKIN_LOADER_STRATEGY_NONE = -1;

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    /** Finds a skin by name and makes SkinCompatResources use it; returns null when there is none. */
    public interface SkinLoaderStrategy {
        String loadSkinInBackground(Context context, String skinName);

        int getType();
    }

    /**
     * Volatile so the double-checked creation in withoutActivity hands other threads a fully built
     * manager.
     */
    private static volatile SkinCompatManager sInstance;
    private final Context mAppContext;
    private final SparseArray<SkinLoaderStrategy> mStrategies = new SparseArray<>();
    /**
     * Activities that were created and not yet destroyed, in creation order.
     */
    private final List<Activity> mActivities = new ArrayList<>();
    private boolean mDynamic;

    /**
     * The first call creates the manager with its application; later calls return that manager
     * whatever application they pass.
     */
    public static SkinCompatManager withoutActivity(Application application) {
        if (sInstance == null) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatManager(application);
                }
            }
        }
        return sInstance;
    }

    /**
     * Falls back on BaseApplication's instance when no manager has been created yet.
     */
    public static SkinCompatManager getInstance() {
        if (sInstance == null) {
            return withoutActivity(BaseApplication.getInstance());
        }
        return sInstance;
    }

    private SkinCompatManager(Application application) {
        mAppContext = application.getApplicationContext();
        SkinPreference.init(mAppContext);
        mStrategies.put(SKIN_LOADER_STRATEGY_ASSETS, new SkinAssetsLoader());
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }
        });
    }

    /**
     * Keyed by getType(), so a strategy replaces any earlier one of the same type, including the
     * built-in assets loader.
     */
    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        mStrategies.put(strategy.getType(), strategy);
        return this;
    }

    /** Whether pages follow the skins chosen per applet (SkinDynamicUtil). */
    public SkinCompatManager enableDynamic(boolean dynamic) {
        mDynamic = dynamic;
        return this;
    }

    public boolean isDynamic() {
        return mDynamic;
    }

    /** Loads the stored skin again (at start-up, after the skin files were copied in place). */
    public void loadSkin() {
        // An empty name or the NONE strategy, as restoreDefaultTheme stores them, means the app's
        // own resources stay in use.
        String name = SkinPreference.getInstance().getSkinName();
        int strategy = SkinPreference.getInstance().getSkinStrategy();
        if (TextUtils.isEmpty(name) || strategy == SKIN_LOADER_STRATEGY_NONE) {
            return;
        }
        loadSkin(name, null, strategy);
    }

    /**
     * Runs the strategy on the calling thread. The listener gets onStart first, then onFailed when
     * no strategy is registered for the type or the strategy returns null, and otherwise onSuccess
     * after the skin is stored and applied.
     */
    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        if (listener != null) {
            listener.onStart();
        }
        SkinLoaderStrategy loader = mStrategies.get(strategy);
        String loaded = loader == null ? null : loader.loadSkinInBackground(mAppContext, skinName);
        if (loaded == null) {
            if (listener != null) {
                listener.onFailed(loader == null ? "no skin loader strategy " + strategy : "skin not found: " + skinName);
            }
            return;
        }
        // Stores the name the strategy returned, not skinName, so loadSkin() later asks the same
        // strategy for that name.
        SkinPreference.getInstance().setSkinName(loaded).setSkinStrategy(strategy).commitEditor();
        notifyUpdateSkin();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /** Back to the app's own resources. */
    public void restoreDefaultTheme() {
        // Reset first, so the parts told to apply below read the app's resources.
        SkinCompatResources.getInstance().reset();
        SkinPreference.getInstance().setSkinName("").setSkinStrategy(SKIN_LOADER_STRATEGY_NONE).commitEditor();
        notifyUpdateSkin();
    }

    /** Tells every skinnable part of the open activities to apply the current skin. */
    public void notifyUpdateSkin() {
        // Iterates a copy, so activities created or destroyed while parts apply the skin do not
        // break the loop.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity instanceof SkinCompatSupportable) {
                ((SkinCompatSupportable) activity).applySkin();
            }
            if (activity.getWindow() != null) {
                // peekDecorView gives null before the window's views exist, and applySkin then
                // skips that activity's views.
                applySkin(activity.getWindow().peekDecorView());
            }
        }
    }

    /**
     * Applies to a view before its children; a RecyclerView gets both its adapter and, as a
     * ViewGroup, its current item views.
     */
    private static void applySkin(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) ((RecyclerView) view).getAdapter()).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }

    /**
     * Skins by name: a folder path, a folder in the skin folder, or a folder "skins/name" in the
     * app's assets (copied to the skin folder first).
     */
    private static class SkinAssetsLoader implements SkinLoaderStrategy {
        @Override
        public String loadSkinInBackground(Context context, String skinName) {
            if (TextUtils.isEmpty(skinName)) {
                return null;
            }
            // An absolute name is used as the folder itself; a relative one, such as summer,
            // becomes summer under the skin folder.
            File dir = new File(skinName);
            if (!dir.isAbsolute()) {
                dir = new File(SkinFileUtils.getSkinExternalDir(context), skinName);
                // Copies from the assets folder skins/summer only when that folder is not already
                // there, so an existing copy is never refreshed.
                if (!dir.isDirectory()) {
                    copyAssetDir(context.getAssets(), "skins/" + skinName, dir);
                }
            }
            // A path to a file in the skin, such as its colors.properties, selects the folder
            // holding it.
            if (dir.isFile()) {
                dir = dir.getParentFile();
            }
            // Also null when the copy found nothing, or failed and removed the folder.
            if (dir == null || !dir.isDirectory()) {
                return null;
            }
            // The given name, not the resolved folder path, becomes the skin name.
            SkinCompatResources.getInstance().setSkinDir(dir, skinName);
            return skinName;
        }

        @Override
        public int getType() {
            return SKIN_LOADER_STRATEGY_ASSETS;
        }

        /**
         * Copies the files directly under path into target. An empty or missing asset folder
         * copies nothing and creates no folder.
         */
        private static void copyAssetDir(AssetManager assets, String path, File target) {
            boolean created = false;
            try {
                String[] names = assets.list(path);
                if (names == null || names.length == 0) {
                    return;
                }
                // False when target already existed, so a failed copy only removes folders made by
                // this call.
                created = target.mkdirs();
                for (String name : names) {
                    // Any IOException on an entry ends the whole copy at that entry.
                    try (InputStream in = assets.open(path + "/" + name);
                         OutputStream out = new FileOutputStream(new File(target, name))) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                }
            } catch (IOException ignored) {
                if (created) {
                    deleteDir(target);
                }
            }
        }

        /**
         * Deletes the files one level deep, then the folder; a sub folder that is not empty keeps
         * the folder from being removed.
         */
        private static void deleteDir(File dir) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            dir.delete();
        }
    }
}
