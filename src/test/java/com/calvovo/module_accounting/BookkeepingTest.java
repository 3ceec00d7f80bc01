/*
 * Drives the bookkeeping module's screens end to end under Robolectric against a test backend,
 * with each test starting as a newly registered user. Tests seed data through direct backend
 * posts, then tap through activities, dialog fragments and popups with the Views helpers. They
 * check both the text a user would read and what the backend stored. The private helpers give the
 * shared path: addScreen, fromHome and homeWithItsDrawerOpen open screens as a user reaches them;
 * waitText and TestHost.waitFor poll until text or server state appears; monthBills reads the
 * current month's bills back. The token field, set before every test, authorizes each direct
 * backend call. Tests that need the server unreachable swap HttpUtils's static base URL with
 * takeTheBackendDown and put it back in a finally block, so the swap cannot outlast the test.
 */
package com.calvovo.module_accounting;

import static com.calvovo.testing.Views.clickInDialog;
import static com.calvovo.testing.Views.clickRow;
import static com.calvovo.testing.Views.clickText;
import static com.calvovo.testing.Views.open;
import static com.calvovo.testing.Views.start;
import static com.calvovo.testing.Views.started;
import static com.calvovo.testing.Views.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.IAIDecodeProvider;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.widget.config.base.IHomeWidget;
import com.calvovo.library.widght.LoadingDialog;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_accounting.db.BillDataCacheHelper;
import com.calvovo.module_accounting.main.BillProgramMainActivity;
import com.calvovo.testing.Backend;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;
import com.calvovo.testing.Views;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.picker.PickerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvanor.manager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.joda.time.DateTime;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.Map;

/**
 * Robolectric supplies the Android framework and its shadows in the JVM. JUnit builds a new
 * instance for each test method, so the token field below holds one test's user and is never
 * shared between tests.
 */
@RunWith(RobolectricTestRunner.class)
public class BookkeepingTest {
    /**
     * Session token of the user registered in logIn. backend, monthBills and the direct
     * Backend.post calls all pass it, so every server read or write here acts as the same user the
     * app is logged in as.
     */
    private String token;

    /**
     * Runs before each test, so every test starts with a new account: one account book and one
     * wallet, which the count checks rely on. For example, addACashWallet expects two wallets
     * after adding one. The network is marked online before anything else, so the login and home
     * loading below already see connectivity.
     */
    @Before
    public void logIn() {
        // the device is online (Robolectric's default network lacks the internet capability)
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A bare capabilities object has no capabilities at all; the internet one is added next.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are attached to the active network, which is what the app's
        // connectivity checks read; offlineASyncedBillCannotBeEdited later overwrites them with an
        // empty set.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // A fresh address per test keeps registrations from colliding across tests that share one
        // backend.
        String email = Backend.newEmail();
        // The registration reply carries the token used for direct backend calls; the same
        // password must be passed to Session.logIn below.
        token = Backend.register(email, "secret123").get("token").getAsString();
        // Signs the app itself in as the same user, so screens and direct backend calls see the
        // same data.
        Session.logIn(email, "secret123");
        // started() takes the pending start intent, so a test's own first started() call gets its
        // own screen and not one left by the login.
        started(); // drain home
    }

    @Test
    public void homeShowsTheMonthsBillsAndTotals() {
        // The bill is seeded through the backend before home opens, so home shows it on its first
        // load.
        addBill(12.5, "-", "Lunch");
        Activity home = open("/account/program_bill_main");
        waitText("the bill on home", home, "Lunch");
        // Amounts are shown with two decimals, so 12.5 reads as "12.50" in the month's payment
        // total.
        assertEquals("12.50", ((TextView) home.findViewById(R.id.bill_payment)).getText().toString());
        // Only "-" bills were added, so the income total stays at zero, formatted "0.00".
        assertEquals("0.00", ((TextView) home.findViewById(R.id.bill_income)).getText().toString());
    }

    @Test
    public void recordAnExpenseAfterTheEmptyAmountIsRefused() {
        // addScreen returns only once the categories and the current wallet have loaded, so a
        // refused save below can only come from the empty amount.
        Activity add = addScreen();
        Views.click(add.findViewById(R.id.tv_finish));
        // The save without an amount is refused with this toast, and nothing reaches the backend,
        // as the next line checks.
        assertEquals("请输入金额", toast());
        assertEquals(0, monthBills().size());

        // Keys 1 then 2 compose the amount 12, which becomes the 12.0 checked below.
        Views.click(add.findViewById(R.id.tv_num_1));
        Views.click(add.findViewById(R.id.tv_num_2));
        Views.type(add.findViewById(R.id.et_purpose), "Taxi");
        Views.click(add.findViewById(R.id.tv_finish));
        // The save is asynchronous, so the test polls the backend until the bill appears rather
        // than reading it at once.
        TestHost.waitFor("the bill on the stand-in", () -> monthBills().size() == 1);
        JsonObject bill = monthBills().get(0);
        assertEquals(12.0, bill.get("money").getAsDouble(), 0.001);
        // No income tab was chosen, so the bill is an expense and carries the "-" symbol.
        assertEquals("-", bill.get("symbol").getAsString());
        assertEquals("Taxi", bill.get("remark").getAsString());
        // No category was tapped, so the bill takes the selected default, the first expense
        // category, Food.
        assertEquals("Food", bill.get("accountTypeName").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the amount is drawn over the page as a user sees it
    public void recordAnIncome() {
        // Starts on the expense tab, as every add screen here does.
        Activity add = addScreen();
        // Switching to the income tab reloads the category grid, so the test waits for "Salary"
        // before tapping it.
        Views.click(add.findViewById(R.id.income));
        waitText("the income categories", add, "Salary");
        clickText(add.getWindow().getDecorView(), "Salary");
        // One key, so the amount is 8; the bill is checked on the backend and then as "+8.00" on
        // home.
        Views.click(add.findViewById(R.id.tv_num_8));
        Views.click(add.findViewById(R.id.tv_finish));
        TestHost.waitFor("the income on the stand-in", () -> monthBills().size() == 1);
        assertEquals("+", monthBills().get(0).get("symbol").getAsString());
        assertEquals("Salary", monthBills().get(0).get("accountTypeName").getAsString());
        Activity home = open("/account/program_bill_main");
        // Income rows on home carry a leading "+" with two decimals.
        waitText("the income on home", home, "+8.00");
        // The row's TextView is handed to Views.assertReadable; the NATIVE graphics mode above
        // makes the drawing real.
        Views.assertReadable(Views.find(home.getWindow().getDecorView(), "+8.00"));
    }

    /** The income categories, then back to the expense ones: Shopping takes the tap and the bill is a Shopping one. */
    @Test
    public void anExpenseCategoryAfterTheIncomeOnes() {
        // A bill that ends up in Shopping shows the expense grid took the tap after the switch
        // back, rather than the income grid staying behind it.
        Activity add = addScreen();
        Views.click(add.findViewById(R.id.income));
        waitText("the income categories", add, "Salary");
        // Back on the expense tab before the tap; the text lookup below searches the whole window.
        Views.click(add.findViewById(R.id.expend));
        clickText(add.getWindow().getDecorView(), "Shopping");
        // Key 7 gives an amount, so the save goes through and the category can be read back.
        Views.click(add.findViewById(R.id.tv_num_7));
        Views.click(add.findViewById(R.id.tv_finish));
        TestHost.waitFor("the bill on the stand-in", () -> monthBills().size() == 1);
        assertEquals("Shopping", monthBills().get(0).get("accountTypeName").getAsString());
    }

    /** A bill at a time chosen on the date key opens on its edit screen at that time. */
    @Test
    public void aBillAtATimeOfDayChosenOnTheDateKey() {
        // The date key opens a sheet whose time row opens a second picker over it; the two are
        // confirmed in reverse order.
        Activity add = addScreen();
        Views.click(add.findViewById(R.id.tv_date));
        // Views.dialogView is taken right after each click, so it returns the sheet that click
        // opened.
        View date = Views.dialogView();
        Views.click(date.findViewById(R.id.layout_picker_time));   // the time row of the date sheet
        // The time picker is a second dialog, stacked over the date sheet still held in date.
        View time = Views.dialogView();
        ((PickerView) time.findViewById(R.id.pv_hour)).scrollToValue("07");
        ((PickerView) time.findViewById(R.id.pv_minute)).scrollToValue("30");
        // Confirming the time first returns to the date sheet, whose title-bar right button then
        // confirms the whole date.
        Views.click(time.findViewById(R.id.tv_sure));
        Views.click(date.findViewById(R.id.tv_title_right));
        // Key 5 and a note make a bill that can be found on home by its row text.
        Views.click(add.findViewById(R.id.tv_num_5));
        Views.type(add.findViewById(R.id.et_purpose), "Milk");
        Views.click(add.findViewById(R.id.tv_finish));
        TestHost.waitFor("the bill on the stand-in", () -> monthBills().size() == 1);

        Activity home = open("/account/program_bill_main");
        // Home rows read as the wallet name, a colon and the note; the default wallet's name comes
        // first here.
        waitText("the bill on home", home, "现金:Milk");
        started(); // the add screen home opens by itself
        // Tapping the row starts the edit screen, taken from the next started intent below.
        clickText(home.getWindow().getDecorView(), "现金:Milk");
        Activity edit = start(started());
        // The edit screen shows the time picked on the add screen, 07:30, rather than the time of
        // saving.
        waitText("the bill's time on its edit screen", edit, "07:30");
    }

    /** With one-minute steps (as Customization stores them), the date key's time picker reopens on the time chosen before. */
    @Test
    public void theTimePickerReopensOnTheChosenTime() {
        // WidgetUserInfoPref is a process-wide singleton, so the old minute step is read and kept
        // to be put back in finally.
        WidgetUserInfoPref steps = WidgetUserInfoPref.getInstance(RuntimeEnvironment.getApplication());
        int was = steps.getDefautlMinValue();
        // A step of 1 is stored before the add screen opens, so the time picker is built with
        // one-minute steps.
        steps.putDefautlMinValue(1);
        try {
            Activity add = addScreen();
            Views.click(add.findViewById(R.id.tv_date));
            View date = Views.dialogView();
            Views.click(date.findViewById(R.id.layout_picker_time));
            View time = Views.dialogView();
            ((PickerView) time.findViewById(R.id.pv_hour)).scrollToValue("07");
            ((PickerView) time.findViewById(R.id.pv_minute)).scrollToValue("37");
            // Confirming stores the picked time on the date sheet, which stays open for the second
            // opening below.
            Views.click(time.findViewById(R.id.tv_sure));
            // The same time row is tapped again; the new picker must start on the stored 07:37.
            Views.click(date.findViewById(R.id.layout_picker_time));
            View again = Views.dialogView();
            // getSelect reads the value the picker is on, compared as the zero-padded strings the
            // picker shows.
            assertEquals("07", ((PickerView) again.findViewById(R.id.pv_hour)).getSelect());
            assertEquals("37", ((PickerView) again.findViewById(R.id.pv_minute)).getSelect());
        } finally {
            steps.putDefautlMinValue(was);   // the store outlives the test, as its singleton does
        }
    }

    @Test
    public void aBillSavedWhileTheBackendIsDownIsCachedThenUploaded() throws Exception {
        // The add screen is opened while the backend is up, so its categories and wallet have
        // loaded before the server goes away.
        Activity add = addScreen();
        // Only the save below happens with the backend unreachable; it falls back to the local
        // bill cache.
        String server = takeTheBackendDown();
        try {
            Views.click(add.findViewById(R.id.tv_num_3));
            Views.click(add.findViewById(R.id.tv_num_4));
            Views.click(add.findViewById(R.id.tv_finish));
            // BillDataCacheHelper keeps the bills that failed to reach the server, listed by
            // month; one entry means this save was cached.
            TestHost.waitFor("the offline copy", () -> BillDataCacheHelper.Companion.get()
                    .getAllFailedBillInfosByMonth(DateTime.now()).size() == 1);
        } finally {
            // Restored in finally so a timeout above cannot leave every later call pointed at the
            // closed port.
            HttpUtils.setBaseUrl(server);
        }
        // The test expects syncState 1 on a bill cached by a failed save that nothing has retried
        // yet.
        assertEquals(1, BillDataCacheHelper.Companion.get().getAllFailedBillInfosByMonth(DateTime.now()).get(0).syncState);
        // The backend has no bill yet, so the upload checked next can only come from the cache.
        assertEquals(0, monthBills().size());

        // Home opens with the backend back up and sends the cached bill itself.
        open("/account/program_bill_main"); // home uploads the month's unsynced bills
        TestHost.waitFor("the upload", () -> monthBills().size() == 1);
        // Keys 3 then 4 were typed, so the uploaded amount is 34.
        assertEquals(34.0, monthBills().get(0).get("money").getAsDouble(), 0.001);
        // Once uploaded, the bill leaves the cache's failed list for the month.
        TestHost.waitFor("the synced state", () -> BillDataCacheHelper.Companion.get()
                .getAllFailedBillInfosByMonth(DateTime.now()).isEmpty());
    }

    /** Home's upload fails while the backend is down; once it is back, the bill's retry icon sends it. */
    @Test
    public void theRetryIconSendsABillWhoseUploadFailed() throws Exception {
        // As in the test above, the add screen loads first; only the save and home's upload
        // attempt happen while the backend is down.
        Activity add = addScreen();
        String server = takeTheBackendDown();
        // Declared outside try so the retry part after finally can use the home screen opened
        // while the backend was down.
        Activity home;
        try {
            Views.click(add.findViewById(R.id.tv_num_6));
            Views.click(add.findViewById(R.id.tv_finish));
            TestHost.waitFor("the offline copy", () -> BillDataCacheHelper.Companion.get()
                    .getAllFailedBillInfosByMonth(DateTime.now()).size() == 1);
            home = open("/account/program_bill_main"); // home's upload of it fails
            // The test expects syncState 2 once home has tried the upload and failed, unlike the 1
            // right after the offline save.
            TestHost.waitFor("the upload tried", () -> BillDataCacheHelper.Companion.get()
                    .getAllFailedBillInfosByMonth(DateTime.now()).get(0).syncState == 2);
            // TestHost.settle lets the pending work from the failed attempt finish while the
            // server is still unreachable.
            TestHost.settle();
        } finally {
            HttpUtils.setBaseUrl(server);
        }
        // The icon's view may not exist before home's list has redrawn the row, so both its
        // presence and its being shown are polled.
        TestHost.waitFor("the retry icon", () -> home.findViewById(R.id.iv_status) != null
                && home.findViewById(R.id.iv_status).isShown());
        // The icon is tapped only after the backend is restored, so this tap is the one that
        // uploads.
        Views.click(home.findViewById(R.id.iv_status));
        TestHost.waitFor("the upload", () -> monthBills().size() == 1);
        // Key 6 was the only amount typed, so the uploaded bill holds 6.
        assertEquals(6.0, monthBills().get(0).get("money").getAsDouble(), 0.001);
    }

    /** A day whose income and expense even out reads + 0.00 in the month's surplus list. */
    @Test
    public void aDayThatEvensOutInTheSurplusList() {
        // An income and an expense of the same amount on the same day make that day's net zero.
        addBill(5, "+", "Refund");
        addBill(5, "-", "Snack");
        // This route differs from the home route used elsewhere; its ll_surplus entry opens the
        // surplus list as a new activity.
        Activity main = open("/account/bill_main");
        Views.click(main.findViewById(R.id.ll_surplus));
        // The zero day is written with a plus sign, a space and two decimals.
        waitText("the day's surplus", start(started()), "+ 0.00");
    }

    @Test
    public void addAnAccountBookFromATemplate() {
        // fromHome opens the book manager from home's side menu and returns it once started.
        Activity books = fromHome(R.id.tv_bill_manager);
        waitText("the books", books, "日常账本");
        // The bottom add button opens the template sheet as a dialog fragment, found next by its
        // tag.
        Views.click(books.findViewById(R.id.rl_bottom_add));
        // dialog() settles the looper before looking up the fragment, since the sheet is committed
        // asynchronously.
        View sheet = dialog(books, "BillAccountBookTemplateAddFragment");
        waitText("the templates", sheet, "Travel");
        clickText(sheet, "Travel");
        waitText("the new book in the list", books, "Travel");
        // The new user's default book plus the one from the template make two books on the server.
        assertEquals(2, backend("/base/bill/v3/account_book_list", Map.of()).getAsJsonObject()
                .getAsJsonArray("accountBookList").size());
    }

    @Test
    public void renameAnAccountBook() {
        Activity books = fromHome(R.id.tv_bill_manager);
        waitText("the books", books, "日常账本");
        // Tapping a book opens its edit sheet rather than switching to it.
        clickText(books.getWindow().getDecorView(), "日常账本");
        View sheet = dialog(books, "BillAccountBookEditFragment");
        // The title field is typed over with the new name, then saved through the sheet's
        // right_text button.
        Views.type(sheet.findViewById(R.id.cover_choose_title), "Home");
        Views.click(sheet.findViewById(R.id.right_text));
        waitText("the renamed book", books, "Home");
        // The renamed book is the current book, so the current-book call returns its new name.
        assertEquals("Home", backend("/base/bill/v2/get_account_book_current", Map.of()).getAsJsonObject().get("name").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the title bar's background is drawn as a user sees it
    public void aWalletsBillsByMonthThenItsEdit() {
        // The bill is seeded so the default wallet's detail has a row to show for the month.
        addBill(11, "-", "Parking");
        Activity wallets = fromHome(R.id.tv_bill_wallet);
        waitText("the wallets", wallets, "现金");
        clickText(wallets.getWindow().getDecorView(), "现金");
        // Tapping a wallet starts its detail screen, taken from the next started intent.
        Activity detail = start(started());
        waitText("the wallet's bill", detail, "11.00");
        // The edit entry is found by its visible text so the same TextView can be checked for
        // legibility and then tapped.
        TextView edit = Views.find(detail.getWindow().getDecorView(), "编辑");
        Views.assertReadable(edit);
        Views.click(edit);
        // The edit sheet is a plain Dialog, not a fragment, so it is taken as the latest dialog
        // Robolectric saw.
        Dialog sheet = ShadowDialog.getLatestDialog();
        Views.type(sheet.findViewById(R.id.qc_et_cash), "Pocket");
        clickText(sheet.getWindow().getDecorView(), "OK");
        // The wallet list is searched as one JSON string, so a match anywhere in it counts.
        TestHost.waitFor("the renamed wallet on the stand-in", () -> backend("/base/bill/v2/wallet_list", Map.of()).toString().contains("Pocket"));
    }

    @Test
    public void batchMoveToAnotherWalletOnHome() throws InterruptedException {
        // The second wallet is created through the backend and its id kept, to compare with the
        // bill's walletId after the move.
        long savings = backend("/base/bill/v2/wallet_add", Map.of("type", "others", "name", "Savings", "balance", 0))
                .getAsJsonObject().get("id").getAsLong();
        // The seeded bill is made without a walletId, so it starts in whichever wallet the server
        // assigns.
        addBill(3, "-", "Gum");
        Activity home = open("/account/program_bill_main");
        waitText("the bill", home, "Gum");
        batchEdit(home);
        // Select-all puts every visible bill into the batch, here the only one.
        Views.click(home.findViewById(R.id.qc_tv_check_all));
        Views.click(home.findViewById(R.id.qc_tv_wallet));
        // The wallet chooser is a dialog; the test waits until it is showing and lists the new
        // wallet.
        TestHost.waitFor("the wallets", () -> ShadowDialog.getLatestDialog() != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Savings"));
        Thread.sleep(600); // taps closer than 500 ms are taken as one (PreventFastClickUtil)
        clickInDialog("Savings");
        // The move is confirmed by the bill's walletId on the server matching the id of the added
        // wallet.
        TestHost.waitFor("the bill in the other wallet", () -> monthBills().get(0).get("walletId").getAsLong() == savings);
    }

    @Test
    public void addACategory() {
        // The manager shows the current book and its categories; both are waited for so the lists
        // have loaded before adding.
        Activity manager = fromHome(R.id.tv_bill_classify);
        waitText("the book and its categories", manager, "日常账本", "Food");
        Views.click(manager.findViewById(R.id.rl_bottom_add));
        View sheet = dialog(manager, "AddOrEditBillProgramClassifyFragment");
        // Save starts disabled and turns on only once an icon is picked.
        assertFalse(sheet.findViewById(R.id.right_text).isEnabled());
        RecyclerView icons = sheet.findViewById(R.id.view_bill_type);
        // The icon grid fills asynchronously, so the test waits until some child takes a click.
        TestHost.waitFor("the icons", () -> firstClickable(icons) != null);
        Views.click(firstClickable(icons));   // the user picks the first icon, which turns Save on
        Views.click(sheet.findViewById(R.id.right_text));
        // With an icon but no name, Save is enabled yet refuses with this toast.
        assertEquals("请输入分类名称!", toast());
        // After the name, the same Save adds the category, which then shows in the manager's list.
        Views.type(sheet.findViewById(R.id.bill_classify_add_et), "Books");
        Views.click(sheet.findViewById(R.id.right_text));
        waitText("the new category in the list", manager, "Books");
        clickText(manager.getWindow().getDecorView(), "Books");   // edited: its colour is one of the colours offered
        View edit = dialog(manager, "AddOrEditBillProgramClassifyFragment");
        // Reopening the added category must load its icons before its name is changed.
        TestHost.waitFor("its icons", () -> firstClickable(edit.findViewById(R.id.view_bill_type)) != null);
        Views.type(edit.findViewById(R.id.bill_classify_add_et), "Novels");
        Views.click(edit.findViewById(R.id.right_text));
        waitText("the renamed category", manager, "Novels");
    }

    /** The categories opened from the drawer while the backend is down: the failure is told, and a tab still takes a tap. */
    @Test
    public void categoriesOpenedWhileTheBackendIsDown() throws Exception {
        // The drawer is opened while the backend is up; only the manager screen is started after
        // it goes down.
        Activity home = homeWithItsDrawerOpen();
        Views.click(home.findViewById(R.id.tv_bill_classify));
        // The URL swap comes after the click and before the screen is built, so the manager's
        // first loads fail.
        String server = takeTheBackendDown();
        try {
            Activity manager = start(started());
            // The failure is shown as the common connect-error toast, read from resources so the
            // check follows the app's own text.
            TestHost.waitFor("the failure told", () -> Views.showedToast(manager.getString(R.string.comm_connect_err)));
            // The income tab is tapped with no data loaded; the test passes as long as this tap
            // does not throw.
            Views.click(manager.findViewById(R.id.income));
        } finally {
            HttpUtils.setBaseUrl(server);
        }
    }

    /** A category in the server's default colour, none of those offered, renamed: the save's spinner goes, and with a colour picked it saves. */
    @Test
    public void aCategoryOfAColourNotOfferedRenamed() {
        // The current book's id is needed to add a category straight to it through the backend.
        long book = backend("/base/bill/v2/get_account_book_current", Map.of()).getAsJsonObject().get("id").getAsLong();
        // Added through the backend rather than the sheet, the category keeps the colour the
        // server gives it, which is not one the sheet offers.
        backend("/base/bill/accountTypeAdd", Map.of("accountTypeId", 1, "name", "Pets", "iconType", "expend", "accountBookId", book));
        Activity manager = fromHome(R.id.tv_bill_classify);
        waitText("the category", manager, "Pets");
        clickText(manager.getWindow().getDecorView(), "Pets");
        View edit = dialog(manager, "AddOrEditBillProgramClassifyFragment");
        // The edit sheet must have its icons before the rename is typed.
        TestHost.waitFor("its icons", () -> firstClickable(edit.findViewById(R.id.view_bill_type)) != null);
        Views.type(edit.findViewById(R.id.bill_classify_add_et), "Pet food");
        Views.click(edit.findViewById(R.id.right_text));
        // The save with a colour the sheet does not offer is refused with this toast.
        assertEquals("数据错误", toast());
        // After the refusal the loading spinner must not be showing; the assertion message names
        // what a failure would mean.
        assertFalse("the spinner stays", Views.shown(LoadingDialog.class).isShowing());
        // Tapping the first colour of the colour list gives the category an offered colour, and
        // the next save goes through.
        Views.click(((RecyclerView) edit.findViewById(R.id.recycle_color)).getChildAt(0));
        Views.click(edit.findViewById(R.id.right_text));
        waitText("the renamed category", manager, "Pet food");
    }

    @Test
    public void statisticsByCategoryAndADaysBills() {
        // Two Food bills of 10 and 20 make the category total 30.00 on the statistics screen.
        addBill(10, "-", "Bus");
        addBill(20, "-", "Train");
        Activity stats = fromHome(R.id.tv_bill_statics);
        waitText("the category's total", stats, "Food", "30.00");
        // The by-bill tab lists the month's days, one row per day labelled with month and day.
        Views.click(stats.findViewById(R.id.qc_fl_bill));   // by bill: the month's days
        // Formatted as the rows label days, for example the 5th of March reads 03/05.
        String today = DateTime.now().toString("MM/dd");
        waitText("today's row", stats, today);
        // The pager keeps neighbouring pages as children too, so the same day label can occur on
        // more than one child.
        ViewGroup pages = stats.findViewById(R.id.mViewPager);
        // A one-element array lets the lambda below hand back the row, since a lambda cannot
        // assign a local variable.
        View[] row = new View[1];
        TestHost.waitFor("today's row on the page on screen", () -> {
            for (int i = 0; i < pages.getChildCount(); i++) {
                // A child whose left edge equals the pager's scroll offset is the page in view;
                // any other child is off to the side.
                if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {   // the page on screen
                    row[0] = Views.find(pages.getChildAt(i), today);
                }
            }
            return row[0] != null;
        });
        // clickRow taps the whole row; the day's bills open as a dialog fragment found by its tag.
        clickRow(row[0]);
        waitText("its bills", dialog(stats, "BillStatisticsDetailFragment"), "Bus", "Train");
    }

    /** The by-bill page opened while the backend is down: a switch of its chart still takes a tap. */
    @Test
    public void aChartSwitchOfTheBillStatisticsWithoutData() throws Exception {
        Activity stats = fromHome(R.id.tv_bill_statics);
        // settle lets the first page load finish while the backend is still up.
        TestHost.settle();
        String server = takeTheBackendDown();
        try {
            // The by-bill tab is opened with the server unreachable, so its chart has no data.
            Views.click(stats.findViewById(R.id.qc_fl_bill));
            TestHost.settle();
            ViewGroup pages = stats.findViewById(R.id.mViewPager);
            View page = null;
            // The same on-screen page search as in statisticsByCategoryAndADaysBills; if no child
            // matched, page stays null and the next line throws.
            for (int i = 0; i < pages.getChildCount(); i++) {
                if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {   // the page on screen
                    page = pages.getChildAt(i);
                }
            }
            View income = page.findViewById(R.id.qc_tv_income);
            // The income line starts selected, so one tap must turn it off.
            assertTrue(income.isSelected());
            Views.click(income);   // the income line off
            assertFalse(income.isSelected());
        } finally {
            HttpUtils.setBaseUrl(server);
        }
    }

    @Test
    public void searchFindsABillByItsNote() {
        // Two bills with different notes; only the one containing the search word may remain.
        addBill(7, "-", "Coffee beans");
        addBill(9, "-", "Tea");
        Activity search = fromHome(R.id.tv_bill_search);
        Views.type(search.findViewById(R.id.qc_et_search), "Coffee");
        waitText("the found bill", search, "Coffee beans");
        // text(search) holds only visible TextViews, so a hidden row with the other note would not
        // fail this check.
        assertTrue(!text(search).contains("Tea"));
    }

    @Test
    public void aDeletedBillIsRestoredFromTheRecycleBin() {
        // addBill returns the new bill's id, which the delete call needs.
        long id = addBill(5, "-", "Snack");
        // Deleted straight through the backend, so the bill is in the recycle bin before the bin
        // screen opens.
        Backend.data(Backend.post("/base/bill/delete_bookkeeping_bill", Map.of("id", id), token));
        assertEquals(0, monthBills().size());
        Activity bin = fromHome(R.id.tv_bill_recyclebin);
        waitText("the deleted bill", bin, "Snack");
        // Select-all then restore brings back every bill in the bin, here the one deleted.
        Views.click(bin.findViewById(R.id.tv_selectall));
        Views.click(bin.findViewById(R.id.tv_restore));
        // The restored bill counts in the month again.
        TestHost.waitFor("the restored bill", () -> monthBills().size() == 1);
    }

    @Test
    public void addACashWallet() {
        // The helper saves the wallet and waits for its row, so the server count can be read
        // straight away.
        newCashWallet("100");
        // One default wallet plus the new cash wallet make two.
        assertEquals(2, backend("/base/bill/v2/wallet_list", Map.of()).getAsJsonObject().getAsJsonArray("walletList").size());
    }

    /** The add-wallet screen opened by its route alone, with no wallet to add: it opens as an add screen whose save is off. */
    @Test
    public void theAddWalletScreenWithoutAWallet() {
        // Opened by route alone, with no extras, as a screen with no wallet to edit would be.
        Activity add = open("/account/program_bill_pocket_add");
        assertEquals("添加钱包", ((TextView) add.findViewById(R.id.title_text)).getText().toString());
        // With no wallet kind set up, the save button must stay disabled.
        assertFalse(add.findViewById(R.id.right_text).isEnabled());
    }

    /** Wallets: "Piggy bank" dropped by a finger on the bin; after "删除" the wallet is gone. */
    @Test
    public void aWalletDroppedOnTheBinIsDeleted() {
        // A cash wallet of 100 is added first so there is a named row to drag.
        Activity wallets = newCashWallet("100");
        Views.dropOnTheBin(wallets.getWindow().getDecorView(), "Piggy bank");
        // The drop opens a confirm dialog, whose delete button is tapped by its text.
        clickInDialog("删除");
        // The wallet list is polled until the wallet name no longer occurs in it.
        TestHost.waitFor("the wallet gone", () -> !backend("/base/bill/v2/wallet_list", Map.of()).toString().contains("Piggy bank"));
    }

    /** A credit card with a limit of 3000 and 412 owed: its row shows 412.00 to repay and 2588.00 left, counted as a debt. */
    @Test
    public void aCreditCardsDebt() {
        // A card from Example Bank with number 12345678 shows as "Example Bank(5678)", the last
        // four digits in brackets.
        Activity wallets = newCreditCard("3000", "412");
        View row = Views.find(wallets.getWindow().getDecorView(), "Example Bank(5678)");
        // Climbs from the name's TextView to the first ancestor holding qc_tv_right, which is the
        // wallet's row.
        while (row.findViewById(R.id.qc_tv_right) == null) {
            row = (View) row.getParent();
        }
        // The row's two figures are read together: the amount owed, 412.00, and what is left of
        // the limit, 3000 - 412 = 2588.00.
        assertEquals("412.00 2588.00", ((TextView) row.findViewById(R.id.wallet_account)).getText() + " " + ((TextView) row.findViewById(R.id.qc_tv_right)).getText());
        // No bills exist, so assets are 0.00, and the card's 412 counts only under debt.
        assertEquals("0.00 412.00", ((TextView) wallets.findViewById(R.id.qc_tv_asset)).getText() + " " + ((TextView) wallets.findViewById(R.id.qc_tv_debt)).getText());
    }

    /** A credit card (limit 5000, 760 owed), a bill from its detail's "+", then Edit there: the limit is still 5000.00. */
    @Test
    public void aCreditCardsLimitInItsEditAfterABill() throws InterruptedException {
        Activity wallets = newCreditCard("5000", "760");
        // Tapping the card's row starts its detail screen.
        clickText(wallets.getWindow().getDecorView(), "Example Bank(5678)");
        Activity detail = start(started());
        waitText("the card's debt", detail, "760.00");
        Thread.sleep(600); // taps closer than 500 ms are taken as one (PreventFastClickUtil)
        // The add control takes its clicks from a gesture, so tap sends a touch rather than a
        // performClick.
        tap(detail.findViewById(R.id.qc_dv_add));
        Activity bill = start(started());
        waitText("the categories and the account book", bill, "Food", "日常账本");   // no book yet: the add is refused ("数据加载中")
        // Keys 4 then 0 make a bill of 40.
        Views.click(bill.findViewById(R.id.tv_num_4));
        Views.click(bill.findViewById(R.id.tv_num_0));
        Views.click(bill.findViewById(R.id.tv_finish));
        // The bill adds to what the card owes: 760 + 40 = 800.00 on the still-open detail screen.
        waitText("the debt after the bill", detail, "800.00");
        Views.click(Views.find(detail.getWindow().getDecorView(), "编辑"));
        Dialog edit = ShadowDialog.getLatestDialog();
        // The edit sheet must still show the limit set at creation, unchanged by the bill.
        assertEquals("5000.00", ((TextView) edit.findViewById(R.id.qc_tv_card_credit_balance)).getText().toString());
    }

    /** Wallets → add a savings card, cancelled, then add a Baitiao: its sheet shows its own name field, not the card's "Count in the total balance" (a Baitiao sends none) nor the cash name field. */
    @Test
    public void aBaitiaoAfterADebitCardShowsOnlyItsOwnRows() throws InterruptedException {
        // A savings card sheet is opened and cancelled, so the Baitiao sheet opens after another
        // kind's rows were set up.
        Activity wallets = newWallet(R.string.common_savings_deposit_card);
        // Cancel closes the card sheet without saving.
        Views.click(ShadowDialog.getLatestDialog().findViewById(R.id.qc_tv_cancel));
        Thread.sleep(600); // taps closer than 500 ms are taken as one (PreventFastClickUtil)
        Views.click(wallets.findViewById(R.id.qc_ll_add));
        // The kind is chosen by its resource string, so the check follows the app's own label.
        clickInDialog(wallets.getString(R.string.common_jingdong_baitiao));
        View sheet = Views.dialogView();
        // The Baitiao sheet must show its own name field.
        assertTrue(sheet.findViewById(R.id.qc_et_third_part_name).isShown());
        // Views.find returns null when no view shows the text, so null means the count switch's
        // label is not shown.
        assertNull("the count switch shows", Views.find(sheet, "Count in the total balance"));
        assertFalse("the cash name field shows", sheet.findViewById(R.id.qc_et_cash).isShown());
    }

    /** Wallets → add a liability account, then add another: the second one's sheet starts empty. */
    @Test
    public void aSecondLiabilityAccountStartsEmpty() throws InterruptedException {
        // newWallet leaves the liability sheet open as the latest dialog.
        Activity wallets = newWallet(R.string.common_liability_account);
        Dialog edit = ShadowDialog.getLatestDialog();
        Views.type(edit.findViewById(R.id.qc_et_borrow), "Loan from Bob");
        Views.type(edit.findViewById(R.id.qc_tv_borrow_balance), "300");
        clickText(edit.getWindow().getDecorView(), "OK");
        // The first account is saved before the second add.
        waitText("the new wallet", wallets, "Loan from Bob");
        Thread.sleep(600); // taps closer than 500 ms are taken as one (PreventFastClickUtil)
        Views.click(wallets.findViewById(R.id.qc_ll_add));
        // The same kind is chosen again, so the same sheet layout is shown a second time.
        clickInDialog(wallets.getString(R.string.common_liability_account));
        // The fields are read through the Dialog captured before the first save; both must be
        // empty for the second account.
        assertEquals("", ((TextView) edit.findViewById(R.id.qc_et_borrow)).getText().toString());
        assertEquals("", ((TextView) edit.findViewById(R.id.qc_tv_borrow_balance)).getText().toString());
    }

    /** A card wallet's bank row → the bank chooser: a name no bank has shows that nothing matches, and no second search. */
    @Test
    public void theBankChooserSaysNoBankMatches() {
        // The card sheet stays open; its bank row starts the chooser as an activity.
        newWallet(R.string.common_savings_deposit_card);
        Views.click(ShadowDialog.getLatestDialog().findViewById(R.id.qc_ll_bank));
        Activity chooser = start(started());
        waitText("the banks", chooser, "Example Bank");
        // A name that matches no bank in the chooser's list.
        Views.type(chooser.findViewById(R.id.qc_et_bank_name), "Sparkasse");
        RecyclerView list = chooser.findViewById(R.id.bank_type_recycle);
        // text() joins each visible TextView's text with a newline, so this equality means the
        // list shows only the no-bank message.
        assertEquals(chooser.getString(R.string.common_card_bank_none) + "\n", text(list));   // no field, no Cancel
        // No clear button either, so the list holds no search field.
        assertNull(list.findViewById(R.id.qc_img_clear));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the title bar's background is drawn as a user sees it
    public void recordABorrowing() {
        // The helper opens the borrowed list with the add sheet over it.
        Activity borrowed = borrowedListWithItsAddSheet();
        View sheet = dialog(borrowed, "addOrEditBorrowLoanFragment");
        // The sheet fills in the current wallet once it loads; typing starts only after that.
        waitText("the current wallet", sheet, "现金");
        Views.type(sheet.findViewById(R.id.qc_et_business_name), "Alice");
        Views.click(sheet.findViewById(R.id.qc_tv_balance));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the keyboard comes up
        // Keys 2, 0 and 0 make an amount of 200.
        for (int key : new int[] {R.id.tv_num_2, R.id.tv_num_0, R.id.tv_num_0}) {
            Views.click(sheet.findViewById(key));
        }
        fingerOn(sheet.findViewById(R.id.qc_ll_date));   // beside the keypad: it closes, and the amount stays
        // The amount field shows 200 with two decimals.
        assertEquals("200.00", ((TextView) sheet.findViewById(R.id.qc_tv_balance)).getText().toString());
        assertFalse(sheet.findViewById(R.id.qc_tv_ok).isEnabled());   // no borrow date yet
        // The borrow date starts empty, showing only its hint.
        assertEquals(borrowed.getString(R.string.bill_borrow_date_hint), ((TextView) sheet.findViewById(R.id.qc_tv_borrow_date)).getHint());
        // The date row is found by its label and touched through the window, so whatever lies over
        // it takes the touch.
        fingerOn(Views.find(sheet, borrowed.getString(R.string.bill_borrow_date)));   // the row, by its label
        // Confirming the date picker as it opens keeps its starting value, today's date.
        clickInDialog(borrowed.getString(R.string.comm_sure));
        // The picked date is shown as year/month/day with slashes.
        assertEquals(DateTime.now().toString("yyyy/MM/dd"), ((TextView) sheet.findViewById(R.id.qc_tv_borrow_date)).getText().toString());
        // With name, amount and date set, OK turns on.
        assertTrue(sheet.findViewById(R.id.qc_tv_ok).isEnabled());
        clickText(sheet, "OK");
        // The saved borrowing shows in the list with its amount.
        waitText("the borrowing", borrowed, "Alice", "200.00");
        TextView filter = borrowed.findViewById(R.id.title_text);   // the title is the list's filter
        Views.assertReadable(filter);
        // Tapping the title opens the filter as a popup window, not a dialog, so it is read from
        // the latest popup.
        Views.click(filter);
        clickRow(Views.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "已还清"));
        // The new borrowing is not settled, so filtering to settled ones removes it from the list.
        TestHost.waitFor("the settled ones: none", () -> !text(borrowed).contains("Alice"));
        // The title then shows the chosen filter.
        assertEquals("已还清", filter.getText().toString());
        Views.assertReadable(filter);
    }

    /** The borrow sheet's amount keyboard: its Close keeps the amount, and a subtraction can go on from a result below zero. */
    @Test
    public void theAmountKeyboardsCloseAndASubtractionBelowZero() {
        // The sheet is taken as its dialog fragment's window, so keys are found inside it.
        View sheet = dialog(borrowedListWithItsAddSheet(), "addOrEditBorrowLoanFragment");
        TextView balance = sheet.findViewById(R.id.qc_tv_balance);
        Views.click(balance);
        // The keyboard slides in over 200 ms of looper time; keys are tapped once it is up.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // 200 then Close: Close must keep the keyed amount.
        for (int key : new int[] {R.id.tv_num_2, R.id.tv_num_0, R.id.tv_num_0, R.id.qc_img_close}) {
            Views.click(sheet.findViewById(key));
        }
        // Close formats the amount with two decimals.
        assertEquals("200.00", balance.getText().toString());
        Views.click(balance);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Views.click(sheet.findViewById(R.id.qc_img_close));   // straight after opening
        // Close with no key pressed leaves the amount as it was.
        assertEquals("200.00", balance.getText().toString());
        Views.click(balance);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // The first minus continues from the 200 already shown rather than starting a new number.
        for (int key : new int[] {R.id.tv_subtraction, R.id.tv_num_3, R.id.tv_num_0, R.id.tv_num_0, R.id.tv_subtraction, R.id.tv_num_5, R.id.qc_img_close}) {
            Views.click(sheet.findViewById(key));
        }
        assertEquals("105.00", balance.getText().toString());   // 200 - 300 - 5, shown without its sign
    }

    @Test
    public void theBorrowSheetWantsAnAmountBeforeOk() {
        // Only a name is entered; no amount or date.
        View sheet = dialog(borrowedListWithItsAddSheet(), "addOrEditBorrowLoanFragment");
        Views.type(sheet.findViewById(R.id.qc_et_business_name), "Alice");
        // OK stays disabled until all required fields are filled.
        assertFalse(sheet.findViewById(R.id.qc_tv_ok).isEnabled());
    }

    /** wallets → the borrowed list → its add button: the list, with the add sheet over it */
    private Activity borrowedListWithItsAddSheet() {
        // The wallets screen is ready once "余额" shows, which the add sheet needs.
        Activity wallets = fromHome(R.id.tv_bill_wallet);
        waitText("the wallets", wallets, "余额");
        // The borrowed entry on the wallets screen starts the borrowed list activity.
        Views.click(wallets.findViewById(R.id.qc_rl_borrow));
        Activity borrowed = start(started());
        // The add control takes a gesture, hence tap rather than a click.
        tap(borrowed.findViewById(R.id.qc_dv_add));
        return borrowed;
    }

    @Test
    public void aNewRecurringBillStoresTheKeyedAmount() throws InterruptedException {
        // The recurring bills screen is opened from the side menu.
        Activity circle = fromHome(R.id.qc_tv_bill_circle);
        // Returns the add sheet with its category dialog already open.
        View sheet = recurringBillsCategories(circle);
        View classify = dialog(circle, "BillClassifyDialogFragment");
        Thread.sleep(600); // taps closer than 500 ms are taken as one (PreventFastClickUtil)
        // Food is picked in the category dialog; clickRow taps its whole row.
        clickRow(Views.find(classify, "Food"));
        Views.click(sheet.findViewById(R.id.qc_tv_value));
        // Keys 1, 5 and 0 make the amount 150.
        for (int key : new int[] {R.id.tv_num_1, R.id.tv_num_5, R.id.tv_num_0}) {
            Views.click(sheet.findViewById(key));
        }
        // A tap on qc_fl_input is made after the keys and before the end time is set.
        Views.click(sheet.findViewById(R.id.qc_fl_input));
        Views.click(sheet.findViewById(R.id.qc_tv_end_time));
        // The end time picker is confirmed as it opens.
        clickInDialog(circle.getString(R.string.comm_sure));
        Views.click(sheet.findViewById(R.id.qc_tv_repeat_type));
        // The repeat type is picked by its text in the dialog.
        clickInDialog("每月");
        Views.click(sheet.findViewById(R.id.qc_tv_confirm));
        // The recurring list is polled until the one new bill is there.
        TestHost.waitFor("the recurring bill on the stand-in", () -> backend("/base/bill/cycleBillList", Map.of())
                .getAsJsonObject().getAsJsonArray("rows").size() == 1);
        // The stored amount is the keyed 150.
        assertEquals(150, backend("/base/bill/cycleBillList", Map.of()).getAsJsonObject().getAsJsonArray("rows")
                .get(0).getAsJsonObject().get("money").getAsDouble(), 0.001);
    }

    @Test
    public void theRecurringBillsCategoryListAddsACategory() {
        Activity circle = fromHome(R.id.qc_tv_bill_circle);
        // Opens the add sheet and its category dialog; the returned sheet is not needed here.
        recurringBillsCategories(circle);
        // The category dialog's add entry is tapped by its resource text, opening the category
        // editor.
        clickText(dialog(circle, "BillClassifyDialogFragment"), circle.getString(R.string.bill_classify_add));
        View edit = dialog(circle, "AddOrEditBillProgramClassifyFragment");
        TestHost.waitFor("the icons", () -> firstClickable(edit.findViewById(R.id.view_bill_type)) != null);
        // An icon must be picked before Save works, as in addACategory.
        Views.click(firstClickable(edit.findViewById(R.id.view_bill_type)));
        Views.type(edit.findViewById(R.id.bill_classify_add_et), "Books");
        Views.click(edit.findViewById(R.id.right_text));
        // The expense categories are read as a string until the new name occurs.
        TestHost.waitFor("the category on the stand-in", () -> backend("/base/bill/getAccountTypeList", Map.of("iconType", "expend"))
                .toString().contains("Books"));
    }

    /** The recurring bills' add sheet, then its category list (shown when it holds the categories); returns the sheet. */
    private View recurringBillsCategories(Activity circle) {
        // The add button opens the add sheet as a dialog fragment.
        Views.click(circle.findViewById(R.id.qc_ll_add));
        View sheet = dialog(circle, "AddOrEditBillCircleFragment");
        waitText("the current wallet", sheet, "现金");
        // The book field is filled asynchronously, so the test waits until it holds any text.
        TestHost.waitFor("the current account book", () -> ((TextView) sheet.findViewById(R.id.qc_tv_account_book)).length() > 0);
        Views.click(sheet.findViewById(R.id.qc_tv_bill_classify));
        // The category dialog is ready once Food shows.
        waitText("the categories", dialog(circle, "BillClassifyDialogFragment"), "Food");
        return sheet;
    }

    @Test
    public void recurringBillsAreCappedAtTenAndEdited() {
        // The current book, Food and the first wallet's ids are what addCycleBill needs.
        JsonObject book = backend("/base/bill/v2/get_account_book_current", Map.of()).getAsJsonObject();
        long food = foodId();
        long cash = backend("/base/bill/v2/wallet_list", Map.of()).getAsJsonObject().getAsJsonArray("walletList")
                .get(0).getAsJsonObject().get("id").getAsLong();
        // The start day in the year-month-day form the recurring endpoint takes, with a time
        // appended.
        String today = DateTime.now().toString("yyyyMMdd");
        // Ten recurring bills of 101 to 110, one per loop, reach the cap the screen enforces.
        for (int i = 1; i <= 10; i++) {
            // Map.of takes at most ten pairs; this body uses nine.
            backend("/base/bill/addCycleBill", Map.of("accountBookId", book.get("id").getAsLong(), "accountTypeId", food,
                    "walletId", cash, "symbol", "-", "money", 100 + i, "remark", "Rent " + i, "repeatType", "3",
                    "startDatetime", today + "090000", "endDatetime", (DateTime.now().getYear() + 1) + "0101090000"));
        }
        Activity circle = fromHome(R.id.qc_tv_bill_circle);
        // The first bill shows as -101.00.
        waitText("the recurring bills", circle, "-101.00");
        // With ten bills the add button is hidden.
        assertEquals(View.GONE, circle.findViewById(R.id.qc_ll_add).getVisibility());
        // Tapping a bill opens its edit sheet.
        clickText(circle.getWindow().getDecorView(), "-101.00");
        View sheet = dialog(circle, "AddOrEditBillCircleFragment");
        Views.type(sheet.findViewById(R.id.qc_et_remark), "Rent A");
        Views.click(sheet.findViewById(R.id.qc_tv_confirm));
        // The edited remark must be stored on the server.
        TestHost.waitFor("the edited bill on the stand-in", () -> backend("/base/bill/cycleBillList", Map.of())
                .getAsJsonObject().toString().contains("Rent A"));
    }

    @Test
    public void theCalendarShowsTodaysBills() {
        // An expense today makes the calendar show it as the day's expense.
        addBill(15, "-", "Cinema");
        Activity calendar = fromHome(R.id.tv_bill_calendar);
        // The label uses a full-width colon before the amount.
        waitText("today's bills", calendar, "支出：15.00");
    }

    @Test
    public void turningTheBillReminderOff() {
        // The config is read whole and sent back with the switch on, so the other settings keep
        // their values.
        JsonObject config = backend("/base/bill/get_config_info", Map.of()).getAsJsonObject();
        config.addProperty("remindSwitch", true);
        Backend.data(Backend.post("/base/bill/update_config", config, token));
        Activity remind = fromHome(R.id.tv_bill_remind);
        // The reminder screen is loaded once its time shows.
        waitText("the reminder's time", remind, "20:00");
        // One tap on the switch turns the reminder off.
        Views.click(remind.findViewById(R.id.mSwitchButton));
        // The switch's state must reach the server config.
        TestHost.waitFor("the reminder off on the stand-in", () ->
                !backend("/base/bill/get_config_info", Map.of()).getAsJsonObject().get("remindSwitch").getAsBoolean());
    }

    @Test
    public void aNewUsersBillReminderIsTurnedOnByItsFirstTap() {
        Activity remind = fromHome(R.id.tv_bill_remind);
        // Both the applet's flag and the bill config must have loaded before the switch is read.
        TestHost.settle();   // the applet's flag and the bill config both answered
        // The switch is found next to its label text.
        SwitchButton reminder = Views.switchBeside(remind.getWindow().getDecorView(), "记账提醒");
        // For a new user the switch starts unchecked.
        assertFalse("a new user's reminder shows on", reminder.isChecked());
        Views.click(reminder);
        // Both the config's switch and the applet's reminder flag must turn on.
        TestHost.waitFor("the reminder on on the stand-in", () ->
                backend("/base/bill/get_config_info", Map.of()).getAsJsonObject().get("remindSwitch").getAsBoolean()
                && backend("/base/manage/v1/appRemind/queryAppletRemind", Map.of("appletId", "10")).getAsJsonObject().get("reminded").getAsBoolean());
    }

    @Test
    public void theAssistantAddsABill() {
        // The provider is found by its route through ARouter, as the assistant gets it.
        IAIDecodeProvider provider = (IAIDecodeProvider) ARouter.getInstance().build("/account/decode_provider").navigation();
        // The bean holds an action, the user's text and the parsed fields.
        BaseDecodeResult.DecodeAppletBean bean = new BaseDecodeResult.DecodeAppletBean();
        bean.setAction("add");
        bean.setOriginText("spent 18 on lunch today");
        // Map.of is immutable, so a HashMap copy is handed to the bean.
        bean.setFieldsMap(new java.util.HashMap<>(Map.of("date", DateTime.now().toString("yyyyMMdd"), "price", "18",
                "bookType", "1", "remark", "lunch")));
        // The provider adds the bill from the fields without a screen.
        provider.decodeByApplet(bean);
        TestHost.waitFor("the assistant's bill", () -> monthBills().size() == 1);
        // The price field of 18 becomes the bill's amount.
        assertEquals(18.0, monthBills().get(0).get("money").getAsDouble(), 0.001);
    }

    @Test
    public void setTheBooksBudget() {
        // The budget screen is loaded once the book's name shows.
        Activity budget = fromHome(R.id.tv_bill_budget);
        waitText("the book", budget, "日常账本");
        Views.click(budget.findViewById(R.id.add_account_book_budget_ll));   // a new book has none: its period first
        // The period picker is the first PickerView in the newest dialog.
        Views.first(Views.lastDialogView(), PickerView.class).scrollToValue("月预算");
        // Confirming saves the period.
        clickInDialog(budget.getString(R.string.comm_sure));
        // the period is saved on its own (with no amount): the amount's save, sent while it is still on its way, could land first
        TestHost.waitFor("the period on the stand-in", () -> backend("/base/bill/v2/get_account_book_current", Map.of())
                .getAsJsonObject().get("budgetType").getAsString().equals("month"));
        // The amount row opens the keyboard.
        Views.click(budget.findViewById(R.id.add_account_book_budget_num_ll));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the keyboard slides in
        View keyboard = budget.findViewById(R.id.enter_number_keyboard);
        // 6, 2, point, 5 make 62.5.
        Views.click(keyboard.findViewById(R.id.tv_num_6));
        Views.click(keyboard.findViewById(R.id.tv_num_2));
        Views.click(keyboard.findViewById(R.id.tv_decimal));   // the keypad keeps a decimal point
        Views.click(keyboard.findViewById(R.id.tv_num_5));
        // Finish sends the amount.
        Views.click(keyboard.findViewById(R.id.tv_finish));
        // The book's budget on the server must be 62.5.
        TestHost.waitFor("the budget on the stand-in", () -> backend("/base/bill/v2/get_account_book_current", Map.of())
                .getAsJsonObject().get("budget").getAsDouble() == 62.5);
    }

    @Test
    public void theQuickEntrySwitchInSettings() {
        // The settings screen is started by route with the application context.
        ARouter.getInstance().build("/account/program_bill_setting").navigation(RuntimeEnvironment.getApplication());
        Activity settings = start(started());
        // Lets the screen's startup work run before the tap.
        ShadowLooper.idleMainLooper();
        // The quick entry switch is tapped once.
        Views.click(settings.findViewById(R.id.sw_short));
        // The state for applet "10" must turn on.
        TestHost.waitFor("the switch on the stand-in", () -> backend("/base/manage/v1/fastApplet/getFastAppletState",
                Map.of("appletId", "10")).getAsJsonObject().get("state").getAsBoolean());
    }

    @Test
    public void batchDeleteOnHome() {
        // Two bills so select-all has more than one to delete.
        addBill(3, "-", "Gum");
        addBill(4, "-", "Paper");
        Activity home = open("/account/program_bill_main");
        waitText("the bills", home, "Gum", "Paper");
        batchEdit(home);
        Views.click(home.findViewById(R.id.qc_tv_check_all));
        // The batch bar shows while bills are selected.
        assertEquals(View.VISIBLE, home.findViewById(R.id.qc_ll_batch_edit).getVisibility());
        // Delete asks for confirmation, tapped by its text.
        Views.click(home.findViewById(R.id.qc_tv_delete));
        clickInDialog("删除");
        // The bills leave the month's list.
        TestHost.waitFor("the bills gone", () -> monthBills().isEmpty());
        // Deleted bills go to the recycle bin, read as one string.
        String bin = backend("/base/bill/trashList", Map.of()).toString();
        assertTrue(bin.contains("Gum") && bin.contains("Paper"));
    }

    @Test
    public void editThenDeleteABill() {
        // A bill is seeded so home has a row to open.
        addBill(8, "-", "Bread");
        Activity home = open("/account/program_bill_main");
        waitText("the bill", home, "Bread");
        started(); // the add screen home opens by itself
        // The row is tapped by its wallet-and-note text.
        clickText(home.getWindow().getDecorView(), "现金:Bread");
        Activity edit = start(started());
        // The edit screen is loaded once the category shows.
        waitText("the bill's category", edit, "Food");
        // The note is changed and saved.
        Views.type(edit.findViewById(R.id.et_purpose), "Rye bread");
        Views.click(edit.findViewById(R.id.tv_finish));
        // The server's remark changes.
        TestHost.waitFor("the edit on the stand-in", () -> "Rye bread".equals(monthBills().get(0).get("remark").getAsString()));

        // Home refreshes to show the new note.
        waitText("the edited bill on home", home, "现金:Rye bread");
        clickText(home.getWindow().getDecorView(), "现金:Rye bread");
        Activity again = start(started());
        // The edit screen's right button deletes the bill after the confirm.
        Views.click(again.findViewById(R.id.right_button));
        clickInDialog("删除");
        // The bill leaves the month's list.
        TestHost.waitFor("the bill gone", () -> monthBills().isEmpty());
    }

    @Test
    public void switchTheAccountBookOnHome() {
        // A second book is added through the backend.
        backend("/base/bill/v2/account_book_add", Map.of("name", "Trip", "budgetType", "notSet"));
        Activity home = open("/account/program_bill_main");
        waitText("the current book", home, "日常账本");
        // The book name on home opens the book chooser as a dialog fragment.
        Views.click(home.findViewById(R.id.account_book));
        View picker = dialog(home, "BillAccountBookDialogFragment");
        waitText("the books", picker, "Trip");
        // Tapping a book makes it current.
        clickText(picker, "Trip");
        waitText("the chosen book", home, "Trip");
        // The server's current book changes.
        TestHost.waitFor("the current book on the stand-in", () -> "Trip".equals(
                backend("/base/bill/v2/get_account_book_current", Map.of()).getAsJsonObject().get("name").getAsString()));
    }

    @Test
    public void noMoreThanFiftyBooks() {
        // Books 2 to 50 are 49 added books; with the default that makes 50.
        for (int i = 2; i <= 50; i++) {
            backend("/base/bill/v2/account_book_add", Map.of("name", "Book " + i, "budgetType", "notSet"));
        }
        Activity books = fromHome(R.id.tv_bill_manager);
        waitText("the books", books, "日常账本");
        // The add button refuses at the limit.
        Views.click(books.findViewById(R.id.rl_bottom_add));
        // The toast is the limit message.
        assertEquals(books.getString(R.string.tips_limit_account_book_count), toast());
        // No template sheet is opened.
        assertTrue(((FragmentActivity) books).getSupportFragmentManager().findFragmentByTag("BillAccountBookTemplateAddFragment") == null);
    }

    @Test
    public void theGuideLeadsToTheBills() {
        // The guide is started by route.
        ARouter.getInstance().build("/account/program_bill_guide").navigation(RuntimeEnvironment.getApplication());
        Activity guide = start(started());
        // Its button starts the main screen.
        Views.click(guide.findViewById(R.id.go_to_bill));
        // The next started intent names the main activity.
        assertEquals(BillProgramMainActivity.class.getName(), started().getComponent().getClassName());
        // The guide finishes itself.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void quickAddFromTheHomeCard() {
        // The card as home builds it.
        View card = homeCard();
        // Food is tapped first.
        clickText(card, "Food");
        // 2 then 6 make 26.
        Views.click(card.findViewById(R.id.tv_num_2));
        Views.click(card.findViewById(R.id.tv_num_6));
        Views.click(card.findViewById(R.id.tv_finish));
        TestHost.waitFor("the card's bill on the stand-in", () -> monthBills().size() == 1);
        // The bill holds 26.
        assertEquals(26.0, monthBills().get(0).get("money").getAsDouble(), 0.001);
    }

    /** The home card's keypad: 5 - 8 = gives -3.00, and a subtraction goes on from it: - 2 = gives -5.00, a bill of 5.00. */
    @Test
    public void aSubtractionBelowZeroOnTheHomeCard() {
        View card = homeCard();
        // A category first, as on the add screen.
        clickText(card, "Food");
        for (int key : new int[] {R.id.tv_num_5, R.id.tv_subtraction, R.id.tv_num_8, R.id.tv_finish, R.id.tv_subtraction, R.id.tv_num_2}) {
            Views.click(card.findViewById(key));
        }
        // After "=", the result shows with two decimals and the next operator and digit are
        // appended.
        assertEquals("-3.00-2", ((TextView) card.findViewById(R.id.et_input)).getText().toString());
        Views.click(card.findViewById(R.id.tv_finish));   // "="
        // The second finish acts as "=" while an operator is pending.
        assertEquals("-5.00", ((TextView) card.findViewById(R.id.et_input)).getText().toString());
        // The third finish saves.
        Views.click(card.findViewById(R.id.tv_finish));
        TestHost.waitFor("the card's bill on the stand-in", () -> monthBills().size() == 1);
        // The bill stores the result's size, 5.
        assertEquals(5.0, monthBills().get(0).get("money").getAsDouble(), 0.001);
    }

    /** The bill card as home's card list (HomeWidgetLinearLayout) builds it from its configured path, once its category lists have loaded. */
    private View homeCard() {
        // A main activity is built and set up to host the card.
        Activity host = Robolectric.buildActivity(BillProgramMainActivity.class).setup().get();
        // The card comes from its route through ARouter.
        IHomeWidget card = (IHomeWidget) ARouter.getInstance().build("/account/bill_widget").navigation(host);
        // The card's holder needs the activity as its context before its views are built.
        card.getViewHolder().setContext(host);
        card.getViewHolder().invokeInitContentView();
        // The card sits in a scroll view, as it does on home.
        ScrollView cards = new ScrollView(host);   // home's card list scrolls
        cards.addView(card.getView());
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(cards);
        // The card's categories load asynchronously.
        waitText("the categories", card.getView(), "Food");
        // the card loads its categories again once it has the account book: pick after the last reply
        long[] quietSince = {System.currentTimeMillis()};
        TestHost.waitFor("the card's category lists", () -> {
            // While any call is running, the quiet time starts over.
            if (HttpUtils.createProjectClient("").dispatcher().runningCallsCount() > 0) {
                quietSince[0] = System.currentTimeMillis();
            }
            // The card is ready once 500 ms pass with no call running.
            return System.currentTimeMillis() - quietSince[0] > 500;
        });
        return card.getView();
    }

    @Test
    public void offlineASyncedBillCannotBeEdited() {
        // A synced bill is seeded.
        addBill(6, "-", "Juice");
        Activity home = open("/account/program_bill_main");
        waitText("the bill", home, "Juice");
        started(); // the add screen home opens by itself
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // An empty capabilities object lacks the internet capability, so the app sees itself
        // offline.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        clickText(home.getWindow().getDecorView(), "现金:Juice");
        // The tap shows the offline-edit toast.
        assertEquals(home.getString(R.string.tip_memo_offline_edit), toast());
        // No edit screen is started.
        assertTrue(started() == null);
    }

    @Test
    public void theRecycleBinDeletesForGood() {
        // A bill is deleted so the bin holds it.
        long id = addBill(5, "-", "Stamp");
        backend("/base/bill/delete_bookkeeping_bill", Map.of("id", id));
        Activity bin = fromHome(R.id.tv_bill_recyclebin);
        waitText("the deleted bill", bin, "Stamp");
        Views.click(bin.findViewById(R.id.tv_selectall));
        // Delete in the bin asks for confirmation, tapped by its resource text.
        Views.click(bin.findViewById(R.id.tv_delete));
        clickInDialog(bin.getString(R.string.bill_dialog_delete_sure));
        // The bin on the server no longer holds the bill.
        TestHost.waitFor("the bin empty", () -> !backend("/base/bill/trashList", Map.of()).toString().contains("Stamp"));
        // Nor does the month.
        assertEquals(0, monthBills().size());
    }

    /** A wallet with a bill, dropped on the bin: the sheet's bottom row reads "同时删除钱包及记账明细" and, confirmed, deletes the wallet with its bill. */
    @Test
    public void theDeleteSheetsBottomRowDeletesTheWalletWithItsBills() throws InterruptedException {
        // A wallet is added with a bill in it.
        long savings = backend("/base/bill/v2/wallet_add", Map.of("type", "others", "name", "Savings", "balance", 0))
                .getAsJsonObject().get("id").getAsLong();
        // The bill is added straight to the added wallet.
        backend("/base/bill/add_bookkeeping_bill", Map.of("money", 7, "symbol", "-", "accountTypeId", foodId(),
                "remark", "Snack", "title", "Snack", "useTime", now(), "walletId", savings));
        Activity wallets = fromHome(R.id.tv_bill_wallet);
        waitText("the wallets", wallets, "Savings");
        // The wallet's row is dropped on the bin.
        Views.dropOnTheBin(wallets.getWindow().getDecorView(), "Savings");
        View sheet = Views.dialogView();
        // text() lists visible texts in view-tree order, so the last line is the bottom row.
        String[] lines = text(sheet).split("\n");
        assertEquals("the sheet's bottom row", "同时删除钱包及记账明细", lines[lines.length - 1]);
        // The row is touched through the window.
        fingerOn(Views.find(sheet, "同时删除钱包及记账明细"));
        // The confirm text names the wallet.
        waitText("the confirm", Views.dialogView(), "确定删除Savings及记账明细");
        Thread.sleep(600); // taps closer than 500 ms are taken as one (PreventFastClickUtil)
        clickInDialog("删除");
        // Both the wallet and its bill leave the server.
        TestHost.waitFor("the wallet and its bill gone", () -> !backend("/base/bill/v2/wallet_list", Map.of()).toString().contains("Savings") && monthBills().isEmpty());
        // The wallets screen drops the row.
        TestHost.waitFor("the wallets screen without it", () -> Views.find(wallets.getWindow().getDecorView(), "Savings") == null);
    }

    /** A cash wallet of 150 saved with "Count in the total balance" left off: its row shows 150.00, the total and the assets only the default wallet's 40. */
    @Test
    public void aWalletNotCountedIsLeftOutOfTheTotals() {
        // A wage of 40 in the default wallet makes assets 40.
        addBill(40, "+", "Wage");
        Activity wallets = newCashWallet("150");
        // The row is found by walking up from the name.
        View row = Views.find(wallets.getWindow().getDecorView(), "Piggy bank");
        while (row.findViewById(R.id.wallet_account) == null) {
            row = (View) row.getParent();
        }
        // The row shows 150.00, but the total and assets stay 40.00.
        assertEquals("150.00 40.00 40.00", ((TextView) row.findViewById(R.id.wallet_account)).getText() + " "
                + ((TextView) wallets.findViewById(R.id.total_account)).getText() + " " + ((TextView) wallets.findViewById(R.id.qc_tv_asset)).getText());
    }

    /** Wallets → add → cash "Piggy bank" with this balance, the switch left as it opens: the wallets screen once its row shows. */
    private Activity newCashWallet(String balance) {
        // The cash sheet opens as the latest dialog.
        Activity wallets = newWallet(R.string.common_cash);
        Dialog edit = ShadowDialog.getLatestDialog();
        // Name and balance typed, the switch left as it opens.
        Views.type(edit.findViewById(R.id.qc_et_cash), "Piggy bank");
        Views.type(edit.findViewById(R.id.qc_tv_cash_balance), balance);
        // OK saves the wallet.
        clickText(edit.getWindow().getDecorView(), "OK");
        waitText("the new wallet", wallets, "Piggy bank");
        return wallets;
    }

    /** Wallets → add → credit card of Example Bank, card 12345678, with this limit and this much owed: the wallets screen once its row shows. */
    private Activity newCreditCard(String limit, String owed) {
        // The credit card sheet opens as the latest dialog.
        Activity wallets = newWallet(R.string.common_credit_card);
        Dialog edit = ShadowDialog.getLatestDialog();
        // The bank row starts the chooser.
        Views.click(edit.findViewById(R.id.qc_ll_bank));
        Activity chooser = start(started());
        waitText("the banks", chooser, "Example Bank");
        // Choosing a bank returns to the sheet.
        clickText(chooser.getWindow().getDecorView(), "Example Bank");
        // The card number, whose last four digits label the row.
        Views.type(edit.findViewById(R.id.qc_et_card_no), "12345678");
        Views.type(edit.findViewById(R.id.qc_tv_card_credit_balance), limit);
        Views.type(edit.findViewById(R.id.qc_tv_card_own_balance), owed);
        // OK saves the card.
        clickText(edit.getWindow().getDecorView(), "OK");
        waitText("the card's row", wallets, "Example Bank(5678)");
        return wallets;
    }

    /** Waits until the screen (an activity or a dialog's window) shows each text. */
    private static void waitText(String what, Object screen, String... parts) {
        // An activity's window or a view is searched.
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        try {
            // All texts must show at once.
            TestHost.waitFor(what, () -> {
                String t = text(root);
                for (String p : parts) {
                    if (!t.contains(p)) {
                        return false;
                    }
                }
                return true;
            });
        } catch (AssertionError e) {
            // On timeout, the message adds the last toast and the screen's text.
            throw new AssertionError(e.getMessage() + " (last toast: " + toast() + "); the screen shows:\n" + text(root));
        }
    }

    /** Wallets → add → the kind of wallet chosen; the wallets screen. */
    private Activity newWallet(int kind) {
        // The wallets screen is loaded once "余额" shows.
        Activity wallets = fromHome(R.id.tv_bill_wallet);
        waitText("the wallets", wallets, "余额");
        Views.click(wallets.findViewById(R.id.qc_ll_add));
        // The kind chooser is posted and shown.
        ShadowLooper.idleMainLooper();
        // The kind is chosen by its resource text.
        clickInDialog(wallets.getString(kind));
        // The kind's sheet is posted and shown.
        ShadowLooper.idleMainLooper();
        return wallets;
    }

    /** Home, then an entry of its side menu. */
    private Activity fromHome(int menuItem) {
        // Home with its drawer open.
        Activity home = homeWithItsDrawerOpen();
        // The menu entry starts a screen.
        Views.click(home.findViewById(menuItem));
        // Its intent is started.
        return start(started());
    }

    /** Home, its account book shown, with its drawer open. */
    private Activity homeWithItsDrawerOpen() {
        // Home by its route.
        Activity home = open("/account/program_bill_main");
        // Home is loaded once the book shows.
        waitText("the account book", home, "日常账本");
        started(); // the add screen home opens by itself
        // The drawer opens from the menu icon.
        Views.openDrawer(home.findViewById(R.id.menu_iv));
        return home;
    }

    /** Points the app at a closed port of this machine, the backend unreachable; returns the address to put back. */
    private static String takeTheBackendDown() throws java.io.IOException {
        // The current URL is kept to be restored.
        String server = HttpUtils.BASE_URL;
        int closed;
        // Port 0 gets a free port; the socket closes at the end of try.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // Nothing listens on that port, so calls fail.
        HttpUtils.setBaseUrl("http://127.0.0.1:" + closed + "/");
        return server;
    }

    /** Home's more menu, then its batch edit entry. */
    private static void batchEdit(Activity home) {
        // More opens a dialog.
        Views.click(home.findViewById(R.id.more_button));
        // its row: the entry's text carries an id of the code's own, which Views can't name
        Views.click((View) Views.find(Views.dialogView(), "批量编辑").getParent());
    }

    /**
     * The first expense category's id.
     */
    private long foodId() {
        // The first entry of the list.
        return backend("/base/bill/getAccountTypeList", Map.of("iconType", "expend")).getAsJsonObject()
                .getAsJsonArray("accountBookList").get(0).getAsJsonObject().get("id").getAsLong();
    }

    /** A bill of the first expense category (Food), as the add screen sends it. */
    private long addBill(double money, String symbol, String note) {
        // The bill is made in Food.
        long food = foodId();
        // The reply's id is returned.
        return backend("/base/bill/add_bookkeeping_bill", Map.of("money", money, "symbol", symbol, "accountTypeId", food,
                "remark", note, "title", note, "useTime", now())).getAsJsonObject().get("id").getAsLong();
    }

    /**
     * A backend call as the logged-in user.
     */
    private JsonElement backend(String path, Map<String, Object> body) {
        // Backend.data unwraps the reply.
        return Backend.data(Backend.post(path, body, token));
    }

    /** The window of a dialog fragment the screen shows. */
    private static View dialog(Activity a, String tag) {
        // The looper is idled so the fragment is committed.
        ShadowLooper.idleMainLooper();
        // A missing tag makes f null and the next line throw.
        DialogFragment f = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        // The dialog's window.
        return f.getDialog().getWindow().getDecorView();
    }

    /** The first view inside the group that takes a tap (an icon of the icon grid). */
    private static View firstClickable(ViewGroup group) {
        // Children in order.
        for (int i = 0; i < group.getChildCount(); i++) {
            View c = group.getChildAt(i);
            // A view with a click listener.
            if (c.hasOnClickListeners()) {
                return c;
            }
            // Otherwise its children.
            View inner = c instanceof ViewGroup ? firstClickable((ViewGroup) c) : null;
            if (inner != null) {
                return inner;
            }
        }
        // None found.
        return null;
    }

    /** Home, then its add button, as a user opens the add screen; waits until its categories are there. */
    private Activity addScreen() {
        // Home by its route.
        Activity home = open("/account/program_bill_main");
        waitText("the account book", home, "日常账本");
        // The add button takes a gesture.
        tap(home.findViewById(R.id.bill_add));
        // The add screen starts.
        Activity add = start(started());
        // Its categories show.
        waitText("the categories", add, "Food");
        // a bill saved before the current wallet arrives carries none, and the stand-in refuses it later
        TestHost.waitFor("the wallet", () -> ((TextView) add.findViewById(R.id.wallet_tv)).length() > 0);
        return add;
    }

    /** Every bill of the month on the stand-in, newest day first. */
    private List<JsonObject> monthBills() {
        // The current month.
        DateTime t = DateTime.now();
        // All of the month's bills.
        JsonObject month = Backend.data(Backend.post("/service/applet/search_bookkeeping_bill_by_monthV3",
                Map.of("isAllData", true, "year", t.getYear(), "month", t.getMonthOfYear()), token)).getAsJsonObject();
        List<JsonObject> out = new ArrayList<>();
        // Each day's list.
        for (JsonElement day : month.getAsJsonArray("list")) {
            // Each bill.
            for (JsonElement b : day.getAsJsonObject().getAsJsonArray("dayList")) {
                out.add(b.getAsJsonObject());
            }
        }
        // A new list, so callers may change it.
        return out;
    }

    /**
     * The time as a 14-digit number.
     */
    private static long now() {
        // A long holds 19 digits.
        return Long.parseLong(DateTime.now().toString("yyyyMMddHHmmss"));
    }

    /** A finger's tap on the middle of the view, through its window: what lies over the view takes it. */
    private static void fingerOn(View v) {
        // The view must be reachable.
        Views.assertReachable(v);
        int[] at = new int[2];
        // Its place in the window.
        v.getLocationInWindow(at);
        // Its middle.
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up 50 ms later.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The looper runs the tap.
        ShadowLooper.idleMainLooper();
    }

    /** A finger's tap (views that take their clicks from a gesture detector). */
    private static void tap(View v) {
        // A touch.
        Views.touch(v);
        // The looper runs it.
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity a) {
        // The window's text.
        return text(a.getWindow().getDecorView());
    }

    private static String text(View root) {
        // A string.
        StringBuilder sb = new StringBuilder();
        // All texts.
        collect(root, sb);
        // Returned.
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Invisible or gone views are skipped with their children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            // Text and a newline.
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            // Children in order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** A wage of 500 in the default wallet, then a loan of 4200 added from the wallets screen: the loan is a debt, the total 500 - 4200. */
    @Test
    public void aLiabilityIsADebt() {
        // A wage of 500 makes assets 500.
        addBill(500, "+", "Wage");
        // The liability sheet opens.
        Activity wallets = newWallet(R.string.common_liability_account);
        Dialog edit = ShadowDialog.getLatestDialog();
        Views.type(edit.findViewById(R.id.qc_et_borrow), "Car loan");
        // A loan of 4200.
        Views.type(edit.findViewById(R.id.qc_tv_borrow_balance), "4200");
        clickText(edit.getWindow().getDecorView(), "OK");
        waitText("the loan", wallets, "Car loan");
        // Assets 500, debt 4200, total -3700.
        assertEquals("500.00 4200.00 -3700.00", ((TextView) wallets.findViewById(R.id.qc_tv_asset)).getText() + " "
                + ((TextView) wallets.findViewById(R.id.qc_tv_debt)).getText() + " " + ((TextView) wallets.findViewById(R.id.total_account)).getText());
    }

    /** Name, wallet and borrow date first, the amount last: the keyboard's Close enables OK, and the borrowing is saved. */
    @Test
    public void theBorrowSheetsOkAfterTheAmountIsKeyedLast() {
        // The borrowed list with its add sheet.
        Activity borrowed = borrowedListWithItsAddSheet();
        View sheet = dialog(borrowed, "addOrEditBorrowLoanFragment");
        waitText("the current wallet", sheet, "现金");
        // Name first.
        Views.type(sheet.findViewById(R.id.qc_et_business_name), "Bob");
        // Then the date.
        fingerOn(Views.find(sheet, borrowed.getString(R.string.bill_borrow_date)));
        clickInDialog(borrowed.getString(R.string.comm_sure));
        // The amount last.
        Views.click(sheet.findViewById(R.id.qc_tv_balance));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the keyboard comes up
        // 3, 0, Close make 30.
        for (int key : new int[] {R.id.tv_num_3, R.id.tv_num_0, R.id.qc_img_close}) {
            Views.click(sheet.findViewById(key));
        }
        // OK turns on.
        assertTrue(sheet.findViewById(R.id.qc_tv_ok).isEnabled());
        clickText(sheet, "OK");
        // The borrowing shows.
        waitText("the borrowing", borrowed, "Bob", "30.00");
    }

    /** The budget screen while its book can't load: a period picked, then an amount keyed, change nothing. */
    @Test
    public void theBudgetScreenWithoutItsBook() throws Exception {
        // Home with its drawer open.
        Activity home = homeWithItsDrawerOpen();
        // The backend goes down.
        String server = takeTheBackendDown();
        try {
            // The budget screen opens without its book.
            Views.click(home.findViewById(R.id.tv_bill_budget));
            Activity budget = start(started());
            TestHost.settle();
            Views.click(budget.findViewById(R.id.add_account_book_budget_ll));
            Views.first(Views.lastDialogView(), PickerView.class).scrollToValue("月预算");
            clickInDialog(budget.getString(R.string.comm_sure));
            // The period does not change.
            assertFalse("月预算".equals(((TextView) budget.findViewById(R.id.budget_account_name)).getText().toString()));
            Views.click(budget.findViewById(R.id.add_account_book_budget_num_ll));
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the keyboard slides in
            View keyboard = budget.findViewById(R.id.enter_number_keyboard);
            Views.click(keyboard.findViewById(R.id.tv_num_6));
            // Nor the amount.
            Views.click(keyboard.findViewById(R.id.tv_finish));
            // Pending work finishes.
            TestHost.settle();
        } finally {
            // The URL is restored.
            HttpUtils.setBaseUrl(server);
        }
    }

    /** The add screen's keypad: ".", then "+", then 5 and finish: a bill of 5.00 (the lone point is cleared, a "+" on nothing is dropped). */
    @Test
    public void aPointThenPlusOnTheAddScreensKeypad() {
        // The add screen.
        Activity add = addScreen();
        // Point, plus, 5, finish.
        for (int key : new int[] {R.id.tv_decimal, R.id.tv_addition, R.id.tv_num_5, R.id.tv_finish}) {
            Views.click(add.findViewById(key));
        }
        TestHost.waitFor("the bill on the stand-in", () -> monthBills().size() == 1);
        // A bill of 5.
        assertEquals(5.0, monthBills().get(0).get("money").getAsDouble(), 0.001);
    }

    /**
     * The bill keyboard's finish with a trailing operator, and the minus after a negative "="
     * result: the sum, the operator swap and a two-digit subtrahend.
     */
    @Test
    public void theBillKeyboardKeepsTheAmountAroundATrailingOrLeadingOperator() {
        // 12, then "+", then finish: the bill keeps the 12 typed before the operator.
        assertEquals(12.0, billTypedWith(R.id.tv_num_1, R.id.tv_num_2, R.id.tv_addition, R.id.tv_finish), 0.001);
        // 3-5 "=" gives -2.00, then "-3" and finish: 5.00.
        assertEquals(5.0, billTypedWith(R.id.tv_num_3, R.id.tv_subtraction, R.id.tv_num_5, R.id.tv_finish,
                R.id.tv_subtraction, R.id.tv_num_3, R.id.tv_finish), 0.001);
        // -2.00, then "-" swapped for "+", then 5 and finish: 3.00.
        assertEquals(3.0, billTypedWith(R.id.tv_num_3, R.id.tv_subtraction, R.id.tv_num_5, R.id.tv_finish,
                R.id.tv_subtraction, R.id.tv_addition, R.id.tv_num_5, R.id.tv_finish), 0.001);
        // -2.00, then "-12" and finish: both digits count, 14.00.
        assertEquals(14.0, billTypedWith(R.id.tv_num_3, R.id.tv_subtraction, R.id.tv_num_5, R.id.tv_finish,
                R.id.tv_subtraction, R.id.tv_num_1, R.id.tv_num_2, R.id.tv_finish), 0.001);
    }

    /** Types the keys on a new add screen and gives the money of the bill it stored. */
    private double billTypedWith(int... keys) {
        // The bills before.
        List<JsonObject> before = monthBills();
        // A new add screen.
        Activity add = addScreen();
        // Each key.
        for (int key : keys) {
            Views.click(add.findViewById(key));
        }
        // One more bill.
        TestHost.waitFor("the bill on the stand-in", () -> monthBills().size() == before.size() + 1);
        List<JsonObject> after = monthBills();
        // Gson's JsonObject equality compares content, so only the new bill stays.
        after.removeAll(before);
        // Its money.
        return after.get(0).get("money").getAsDouble();
    }
}
