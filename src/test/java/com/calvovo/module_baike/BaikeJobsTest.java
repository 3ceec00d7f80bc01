/*
 * Drives the wiki module's screens under Robolectric: each test seeds or reads the logged-in
 * user's entries through backend posts, then acts on activities opened by route or started one
 * from another. A login before every test supplies the token that each helper request carries. A
 * test follows the chain of launched activities (wiki, section list, editor, photo viewer or
 * album) by building whichever one the last tap started. It waits for asynchronous loads before
 * asserting on views and on what the backend stored. Entries are grouped by a template code such
 * as jyjl, gzjl, shhd or rwpj, and the helpers at the end wrap the add and read calls for one
 * code.
 */
package com.calvovo.module_baike;

import static com.calvovo.testing.Views.clickRow;
import static com.calvovo.testing.Views.dialogView;
import static com.calvovo.testing.Views.find;
import static com.calvovo.testing.Views.first;
import static com.calvovo.testing.Views.open;
import static com.calvovo.testing.Views.start;
import static com.calvovo.testing.Views.started;
import static com.calvovo.testing.Views.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.imageselect.ImagesSelectorActivity;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.imagebrowser.ImageBrowseActivity;
import com.calvovo.module_baike.ui.BaikeEditActivityActivity;
import com.calvovo.module_baike.ui.BaikeEditCareerActivity;
import com.calvovo.module_baike.ui.BaikeEditEducationActivity;
import com.calvovo.module_baike.ui.BaikeEvaluateActivity;
import com.calvovo.module_baike.ui.BaikeFootprintActivity;
import com.calvovo.module_baike.ui.BaikeMainActivity;
import com.calvovo.module_baike.ui.BaikeSpecificListActivity;
import com.calvovo.module_baike.ui.label.TagManagerActivity;
import com.calvovo.testing.Backend;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;
import com.calvovo.testing.Views;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaikeJobsTest {
    /**
     * Token of the user logged in for the current test; every helper request sends it, so seeded
     * and read entries belong to that user.
     */
    private String token;

    @Before
    public void logIn() {
        Session.logInNewUser();
        // Read only after the login so that it is the token of the user just logged in.
        token = UserInfoPref.getInstance().getToken();
    }

    /** View my wiki: the page shows each section's entries. */
    @Test
    public void myWikiShowsTheSectionsEntries() {
        // Entries are stored before the page opens so that the page's first load can find them.
        add("jyjl", "name", "Springfield High", "startDate", "20100901", "endDate", "20130630");
        add("gzjl", "name", "Acme", "startDate", "20150101");
        Activity wiki = open("/baike/main", BaikeMainActivity.class);
        View page = wiki.getWindow().getDecorView();
        TestHost.waitFor("the entries on the wiki", () -> find(page, "Springfield High") != null && find(page, "Acme") != null);
        // The time label sits beside the name in the same row. The start 20100901 and end 20130630
        // are shown by year and month only and joined by a dash, giving "2010/09-2013/06".
        assertEquals("2010/09-2013/06", ((TextView) ((View) find(page, "Springfield High").getParent()).findViewById(R.id.qc_tv_time)).getText().toString());
    }

    /** Edit a section: from the wiki's education header, add an entry; an empty school is refused. */
    @Test
    public void anEducationEntryAddedFromTheWikiIsStoredAndShown() throws InterruptedException {
        Activity wiki = open("/baike/main", BaikeMainActivity.class);
        View page = wiki.getWindow().getDecorView();
        // The section headers appear only after the page loads, so the test waits for the header
        // text before tapping it.
        TestHost.waitFor("the wiki's sections", () -> find(page, wiki.getString(R.string.myProfile_educationExperience)) != null);
        Views.click(wiki.findViewById(R.id.qc_tv_education_info));
        // started() takes the intent the last tap launched, so wiki, list and editor are linked as
        // they are in the app.
        Activity list = start(BaikeSpecificListActivity.class, started());
        Thread.sleep(600); // taps closer than 500 ms are taken as one (PreventFastClickUtil)
        Views.click(list.findViewById(R.id.right_button));
        Activity editor = start(BaikeEditEducationActivity.class, started());
        // Saving before any field is filled must be refused with the school prompt, and nothing is
        // stored.
        Views.click(editor.findViewById(R.id.right_text));
        assertEquals(editor.getString(R.string.myProfile_addEducationalExperience_enterTheSchool_name), toast());

        Views.type(editor.findViewById(R.id.qc_et_school_name), "Springfield High");
        Views.type(editor.findViewById(R.id.qc_et_desc), "Chess club");
        Views.click(editor.findViewById(R.id.qc_ll_begin));
        tapInDialog(editor.getString(R.string.comm_sure));   // the day the picker shows: today
        Views.click(editor.findViewById(R.id.qc_ll_end));
        // The end picker is confirmed at the day it shows.
        tapInDialog(editor.getString(R.string.comm_sure));
        Views.click(editor.findViewById(R.id.right_text));
        // The editor finishing marks a completed save; the backend is checked only after that.
        TestHost.waitFor("the entry saved", editor::isFinishing);
        // The section's rows come back as an array, and the first row's items object holds the
        // fields the editor sent.
        JsonObject items = entries("jyjl").getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("items");
        assertEquals("Springfield High", items.get("name").getAsString());
        assertEquals("Chess club", items.get("description").getAsString());
        // The picked day is stored as yyyyMMdd text, the same form the add helper uses for seeded
        // dates.
        assertEquals(DateTime.now().toString("yyyyMMdd"), items.get("startDate").getAsString());
        // Both the list and the wiki page behind the editor must reload to show the new entry.
        TestHost.waitFor("the entry in the list", () -> find(list.findViewById(R.id.qc_rv_education), "Springfield High") != null);
        TestHost.waitFor("the entry on the wiki", () -> find(page, "Springfield High") != null);
    }

    /** Edit a section: an entry opened from its list is changed (a cleared job title refused), then deleted. */
    @Test
    public void aCareerEntryIsChangedThenDeletedFromItsList() throws InterruptedException {
        // Seeded with a title and both dates so that the editor opens already filled in.
        String id = add("gzjl", "name", "Acme", "position", "Engineer", "startDate", "20150101", "endDate", "20180101");
        // as the wiki's career header opens it
        ARouter.getInstance().build("/baike/education_list").withString("BAIKE_TYPE", "gzjl").navigation();
        Activity list = start(BaikeSpecificListActivity.class, started());
        RecyclerView rows = list.findViewById(R.id.qc_rv_education);
        TestHost.waitFor("the entry", () -> find(rows, "Acme") != null);
        // Tapping the row opens that entry in the career editor.
        clickRow(find(rows, "Acme"));
        Activity editor = start(BaikeEditCareerActivity.class, started());
        EditText title = editor.findViewById(R.id.qc_et_title_name);
        assertEquals("Engineer", title.getText().toString());
        // A cleared title must be refused with a toast before any save is sent.
        Views.type(title, "");
        Views.click(editor.findViewById(R.id.right_text));
        assertEquals(editor.getString(R.string.android_myProfile_enterJobTitle), toast());

        Views.type(title, "Lead");
        Views.click(editor.findViewById(R.id.right_text));
        TestHost.waitFor("the change saved", editor::isFinishing);
        // The position field holds the job title, and the save replaces its value in place.
        assertEquals("Lead", entries("gzjl").getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("items").get("position").getAsString());
        TestHost.waitFor("the change listed", () -> find(rows, "Lead") != null);

        Thread.sleep(600); // taps closer than 500 ms are taken as one (PreventFastClickUtil)
        // The row is still found by its unchanged name after the edit.
        clickRow(find(rows, "Acme"));
        Activity again = start(BaikeEditCareerActivity.class, started());
        // This button deletes the entry, but only after the confirm dialog is answered.
        Views.click(again.findViewById(R.id.right_text_other));
        tapInDialog(again.getString(R.string.comm_sure));
        TestHost.waitFor("the entry deleted", again::isFinishing);
        // After the delete, the section's rows array is empty.
        assertEquals(0, entries("gzjl").getAsJsonArray().size());
        TestHost.waitFor("the list emptied", () -> find(rows, "Acme") == null);
    }

    /** Edit a section with a photo: leaving after deleting the photo in the viewer asks to save, and saving removes it. */
    @Test
    public void aCareerEntrysPhotoDeletedInTheViewerIsSavedWhenLeaving() throws InterruptedException {
        Backend.fileStoreIsTheStandIn();   // the photo's address answers at once (it is not there)
        // The photo is stored as a relative path under livelihood/encyclopedias.
        add("gzjl", "name", "Acme", "position", "Engineer", "startDate", "20150101", "endDate", "20180101",
                "photo", "livelihood/encyclopedias/acme.png");
        ARouter.getInstance().build("/baike/education_list").withString("BAIKE_TYPE", "gzjl").navigation();
        Activity list = start(BaikeSpecificListActivity.class, started());
        RecyclerView rows = list.findViewById(R.id.qc_rv_education);
        TestHost.waitFor("the entry", () -> find(rows, "Acme") != null);
        clickRow(find(rows, "Acme"));
        Activity editor = start(BaikeEditCareerActivity.class, started());
        Views.click(editor.findViewById(R.id.qc_img_pic));   // the stored photo opens in the viewer
        Activity viewer = start(ImageBrowseActivity.class, started());
        // The picture shown is the first ImageView inside the viewer's pager.
        ImageView picture = first(viewer.findViewById(R.id.imgs_viewpager), ImageView.class);
        // The drawable shown while loading is kept so that the wait can tell when the load has
        // answered and the drawable changes.
        Drawable loading = picture.getDrawable();
        TestHost.waitFor("the viewer's picture answered", () -> picture.getDrawable() != loading);
        Views.click(viewer.findViewById(R.id.im_delete));
        tapInDialog(viewer.getString(R.string.common_sure));
        // Confirming the delete closes the viewer at once.
        assertTrue(viewer.isFinishing());

        // Leaving with the photo removed prompts for saving, and the dialog's save button is
        // pressed.
        Views.click(editor.findViewById(R.id.back_button));
        Views.click(dialogView().findViewById(R.id.btn_save));
        TestHost.waitFor("the change saved", editor::isFinishing);
        JsonObject items = entries("gzjl").getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("items");
        // An absent key, a JSON null or an empty string each count as the photo being removed.
        assertTrue(items.toString(), !items.has("photo") || items.get("photo").isJsonNull() || items.get("photo").getAsString().isEmpty());
    }

    /** Edit a section with photos: a photo picked for an activity entry is uploaded, named by the stored entry and shown on it. */
    @Test
    public void aPhotoPickedForAnActivityEntryIsUploadedAndShown() throws Exception {
        Backend.fileStoreIsTheStandIn();
        // as the wiki's social activities header opens it
        ARouter.getInstance().build("/baike/education_list").withString("BAIKE_TYPE", "shhd").navigation();
        Activity list = start(BaikeSpecificListActivity.class, started());
        Thread.sleep(600); // taps closer than 500 ms are taken as one (PreventFastClickUtil)
        Views.click(list.findViewById(R.id.right_button));
        Activity editor = start(BaikeEditActivityActivity.class, started());
        Views.type(editor.findViewById(R.id.qc_et_name), "Beach cleanup");
        Views.click(editor.findViewById(R.id.qc_ll_time));
        tapInDialog(editor.getString(R.string.comm_sure));
        // The photo strip is the first child of the drag group. It is laid out by hand at 720 by
        // 200 because a RecyclerView creates its item views only during layout.
        RecyclerView photos = (RecyclerView) ((ViewGroup) editor.findViewById(R.id.mDragViewGroup)).getChildAt(0);
        photos.layout(0, 0, 720, 200);
        // The clickable add slot is the parent of the ivContent view.
        Views.click(((View) photos.findViewById(R.id.ivContent).getParent()));   // the add slot
        // The album is started for a result, and its intent is kept so that a reply can be
        // delivered to it.
        Intent album = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ImagesSelectorActivity.class.getName(), album.getComponent().getClassName());
        // An 800 by 400 blue PNG is written into the cache directory as the picked file.
        File picture = new File(editor.getCacheDir(), "beach.png");   // the picture the user picks there
        Bitmap beach = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        beach.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            beach.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The reply carries the picked paths as a string list under "selector_results".
        shadowOf(editor).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selector_results", new ArrayList<>(Collections.singletonList(picture.getPath()))));

        Views.click(editor.findViewById(R.id.right_text));
        TestHost.waitFor("the entry saved", editor::isFinishing);
        JsonObject items = entries("shhd").getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("items");
        String photo = items.getAsJsonArray("photos").get(0).getAsString();
        // The stored name is the prefix, then the user id, then a slash and a further part.
        assertTrue(photo, photo.startsWith("livelihood/encyclopedias/" + UserInfoPref.getInstance().getuserId() + "/"));
        byte[] uploaded = Backend.uploaded(photo);
        // Decoding the uploaded bytes back to a width of 800 shows that the upload kept the picked
        // image's full width.
        assertEquals(800, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length).getWidth());
        RecyclerView rows = list.findViewById(R.id.qc_rv_education);
        TestHost.waitFor("the entry listed", () -> find(rows, "Beach cleanup") != null);
        // The logo sits in the same row as the entry's name.
        ImageView shown = ((View) find(rows, "Beach cleanup").getParent()).findViewById(R.id.qc_img_logo);
        // A BitmapDrawable appears only once the uploaded picture has loaded into the row.
        TestHost.waitFor("the photo on the entry", () -> shown.getDrawable() instanceof BitmapDrawable);
    }

    /** Footprint: the dated entries in time order. */
    @Test
    public void footprintListsTheDatedEntries() {
        // The later-dated entry is added first, so only date sorting can put Springfield High
        // ahead of Acme.
        add("gzjl", "name", "Acme", "startDate", "20150101");
        add("jyjl", "name", "Springfield High", "startDate", "20100901");
        Activity track = open("/baike/footprint_edit", BaikeFootprintActivity.class);
        View page = track.getWindow().getDecorView();
        TestHost.waitFor("the earliest entry first", () -> find(page, "Springfield High") != null);
        // On the footprint page the full start date 20100901 is shown as "2010/09/01".
        assertEquals("2010/09/01", ((TextView) ((View) find(page, "Springfield High").getParent()).findViewById(R.id.qc_tv_time)).getText().toString());
        ((RecyclerView) track.findViewById(R.id.qc_rv_footprint)).scrollToPosition(1);
        TestHost.waitFor("the later entry next", () -> find(page, "Acme") != null);
    }

    /** Evaluation tags: a tag tapped on is saved as describing the user when leaving with "save". */
    @Test
    public void aChosenEvaluationTagIsSaved() {
        Activity evaluate = open("/baike/evaluate_edit", BaikeEvaluateActivity.class);
        RecyclerView chips = evaluate.findViewById(R.id.qc_rv_evaluate);
        TestHost.waitFor("the tags", () -> find(chips, "Curious") != null);
        // Tapping a chip ticks it; nothing is stored until the page is left through save.
        clickRow(find(chips, "Curious"));
        Views.click(evaluate.findViewById(R.id.back_button));
        Views.click(dialogView().findViewById(R.id.btn_save));
        TestHost.waitFor("the saved choice", evaluate::isFinishing);
        // checked() keeps only tags whose checked flag is 1, so exactly the one tapped tag is
        // expected.
        assertEquals(Arrays.asList("Curious"), checked());
    }

    /** Evaluation tags: the add chip after the tags stores a named tag, which the page then offers. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the chips are drawn as a user sees them
    public void theEvaluationPagesAddChipAddsATag() {
        Activity evaluate = open("/baike/evaluate_edit", BaikeEvaluateActivity.class);
        RecyclerView chips = evaluate.findViewById(R.id.qc_rv_evaluate);
        TestHost.waitFor("the tags", () -> find(chips, "Brave") != null);
        // The unticked chip's text must stay readable when drawn natively.
        Views.assertReadable(find(chips, "Brave"));   // an unticked tag
        // The last child of the chip list is the add chip that follows the tags.
        clickRow(chips.getChildAt(chips.getChildCount() - 1));
        Views.type(dialogView().findViewById(R.id.et_name), "Patient");
        // Confirming the named tag stores it, and the chip list reloads to offer it.
        Views.click(dialogView().findViewById(R.id.qc_img_ok));
        TestHost.waitFor("the new tag offered", () -> find(chips, "Patient") != null);
    }

    /** Tag manager: an empty tag is refused; a named one is stored and offered on the evaluation page. */
    @Test
    public void theTagManagerAddsATag() {
        Activity evaluate = open("/baike/evaluate_edit", BaikeEvaluateActivity.class);
        RecyclerView chips = evaluate.findViewById(R.id.qc_rv_evaluate);
        TestHost.waitFor("the tags", () -> find(chips, "Kind") != null);
        // This button starts the tag manager with a plain start rather than for a result.
        Views.click(evaluate.findViewById(R.id.right_text));
        Intent started = shadowOf(evaluate).getNextStartedActivity();
        // The manager is built from the captured intent and taken through its setup lifecycle.
        Activity manager = Robolectric.buildActivity(TagManagerActivity.class, started).setup().get();
        TestHost.waitFor("the tags to manage", () -> find(manager.findViewById(R.id.lv_fold), "Kind") != null);
        Views.click(manager.findViewById(R.id.tv_add));
        View dialog = dialogView();
        // A single space counts as empty and is refused with the enter-a-label toast.
        Views.type(dialog.findViewById(R.id.et_name), " ");
        Views.click(dialog.findViewById(R.id.qc_img_ok));
        assertEquals(manager.getString(R.string.myProfile_enterALabel), toast());

        Views.type(dialog.findViewById(R.id.et_name), "Patient");
        Views.click(dialog.findViewById(R.id.qc_img_ok));
        TestHost.waitFor("the new tag listed", () -> find(manager.findViewById(R.id.lv_fold), "Patient") != null);
        // The evaluation page behind the manager must also reload to offer the new tag.
        TestHost.waitFor("the new tag offered", () -> find(chips, "Patient") != null);
        // Matching the quoted name checks that the stored rwpj entries include the exact tag text.
        assertTrue(entries("rwpj").toString().contains("\"Patient\""));
    }

    /** Home card: the tags that describe the user. */
    @Test
    public void homeCardShowsTheChosenTags() {
        // The body lists the chosen tags under "comments", here Kind and Brave.
        JsonObject chosen = new JsonObject();
        JsonArray comments = new JsonArray();
        comments.add("Kind");
        comments.add("Brave");
        chosen.add("comments", comments);
        // Saved through the backend directly, so the card reads the choice on its first load.
        Backend.data(Backend.post("/service/encyclopedias/v1/saveEvaluation", chosen, token));
        // The home card is built from its route as a widget fragment, and its view is searched.
        View view = TestHost.homeCard("/baike/baike_widget").getView();
        TestHost.waitFor("the chosen tags on the card", () -> find(view, "Kind") != null && find(view, "Brave") != null);
        // Curious is among the offered tags but was not chosen, so the card must not show it.
        assertNull(find(view, "Curious"));
    }

    // ---- helpers -----------------------------------------------------------------------------------

    /** An entry as the section's editor sends it: fields in pairs. */
    private String add(String code, String... fields) {
        // The fields alternate name and value, so ("name", "Acme", "startDate", "20150101") builds
        // items {name: Acme, startDate: 20150101}, each value stored as a string.
        JsonObject items = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            items.addProperty(fields[i], fields[i + 1]);
        }
        JsonObject body = new JsonObject();
        // The template code picks the section, and every seeded entry is sent as version V1.
        body.addProperty("encyclopediasTemplateCode", code);
        body.addProperty("templateVersion", "V1");
        body.add("items", items);
        // Returns the id that the backend assigns to the new entry, read from the response's data.
        return Backend.data(Backend.post("/service/encyclopedias/v1/addUserEncyclopedias", body, token)).getAsJsonObject().get("id").getAsString();
    }

    /**
     * Reads every stored entry for one template code and returns the response's "rows", a JSON
     * array whose elements each hold an items object.
     */
    private JsonElement entries(String code) {
        JsonObject body = new JsonObject();
        body.addProperty("encyclopediasTemplateCode", code);
        return Backend.data(Backend.post("/service/encyclopedias/v1/getUserEncyclopedias", body, token)).getAsJsonObject().get("rows");
    }

    /** The evaluation tags stored as describing the user. */
    private List<String> checked() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : entries("rwpj").getAsJsonArray()) {
            JsonObject items = e.getAsJsonObject().getAsJsonObject("items");
            // A tag counts as chosen only when its checked flag is the integer 1, and its text is
            // read from "comment".
            if (items.get("checked").getAsInt() == 1) {
                out.add(items.get("comment").getAsString());
            }
        }
        return out;
    }

    /**
     * Taps the button with the given text in the open dialog, then runs the main looper's pending
     * tasks so that the dismissal and its callbacks finish before the test goes on.
     */
    private static void tapInDialog(String text) {
        View v = find(dialogView(), text);
        Views.click(v);
        ShadowLooper.idleMainLooper();
    }
}
