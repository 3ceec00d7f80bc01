package com.calvovo.smarttool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.calvovo.module_main.ui.loading.LoadingActivity;
import com.calvovo.testing.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: the app started the way Android starts it (Application, then the
 * launcher activity; each activity the app starts is started in turn), against the backend
 * stand-in on this machine's loopback, with a PNG of each screen it shows under target/screens/.
 * Not part of the test run: run it with {@code mvn -B -ntp test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static final int MAX_SCREENS = 12;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File("target/screens");
        dir.mkdirs();
        List<String> shown = new ArrayList<>();
        Intent next = new Intent(app, LoadingActivity.class).setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER);
        Dialog lastDialog = null;
        for (int i = 1; next != null && i <= MAX_SCREENS; i++) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            // let the screen load what it loads (network, database) and settle
            long until = System.currentTimeMillis() + 3000;
            Intent started = null;
            while (System.currentTimeMillis() < until && started == null) {
                TestHost.waitFor("idle", () -> true);
                started = shadowOf(activity).getNextStartedActivity();
                if (started == null) {
                    started = shadowOf(app).getNextStartedActivity();
                }
                Thread.sleep(50);
            }
            String name = String.format("%02d-%s", i, cls.getSimpleName());
            save(activity.getWindow().getDecorView(), new File(dir, name + ".png"));
            shown.add(name);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
                save(dialog.getWindow().getDecorView(), new File(dir, name + "-dialog.png"));
                shown.add(name + "-dialog");
                lastDialog = dialog;
            }
            next = started;
        }
        System.out.println("screens shown (PNGs in " + dir.getAbsolutePath() + "): " + shown);
    }

    private static void save(View root, File out) throws Exception {
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }
}
