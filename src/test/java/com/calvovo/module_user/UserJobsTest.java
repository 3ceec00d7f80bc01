/*
 * Drives the user module's screens end to end under Robolectric: a test logs a user in through
 * Session, puts the data it needs on the backend with Backend.setVip, sysPut or put, opens a
 * screen by an ARouter route or Robolectric.buildActivity, taps through it with the Views helpers
 * and then checks the views, the local preferences and what the backend holds. The private helpers
 * at the end carry the shared mechanics: open builds the activity the app started last, holder
 * scrolls a list and lays its window out so a row exists, pause lets the app's tap debounce pass,
 * and ask, docs and me read the backend with the logged-in user's token. Asynchronous answers are
 * awaited with TestHost.waitFor, so the assertions after it see the settled screen. The tests that
 * change the default time zone or the published app version put it back in a finally block, so
 * later tests start from the seeded state.
 */
package com.calvovo.module_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.calvovo.testing.Views.clickInDialog;
import static com.calvovo.testing.Views.shown;
import static com.calvovo.testing.Views.start;
import static com.calvovo.testing.Views.started;
import static com.calvovo.testing.Views.toast;
import static com.calvovo.testing.Views.waitStarted;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvovo.lib_qccommon.utils.GestrueUtils;
import com.calvovo.lib_qccommon.utils.TimeUtils;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.skin.SkinWrapBean;
import com.calvovo.lib_qccommon.imageselect.ImagesSelectorActivity;
import com.calvovo.module_user.ui.personmessage.ClipHeadImgActivity;
import com.calvovo.module_user.ui.personmessage.JobSelectDialog;
import com.calvovo.module_user.ui.personmessage.PersonMessageActivity;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.module_user.ui.customization.CustomizationActivity;
import com.calvovo.module_user.ui.customization.FinishNoticeActivity;
import com.calvovo.module_user.ui.ringsetting.FinishRingActivity;
import com.calvovo.module_user.ui.ringsetting.PushRingSettingActivity;
import com.calvovo.module_user.ui.remind.RemindActivity;
import com.calvovo.module_user.ui.skin.CustomAppActivity;
import com.calvovo.module_user.ui.skin.NewSkinPreviewActivity;
import com.calvovo.module_user.ui.skin.SkinSettingActivity;
import com.calvovo.module_user.ui.skin.SkinWarehouseActivity;
import com.calvovo.module_user.ui.skin.SkinMyBackgroundFragment;
import com.calvovo.module_user.ui.skin.UserSkinThemeActivity;
import com.calvovo.lib_qccommon.model.SystemNameplateBean;
import com.calvovo.lib_qccommon.model.SkinThemeWrapBean;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.widget.DiscoverAddNoticeDialog;
import com.calvovo.lib_skinsupport.utils.SkinConstants;
import com.calvovo.lib_qccommon.ui.ImagePreviewActivity;
import com.calvovo.lib_skinsupport.utils.SkinPreference;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.module_user.ui.news.NoticeActivity;
import com.calvovo.module_user.ui.forum.ForumActivity;
import com.calvovo.lib_qccommon.ui.LoadUrlActivity;
import com.calvovo.module_user.ui.recyclebin.RecycleBinActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.module_user.ui.setting.AboutUsActivity;
import com.calvovo.module_user.ui.setting.MySettingActivity;
import com.calvovo.module_user.ui.statistics.StatisticsActivity;
import com.calvovo.module_user.widght.MonthStartDialog;
import com.calvovo.ui.dialog.littleprogram.menu.LitPgBottomMenuListDialog;
import com.calvovo.module_user.ui.remembership.RememberShipActivity;
import com.calvovo.module_user.ui.remembership.VipGetRecordActivity;
import com.calvovo.module_user.ui.remembership.VipSnActivity;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.viewpager.widget.ViewPager;
import com.calvovo.module_user.ui.remembership.VipSnShowActivity;
import com.calvovo.module_user.ui.remembership.VipVedioActivity;
import com.calvovo.module_user.ui.remembership.dialog.VipConfirmDialog;
import com.calvovo.module_user.ui.backup.BackupActivity;
import com.calvovo.module_user.ui.datapullout.export.DataExportActivity;
import com.calvovo.module_user.ui.datapullout.export.ExportPickerDialog;
import com.calvovo.module_user.ui.safe.EmailActivity;
import com.calvovo.module_user.ui.safe.ImportAccoutActivity;
import com.calvovo.module_user.ui.safe.ImportAccoutHistoryActivity;
import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.AppStabilityActivity;
import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.AppWebHelpActivity;
import com.calvovo.module_user.ui.safe.ImportAccoutResultActivity;
import com.calvovo.module_user.ui.safe.ImportDataActivity;
import com.calvovo.module_user.ui.safe.ModifyEmailActivity;
import com.calvovo.module_user.ui.safe.ModifyEmailNextActivity;
import com.calvovo.module_user.ui.safe.ModifyLoginPassActivity;
import com.calvovo.module_user.ui.safe.MofifyMobileTypeActivity;
import com.calvovo.module_user.ui.suggeust.SuggestionActivityNew;
import tv.danmaku.ijk.media.player.IjkVideoActivity;
import tv.danmaku.ijk.media.player.IjkVideoView;
import com.calvovo.module_user.ui.safe.SafeActivity;
import com.calvovo.module_user.ui.safe.privacypass.CreateNumberActivity;
import com.calvovo.module_user.ui.safe.privacypass.LoginNumberActivity;
import com.calvovo.module_user.ui.safe.privacypass.PrivacyPasswordActivity;
import com.calvovo.module_user.widght.SelectPassDialog;
import com.calvovo.module_user.widght.WeixinNoticeOpenDialog;
import com.calvovo.module_user.widght.ThemeLibraryView;
import com.calvovo.module_user.ui.multiplatform.MultiPlatformInfoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.IUserServiceProvider;
import com.calvovo.library.widght.LoadingDialog;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.testing.Backend;
import com.calvovo.testing.NativeData;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;
import com.calvovo.testing.Views;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The jobs of the "me" part: each from the screen the app opens, with a user logged in through the login screens. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

    /**
     * The membership is put on the backend before the login, so the mine tab's first load already
     * finds it. The wait on the non-member card turning GONE is the sign that the tab has applied
     * the server's answer; only then are the member card and the VIP flag cached in UserInfoPref
     * checked.
     */
    @Test
    public void mineTabShowsTheProfileAndTheMemberBadge() {
        String email = Session.newUser();
        // The returned record is not needed here; other tests read its vipEndTime. A count of 30
        // gives a running membership, while the next test passes -1 for one that has already
        // ended.
        Backend.setVip(email, 30);
        Session.logIn(email, "secret123");

        View mine = showFragment("/mine/fragment");

        TextView name = mine.findViewById(R.id.nickname_tv);
        // TestHost.waitFor keeps the app running until the condition holds; the text names what is
        // awaited. Both cards exist in the layout, so visibility, not presence, tells them apart.
        TestHost.waitFor("the member card", () -> mine.findViewById(R.id.qc_fl_not_vip).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.qc_fl_vip).getVisibility());
        assertTrue(UserInfoPref.getInstance().isVip());
        // A new user has set no name of their own, so the nickname field is expected to show the
        // login address instead.
        TestHost.waitFor("the user's name", () -> email.equals(name.getText().toString()));
    }


    /**
     * The same flow with a membership whose end is already past: the cards are expected the other
     * way round and the cached flag stays false, so a stored but expired record does not count.
     */
    @Test
    public void aMembershipThatRanOutIsNoMembership() {
        String email = Session.newUser();
        Backend.setVip(email, -1);
        Session.logIn(email, "secret123");

        View mine = showFragment("/mine/fragment");

        // Waiting on the member card going GONE, rather than on the other card showing, makes sure
        // the server's answer has been applied and not just the layout's starting state.
        TestHost.waitFor("the card of a non-member", () -> mine.findViewById(R.id.qc_fl_vip).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.qc_fl_not_vip).getVisibility());
        assertFalse(UserInfoPref.getInstance().isVip());
    }

    /**
     * Covers the whole round trip of the profile screen: the typed name and a job typed as free
     * text are sent when the screen is left, and the backend's user record is read afterwards
     * through me().
     */
    @Test
    public void editProfileSavesNameAndTypedJobToTheServer() {
        Session.logInNewUser();
        View mine = showFragment("/mine/fragment");
        // The avatar icon on the mine tab is the entry to the profile screen; open then builds the
        // PersonMessageActivity that the tap started.
        Views.click(mine.findViewById(R.id.icon_iv));
        Activity profile = open(PersonMessageActivity.class);
        // Typing before the profile has arrived from the server would let the late answer
        // overwrite the typed name, so the test waits until the name field holds text.
        TestHost.waitFor("the profile from the server", () -> ((TextView) profile.findViewById(R.id.nicheng)).length() > 0);

        Views.type(profile.findViewById(R.id.nicheng), "Robin");
        Views.click(profile.findViewById(R.id.tv_job));
        Dialog jobs = shown(JobSelectDialog.class);
        // A job that is not in the dialog's list is typed into the custom field; the tap on the
        // icon beside it takes the typed text as the choice before the confirm button closes the
        // dialog.
        Views.type(jobs.findViewById(R.id.job_select_custom_et), "Beekeeper");
        Views.click(jobs.findViewById(R.id.job_select_custom_iv));
        Views.click(jobs.findViewById(R.id.job_select_btn_confirm));
        // The profile shows the typed job text, while the server, checked below, keeps the choice
        // as JobSelectDialog.OTHER with the text stored apart under customJob.
        assertEquals("Beekeeper", ((TextView) profile.findViewById(R.id.tv_job)).getText().toString());
        // Back is what sends the edited profile; the screen finishes once that is done, which is
        // what the wait below relies on.
        profile.onBackPressed();

        TestHost.waitFor("the profile saved", profile::isFinishing);
        JsonObject user = me();
        assertEquals("Robin", user.get("userName").getAsString());
        // The job field holds the constant for a custom job, not the typed word, so a reader of
        // the record must look at customJob for the text.
        assertEquals(JobSelectDialog.OTHER, user.get("job").getAsString());
        assertEquals("Beekeeper", user.get("customJob").getAsString());
    }

    /** Profile → picture row → album → crop → confirm: the square part is uploaded and shows when the profile opens again. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the picture's pixels are drawn
    public void aChosenPictureIsCroppedAndUploadedAsTheAvatar() throws Exception {
        // Native graphics mode is needed because the test compares real pixel values of the
        // decoded bitmaps.
        Session.logInNewUser();
        Activity profile = Views.open("/user/info", PersonMessageActivity.class);
        Views.click(profile.findViewById(R.id.ll_image));
        // pickPicture answers the album that the picture row opened with an 800 by 400 blue PNG
        // and returns the intent the profile starts next, which must be the crop screen.
        Intent cropping = pickPicture(profile, "beach.png", 800, 400, Color.BLUE);

        assertEquals(ClipHeadImgActivity.class.getName(), cropping.getComponent().getClassName());
        // The crop screen is built from the exact intent the profile started, so it receives the
        // picture path that came back from the album.
        Activity crop = Robolectric.buildActivity(ClipHeadImgActivity.class, cropping).setup().get();
        // Running the main looper lets the crop view load and lay out the picture before the
        // confirm tap, otherwise there would be nothing to cut.
        ShadowLooper.idleMainLooper();
        Views.click(crop.findViewById(R.id.comfirm));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop screen writes its result to the fixed path Constant.USER_HEADER_IMAGEPATH,
        // which is read back here; from an 800 by 400 source the square frame yields equal width
        // and height.
        Bitmap avatar = BitmapFactory.decodeFile(Constant.USER_HEADER_IMAGEPATH);
        assertEquals(avatar.getWidth(), avatar.getHeight());   // the square frame's part of the picture
        // The crop result is handed back to the profile by hand, as Robolectric does not return
        // results between activities; receiving it is what makes the profile upload the avatar.
        shadowOf(profile).receiveResult(cropping, Activity.RESULT_OK, null);

        // The profile's save is asynchronous, so the test waits until the backend's user record
        // has a non-null userImage before reading the upload.
        TestHost.waitFor("the avatar saved", () -> me().has("userImage") && !me().get("userImage").isJsonNull());
        String name = new File(me().get("userImage").getAsString()).getName();
        // The upload is looked up by its storage key, built from the fixed prefix, the user id
        // from UserInfoPref and the file name at the end of userImage; a different layout of that
        // key would make Backend.uploaded find nothing.
        String key = "livelihood/userhead/" + UserInfoPref.getInstance().getuserId() + "/" + name;
        byte[] uploaded = Backend.uploaded(key);
        // Comparing widths shows the uploaded bytes are the cropped square and not the original
        // 800-pixel picture.
        assertEquals(avatar.getWidth(), BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length).getWidth());
        profile.onBackPressed();

        // Opening the profile a second time makes it load the avatar from the uploaded file
        // instead of the local crop.
        Activity again = Views.open("/user/info", PersonMessageActivity.class);
        ImageView shown = again.findViewById(R.id.user_image);
        TestHost.waitFor("the uploaded avatar shown", () -> shown.getDrawable() instanceof BitmapDrawable);
        Bitmap picture = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // The centre pixel is checked with margins because the shown image may be a JPEG, whose
        // compression shifts pure blue by a few units; the grey placeholder would fail the red and
        // green limits.
        int centre = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        assertTrue("blue (a JPEG's), not the grey placeholder: " + Integer.toHexString(centre),
                Color.blue(centre) > 240 && Color.red(centre) < 16 && Color.green(centre) < 16);
    }

    /**
     * The wrong old password is tried first with the new one already typed twice, so the only
     * reason left for a refusal is the old password.
     */
    @Test
    public void changingTheLoginPasswordRefusesAWrongOldOne() {
        String email = Session.logInNewUser();
        // SafeActivity is built directly instead of through the mine tab, which is enough because
        // only its password row is used.
        Activity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        Views.click(safe.findViewById(R.id.modify_login_pass));
        Activity change = open(ModifyLoginPassActivity.class);
        Views.type(change.findViewById(R.id.new_pass), "newSecret9");
        Views.type(change.findViewById(R.id.new_pass_confirm), "newSecret9");

        Views.type(change.findViewById(R.id.old_pass), "notMine99");
        ShadowToast.reset();   // the log-in's toasts are not the refusal
        Views.click(change.findViewById(R.id.login));
        // A refusal leaves the screen open and shows a toast; checking both keeps a toast of
        // success that closes the screen from passing.
        TestHost.waitFor("the refusal", () -> toast() != null && !change.isFinishing());
        // The backend is asked directly: the new password must still be refused, so no other code
        // than the refusal the test expects may come back.
        assertEquals("5018001", login(email, "newSecret9"));

        Views.type(change.findViewById(R.id.old_pass), "secret123");
        Views.click(change.findViewById(R.id.login));
        // The success toast is compared with the app's own string so the check holds in any
        // language the resources carry.
        TestHost.waitFor("the change", () -> change.getString(R.string.android_passwordChangedSuccessfully).equals(toast()));
        assertEquals("200", login(email, "newSecret9"));
        // After a change the app clears its token, so the user has to log in again with the new
        // password.
        assertEquals("", UserInfoPref.getInstance().getToken());   // logged out, to log in again
    }

    /**
     * Walks the app lock setup: the three modes are read from the screen's text, the lock on
     * launch is chosen, the numeric kind is picked in SelectPassDialog, and the number is entered
     * twice on CreateNumberActivity before the lock screen is tried with a wrong and a right
     * number.
     */
    @Test
    public void anAppLockNumberIsSetThenAWrongOneIsRefused() {
        Session.logInNewUser();
        Activity privacy = Views.open("/mine/PrivacyPassword", PrivacyPasswordActivity.class);
        for (String mode : new String[]{"Off", "On launch", "Chosen applets"}) {
            // Views.find searches the whole window for a view showing the label, so the three
            // modes must each show their own words.
            assertNotNull("the app lock's modes are told apart", Views.find(privacy.getWindow().getDecorView(), mode));
        }
        // Each mode's icon is an image the user taps; a null drawable would leave an empty tap
        // target.
        for (int icon : new int[]{R.id.fail_svgaimageview, R.id.fail_svgaimageview2, R.id.fail_svgaimageview3}) {
            assertNotNull("a mode's icon, which a user taps, shows a picture", ((ImageView) privacy.findViewById(icon)).getDrawable());
        }
        Views.click(privacy.findViewById(R.id.fail_svgaimageview2));   // the lock on starting the app
        assertTrue(privacy.findViewById(R.id.tv_notive2).isSelected());
        Views.click(privacy.findViewById(R.id.pass_type));
        Dialog kinds = shown(SelectPassDialog.class);
        Views.click(kinds.findViewById(R.id.tv_num));
        Views.click(kinds.findViewById(R.id.confirm));
        Activity create = open(CreateNumberActivity.class);
        // The number is entered twice, once to set it and once to confirm it; the screen finishes
        // only when the two match.
        keypad(create, "246810");
        keypad(create, "246810");
        assertTrue(create.isFinishing());
        // The number is kept in the safe-centre bean of GestrueUtils, where the lock screen reads
        // it.
        assertEquals("246810", GestrueUtils.getSafeCenterBean().getNumPassString());

        Activity lock = Views.open("/mine/number", LoginNumberActivity.class);
        keypad(lock, "135790");
        TextView hint = lock.findViewById(R.id.gesture_subTitle);
        assertEquals(View.VISIBLE, hint.getVisibility());
        // Five tries are allowed, so after the first wrong number the hint is formatted with 4
        // tries left; the next test shows the limit after the fifth.
        assertEquals(lock.getString(R.string.Security_unlockPage_gesturePasswordIsWrong, 4), hint.getText().toString());
        assertFalse(lock.isFinishing());
        keypad(lock, "246810");
        // The right number after a wrong one still unlocks, so a single wrong try does not lock
        // the user out.
        assertTrue(lock.isFinishing());
    }

    /**
     * A member sees the end date of their membership on the member page, then asks for a chosen
     * member number and takes it through VipSnActivity and the confirm dialog.
     */
    @Test
    public void aMemberSeesTheDueDateAndPicksAMemberNumber() throws InterruptedException {
        String email = Session.newUser();
        JsonObject vip = Backend.setVip(email, 30);
        Session.logIn(email, "secret123");
        Activity page = Views.open("/mine/vip_home", RememberShipActivity.class);
        TextView due = page.findViewById(R.id.qc_vip_text);
        // The due text begins with the app's own label and is set once the membership has loaded,
        // so waiting on that prefix waits for the server's answer.
        TestHost.waitFor("the due date", () -> due.getText().toString().startsWith(page.getString(R.string.myPage_dueYyyyMmDd)));
        String end = vip.get("vipEndTime").getAsString();   // yyyyMMddHHmmss
        // vipEndTime is a yyyyMMddHHmmss string: characters 0 to 4 are the year, 4 to 6 the month
        // and 6 to 8 the day, joined with slashes as the page shows them.
        assertTrue(due.getText().toString().contains(end.substring(0, 4) + "/" + end.substring(4, 6) + "/" + end.substring(6, 8)));

        Views.click(page.findViewById(R.id.fl_getVip));
        Activity numbers = open(VipSnActivity.class);
        // The typed number is the one wanted; confirming asks the backend for it and for numbers
        // near it.
        Views.type(numbers.findViewById(R.id.qc_et_sn), "2468100");
        Views.click(numbers.findViewById(R.id.qc_img_confirm));
        // The pick button is enabled and the choice panel shown only when the answer is in, so
        // both are awaited before tapping.
        TestHost.waitFor("the numbers near it", () -> numbers.findViewById(R.id.qc_fl_pick_sn).isEnabled()
                && numbers.findViewById(R.id.qc_fl_sn_choose).getVisibility() == View.VISIBLE);
        pause();   // the screen takes quicker taps as one
        Views.click(numbers.findViewById(R.id.qc_fl_pick_sn));
        // Taking the number goes through VipConfirmDialog; its confirm button is what sends the
        // request.
        Views.click(shown(VipConfirmDialog.class).findViewById(R.id.qc_tv_confirm));

        Activity shown = open(VipSnShowActivity.class);
        TextView number = shown.findViewById(R.id.qc_tv_vip_id);
        TestHost.waitFor("the member number", () -> "2468100".equals(number.getText().toString()));
        // The backend's membership record must now carry the chosen number as vipId, which shows
        // the choice was stored and not only displayed.
        JsonObject info = ask("/base/user/vip/getUserVip", null).getAsJsonObject();
        assertEquals("2468100", info.get("vipId").getAsString());
    }

    /**
     * A non-member opens the member page from the not-member card, switches to its sign-in tab and
     * signs in once; opening the page again the same day shows the sign-in as done and the count
     * still at one.
     */
    @Test
    public void theDailySignInCountsOncePerDay() throws InterruptedException {   // the seed's offer: 7 days in a row
        Session.logInNewUser();
        Views.click(showFragment("/mine/fragment").findViewById(R.id.qc_fl_not_vip));
        Activity page = open(RememberShipActivity.class);
        // The sign-in button is part of a tab that is built after the page loads, so its presence
        // is awaited before the tab is tapped.
        TestHost.waitFor("the sign-in page", () -> page.findViewById(R.id.btn_sgin) != null);
        Views.clickText(page.getWindow().getDecorView(), "Sign in");   // its tab (the page opens on the membership offer)
        TextView button = page.findViewById(R.id.btn_sgin);
        assertEquals(page.getString(R.string.user_click_to_sign), button.getText().toString());
        // A new user has signed in on no day yet, so the counter starts at 0.
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_sign_count)).getText().toString());

        pause();   // the screen takes quicker taps as one
        Views.click(button);

        TestHost.waitFor("the sign-in", () -> page.getString(R.string.user_signed_success_today).equals(toast()));
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_sign_count)).getText().toString());
        // After a sign-in the button is disabled, so the user cannot sign in twice on the same
        // page.
        assertFalse(button.isEnabled());
        assertFalse(UserInfoPref.getInstance().isVip());   // a sign-in alone makes no member

        // A new page instance reloads the state from the server, which is what proves the sign-in
        // was stored and not only shown.
        Activity again = Views.open("/mine/vip_home", RememberShipActivity.class);   // later the same day
        TestHost.waitFor("the sign-in page", () -> again.findViewById(R.id.btn_sgin) != null);
        TextView done = again.findViewById(R.id.btn_sgin);
        TestHost.waitFor("today's sign-in shown as done", () -> again.getString(R.string.user_signed_today).equals(done.getText().toString()));
        assertFalse(done.isEnabled());
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_sign_count)).getText().toString());
    }

    /**
     * Two perks are seeded under ids 901 and 902, each with a video address; tapping the export
     * perk on the member page must open the video screen at that perk, with one page per perk.
     */
    @Test
    public void aPerkTappedOnTheMemberPageOpensTheVideosAtIt() {
        for (String[] perk : new String[][]{{"901", "Skins"}, {"902", "Export"}}) {   // the operator's perks
            JsonObject p = new JsonObject();
            p.addProperty("id", perk[0]);
            p.addProperty("listTitle", perk[1]);
            p.addProperty("detailUrl", "videos/" + perk[0] + ".mp4");
            // Backend.sysPut stores the record in the named collection under its id; the seeded
            // perks may be listed beside these two.
            Backend.sysPut("vipPrerogative", perk[0], p);
        }
        Session.logInNewUser();
        Activity page = Views.open("/mine/vip_home", RememberShipActivity.class);
        RecyclerView perks = page.findViewById(R.id.rv_vip_list);
        // The list may hold more than the two seeded perks, so at least two rows are awaited and
        // the second must be laid out.
        TestHost.waitFor("the perks", () -> perks.getAdapter().getItemCount() >= 2 && holder(perks, 1) != null);
        // The export perk's position is searched by its id rather than assumed, since seeded perks
        // can come before it; -1 stays if it is missing.
        int export = -1;
        for (int i = 0; i < perks.getAdapter().getItemCount(); i++) {
            if ("902".equals(((VipCenter.PrerogativeListBean) ((BaseQuickAdapter<?, ?>) perks.getAdapter()).getData().get(i)).getId())) {
                export = i;
            }
        }

        Views.clickRow(holder(perks, export));

        Activity videos = open(VipVedioActivity.class);
        ViewPager pager = videos.findViewById(R.id.mViewPager);
        // The video screen gets the whole perk list, so its pager has as many pages as the member
        // page had rows.
        assertEquals(perks.getAdapter().getItemCount(), pager.getAdapter().getCount());
        assertEquals(export, pager.getCurrentItem());
        assertEquals(View.GONE, videos.findViewById(R.id.tv_btn_try).getVisibility());   // no applet, no trial
    }

    /**
     * Seeds a 7-day trial for applet "54" and opens the video screen with that app id; taking the
     * trial closes the screen, stores one trial record and leaves the user a non-member, and a
     * second visit no longer offers it.
     */
    @Test
    public void anAppletsFreeTrialIsTakenOnceAndMakesNoMember() {
        JsonObject offer = new JsonObject();   // the operator offers a week of the habit applet
        offer.addProperty("trialDay", 7);
        offer.addProperty("content", "Every habit feature for a week");
        // The trial offer is keyed by the applet id, the same id the route below passes as appId.
        Backend.sysPut("tryFree", "54", offer);
        Session.logInNewUser();
        // One empty perk is enough for the video screen to build a page; the trial button depends
        // only on the app id.
        ArrayList<VipCenter.PrerogativeListBean> perks = new ArrayList<>();
        perks.add(new VipCenter.PrerogativeListBean());
        Postcard route = ARouter.getInstance().build("/mine/vip_video").withSerializable("videoPath", perks).withString("appId", "54");
        Activity videos = open(route, VipVedioActivity.class);
        TextView tryIt = videos.findViewById(R.id.tv_btn_try);
        TestHost.waitFor("the trial offered", () -> tryIt.getVisibility() == View.VISIBLE);
        // The button text is the app's string formatted with the offer's trialDay, so 7 comes from
        // the seeded record.
        assertEquals(videos.getString(R.string.android_TryForXdays, 7), tryIt.getText().toString());

        Views.click(tryIt);
        // clickInDialog taps the dialog button that shows the given text.
        clickInDialog(videos.getString(R.string.android_StartTrial));

        TestHost.waitFor("the trial", videos::isFinishing);
        assertEquals(videos.getString(R.string.try_free_success), toast());
        // The backend keeps one tryFree record for the user with a start and an end time in
        // milliseconds.
        JsonObject trial = docs("tryFree").get(0).getAsJsonObject();
        // Seven days in milliseconds: 7 × 24 × 3600 × 1000 = 604,800,000 between the trial's start
        // and end.
        assertEquals(7L * 24 * 3600 * 1000, trial.get("end").getAsLong() - trial.get("start").getAsLong());
        assertFalse(ask("/base/user/vip/getUserVip", null).getAsJsonObject().get("isVip").getAsBoolean());

        // The same route opened again; the screen checks the offer and finds the trial used.
        Activity again = open(route, VipVedioActivity.class);   // the trial is used: no second one
        TextView tryAgain = again.findViewById(R.id.tv_btn_try);
        // The button text is set once the check is back, so waiting for it makes the following
        // GONE check a statement about the used trial and not about a screen still loading.
        TestHost.waitFor("the offer checked", () -> tryAgain.getText().toString().equals(again.getString(R.string.android_TryForXdays, 7)));
        assertEquals(View.GONE, tryAgain.getVisibility());
    }

    /**
     * A member's records list holds exactly one entry, whose description is the end of the
     * membership formatted as "until yyyy/MM/dd".
     */
    @Test
    public void theRecordsOfAMemberListTheMembership() {
        String email = Session.newUser();
        JsonObject vip = Backend.setVip(email, 30);
        Session.logIn(email, "secret123");
        Activity page = Views.open("/mine/vip_home", RememberShipActivity.class);

        // The title bar's right button opens the records screen.
        Views.click(page.findViewById(R.id.right_button));

        Activity records = open(VipGetRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_record);
        // The adapter's data is read to count records, because item count could include headers;
        // the row must also be laid out to read its text.
        TestHost.waitFor("the record", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1 && holder(list, 0) != null);
        String end = vip.get("vipEndTime").getAsString();   // yyyyMMddHHmmss
        assertEquals("until " + end.substring(0, 4) + "/" + end.substring(4, 6) + "/" + end.substring(6, 8),
                ((TextView) holder(list, 0).findViewById(R.id.tv_desc)).getText().toString());
    }

    /**
     * Without the Play store the payment cannot start, so the tap must leave no membership on the
     * backend, no VIP flag cached and no order stored.
     */
    @Test
    public void buyingWithoutGooglePlayMakesNoMember() throws InterruptedException {   // the seed's offer: a year's membership
        Session.logInNewUser();
        Activity page = Views.open("/mine/vip_home", RememberShipActivity.class);
        View pay = page.findViewById(R.id.btn_vip_bottom);
        TestHost.waitFor("the offer", () -> pay.getVisibility() == View.VISIBLE);
        // The pause keeps the tap below from being taken as part of an earlier one by the app's
        // debounce.
        pause();

        Views.click(pay);   // the phone has no Play store: no price, no payment

        // The pause gives the app time to react to the tap before the backend is checked, since no
        // visible change can be awaited when nothing should happen.
        pause();
        JsonObject vip = ask("/base/user/vip/getUserVip", null).getAsJsonObject();
        assertFalse(vip.get("isVip").getAsBoolean());
        assertFalse(UserInfoPref.getInstance().isVip());
        assertEquals(0, docs("orders").size());
    }

    /**
     * The price and its unit come from the seeded offer; the price view is built after the page
     * loads, so its existence is part of the wait.
     */
    @Test
    public void theMemberPageShowsTheOffersPrice() {
        Session.logInNewUser();
        Activity page = Views.open("/mine/vip_home", RememberShipActivity.class);
        TestHost.waitFor("the price", () -> page.findViewById(R.id.tv_money) != null
                && "1.00".equals(((TextView) page.findViewById(R.id.tv_money)).getText().toString()));
        assertEquals("US$", ((TextView) page.findViewById(R.id.tvUnit)).getText().toString());
    }

    /**
     * The master switch of reminders is turned off on RemindActivity; the list of reminders hides,
     * and the backend's reminder state reports masterReminded false.
     */
    @Test
    public void theMasterReminderSwitchIsStoredOnTheServer() {
        Session.logInNewUser();
        Views.click(showFragment("/mine/fragment").findViewById(R.id.remind_ly));
        Activity remind = open(RemindActivity.class);
        View list = remind.findViewById(R.id.remind_rv);
        SwitchButton master = remind.findViewById(R.id.qc_switch);
        TestHost.waitFor("the switches", master::isChecked);   // on unless the user turned it off

        Views.click(master);

        // The list hides only after the switch's change is applied, so waiting for GONE also waits
        // for the request that stores it.
        TestHost.waitFor("the list hidden", () -> list.getVisibility() == View.GONE);
        JsonObject state = ask("/base/manage/v1/appRemind/queryMyAppRemindList", null).getAsJsonObject();
        assertFalse(state.get("masterReminded").getAsBoolean());
    }

    /**
     * On the other-platforms screen, once the account's state is shown, a tap on the row opens
     * WeixinNoticeOpenDialog with its button offering to bind.
     */
    @Test
    public void theWeChatRowOfOtherPlatformsShowsHowToGetRemindersThere() throws InterruptedException {
        Session.logInNewUser();
        Views.click(showFragment("/mine/fragment").findViewById(R.id.menu4));
        Activity platforms = open(MultiPlatformInfoActivity.class);
        TextView wechat = platforms.findViewById(R.id.qc_tv_wechat_name);
        // The label is set from the server, so the test waits until it shows the app's "open"
        // string before tapping.
        TestHost.waitFor("the account's WeChat state", () -> wechat.getText().toString().equals(platforms.getString(R.string.user_open)));
        pause();

        Views.click(platforms.findViewById(R.id.ll_weixin));

        Dialog weixin = shown(WeixinNoticeOpenDialog.class);
        assertTrue(weixin.isShowing());
        assertEquals(platforms.getString(R.string.user_to_bind), ((TextView) weixin.findViewById(R.id.tv_confirm)).getText().toString());
    }

    /**
     * Sunday is chosen as the week's first day in MonthStartDialog; the local preference then
     * reads 0 while the backend keeps "7", two numberings of the same day that must stay in step.
     */
    @Test
    public void theWeekStartChosenInCustomizationIsStored() {
        Session.logInNewUser();
        Views.click(showFragment("/mine/fragment").findViewById(R.id.menu1));
        Activity custom = open(CustomizationActivity.class);
        // loaded waits until the screen's own loading dialog is gone, as taps behind it would not
        // reach the rows.
        loaded(custom);

        Views.click(custom.findViewById(R.id.customization_cl7));
        Dialog days = shown(MonthStartDialog.class);
        Views.click(days.findViewById(R.id.tv_sunday));
        Views.click(days.findViewById(R.id.tv_confirm));

        // The local widget preference counts Sunday as 0; the wait also covers the request that
        // stores the value on the backend.
        TestHost.waitFor("the week start", () -> WidgetUserInfoPref.getInstance(custom).getWeekTimeSelectStart() == 0);
        Map<String, Object> kind = new HashMap<>();
        kind.put("customType", "WEEK_START_DAY");
        // The customisation is asked for by its type, WEEK_START_DAY, which is how the backend
        // keys each stored customisation.
        JsonObject stored = ask("/base/user/custom/get/", kind).getAsJsonObject();
        assertEquals("7", stored.get("customValue").getAsString());   // Sunday
    }

    /**
     * The default focus minutes row opens a bottom sheet; its Cancel item must close it.
     */
    @Test
    public void theDefaultFocusMinutesSheetClosesOnCancel() {
        Session.logInNewUser();
        Views.click(showFragment("/mine/fragment").findViewById(R.id.menu1));
        Activity custom = open(CustomizationActivity.class);
        loaded(custom);

        Views.click(custom.findViewById(R.id.customization_cl6));
        Dialog sheet = shown(LitPgBottomMenuListDialog.class);
        assertTrue(sheet.isShowing());
        clickInDialog(custom.getString(R.string.comm_cancel));

        assertFalse("the sheet still shows after Cancel", sheet.isShowing());
    }

    /**
     * A tap on the mark flips its selection and the stored preference, and its picture must change
     * with it; the delete-line switch must be the one placed beside its label.
     */
    @Test
    public void aCustomizationMarkTappedShowsOnApartFromOff() {
        Session.logInNewUser();
        Views.click(showFragment("/mine/fragment").findViewById(R.id.menu1));
        Activity custom = open(CustomizationActivity.class);
        loaded(custom);

        ImageView mark = custom.findViewById(R.id.qc_switchXiaoxu);
        boolean was = mark.isSelected();
        assertNotNull("the mark shows no picture", mark.getDrawable());
        // getCurrent() gives the drawable actually drawn for the present state, so comparing its
        // constant state before and after shows whether on and off have different pictures.
        Drawable.ConstantState before = mark.getDrawable().getCurrent().getConstantState();
        Views.click(mark);
        // The preference after the tap must be the opposite of the mark's state before it.
        assertEquals(!was, UserInfoPref.getInstance().getXiaoxuShow());
        assertNotSame("on and off look alike", before, mark.getDrawable().getCurrent().getConstantState());
        // Views.switchBeside finds the switch placed next to the given label, so this checks that
        // the label and its switch are laid out together.
        assertEquals(R.id.qc_sb_delete_line, Views.switchBeside(custom.getWindow().getDecorView(), "Strike through finished schedules").getId());
    }

    /**
     * Seeds one downloadable ring, downloads and confirms it on FinishRingActivity so the finish
     * notice uses it, then picks vibration, which must clear the chosen ring and its stored music.
     */
    @Test
    public void aDownloadedRingForFinishedSchedulesIsKeptUntilVibrationIsChosen() {
        JsonObject rain = new JsonObject();   // the operator's downloadable rings
        rain.addProperty("dictKey", "TodoCheckVoice");
        rain.addProperty("lang", "zh_CN");
        rain.addProperty("dictCode", "rain");
        rain.addProperty("dictValue", "Rain");
        rain.addProperty("remark", "3");
        // The address points at the backend's own files path, so the download is served by the
        // next record put under "files".
        rain.addProperty("url", TestHost.backendUrl() + "/files/rain.mp3");
        Backend.sysPut("dict", "TodoCheckVoice-rain", rain);
        JsonObject sound = new JsonObject();
        sound.addProperty("type", "audio/mpeg");
        // The file is stored as base64 text with its content type, and the backend serves the
        // decoded bytes at the address above.
        sound.addProperty("data", Base64.getEncoder().encodeToString("ID3 rain drops".getBytes()));
        Backend.sysPut("files", "rain.mp3", sound);
        Session.logInNewUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(   // the user allows the download
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Views.click(showFragment("/mine/fragment").findViewById(R.id.menu1));
        Activity custom = open(CustomizationActivity.class);
        Views.click(custom.findViewById(R.id.customization_cl4));
        Activity notice = open(FinishNoticeActivity.class);
        Views.click(notice.findViewById(R.id.ll_ring));
        Activity rings = open(FinishRingActivity.class);
        RecyclerView list = rings.findViewById(R.id.recycle_dowload);
        // Two rows are expected: the ring shipped with the app first, then the seeded one.
        TestHost.waitFor("the rings", () -> list.getAdapter().getItemCount() == 2 && holder(list, 0) != null);
        assertEquals(View.VISIBLE, holder(list, 0).findViewById(R.id.tv_inuse).getVisibility());   // the bundled ring
        View download = holder(list, 1).findViewById(R.id.tv_download);
        View use = holder(list, 1).findViewById(R.id.tv_use);
        assertEquals(View.VISIBLE, download.getVisibility());   // not on the phone yet

        Views.click(download);
        // The "use" button shows only once the download is on the phone, so it marks the end of
        // the download.
        TestHost.waitFor("the ring downloaded", () -> use.getVisibility() == View.VISIBLE);
        Views.click(use);
        Views.click(rings.findViewById(R.id.qc_tv_confirm));

        assertTrue(rings.isFinishing());
        // After a ring is confirmed the notice type reads 3, and the tap on vibration below
        // changes it to 1.
        assertEquals(3, UserInfoPref.getInstance().getFinishNoticeType());
        TextView ring = notice.findViewById(R.id.tv_ring);
        assertTrue(ring.isSelected());
        assertEquals("Rain", ring.getText().toString());

        Views.click(notice.findViewById(R.id.tv_vibrate));
        assertEquals(1, UserInfoPref.getInstance().getFinishNoticeType());
        assertFalse(ring.isSelected());
        // Choosing vibration must also forget the ring's file, or a later switch back could play a
        // ring the user no longer chose.
        assertEquals("", UserInfoPref.getInstance().getFinishSelelctMusic());
    }

    /**
     * With PhoneSounds registered, the reminder ring list shows the phone's sound after the app's
     * own; tapping it stores its path and shows its name on the notice screen.
     */
    @Test
    public void aSoundOfThePhoneIsChosenForScheduleReminders() {
        // The provider is registered under the authority "media", the one MediaStore's content
        // URIs use, so the app's query of the phone's sounds reaches PhoneSounds.
        Robolectric.setupContentProvider(PhoneSounds.class, "media");
        Session.logInNewUser();
        Views.click(showFragment("/mine/fragment").findViewById(R.id.menu1));
        Views.click(open(CustomizationActivity.class).findViewById(R.id.customization_cl4));
        Activity notice = open(FinishNoticeActivity.class);
        Views.click(notice.findViewById(R.id.ll_push_ring));
        Activity rings = open(PushRingSettingActivity.class);
        RecyclerView list = rings.findViewById(R.id.recycle_dowload);
        BaseQuickAdapter<?, ?> sounds = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TestHost.waitFor("the sounds", () -> !sounds.getData().isEmpty());
        // The adapter position is the data index plus the header rows: with one header and four
        // sounds, the last sound is at 4 - 1 + 1 = 4.
        int chime = sounds.getData().size() - 1 + sounds.getHeaderLayoutCount();   // the phone's sounds come last
        TestHost.waitFor("the sounds shown", () -> holder(list, chime) != null);

        Views.clickRow(holder(list, chime));

        // The stored value contains the path the provider returned, so the app keeps the file path
        // and not only the name.
        assertTrue(UserInfoPref.getInstance().getPushSelelctMusic().contains("/system/media/audio/Chime.ogg"));
        assertEquals("Chime", ((TextView) notice.findViewById(R.id.tv_push_ring)).getText().toString());
    }

    /**
     * Part one calls the user service provider's timezone sync with a changed default zone and
     * checks the offset the backend keeps; part two picks a zone in the customisation sheet, then
     * goes back to the phone's own zone.
     */
    @Test
    public void aNewTimezoneIsSentToTheServerAndAZonePickedInCustomizationIsSaved() {
        Session.logInNewUser();
        // The default zone is process-wide, so it is saved here and restored in finally; other
        // tests would otherwise run in this zone.
        TimeZone before = TimeZone.getDefault();
        try {
            // Asia/Kolkata is 5 hours 30 minutes ahead of GMT, so the backend should end up with
            // "GMT+05:30".
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            // what TimezoneChangedReceiver does on the broadcast, before it ends the process
            boolean[] done = new boolean[1];
            ((IUserServiceProvider) ARouter.getInstance().build("/user/service_provider").navigation())
                    .syncUserTimezone(RuntimeEnvironment.getApplication(), () -> done[0] = true);
            // The sync reports its end through the callback, which sets the flag read here.
            TestHost.waitFor("the sync", () -> done[0]);
            assertEquals("GMT+05:30", zone());
        } finally {
            TimeZone.setDefault(before);
        }

        Views.click(showFragment("/mine/fragment").findViewById(R.id.menu1));
        CustomizationActivity custom = open(CustomizationActivity.class);
        Views.click(custom.findViewById(R.id.customization_timezone));
        // The zone sheet is a fragment tagged "timezone"; its list is reached through the
        // fragment's view.
        RecyclerView zones = custom.getSupportFragmentManager().findFragmentByTag("timezone").requireView().findViewById(R.id.rv_timezone);
        // Row 3 is an arbitrary zone past the first one, which is the phone's own; the list must
        // have more than 3 rows for it to exist.
        TestHost.waitFor("the zones", () -> zones.getAdapter().getItemCount() > 3 && holder(zones, 3) != null);
        String picked = ((TextView) holder(zones, 3).findViewById(R.id.tv_name)).getText().toString();
        Views.clickRow(holder(zones, 3));
        // The confirm button is looked up from the list's root view, which is the sheet's window,
        // not the activity's.
        Views.click(zones.getRootView().findViewById(R.id.tv_confirm));

        TestHost.waitFor("the zone saved", () -> picked.equals(((TextView) custom.findViewById(R.id.tv_timezone_value)).getText().toString()));
        // The backend stores the zone by the same name the row shows.
        assertEquals(picked, ask("/base/user/timezone/get", null).getAsJsonObject().get("zoneId").getAsString());

        Views.click(custom.findViewById(R.id.customization_timezone));   // back to the phone's own zone, the first row
        RecyclerView again = custom.getSupportFragmentManager().findFragmentByTag("timezone").requireView().findViewById(R.id.rv_timezone);
        String own = custom.getString(R.string.android_currentTimeZone);
        // The first row is labelled with the app's "current time zone" string rather than a zone
        // name.
        TestHost.waitFor("the phone's zone", () -> holder(again, 0) != null && own.equals(((TextView) holder(again, 0).findViewById(R.id.tv_name)).getText().toString()));
        Views.clickRow(holder(again, 0));
        Views.click(again.getRootView().findViewById(R.id.tv_confirm));
        TestHost.waitFor("the phone's zone saved", () -> own.equals(((TextView) custom.findViewById(R.id.tv_timezone_value)).getText().toString()));
        assertEquals(TimeUtils.getGmtOffsetString(), zone());   // its offset, as the next sync compares it
    }

    /**
     * A new user on Shanghai time: the customisation screen syncs the zone, labels it with the
     * app's Beijing string and the backend keeps "GMT+08:00"; confirming the sheet without a
     * change closes it.
     */
    @Test
    public void aNewUserOnBeijingTimeHasItSentToTheServerAndCanConfirmIt() {
        Session.logInNewUser();
        TimeZone before = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            Views.click(showFragment("/mine/fragment").findViewById(R.id.menu1));
            CustomizationActivity custom = open(CustomizationActivity.class);
            String beijing = custom.getString(R.string.user_timezone_beijing);
            TextView label = custom.findViewById(R.id.tv_timezone_value);
            TestHost.waitFor("the sync", () -> beijing.equals(label.getText().toString()));
            // Shanghai is 8 hours ahead of GMT.
            assertEquals("the new user's zone the server keeps", "GMT+08:00", zone());

            Views.click(custom.findViewById(R.id.customization_timezone));
            Fragment sheet = custom.getSupportFragmentManager().findFragmentByTag("timezone");
            Views.click(sheet.requireView().findViewById(R.id.tv_confirm));
            // isAdded turning false is the sign that the sheet fragment has been removed.
            TestHost.waitFor("the sheet closed", () -> !sheet.isAdded());
        } finally {
            TimeZone.setDefault(before);
        }
    }

    /**
     * Changing the email asks for a code sent to the address in use: an empty code is refused on
     * the screen, a wrong one by the backend, and only the code the backend issued opens the next
     * step.
     */
    @Test
    public void changingTheEmailRefusesAWrongCode() {
        String email = Session.logInNewUser();
        Activity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        TextView address = safe.findViewById(R.id.tv_email);
        // The email row shows the app's "bound" string once the account has loaded, so it is safe
        // to tap.
        TestHost.waitFor("the account", () -> safe.getString(R.string.user_binded).equals(address.getText().toString()));
        Views.click(address);
        Activity current = open(EmailActivity.class);
        Views.click(current.findViewById(R.id.login));   // a code to the address in use
        Activity check = open(ModifyEmailActivity.class);
        EditText code = check.findViewById(R.id.login_code);

        // With no code typed the screen refuses at once with a toast, without asking the backend.
        Views.click(check.findViewById(R.id.bt_next));
        assertEquals(check.getString(R.string.android_verificationCodeMustFilled), toast());
        String right = Backend.lastCode(email);
        // The wrong code is chosen to differ from the right one: "2222" if the issued code happens
        // to be "1111", otherwise "1111".
        Views.type(code, right.equals("1111") ? "2222" : "1111");
        Views.click(check.findViewById(R.id.bt_next));
        // The refusal text is the backend's message, shown as a toast.
        TestHost.waitFor("the refusal", () -> "the verification code is wrong or has expired".equals(toast()));
        // started() returns the last activity the app started and not yet built; null means no
        // next screen opened.
        assertNull(started());

        Views.type(code, right);
        Views.click(check.findViewById(R.id.bt_next));
        open(ModifyEmailNextActivity.class);
    }

    /**
     * From the mine tab, Security → account row → "send code"; the code screen opens only after
     * the backend sends the code.
     */
    @Test
    public void theAccountRowOfSecuritySendsACodeToChangeTheEmail() throws InterruptedException {
        Session.logInNewUser();
        Views.click(showFragment("/mine/fragment").findViewById(R.id.qc_tv_safe));
        Activity safe = open(SafeActivity.class);

        Views.click(safe.findViewById(R.id.ll_mobile));
        Activity account = open(MofifyMobileTypeActivity.class);
        pause();   // the screen takes quicker taps as one
        Views.click(account.findViewById(R.id.login));   // a code to the address in use

        open(ModifyEmailActivity.class);   // once the code is sent
    }

    /**
     * A typed message sent from the feedback chat is stored as one record in the backend's advice
     * collection with the typed text as content.
     */
    @Test
    public void feedbackIsSentToTheServer() {
        Session.logInNewUser();
        Activity chat = Views.open("/mine/suggestion", SuggestionActivityNew.class);

        Views.type(chat.findViewById(R.id.qc_et_input), "The week view could show holidays");
        Views.click(chat.findViewById(R.id.qc_img_op));

        TestHost.waitFor("the message stored", () -> docs("advice").size() == 1);
        assertEquals("The week view could show holidays", docs("advice").get(0).getAsJsonObject().get("content").getAsString());
    }

    /**
     * Text of spaces only counts as empty: the chat shows its warning toast and nothing reaches
     * the backend, so both can be checked without waiting.
     */
    @Test
    public void blankFeedbackIsNotSent() {
        Session.logInNewUser();
        Activity chat = Views.open("/mine/suggestion", SuggestionActivityNew.class);

        Views.type(chat.findViewById(R.id.qc_et_input), "   ");
        Views.click(chat.findViewById(R.id.qc_img_op));

        assertEquals(chat.getString(R.string.user_suggest_tips_send_empty_message), toast());
        assertEquals(0, docs("advice").size());
    }

    /**
     * Taking a backup adds one entry to the screen's history and one to the backend's list of the
     * last half year's backups.
     */
    @Test
    public void aBackupIsTakenAndListed() throws InterruptedException {
        Session.logInNewUser();
        Activity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        Views.click(safe.findViewById(R.id.qc_tv_backup));
        Activity backup = open(BackupActivity.class);
        RecyclerView history = backup.findViewById(R.id.rv_history);
        pause();   // the screen shows the earlier backups first (a later answer would replace the new list)

        Views.click(backup.findViewById(R.id.submit_tv));

        TestHost.waitFor("the backup listed", () -> history.getAdapter().getItemCount() == 1);
        assertEquals(1, ask("/base/user/backup/get", null).getAsJsonObject().getAsJsonArray("halfYearBackupList").size());
    }

    /**
     * A non-member's tap on export opens the perk's video screen; once the membership is granted
     * on the backend and the mine tab has read it, the same tap opens DataExportActivity showing
     * the user's address.
     */
    @Test
    public void exportingDataIsForMembersOnly() throws InterruptedException {
        String email = Session.newUser();
        Session.logIn(email, "secret123");
        Activity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        Views.click(safe.findViewById(R.id.qc_tv_export));
        assertEquals(VipVedioActivity.class.getName(), started().getComponent().getClassName());   // a non-member is shown the perk instead

        Backend.setVip(email, 30);
        // Showing the mine tab is what refreshes the VIP flag cached in UserInfoPref, which the
        // security screen reads.
        showFragment("/mine/fragment");   // the mine tab reads the membership from the server
        TestHost.waitFor("the membership", () -> UserInfoPref.getInstance().isVip());
        pause();   // the screen takes quicker taps as one
        Views.click(safe.findViewById(R.id.qc_tv_export));
        Activity export = open(DataExportActivity.class);
        TextView to = export.findViewById(R.id.tv_email);
        // The export screen names the address the export goes to; it must contain the login
        // address.
        TestHost.waitFor("the address it goes to", () -> to.getText().toString().contains(email));
    }

    /**
     * An export of schedules is taken once, then a new instance of the export screen shows the
     * date of that export under its first kind.
     */
    @Test
    public void theExportScreenOpensAgainAfterAnExport() throws Exception {
        String email = Session.newUser();
        Backend.setVip(email, 30);
        Session.logIn(email, "secret123");
        // A schedule today at 10:00:00, as the number yyyyMMddHHmmss that NativeData.schedule
        // takes.
        NativeData.addSchedule(NativeData.schedule("Dentist", Long.parseLong(DateTime.now().toString("yyyyMMdd") + "100000")));
        // The export reads the server's records, so the schedule must be synced there first.
        TestHost.waitFor("the schedule synced", () -> docs("records").toString().contains("Dentist"));
        Activity export = Robolectric.buildActivity(DataExportActivity.class).setup().get();
        RecyclerView kinds = export.findViewById(R.id.rv_export_btns);
        TestHost.waitFor("the kinds to export", () -> kinds.getAdapter().getItemCount() > 0 && holder(kinds, 0) != null);

        Views.click(holder(kinds, 0).findViewById(R.id.tv_date_pick));   // the matters
        // ShadowDialog.getLatestDialog returns the last dialog shown; the span picker is awaited
        // by its type.
        TestHost.waitFor("the spans", () -> ShadowDialog.getLatestDialog() instanceof ExportPickerDialog);
        Dialog spans = ShadowDialog.getLatestDialog();
        RecyclerView choices = spans.findViewById(R.id.rv_list);
        TestHost.waitFor("a span", () -> holder(choices, 0) != null);
        Views.clickRow(holder(choices, 0));
        Views.click(spans.findViewById(R.id.btn_confirm));
        // The backend keeps one record per export, which the next screen reads for the date shown.
        TestHost.waitFor("the export kept", () -> docs("exports").size() == 1);

        Activity again = Robolectric.buildActivity(DataExportActivity.class).setup().get();
        RecyclerView shown = again.findViewById(R.id.rv_export_btns);
        // The expected text is the app's label, a colon and today's date as yyyy/MM/dd.
        String last = again.getString(R.string.dataExport_recentExportRecord) + ": " + DateTime.now().toString("yyyy/MM/dd");
        TestHost.waitFor("the last export shown", () -> holder(shown, 0) != null
                && last.equals(((TextView) holder(shown, 0).findViewById(R.id.tv_date_time)).getText().toString()));
    }

    /**
     * A CSV with one expense and one income is imported into the account book; the preview counts
     * one of each, the bookkeeping's March totals match, and the import's history lists the file
     * by name.
     */
    @Test
    public void aBillFileIsImportedIntoTheAccountBookAndListedInItsHistory() throws Exception {
        Session.logInNewUser();
        Activity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        Views.click(safe.findViewById(R.id.qc_tv_import_data));
        Activity kinds = open(ImportDataActivity.class);
        // The pause keeps the tap on the bookkeeping kind from being merged with the earlier tap.
        pause();
        Views.click(kinds.findViewById(R.id.tv_import_bookkeeping));
        ImportAccoutActivity importing = importScreen(open(ImportAccoutActivity.class));

        // The two bill lines give one expense of 35.50 and one income of 1200, which the preview
        // and the month's totals below must reflect.
        Activity preview = book(importing, "march.csv", "time,amount,direction,category,note\n"
                + "2026-03-02 12:00,35.50,expense,Food,Lunch\n2026-03-05 09:00,1200,income,Salary,March pay\n");
        assertEquals(preview.getString(R.string.user_import_result_unit2, 1), ((TextView) preview.findViewById(R.id.tv_out_history)).getText().toString());
        assertEquals(preview.getString(R.string.user_import_result_unit2, 1), ((TextView) preview.findViewById(R.id.tv_in_history)).getText().toString());
        Map<String, Object> march = new HashMap<>();   // the account book's March, as the bookkeeping asks for it
        // The month is asked for with the account book id -1, year and month, the same fields the
        // bookkeeping sends.
        march.put("accountBookId", -1);
        march.put("year", 2026);
        march.put("month", 3);
        JsonObject month = ask("/service/applet/search_bookkeeping_bill_by_monthV3", march).getAsJsonObject();
        assertEquals(1200.0, month.get("income").getAsDouble(), 0.001);
        assertEquals(35.5, month.get("expend").getAsDouble(), 0.001);

        Views.click(importing.findViewById(R.id.tv_history));
        RecyclerView history = open(ImportAccoutHistoryActivity.class).findViewById(R.id.recycleView);
        TestHost.waitFor("the import listed", () -> holder(history, 0) != null);
        // The history row is titled with the imported file's name.
        assertEquals("march.csv", ((TextView) holder(history, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    /** Two files imported; on History, march.csv held, dropped by a finger on the bin and the delete confirmed: only april.csv stays. */
    @Test
    public void anImportDroppedOnTheBinAndConfirmedIsDeleted() throws Exception {
        // The import screen is opened directly by its route; importScreen waits until it is ready
        // and grants the file permissions.
        Session.logInNewUser();
        ImportAccoutActivity importing = importScreen(Views.open("/mine/accout_data_import", ImportAccoutActivity.class));
        book(importing, "march.csv", "time,amount,direction,category,note\n2026-03-02 12:00,35.50,expense,Food,Lunch\n");
        book(importing, "april.csv", "time,amount,direction,category,note\n2026-04-02 12:00,8,expense,Food,Tea\n");
        Views.click(importing.findViewById(R.id.tv_history));
        Activity history = open(ImportAccoutHistoryActivity.class);
        TestHost.waitFor("both imports listed", () -> holder(history.findViewById(R.id.recycleView), 1) != null);

        // Views.dropOnTheBin holds the row showing the text and drags it onto the bin; the drop
        // asks for confirmation.
        Views.dropOnTheBin(history.getWindow().getDecorView(), "march.csv");
        // After the drop the bin view is removed from the screen, so findViewById returns null.
        assertNull("the bin gone", history.findViewById(R.id.flCircle));
        clickInDialog(history.getString(R.string.comm_sure));
        // The delete is confirmed on the backend when its import records drop from two to one.
        TestHost.waitFor("march.csv deleted", () -> docs("billImports").size() == 1);
        assertEquals("april.csv", docs("billImports").get(0).getAsJsonObject().get("fileName").getAsString());
    }

    /**
     * A file with the wrong extension is refused by the screen itself; a CSV without bill columns
     * is refused after it is read; neither opens a preview or stores an import.
     */
    @Test
    public void aFileThatHoldsNoBillListIsNotImported() throws Exception {
        Session.logInNewUser();
        ImportAccoutActivity importing = importScreen(Views.open("/mine/accout_data_import", ImportAccoutActivity.class));

        chooseToImport(importing, "notes.txt", "time,amount\n2026-03-02,35.50\n");
        Views.click(importing.findViewById(R.id.stv_import));
        // The toast shows at once, without a read of the file, so it is checked without waiting.
        assertEquals(importing.getString(R.string.user_import_invalide_file), toast());   // only csv, xls, xlsx

        chooseToImport(importing, "contacts.csv", "name,phone\nAnn,555-0100\n");
        Views.click(importing.findViewById(R.id.stv_import));
        // This refusal comes after the file is parsed, so it is awaited.
        TestHost.waitFor("the refusal", () -> "no bills were found in this file".equals(toast()));
        assertNull(started());   // no preview
        assertEquals(0, docs("billImports").size());
    }

    /**
     * The first permission on the stability page opens the help page for it, titled with the app's
     * string for that permission.
     */
    @Test
    public void theStabilityPageOpensTheHelpForAPermission() {
        Session.logInNewUser();
        Views.click(showFragment("/mine/fragment").findViewById(R.id.qc_tv_stable));
        RecyclerView permissions = open(AppStabilityActivity.class).findViewById(R.id.permissions_rv);
        TestHost.waitFor("the permissions", () -> holder(permissions, 0) != null);

        Views.clickRow(holder(permissions, 0));   // starting by itself, which every phone explains

        AppWebHelpActivity help = open(AppWebHelpActivity.class);
        // The help page's title text is compared with the app's own string for the first
        // permission.
        assertEquals(help.getString(R.string.focusSidebar_optimizeTheAppStability_huawei_automaticInitiation),
                ((TextView) help.findViewById(R.id.title_text)).getText().toString());
    }

    /**
     * Publishes version 1.2.0 for Android; About Us must offer it as the latest while showing the
     * app's own 1.0.1.
     */
    @Test
    public void aboutUsShowsThePublishedNewerVersion() {
        JsonObject release = new JsonObject();
        release.addProperty("versionCode", "1.2.0");
        release.addProperty("title", "Widgets");
        Backend.sysPut("appVersion", "android", release);
        // The published version is shared with every later test, so finally puts back a record
        // with the app's own version.
        try {
            Session.logInNewUser();
            Views.click(showFragment("/mine/fragment").findViewById(R.id.im_setting));
            Activity settings = open(MySettingActivity.class);
            Views.click(settings.findViewById(R.id.about_linear));
            Activity about = open(AboutUsActivity.class);

            TextView latest = about.findViewById(R.id.update_text);
            TestHost.waitFor("the newer version", () -> latest.getText().toString().equals(about.getString(R.string.user_latest_version_value, "1.2.0")));
            // The app's own version must not be mixed up with the published one.
            assertEquals(about.getString(R.string.settings_aboutus_versionNumber, "1.0.1"), ((TextView) about.findViewById(R.id.publish_metting_show)).getText().toString());
        } finally {
            release.addProperty("versionCode", "1.0.1");   // the stand-in serves every test: no update for the others
            Backend.sysPut("appVersion", "android", release);
        }
    }

    /**
     * The privacy row opens LoadUrlActivity with the policy address from the system config and the
     * policy title.
     */
    @Test
    public void thePrivacyRowOfAboutUsOpensThePolicy() {
        Session.logInNewUser();
        Views.click(showFragment("/mine/fragment").findViewById(R.id.im_setting));
        Views.click(open(MySettingActivity.class).findViewById(R.id.about_linear));
        Activity about = open(AboutUsActivity.class);

        Views.click(about.findViewById(R.id.privacy_text));

        Activity policy = open(LoadUrlActivity.class);
        // The address is compared with Constant.systemConfig, which is where the app reads it.
        assertEquals(Constant.systemConfig.getUserPrivacyPolicy(), policy.getIntent().getStringExtra("url"));
        assertEquals(about.getString(R.string.settings_aboutus_privacyProtectionPolicy), ((TextView) policy.findViewById(R.id.title_text)).getText().toString());
    }

    /**
     * A new user has no data, so the statistics screen shows its empty view once it has loaded.
     */
    @Test
    public void statisticsOfANewUserShowTheEmptyPage() {
        Session.logInNewUser();
        Activity statistics = Robolectric.buildActivity(StatisticsActivity.class).setup().get();

        View empty = statistics.findViewById(R.id.empty_view);
        TestHost.waitFor("the statistics", () -> empty.getVisibility() == View.VISIBLE);
    }

    /**
     * Logging out from settings clears the token on the phone, and the backend stops accepting the
     * old token.
     */
    @Test
    public void loggingOutInSettingsForgetsTheAccount() {
        Session.logInNewUser();
        // The token is taken before logging out so the backend can be asked with it afterwards.
        String token = UserInfoPref.getInstance().getToken();
        Views.click(showFragment("/mine/fragment").findViewById(R.id.im_setting));
        Activity settings = open(MySettingActivity.class);

        Views.click(settings.findViewById(R.id.exit_linear));
        Views.click(shown(CommonDialog.class).findViewById(R.id.tv_confirm));

        TestHost.waitFor("the logout", settings::isFinishing);
        assertEquals("", UserInfoPref.getInstance().getToken());
        // The old token is sent directly to the backend; any code other than "200" shows it was
        // ended on the server too.
        assertFalse("200".equals(Backend.post("/base/user/getUserInfo", null, token).get("code").getAsString()));
    }

    /**
     * A schedule is added and deleted through the native layer, the recycle bin lists it, and
     * selecting it and tapping restore-all empties both the list and the trash.
     */
    @Test
    public void aDeletedScheduleIsRestoredFromTheRecycleBin() throws Exception {
        Session.logInNewUser();
        // Tomorrow at 10:00:00, as yyyyMMddHHmmss, so the schedule is not in the past.
        DateScheduleEntity dentist = NativeData.schedule("Dentist", Long.parseLong(DateTime.now().plusDays(1).toString("yyyyMMdd") + "100000"));
        dentist.setAheadtype(null);   // no reminder
        CompletableFuture<ScheduleEntity> added = new CompletableFuture<>();
        // The native layer answers through a callback; the future completes with the first added
        // entity or fails with an AssertionError carrying the message, which waitOn then throws.
        ScheduleHelperUtils.addSchedule(new ArrayList<>(Collections.singletonList(dentist)), new QueryScheduleCallBack() {
            @Override public void onSuccess(ArrayList<ScheduleEntity> entitys) { added.complete(entitys.get(0)); }
            @Override public void onFail(String msg) { added.completeExceptionally(new AssertionError(msg)); }
        });
        CompletableFuture<Object> deleted = new CompletableFuture<>();
        // The entity returned by the add is the one deleted, so the deletion uses the ids the
        // native layer gave it.
        ScheduleHelperUtils.deleteSchedule(waitOn(added), new OperateCallBack() {
            @Override public void onSuccess(ScheduleEntity entity) { deleted.complete(entity); }
            @Override public void onFail(String msg) { deleted.completeExceptionally(new AssertionError(msg)); }
        });
        waitOn(deleted);
        // Exactly one schedule in the trash before the screen opens.
        assertEquals(1, trash().size());

        Activity bin = Views.open("/mine/recycle_bin", RecycleBinActivity.class);
        RecyclerView list = bin.findViewById(R.id.recycle_list);
        TestHost.waitFor("the deleted schedule", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // A tap on the row's background selects it for restoring.
        Views.click(holder(list, 0).findViewById(R.id.item_recycle_father_bg));
        Views.click(bin.findViewById(R.id.tv_huifuAll));

        TestHost.waitFor("the schedule restored", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        // The trash is asked again after the restore, so the list and the native layer are both
        // checked.
        assertEquals(0, trash().size());
    }

    /**
     * A message seeded under id 7001 shows its title in the first row of the message list.
     */
    @Test
    public void messagesFromTheOperatorAreListed() {
        JsonObject message = new JsonObject();
        message.addProperty("msgId", 7001);
        message.addProperty("msgType", "1");
        message.addProperty("title", "Planner 1.2 is out");
        message.addProperty("content", "Widgets for your home screen");
        // pushTime is the current time as a yyyyMMddHHmmss number.
        message.addProperty("pushTime", Long.parseLong(DateTime.now().toString("yyyyMMddHHmmss")));
        Backend.sysPut("messages", "7001", message);
        Session.logInNewUser();
        Views.click(showFragment("/mine/fragment").findViewById(R.id.ll_message));
        Activity messages = open(NoticeActivity.class);

        RecyclerView list = messages.findViewById(R.id.recycleView);
        // The row and its title view are awaited as well as the item count, since the adapter can
        // report items before rows are bound.
        TestHost.waitFor("the message", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && holder(list, 0) != null && holder(list, 0).findViewById(R.id.tv_title) != null);
        assertEquals("Planner 1.2 is out", ((TextView) holder(list, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * A seeded forum post shows its content, type and four likes; a tap on the like count adds a
     * like and a second tap takes it back, and a tap on the post opens it in LoadUrlActivity with
     * the token in the address.
     */
    @Test
    public void theForumListsTheOperatorsPostsWhichAreLikedAndOpened() {
        JsonObject post = new JsonObject();   // a post the operator's forum holds
        post.addProperty("id", "f1");
        post.addProperty("type", "new_demand");
        post.addProperty("content", "Dark mode for the widgets");
        post.addProperty("userName", "Ann");
        post.addProperty("likeCount", "4");
        Backend.sysPut("forumPosts", "f1", post);
        Session.logInNewUser();   // the seed's app config shows the forum
        Views.click(showFragment("/mine/fragment").findViewById(R.id.qc_tv_forum));
        ForumActivity forum = open(ForumActivity.class);
        // The forum's list is inside a fragment tagged "forum".
        RecyclerView posts = forum.getSupportFragmentManager().findFragmentByTag("forum").requireView().findViewById(R.id.mRecylcerView);
        TestHost.waitFor("the posts", () -> posts.getAdapter().getItemCount() > 0 && holder(posts, 0) != null);
        View first = holder(posts, 0);
        assertEquals("Dark mode for the widgets", ((TextView) first.findViewById(R.id.content_tv)).getText().toString());
        // The post's type is shown as the app's "new feature" string, not as the raw type.
        assertEquals(forum.getString(R.string.user_new_feature), ((TextView) first.findViewById(R.id.type_tv)).getText().toString());
        TextView likes = first.findViewById(R.id.good_tv);
        assertEquals("4", likes.getText().toString());

        Views.click(likes);
        // The like count rises from 4 to 5 and the backend holds one like.
        TestHost.waitFor("the like", () -> "5".equals(likes.getText().toString()));
        assertEquals(1, docs("forumLikes").size());
        Views.click(likes);   // and taken back
        TestHost.waitFor("the like taken back", () -> "4".equals(likes.getText().toString()));
        assertEquals(0, docs("forumLikes").size());

        Views.clickRow(first);

        Intent page = started();
        assertEquals(LoadUrlActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        // The address must carry the user's token and end with the detail module, type and the
        // post's id.
        assertTrue(url, url.contains("token=" + UserInfoPref.getInstance().getToken()) && url.endsWith("&module=detail&type=demand&id=f1"));
    }

    /**
     * A member opens the skin editor, checks the typeface tab, adds a colour of their own, picks a
     * built-in one, picks their own again, deletes it, and saves; the saved nameplate shows the
     * skin was stored.
     */
    @Test
    public void aMemberOpensTheSkinChooserAndSavesIt() throws InterruptedException {
        String email = Session.newUser();
        Backend.setVip(email, 30);
        Session.logIn(email, "secret123");
        View mine = showFragment("/mine/fragment");
        TestHost.waitFor("the membership", () -> UserInfoPref.getInstance().isVip());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(   // the user allows the pictures
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Views.click(mine.findViewById(R.id.qc_tv_skin));
        Activity skins = open(CustomAppActivity.class);
        // Before the editor is saved the user has no nameplate stored.
        assertTrue(SkinPreference.getInstance().getUserNameplate().isEmpty());
        pause();
        Views.clickText(skins.getWindow().getDecorView(), "Typeface");   // the tabs show their words
        assertEquals(View.VISIBLE, skins.findViewById(R.id.qc_ll_typeface).getVisibility());

        // Background → Color: a colour of one's own (its "+", confirmed), a built-in one, one's own chosen again by its swatch, then deleted by its cross
        pause();
        Views.click(skins.findViewById(R.id.qc_tv_bg));
        Views.click(skins.findViewById(R.id.qc_tv_color));
        RecyclerView colours = skins.findViewById(R.id.qc_rv_color);
        BaseQuickAdapter<?, ?> tiles = (BaseQuickAdapter<?, ?>) colours.getAdapter();
        // first is the number of header rows; builtIn is the number of built-in colours, all items
        // but the last, which is the "+": with no header and five items, builtIn is 4 and the "+"
        // is at row 4.
        int first = tiles.getHeaderLayoutCount(), builtIn = tiles.getData().size() - 1;
        pause();
        Views.clickRow(holder(colours, first + builtIn));   // the "+" comes last
        // The new colour is confirmed in the fragment tagged AddOrEditCustomColorFragment, opened
        // by the "+".
        Views.click(((CustomAppActivity) skins).getSupportFragmentManager().findFragmentByTag("AddOrEditCustomColorFragment").getView().findViewById(R.id.qc_tv_confirm));
        // After adding, the list holds the new colour first, the built-in ones and the "+",
        // builtIn + 2 items; the first not being a default shows it is the user's own.
        TestHost.waitFor("one's own colour first", () -> tiles.getData().size() == builtIn + 2 && !((SkinWrapBean) tiles.getData().get(0)).isDefault);
        pause();
        // Row first + 1 is the first built-in colour, since the user's own now comes first.
        Views.clickRow(holder(colours, first + 1));
        assertTrue("the colours show side by side", colours.getChildCount() > 3);
        pause();
        // The swatch image is touched rather than clicked, which is how the list takes a choice on
        // the image.
        Views.touch(holder(colours, first).findViewById(R.id.qc_img_bg));
        pause();
        assertEquals("one's own colour, its swatch tapped, is still there", builtIn + 2, tiles.getData().size());
        assertTrue("one's own colour is chosen again", ((SkinWrapBean) tiles.getData().get(0)).selected);
        // The cross on the user's own colour deletes it.
        Views.touch(holder(colours, first).findViewById(R.id.qc_tv_delete_flag));
        pause();
        // After the delete the list is back to the built-in colours and the "+", and the first row
        // is a default one again.
        assertEquals(builtIn + 1, tiles.getData().size());
        assertTrue(((SkinWrapBean) tiles.getData().get(0)).isDefault);
        Views.click(skins.findViewById(R.id.qc_img_save));

        TestHost.waitFor("the skin saved", skins::isFinishing);
        // Saving stores the user's nameplate, so it is no longer empty.
        assertFalse(SkinPreference.getInstance().getUserNameplate().isEmpty());
    }

    /**
     * Three colours of one's own are saved, then the first listed is deleted; the list is newest
     * first, so own-3 goes and own-2 and own-1 stay in that order.
     */
    @Test
    public void deletingOneOfThreeOwnColoursKeepsTheOthersNewestFirst() {
        for (String id : new String[]{"own-1", "own-2", "own-3"}) {   // saved one after another
            SkinWrapBean colour = new SkinWrapBean();
            colour.skinBean = new SkinBean();
            colour.skinBean.id = id;
            SkinCacheLogicUtil.addCustomSkinColorBean(colour);
        }
        SkinCacheLogicUtil.deleteCustomColorSkin(SkinCacheLogicUtil.getCustomColorList().get(0));   // its cross on the newest

        List<SkinWrapBean> left = SkinCacheLogicUtil.getCustomColorList();
        assertEquals("own-2", left.get(0).skinBean.id);
        assertEquals("own-1", left.get(1).skinBean.id);
    }

    /**
     * The skin editor takes a theme from the theme library, a picture from the picture library, a
     * nameplate and a mascot; after saving, each choice is read back from the skin caches and the
     * downloaded files must be on disk.
     */
    @Test
    public void aThemeAPictureANameplateAndAMascotChosenInTheSkinEditorAreKept() throws InterruptedException {
        CustomAppActivity skins = skinEditor();
        // Theme: "more" → the theme library → add "Plain", back in the editor it is listed: chosen (its zip fetched)
        Views.click(skins.findViewById(R.id.qc_tv_theme));
        RecyclerView themes = skins.findViewById(R.id.qc_rv_theme);
        // Two rows are expected on the theme tab, the second being the entry to the library.
        TestHost.waitFor("the themes", () -> themes.getAdapter().getItemCount() == 2);
        pause();
        Views.clickRow(holder(themes, 1));
        Activity manager = open(UserSkinThemeActivity.class);
        Views.click(manager.findViewById(R.id.skin_main_mate_libs_tv));
        // libraryTile waits until a tile showing "Plain" is on the library screen; tapping it adds
        // the theme.
        Views.clickRow(libraryTile(manager, "Plain"));
        BaseQuickAdapter<?, ?> themeRows = (BaseQuickAdapter<?, ?>) choose(skins, R.id.qc_tv_theme, R.id.qc_rv_theme, "Plain").getAdapter();   // the theme tab still shows
        // The added theme's bean is found by its id "plain" in the editor's rows, so its loading
        // flag can be watched.
        SkinThemeBean plain = themeRows.getData().stream().map(row -> ((SkinThemeWrapBean) row).skinThemeBean)
                .filter(theme -> theme != null && "plain".equals(theme.systemSkinThemeId)).findFirst().get();
        // The theme's wallpaper is unpacked into a folder named by the theme id under the user
        // theme path.
        File wallpaper = new File(SkinConstants.getUserThemePath(skins) + "plain" + File.separator + "theme_wallpaper.jpg");
        // Chosen once its files are in and the download's end is handed on, which counts as a tap of its own
        TestHost.waitFor("the theme's files", () -> wallpaper.isFile() && !plain.isLoading);
        // Background → Photo: "+" → the picture library → add "Sand", back in the editor it is listed: chosen (fetched)
        pause();
        Views.clickRow(libraryTile(pictureLibrary(skins), "Sand"));
        RecyclerView photos = skins.findViewById(R.id.qc_rv_photo);
        BaseQuickAdapter<?, ?> papers = (BaseQuickAdapter<?, ?>) photos.getAdapter();
        // A one-element array lets the lambda below store the index it finds.
        int[] sand = {-1};
        TestHost.waitFor("the picture in the editor", () -> (sand[0] = named(papers, "Sand")) >= 0);
        pause();
        // The adapter position adds the header rows to the index in the data.
        Views.clickRow(holder(photos, papers.getHeaderLayoutCount() + sand[0]));
        TestHost.waitFor("the picture chosen", () -> ((SkinWrapBean) papers.getData().get(sand[0])).selected);
        // Nameplate and mascot: the operator's "Gold" and "Fox"
        BaseQuickAdapter<?, ?> plates = (BaseQuickAdapter<?, ?>) choose(skins, R.id.qc_tv_nameplate, R.id.qc_rv_nameplate, "Gold").getAdapter();
        // Row 1 of the nameplate list is expected to be "Gold"; it becomes selected once its files
        // are fetched.
        TestHost.waitFor("the nameplate fetched and chosen", () -> ((SystemNameplateBean) plates.getData().get(1)).selected);
        choose(skins, R.id.qc_tv_mascot, R.id.qc_rv_mascot, "Fox");
        Views.click(skins.findViewById(R.id.qc_img_save));

        TestHost.waitFor("the skin saved", skins::isFinishing);
        // Each choice is read back from the caches the app uses after saving.
        assertEquals("plain", SkinCacheLogicUtil.getCacheTheme().systemSkinThemeId);
        // The picture is stored per home tab, so the first tab's applet id is used to read it.
        SkinBean page = SkinDynamicUtil.getCacheSelectedPhotoColorBean(skins, CustomTabUtil.getDynamicHomeTabCompatibleOldVersion().get(0).appId);
        assertEquals("Sand", page.name);
        assertTrue(page.getPhotoUrl(), page.isPhoto() && new File(page.getPhotoUrl()).isFile());
        assertEquals("gold", SkinCacheLogicUtil.getCacheNameplate().systemSkinNameplateId);
        // The nameplate's image file must exist under the user nameplate path.
        assertTrue(new File(SkinConstants.getUserNameplatePath(skins) + SkinCacheLogicUtil.getCacheNameplate().skinImg).isFile());
        assertEquals("fox", SkinCacheLogicUtil.getCacheMascot().systemSkinAiId);
    }

    /** An entry of the theme library that came without its theme gets a page of its own, which shows. */
    @Test
    public void aThemeLibraryEntryWithoutItsThemeShowsOnAPageOfItsOwn() {
        // Views.Host is an empty activity to hold the view under test.
        Views.Host host = Robolectric.buildActivity(Views.Host.class).setup().get();
        ThemeLibraryView library = new ThemeLibraryView(host);
        host.setContentView(library);
        SkinThemeWrapBean empty = new SkinThemeWrapBean();
        // The entry uses the same item type as the library's theme entries but has no
        // skinThemeBean.
        empty.itemType = 111;

        library.refreshData(Collections.singletonList(empty));
        // Running the main looper lets the grid bind the entry.
        ShadowLooper.idleMainLooper();

        RecyclerView grid = library.findViewById(R.id.qc_grid_rv);
        assertNotNull("the entry's tile", holder(grid, 0));
    }

    /** A theme's download that fails after its tile was scrolled away leaves the tile, now showing a fetched theme, as fetched. */
    @Test
    public void aThemeDownloadThatFailsLeavesItsScrolledAwayTileToTheThemeItNowShows() {
        // Thirty themes fill more than a screen; all but the first have a folder on disk, so they
        // count as fetched, while the first has a zip address that does not exist on the backend.
        Views.Host host = Robolectric.buildActivity(Views.Host.class).setup().get();
        ThemeLibraryView library = new ThemeLibraryView(host);
        host.setContentView(library);
        List<SkinThemeWrapBean> themes = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            SkinThemeWrapBean row = new SkinThemeWrapBean();
            row.itemType = 111;
            row.skinThemeBean = new SkinThemeBean();
            row.skinThemeBean.systemSkinThemeId = "scrolled-" + i;
            row.skinThemeBean.skinName = "Scrolled " + i;
            row.skinThemeBean.sortType = "Basic";
            row.skinThemeBean.themeZipUrl = "themes/scrolled-" + i + ".zip";   // not on the server
            themes.add(row);
            if (i > 0) {
                new File(SkinConstants.getUserThemePath(host) + "scrolled-" + i).mkdirs();   // fetched before
            }
        }
        library.refreshData(themes);
        ShadowLooper.idleMainLooper();
        RecyclerView grid = library.findViewById(R.id.qc_grid_rv);
        View tile = holder(grid, 0);
        // The download of the first theme starts and will fail.
        Views.click(tile.findViewById(R.id.qc_skin_download_iv));

        // Scrolling with holder moves down the grid until the tile of the first theme is reused
        // for another position; the loop stops as soon as that happens.
        for (int i = 1; i < themes.size() && !(tile.getParent() == grid && grid.getChildViewHolder(tile).getLayoutPosition() > 0); i++) {
            holder(grid, i);   // scrolled on until the tile shows another theme
        }
        assertTrue("the tile is reused", tile.getParent() == grid && grid.getChildViewHolder(tile).getLayoutPosition() > 0);
        // The failed download clears the bean's loading flag.
        TestHost.waitFor("the download to fail", () -> !themes.get(0).skinThemeBean.isLoading);

        // The grey overlay shown while a theme loads must stay hidden, since the tile now shows a
        // theme that is fetched.
        assertEquals(View.GONE, tile.findViewById(R.id.qc_skin_gray_bg_view).getVisibility());
    }

    /** Background → Photo: "+" → the picture library → "Get" on "Sand": back in the editor its tile shows as fetched (no "Get" mark), and a tap chooses it at once, with no second download. */
    @Test
    public void aPictureFetchedInTheLibraryIsChosenInTheEditorAtOnce() throws InterruptedException {
        // Starts from the editor as a non-member via skinEditor.
        CustomAppActivity skins = skinEditor();
        View sand = libraryTile(pictureLibrary(skins), "Sand");
        RecyclerView photos = skins.findViewById(R.id.qc_rv_photo);
        BaseQuickAdapter<?, ?> papers = (BaseQuickAdapter<?, ?>) photos.getAdapter();
        // The tile found by name may be a child view, so the search climbs the parents until one
        // holds the download icon.
        while (sand.findViewById(R.id.qc_skin_download_iv) == null) {
            sand = (View) sand.getParent();
        }
        Views.click(sand.findViewById(R.id.qc_skin_download_iv));   // "Get": fetched, then added
        int[] at = {-1};
        // The picture appears in the editor's list once it is fetched and added; its index is
        // captured for later use.
        TestHost.waitFor("the picture in the editor", () -> (at[0] = named(papers, "Sand")) >= 0);
        View tile = holder(photos, papers.getHeaderLayoutCount() + at[0]);
        assertFalse("the \"Get\" mark shows", tile.findViewById(R.id.qc_skin_download_iv).isShown());
        pause();
        Views.clickRow(tile);
        SkinWrapBean picture = (SkinWrapBean) papers.getData().get(at[0]);
        // A tap on a fetched picture chooses it without a new download, so it must be selected and
        // not loading.
        assertTrue("fetched again", !picture.isLoading && picture.selected);
    }

    /**
     * Adds a colour of one's own and checks the preview is drawn in it, by drawing the preview
     * into a bitmap and reading its centre pixel.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the preview is drawn as a user sees it
    public void anOwnColourChosenInTheSkinEditorPaintsThePreview() throws InterruptedException {
        CustomAppActivity skins = skinEditor();
        Views.click(skins.findViewById(R.id.qc_tv_bg));
        Views.click(skins.findViewById(R.id.qc_tv_color));
        RecyclerView colours = skins.findViewById(R.id.qc_rv_color);
        BaseQuickAdapter<?, ?> tiles = (BaseQuickAdapter<?, ?>) colours.getAdapter();
        pause();
        Views.clickRow(holder(colours, tiles.getHeaderLayoutCount() + tiles.getData().size() - 1));   // the "+" comes last
        Views.click(skins.getSupportFragmentManager().findFragmentByTag("AddOrEditCustomColorFragment").getView().findViewById(R.id.qc_tv_confirm));
        // Running the looper applies the choice to the preview before it is drawn.
        ShadowLooper.idleMainLooper();

        SkinBean own = ((SkinWrapBean) tiles.getData().get(0)).skinBean;   // one's own colour comes first
        View preview = skins.findViewById(R.id.qc_img_bg);
        Bitmap drawn = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(drawn));
        // The expected colour is the saved hue, saturation and value turned into ARGB with
        // Color.HSVToColor; both sides are compared as hex for a readable failure.
        assertEquals("the preview drawn in one's own colour", Integer.toHexString(Color.HSVToColor(new float[]{own.hue, own.saturation, own.val})),
                Integer.toHexString(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)));
    }

    /**
     * Two colours for applet 10043 are seeded, the second is opened in the preview and confirmed,
     * and the colour cached for that applet must be it.
     */
    @Test
    public void aBackgroundColourChosenInThePreviewIsUsedOnTheFocusFullScreen() {
        for (String[] colour : new String[][]{{"c-sand", "Sand", "#E8D8B0", "1"}, {"c-sea", "Sea", "#3366CC", "0"}}) {
            JsonObject c = new JsonObject();   // the operator's colours for the focus full screen (10043)
            c.addProperty("id", colour[0]);
            c.addProperty("skinName", colour[1]);
            c.addProperty("bgColorStart", colour[2]);
            // isDefault is stored as a number, 1 for the first colour and 0 for the second.
            c.addProperty("isDefault", Integer.parseInt(colour[3]));
            c.addProperty("appletId", "10043");
            Backend.sysPut("skinColors", colour[0], c);
        }
        String email = Session.newUser();
        Backend.setVip(email, 30);   // the full screen's backgrounds are a member's
        Session.logIn(email, "secret123");
        SkinSettingActivity skins = open(ARouter.getInstance().build("/user/skin_choose_old").withString("KEY_SKIN_KEY", "10043"),
                SkinSettingActivity.class);
        RecyclerView colours = skins.findViewById(R.id.qc_rv_color);
        BaseQuickAdapter<?, ?> colourList = (BaseQuickAdapter<?, ?>) colours.getAdapter();
        TestHost.waitFor("the colours", () -> colourList.getData().size() == 4);   // the seed's, these two and the entry to add one
        // Sea is the third colour in the data, after the seed's and Sand, so its position is the
        // header count plus 2.
        int sea = colourList.getHeaderLayoutCount() + 2;
        TestHost.waitFor("the colours shown", () -> holder(colours, sea) != null);

        Views.clickRow(holder(colours, sea));
        NewSkinPreviewActivity preview = open(NewSkinPreviewActivity.class);
        // Views.assertReachable checks that the first page of the preview can be reached.
        Views.assertReachable(preview.<ViewPager>findViewById(R.id.qc_vp_preview).getChildAt(0));   // the full screen in that colour
        Views.click(preview.findViewById(R.id.qc_tv_ok));

        TestHost.waitFor("the colour kept", preview::isFinishing);
        // The chosen colour is read from the cache kept per applet id.
        SkinBean used = SkinDynamicUtil.getCacheSelectedPhotoColorBean(preview, "10043");
        assertEquals("c-sea", used.id);
        assertEquals("#3366CC", used.color);
    }

    /**
     * Opened as the widget settings open it, the warehouse adds a picked picture to the
     * backgrounds; choosing it returns its saved file to the caller.
     */
    @Test
    public void aPictureAddedToTheBackgroundsIsHandedToTheWidgetSettings() throws Exception {
        Session.logInNewUser();
        Postcard route = ARouter.getInstance().build("/user/skin_ware_house")   // as the widget settings open it
                .withString("app_id", "8000").withBoolean("is_hide_library", true);
        SkinWarehouseActivity house = open(route, SkinWarehouseActivity.class);
        RecyclerView grid = house.findViewById(R.id.qc_grid_rv);
        BaseQuickAdapter<?, ?> backgrounds = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // first is the number of header rows, so first + index gives the adapter position.
        int first = backgrounds.getHeaderLayoutCount();
        TestHost.waitFor("the backgrounds", () -> !backgrounds.getData().isEmpty());
        int before = backgrounds.getData().size();
        Views.click(holder(grid, first + before - 1).findViewById(R.id.qc_img_bg));   // the tile to add one

        Intent previewing = pickPicture(house, "forest.png", 720, 1280, Color.GREEN);   // a screenshot
        // The preview screen is built from the intent the warehouse started.
        Activity preview = Robolectric.buildActivity(ImagePreviewActivity.class, previewing).setup().get();
        Views.click(preview.findViewById(R.id.qc_tv_ok));
        // The preview's result is handed back to the warehouse by hand, with its result code and
        // intent.
        shadowOf(house).receiveResult(previewing, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        TestHost.waitFor("the picture added", () -> backgrounds.getData().size() == before + 1);
        Views.clickRow(holder(grid, first));   // the user's own pictures come first

        assertTrue(house.isFinishing());
        // The warehouse answers with REQUEST_CODE_ALBUM as its result code, which the caller uses
        // to tell the result apart.
        assertEquals(SkinMyBackgroundFragment.REQUEST_CODE_ALBUM, shadowOf(house).getResultCode());
        // The result intent carries the path of the saved picture under Constant.KEY_PHOTO_PATH.
        File chosen = new File(shadowOf(house).getResultIntent().getStringExtra(Constant.KEY_PHOTO_PATH));
        Bitmap saved = BitmapFactory.decodeFile(chosen.getPath());   // the picked picture, at the screen's size
        int middle = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);   // green, as a JPEG keeps it
        // The centre is checked with margins, as a JPEG shifts pure green slightly.
        assertTrue(Color.green(middle) > 240 && Color.red(middle) < 16 && Color.blue(middle) < 16);
    }

    /** A video sent as feedback, tapped in the chat: the player opens under its title bar, and its Back closes it. */
    @Test
    public void aFeedbackVideoOpensInThePlayerAndBackClosesIt() {
        Session.logInNewUser();
        // The video message is added through the backend's advice API with the logged-in user's
        // token.
        ask("/base/user/advice/add", Map.of("adviceContentType", "video", "content", "http://127.0.0.1/clip.mp4"));
        Activity chat = Views.open("/mine/suggestion", SuggestionActivityNew.class);
        TestHost.waitFor("the video in the chat", () -> chat.findViewById(R.id.qc_fl_video) != null);
        Views.click(chat.findViewById(R.id.qc_fl_video));

        IjkVideoActivity player = open(IjkVideoActivity.class);
        // Views.first finds the first IjkVideoView inside the pager.
        assertTrue(Views.first(player.findViewById(R.id.mViewPager), IjkVideoView.class).isShown());
        Views.click(player.findViewById(R.id.back_button));
        assertTrue(player.isFinishing());
    }

    /** Two videos sent as feedback, the second opened from the chat and played: swiped back to the first, the second stops playing. */
    @Test
    public void aFeedbackVideoPlayingStopsWhenSwipedToTheOneBefore() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));   // a minute's clip at each address
        Session.logInNewUser();
        ask("/base/user/advice/add", Map.of("adviceContentType", "video", "content", "http://127.0.0.1/one.mp4"));
        ask("/base/user/advice/add", Map.of("adviceContentType", "video", "content", "http://127.0.0.1/two.mp4"));
        Activity chat = Views.open("/mine/suggestion", SuggestionActivityNew.class);
        List<View> videos = new ArrayList<>();
        // The chat's video views are collected afresh on each try, since rows can appear and be
        // rebuilt while the chat loads.
        TestHost.waitFor("the videos in the chat", () -> {
            videos.clear();
            collect(chat.getWindow().getDecorView(), R.id.qc_fl_video, videos);
            return videos.size() == 2;
        });
        Views.click(videos.get(1));

        IjkVideoActivity player = open(IjkVideoActivity.class);
        ViewPager2 pages = player.findViewById(R.id.mViewPager);
        // The player opens on the tapped video, index 1.
        assertEquals(1, pages.getCurrentItem());
        // ViewPager2 holds its pages in a RecyclerView, its first child.
        RecyclerView list = (RecyclerView) pages.getChildAt(0);
        View second = list.getLayoutManager().findViewByPosition(1);
        // Running the looper lets the media player finish preparing before start is tapped.
        ShadowLooper.idleMainLooper();   // prepared
        Views.click(second.findViewById(R.id.btn_start));
        IjkVideoView playing = second.findViewById(R.id.video_view);
        assertTrue(playing.isPlaying());

        // A swipe to the right goes back to the previous page.
        Views.swipeRight(list, second);
        TestHost.waitFor("the first video", () -> pages.getCurrentItem() == 0);
        assertFalse(playing.isPlaying());
    }

    /**
     * Walks the view tree depth first and adds each shown view with the id, in tree order.
     */
    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id && v.isShown()) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** A picture sent as feedback (+ → Feedback photos) shows from the uploaded file when the chat is opened again. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the picture's pixels are drawn
    public void aFeedbackPictureShowsFromItsUploadWhenTheChatOpensAgain() throws Exception {
        Session.logInNewUser();
        Activity chat = Views.open("/mine/suggestion", SuggestionActivityNew.class);
        Views.click(chat.findViewById(R.id.qc_img_op));
        Views.click(chat.findViewById(R.id.qc_ll_pick_pic));
        // The returned intent is not needed: the chat sends the picture as soon as it is picked.
        pickPicture(chat, "bug.png", 400, 300, Color.BLUE);
        // The picture is stored as one advice record.
        TestHost.waitFor("the picture sent", () -> docs("advice").size() == 1);
        Views.click(chat.findViewById(R.id.back_button));

        Activity again = Views.open("/mine/suggestion", SuggestionActivityNew.class);
        ImageView[] pic = new ImageView[1];
        TestHost.waitFor("the uploaded picture in the chat", () -> (pic[0] = again.findViewById(R.id.qc_img_pic)) != null
                && pic[0].getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) pic[0].getDrawable()).getBitmap();
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /** Me → Feedback, two pictures sent (+ → Feedback photos), the chat left open past its poll (30 s): each picture shows once. */
    @Test
    public void picturesSentInTheOpenFeedbackChatShowOnceAfterItsPoll() throws Exception {
        Session.logInNewUser();
        Views.click(showFragment("/mine/fragment").findViewById(R.id.menu3));
        Activity chat = open(SuggestionActivityNew.class);
        Views.click(chat.findViewById(R.id.qc_img_op));   // the + panel, which stays open
        for (int sent = 1; sent <= 2; sent++) {
            Views.click(chat.findViewById(R.id.qc_ll_pick_pic));
            pickPicture(chat, "bug" + sent + ".png", 400, 300, Color.BLUE);
            Thread.sleep(1000);   // its upload takes a moment, as on a phone: it is stored a second after its row's time
            int n = sent;
            TestHost.waitFor("picture " + sent + " sent", () -> docs("advice").size() == n);
        }
        pause();   // the pictures' rows take their ids
        // Robolectric's looper clock is moved on 31 seconds, past the 30-second poll.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);   // the chat left open: its poll runs
        TestHost.settle();   // the poll's answer is in

        RecyclerView list = chat.findViewById(R.id.qc_rv_conversation);
        int pictures = 0;
        // Rows are counted only if they are laid out and hold a picture view.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = holder(list, i);
            pictures += row != null && row.findViewById(R.id.qc_img_pic) != null ? 1 : 0;
        }
        assertEquals("picture rows after the poll", 2, pictures);
    }

    /** A new user who is no member opens the skin editor: Me → Customization → the Discover switch → the dialog's right button (the home has all its tabs). */
    private static CustomAppActivity skinEditor() throws InterruptedException {
        Session.logInNewUser();
        Views.click(showFragment("/mine/fragment").findViewById(R.id.menu1));
        Activity custom = open(CustomizationActivity.class);
        loaded(custom);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(   // the user allows the pictures
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Views.click(custom.findViewById(R.id.qc_switchDiscover));
        Views.click(shown(DiscoverAddNoticeDialog.class).findViewById(R.id.btn_right));
        CustomAppActivity skins = open(CustomAppActivity.class);
        // The pause keeps the editor's first tap in a test apart from the last tap here.
        pause();
        return skins;
    }

    /** Background → Photo: "+" (it comes last) → the picture library, on its pictures' tab. */
    private static Activity pictureLibrary(CustomAppActivity skins) throws InterruptedException {
        // Opens the background tab, waits for its pictures, taps the "+" at the end and switches
        // the warehouse to its library tab.
        Views.click(skins.findViewById(R.id.qc_tv_bg));
        RecyclerView photos = skins.findViewById(R.id.qc_rv_photo);
        BaseQuickAdapter<?, ?> papers = (BaseQuickAdapter<?, ?>) photos.getAdapter();
        // More than one item means the list has pictures besides the "+".
        TestHost.waitFor("the pictures", () -> papers.getData().size() > 1);
        pause();
        Views.clickRow(holder(photos, papers.getHeaderLayoutCount() + papers.getData().size() - 1));
        Activity house = open(SkinWarehouseActivity.class);
        Views.click(house.findViewById(R.id.skin_main_mate_libs_tv));
        return house;
    }

    /** The tile of a library screen (its "library" tab's grid) that shows the name, once it shows. */
    private static View libraryTile(Activity library, String name) {
        // Waits until a view on the screen shows the name and returns it; the one-element array
        // carries it out of the lambda.
        View[] tile = new View[1];
        TestHost.waitFor("\"" + name + "\" in the library", () -> (tile[0] = Views.find(library.getWindow().getDecorView(), name)) != null);
        return tile[0];
    }

    /** Opens the editor's tab and taps its list's row that shows the name, once it shows; returns the list. */
    private static RecyclerView choose(Activity editor, int tab, int list, String name) throws InterruptedException {
        pause();
        Views.click(editor.findViewById(tab));
        RecyclerView rows = editor.findViewById(list);
        TestHost.waitFor("\"" + name + "\" listed", () -> rowNamed(rows, name) != null);
        pause();
        Views.clickRow(rowNamed(rows, name));
        return rows;
    }

    /** The list's row that shows the name, scrolled to as a finger would; null if none does. */
    private static View rowNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = holder(list, i);
            if (row != null && Views.find(row, name) != null) {
                return row;
            }
        }
        return null;
    }

    /** The place in the list of the picture with the name, or -1. */
    private static int named(BaseQuickAdapter<?, ?> pictures, String name) {
        for (int i = 0; i < pictures.getData().size(); i++) {
            SkinBean skin = ((SkinWrapBean) pictures.getData().get(i)).skinBean;
            if (skin != null && name.equals(skin.name)) {
                return i;
            }
        }
        return -1;
    }

    /** Hosts the tab a route names, as the home screen hosts its tabs, and returns its view. */
    private static View showFragment(String path) {
        Fragment tab = (Fragment) ARouter.getInstance().build(path).navigation();
        Views.Host host = Robolectric.buildActivity(Views.Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab.requireView();
    }

    /** Starts the route (with its extras) as the app does and builds the screen it opened. */
    private static <T extends Activity> T open(Postcard route, Class<T> type) {
        route.navigation();
        return open(type);
    }

    /** The bill import screen, once it shows the account book and knows the platforms. */
    private static ImportAccoutActivity importScreen(ImportAccoutActivity importing) {
        TextView book = importing.findViewById(R.id.tv_improt);
        TestHost.waitFor("the account book and the platforms", () -> book.getText().length() > 0
                && importing.getImportAccoutViewModel().getImportSourceType().getValue() != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(   // the user allows the files
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return importing;
    }

    /** The file chosen and imported, its preview shown and booked: the preview, closed. */
    private static Activity book(ImportAccoutActivity importing, String name, String text) throws Exception {
        chooseToImport(importing, name, text);
        Views.click(importing.findViewById(R.id.stv_import));
        Activity preview = open(ImportAccoutResultActivity.class);   // once the file is read
        TextView spent = preview.findViewById(R.id.tv_out_history);
        TestHost.waitFor("the preview", () -> spent.getText().length() > 0);
        pause();
        Views.click(preview.findViewById(R.id.stv_import));
        TestHost.waitFor("the bills booked", preview::isFinishing);
        return preview;
    }

    /** Picks a file with the text (in the system's file picker) and the first platform, as the user does before importing. */
    private static void chooseToImport(ImportAccoutActivity importing, String name, String text) throws Exception {
        File file = new File(importing.getCacheDir(), name);
        java.nio.file.Files.writeString(file.toPath(), text);
        pause();
        Views.click(importing.findViewById(R.id.cl_choice_file));
        // The chooser is started for a result; its intent must be ACTION_GET_CONTENT.
        Intent pick = shadowOf(importing).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(importing).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        // The picker is cleared from the started list so later checks of started() do not find it.
        shadowOf(importing).clearNextStartedActivities();
        assertEquals(name, ((TextView) importing.findViewById(R.id.tv_go_choice_file)).getText().toString());
        pause();
        Views.click(importing.findViewById(R.id.tv_platform));
        ShadowLooper.idleMainLooper();
        Fragment platforms = importing.getSupportFragmentManager().findFragmentByTag("PlatFormDialogFragment");
        RecyclerView platformList = platforms.requireView().findViewById(R.id.recycleView);
        TestHost.waitFor("the platforms listed", () -> holder(platformList, 0) != null);
        Views.clickRow(holder(platformList, 0));
        assertEquals("Bank statement", ((TextView) importing.findViewById(R.id.tv_platform)).getText().toString());
        pause();
    }

    /** Waits until the screen's loading dialog is gone, as a user does before tapping through it. */
    private static void loaded(Activity screen) {
        TestHost.waitFor("the loading to end", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof LoadingDialog && d.getOwnerActivity() == screen && d.isShowing()));
    }

    /** A user's pause: the app takes taps quicker than half a second after the last as one. */
    private static void pause() throws InterruptedException {
        Thread.sleep(600);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    /** Builds the screen the app started last (the test's own check that it is the expected one). */
    private static <T extends Activity> T open(Class<T> type) {
        return start(type, waitStarted(type.getSimpleName()));
    }

    /** The list's row at the position, scrolled to as a finger would and laid out in the list's own window; null if not shown. */
    private static View holder(RecyclerView list, int position) {
        list.scrollToPosition(position);
        View window = list.getRootView();
        window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        window.layout(window.getLeft(), window.getTop(), window.getRight(), window.getBottom());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView;
    }

    /** What the native layer holds in the recycle bin. */
    private static List<ScheduleEntity> trash() throws Exception {
        CompletableFuture<List<ScheduleEntity>> all = new CompletableFuture<>();
        ScheduleHelperUtils.getInTrashRecord(new QueryScheduleCallBack() {
            @Override public void onSuccess(ArrayList<ScheduleEntity> entitys) { all.complete(entitys); }
            @Override public void onFail(String msg) { all.completeExceptionally(new AssertionError(msg)); }
        });
        return waitOn(all);
    }

    /** The native layer answers on the main looper: runs it until the answer is there. */
    private static <T> T waitOn(CompletableFuture<T> answer) throws Exception {
        TestHost.waitFor("the native layer", answer::isDone);
        return answer.get();
    }

    /** Taps the digits on a lock screen's keypad (1-9, a blank, 0, delete). */
    private static void keypad(Activity screen, String digits) {
        RecyclerView pad = screen.findViewById(R.id.rv_num);
        for (char c : digits.toCharArray()) {
            int d = c - '0';
            Views.clickRow(holder(pad, d == 0 ? 10 : d - 1));
            ShadowLooper.idleMainLooper();
        }
    }

    /** The logged-in user as the stand-in holds it. */
    private static JsonObject me() {
        return ask("/base/user/getUserInfo", null).getAsJsonObject();
    }

    /** The data of the stand-in's answer to the logged-in user. */
    private static JsonElement ask(String path, Object body) {
        return Backend.data(Backend.post(path, body, UserInfoPref.getInstance().getToken()));
    }

    /** What the logged-in user keeps in a collection of the stand-in. */
    private static JsonArray docs(String collection) {
        return ask("/__test/docs?collection=" + collection, null).getAsJsonArray();
    }

    /**
     * Returns the code field of the timezone record, such as "GMT+08:00", or null if the record
     * has none.
     */
    private static String zone() {
        JsonElement data = ask("/base/user/timezone/get", null);
        return data.isJsonObject() && data.getAsJsonObject().has("code") ? data.getAsJsonObject().get("code").getAsString() : null;
    }

    /**
     * Logs in with no token, so the check does not depend on the app's own session; the answer
     * code is returned as text.
     */
    private static String login(String email, String password) {
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("password", password);
        return Backend.post("/base/user/v2/login", body, null).get("code").getAsString();
    }

    /** Picks a picture of the size and colour in the album the screen opened; returns what the screen starts next. */
    private static Intent pickPicture(Activity screen, String name, int width, int height, int color) throws Exception {
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImagesSelectorActivity.class.getName(), album.getComponent().getClassName());
        File picture = new File(screen.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selector_results", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        return next == null ? null : next.intent;   // the feedback chat sends it at once
    }

    /** The phone's own sounds, as its media store lists them. */
    public static class PhoneSounds extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) {
            android.database.MatrixCursor sounds = new android.database.MatrixCursor(columns);
            sounds.addRow(new Object[]{"Chime.ogg", "/system/media/audio/Chime.ogg", 2000L});
            return sounds;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * The log-out confirm must name both buttons with readable text and show no divider as a word.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the dialog drawn over the screen it opens on, as a phone composes it
    public void theLogOutConfirmNamesBothButtons() {
        Session.logInNewUser();
        Views.click(showFragment("/mine/fragment").findViewById(R.id.im_setting));
        Activity settings = open(MySettingActivity.class);

        Views.click(settings.findViewById(R.id.exit_linear));
        Dialog confirm = shown(CommonDialog.class);
        for (int id : new int[]{R.id.tv_cancel, R.id.tv_confirm}) {
            TextView button = confirm.findViewById(id);
            assertTrue(button.getResources().getResourceEntryName(id) + " has no word", button.getText().length() > 0);
            Views.assertReadable(button);
        }
        // A divider drawn as text would show the word "Line"; none may be found.
        assertNull("a divider shows as a word", Views.find(confirm.getWindow().getDecorView(), "Line"));
    }
    /**
     * A seeded daily review message shows its title in the message list.
     */
    @Test
    public void aDailyReviewMessageShowsItsTitle() {
        JsonObject message = new JsonObject();   // the operator's daily review of the user's plans
        message.addProperty("msgId", 7002);
        message.addProperty("msgType", "dailymonitor");
        message.addProperty("title", "Your day in review");
        message.addProperty("content", "3 of 4 plans done");
        message.addProperty("typeIcon", "icons/monitor.png");
        message.addProperty("pushTime", Long.parseLong(DateTime.now().toString("yyyyMMddHHmmss")));
        Backend.sysPut("messages", "7002", message);
        Session.logInNewUser();
        Views.click(showFragment("/mine/fragment").findViewById(R.id.ll_message));
        Activity messages = open(NoticeActivity.class);

        RecyclerView list = messages.findViewById(R.id.recycleView);
        TestHost.waitFor("the message", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && holder(list, 0) != null && holder(list, 0).findViewById(R.id.tv_title) != null);
        assertEquals("Your day in review", ((TextView) holder(list, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Each message is deleted through its swipe menu until the empty view shows; the list must end
     * with no items.
     */
    @Test
    public void deletingEveryMessageEmptiesTheList() {
        JsonObject message = new JsonObject();
        message.addProperty("msgId", 7003);
        message.addProperty("msgType", "1");
        message.addProperty("title", "Planner 1.3 is out");
        message.addProperty("content", "Themes for the calendar");
        message.addProperty("pushTime", Long.parseLong(DateTime.now().toString("yyyyMMddHHmmss")));
        Backend.sysPut("messages", "7003", message);
        Session.logInNewUser();
        Views.click(showFragment("/mine/fragment").findViewById(R.id.ll_message));
        Activity messages = open(NoticeActivity.class);
        RecyclerView list = messages.findViewById(R.id.recycleView);
        View empty = messages.findViewById(R.id.ll_empty);
        TestHost.waitFor("the messages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.getChildCount() > 0);

        // Swiping the first shown row and tapping delete repeats until the empty view shows,
        // covering the last message too.
        while (empty.getVisibility() != View.VISIBLE) {   // each from its swipe menu, the last one too
            int before = list.getAdapter().getItemCount();
            TestHost.settle();   // the list is still, as a user sees it before swiping
            View row = list.getChildAt(0);
            Views.swipeLeft(list, row);
            Views.clickText(row, messages.getString(R.string.importantDay_countdownDetails_delete));
            // Either the empty view or a drop in the count ends the wait, since the last delete
            // leaves no row to count.
            TestHost.waitFor("the message deleted", () -> empty.getVisibility() == View.VISIBLE
                    || list.getAdapter().getItemCount() < before);
        }
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * Twenty thousand likes are shown in the short form; after a like, 20001 divided by 10000 is
     * 2.0001, shown with two decimals as "2.00".
     */
    @Test
    public void aLikedPostOfManyLikesKeepsTheShortCount() {
        JsonObject post = new JsonObject();   // a post twenty thousand users like
        post.addProperty("id", "f2");
        post.addProperty("type", "new_demand");
        post.addProperty("content", "Week numbers in the month view");
        post.addProperty("userName", "Bo");
        post.addProperty("likeCount", "20000");
        Backend.sysPut("forumPosts", "f2", post);
        Session.logInNewUser();
        Views.click(showFragment("/mine/fragment").findViewById(R.id.qc_tv_forum));
        ForumActivity forum = open(ForumActivity.class);
        RecyclerView posts = forum.getSupportFragmentManager().findFragmentByTag("forum").requireView().findViewById(R.id.mRecylcerView);
        TestHost.waitFor("the post", () -> Views.find(posts, "Week numbers in the month view") != null);
        View row = Views.find(posts, "Week numbers in the month view");
        // The found text view is climbed up to the row that is a direct child of the list.
        while (row.getParent() != posts) {
            row = (View) row.getParent();
        }
        TextView likes = row.findViewById(R.id.good_tv);
        String wan = forum.getString(R.string.user_value_unit_wan);
        assertEquals(String.format(wan, "2"), likes.getText().toString());

        Views.click(likes);

        TestHost.waitFor("the like", () -> !String.format(wan, "2").equals(likes.getText().toString()));
        assertEquals(1, docs("forumLikes").size());
        assertEquals(String.format(wan, "2.00"), likes.getText().toString());   // 20001 likes, shortened as the list shows them
    }

    /**
     * Dentist is selected, the search then hides it, Gym is selected and restored; after the
     * search is cancelled Dentist is still in the trash and the list.
     */
    @Test
    public void aSelectedScheduleHiddenBySearchStaysInTheRecycleBinWhenAnotherIsRestored() throws Exception {
        Session.logInNewUser();
        throwAway("Dentist");
        throwAway("Gym");
        Activity bin = Views.open("/mine/recycle_bin", RecycleBinActivity.class);
        RecyclerView list = bin.findViewById(R.id.recycle_list);
        TestHost.waitFor("the deleted schedules", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Dentist is selected before the search, so the search hides a selected row.
        Views.click(rowNamed(list, "Dentist").findViewById(R.id.item_recycle_father_bg));

        EditText search = bin.findViewById(R.id.et_search);
        Views.touch(search);
        Views.type(search, "Gym");
        TestHost.waitFor("the search result", () -> list.getAdapter().getItemCount() == 1 && rowNamed(list, "Gym") != null);
        Views.click(rowNamed(list, "Gym").findViewById(R.id.item_recycle_father_bg));
        Views.click(bin.findViewById(R.id.tv_huifuAll));
        TestHost.waitFor("the gym restored", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        // Cancel ends the search and the full list shows again.
        Views.click(bin.findViewById(R.id.tv_cancel));

        assertEquals(1, trash().size());
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertNotNull("the dentist is no longer listed", rowNamed(list, "Dentist"));
    }

    /**
     * On the reminder ring screen vibration empties the list of sounds and the ring mode brings
     * them back.
     */
    @Test
    public void theScheduleRingScreenOffersTheNoticeModes() {
        Robolectric.setupContentProvider(PhoneSounds.class, "media");
        Session.logInNewUser();
        Views.click(showFragment("/mine/fragment").findViewById(R.id.menu1));
        Views.click(open(CustomizationActivity.class).findViewById(R.id.customization_cl4));
        Activity notice = open(FinishNoticeActivity.class);
        Views.click(notice.findViewById(R.id.ll_push_ring));
        Activity rings = open(PushRingSettingActivity.class);
        RecyclerView list = rings.findViewById(R.id.recycle_dowload);
        BaseQuickAdapter<?, ?> sounds = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TestHost.waitFor("the sounds", () -> !sounds.getData().isEmpty());
        int count = sounds.getData().size();
        View vibrate = rings.findViewById(R.id.tv_vibrate);
        assertNotNull("no vibrate mode on the screen", vibrate);

        Views.click(vibrate);
        assertTrue(vibrate.isSelected());
        // The list of sounds empties when vibration is chosen, since vibration plays none.
        assertTrue(sounds.getData().isEmpty());   // vibration plays no sound

        Views.click(rings.findViewById(R.id.tv_ring));
        assertFalse(vibrate.isSelected());
        assertEquals(count, sounds.getData().size());
    }

    /**
     * Select all, delete all and confirm empties the bin, so its edit bar must hide.
     */
    @Test
    public void deletingAllOfTheRecycleBinForGoodHidesItsEditBar() throws Exception {
        Session.logInNewUser();
        throwAway("Dentist");
        Activity bin = Views.open("/mine/recycle_bin", RecycleBinActivity.class);
        RecyclerView list = bin.findViewById(R.id.recycle_list);
        TestHost.waitFor("the deleted schedule", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View editBar = bin.findViewById(R.id.edit_linear);
        assertTrue(editBar.isShown());

        Views.click(bin.findViewById(R.id.ll_choose));   // select all
        Views.click(bin.findViewById(R.id.tv_deleteAll));
        Views.click(shown(CommonDialog.class).findViewById(R.id.tv_confirm));

        TestHost.waitFor("the schedule deleted", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        assertEquals(0, trash().size());
        assertFalse("the edit bar shows over the empty recycle bin", editBar.isShown());
    }

    /** A schedule for tomorrow without a reminder, added and deleted into the recycle bin. */
    private static void throwAway(String title) throws Exception {
        DateScheduleEntity schedule = NativeData.schedule(title, Long.parseLong(DateTime.now().plusDays(1).toString("yyyyMMdd") + "100000"));
        schedule.setAheadtype(null);   // no reminder
        CompletableFuture<ScheduleEntity> added = new CompletableFuture<>();
        ScheduleHelperUtils.addSchedule(new ArrayList<>(Collections.singletonList(schedule)), new QueryScheduleCallBack() {
            @Override public void onSuccess(ArrayList<ScheduleEntity> entitys) { added.complete(entitys.get(0)); }
            @Override public void onFail(String msg) { added.completeExceptionally(new AssertionError(msg)); }
        });
        CompletableFuture<Object> deleted = new CompletableFuture<>();
        ScheduleHelperUtils.deleteSchedule(waitOn(added), new OperateCallBack() {
            @Override public void onSuccess(ScheduleEntity entity) { deleted.complete(entity); }
            @Override public void onFail(String msg) { deleted.completeExceptionally(new AssertionError(msg)); }
        });
        waitOn(deleted);
    }

    /** An account whose address is shorter than seven characters clears its data: Security → clear → confirm; the check screen opens and the mailed code clears it. */
    @Test
    public void anAccountWithAShortAddressClearsItsDataWithTheMailedCode() {
        String email = "c@x.io";   // a valid address of six characters
        Backend.register(email, "secret123");
        Session.logIn(email, "secret123");
        Activity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        Views.click(safe.findViewById(R.id.qc_tv_clear));
        Activity clear = open(com.calvovo.module_user.ui.safe.ClearInfoActivity.class);
        Views.click(clear.findViewById(R.id.qc_tv_clear));
        clickInDialog(clear.getString(R.string.comm_sure));

        Activity check = open(com.calvovo.module_user.ui.safe.RestoreFactorySettingCheckActivity.class);
        // The code the check screen asks for is issued by the backend as type "9"; waiting on it
        // shows the screen sent its request.
        TestHost.waitFor("the code the screen sends", () -> "9".equals(codeType(email)));
        Views.type(check.findViewById(R.id.login_code), Backend.lastCode(email));
        Views.click(check.findViewById(R.id.bt_next));
        clickInDialog(check.getString(R.string.comm_sure));
        TestHost.waitFor("the data cleared", () -> check.getString(R.string.user_recovery_success_and_login).equals(toast()));
    }

    /** The kind of the last code the stand-in issued for the address. */
    private static String codeType(String email) {
        return Backend.data(Backend.post("/__test/last-code?email=" + java.net.URLEncoder.encode(email, java.nio.charset.StandardCharsets.UTF_8), null, null))
                .getAsJsonObject().get("type").getAsString();
    }

    /** Background → Color: one's own red (the hue bar touched at its left end, confirmed), a built-in colour, then the red swatch again: the preview is drawn in the red. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the preview is drawn as a user sees it
    public void aRedColourOfOnesOwnChosenAgainPaintsThePreview() throws InterruptedException {
        CustomAppActivity skins = skinEditor();
        Views.click(skins.findViewById(R.id.qc_tv_bg));
        Views.click(skins.findViewById(R.id.qc_tv_color));
        RecyclerView colours = skins.findViewById(R.id.qc_rv_color);
        BaseQuickAdapter<?, ?> tiles = (BaseQuickAdapter<?, ?>) colours.getAdapter();
        int first = tiles.getHeaderLayoutCount(), builtIn = tiles.getData().size() - 1;
        pause();
        Views.clickRow(holder(colours, first + builtIn));   // the "+" comes last
        View editor = skins.getSupportFragmentManager().findFragmentByTag("AddOrEditCustomColorFragment").getView();
        Views.touch(editor.findViewById(R.id.qc_sb_color));
        ShadowLooper.idleMainLooper();
        Views.click(editor.findViewById(R.id.qc_tv_confirm));
        TestHost.waitFor("one's own colour first", () -> tiles.getData().size() == builtIn + 2 && !((SkinWrapBean) tiles.getData().get(0)).isDefault);
        SkinBean red = ((SkinWrapBean) tiles.getData().get(0)).skinBean;
        // A hue of 0 is red.
        assertEquals("the hue of one's own colour", 0f, red.hue, 0f);
        pause();
        Views.clickRow(holder(colours, first + 1));   // a built-in colour
        pause();
        Views.touch(holder(colours, first).findViewById(R.id.qc_img_bg));   // one's own red again
        pause();

        View preview = skins.findViewById(R.id.qc_img_bg);
        Bitmap drawn = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(drawn));
        assertEquals("the preview drawn in one's own red", Integer.toHexString(Color.HSVToColor(new float[]{red.hue, red.saturation, red.val})),
                Integer.toHexString(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)));
    }

    /** On the lock's settings, the numeric row changes the number: a wrong old number is refused, the right one lets a new one be set. */
    @Test
    public void changingTheAppLockNumberAsksForTheOldOneFirst() {
        Session.logInNewUser();
        appLockNumber("246810");
        Activity privacy = Views.open("/mine/PrivacyPassword", PrivacyPasswordActivity.class);
        Views.click(privacy.findViewById(R.id.modify_num_pass));
        Activity change = open(CreateNumberActivity.class);
        keypad(change, "135790");   // not the number in use
        keypad(change, "135790");
        // The screen stays open and the number is unchanged after a wrong old one.
        assertFalse(change.isFinishing());
        assertEquals("246810", GestrueUtils.getSafeCenterBean().getNumPassString());

        keypad(change, "246810");
        keypad(change, "112233");
        keypad(change, "112233");
        assertTrue(change.isFinishing());
        assertEquals("112233", GestrueUtils.getSafeCenterBean().getNumPassString());
    }

    /** Security's privacy password: the lock on starting the app, with the number typed twice on the screen it opens. */
    private static void appLockNumber(String number) {
        Activity privacy = Views.open("/mine/PrivacyPassword", PrivacyPasswordActivity.class);
        Views.click(privacy.findViewById(R.id.fail_svgaimageview2));
        Views.click(privacy.findViewById(R.id.pass_type));
        Dialog kinds = shown(SelectPassDialog.class);
        Views.click(kinds.findViewById(R.id.tv_num));
        Views.click(kinds.findViewById(R.id.confirm));
        Activity create = open(CreateNumberActivity.class);
        keypad(create, number);
        keypad(create, number);
        assertTrue(create.isFinishing());
    }

    /** Five wrong numbers on the lock; the lock opened again says at once that the tries are used up. */
    @Test
    public void aNumberLockOpenedAgainAfterFiveWrongTriesSaysTheTriesAreUsedUp() {
        Session.logInNewUser();
        appLockNumber("246810");
        Activity lock = Views.open("/mine/number", LoginNumberActivity.class);
        for (int i = 0; i < 5; i++) {
            keypad(lock, "135790");
        }
        String usedUp = lock.getString(R.string.Security_unlockPage_numberOfTimesExceeds);
        assertTrue("the limit told", limitShownOver(lock, usedUp));

        Activity again = Views.open("/mine/number", LoginNumberActivity.class);
        assertTrue("the limit told on opening again", limitShownOver(again, usedUp));
    }

    /** True if a dialog the screen opened shows the text. */
    private static boolean limitShownOver(Activity screen, String text) {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> {
            android.content.Context owner = d.getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            return owner == screen && d.isShowing() && Views.find(d.getWindow().getDecorView(), text) != null;
        });
    }

    /** A month whose bills are all spending (its summary has no income rank): the statistics show the bills. */
    @Test
    public void statisticsOfAMonthWithSpendingOnlyShowTheBills() {
        Session.logInNewUser();
        JsonObject food = new JsonObject();
        food.addProperty("piePercentage", "1");
        food.addProperty("pieName", "Food");
        food.addProperty("pieColor", "#FF6637");
        JsonArray slices = new JsonArray();
        slices.add(food);
        JsonObject spent = new JsonObject();
        spent.add("expendChartList", slices);
        JsonObject bills = new JsonObject();
        bills.add("expendRank", spent);
        JsonObject summary = new JsonObject();   // the month's summary, as the bookkeeping keeps it
        summary.add("data", bills);
        // The summary is stored under a key made of "billStatistics_" and the current month as
        // yyyyMM.
        Backend.put("monthStatistics", "billStatistics_" + DateTime.now().toString("yyyyMM"), summary);

        Activity statistics = Robolectric.buildActivity(StatisticsActivity.class).setup().get();

        View empty = statistics.findViewById(R.id.empty_view);
        TestHost.waitFor("the statistics", () -> empty.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, statistics.findViewById(R.id.chart3).getVisibility());
    }

    /** Two feedback messages sent 40 seconds apart, at 12:00:30 and 12:01:10: the second shows no time of its own. */
    @Test
    public void feedbackSentWithinAMinuteOfTheLastShowsNoTimeOfItsOwn() {
        Session.logInNewUser();
        String day = DateTime.now().minusDays(1).toString("yyyyMMdd");
        putFeedback(1, day + "120030", "The week view could show holidays");
        putFeedback(2, day + "120110", "And the month view too");

        Activity chat = Views.open("/mine/suggestion", SuggestionActivityNew.class);

        RecyclerView list = chat.findViewById(R.id.qc_rv_conversation);
        TestHost.waitFor("both messages", () -> rowNamed(list, "And the month view too") != null);
        assertEquals(View.VISIBLE, rowNamed(list, "The week view could show holidays").findViewById(R.id.qc_tv_time).getVisibility());
        assertEquals(View.GONE, rowNamed(list, "And the month view too").findViewById(R.id.qc_tv_time).getVisibility());
    }

    /** A text message the user sent as feedback at the time (yyyyMMddHHmmss). */
    private static void putFeedback(long id, String time, String text) {
        JsonObject advice = new JsonObject();
        advice.addProperty("id", id);
        advice.addProperty("adviceClassifyId", 1);
        advice.addProperty("adviceContentType", "text");
        advice.addProperty("content", text);
        advice.addProperty("chatBelongType", "user");
        advice.addProperty("createdTime", time);
        Backend.put("advice", String.valueOf(id), advice);
    }

    /** A colour of one's own for the focus full screen, then the operator's colour after it chosen; in Edit one's own deleted, then Done: the chosen one stays chosen. */
    @Test
    public void deletingAColourBeforeTheChosenOneInEditKeepsTheChoice() throws InterruptedException {
        String email = Session.newUser();
        Backend.setVip(email, 30);   // the full screen's backgrounds are a member's
        Session.logIn(email, "secret123");
        RecyclerView list = fullScreenColours();
        BaseQuickAdapter<?, ?> colours = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The "+" is the last item, so its position is the header count plus the data size minus
        // one.
        Views.clickRow(holder(list, colours.getHeaderLayoutCount() + colours.getData().size() - 1));   // "+"
        okInThePreview();
        list = fullScreenColours();   // one's own first, then the operator's
        colours = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The operator's colour is kept by reference to check its id later.
        SkinWrapBean operators = (SkinWrapBean) colours.getData().get(1);
        Views.clickRow(holder(list, colours.getHeaderLayoutCount() + 1));
        okInThePreview();

        RecyclerView chooser = fullScreenColours();
        BaseQuickAdapter<?, ?> tiles = (BaseQuickAdapter<?, ?>) chooser.getAdapter();
        assertTrue(((SkinWrapBean) tiles.getData().get(1)).selected);
        View edit = chooser.getRootView().findViewById(R.id.right_text);
        Views.click(edit);   // Edit
        pause();
        Views.click(holder(chooser, tiles.getHeaderLayoutCount()).findViewById(R.id.qc_tv_delete_flag));
        // The delete is done when the operator's colour moves to index 0.
        TestHost.waitFor("one's own colour deleted", () -> ((SkinWrapBean) tiles.getData().get(0)).skinBean.id.equals(operators.skinBean.id));
        Views.click(edit);   // Done

        assertTrue("the chosen colour is still chosen", ((SkinWrapBean) tiles.getData().get(0)).selected);
    }

    /** The colour list of the focus full screen's background chooser, on its colour tab, once listed. */
    private static RecyclerView fullScreenColours() throws InterruptedException {
        SkinSettingActivity skins = open(ARouter.getInstance().build("/user/skin_choose_old").withString("KEY_SKIN_KEY", "10043"),
                SkinSettingActivity.class);
        RecyclerView list = skins.findViewById(R.id.qc_rv_color);
        BaseQuickAdapter<?, ?> colours = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TestHost.waitFor("the colours", () -> !colours.getData().isEmpty());
        pause();
        Views.click(skins.findViewById(R.id.qc_tv_color));
        TestHost.waitFor("the colours shown", () -> holder(list, colours.getHeaderLayoutCount()) != null);
        pause();
        return list;
    }

    /** OK in the colour preview the chooser opened; it saves the colour and closes the chooser. */
    private static void okInThePreview() {
        NewSkinPreviewActivity preview = open(NewSkinPreviewActivity.class);
        Views.click(preview.findViewById(R.id.qc_tv_ok));
        TestHost.waitFor("the colour kept", preview::isFinishing);
    }
}
