package com.calvovo.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.widght.SwitchButton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** What a test does with the app's views as a user would: finds a text, taps it, reads a toast, follows a started screen. */
public final class Views {
    private Views() {
    }

    /** The first shown TextView under v with exactly the text, or null. */
    public static TextView find(View v, String text) {
        return find(v, text, false);
    }

    /** The same; with prefix, a text that starts with the given one. */
    public static TextView find(View v, String text, boolean prefix) {
        if (v instanceof TextView && v.isShown() && (prefix ? ((TextView) v).getText().toString().startsWith(text)
                : text.contentEquals(((TextView) v).getText()))) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text, prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every shown TextView under v with exactly the text. */
    public static List<TextView> findAll(View v, String text) {
        List<TextView> out = new ArrayList<>();
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(findAll(((ViewGroup) v).getChildAt(i), text));
            }
        }
        return out;
    }

    /** The first view of the type under v (v itself first), or null. */
    public static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The switch on the row of the label shown on the screen: a switch draws no words, so a user finds it by its label. */
    public static SwitchButton switchBeside(View screen, String label) {
        TextView shown = find(screen, label);
        assertNotNull("no \"" + label + "\" shown", shown);
        return first((View) shown.getParent(), SwitchButton.class);
    }

    public static SwitchButton switchBeside(Activity screen, int label) {
        return switchBeside(screen.getWindow().getDecorView(), screen.getString(label));
    }

    /** Clicks the view, or the nearest view around it that takes clicks, as a finger does; then runs the UI.
     *  A view that a user couldn't reach is refused (see {@link #assertReachable}), and so is a disabled view that would take the tap. */
    public static void click(View v) {
        assertReachable(v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
            assertTrue(describe(v) + " is disabled", v.isEnabled() || !v.isClickable() && !v.hasOnClickListeners());
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types the text into the field as a finger and keyboard do: a field a user can reach, focused first. */
    public static void type(TextView field, CharSequence text) {
        assertReachable(field);
        field.requestFocus();
        field.setText(text);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Fails unless a user could reach the view on the screen: shown, not 0 px, enabled, not outside the window
     * sideways unless a view that scrolls sideways holds it (a pager's other pages don't count), and not starting below the
     * window's end unless a scrolling view or a list that starts on the screen holds it. Lays the window out first, as the next frame would.
     */
    public static void assertReachable(View v) {
        View root = v.getRootView();
        if (root.isLayoutRequested() && root.getWidth() > 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        }
        String name = describe(v);
        assertTrue(name + " is not shown", v.isShown());
        assertTrue(name + " is " + v.getWidth() + "x" + v.getHeight() + " px", v.getWidth() > 0 && v.getHeight() > 0);
        assertTrue(name + " is disabled", v.isEnabled() || !v.isClickable() && !v.hasOnClickListeners());
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (at[0] + v.getWidth() <= 0 || at[0] >= root.getWidth()) {
            boolean scrolled = false;
            for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
                scrolled |= p instanceof HorizontalScrollView
                        || p instanceof RecyclerView && ((RecyclerView) p).canScrollHorizontally(1) | ((RecyclerView) p).canScrollHorizontally(-1)
                        && !(p.getParent() instanceof ViewPager2);
            }
            assertTrue(name + " lies outside the window sideways (x " + at[0] + " of " + root.getWidth() + ") with nothing scrolling it", scrolled);
        }
        for (ViewParent p = v.getParent(); at[1] >= root.getHeight() && p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof AbsListView || p instanceof RecyclerView) {
                ((View) p).getLocationInWindow(at);
                if (at[1] < root.getHeight()) {
                    return;
                }
                name = describe((View) p) + ", which holds " + name + ",";
            }
        }
        assertTrue(name + " starts below the window's end (y " + at[1] + " of " + root.getHeight() + ") with nothing scrolling it",
                at[1] < root.getHeight());
    }

    private static String describe(View v) {
        return v.getClass().getSimpleName() + " " + (v.getId() > 0 && v.getId() >>> 24 != 0 ? v.getResources().getResourceEntryName(v.getId()) : "(no id)")
                + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
    }

    /** Clicks what shows the text under root (see {@link #click}). */
    public static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" on screen", v);
        click(v);
    }

    /** Clicks the text in the dialog that shows it (newest first), once one does. */
    public static void clickInDialog(String text) {
        Dialog[] hit = new Dialog[1];
        TestHost.waitFor("a dialog that shows \"" + text + "\"", () -> (hit[0] = dialogShowing(text)) != null);
        clickText(hit[0].getWindow().getDecorView(), text);
    }

    private static Dialog dialogShowing(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && find(shown.get(i).getWindow().getDecorView(), text) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Clicks the list row that holds the view. */
    public static void clickRow(View v) {
        assertReachable(v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A finger down and up on the window, near the view's top left corner (views that read taps from touch events, and
     * overlays that take the touches over what they cover).
     */
    public static void touch(View v) {
        assertReachable(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
    }

    /** A finger holds the list row that shows the text by its middle, drags it onto the middle of the bin as it shows on the screen and lets go. */
    public static void dropOnTheBin(View screen, String text) {
        drag(screen, text, null);
    }

    /** The same onto the middle of the row that shows onto, where the list puts the held row. */
    public static void dragOnto(View screen, String text, String onto) {
        drag(screen, text, onto);
    }

    private static void drag(View screen, String text, String onto) {
        View row = rowOf(screen, text);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        Rect end = new Rect();
        if (onto != null) {
            rowOf(screen, onto).getGlobalVisibleRect(end);
        }
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getLongPressTimeout() + 400, TimeUnit.MILLISECONDS);   // held, then the bin slides in
        if (onto == null) {
            View circle = screen.findViewById(com.calvovo.lib_qccommon.R.id.flCircle);
            assertTrue("the bin shows", circle != null && ((View) circle.getParent()).getGlobalVisibleRect(end));
        }
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        ShadowChoreographer.setPaused(true);   // a frame each 16 ms, as on a phone (a list scrolled by the drag asks for one frame after another)
        for (int i = 0; i <= 20; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 16L * i, MotionEvent.ACTION_MOVE, x + (end.centerX() - x) * i / 20, y + (end.centerY() - y) * i / 20, 0));
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            screen.draw(frame);   // the frame a phone draws, where the dragged row follows the finger
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, end.centerX(), end.centerY(), 0));
        ShadowChoreographer.setPaused(false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static View rowOf(View screen, String text) {
        View row = find(screen, text);
        assertNotNull("no \"" + text + "\" on screen", row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** A finger turns a wheel of five rows by that many rows: up, to the items after the one picked, when positive. */
    public static void turn(View wheel, int rows) {
        assertReachable(wheel);
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 2; i++) {   // down, moved, lifted
            wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 16L * i, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, y - wheel.getHeight() / 5f * rows * Math.min(i, 1), 0));
        }
        ShadowLooper.idleMainLooper();
    }

    /** A finger swipes the row (or a pager's page) to the left, which opens its menu (or the next page); frames are drawn until it has slid in. */
    public static void swipeLeft(ViewGroup list, View row) {
        swipe(list, row, -1);
    }

    /** The same to the right: a pager's previous page. */
    public static void swipeRight(ViewGroup list, View row) {
        swipe(list, row, 1);
    }

    private static void swipe(ViewGroup list, View row, int direction) {
        list.requestLayout();
        assertReachable(row);   // the window laid out again, as the next frame would
        float y = row.getTop() + row.getHeight() / 2f, x = direction < 0 ? list.getWidth() - 20f : 20f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 16L * i, MotionEvent.ACTION_MOVE, x + direction * i * 30f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 340, MotionEvent.ACTION_UP, x + direction * 600f, y, 0));
        // drawn on a frame as wide as the window, which nothing reads (Robolectric's legacy bitmap fails on a shape that starts past its width)
        Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(1, row.getRootView().getWidth()), 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            row.getRootView().draw(frame);
        }
    }

    /**
     * The text stands out from what is drawn behind it (NATIVE graphics): a contrast of 3 to 1 at least (as for large text).
     * A dialog's text is judged as a phone composes it: the screen it opens on, black at the window's dim, then the dialog's window at its place.
     */
    public static void assertReadable(TextView text) {
        ((View) text.getParent()).requestLayout();
        assertReachable(text);   // the window laid out again, as the next frame would
        View window = text.getRootView();
        WindowManager.LayoutParams lp = window.getLayoutParams() instanceof WindowManager.LayoutParams ? (WindowManager.LayoutParams) window.getLayoutParams() : null;
        Context context = text.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        View screen = lp != null && lp.type == WindowManager.LayoutParams.TYPE_APPLICATION && context instanceof Activity
                ? ((Activity) context).getWindow().getDecorView() : window;
        Bitmap page = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        Rect place = new Rect(0, 0, window.getWidth(), window.getHeight());
        if (screen != window) {
            screen.draw(canvas);
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(lp.dimAmount * 255), 0, 0, 0));
            }
            Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, screen.getWidth(), screen.getHeight()), lp.x, lp.y, place);
            canvas.translate(place.left, place.top);
        }
        ColorStateList words = text.getTextColors();
        text.setTextColor(Color.TRANSPARENT);   // the words go, the view's own background stays
        window.draw(canvas);
        text.setTextColor(words);
        int[] at = new int[2];
        text.getLocationInWindow(at);
        int behind = page.getPixel(place.left + at[0] + text.getWidth() / 2, place.top + at[1] + text.getHeight() / 2);
        double a = Color.luminance(text.getCurrentTextColor()) + 0.05, b = Color.luminance(behind) + 0.05;
        assertTrue(String.format("\"%s\" #%08x over #%08x", text.getText(), text.getCurrentTextColor(), behind),
                Math.max(a, b) / Math.min(a, b) >= 3);
    }

    /**
     * Taps the button that opens a side menu, then draws frames until the menu has slid in (the slide moves only
     * as frames are drawn, and Robolectric draws none by itself). The menu is the drawer around the button, or the
     * window's first; it is returned.
     */
    public static DrawerLayout openDrawer(View button) {
        click(button);
        View around = button;
        while (!(around instanceof DrawerLayout) && around.getParent() instanceof View) {
            around = (View) around.getParent();
        }
        DrawerLayout menu = around instanceof DrawerLayout ? (DrawerLayout) around : first(button.getRootView(), DrawerLayout.class);
        drawUntil("the side menu open", button, () -> menu.isDrawerOpen(GravityCompat.START) || menu.isDrawerOpen(GravityCompat.END));
        return menu;
    }

    /** Draws the view's window a frame (16 ms) at a time until the condition holds: a slide moves only as frames are drawn. */
    public static void drawUntil(String what, View inWindow, Callable<Boolean> condition) {
        View window = inWindow.getRootView();   // the whole window: NATIVE graphics skips views outside the canvas, and their slides with them
        Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888));
        TestHost.waitFor(what, () -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            inWindow.getRootView().draw(frame);
            return condition.call();
        });
    }

    /** The last shown dialog of the kind (a loading dialog may have come after it), or null. */
    public static Dialog shown(Class<? extends Dialog> kind) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (kind.isInstance(all.get(i))) {
                return all.get(i);
            }
        }
        return null;
    }

    /** The content of the dialog shown last, once it shows. */
    public static View dialogView() {
        TestHost.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The content of the dialog shown last, showing or not (one that hides while a picker on it runs). */
    public static View lastDialogView() {
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The text of the last toast (the app's toasts are a TextView of their own), or null. */
    public static String toast() {
        ShadowLooper.idleMainLooper();
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Whether a toast with the text was shown in this test (a late reply's toast may come after it). */
    public static boolean showedToast(String text) {
        ShadowLooper.idleMainLooper();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() instanceof TextView && text.contentEquals(((TextView) t.getView()).getText())) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

    /** The next activity the app started (from any context), or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Drops every activity the app started so far (e.g. home, after the login). */
    public static void dropStarted() {
        while (started() != null) {
            // dropped
        }
    }

    /** Waits until the app starts its next activity. */
    public static Intent waitStarted(String what) {
        Intent[] got = new Intent[1];
        TestHost.waitFor(what, () -> (got[0] = started()) != null);
        return got[0];
    }

    /** Creates the activity the intent names. */
    public static Activity start(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates the activity of the type, which the intent must name. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen a route opens, started the way ARouter starts it. */
    public static Activity open(String route) {
        ARouter.getInstance().build(route).navigation(RuntimeEnvironment.getApplication());
        return start(started());
    }

    /** The same, which must be of the type. */
    public static <T extends Activity> T open(String route, Class<T> type) {
        ARouter.getInstance().build(route).navigation(RuntimeEnvironment.getApplication());
        return start(type, started());
    }

    /** An empty screen of the app's base kind, to hold a tab or a view as home holds them (in android.R.id.content). */
    public static class Host extends BaseActivity {
        @Override
        protected View contentView() {
            return new FrameLayout(this);
        }

        @Override
        protected int generateLayout() {
            return 0;
        }

        @Override
        protected void setUpViews() {
        }

        @Override
        protected void setUpDatas() {
        }

        @Override
        protected void setListenner() {
        }
    }
}
