/*
 * Reads and writes the school timetable through the database of the NativeStore passed in. Most
 * methods target a term given by id when it is positive, otherwise the first row flagged
 * currentFlag 1. A course is stored as one row per week listed in its comma-separated allWeeks.
 * Lesson queries walk calendar days, turn each day into a term week counted from the term's start
 * date, and join each course row with its state for that week to build schedule entities. Dates
 * are longs of the form yyyymmdd followed by six time digits, HHmmss.
 */
package com.calvovo.dros.nativepackage;

import android.database.Cursor;

import com.calvovo.dros.nativepackage.entity.AppletEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.SchoolCourseEntity;
import com.calvovo.dros.nativepackage.entity.SchoolTimeTableConfigEntity;
import com.calvovo.lib_qccommon.native_java.IdManagerService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The timetable (applet "15") in the school tables: terms (schoolTimeTableTermV2, the current one
 * has currentFlag 1; lessionConfig is a JSON list of {timeNo, startTime HHmm, courseCount,
 * remark}), courses (schoolTimeTableV2, one row per course, week and weekday) and their state per
 * week (schoolTimeTableState).
 */
final class SchoolStore {
    /**
     * Shared store. Every query and update in this class goes through s.db.
     */
    private final NativeStore s;

    SchoolStore(NativeStore s) {
        this.s = s;
    }

    /**
     * Returns every row flagged current, not just the first. Integer columns are read as long and
     * narrowed. currentFlag is set to true without reading it, because the WHERE clause already
     * selects only flagged rows.
     */
    ArrayList<SchoolTimeTableConfigEntity> currentTerms() {
        ArrayList<SchoolTimeTableConfigEntity> list = new ArrayList<>();
        try (Cursor c = s.db.query("SELECT * FROM schoolTimeTableTermV2 WHERE currentFlag = 1")) {
            while (c.moveToNext()) {
                SchoolTimeTableConfigEntity t = new SchoolTimeTableConfigEntity();
                t.setId(NativeStore.lng(c, "id"));
                t.setTitle(NativeStore.str(c, "title"));
                t.setEducationNo((int) NativeStore.lng(c, "educationNo"));
                t.setGradeNo((int) NativeStore.lng(c, "gradeNo"));
                t.setTermNo((int) NativeStore.lng(c, "termNo"));
                t.setStartDatetime(NativeStore.lng(c, "startDatetime"));
                t.setWeekCount((int) NativeStore.lng(c, "weekCount"));
                t.setLessionConfig(NativeStore.str(c, "lessionConfig"));
                t.setCurrentFlag(true);
                list.add(t);
            }
        }
        return list;
    }

    /**
     * The first current id, or 0 when none is flagged. update() treats 0 as "no term" and fails;
     * other callers pass the 0 on as a termId that matches no row.
     */
    private long currentTerm() {
        List<Long> ids = s.ids("SELECT id FROM schoolTimeTableTermV2 WHERE currentFlag = 1");
        return ids.isEmpty() ? 0 : ids.get(0);
    }

    /**
     * A new current term starting this week, with the lesson times of term fromId.
     */
    long addTerm(int educationNo, long fromId) {
        // When fromId has no row, lessons stays null and the new term is stored with a NULL lesson
        // config.
        long id = IdManagerService.selectByParam();
        String lessons = null;
        try (Cursor c = s.db.query("SELECT lessionConfig FROM schoolTimeTableTermV2 WHERE id = ?", new Object[]{fromId})) {
            if (c.moveToFirst()) {
                lessons = c.getString(0);
            }
        }
        // All flags are cleared before the insert, so the row inserted next is left as the only
        // current term.
        s.db.execSQL("UPDATE schoolTimeTableTermV2 SET currentFlag = 0");
        // getDayOfWeek().getValue() runs from 1 (Monday) to 7 (Sunday). On a Thursday (4) this
        // subtracts 3 days, which lands on this week's Monday.
        LocalDate monday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1);
        // The start is stored as the Monday's yyyymmdd times 1000000, which is midnight in the
        // 14-digit form. Every new term gets weekCount 20 and no gradeNo.
        s.db.execSQL("INSERT INTO schoolTimeTableTermV2 (id, startDatetime, currentFlag, educationNo, lessionConfig, weekCount) VALUES (?,?,1,?,?,20)",
                new Object[]{id, RepeatRule.yyyymmdd(monday) * 1000000L, educationNo, lessons});
        return id;
    }

    boolean updateEducation(int educationNo, int remindEarly) {
        // The setting is written before update() checks for a current term, so it is kept even
        // when the method returns false.
        s.putSetting("school_remind_early", String.valueOf(remindEarly));
        return update("UPDATE schoolTimeTableTermV2 SET educationNo = ? WHERE id = ?", educationNo);
    }

    boolean updateGrade(int educationNo, int gradeNo) {
        return update("UPDATE schoolTimeTableTermV2 SET educationNo = ?, gradeNo = ? WHERE id = ?", educationNo, gradeNo);
    }

    /**
     * Makes the current week the term's week weekNo.
     */
    boolean updateCurrentWeek(int weekNo) {
        // The term start is moved back weekNo - 1 weeks from this Monday. For weekNo 3 the start
        // becomes two Mondays ago, so today is 14 to 20 days in, and lessons() computes 14/7 + 1 =
        // 3.
        LocalDate monday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1).minusWeeks(weekNo - 1);
        return update("UPDATE schoolTimeTableTermV2 SET startDatetime = ? WHERE id = ?", RepeatRule.yyyymmdd(monday) * 1000000L);
    }

    /**
     * Appends the current term id as the last bind argument. The sql must therefore end with
     * "WHERE id = ?" and list its other placeholders in the order of values. For example,
     * updateGrade(2, 5) binds [2, 5, termId].
     */
    private boolean update(String sql, Object... values) {
        long term = currentTerm();
        if (term == 0) {
            return false;
        }
        Object[] args = new Object[values.length + 1];
        System.arraycopy(values, 0, args, 0, values.length);
        args[values.length] = term;
        s.db.execSQL(sql, args);
        return true;
    }

    /**
     * Sets lesson timeNo of a term (id, or the current one when 0) to start at startTime (HHmm).
     */
    boolean updateLessonTime(int timeNo, int startTime, int courseCount, long id, String remark) {
        // With id 0 and no current term, term becomes 0. The query then finds no row and the
        // method returns false.
        long term = id > 0 ? id : currentTerm();
        JsonArray lessons = new JsonArray();
        try (Cursor c = s.db.query("SELECT lessionConfig FROM schoolTimeTableTermV2 WHERE id = ?", new Object[]{term})) {
            if (!c.moveToFirst()) {
                return false;
            }
            // When the stored config parses to null, the new array starts empty and holds only the
            // new lesson.
            JsonArray stored = NativeStore.fromJson(c.getString(0), JsonArray.class);
            if (stored != null) {
                for (JsonElement e : stored) {
                    // Any existing entry with the same timeNo is dropped, and the new one is
                    // appended at the end. The array is therefore not kept in timeNo order.
                    if (e.getAsJsonObject().get("timeNo").getAsInt() != timeNo) {
                        lessons.add(e);
                    }
                }
            }
        }
        JsonObject lesson = new JsonObject();
        lesson.addProperty("timeNo", timeNo);
        lesson.addProperty("startTime", startTime);
        lesson.addProperty("courseCount", courseCount);
        lesson.addProperty("remark", remark);
        lessons.add(lesson);
        // The whole array is rewritten, replacing the previous config string.
        s.db.execSQL("UPDATE schoolTimeTableTermV2 SET lessionConfig = ? WHERE id = ?", new Object[]{lessons.toString(), term});
        return true;
    }

    /**
     * A positive timeNo or dayNo overrides each course's own beginLessonNo or weekDay. A positive
     * course id is reused; otherwise one fresh id is shared by all of that course's week rows. A
     * course whose allWeeks has no positive entry writes nothing. Duration is raised to at least
     * 1.
     */
    void addCourses(List<SchoolCourseEntity> list, int timeNo, int dayNo, long termId) {
        long term = termId > 0 ? termId : currentTerm();
        for (SchoolCourseEntity course : list) {
            long id = course.getId() > 0 ? course.getId() : IdManagerService.selectByParam();
            for (int week : weeks(course.getAllWeeks())) {
                s.db.execSQL("INSERT OR REPLACE INTO schoolTimeTableV2 (id, termId, courseNameId, beginLessonNo, duration, week, weekDay, allWeeks, "
                                + "classroom, teacher, coursename, color) VALUES (?,?,0,?,?,?,?,?,?,?,?,?)",
                        new Object[]{id, term, timeNo > 0 ? timeNo : course.getBeginLessonNo(), Math.max(1, course.getDuration()), week,
                                dayNo > 0 ? dayNo : course.getWeekDay(), course.getAllWeeks(), course.getClassroom(), course.getTeacher(),
                                course.getCourseName(), course.getColor()});
            }
        }
    }

    /**
     * Each listed course's rows in the term are removed across all weeks before re-adding. This
     * means a course re-added with fewer weeks loses its old weeks. deleteOthers then empties the
     * term's whole course table. Re-adding passes 0 and 0, so each course keeps its own lesson and
     * weekday.
     */
    void replaceCourses(long termId, boolean deleteOthers, List<SchoolCourseEntity> list) {
        long term = termId > 0 ? termId : currentTerm();
        for (SchoolCourseEntity course : list) {
            s.db.execSQL("DELETE FROM schoolTimeTableV2 WHERE id = ? AND termId = ?", new Object[]{course.getId(), term});
        }
        if (deleteOthers) {
            s.db.execSQL("DELETE FROM schoolTimeTableV2 WHERE termId = ?", new Object[]{term});
        }
        addCourses(list, 0, 0, term);
    }

    /**
     * Names of stored courses held at the same lesson, weekday and week as one of these.
     */
    String conflicts(List<SchoolCourseEntity> list, int timeNo, int dayNo) {
        // The LinkedHashSet drops repeated names and keeps them in the order first found.
        Set<String> names = new LinkedHashSet<>();
        for (SchoolCourseEntity course : list) {
            for (int week : weeks(course.getAllWeeks())) {
                // A stored course covers lessons beginLessonNo to beginLessonNo + duration - 1.
                // With begin 3 and duration 2, timeNo 4 matches and timeNo 5 does not. The id != ?
                // test keeps a course being edited from matching its own rows.
                try (Cursor c = s.db.query("SELECT coursename FROM schoolTimeTableV2 WHERE termId = ? AND week = ? AND weekDay = ? AND id != ? "
                                + "AND beginLessonNo <= ? AND beginLessonNo + duration > ?",
                        new Object[]{currentTerm(), week, dayNo, course.getId(), timeNo, timeNo})) {
                    while (c.moveToNext()) {
                        names.add(c.getString(0));
                    }
                }
            }
        }
        // Yields an empty string when nothing overlaps.
        return String.join(",", names);
    }

    void deleteCourse(long courseId, long termId) {
        // Course rows are scoped to the term, but the state delete below removes the course's
        // states for every week, whatever their term.
        s.db.execSQL("DELETE FROM schoolTimeTableV2 WHERE id = ? AND termId = ?", new Object[]{courseId, termId > 0 ? termId : currentTerm()});
        s.db.execSQL("DELETE FROM schoolTimeTableState WHERE courseId = ?", new Object[]{courseId});
    }

    void setCourseState(long courseId, long todoTime, String column, String value) {
        int week = weekOf(todoTime);
        // Inserts a default row, finishState 0, unless one for this course and week already
        // conflicts. The UPDATE then has a row to change. column is joined into the SQL text, so
        // it must name a column of schoolTimeTableState.
        s.db.execSQL("INSERT OR IGNORE INTO schoolTimeTableState (courseId, weekNo, finishState) VALUES (?,?,0)", new Object[]{courseId, week});
        s.db.execSQL("UPDATE schoolTimeTableState SET " + column + " = ?, updated = ? WHERE courseId = ? AND weekNo = ?",
                new Object[]{value, NativeStore.now(), courseId, week});
    }

    void setCourseFinish(long courseId, int week, int finish) {
        s.db.execSQL("INSERT OR IGNORE INTO schoolTimeTableState (courseId, weekNo, finishState) VALUES (?,?,0)", new Object[]{courseId, week});
        // finishTime is reset to 0 when finish is 0 and stamped with the current time otherwise.
        s.db.execSQL("UPDATE schoolTimeTableState SET finishState = ?, finishTime = ? WHERE courseId = ? AND weekNo = ?",
                new Object[]{finish, finish == 0 ? 0 : NativeStore.now(), courseId, week});
    }

    /**
     * The lessons of the current term between start and end (of one course when courseId > 0).
     */
    ArrayList<ScheduleEntity> lessons(long start, long end, long courseId) {
        ArrayList<ScheduleEntity> list = new ArrayList<>();
        LocalDate termStart = termStart();
        // Returns an empty list when no current term has a positive start, or when either bound is
        // not positive.
        if (termStart == null || start <= 0 || end <= 0) {
            return list;
        }
        // Both bounds are inclusive, and one query runs per day.
        for (LocalDate day = RepeatRule.date(start); !day.isAfter(RepeatRule.date(end)); day = day.plusDays(1)) {
            // floorDiv rounds days before the start down. One day before gives -1 + 1 = 0, which
            // is skipped, whereas plain division would give 0 + 1 = 1. Ten days after the start
            // gives 1 + 1 = 2.
            int week = (int) Math.floorDiv(ChronoUnit.DAYS.between(termStart, day), 7L) + 1;
            if (week < 1) {
                continue;
            }
            list.addAll(lessonsOn(day, week, courseId));
        }
        return list;
    }

    ArrayList<ScheduleEntity> lessonsOf(long courseId, int week) {
        ArrayList<ScheduleEntity> list = new ArrayList<>();
        LocalDate termStart = termStart();
        if (termStart == null) {
            return list;
        }
        // The seven days counted from the term's start day shifted by week - 1 weeks. Each day's
        // weekday is taken from its date in lessonsOn.
        LocalDate monday = termStart.plusWeeks(week - 1);
        for (int i = 0; i < 7; i++) {
            list.addAll(lessonsOn(monday.plusDays(i), week, courseId));
        }
        return list;
    }

    private List<ScheduleEntity> lessonsOn(LocalDate day, int week, long courseId) {
        List<ScheduleEntity> list = new ArrayList<>();
        // The LEFT JOIN keeps courses that have no state row for their week. Matching st.weekNo to
        // c.week picks the state of exactly that week's row.
        String sql = "SELECT c.*, st.finishState, st.remark AS stateRemark FROM schoolTimeTableV2 c LEFT JOIN schoolTimeTableState st "
                + "ON st.courseId = c.id AND st.weekNo = c.week WHERE c.termId = ? AND c.week = ? AND c.weekDay = ?"
                + (courseId > 0 ? " AND c.id = ?" : "");
        // The argument order follows the placeholders. The course id is bound last, and only when
        // the extra condition is present.
        Object[] args = courseId > 0 ? new Object[]{currentTerm(), week, day.getDayOfWeek().getValue(), courseId}
                : new Object[]{currentTerm(), week, day.getDayOfWeek().getValue()};
        try (Cursor c = s.db.query(sql, args)) {
            while (c.moveToNext()) {
                AppletEntity a = new AppletEntity();
                a.setRecordId(NativeStore.lng(c, "id"));
                a.setSpecialtype("15");
                a.setShorttitle(NativeStore.str(c, "coursename"));
                a.setTitle(a.getShorttitle());
                a.setColor(NativeStore.str(c, "color"));
                a.setBeginLesson(NativeStore.lng(c, "beginLessonNo"));
                // A negative start means the lesson number is missing from the term config. The
                // entry then becomes all-day ("ad") at midnight; otherwise it is timed ("s"). For
                // startTime 815, the time digits are 815 * 100 = 081500, which is 08:15:00.
                long hhmm = lessonStart((int) a.getBeginLesson());
                a.setTodosubtype(hhmm < 0 ? "ad" : "s");
                a.setTodotype(a.getTodosubtype());
                a.setTodotime(RepeatRule.yyyymmdd(day) * 1000000L + Math.max(0, hhmm) * 100L);
                a.setValidTime(a.getTodotime());
                a.setFinishstate((int) NativeStore.lng(c, "finishState"));
                a.setRemark(NativeStore.str(c, "stateRemark"));
                // extendData carries the week and the course's classroom and teacher as a JSON
                // string.
                JsonObject extend = new JsonObject();
                extend.addProperty("week", week);
                extend.addProperty("classroom", NativeStore.str(c, "classroom"));
                extend.addProperty("teacher", NativeStore.str(c, "teacher"));
                a.setExtendData(extend.toString());
                list.add(a);
            }
        }
        return list;
    }

    /**
     * Returns the startTime of the first config entry whose timeNo matches. It returns -1 when
     * there is no current term row, the config does not parse, or no entry matches.
     */
    private long lessonStart(int timeNo) {
        try (Cursor c = s.db.query("SELECT lessionConfig FROM schoolTimeTableTermV2 WHERE id = ?", new Object[]{currentTerm()})) {
            JsonArray lessons = c.moveToFirst() ? NativeStore.fromJson(c.getString(0), JsonArray.class) : null;
            if (lessons != null) {
                for (JsonElement e : lessons) {
                    if (e.getAsJsonObject().get("timeNo").getAsInt() == timeNo) {
                        return e.getAsJsonObject().get("startTime").getAsLong();
                    }
                }
            }
        }
        return -1;
    }

    private LocalDate termStart() {
        try (Cursor c = s.db.query("SELECT startDatetime FROM schoolTimeTableTermV2 WHERE currentFlag = 1")) {
            // Only the first current row is read. A start of 0 or less counts as no term.
            return c.moveToFirst() && c.getLong(0) > 0 ? RepeatRule.date(c.getLong(0)) : null;
        }
    }

    private int weekOf(long todoTime) {
        LocalDate start = termStart();
        return start == null || todoTime <= 0 ? 0 : (int) Math.floorDiv(ChronoUnit.DAYS.between(start, RepeatRule.date(todoTime)), 7L) + 1;
    }

    /**
     * Splits on commas and keeps entries that parse to positive values. "1,2,0,5" yields [1, 2,
     * 5]. Repeats are kept, so "3,3" yields [3, 3]. A null input gives an empty list.
     */
    private static List<Integer> weeks(String allWeeks) {
        List<Integer> list = new ArrayList<>();
        if (allWeeks != null) {
            for (String w : allWeeks.split(",")) {
                long v = NativeStore.parseLong(w);
                if (v > 0) {
                    list.add((int) v);
                }
            }
        }
        return list;
    }
}
