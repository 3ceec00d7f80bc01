/*
 * Expands one repeat rule into dated occurrences for a time window. occurrences walks each
 * calendar day from the later of the window start and rule start to the earlier of the window end
 * and rule end. For each day, onDay picks that day's candidates: it tests each unit (or the rule
 * alone) with matches and builds the timestamp with at. Results are filtered by window and by the
 * deleted set, then merged with attached times. The static weekStart is shared by every instance
 * and is read only when counting weeks for TYPE_FW.
 */
package com.calvovo.dros.nativepackage;

import com.calvovo.dros.nativepackage.entity.RepeatEntity;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Expands a repeat rule (RepeatEntity: repeatType, its units, start and end) into the occurrences
 * that fall into a range of days. Times are yyyyMMddHHmmss longs; a unit's todotime is HHmm (a
 * full time stamp is also accepted), its duration seconds. Weekdays are 1 Monday … 7 Sunday.
 */
final class RepeatRule {
    /** Days after the first one on which a memory-curve (Ebbinghaus) rule comes back. */
    static final int[] EBBINGHAUS_DAYS = {0, 1, 2, 4, 7, 15, 30};

    /** One occurrence: its time and its duration in seconds. */
    static final class Occurrence {
        final long todotime;
        final long duration;

        Occurrence(long todotime, long duration) {
            this.todotime = todotime;
            this.duration = duration;
        }
    }

    /**
     * Static and volatile, so a setWeekStart call affects every instance's later TYPE_FW checks,
     * including ones on other threads.
     */
    private static volatile DayOfWeek weekStart = DayOfWeek.MONDAY;

    private final RepeatEntity rule;
    private final boolean allDay;
    private final Set<Long> deleted;
    private final Set<Long> attached;

    /**
     * @param allDay    occurrences keep the date only (todosubtype "ad")
     * @param deleted   occurrence times removed from the rule
     * @param attached  occurrence times added to the rule
     */
    RepeatRule(RepeatEntity rule, boolean allDay, Collection<Long> deleted, Collection<Long> attached) {
        this.rule = rule;
        this.allDay = allDay;
        // Both sets are copied, so later changes to the caller's collections have no effect here;
        // null becomes an empty set.
        this.deleted = deleted == null ? new HashSet<>() : new HashSet<>(deleted);
        this.attached = attached == null ? new HashSet<>() : new HashSet<>(attached);
    }

    /**
     * First day of a week for "every n weeks" rules: 1 Monday, 6 Saturday, 7 Sunday.
     */
    static void setWeekStart(int day) {
        // Any other value, including 1, falls back to Monday.
        weekStart = day == 7 ? DayOfWeek.SUNDAY : day == 6 ? DayOfWeek.SATURDAY : DayOfWeek.MONDAY;
    }

    /**
     * The occurrences whose time lies in [from, to], in time order.
     */
    List<Occurrence> occurrences(long from, long to) {
        TreeMap<Long, Occurrence> result = new TreeMap<>();
        LocalDate start = date(rule.getStarttime() > 0 ? rule.getStarttime() : rule.getTodotime());
        if (start == null || to <= 0) {
            return new ArrayList<>();
        }
        // A forever or open-ended rule is capped at 2099-12-31 so the day loop terminates.
        LocalDate end = rule.isForever() || rule.getEndtime() <= 0 ? LocalDate.of(2099, 12, 31) : date(rule.getEndtime());
        LocalDate first = from > 0 && date(from).isAfter(start) ? date(from) : start;
        LocalDate last = date(to).isBefore(end) ? date(to) : end;
        // The loop steps by whole days, so the first and last days can yield times outside [from,
        // to]; the check below removes them.
        for (LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
            for (Occurrence o : onDay(day, start)) {
                if (o.todotime >= from && o.todotime <= to && !deleted.contains(o.todotime)) {
                    result.put(o.todotime, o);
                }
            }
        }
        // Attached times skip rule matching and carry the rule's duration, but deleted still
        // removes them.
        for (Long time : attached) {
            if (time >= from && time <= to && !deleted.contains(time)) {
                result.put(time, new Occurrence(time, rule.getDuration()));
            }
        }
        return new ArrayList<>(result.values());
    }

    /**
     * The occurrences on one day, for a rule starting on {@code start}.
     */
    private List<Occurrence> onDay(LocalDate day, LocalDate start) {
        List<Occurrence> list = new ArrayList<>();
        List<RepeatEntity.RepeatUnit> units = rule.getRepeats() == null ? new ArrayList<>() : rule.getRepeats();
        String type = rule.getRepeatType() == null ? "" : rule.getRepeatType();
        // Monthday keys pack day and time as DDHHmm. For example, key 151430 gives day 151430 /
        // 10000 = 15 and HHmm 151430 % 10000 = 1430. The map value is the duration.
        if ("m".equals(type)) {
            for (RepeatEntity.RepeatUnit unit : units) {
                if (unit.getMonthdays() == null) {
                    continue;
                }
                for (Map.Entry<Integer, Integer> e : unit.getMonthdays().entrySet()) {
                    if (e.getKey() / 10000 == day.getDayOfMonth()) {
                        list.add(at(day, e.getKey() % 10000, e.getValue()));
                    }
                }
            }
            return list;
        }
        // With no units, the rule's own time and duration are used, and matches sees a null unit
        // (interval 1, no frequency values).
        if (units.isEmpty()) {
            if (matches(type, day, start, null)) {
                list.add(at(day, hhmm(rule.getTodotime()), rule.getDuration()));
            }
            return list;
        }
        for (RepeatEntity.RepeatUnit unit : units) {
            if (matches(type, day, start, unit)) {
                list.add(at(day, hhmm(unit.getTodotime()), unit.getDuration() > 0 ? unit.getDuration() : rule.getDuration()));
            }
        }
        return list;
    }

    private boolean matches(String type, LocalDate day, LocalDate start, RepeatEntity.RepeatUnit unit) {
        // A missing or non-positive interval becomes 1, so the modulo checks below never divide by
        // zero.
        long interval = unit == null || unit.getIntervalValue() <= 0 ? 1 : unit.getIntervalValue();
        RepeatEntity.RepeatFrequencyRule frequency = unit == null ? null : unit.getFrequencyRule();
        List<String> values = split(frequency == null ? null : frequency.getValue());
        switch (type) {
            case RepeatEntity.TYPE_D:
                return true;
            case RepeatEntity.TYPE_W:
                List<Integer> weekdays = unit == null ? null : unit.getWeekdays();
                // Weekdays hold 1 to 7; an empty list repeats on the start date's weekday.
                return weekdays == null || weekdays.isEmpty() ? day.getDayOfWeek() == start.getDayOfWeek()
                        : weekdays.contains(day.getDayOfWeek().getValue());
            case RepeatEntity.TYPE_Y:
                return day.getMonth() == start.getMonth() && day.getDayOfMonth() == start.getDayOfMonth();
            case RepeatEntity.TYPE_SP:
                return unit != null && unit.getCustoms() != null && unit.getCustoms().contains(yyyymmdd(day));
            case RepeatEntity.TYPE_C:
                // Here intervalValue holds a yyyyMMdd date, so 20240315 matches only that day.
                return unit != null && unit.getIntervalValue() == yyyymmdd(day);
            case RepeatEntity.TYPE_EH:
                // Days are counted from start. With a start of March 1, March 5 is 4 days later
                // and matches; March 6 does not.
                long days = ChronoUnit.DAYS.between(start, day);
                return Arrays.stream(EBBINGHAUS_DAYS).anyMatch(d -> d == days);
            case RepeatEntity.TYPE_FD:
                // With an interval of 3 and a start of March 1, this matches March 1, 4, 7 and so
                // on.
                return ChronoUnit.DAYS.between(start, day) % interval == 0;
            case RepeatEntity.TYPE_FW:
                // Both dates snap back to the week start, so calendar weeks are counted, not 7-day
                // spans. With a Monday week start, a Sunday start of 2024-03-03 maps to 02-26;
                // Monday 03-04 is already week 1.
                long weeks = ChronoUnit.WEEKS.between(start.with(TemporalAdjusters.previousOrSame(weekStart)),
                        day.with(TemporalAdjusters.previousOrSame(weekStart)));
                return weeks % interval == 0 && (values.isEmpty() ? day.getDayOfWeek() == start.getDayOfWeek()
                        : values.contains(String.valueOf(day.getDayOfWeek().getValue())));
            case RepeatEntity.TYPE_FM:
                // Both dates are moved to the 1st, so the month count ignores the day of month.
                long months = ChronoUnit.MONTHS.between(start.withDayOfMonth(1), day.withDayOfMonth(1));
                return months % interval == 0 && dayOfPeriod(frequency, values, 0, day, start);
            case RepeatEntity.TYPE_FY:
                // values[0] is the month, and the rest is a day rule read by dayOfPeriod at offset
                // 1; without values, the start's month and day are used.
                long years = day.getYear() - start.getYear();
                if (years % interval != 0 || values.isEmpty() && day.getMonth() != start.getMonth()) {
                    return false;
                }
                if (values.isEmpty()) {
                    return day.getDayOfMonth() == start.getDayOfMonth();
                }
                return parse(values.get(0)) == day.getMonthValue() && dayOfPeriod(frequency, values, 1, day, start);
            default:
                return false;
        }
    }

    /**
     * Day rule of a month: "day" type lists days of the month, "week" type gives "which,weekday"
     * (which 1…4, or 5/-1 for the last). {@code offset} skips a leading month value.
     */
    private static boolean dayOfPeriod(RepeatEntity.RepeatFrequencyRule frequency, List<String> values, int offset, LocalDate day, LocalDate start) {
        // With no day values, the start's day of month is used, so a start on the 31st never
        // matches a 30-day month.
        if (values.size() <= offset) {
            return day.getDayOfMonth() == start.getDayOfMonth();
        }
        // Any type other than week lists days of the month; an entry that does not parse becomes 0
        // and matches nothing.
        if (frequency == null || !RepeatEntity.RepeatFrequencyRule.TYPE_W.equals(frequency.getType())) {
            for (String value : values.subList(offset, values.size())) {
                if (parse(value) == day.getDayOfMonth()) {
                    return true;
                }
            }
            return false;
        }
        // A week rule needs both "which" and a weekday (1 to 7) after the offset.
        if (values.size() < offset + 2 || day.getDayOfWeek().getValue() != parse(values.get(offset + 1))) {
            return false;
        }
        int which = parse(values.get(offset));
        if (which >= 5 || which < 0) {
            // This day is the last such weekday when a week later falls in another month. For
            // example, Monday 2024-01-29 plus 7 days is 02-05, so it is the last Monday.
            return day.plusWeeks(1).getMonth() != day.getMonth();
        }
        // Days 1 to 7 are the first of their weekday, 8 to 14 the second, and so on; the 15th
        // gives 14 / 7 + 1 = 3. A which of 0 never matches.
        return (day.getDayOfMonth() - 1) / 7 + 1 == which;
    }

    private Occurrence at(LocalDate day, long hhmm, long duration) {
        long date = yyyymmdd(day);
        // Builds yyyyMMddHHmmss with seconds 00: 20240315 and 1430 give 20240315143000, while
        // all-day gives 20240315000000.
        return new Occurrence(allDay ? date * 1000000L : date * 1000000L + hhmm * 100L, duration);
    }

    /**
     * HHmm of a unit time: HHmm itself, or taken from a yyyyMMddHHmm(ss) stamp.
     */
    static long hhmm(long time) {
        // Values above 9999 are read as a stamp ending in HHmmss: 20240315143000 % 1000000 =
        // 143000, and / 100 gives 1430. Negative values become 0.
        if (time > 9999L) {
            return time % 1000000L / 100L;
        }
        return Math.max(time, 0);
    }

    static LocalDate date(long time) {
        if (time <= 0) {
            return null;
        }
        // Takes either a yyyyMMdd date or a longer stamp, cut down to its yyyyMMdd part;
        // LocalDate.of throws a DateTimeException for an impossible month or day.
        long date = time > 99991231L ? time / 1000000L : time;
        return LocalDate.of((int) (date / 10000), (int) (date / 100 % 100), (int) (date % 100));
    }

    static long yyyymmdd(LocalDate day) {
        return day.getYear() * 10000L + day.getMonthValue() * 100L + day.getDayOfMonth();
    }

    private static List<String> split(String value) {
        List<String> list = new ArrayList<>();
        if (value != null) {
            // Splits on commas, trimming parts and dropping blanks, so " 1, ,3" gives ["1", "3"].
            for (String part : value.split(",")) {
                if (!part.trim().isEmpty()) {
                    list.add(part.trim());
                }
            }
        }
        return list;
    }

    private static int parse(String value) {
        try {
            // A value that does not parse becomes 0, which equals no month, day of month or
            // weekday and is not a "which" value.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
