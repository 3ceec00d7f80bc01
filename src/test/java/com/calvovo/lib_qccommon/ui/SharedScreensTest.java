/*
 * Robolectric tests that drive shared screens and widgets the way a user would: bank chooser, help
 * video, picture browsers, skins, app update download, web bridge, share save, AI helper and add
 * history, media pickers, text reading from pictures and a set of widgets. Most tests seed the
 * test backend with Backend.sysPut or Backend.post, log in a fresh user with Session, open a
 * screen through an ARouter route whose intent Views.started() returns, and then wait with
 * TestHost.waitFor for results that arrive over the network. Screens that return results are
 * chained by hand: an activity's started intent builds the next one, and results go back with
 * receiveResult. The helpers share drawn pictures and a media store: note() draws pictures with
 * rows of black rectangles, gallery() serves files through a provider under the media store
 * authority, grid() waits for the picker grid and lays it out, and bank() stores a bank record.
 */
package com.calvovo.lib_qccommon.ui;

import static com.calvovo.testing.Views.clickText;
import static com.calvovo.testing.Views.findAll;
import static com.calvovo.testing.Views.first;
import static com.calvovo.testing.Views.started;
import static com.calvovo.testing.Views.toast;
import static com.calvovo.testing.Views.waitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.model.BillBankBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.service.DownloadService;
import com.calvovo.lib_qccommon.ui.share.ImageType;
import com.calvovo.lib_qccommon.ui.share.ShareActivity;
import com.calvovo.lib_qccommon.ui.share.ShareDataBean;
import com.calvovo.lib_qccommon.ui.share.ShareType;
import com.calvovo.lib_qccommon.utils.FileUtils;
import com.calvovo.lib_qccommon.utils.SkinManager;
import com.calvovo.lib_qccommon.utils.UpdateUtils;
import com.calvovo.lib_qccommon.widget.AutoScrollViewPager;
import com.calvovo.lib_qccommon.widget.DragMainIPView;
import com.calvovo.lib_qccommon.widget.DragView;
import com.calvovo.lib_qccommon.widget.bookmark.BookMarkData;
import com.calvovo.lib_qccommon.widget.bookmark.BookMarkLayout;
import com.calvovo.lib_qccommon.widget.bookmark.BookMarkView;
import com.calvovo.lib_qccommon.widget.commontabview.BlurSelectionView;
import com.calvovo.lib_qccommon.widget.commontabview.listener.SubNavigationApi;
import com.calvovo.ui.chart.bar.marker.RunMarkerView;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.time.TimeRemindDialog;
import com.calvovo.widget.picker.PickerView;
import com.calvovo.lib_qccommon.xiaoxu.ui.AIAddHistoryActivity;
import com.calvovo.lib_qccommon.xiaoxu.ui.AIHelperActivity;
import com.calvovo.lib_qccommon.xiaoxu.ui.AIHelperDetailActivity;
import com.calvovo.lib_qccommon.xiaoxu.widget.XiaoXuUnknowAppletPreviewLayout;
import com.calvovo.library.widght.UpdateNoticeDialog;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.lib_skinsupport.utils.SkinFileUtils;
import com.calvovo.module_remind.Device;
import com.calvovo.module_habit.HabitMainActivity;
import com.calvovo.module_main.utils.SkinUtil;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.widget.dialog.UnRelatedDatePickerDialog;
import com.bigkoo.pickerview.lib.WheelView;
import com.calvovo.lib_qccommon.ui.imagebrowser.ImageBrowseActivity;
import com.calvovo.lib_qccommon.ui.imagebrowser.ImageBrowseNewActivity;
import com.calvovo.testing.Backend;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;
import com.calvovo.testing.Views;
import com.google.gson.JsonObject;
import com.selvanor.manager.R;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.imageselect.ImagesSelectorActivity;
import com.calvovo.lib_qccommon.imageselect.VideoAndImageSelectorActivity;
import com.calvovo.lib_qccommon.imageselect.VideoSelectoraActivity;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tests share the backend and the process, so each test that touches the server logs in a new user
 * first and keeps its data apart by account.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest {

    /** Choose a bank: the list from the server, narrowed by a typed name; a tap hands the bank back. */
    @Test
    public void theBankChooserHandsBackTheTappedBank() {
        // Each bank is stored under its code, with id and sort both set from the last argument.
        bank("icbc", "Harbour Bank", 1);
        bank("cmb", "Merchants Bank", 2);
        bank("post", "Postal Savings", 3);
        Session.logInNewUser();
        // The chooser asks the server for the list as it starts, so rows appear only after the
        // wait below.
        Activity chooser = Robolectric.buildActivity(BankChooseActivity.class).setup().get();
        View decor = chooser.getWindow().getDecorView();
        // Exactly one row of the name: the list has loaded and shows no duplicates.
        TestHost.waitFor("the banks", () -> findAll(decor, "Harbour Bank").size() == 1);

        // Typing narrows the list to names containing the text; Harbour Bank leaving is the sign
        // that the filter ran.
        Views.type(chooser.findViewById(R.id.qc_et_bank_name), "Merchants");
        TestHost.waitFor("the banks named so", () -> findAll(decor, "Harbour Bank").isEmpty());
        assertEquals(1, findAll(decor, "Merchants Bank").size());
        EditText search = chooser.findViewById(R.id.qc_et_bank_name);
        Views.type(search, "");   // an emptied search shows every bank again
        TestHost.waitFor("all the banks", () -> findAll(decor, "Harbour Bank").size() == 1);
        // The list is narrowed again before the tap so the tap hits the filtered row.
        Views.type(search, "Merchants");
        clickText(decor, "Merchants Bank");
        // A tap both finishes the chooser and sets its result, with the bank stored as a
        // Serializable under BASE_BEAN.
        assertTrue(chooser.isFinishing());
        BillBankBean chosen = (BillBankBean) shadowOf(chooser).getResultIntent().getSerializableExtra("BASE_BEAN");
        assertEquals("Merchants Bank", chosen.getBankName());
    }

    /** Help video: a side menu's help entry (the habits') opens the guide video in its frame. */
    @Test
    public void aSideMenusHelpEntryOpensTheGuideVideo() {
        Session.logInNewUser();
        Activity habits = Robolectric.buildActivity(HabitMainActivity.class).setup().get();
        Views.dropStarted();

        // openDrawer on the side menu's icon returns the drawer's view, where the help entry is
        // found.
        Views.click(Views.openDrawer(habits.findViewById(R.id.menu_iv2)).findViewById(R.id.qc_v_help));

        // The awaited started intent builds the video screen, whose video view must be reachable
        // by a user.
        Activity guide = Views.start(GuideVideoActivity.class, Views.waitStarted("the help video"));
        Views.assertReachable(guide.findViewById(R.id.video_view));
    }

    /** Browse pictures: deleting the shown one (confirmed) and closing hands back the rest. */
    @Test
    public void theImageBrowserHandsBackThePicturesLeft() {
        ArrayList<PicUpload> pictures = new ArrayList<>();
        pictures.add(new PicUpload("https://pics.invalid/a.jpg"));
        pictures.add(new PicUpload("https://pics.invalid/b.jpg"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ImageBrowseActivity.class);
        open.putParcelableArrayListExtra("image_list", pictures);
        Activity browser = Robolectric.buildActivity(ImageBrowseActivity.class, open).setup().get();
        // The counter reads position over count: the first of two pictures.
        assertEquals("1/2", ((TextView) browser.findViewById(R.id.im_num)).getText().toString());

        Views.click(browser.findViewById(R.id.im_delete));
        // Deletion waits for the confirm button, and the shown picture, a.jpg, is the one removed.
        Views.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Runs the work the confirm posts, so the list is updated before close is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("close shows its word", ((ImageView) browser.findViewById(R.id.im_close)).getDrawable());
        // Closing finishes the browser with the remaining list under the same image_list key it
        // was opened with.
        Views.click(browser.findViewById(R.id.im_close));
        assertTrue(browser.isFinishing());
        List<PicUpload> left = shadowOf(browser).getResultIntent().getParcelableArrayListExtra("image_list");
        assertEquals(1, left.size());
        assertEquals("https://pics.invalid/b.jpg", left.get(0).getPicName());
    }

    /** Delete in the picture viewer asks in a CommonDialog: its question and buttons, with no input field. */
    @Test
    public void theDeleteQuestionShowsNoInputField() {
        ArrayList<PicUpload> pictures = new ArrayList<>();
        pictures.add(new PicUpload("https://pics.invalid/a.jpg"));
        // KEY_DELETE set to true opens the browser in the mode that offers delete; Views.started()
        // returns the intent ARouter launched.
        ARouter.getInstance().build("/util/image_browse_new").withParcelableArrayList("image_list", pictures)
                .withBoolean("KEY_DELETE", true).navigation();
        Activity browser = Robolectric.buildActivity(ImageBrowseNewActivity.class, started()).setup().get();

        Views.click(browser.findViewById(R.id.im_delete));

        // isShown is false if the field or any of its ancestors is not visible, so the question
        // dialog shows no input anywhere.
        assertFalse("the question shows an input field", Views.dialogView().findViewById(R.id.et_input).isShown());
    }

    /** Apply a skin: its colours replace the app's, and the start-up skin load brings it back after a restart. */
    @Test
    public void aChosenSkinStaysAfterARestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A skin named night is a folder under the external skin directory holding a colors file
        // of name=colour lines.
        File skin = new File(SkinFileUtils.getSkinExternalDir(app), "night");
        skin.mkdirs();
        Files.write(new File(skin, SkinCompatResources.COLORS_FILE).toPath(),
                "qc_theme_operation_color=#FF123456\n".getBytes(StandardCharsets.UTF_8));
        try {
            SkinManager.loadSkin("night");
            // With the skin loaded, the resource colour resolves to the value in the skin's file.
            assertEquals(0xFF123456, SkinCompatResources.getColor(app, R.color.qc_theme_operation_color));

            SkinCompatResources.getInstance().reset(); // the restarted process has only what was stored
            // After the reset the same colour resolves to the app's own value, so the check below
            // cannot pass from what was left in memory.
            assertEquals(0xFFCEC653, SkinCompatResources.getColor(app, R.color.qc_theme_operation_color));
            // Granted before loading, because this start-up load reads the skin from external
            // storage.
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            // The true argument selects the start-up load; the chooser is only a host activity for
            // it.
            SkinUtil.loadSkin(Robolectric.buildActivity(BankChooseActivity.class).setup().get(), true);
            // The load finishes on the main looper, so it is drained before the colour is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0xFF123456, SkinCompatResources.getColor(app, R.color.qc_theme_operation_color));
        } finally {
            // Restoring in finally leaves later tests with the app's own colours even when an
            // assertion fails.
            SkinManager.restoreDefault();
        }
    }

    /** App update: the version the stand-in offers is confirmed in its dialog and DownloadService fetches it. */
    @Test
    public void anOfferedUpdateIsDownloaded() throws Exception {
        JsonObject apk = new JsonObject();
        apk.addProperty("type", "application/vnd.android.package-archive");
        // Stored under files, the backend serves this at /files/planner-9.apk with the given
        // content type and the decoded bytes.
        apk.addProperty("data", Base64.getEncoder().encodeToString("PK-update".getBytes(StandardCharsets.UTF_8)));
        Backend.sysPut("files", "planner-9.apk", apk);
        JsonObject release = new JsonObject();
        release.addProperty("versionCode", "9.0.0");
        release.addProperty("title", "Nine");
        release.addProperty("downloadUrl", TestHost.backendUrl() + "/files/planner-9.apk");
        // The release record the update check reads, pointing its download at the file stored
        // above.
        Backend.sysPut("appVersion", "android", release);
        Application app = RuntimeEnvironment.getApplication();
        // Granted so the download can write to the download directory.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The chooser serves only as a BasePermissionsActivity host for the update check and its
        // dialog.
        BasePermissionsActivity home = Robolectric.buildActivity(BankChooseActivity.class).setup().get();

        UpdateUtils.checkUpdate(home, false, (bean, newer) -> {   // as the home screen asks
            if (newer) {
                // The dialog is built only when the check reports a newer version, so its
                // appearance below shows the check found 9.0.0 newer.
                UpdateUtils.buildUpdateDialog(home, bean, "2", bean.isForceUpdate());
            }
        });
        // The check answers over the network, so the dialog is polled for.
        TestHost.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateNoticeDialog);
        Views.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Confirming starts DownloadService; Robolectric records the start but does not run the
        // service.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // The service is built and started by hand from the recorded intent, with flags 0 and
        // start id 1.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        File saved = new File(FileUtils.getDownloadDir(app), "planner-9.apk");
        // "PK-update" is 9 bytes in UTF-8, so a 9-byte file means the whole body was written.
        TestHost.waitFor("the downloaded update", () -> saved.length() == 9);
        assertEquals("PK-update", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    /** A web page from the stand-in calls the app's JS bridge ("dialog.closeDialog()"), which closes the screen. */
    @Test
    public void aWebPageClosesItsScreenThroughTheBridge() throws Exception {
        // The page calls closeDialog on the object the app exposes to scripts under the name
        // dialog.
        String page = "<html><body><script>dialog.closeDialog();</script></body></html>";
        JsonObject html = new JsonObject();
        html.addProperty("type", "text/html;charset=UTF-8");
        html.addProperty("data", Base64.getEncoder().encodeToString(page.getBytes(StandardCharsets.UTF_8)));
        Backend.sysPut("files", "bye.html", html);
        String url = TestHost.backendUrl() + "/files/bye.html";
        ARouter.getInstance().build("/util/load_url").withString("url", url).withString("title", "Bye").navigation();
        Intent open = started();
        Activity screen = Robolectric.buildActivity(LoadUrlActivity.class, open).setup().get();
        WebView web = first(screen.getWindow().getDecorView(), WebView.class);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // Robolectric's WebView runs no script: the page's bridge calls are made as its engine would.
        String served;
        // The served page is fetched again so the call is read from what the backend actually
        // served.
        try (InputStream in = new URL(url).openStream()) {
            served = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The pattern takes the first word.word() call: here group 1 is dialog and group 2 is
        // closeDialog.
        Matcher call = Pattern.compile("(\\w+)\\.(\\w+)\\(\\)").matcher(served);
        assertTrue(call.find());
        // The object the screen registered on its WebView under that name; a missing name fails on
        // the lookup below.
        Object bridge = shadowOf(web).getJavascriptInterface(call.group(1));
        Method method = bridge.getClass().getMethod(call.group(2));
        // Only methods marked @JavascriptInterface are reachable from page scripts, so the method
        // must carry it.
        assertTrue(method.isAnnotationPresent(JavascriptInterface.class));
        method.invoke(bridge);
        // Runs work the bridge posts to the main thread before the screen is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    /** Share a picture: the share screen's save item writes it to the gallery folder. */
    @Test
    public void theShareScreenSavesThePicture() {
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted up front, so the save runs without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A small 8x8 JPEG gives the screen real image bytes to save.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        ShareDataBean picture = new ShareDataBean();   // as the image browser's share button fills it
        picture.setShareType(ShareType.SHARE_IMAGE);
        picture.setNeedSave(true);
        picture.setImageType(ImageType.IMAGE_BYTE);
        picture.setShareImagesByte(jpeg.toByteArray());
        // The cast selects the Parcelable overload of putExtra for the bean.
        Intent open = new Intent(app, ShareActivity.class).putExtra("BASE_BEAN", (Parcelable) picture);
        // visible() attaches the window, so views found by their text receive clicks.
        Activity share = Robolectric.buildActivity(ShareActivity.class, open).setup().visible().get();

        clickText(share.getWindow().getDecorView(), share.getString(R.string.importantDay_save));
        shadowOf(Looper.getMainLooper()).idle();
        // The toast is the saved-to-album text followed by the path, so the path is what follows
        // the prefix.
        String toast = toast();
        assertTrue(toast, toast.startsWith(share.getString(R.string.common_saved_to_local_album)));
        File saved = new File(toast.substring(share.getString(R.string.common_saved_to_local_album).length()));
        assertTrue(saved.length() > 0);
        // The screen finishes once the picture is saved.
        assertTrue(share.isFinishing());
    }

    /** Share a picture by its address: allowed the storage at the prompt, the save item fetches and writes it. */
    @Test
    public void theShareScreenSavesAPictureFromItsAddressOnceStorageIsAllowed() {
        Application app = RuntimeEnvironment.getApplication();
        ShareDataBean picture = new ShareDataBean();   // as the new image browser's share button fills it
        picture.setShareType(ShareType.SHARE_IMAGE);
        picture.setNeedSave(true);
        picture.setImageType(ImageType.IMAGE_NET_URL);
        // The picture is served by the backend, so saving it needs a network fetch.
        picture.setImageNetUrl(Backend.putPicture("shared.png"));
        Intent open = new Intent(app, ShareActivity.class).putExtra("BASE_BEAN", (Parcelable) picture);
        Activity share = Robolectric.buildActivity(ShareActivity.class, open).setup().visible().get();

        // With no storage permission granted yet, the save item asks for it instead of saving.
        clickText(share.getWindow().getDecorView(), share.getString(R.string.importantDay_save));
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(app).grantPermissions(storage);   // the user allows it
        // The result is delivered by hand with request code 1 and both entries granted (0 is
        // PackageManager.PERMISSION_GRANTED).
        share.onRequestPermissionsResult(1, storage, new int[]{0, 0});

        // The fetch and write happen after the permission result, so finishing is polled for.
        TestHost.waitFor("the picture saved", share::isFinishing);
        String toast = toast();
        assertTrue(toast, toast.startsWith(share.getString(R.string.common_saved_to_local_album)));
        assertTrue(new File(toast.substring(share.getString(R.string.common_saved_to_local_album).length())).length() > 0);
    }

    /** AI helper: the command help of the service (the seed alone) shows each applet's example commands. */
    @Test
    public void theAiHelperShowsTheCommandHelp() {
        Session.logInNewUser();
        ARouter.getInstance().build("/util/ai_help").navigation();
        Intent open = started();
        Activity helper = Robolectric.buildActivity(AIHelperActivity.class, open).setup().visible().get();

        View decor = helper.getWindow().getDecorView();
        // The example command appears exactly once, from the help the service sends for the seed.
        TestHost.waitFor("the command help", () -> findAll(decor, "Dentist next Friday at 3:15pm").size() == 1);
        assertEquals(1, findAll(decor, "Schedules").size());

        clickText(decor, "Schedules");   // the applet's own page of commands
        // The applet's page is started by the tap; its own list must show the same example
        // command.
        View commands = Views.start(AIHelperDetailActivity.class, waitStarted("the applet's commands")).getWindow().getDecorView();
        TestHost.waitFor("the applet's commands", () -> findAll(commands, "Dentist next Friday at 3:15pm").size() == 1);
    }

    /** Pick a picture: the media picker lists the device's pictures, and the one tapped reaches the caller (replace a picture). */
    @Test
    public void aPickedPictureReachesTheCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A picture with one line of one mark, listed by the media store registered next.
        File picture = note(app, 1);
        gallery(picture);
        ARouter.getInstance().build("/util/image_preview_and_modify").withString("title", "Cover").navigation();
        Activity preview = Robolectric.buildActivity(ImagePreviewAndModifyActivity.class,
                started()).setup().get();

        // The right-hand text starts the image selector for a result.
        Views.click(preview.findViewById(R.id.right_text));
        Intent toSelector = shadowOf(preview).getNextStartedActivityForResult().intent;
        ActivityController<ImagesSelectorActivity> selector = Robolectric.buildActivity(ImagesSelectorActivity.class, toSelector);
        // The calling activity is set before setup so the selector can later return its result to
        // the preview.
        shadowOf(selector.get()).setCallingActivity(preview.getComponentName());
        selector.setup();
        // During setup the selector starts the media picker for a result.
        Intent toPicker = shadowOf(selector.get()).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(VideoAndImageSelectorActivity.class, toPicker).setup().visible().get();
        // Position 0 of the grid is the camera tile, so position 1 is the one picture.
        RecyclerView grid = grid(picker, 1);
        Views.clickRow(grid.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("1", ((TextView) picker.findViewById(R.id.tv_pick_count)).getText().toString());
        Views.click(picker.findViewById(R.id.tv_btn_complete));
        assertTrue(picker.isFinishing());

        // Robolectric does not pass results between activities, so the picker's result goes to the
        // selector by hand.
        shadowOf(selector.get()).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The selector's result passes on to the preview in the same way, with its own result
        // code.
        shadowOf(preview).receiveResult(toSelector, shadowOf(selector.get()).getResultCode(), shadowOf(selector.get()).getResultIntent());
        Intent toClip = shadowOf(preview).getNextStartedActivityForResult().intent;
        // The preview then starts the next step with the picked picture's path as a single String
        // under image_list.
        assertEquals(picture.getPath(), toClip.getStringExtra("image_list"));
    }

    /** Pick a video: the video picker lists the device's videos and hands the tapped one back as one path. */
    @Test
    public void aPickedVideoReachesTheCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A small temp .mp4 in the app's external movies folder, so gallery() lists it as a video.
        File clip = File.createTempFile("clip", ".mp4", app.getExternalFilesDir(Environment.DIRECTORY_MOVIES));
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The media store holds a picture and the clip; the video picker shows only the clip.
        gallery(note(app, 1), clip);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();   // as the suggestion screen starts it
        VideoSelectoraActivity.start(caller, 7);
        Intent toSelector = shadowOf(caller).getNextStartedActivityForResult().intent;
        ActivityController<VideoSelectoraActivity> selector = Robolectric.buildActivity(VideoSelectoraActivity.class, toSelector);
        shadowOf(selector.get()).setCallingActivity(caller.getComponentName());
        selector.setup();
        Intent toPicker = shadowOf(selector.get()).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(VideoAndImageSelectorActivity.class, toPicker).setup().visible().get();

        RecyclerView grid = grid(picker, 1);   // the video only
        // gallery() gives every row a duration of 65000 ms, which is 65 s, shown as 1:05.
        assertEquals("1:05", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_duration)).getText().toString());
        Views.clickRow(grid.findViewHolderForAdapterPosition(1).itemView);
        Views.click(picker.findViewById(R.id.tv_btn_complete));
        // The picker's own result code is forwarded, so RESULT_OK below comes from the picker.
        shadowOf(selector.get()).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(selector.get()).getResultCode());
        // The selector hands back the video as one path String under selector_results.
        assertEquals(clip.getPath(), shadowOf(selector.get()).getResultIntent().getStringExtra("selector_results"));
    }

    /** Picking is limited to the number the caller asks for; finishing with nothing picked hands nothing back. */
    @Test
    public void thePickerKeepsToTheLimit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        gallery(note(app, 1), note(app, 2));
        // One picture at most; -1 is passed for the video limit.
        ARouter.getInstance().build("/jump_action/video_and_image").withInt("selector_max_image_number", 1)
                .withInt("selector_max_video_number", -1).navigation();
        Activity picker = Robolectric.buildActivity(VideoAndImageSelectorActivity.class, started())
                .setup().visible().get();
        // Two pictures plus the camera tile, so the grid has three items.
        RecyclerView grid = grid(picker, 2);
        TextView picked = picker.findViewById(R.id.tv_pick_count);

        Views.clickRow(grid.findViewHolderForAdapterPosition(1).itemView);
        // The second tap is refused: the count stays at 1 and a toast names the limit of 1.
        Views.clickRow(grid.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("1", picked.getText().toString());
        assertEquals(picker.getString(R.string.common_select_max_image, 1), toast());
        Views.clickRow(grid.findViewHolderForAdapterPosition(1).itemView);   // changed one's mind
        assertEquals("0", picked.getText().toString());
        // Completing with nothing picked finishes the picker with RESULT_CANCELED, so the caller
        // gets nothing.
        Views.click(picker.findViewById(R.id.tv_btn_complete));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    /** The device's media store, holding the given pictures and videos (.mp4). */
    private static void gallery(File... files) {
        // The provider answers every query under the media store authority with rows built from
        // the given files.
        TestHost.provider(MediaStore.AUTHORITY, (uri, columns) -> {   // the device's media store
            MatrixCursor rows = new MatrixCursor(columns);
            for (int i = 0; i < files.length; i++) {
                // A file counts as a video only by its .mp4 suffix; everything else is a picture.
                boolean video = files[i].getName().endsWith(".mp4");
                // Each file is returned only for the content URI of its own kind, so image queries
                // see only pictures and video queries only videos.
                if (!uri.equals(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                    continue;
                }
                Map<String, Object> row = new HashMap<>();
                row.put(MediaStore.MediaColumns.DATA, files[i].getPath());
                row.put(MediaStore.MediaColumns.DISPLAY_NAME, files[i].getName());
                // Dates fall by one per index, so earlier arguments are newer: the first file is
                // 1700000000, the second 1699999999.
                row.put(MediaStore.MediaColumns.DATE_ADDED, 1700000000L - i);
                row.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/png");
                row.put(MediaStore.MediaColumns.SIZE, files[i].length());
                // Ids start at 1, matching each file's position plus one.
                row.put(MediaStore.MediaColumns._ID, i + 1);
                // Every row gets the same 65000 ms duration, pictures included.
                row.put(MediaStore.MediaColumns.DURATION, 65000);
                // Values follow the order of the columns asked for; a column not in the map gets
                // null.
                Object[] values = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    values[c] = row.get(columns[c]);
                }
                rows.addRow(values);
            }
            return rows;
        });
    }

    /** The picker's grid, laid out once it shows the camera tile and the pictures. */
    private static RecyclerView grid(Activity picker, int pictures) {
        RecyclerView grid = picker.findViewById(R.id.rv_medias);
        // The count waited for is the camera tile plus the pictures, so loading is done.
        TestHost.waitFor("the pictures", () -> grid.getAdapter().getItemCount() == 1 + pictures);
        // Measured and laid out by hand at 720 by 1280 so view holders exist for
        // findViewHolderForAdapterPosition.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
        return grid;
    }

    /** AI add history: what the all-purpose add recorded is listed by title under its month, and a tap opens it. */
    @Test
    public void theAddHistoryListsWhatWasAdded() throws Exception {
        Session.logInNewUser();
        // Tomorrow at 9:00, so the schedules are dated ahead of now.
        DateTime tomorrow = DateTime.now().plusDays(1).withTime(9, 0, 0, 0);
        for (String title : new String[]{"Dentist", "Pay rent"}) {
            // The schedule's sid is what the history entry below points to.
            DateScheduleEntity added = Device.addSchedule(title, tomorrow);
            Map<String, Object> history = new HashMap<>();   // as the all-purpose add records what it added
            history.put("appletId", "1");
            history.put("dataIds", Collections.singletonList(String.valueOf(added.getSid())));
            history.put("dataVersion", "SGX_V19");
            Backend.data(Backend.post("/service/applet/v2/butler/recognize/addAppletHistory", history, UserInfoPref.getInstance().getToken()));
        }
        ARouter.getInstance().build("/util/ai_history").navigation();
        Activity screen = Robolectric.buildActivity(AIAddHistoryActivity.class,
                started()).setup().visible().get();

        View decor = screen.getWindow().getDecorView();
        // Titles appear once the history has loaded from the server.
        TestHost.waitFor("the history", () -> findAll(decor, "Pay rent").size() == 1);
        assertEquals(1, findAll(decor, "Dentist").size());
        // The month header of the current month, written as yyyy/MM.
        assertEquals(1, findAll(decor, DateTime.now().toString("yyyy/MM")).size());

        clickText(decor, "Dentist");   // opens the schedule
        Intent opened = waitStarted("the schedule");
        // The opened screen receives the schedule as a serializable extra under schedule_bean.
        assertEquals("Dentist", ((ScheduleEntity) opened.getSerializableExtra("schedule_bean")).getTitle());
    }

    /** AI add history: a next page that can't be had offers a retry, which brings the page once the server answers again. */
    @Test
    public void theAddHistoryRetriesAPageThatFailed() throws Exception {
        Session.logInNewUser();
        List<String> ids = new ArrayList<>();
        // 25 ids, more than one page of 20, so a second page is needed.
        for (int i = 1; i <= 25; i++) {
            ids.add(String.valueOf(i));
        }
        Map<String, Object> history = new HashMap<>();   // 25 entries: a page of 20, then the rest
        history.put("appletId", "1");
        history.put("dataIds", ids);
        history.put("dataVersion", "SGX_V19");
        Backend.data(Backend.post("/service/applet/v2/butler/recognize/addAppletHistory", history, UserInfoPref.getInstance().getToken()));
        ARouter.getInstance().build("/util/ai_history").navigation();
        Activity screen = Robolectric.buildActivity(AIAddHistoryActivity.class, started()).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.ai_add_history_rv);
        View decor = screen.getWindow().getDecorView();
        TestHost.waitFor("the first page", () -> list.getAdapter().getItemCount() == 1 + 20 + 1);   // its month, 20 entries, the load-more row

        String server = HttpUtils.BASE_URL;
        int closed;
        // Port 0 gives a free port; the socket closes at the end of the block, so connections to
        // that port are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        HttpUtils.setBaseUrl("http://127.0.0.1:" + closed + "/");   // the server unreachable
        try {
            // Scrolling to the load-more row asks for the next page, which fails against the
            // closed port.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            TestHost.waitFor("the retry offered", () -> !findAll(decor, "Load failed, tap to retry").isEmpty());
        } finally {
            // Restored in finally so later requests reach the server even if the wait fails.
            HttpUtils.setBaseUrl(server);
        }
        // The retry runs with the server address restored, so it loads the remaining 5 entries.
        clickText(decor, "Load failed, tap to retry");
        // The month header, all 25 entries and the load-more row: 1 + 25 + 1.
        TestHost.waitFor("the rest", () -> list.getAdapter().getItemCount() == 1 + 25 + 1);
    }

    /** AI quick add: the card of a text the assistant couldn't place adds it as a schedule, read by the JS engine (applet.min.js). */
    @Test
    public void theUnknownTextCardAddsItAsASchedule() throws Exception {
        Session.logInNewUser();
        // This route gives back the card object itself, not a started screen.
        XiaoXuUnknowAppletPreviewLayout card = (XiaoXuUnknowAppletPreviewLayout) ARouter.getInstance().build("/util/applet_preview").navigation();
        card.initData(null, new BaseDecodeResult.DecodeAppletBean(null, "", "", "", null, "Dentist tomorrow at 9am"));
        Robolectric.buildActivity(Views.Host.class).setup().get().addContentView(card.getView(), new ViewGroup.LayoutParams(-1, -2));   // on a screen in front (the assistant's own is not in the tree)

        // The tap reads the text through the JS engine and adds a schedule for it.
        Views.click(card.getView().findViewById(R.id.qc_tv_add_schedule));
        // Tomorrow as a yyyyMMdd number; times 1000000 it starts the day, plus 235959 it ends it:
        // 20240305 gives 20240305000000 to 20240305235959.
        long day = Long.parseLong(DateTime.now().plusDays(1).toString("yyyyMMdd"));
        List<ScheduleEntity> added = new ArrayList<>();
        TestHost.waitFor("the schedule", () -> {
            // The native query answers through a callback, so a future turns it into a wait of at
            // most 5 seconds.
            CompletableFuture<List<ScheduleEntity>> found = new CompletableFuture<>();
            CXXOperateHelper.queryScheduleForStartDate(day * 1000000, day * 1000000 + 235959, new QueryScheduleCallBack() {
                @Override
                public void onSuccess(ArrayList<ScheduleEntity> entitys) {
                    found.complete(entitys);
                }

                @Override
                public void onFail(String msg) {
                    found.complete(Collections.emptyList());
                }
            });
            added.addAll(found.get(5, TimeUnit.SECONDS));
            return !added.isEmpty();
        });
        assertEquals("Dentist", added.get(0).getTitle());
        assertEquals(day * 1000000 + 90000, added.get(0).getTodotime());
        Map<String, Object> pull = new HashMap<>();   // uploaded before the next test's user comes
        pull.put("version", "0");
        TestHost.waitFor("the upload", () -> Backend.data(Backend.post("/base/sync/pull", pull,
                UserInfoPref.getInstance().getToken())).toString().contains("Dentist"));
    }

    /** The card (one for the process, as ARouter keeps it) asks its suggestion on the screen it shows on now, not on a closed one it showed on before. */
    @Test
    public void theUnknownTextCardSuggestsOnTheScreenItShowsOn() {
        Session.logInNewUser();
        // The same card instance the previous test used, since ARouter keeps one for the process.
        XiaoXuUnknowAppletPreviewLayout card = (XiaoXuUnknowAppletPreviewLayout) ARouter.getInstance().build("/util/applet_preview").navigation();
        card.initData(null, new BaseDecodeResult.DecodeAppletBean(null, "", "", "", null, "Dentist tomorrow at 9am"));
        ActivityController<Views.Host> first = Robolectric.buildActivity(Views.Host.class).setup();
        first.get().addContentView(card.getView(), new ViewGroup.LayoutParams(-1, -2));
        // The first suggestion opens its dialog on the first host.
        Views.click(card.getView().findViewById(R.id.qc_tv_suggestion));
        ShadowDialog.getLatestDialog().dismiss();
        ((ViewGroup) card.getView().getParent()).removeView(card.getView());
        // The first host is dismissed from, detached from and destroyed before the card moves on.
        first.pause().stop().destroy();   // that screen closed

        Activity second = Robolectric.buildActivity(Views.Host.class).setup().get();
        second.addContentView(card.getView(), new ViewGroup.LayoutParams(-1, -2));
        Views.click(card.getView().findViewById(R.id.qc_tv_suggestion));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog's context wraps the second host, so the suggestion is tied to the screen now
        // showing the card.
        assertEquals(second, ((android.content.ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    /** A card with no text adds nothing: the JS engine is not asked, and no add screen opens. */
    @Test
    public void anEmptyTextAddsNothing() {
        Session.logInNewUser();
        XiaoXuUnknowAppletPreviewLayout card = (XiaoXuUnknowAppletPreviewLayout) ARouter.getInstance().build("/util/applet_preview").navigation();
        card.initData(null, new BaseDecodeResult.DecodeAppletBean(null, "", "", "", null, ""));
        Robolectric.buildActivity(Views.Host.class).setup().get().addContentView(card.getView(), new ViewGroup.LayoutParams(-1, -2));
        // Starts recorded so far are cleared, so started() below sees only what the tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        Views.click(card.getView().findViewById(R.id.qc_tv_add_schedule));
        shadowOf(Looper.getMainLooper()).idle();
        // A null started intent means the tap opened no screen.
        assertEquals(null, started());
    }

    /** Read text from a picture: the browser's OCR button uploads the picture and hands back what the stand-in read in it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTextOfAPictureComesBack() throws Exception {
        JsonObject readings = new JsonObject();
        readings.addProperty("dailyTimes", 3);
        // The OCR config with 3 readings a day, which the screen shows as its count.
        Backend.sysPut("ocr", "config", readings);
        Session.logInNewUser();
        Backend.fileStoreIsTheStandIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<PicUpload> pictures = new ArrayList<>();
        pictures.add(new PicUpload(note(app, 3, 5).getPath()));   // two lines: 3 marks, then 5
        ARouter.getInstance().build("/util/image_browse_new").withParcelableArrayList("image_list", pictures)
                .withBoolean("KEY_OCR", true).navigation();
        Activity browser = Robolectric.buildActivity(ImageBrowseNewActivity.class, started()).setup().get();

        // The browser's OCR button starts the reading screen for a result.
        Views.click(browser.findViewById(R.id.btn_ocr));
        Intent toOcr = shadowOf(browser).getNextStartedActivityForResult().intent;
        Activity ocr = Robolectric.buildActivity(OCRActivity.class, toOcr).setup().visible().get();
        TextView left = ocr.findViewById(R.id.tv_available_count);
        // The count comes from the server, so it is polled for.
        TestHost.waitFor("the readings left", () -> "3".equals(left.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the picture is shown
        // The reading button sends the picture and finishes with the text read.
        Views.click(ocr.findViewById(R.id.btn_orc));
        TestHost.waitFor("the text", ocr::isFinishing);
        Intent read = shadowOf(ocr).getResultIntent();
        assertEquals("???\n?????", read.getStringExtra("result"));
        // Handing the reading back finishes the browser as well.
        shadowOf(browser).receiveResult(toOcr, Activity.RESULT_OK, read);
        assertTrue(browser.isFinishing());
        JsonObject times = Backend.data(Backend.post("/base/thirdparty/v1/baidu/getOcrTimes", null,
                UserInfoPref.getInstance().getToken())).getAsJsonObject();
        // One reading used: 3 available becomes 2.
        assertEquals(2, times.get("availableTimes").getAsInt());
    }

    /** A box drawn over the second line of a picture (3 marks, then 5): only that line is read. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onlyTheBoxedLineIsRead() throws Exception {
        JsonObject readings = new JsonObject();
        readings.addProperty("dailyTimes", 1);
        Backend.sysPut("ocr", "config", readings);
        Session.logInNewUser();
        Backend.fileStoreIsTheStandIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opened directly, as the browser would, with the picture path and from_preview set.
        Intent open = new Intent(app, OCRActivity.class).putExtra("from_preview", true)
                .putExtra("imagePath", note(app, 3, 5).getPath());
        Activity ocr = Robolectric.buildActivity(OCRActivity.class, open).setup().visible().get();
        TextView left = ocr.findViewById(R.id.tv_available_count);
        TestHost.waitFor("the readings left", () -> "1".equals(left.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View picture = ocr.findViewById(R.id.clipview);
        View root = picture.getRootView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));   // a frame, as a phone draws it
        int[] at = new int[2];
        // The picture view's position in the window, used to turn picture fractions into touch
        // coordinates.
        picture.getLocationInWindow(at);
        float w = picture.getWidth();
        float top = at[1] + (picture.getHeight() - w / 2) / 2;   // the 2:1 picture fills the width, centred
        long t = SystemClock.uptimeMillis();
        // The picture is 320 by 160, drawn w wide and w/2 high; the box runs from 0.27w to 0.48w
        // below its top, which is 0.54 to 0.96 of its height. The second line's marks lie at 0.625
        // to 0.875, the first line's at 0.125 to 0.375, so only the second is boxed.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 2, top + w * 0.27f, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, at[0] + w / 2, top + w * 0.4f, 0));
        // The drag ends 2 px from the right edge, so the box spans the whole line's width.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, at[0] + w - 2, top + w * 0.48f, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, at[0] + w - 2, top + w * 0.48f, 0));

        Views.click(ocr.findViewById(R.id.btn_orc));
        TestHost.waitFor("the text", ocr::isFinishing);
        assertEquals("?????", shadowOf(ocr).getResultIntent().getStringExtra("result"));
    }

    /** A picture with nothing written on it reads as no text: the app says so and hands back empty text. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBlankPictureReadsAsNoText() throws Exception {
        JsonObject readings = new JsonObject();
        readings.addProperty("dailyTimes", 1);
        Backend.sysPut("ocr", "config", readings);
        Session.logInNewUser();
        Backend.fileStoreIsTheStandIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent open = new Intent(app, OCRActivity.class).putExtra("from_preview", true)   // as the browser opens it
                .putExtra("imagePath", note(app, 0).getPath());
        Activity ocr = Robolectric.buildActivity(OCRActivity.class, open).setup().visible().get();
        TextView left = ocr.findViewById(R.id.tv_available_count);
        TestHost.waitFor("the readings left", () -> "1".equals(left.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Views.click(ocr.findViewById(R.id.btn_orc));
        TestHost.waitFor("the answer", ocr::isFinishing);
        // The result is set to an empty string, and the toast reports the error.
        assertEquals("", shadowOf(ocr).getResultIntent().getStringExtra("result"));
        assertEquals(ocr.getString(R.string.common_ocr_err), toast());
    }

    /** With no readings left today, the OCR button says so and nothing is read. */
    @Test
    public void noReadingsLeftStopsTheReading() {
        JsonObject readings = new JsonObject();
        readings.addProperty("dailyTimes", 0);
        Backend.sysPut("ocr", "config", readings);
        Session.logInNewUser();
        Application app = RuntimeEnvironment.getApplication();
        // An empty path, because the screen never reads a picture when no readings are left.
        Intent open = new Intent(app, OCRActivity.class).putExtra("from_preview", true).putExtra("imagePath", "");
        Activity ocr = Robolectric.buildActivity(OCRActivity.class, open).setup().visible().get();
        TextView left = ocr.findViewById(R.id.tv_available_count);
        TestHost.waitFor("the readings left", () -> "0".equals(left.getText().toString()));

        Views.click(ocr.findViewById(R.id.btn_orc));
        // The notice opens as a dialog; exactly one text in it must be the out-of-readings
        // message.
        View notice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(1, findAll(notice, ocr.getString(R.string.common_ocr_times_out)).size());
        // No result intent means the screen was not finished with a reading.
        assertEquals(null, shadowOf(ocr).getResultIntent());
    }

    /** A white picture with lines of black marks (a stand-in for written text), saved on the device. */
    private static File note(Application app, int... marksPerLine) throws Exception {
        // Each line is 80 px high on a 320 px wide page.
        Bitmap page = Bitmap.createBitmap(320, 80 * marksPerLine.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        Paint ink = new Paint();
        ink.setColor(Color.BLACK);
        for (int line = 0; line < marksPerLine.length; line++) {
            for (int mark = 0; mark < marksPerLine[line]; mark++) {
                canvas.drawRect(20 + mark * 50, 20 + line * 80, 50 + mark * 50, 60 + line * 80, ink);
            }
        }
        // A new temp file in the app's external pictures folder, so no call overwrites an earlier
        // one.
        File file = File.createTempFile("note", ".png", app.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the pixels.
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void bank(String code, String name, int sort) {
        JsonObject b = new JsonObject();
        b.addProperty("id", sort);
        b.addProperty("bankCode", code);
        b.addProperty("bankName", name);
        b.addProperty("sort", sort);
        // Stored in the banks collection under the bank's code, so a code used twice replaces the
        // first record.
        Backend.sysPut("banks", code, b);
    }

    /** A banner handed more pictures than it began with shows the new ones and reports them as they are reached. */
    @Test
    public void aBannerTakesMorePicturesThanItBeganWith() {
        Activity host = Robolectric.buildActivity(Views.Host.class).setup().get();
        AutoScrollViewPager banner = new AutoScrollViewPager(host);
        // With auto scrolling off, only setCurrentItem changes the page.
        banner.setScroll(false);
        host.addContentView(banner, new ViewGroup.LayoutParams(-1, 300));
        // A mutable list of one picture to start with.
        banner.setImageUrl(new ArrayList<>(List.of(new PicUpload("a.png"))));
        PicUpload[] reached = new PicUpload[1];
        banner.setOnClick(new AutoScrollViewPager.ImageOnCllick() {
            @Override
            public void imageClick(ImageView view, PicUpload mUserFloorInfo, int position) {
            }

            @Override
            public void onPageSelected(int pPosition, PicUpload mUserFloorInfo) {
                reached[0] = mUserFloorInfo;
            }
        });
        ShadowLooper.idleMainLooper();

        List<PicUpload> more = List.of(new PicUpload("a.png"), new PicUpload("b.png"), new PicUpload("c.png"));
        // Three pictures replace the one the banner began with.
        banner.notifyDatasetChanged(more);
        ShadowLooper.idleMainLooper();
        // Jumping straight to the third picture, without a smooth scroll.
        banner.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();

        // The page listener reports the third picture of the new list.
        assertEquals(more.get(2), reached[0]);
    }

    /** A long press on the floating button spreads it over the whole screen at once, for the reveal drawn from it. */
    @Test
    public void aLongPressSpreadsTheFloatingButtonOverTheScreen() {
        Activity host = Robolectric.buildActivity(Views.Host.class).setup().get();
        DragMainIPView button = new DragMainIPView(host);
        host.addContentView(button, new ViewGroup.LayoutParams(-2, -2));
        ShadowLooper.idleMainLooper();
        Point screen = new Point();
        host.getWindowManager().getDefaultDisplay().getSize(screen);
        // Wrapped to its content, the button starts narrower than the display.
        assertTrue(button.getWidth() < screen.x);

        long t = SystemClock.uptimeMillis();
        // The long-press handler is called directly with a move event at (10,10).
        button.processLongPress(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 10, 0));
        ShadowLooper.idleMainLooper();

        // After one pass of the looper the button has the display's full width and height.
        assertEquals(screen.x, button.getWidth());
        assertEquals(screen.y, button.getHeight());
    }

    /** A date picker set to run from its start date, given none, runs from today: it opens on the day asked for and hands it back. */
    @Test
    public void aDatePickerFromItsStartDateWithNoneGivenRunsFromToday() {
        Activity screen = Robolectric.buildActivity(BankChooseActivity.class).setup().get();
        DateTime tomorrow = DateTime.now().plusDays(1).withTime(9, 30, 0, 0);
        DatePickerBean[] picked = new DatePickerBean[1];
        // Set to run from its start date without one, so the wheel starts today; tomorrow at 9:30
        // is the item shown.
        UnRelatedDatePickerDialog picker = new UnRelatedDatePickerDialog.UnRelatedDatePickerBuilder(screen)
                .setGravity(Gravity.BOTTOM).setIsFromStartdate(true).setDefaultShowItem(tomorrow)
                .setPickItemListener(date -> picked[0] = date).createDialog();
        picker.show();
        shadowOf(Looper.getMainLooper()).idle();

        WheelView days = picker.findViewById(R.id.wv_date_picker);
        // Item 0 is the first day on the wheel, today.
        DatePickerBean first = (DatePickerBean) days.getAdapter().getItem(0);
        DatePickerBean shown = (DatePickerBean) days.getAdapter().getItem(days.getCurrentItem());
        assertEquals(DateTime.now().getDayOfMonth(), first.getDay());
        assertEquals(tomorrow.getDayOfMonth(), shown.getDay());
        Views.click(picker.findViewById(R.id.tv_confirm));
        // The confirmed date comes back as month, day, hour and minute; 9:30 checks that the time
        // of the default item is kept.
        assertEquals(tomorrow.getMonthOfYear() + "-" + tomorrow.getDayOfMonth() + " 9:30",
                picked[0].getMonth() + "-" + picked[0].getDay() + " " + picked[0].getHour() + ":" + picked[0].getMinute());
    }

    /** A run value on a phone whose language writes decimals after a comma keeps its two decimals. */
    @Test
    public void aRunValueKeepsItsDecimalsWhereACommaSeparatesThem() {
        Locale before = Locale.getDefault();
        // German writes decimals after a comma; the default is restored in finally for later
        // tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            // 12.3456 gives 12,34: digits after the second decimal are dropped, not rounded up to
            // 12,35.
            assertEquals("12,34", RunMarkerView.calculateProfit(12.3456));
        } finally {
            Locale.setDefault(before);
        }
    }

    /** The reminder time picker given no end turns from midnight back to 23, not to an hour 24. */
    @Test
    public void aReminderTimeWithNoEndOffersNoHourPastTwentyThree() {
        Activity screen = Robolectric.buildActivity(Views.Host.class).setup().get();
        TimeRemindDialog dialog = DialogFactory.obtainDialog(screen, DialogType.LIT_PG_ALARM_CLOCK_FILTER_TIME_REMIND);
        // Starts at midnight with no end given.
        dialog.onShow(new IDateTimeBean(new DateTime(2070, 1, 1, 0, 0), null, null));
        ShadowLooper.idleMainLooper();

        PickerView hours = first(dialog.getWindow().getDecorView(), PickerView.class);
        // One step back from hour 0 lands on 23.
        Views.turn(hours, -1);
        assertEquals("23", hours.getSelect());
    }

    /** A slow drag of the floating ball in small steps, let go at once, is no tap. */
    @Test
    public void aSlowShortDragOfTheFloatingBallIsNoTap() {
        Activity host = Robolectric.buildActivity(Views.Host.class).setup().get();
        DragView ball = new DragView(host);
        // A 100 by 100 ball; touches begin at its centre, offset by its parent's window position.
        host.addContentView(ball, new ViewGroup.LayoutParams(100, 100));
        ShadowLooper.idleMainLooper();
        int[] taps = new int[1];
        ball.setOnClickListener(v -> taps[0]++);

        int[] at = new int[2];
        ((View) ball.getParent()).getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {   // down, five moves of 8 px, up
            // Events are 16 ms apart, so the gesture lasts 96 ms; the up is at the last move's
            // point, 40 px from the down.
            ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 16L * i, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, at[0] + 50 + 8 * Math.min(i, 5), at[1] + 50, 0));
        }
        // No click was counted, so the drag was not taken as a tap.
        assertEquals(0, taps[0]);
    }

    /** Choosing a bookmark without a callback marks it chosen and tells the listener nothing. */
    @Test
    public void choosingABookmarkWithoutCallbackTellsTheListenerNothing() {
        Activity host = Robolectric.buildActivity(Views.Host.class).setup().get();
        BookMarkLayout marks = new BookMarkLayout(host);
        List<BookMarkData> tabs = new ArrayList<>();
        for (String name : new String[]{"A", "B"}) {
            BookMarkData tab = new BookMarkData();
            tab.setName(name);
            tabs.add(tab);
        }
        marks.addBookMark(tabs);
        host.addContentView(marks, new ViewGroup.LayoutParams(-1, -1));
        int[] told = new int[1];
        marks.setIBookMarkClickListen((view, data, index, reload) -> told[0]++);

        // Index 2 selects B, the second of two marks.
        marks.setCurrentBookMarkNoCallBack(2);
        assertEquals(0, told[0]);
        // The mark is drawn as chosen even though the listener heard nothing.
        assertTrue(((BookMarkView) findAll(marks, "B").get(0)).getIsSelected());
    }

    /**
     * Setting a tab by type without a callback reaches only the tab bar's own inner listener,
     * never the caller's; the negated type shows which of the two was called.
     */
    @Test
    public void choosingAViewRowWithoutCallbackMovesTheMarkAndTellsTheCallerNothing() {
        Activity host = Robolectric.buildActivity(Views.Host.class).setup().get();
        BlurSelectionView rows = new BlurSelectionView(host);
        host.addContentView(rows, new ViewGroup.LayoutParams(-1, -1));
        List<Integer> told = new ArrayList<>();
        rows.setOnItemClickListener((type, view) -> told.add(type));
        rows.setOnItemClickListenerInner((type, view) -> told.add(-type));   // the tab bar's own

        rows.setCurrentTabByTypeNoCallback(SubNavigationApi.TYPE_WEEK);
        // Only the inner listener fired, once, with the week type.
        assertEquals(List.of(-SubNavigationApi.TYPE_WEEK), told);
        assertEquals(View.VISIBLE, rows.findViewById(R.id.qc_img_week).getVisibility());
        // The week indicator shows and the day indicator is hidden, so the mark moved.
        assertEquals(View.GONE, rows.findViewById(R.id.qc_img_day).getVisibility());
    }
}
