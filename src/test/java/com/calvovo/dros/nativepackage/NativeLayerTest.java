/*
 * Exercises the native schedule layer under Robolectric: adding, querying, expanding repeat rules,
 * checking, deleting, reordering, reminders and the loopback HTTP server. Each test starts as a
 * new guest user, so the store it reads holds only what that test added. The helpers here turn
 * callback answers into CompletableFutures and wait at most 10 seconds for them before asserting.
 * Times are yyyyMMddHHmmss numbers, so a day runs from its start to the same day at 235959, and
 * whole days are moved with NativeStore.plusDays.
 */
package com.calvovo.dros.nativepackage;

import com.calvovo.testing.NativeData;
import static com.calvovo.testing.NativeData.query;
import static com.calvovo.testing.NativeData.schedule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calvovo.dros.nativepackage.callback.AddOrUpdateScheduleCallBack;
import com.calvovo.dros.nativepackage.callback.OperateJsonCallBack;
import com.calvovo.dros.nativepackage.callback.QueryPushEntityCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatListCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.DeleteEntity;
import com.calvovo.dros.nativepackage.entity.PushEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.native_java.DRLDateScheduleCoverter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.remind.epoll.Epoller;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class NativeLayerTest {

    @Before
    public void enterNewGuest() {
        Context app = RuntimeEnvironment.getApplication();
        // The layer is initialised with the app's database directory before any user is entered.
        // The nanoTime suffix gives each test a new guest id, and so a store of its own.
        Http2CXXHelper.getInstance().initHttp4CXX(Http2CXXHelper.getSqlPathPath(app), "test");
        // negative ids are guests: their data stays on the device
        Http2CXXHelper.enterApp("-" + System.nanoTime());
    }

    @Test
    public void scheduleShowsOnItsDayAndNotTheNext() throws Exception {
        // A single schedule at 10:30 is listed by the query for its own day and by none for the
        // day after.
        add(schedule("Dentist", 20240305103000L));

        assertEquals(Collections.singletonList("Dentist"), titles(query(20240305000000L, 20240305235959L)));
        assertTrue(query(20240306000000L, 20240306235959L).isEmpty());
    }

    @Test
    public void weeklyRuleExpandsToItsDays() throws Exception {
        DateScheduleEntity gym = schedule("Gym", 20240304093000L);
        gym.setType(2);
        // Days 1 and 3 counted from the start day, queried over two weeks, yield four occurrences
        // at the rule's 09:30: the start day, the day two later, and the same pair a week on.
        gym.setRepeatEntity(weekly(20240304000000L, 1, 3));
        add(gym);

        List<Long> times = new ArrayList<>();
        for (ScheduleEntity e : query(20240304000000L, 20240317235959L)) {
            times.add(e.getTodotime());
        }
        assertEquals(Arrays.asList(20240304093000L, 20240306093000L, 20240311093000L, 20240313093000L), times);
    }

    @Test
    public void allRepeatsCountARuleWithAnEndWholeAndOneWithNoEndAsMinusOne() throws Exception {
        DateScheduleEntity gym = schedule("Gym", 20240304093000L);
        gym.setType(2);
        gym.setRepeatEntity(weekly(20240304000000L, 1, 3));
        // An end two weeks after the start bounds Gym to four occurrences, none finished, so it
        // reads 0/4. Swim has no end, and both its counts read -1.
        gym.getRepeatEntity().setForever(false);
        gym.getRepeatEntity().setEndtime(20240317000000L);
        add(gym);
        DateScheduleEntity swim = schedule("Swim", 20240305093000L);
        swim.setType(2);
        swim.setRepeatEntity(weekly(20240305000000L, 2));
        add(swim);

        CompletableFuture<List<String>> counts = new CompletableFuture<>();
        CXXOperateHelper.queryRepeatList(-1, -1, new RepeatListCallBack() {
            @Override
            public void onSuccess(ArrayList<RepeatEntity> entitys) {
                List<String> list = new ArrayList<>();
                for (RepeatEntity r : entitys) {
                    list.add(r.getTitle() + " " + r.getFinishCount() + "/" + r.getAllCount());
                }
                counts.complete(list);
            }

            @Override
            public void onFail(String msg) {
                // A failure completes the future exceptionally, so get throws and the test fails
                // with the message.
                counts.completeExceptionally(new AssertionError(msg));
            }
        });
        assertEquals(Arrays.asList("Gym 0/4", "Swim -1/-1"), counts.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void monthlyWeekdayRuleFallsOnTheSecondTuesday() {
        RepeatEntity rule = new RepeatEntity();
        rule.setRepeatType(RepeatEntity.TYPE_FM);
        rule.setStarttime(20240101000000L);
        rule.setForever(true);
        RepeatEntity.RepeatUnit unit = new RepeatEntity.RepeatUnit();
        // 800 is the time of day, 08:00, as the expected times ending in 080000 show.
        unit.setTodotime(800);
        unit.setIntervalValue(1);
        RepeatEntity.RepeatFrequencyRule frequency = new RepeatEntity.RepeatFrequencyRule();
        frequency.setType(RepeatEntity.RepeatFrequencyRule.TYPE_W);
        frequency.setValue("2,2");
        // With frequency type W and value "2,2", each monthly occurrence is expected on the second
        // Tuesday across the three months queried.
        unit.setFrequencyRule(frequency);
        rule.setRepeats(Collections.singletonList(unit));

        List<Long> times = new ArrayList<>();
        // RepeatRule is built straight from the entity, without the store, and expanded over the
        // three months; its other arguments are false and null.
        for (RepeatRule.Occurrence o : new RepeatRule(rule, false, null, null).occurrences(20240101000000L, 20240331235959L)) {
            times.add(o.todotime);
        }
        assertEquals(Arrays.asList(20240109080000L, 20240213080000L, 20240312080000L), times);
    }

    @Test
    public void checkAndUncheckChangeTheFinishState() throws Exception {
        DateScheduleEntity e = add(schedule("Report", 20240305090000L));

        // Checking with 1 and true answers OK and sets the listed occurrence's finish state to 1.
        // The second call, with 0 and false, sets it back to 0.
        assertEquals(CXXOperateHelper.OK, code(cb -> CXXOperateHelper.checkSchedule(e.getSid(), e.getTodotime(), 0, e.getRuleId(), 1, true, cb)));
        assertEquals(1, query(20240305000000L, 20240305235959L).get(0).getFinishstate());

        code(cb -> CXXOperateHelper.checkSchedule(e.getSid(), e.getTodotime(), 0, e.getRuleId(), 0, false, cb));
        assertEquals(0, query(20240305000000L, 20240305235959L).get(0).getFinishstate());
    }

    @Test
    public void deleteTakesARecordOrOneOccurrenceOut() throws Exception {
        DateScheduleEntity single = add(schedule("Call", 20240305080000L));
        DateScheduleEntity gym = schedule("Gym", 20240304093000L);
        gym.setType(2);
        gym.setRepeatEntity(weekly(20240304000000L, 1, 3));
        add(gym);

        // A DeleteEntity with null lists removes the whole record. One with times and rule ids
        // removes only those occurrences, here the second occurrence of the first week.
        code(cb -> CXXOperateHelper.deleteSchedules(Arrays.asList(new DeleteEntity(single.getSid(), null, null),
                new DeleteEntity(gym.getSid(), Collections.singletonList(20240306093000L), Collections.singletonList(gym.getRuleId()))), cb));

        // Only the first Gym occurrence of that week remains. The trash holds just the whole
        // deleted record, not the removed occurrence.
        assertEquals(Collections.singletonList(20240304093000L), todotimes(query(20240304000000L, 20240310235959L)));
        List<ScheduleEntity> trash = NativeData.answer(CXXOperateHelper::queryInTrashSchedule);
        assertEquals(Collections.singletonList("Call"), titles(trash));
    }

    @Test
    public void aRepeatSavedWithItsRuleKeepsTheOccurrenceDeletedBefore() throws Exception {
        DateScheduleEntity gym = schedule("Gym", 20240304093000L);
        gym.setType(2);
        gym.setRepeatEntity(weekly(20240304000000L, 1, 3));
        add(gym);
        code(cb -> CXXOperateHelper.deleteSchedules(Collections.singletonList(
                new DeleteEntity(gym.getSid(), Collections.singletonList(20240306093000L), Collections.singletonList(gym.getRuleId()))), cb));

        // Saving the repeat again with a new title must keep the deletion made earlier. The query
        // through the next week shows the first occurrence and the next week's first occurrence,
        // but not the deleted one.
        gym.setTitle("Gym class");
        CompletableFuture<String> saved = new CompletableFuture<>();
        CXXOperateHelper.updateSchedule(gym, new AddOrUpdateScheduleCallBack() {
            @Override
            public void onSuccess(ArrayList<ScheduleEntity> entitys, String json) {
                saved.complete(json);
            }

            @Override
            public void onFail(String msg) {
                saved.completeExceptionally(new AssertionError(msg));
            }
        });
        saved.get(10, TimeUnit.SECONDS);

        assertEquals(Arrays.asList(20240304093000L, 20240311093000L), todotimes(query(20240304000000L, 20240311235959L)));
    }

    /** The loopback server lists the records to the app's own client; another app on the device that reaches its port is refused. */
    @Test
    public void loopbackServerListsStoredRecordsToTheAppAlone() throws Exception {
        // The record is due tomorrow at 10:00:00, which is 100000 added to the day start.
        add(schedule("Plant trees", NativeStore.dayStart(NativeStore.plusDays(NativeStore.now(), 1)) + 100000L));

        // The server's port is read from the layer at run time.
        String url = "http://127.0.0.1:" + CXXOperateHelper.getHttpPort() + "/local/fake/records";
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create("{\"appletId\":\"49\"}", MediaType.parse("application/json"))).build();
        // The client from createProjectClient gets code 200 and the record. A plain OkHttpClient
        // sending the same request gets 403 and no record data.
        try (Response response = HttpUtils.createProjectClient(url).newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, body.contains("\"code\":\"200\"") && body.contains("\"shortTitle\":\"Plant trees\""));
        }
        try (Response response = new OkHttpClient().newCall(request).execute()) {   // another app's plain request
            String body = response.body().string();
            assertTrue(body, body.contains("\"code\":\"403\"") && !body.contains("Plant trees"));
        }
    }

    @Test
    public void theRecordListsOwnOrderPutsADraggedRecordAfterItsAnchorAndKeepsItFromMyDaysOrder() throws Exception {
        // A is at 17:00, B at 09:00 and C at 13:00, so by time the order would be B, C, A. The
        // creation-time sort instead gives A, B, C.
        long day = NativeStore.dayStart(NativeStore.plusDays(NativeStore.now(), 1));
        DateScheduleEntity a = add(schedule("A", day + 170000L));
        DateScheduleEntity b = add(schedule("B", day + 90000L));
        DateScheduleEntity c = add(schedule("C", day + 130000L));
        UserInfoPref.getInstance().putAllRecordSortType(1);   // "by creation time"
        assertEquals(Arrays.asList("A", "B", "C"), titles(records()));

        // Each dragSort places the record after the anchor given by the last two arguments. -1, -1
        // puts C first, and anchoring B on C places it second, leaving A last.
        CXXOperateHelper.dragSort(c.getSid(), 1, -1, -1);   // lifted at the top
        assertEquals(Arrays.asList("C", "A", "B"), titles(records()));
        CXXOperateHelper.dragSort(b.getSid(), 1, c.getSid(), 1);   // lifted just below C
        assertEquals(Arrays.asList("C", "B", "A"), titles(records()));

        // my day's own order of the same records, as the day list sends it
        String sortJson = "[{\\\"id\\\":" + a.getSid() + ",\\\"type\\\":1},{\\\"id\\\":" + b.getSid() + ",\\\"type\\\":1}]";
        String url = "http://127.0.0.1:" + CXXOperateHelper.getHttpPort() + "/base/plan/record/myday/sort";
        // The sort JSON travels as a string inside the body, hence the escaped quotes. day /
        // 1000000 drops HHmmss, turning the day start into its eight-digit day.
        Request request = new Request.Builder().url(url).post(RequestBody.create("{\"day\":\"" + day / 1000000L + "\",\"sortJson\":\"" + sortJson + "\"}",
                MediaType.parse("application/json"))).build();
        HttpUtils.createProjectClient(url).newCall(request).execute().close();
        // Posting a my-day order of A before B leaves the record list's own order, C, B, A,
        // unchanged.
        assertEquals(Arrays.asList("C", "B", "A"), titles(records()));
    }

    /** A repeating plan's occurrence started now from its reminder, which sends the end it had, runs until that end. */
    @Test
    public void aRepeatsOccurrenceStartedNowEndsWhenItWasToEnd() throws Exception {
        long tomorrow = NativeStore.dayStart(NativeStore.plusDays(NativeStore.now(), 1));
        DateScheduleEntity gym = schedule("Gym", tomorrow + 93000L);
        gym.setTodotype("d");
        gym.setTodosubtype("d");
        // The plan lasts 3600 seconds, from 09:30 to 10:30, and repeats on all seven weekday
        // numbers.
        gym.setDuration(3600);
        gym.setType(2);
        gym.setRepeatEntity(weekly(tomorrow, 1, 2, 3, 4, 5, 6, 7));
        add(gym);

        // The reminder sends the occurrence's due time and the end it had, 10:30 tomorrow, under
        // the key endTme as spelled.
        startNow(gym.getSid(), tomorrow + 93000L, ",\"endTme\":\"" + (tomorrow + 103000L) + "\"");
        // The range begins at today's start so that it covers the occurrence wherever starting it
        // now placed it.
        ScheduleEntity started = query(NativeStore.dayStart(NativeStore.now()), tomorrow + 235959L).get(0);
        // The start plus the duration is added through LocalDateTime, because yyyyMMddHHmmss
        // digits do not add like seconds. The result must equal the end that was sent.
        java.time.format.DateTimeFormatter time = java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        assertEquals(java.time.LocalDateTime.parse(String.valueOf(tomorrow + 103000L), time),
                java.time.LocalDateTime.parse(String.valueOf(started.getTodotime()), time).plusSeconds(started.getDuration()));
    }

    /** An occurrence started in the minute it is due, as its reminder at that time offers, stays listed. */
    @Test
    public void aRepeatsOccurrenceStartedInTheMinuteItIsDueStaysListed() throws Exception {
        // Dropping the last two digits sets the seconds to 00; for example, ...143725 becomes
        // ...143700.
        long due = NativeStore.now() / 100L * 100L;
        DateScheduleEntity gym = schedule("Gym", due);
        gym.setType(2);
        gym.setRepeatEntity(weekly(NativeStore.dayStart(due), 1, 2, 3, 4, 5, 6, 7));
        // The unit's time of day is HHmm: ...143700 / 100 gives ...1437, and % 10000 gives 1437.
        gym.getRepeatEntity().getRepeats().get(0).setTodotime(due / 100L % 10000L);
        add(gym);

        startNow(gym.getSid(), due, "");
        // Exactly one occurrence is listed from the due time up to one second before the same time
        // the next day.
        assertEquals(1, query(due, NativeStore.minusSeconds(NativeStore.plusDays(due, 1), 1)).size());
    }

    /** What a reminder's "start now" sends the loopback server (more: the end it had, if any). */
    private static void startNow(long id, long todoTime, String more) throws Exception {
        String url = "http://127.0.0.1:" + CXXOperateHelper.getHttpPort() + "/localServer/startPush";
        // The body is the id and due time plus whatever more adds, such as the endTme field.
        String body = "{\"id\":" + id + ",\"todoTime\":" + todoTime + more + "}";
        HttpUtils.createProjectClient(url).newCall(new Request.Builder().url(url)
                .post(RequestBody.create(body, MediaType.parse("application/json"))).build()).execute().close();
    }

    private static List<ScheduleEntity> records() throws Exception {
        // NativeData.answer waits for this query's callback and returns its list.
        return NativeData.answer(f -> CXXOperateHelper.queryRecordList(0, "", 0, f));
    }

    @Test
    public void reminderIsDueItsOffsetBeforeTheSchedule() throws Exception {
        // The schedule is due tomorrow at 09:00:00 (day start + 90000), with one reminder offset
        // of 600.
        long todotime = NativeStore.dayStart(NativeStore.plusDays(NativeStore.now(), 1)) + 90000L;
        DateScheduleEntity e = schedule("Train", todotime);
        e.setAheadtype("[{\"offset\":600}]");
        add(e);

        CompletableFuture<List<PushEntity>> f = new CompletableFuture<>();
        CXXOperateHelper.queryPushList(NativeStore.now(), 50, new QueryPushEntityCallBack() {
            @Override
            public void onSuccess(ArrayList<PushEntity> entitys) {
                f.complete(entitys);
            }

            @Override
            public void onFail(String msg) {
                f.completeExceptionally(new AssertionError(msg));
            }
        }, false);
        List<PushEntity> pushes = f.get(10, TimeUnit.SECONDS);
        assertEquals(1, pushes.size());
        // The single push is due 600 seconds before the schedule. minusSeconds rolls the digits
        // over properly, so 09:00:00 gives 08:50:00.
        assertEquals(NativeStore.minusSeconds(todotime, 600), pushes.get(0).getPushTime());
    }

    @Test
    public void demoUserOpensTheCopiedSampleData() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // what LoadingActivity.installDemoData does with the asset
        java.nio.file.Files.copy(app.getAssets().open("sample_data.db"),
                new java.io.File(Http2CXXHelper.getSqlPathPath(app), "-13123456.db").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Entering with the same id as the copied file's name opens that database, so today's list
        // contains its sample record.
        Http2CXXHelper.enterApp("-13123456");

        long today = NativeStore.dayStart(NativeStore.now());
        assertTrue(titles(query(today, NativeStore.dayEnd(today))).contains("Morning run"));
    }

    @Test
    public void epollerRunsAReminderWhenItsTimeComes() throws Exception {
        CountDownLatch fired = new CountDownLatch(1);
        // Posts a runnable due 200 ms from now; the latch waits up to 5 seconds for it to run.
        Epoller.getInstance(RuntimeEnvironment.getApplication()).postRemindInfo(fired::countDown, System.currentTimeMillis() + 200);

        assertTrue(fired.await(5, TimeUnit.SECONDS));
    }

    // ------------------------------------------------------------------ helpers

    static RepeatEntity weekly(long start, Integer... weekdays) {
        // Builds a forever weekly rule whose single unit is due at 930, that is 09:30 as the
        // expected times show, on the given weekday numbers.
        RepeatEntity rule = new RepeatEntity();
        rule.setRepeatType(RepeatEntity.TYPE_W);
        rule.setStarttime(start);
        rule.setForever(true);
        RepeatEntity.RepeatUnit unit = new RepeatEntity.RepeatUnit();
        unit.setTodotime(930);
        unit.setWeekdays(Arrays.asList(weekdays));
        rule.setRepeats(Collections.singletonList(unit));
        return rule;
    }

    static DateScheduleEntity add(DateScheduleEntity e) throws Exception {
        // Stores the entity through NativeData and returns it, so tests go on to read its sid and
        // rule id.
        NativeData.addSchedule(e);
        return e;
    }

    /**
     * The code of a write's answer.
     */
    static String code(java.util.function.Consumer<OperateJsonCallBack> call) throws Exception {
        CompletableFuture<String> f = new CompletableFuture<>();
        call.accept(new OperateJsonCallBack() {
            @Override
            public void onSuccess(String entityJson) {
                f.complete(entityJson);
            }

            @Override
            public void onFail(String msg) {
                f.completeExceptionally(new AssertionError(msg));
            }
        });
        // The success JSON is parsed and its code field returned, which tests compare with
        // CXXOperateHelper.OK.
        return com.google.gson.JsonParser.parseString(f.get(10, TimeUnit.SECONDS)).getAsJsonObject().get("code").getAsString();
    }

    static List<String> titles(List<ScheduleEntity> list) {
        List<String> titles = new ArrayList<>();
        for (ScheduleEntity e : list) {
            // Short titles are kept in list order, so the assertions check the order too.
            titles.add(e.getShorttitle());
        }
        return titles;
    }

    static List<Long> todotimes(List<ScheduleEntity> list) {
        List<Long> times = new ArrayList<>();
        for (ScheduleEntity e : list) {
            times.add(e.getTodotime());
        }
        return times;
    }

    /** The converter's save answers its caller once its writes are done: a changed and a new schedule stored, a missing one reported. */
    @Test
    public void theConvertersSaveAnswersItsCaller() throws Exception {
        DateScheduleEntity call = add(schedule("Call", 20240305080000L));
        // Call is stored first and then given a new short title; Walk is new.
        call.setShorttitle("Call back");
        DateScheduleEntity walk = schedule("Walk", 20240305180000L);

        // Both go through the converter in one call: the changed title is saved and Walk is added.
        assertEquals(CXXOperateHelper.OK, converted(Arrays.asList(call, walk)));
        assertEquals(Arrays.asList("Call back", "Walk"), titles(query(20240305000000L, 20240305235959L)));
        DateScheduleEntity gone = schedule("Gone", 20240305200000L);
        // A sid 1000 past Call's is expected to be absent from this guest's store, so the
        // converter answers 404.
        gone.setSid(call.getSid() + 1000);
        assertEquals("404", converted(Collections.singletonList(gone)));
    }

    /** The code of the answer that DRLDateScheduleCoverter.addSchedule gives its caller. */
    static String converted(List<ScheduleEntity> list) throws Exception {
        // NativeData.added waits for the converter's answer; only its code field is returned.
        return com.google.gson.JsonParser.parseString(NativeData.added(cb -> DRLDateScheduleCoverter.addSchedule(list, cb)))
                .getAsJsonObject().get("code").getAsString();
    }
}
