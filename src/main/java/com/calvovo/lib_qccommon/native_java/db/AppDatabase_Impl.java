/*
 * Describes the SQLite schema behind AppDatabase and connects it to the Room runtime.
 * createOpenHelper gives Room a RoomOpenHelper whose delegate creates all 46 tables and three
 * indices, drops them on a destructive reset, and rebuilds each table's expected shape so Room can
 * compare it with the file on disk. The same table names appear in five places: the CREATE
 * statements, the DROP statements, the validation blocks, the invalidation tracker list and the
 * clearAllTables deletes. They must stay in step, because a table left out of one list is silently
 * skipped by that step. DAO objects are built lazily, once per database instance, behind
 * double-checked locking.
 */
package com.calvovo.lib_qccommon.native_java.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.calvovo.lib_qccommon.native_java.db.dao.RepeatRuleDao;
import com.calvovo.lib_qccommon.native_java.db.dao.RepeatRuleDao_Impl;
import com.calvovo.lib_qccommon.native_java.db.dao.ScheduleDao;
import com.calvovo.lib_qccommon.native_java.db.dao.ScheduleDao_Impl;
import com.calvovo.lib_qccommon.native_java.db.dao.SyncDao;
import com.calvovo.lib_qccommon.native_java.db.dao.SyncDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete AppDatabase that Room's builder looks up by name and instantiates. The runtime then
 * calls init with a DatabaseConfiguration, which in turn calls createOpenHelper and
 * createInvalidationTracker. The suppression quiets unchecked and deprecation warnings raised by
 * the library APIs this class calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached ScheduleDao, null until scheduleDao() first runs. It is volatile so the unlocked null
  // check in that getter sees either null or a fully constructed object published by another
  // thread, which the double-checked locking there relies on.
  private volatile ScheduleDao _scheduleDao;

  // Cached RepeatRuleDao under the same lazy, volatile scheme as _scheduleDao. It is written only
  // inside the synchronized block of repeatRuleDao().
  private volatile RepeatRuleDao _repeatRuleDao;

  // Cached SyncDao, filled on the first syncDao() call and reused for the life of this database
  // object.
  private volatile SyncDao _syncDao;

  // Builds the open helper Room uses for its connections. Nothing touches the file here: the
  // returned helper opens the database lazily, and only then does RoomOpenHelper call the delegate
  // hooks below to create, migrate, validate or open the schema. The configuration supplies the
  // context, the file name, the registered callbacks and the helper factory.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is constructed with schema version 1. The two hash strings after it are also
    // passed to RoomOpenHelper: the first is the identity hash that createAllTables writes into
    // room_master_table, the second a further hash accepted when an existing file is checked. On
    // open, RoomOpenHelper compares the stored hash with these and throws if neither matches. The
    // version, the CREATE statements, the validation blocks and both copies of the identity hash
    // therefore have to change together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs on a brand-new file, and again after dropAllTables when Room falls back to a
      // destructive reset. Every statement uses IF NOT EXISTS, so rerunning it over tables that
      // still exist does nothing. The column lists here must match onValidateSchema column for
      // column, including NOT NULL, DEFAULT and the order inside each PRIMARY KEY clause.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AccountBookTable is keyed by mid alone, so a second row with the same mid conflicts.
        // idType is NOT NULL with a text default: an INSERT that omits the column gets the default
        // string, while an explicit NULL still fails the constraint. deleted and isChange are NOT
        // NULL and default to 0, while sort, isDefault and current stay nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccountBookTable` (`idType` TEXT NOT NULL DEFAULT 'BookkeepingBillAsyncAccountBookInput', `mid` INTEGER NOT NULL, `name` TEXT, `budgetType` TEXT, `budget` TEXT, `logo` TEXT, `logoSmall` TEXT, `sort` INTEGER, `isDefault` INTEGER, `extend` TEXT, `current` INTEGER, `deleted` INTEGER NOT NULL DEFAULT 0, `updateTime` INTEGER, `isChange` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`mid`))");
        // AccountConfigTable stores selected as TEXT, unlike the INTEGER selected flag in
        // AccountTypeTable and BillClassifyTable. onValidateSchema expects TEXT here, so changing
        // the type means editing both places.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccountConfigTable` (`id` INTEGER NOT NULL, `name` TEXT, `logo` TEXT, `logoUrl` TEXT, `logo_small` TEXT, `logo_small_url` TEXT, `extend` TEXT, `selected` TEXT, `deleted` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // AccountTypeTable has three NOT NULL flags, isDefault, selected and deleted, each
        // defaulting to 0. A row inserted with only id and name therefore reads back with all
        // three as 0 rather than NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccountTypeTable` (`id` INTEGER NOT NULL, `name` TEXT, `logo` TEXT, `logoUrl` TEXT, `logo_selected` TEXT, `logo_selected_url` TEXT, `app_logo` TEXT, `app_logo_url` TEXT, `app_selected` TEXT, `app_selected_url` TEXT, `icon_type` TEXT, `isDefault` INTEGER NOT NULL DEFAULT 0, `selected` INTEGER NOT NULL DEFAULT 0, `deleted` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // Composite key (mid, applet_type) lets the same mid appear once per applet_type. Because
        // applet_type has DEFAULT 0, two inserts for mid 7 that both omit applet_type each produce
        // the pair (7, 0), and the second one conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppletAddHistoryTable` (`mid` INTEGER NOT NULL, `applet_type` INTEGER NOT NULL DEFAULT 0, `create_time` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`mid`, `applet_type`))");
        // AppletCheckTbl keys on three columns, so there is one row per id, type and checkday
        // triple. finishState may be NULL, whereas completeAmount is NOT NULL and falls back to 0
        // when omitted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppletCheckTbl` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `checkday` INTEGER NOT NULL, `finishState` INTEGER, `completeAmount` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`, `type`, `checkday`))");
        // Applet keys on (id, type) with no default on either column, so both must be supplied on
        // insert. ruleList, aheadTime and extend are plain TEXT; the schema places no rule on
        // their content.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Applet` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `shortTitle` TEXT, `ruleList` TEXT, `aheadTime` TEXT, `created` INTEGER, `extend` TEXT, PRIMARY KEY(`id`, `type`))");
        // appSetting is a key-value table with a TEXT primary key, so each settingKey holds at
        // most one settingValue, and that value may itself be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `appSetting` (`settingKey` TEXT NOT NULL, `settingValue` TEXT, PRIMARY KEY(`settingKey`))");
        // appSort keys on (id, type). b_id and b_type are nullable companion columns, and no
        // constraint ties them to any other table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `appSort` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `b_id` INTEGER, `b_type` INTEGER, PRIMARY KEY(`id`, `type`))");
        // Unlike most tables, BanksTable keys on a TEXT id. onValidateSchema expects TEXT for that
        // key too, so switching it to INTEGER needs both statements changed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BanksTable` (`id` TEXT NOT NULL, `bank_name` TEXT, `bank_code` TEXT, `type` TEXT, `logo` TEXT, `color1` TEXT, `color2` TEXT, `logo_white` TEXT, `deleted` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // BillCheckTable is keyed by finishDay, not by mid. mid is nullable and outside the key,
        // so there is at most one row per finishDay whatever its mid, and rows sharing a mid but
        // differing in finishDay can coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BillCheckTable` (`idType` TEXT NOT NULL DEFAULT 'BookkeepingBillAsyncFinishedInput', `mid` INTEGER, `finishState` INTEGER, `finishDay` INTEGER NOT NULL, `isChange` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`finishDay`))");
        // BillClassifyTable is keyed by mid. can_delete is the only flag here that defaults to 1;
        // selected, deleted and isChange default to 0. All four are NOT NULL, so a row that omits
        // them reads back as 1, 0, 0 and 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BillClassifyTable` (`idType` TEXT NOT NULL DEFAULT 'BookkeepingBillAsyncAccountTypeCustomizeInput', `mid` INTEGER NOT NULL, `name` TEXT, `icon_id` INTEGER, `logo` TEXT, `logoUrl` TEXT, `logo_selected` TEXT, `logo_selected_url` TEXT, `app_logo` TEXT, `app_logo_url` TEXT, `app_selected` TEXT, `app_selected_url` TEXT, `classify_type` TEXT, `isDefault` INTEGER, `sort` INTEGER, `selected` INTEGER NOT NULL DEFAULT 0, `deleted` INTEGER NOT NULL DEFAULT 0, `isChange` INTEGER NOT NULL DEFAULT 0, `can_delete` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`mid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BillConfigTable` (`idType` TEXT NOT NULL DEFAULT 'BookkeepingBillAsyncConfigInput', `mid` INTEGER NOT NULL, `todoTime` INTEGER, `remindSwitch` INTEGER, `isChange` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`mid`))");
        // BillTable stores money as TEXT, so SQLite compares and orders its values as text.
        // walletId, accountTypeId and accountBookId carry no FOREIGN KEY clause, so SQLite does
        // not check them against WalletTable, AccountTypeTable or AccountBookTable. The empty
        // foreign-key sets in onValidateSchema match this.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BillTable` (`idType` TEXT NOT NULL DEFAULT 'BookkeepingBillAsyncBillInput', `mid` INTEGER NOT NULL, `title` TEXT, `remark` TEXT, `symbol` TEXT, `money` TEXT, `useTime` INTEGER, `walletId` INTEGER, `accountTypeId` INTEGER, `accountBookId` INTEGER, `deleted` INTEGER NOT NULL DEFAULT 0, `created` INTEGER, `updateTime` INTEGER, `isChange` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`mid`))");
        // DRLShiftEntity stores startTime and endTime as TEXT, while most other tables hold times
        // as INTEGER. Its deleted column is a nullable INTEGER rather than NOT NULL DEFAULT 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DRLShiftEntity` (`id` INTEGER NOT NULL, `deleted` INTEGER, `startTime` TEXT, `endTime` TEXT, `color` TEXT, `shiftName` TEXT, PRIMARY KEY(`id`))");
        // DRLWorkShiftTable keys on id only. scheduleInfoOutputs is a TEXT column, so any nested
        // structure in it has to be serialized by whoever writes it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DRLWorkShiftTable` (`id` INTEGER NOT NULL, `created` INTEGER, `updated` INTEGER, `deleted` INTEGER, `currentFlag` INTEGER, `tableName` TEXT, `todoType` TEXT, `tableType` TEXT, `scheduleInfoOutputs` TEXT, PRIMARY KEY(`id`))");
        // festivalFollow holds only its two key columns, so the presence of a row for an (id,
        // type) pair is the whole record.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `festivalFollow` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))");
        // HistoryListTable keys on id. eventId, fromId and sourceId are unconstrained TEXT
        // columns, and the column spelled classfyid must keep that exact spelling in the
        // validation block.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryListTable` (`id` INTEGER NOT NULL, `eventId` TEXT, `fromId` TEXT, `repeatType` TEXT, `sourceId` TEXT, `createTime` INTEGER, `todoType` TEXT, `shortTitle` TEXT, `classfyid` INTEGER, `remark` TEXT, `todoTime` INTEGER, `extraIcon` TEXT, `type` INTEGER, `duration` INTEGER, `extra` TEXT, PRIMARY KEY(`id`))");
        // IDCenterTable keys on (type, appType), not on id. id is NOT NULL DEFAULT 0 but outside
        // the key, so many rows can share id 0. The range and cache columns are nullable INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IDCenterTable` (`id` INTEGER NOT NULL DEFAULT 0, `type` TEXT NOT NULL, `appType` INTEGER NOT NULL, `start` INTEGER, `end` INTEGER, `cacheStart` INTEGER, `cacheEnd` INTEGER, `currentId` INTEGER, PRIMARY KEY(`type`, `appType`))");
        // impression keys on (id, checkday). ruleId is stored but not part of the key, so two rows
        // with the same id and checkday conflict even when their ruleId differs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `impression` (`id` INTEGER NOT NULL, `ruleId` INTEGER, `checkday` INTEGER NOT NULL, `impression` TEXT, `images` TEXT, PRIMARY KEY(`id`, `checkday`))");
        // MyDaySorOperateTable adds updateTime to the key, so one day can hold several rows, one
        // per distinct updateTime. MyDaySorTable below keeps exactly one row per day.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyDaySorOperateTable` (`day` TEXT NOT NULL, `sortJson` TEXT, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`day`, `updateTime`))");
        // MyDaySorTable keys on the day text alone, so a second plain insert of sortJson for the
        // same day conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyDaySorTable` (`day` TEXT NOT NULL, `sortJson` TEXT, PRIMARY KEY(`day`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `newFestival` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `todotime` INTEGER NOT NULL, `name` TEXT, `extend` TEXT, PRIMARY KEY(`id`, `type`, `todotime`))");
        // pushDelayTbl has a six-column key that ends in offset, which comes after the nullable
        // taskTodoTime and pushTime in the column list. Key positions follow the PRIMARY KEY
        // clause, not the column order, so offset gets position 6 in onValidateSchema. isEndTime
        // is outside the key, so two rows that differ only in isEndTime collide.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pushDelayTbl` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `taskId` INTEGER NOT NULL, `todotime` INTEGER NOT NULL, `ruleId` INTEGER NOT NULL, `taskTodoTime` INTEGER, `pushTime` INTEGER, `offset` INTEGER NOT NULL, `remark` TEXT, `isEndTime` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`, `type`, `taskId`, `todotime`, `ruleId`, `offset`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pushPushKnowConfig` (`todoId` INTEGER NOT NULL, `todoTime` INTEGER NOT NULL, PRIMARY KEY(`todoId`, `todoTime`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pushStartTbl` (`id` INTEGER NOT NULL, `todotime` INTEGER, `endtime` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `repeatRule` (`id` INTEGER NOT NULL, `todoid` INTEGER NOT NULL, `condition` TEXT, `deleted` INTEGER, `repeatType` INTEGER, `intervalType` INTEGER, `starttime` INTEGER, `endtime` INTEGER, `duration` TEXT, `attachtimes` TEXT, `deletetimes` TEXT, PRIMARY KEY(`id`, `todoid`))");
        // RuleIdx is a non-unique index over starttime then endtime, created right after its
        // table. Column order is part of the index: onValidateSchema lists the same two columns in
        // the same order, and swapping them in only one place makes validation fail. DROP TABLE on
        // repeatRule also removes this index, so dropAllTables needs no separate statement for it.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `RuleIdx` ON `repeatRule` (`starttime`, `endtime`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scheduleConfig` (`todoId` INTEGER NOT NULL, `todoTime` INTEGER NOT NULL, `isOpen` INTEGER, `todoSwitchType` TEXT NOT NULL, PRIMARY KEY(`todoId`, `todoTime`, `todoSwitchType`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scheduleDetail` (`id` INTEGER NOT NULL, `todotime` INTEGER NOT NULL, `ruleid` INTEGER NOT NULL, `finishtime` INTEGER, `finishstate` INTEGER, `completeTime` INTEGER, `duration` INTEGER, `zone` TEXT, `lng` TEXT, `lat` TEXT, `country` TEXT, `province` TEXT, `city` TEXT, `district` TEXT, `address` TEXT, `notifyJson` TEXT, `attJson` TEXT, `remark` TEXT, PRIMARY KEY(`id`, `todotime`, `ruleid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `schedule` (`id` INTEGER NOT NULL, `title` TEXT, `shortTitle` TEXT, `aheadType` TEXT, `todoType` INTEGER NOT NULL DEFAULT 1, `importance` INTEGER NOT NULL DEFAULT 1, `classfyid` INTEGER NOT NULL DEFAULT 1, `isPhoneRemind` INTEGER DEFAULT 0, `starttime` INTEGER, `endtime` INTEGER, `createtime` INTEGER, `updatetime` INTEGER, `status` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `schedulefinish` (`id` INTEGER NOT NULL, `todoid` INTEGER NOT NULL, `ruleId` INTEGER NOT NULL, `todotime` INTEGER NOT NULL, `finishstate` INTEGER, PRIMARY KEY(`id`, `todoid`, `ruleId`, `todotime`))");
        // scheduleState keys on id, and all of its other columns are nullable INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scheduleState` (`id` INTEGER NOT NULL, `todoType` INTEGER, `createtime` INTEGER, `updatetime` INTEGER, `lastTodoTime` INTEGER, `lastUpdateTime` INTEGER, `state` INTEGER, PRIMARY KEY(`id`))");
        // schoolJuniorCourse keys on (id, termId), so the same course id can exist once in each
        // term.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `schoolJuniorCourse` (`id` INTEGER NOT NULL, `termId` INTEGER NOT NULL, `classroom` TEXT, `colour` TEXT, `courseName` TEXT, `teacher` TEXT, `sort` INTEGER, PRIMARY KEY(`id`, `termId`))");
        // schoolTimeTableState keys on (courseId, weekNo), giving one state row per course per
        // week number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `schoolTimeTableState` (`courseId` INTEGER NOT NULL, `finishState` INTEGER, `finishTime` INTEGER, `updated` INTEGER, `weekNo` INTEGER NOT NULL, `remark` TEXT, `attJson` TEXT, PRIMARY KEY(`courseId`, `weekNo`))");
        // schoolTimeTableTermV2 keys on id. The TEXT columns lessionConfig and filterHoliday keep
        // these exact spellings in the validation block.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `schoolTimeTableTermV2` (`id` INTEGER NOT NULL, `startDatetime` INTEGER, `currentFlag` INTEGER, `gradeNo` INTEGER, `termNo` INTEGER, `educationNo` INTEGER, `provinceName` TEXT, `lessionConfig` TEXT, `courseType` TEXT, `title` TEXT, `weekCount` INTEGER, `sort` INTEGER, `school` TEXT, `major` TEXT, `filterHoliday` TEXT, PRIMARY KEY(`id`))");
        // schoolTimeTableV2 has a five-column key (id, termId, courseNameId, week, weekDay).
        // beginLessonNo and duration are nullable and outside it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `schoolTimeTableV2` (`id` INTEGER NOT NULL, `termId` INTEGER NOT NULL, `courseNameId` INTEGER NOT NULL, `gradeNo` INTEGER, `termNo` INTEGER, `beginLessonNo` INTEGER, `duration` INTEGER, `week` INTEGER NOT NULL, `weekDay` INTEGER NOT NULL, `allWeeks` TEXT, `classroom` TEXT, `teacher` TEXT, `coursename` TEXT, `color` TEXT, PRIMARY KEY(`id`, `termId`, `courseNameId`, `week`, `weekDay`))");
        // sortOperate declares id as a nullable INTEGER and makes it the sole primary key. In
        // SQLite a single-column INTEGER primary key aliases the rowid, so inserting NULL for id
        // assigns a new integer instead of storing NULL. sort is the only NOT NULL column and
        // defaults to 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sortOperate` (`id` INTEGER, `type` INTEGER, `b_id` INTEGER, `b_type` INTEGER, `sort` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subtask` (`id` INTEGER NOT NULL, `todoid` INTEGER NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `grade` INTEGER, `state` INTEGER, `todotime` INTEGER, `intervalType` INTEGER NOT NULL DEFAULT 1, `duration` INTEGER NOT NULL DEFAULT 0, `starttime` INTEGER, `endtime` INTEGER, PRIMARY KEY(`id`, `todoid`, `type`))");
        // sync keys on a TEXT type and holds one nullable version number per type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sync` (`type` TEXT NOT NULL, `version` INTEGER, PRIMARY KEY(`type`))");
        // targetGoalFinish stores quantifiedValue as REAL. Together with total in targetGoalRule,
        // these are the only floating-point columns in the schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `targetGoalFinish` (`id` INTEGER NOT NULL, `goalId` INTEGER, `day` INTEGER, `quantifiedValue` REAL, `remark` TEXT, `imgUrl` TEXT, PRIMARY KEY(`id`))");
        // targetGoalRule keys on id. total is REAL, while quantifiedGoal and
        // regularSmartAdjustment are nullable INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `targetGoalRule` (`id` INTEGER NOT NULL, `goalId` INTEGER, `total` REAL, `quantifiedGoal` INTEGER, `regularSmartAdjustment` INTEGER, `regularFrequency` TEXT, `unit` TEXT, `quantifiedType` TEXT, PRIMARY KEY(`id`))");
        // targetPlan keys on id. startDate and endDate are INTEGER, and each gets its own index in
        // the next two statements.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `targetPlan` (`id` INTEGER NOT NULL, `superGoalId` TEXT, `name` TEXT, `sort` INTEGER, `startDate` INTEGER, `endDate` INTEGER, `bgImgUrl` TEXT, `color` TEXT, `goalType` TEXT, `icon` TEXT, PRIMARY KEY(`id`))");
        // Separate non-unique single-column indices on startDate and endDate. onValidateSchema
        // expects both index names and their columns exactly as written here.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `targetPlanStartDateIdx` ON `targetPlan` (`startDate`)");
        // Removing or renaming either index here also requires changing its TableInfo.Index entry
        // in onValidateSchema.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `targetPlanEndDateIdx` ON `targetPlan` (`endDate`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `todo` (`id` INTEGER NOT NULL, `title` TEXT, `shortTitle` TEXT, `remark` TEXT, `status` INTEGER NOT NULL DEFAULT 1, `importance` INTEGER NOT NULL DEFAULT 1, `classfyid` INTEGER NOT NULL DEFAULT 1, `finishstate` INTEGER NOT NULL DEFAULT 0, `zone` TEXT, `lng` TEXT, `lat` TEXT, `country` TEXT, `province` TEXT, `city` TEXT, `district` TEXT, `address` TEXT, `attJson` TEXT, `subTaskJson` TEXT, `createtime` INTEGER, `updatetime` INTEGER, `completeTime` INTEGER, `finishtime` INTEGER, `dailyShow` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `todofinish` (`id` INTEGER NOT NULL, `todoid` INTEGER NOT NULL, `finishstate` INTEGER, PRIMARY KEY(`id`, `todoid`))");
        // WalletTable follows the bill tables' pattern: a mid key, a NOT NULL idType default, and
        // deleted and isChange defaulting to 0. balance and bankCardNo are stored as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WalletTable` (`idType` TEXT NOT NULL DEFAULT 'BookkeepingBillAsyncWalletInput', `mid` INTEGER NOT NULL, `name` TEXT, `type` TEXT, `balance` TEXT, `bankCardNo` TEXT, `bankName` TEXT, `logo` TEXT, `logoWhite` TEXT, `sort` INTEGER, `isDefault` INTEGER, `current` INTEGER, `deleted` INTEGER NOT NULL DEFAULT 0, `updateTime` INTEGER, `isChange` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`mid`))");
        // WorkImpressionOutput keys on (tableId, workDate). Its finishState and deleted have
        // DEFAULT 0 without NOT NULL, unlike the NOT NULL DEFAULT 0 flags elsewhere, and the
        // validation block encodes this with notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkImpressionOutput` (`tableId` INTEGER NOT NULL, `workDate` INTEGER NOT NULL, `workTime` INTEGER, `workState` TEXT, `workType` TEXT, `impression` TEXT, `startWorkTime` INTEGER, `endWorkTime` INTEGER, `actualWorkTime` INTEGER, `overTime` INTEGER, `lateTime` INTEGER, `leaveTime` INTEGER, `leaveType` TEXT, `startLeaveTime` INTEGER, `endLeaveTime` INTEGER, `travelTime` INTEGER, `destination` TEXT, `transport` TEXT, `finishState` INTEGER DEFAULT 0, `deleted` INTEGER DEFAULT 0, PRIMARY KEY(`tableId`, `workDate`))");
        // workRest keys on (id, weekday), so one id holds one row per weekday value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `workRest` (`id` INTEGER NOT NULL, `type` INTEGER, `aheadTime` INTEGER, `weekday` INTEGER NOT NULL, `scheduleSwitch` INTEGER, `weekdaySwitch` INTEGER, `title` TEXT, `duration` INTEGER, `timeType` TEXT, PRIMARY KEY(`id`, `weekday`))");
        // room_master_table is Room's own bookkeeping table. It does not appear in dropAllTables,
        // createInvalidationTracker or clearAllTables, so it survives all three.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash under a constant key, so each rerun replaces the single row
        // instead of adding another. The string must equal the first hash passed to
        // RoomOpenHelper, or the next open of this file fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0bba117d9cba42523a1e550ff762f9fa')");
      }

      // Destructive reset: drops every entity table, then notifies each registered callback
      // through onDestructiveMigration. IF EXISTS keeps the drops from failing on a file where
      // some tables were never created. Dropping a table also drops its indices, so RuleIdx and
      // the targetPlan indices need no statements. room_master_table is kept, and createAllTables
      // later rewrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `AccountBookTable`");
        _db.execSQL("DROP TABLE IF EXISTS `AccountConfigTable`");
        _db.execSQL("DROP TABLE IF EXISTS `AccountTypeTable`");
        _db.execSQL("DROP TABLE IF EXISTS `AppletAddHistoryTable`");
        _db.execSQL("DROP TABLE IF EXISTS `AppletCheckTbl`");
        _db.execSQL("DROP TABLE IF EXISTS `Applet`");
        _db.execSQL("DROP TABLE IF EXISTS `appSetting`");
        _db.execSQL("DROP TABLE IF EXISTS `appSort`");
        _db.execSQL("DROP TABLE IF EXISTS `BanksTable`");
        _db.execSQL("DROP TABLE IF EXISTS `BillCheckTable`");
        _db.execSQL("DROP TABLE IF EXISTS `BillClassifyTable`");
        _db.execSQL("DROP TABLE IF EXISTS `BillConfigTable`");
        _db.execSQL("DROP TABLE IF EXISTS `BillTable`");
        _db.execSQL("DROP TABLE IF EXISTS `DRLShiftEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `DRLWorkShiftTable`");
        _db.execSQL("DROP TABLE IF EXISTS `festivalFollow`");
        _db.execSQL("DROP TABLE IF EXISTS `HistoryListTable`");
        _db.execSQL("DROP TABLE IF EXISTS `IDCenterTable`");
        _db.execSQL("DROP TABLE IF EXISTS `impression`");
        _db.execSQL("DROP TABLE IF EXISTS `MyDaySorOperateTable`");
        _db.execSQL("DROP TABLE IF EXISTS `MyDaySorTable`");
        _db.execSQL("DROP TABLE IF EXISTS `newFestival`");
        _db.execSQL("DROP TABLE IF EXISTS `pushDelayTbl`");
        _db.execSQL("DROP TABLE IF EXISTS `pushPushKnowConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `pushStartTbl`");
        _db.execSQL("DROP TABLE IF EXISTS `repeatRule`");
        _db.execSQL("DROP TABLE IF EXISTS `scheduleConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `scheduleDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `schedule`");
        _db.execSQL("DROP TABLE IF EXISTS `schedulefinish`");
        _db.execSQL("DROP TABLE IF EXISTS `scheduleState`");
        _db.execSQL("DROP TABLE IF EXISTS `schoolJuniorCourse`");
        _db.execSQL("DROP TABLE IF EXISTS `schoolTimeTableState`");
        _db.execSQL("DROP TABLE IF EXISTS `schoolTimeTableTermV2`");
        _db.execSQL("DROP TABLE IF EXISTS `schoolTimeTableV2`");
        _db.execSQL("DROP TABLE IF EXISTS `sortOperate`");
        _db.execSQL("DROP TABLE IF EXISTS `subtask`");
        _db.execSQL("DROP TABLE IF EXISTS `sync`");
        _db.execSQL("DROP TABLE IF EXISTS `targetGoalFinish`");
        _db.execSQL("DROP TABLE IF EXISTS `targetGoalRule`");
        _db.execSQL("DROP TABLE IF EXISTS `targetPlan`");
        _db.execSQL("DROP TABLE IF EXISTS `todo`");
        _db.execSQL("DROP TABLE IF EXISTS `todofinish`");
        _db.execSQL("DROP TABLE IF EXISTS `WalletTable`");
        _db.execSQL("DROP TABLE IF EXISTS `WorkImpressionOutput`");
        _db.execSQL("DROP TABLE IF EXISTS `workRest`");
        // mCallbacks is null when no callbacks were registered, so the null check avoids a
        // NullPointerException. The indexed loop calls each callback in list order, and the same
        // guard and loop recur in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file. It adds no SQL of its own and only forwards to
      // the onCreate of each registered callback.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time RoomOpenHelper opens a connection, after the identity check has passed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in mDatabase before anything else, so the base class and the
        // callbacks that follow work against an open database.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection. It comes after the mDatabase
        // assignment and before the callbacks, so a callback that runs queries already has change
        // tracking in place.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations run. DBUtil.dropFtsSyncTriggers removes any trigger that carries
      // Room's FTS content-sync name prefix. This schema declares no FTS tables (the shadow-table
      // map in createInvalidationTracker is empty), so the call normally finds nothing to drop.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected TableInfo for each table and compares it with the one read from the
      // file, table by table, in the same order as createAllTables. The first mismatch returns a
      // failing result that names the table, its model class and both descriptions, and the
      // remaining tables are not checked. RoomOpenHelper treats a failing result as an error. Only
      // when every table matches does control reach the success result at the end.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity equals the column count, 14 here. It is only a sizing hint for the
        // map and has no effect on the comparison.
        final HashMap<String, TableInfo.Column> _columnsAccountBookTable = new HashMap<String, TableInfo.Column>(14);
        // Column arguments are the name, the declared type, NOT NULL, the position in the primary
        // key (0 when outside it), the default value as SQL text, and the source of the
        // expectation. The default keeps its single quotes, so it has to match the DEFAULT clause
        // of the CREATE statement character for character.
        _columnsAccountBookTable.put("idType", new TableInfo.Column("idType", "TEXT", true, 0, "'BookkeepingBillAsyncAccountBookInput'", TableInfo.CREATED_FROM_ENTITY));
        // mid is NOT NULL and has key position 1, making it the only key column of
        // AccountBookTable.
        _columnsAccountBookTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountBookTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountBookTable.put("budgetType", new TableInfo.Column("budgetType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountBookTable.put("budget", new TableInfo.Column("budget", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountBookTable.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountBookTable.put("logoSmall", new TableInfo.Column("logoSmall", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountBookTable.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountBookTable.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountBookTable.put("extend", new TableInfo.Column("extend", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountBookTable.put("current", new TableInfo.Column("current", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Defaults are compared as SQL text, so the 0 given here must correspond to DEFAULT 0 in
        // the CREATE statement.
        _columnsAccountBookTable.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountBookTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountBookTable.put("isChange", new TableInfo.Column("isChange", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared for this table, so both expected sets are empty.
        // This holds for every table except repeatRule and targetPlan.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountBookTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountBookTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountBookTable = new TableInfo("AccountBookTable", _columnsAccountBookTable, _foreignKeysAccountBookTable, _indicesAccountBookTable);
        final TableInfo _existingAccountBookTable = TableInfo.read(_db, "AccountBookTable");
        // equals compares the name, columns, foreign keys and indices. Any difference, such as a
        // changed NOT NULL flag or default, ends validation here.
        if (!_infoAccountBookTable.equals(_existingAccountBookTable)) {
          // The message names the table and its model class and prints the expected and found
          // descriptions. This is the text reported when the open fails.
          return new RoomOpenHelper.ValidationResult(false, "AccountBookTable(com.calvovo.lib_qccommon.native_java.db.model.AccountBookTableDO).\n"
                  + " Expected:\n" + _infoAccountBookTable + "\n"
                  + " Found:\n" + _existingAccountBookTable);
        }
        // AccountConfigTable expects nine columns with only id in the key. Its TEXT selected and
        // its NOT NULL deleted defaulting to 0 are both compared, so a file created with an
        // INTEGER selected would fail here.
        final HashMap<String, TableInfo.Column> _columnsAccountConfigTable = new HashMap<String, TableInfo.Column>(9);
        _columnsAccountConfigTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountConfigTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountConfigTable.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountConfigTable.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountConfigTable.put("logo_small", new TableInfo.Column("logo_small", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountConfigTable.put("logo_small_url", new TableInfo.Column("logo_small_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountConfigTable.put("extend", new TableInfo.Column("extend", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountConfigTable.put("selected", new TableInfo.Column("selected", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountConfigTable.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountConfigTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountConfigTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountConfigTable = new TableInfo("AccountConfigTable", _columnsAccountConfigTable, _foreignKeysAccountConfigTable, _indicesAccountConfigTable);
        final TableInfo _existingAccountConfigTable = TableInfo.read(_db, "AccountConfigTable");
        if (!_infoAccountConfigTable.equals(_existingAccountConfigTable)) {
          return new RoomOpenHelper.ValidationResult(false, "AccountConfigTable(com.calvovo.lib_qccommon.native_java.db.model.AccountConfigTableDO).\n"
                  + " Expected:\n" + _infoAccountConfigTable + "\n"
                  + " Found:\n" + _existingAccountConfigTable);
        }
        // AccountTypeTable expects fourteen columns. The last three flags each carry notNull true
        // and default 0, and dropping NOT NULL from any of them in createAllTables without
        // changing it here makes this block fail.
        final HashMap<String, TableInfo.Column> _columnsAccountTypeTable = new HashMap<String, TableInfo.Column>(14);
        _columnsAccountTypeTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTypeTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTypeTable.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTypeTable.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTypeTable.put("logo_selected", new TableInfo.Column("logo_selected", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTypeTable.put("logo_selected_url", new TableInfo.Column("logo_selected_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTypeTable.put("app_logo", new TableInfo.Column("app_logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTypeTable.put("app_logo_url", new TableInfo.Column("app_logo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTypeTable.put("app_selected", new TableInfo.Column("app_selected", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTypeTable.put("app_selected_url", new TableInfo.Column("app_selected_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTypeTable.put("icon_type", new TableInfo.Column("icon_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTypeTable.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTypeTable.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTypeTable.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountTypeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountTypeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountTypeTable = new TableInfo("AccountTypeTable", _columnsAccountTypeTable, _foreignKeysAccountTypeTable, _indicesAccountTypeTable);
        final TableInfo _existingAccountTypeTable = TableInfo.read(_db, "AccountTypeTable");
        if (!_infoAccountTypeTable.equals(_existingAccountTypeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "AccountTypeTable(com.calvovo.lib_qccommon.native_java.db.model.AccountTypeTableDO).\n"
                  + " Expected:\n" + _infoAccountTypeTable + "\n"
                  + " Found:\n" + _existingAccountTypeTable);
        }
        final HashMap<String, TableInfo.Column> _columnsAppletAddHistoryTable = new HashMap<String, TableInfo.Column>(3);
        _columnsAppletAddHistoryTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // applet_type is both key position 2 and defaulted to 0. TableInfo checks the key position
        // and the default separately, so each attribute has to agree with the CREATE statement.
        _columnsAppletAddHistoryTable.put("applet_type", new TableInfo.Column("applet_type", "INTEGER", true, 2, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppletAddHistoryTable.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppletAddHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppletAddHistoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppletAddHistoryTable = new TableInfo("AppletAddHistoryTable", _columnsAppletAddHistoryTable, _foreignKeysAppletAddHistoryTable, _indicesAppletAddHistoryTable);
        final TableInfo _existingAppletAddHistoryTable = TableInfo.read(_db, "AppletAddHistoryTable");
        if (!_infoAppletAddHistoryTable.equals(_existingAppletAddHistoryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "AppletAddHistoryTable(com.calvovo.lib_qccommon.native_java.db.model.AppletAddHistoryTableDO).\n"
                  + " Expected:\n" + _infoAppletAddHistoryTable + "\n"
                  + " Found:\n" + _existingAppletAddHistoryTable);
        }
        // Key positions 1, 2 and 3 go to id, type and checkday in the order of the PRIMARY KEY
        // clause. finishState is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsAppletCheckTbl = new HashMap<String, TableInfo.Column>(5);
        _columnsAppletCheckTbl.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppletCheckTbl.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppletCheckTbl.put("checkday", new TableInfo.Column("checkday", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppletCheckTbl.put("finishState", new TableInfo.Column("finishState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppletCheckTbl.put("completeAmount", new TableInfo.Column("completeAmount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppletCheckTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppletCheckTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppletCheckTbl = new TableInfo("AppletCheckTbl", _columnsAppletCheckTbl, _foreignKeysAppletCheckTbl, _indicesAppletCheckTbl);
        final TableInfo _existingAppletCheckTbl = TableInfo.read(_db, "AppletCheckTbl");
        if (!_infoAppletCheckTbl.equals(_existingAppletCheckTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "AppletCheckTbl(com.calvovo.lib_qccommon.native_java.db.model.AppletCheckTblDO).\n"
                  + " Expected:\n" + _infoAppletCheckTbl + "\n"
                  + " Found:\n" + _existingAppletCheckTbl);
        }
        // Applet's key spans id at position 1 and type at position 2. The remaining five columns
        // expect notNull false and no default.
        final HashMap<String, TableInfo.Column> _columnsApplet = new HashMap<String, TableInfo.Column>(7);
        _columnsApplet.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplet.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplet.put("shortTitle", new TableInfo.Column("shortTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplet.put("ruleList", new TableInfo.Column("ruleList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplet.put("aheadTime", new TableInfo.Column("aheadTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplet.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplet.put("extend", new TableInfo.Column("extend", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApplet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApplet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApplet = new TableInfo("Applet", _columnsApplet, _foreignKeysApplet, _indicesApplet);
        final TableInfo _existingApplet = TableInfo.read(_db, "Applet");
        if (!_infoApplet.equals(_existingApplet)) {
          return new RoomOpenHelper.ValidationResult(false, "Applet(com.calvovo.lib_qccommon.native_java.db.model.AppletDO).\n"
                  + " Expected:\n" + _infoApplet + "\n"
                  + " Found:\n" + _existingApplet);
        }
        // appSetting expects just two columns. settingKey is TEXT, NOT NULL and key position 1.
        final HashMap<String, TableInfo.Column> _columnsAppSetting = new HashMap<String, TableInfo.Column>(2);
        _columnsAppSetting.put("settingKey", new TableInfo.Column("settingKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSetting.put("settingValue", new TableInfo.Column("settingValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppSetting = new TableInfo("appSetting", _columnsAppSetting, _foreignKeysAppSetting, _indicesAppSetting);
        final TableInfo _existingAppSetting = TableInfo.read(_db, "appSetting");
        if (!_infoAppSetting.equals(_existingAppSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "appSetting(com.calvovo.lib_qccommon.native_java.db.model.AppSettingDO).\n"
                  + " Expected:\n" + _infoAppSetting + "\n"
                  + " Found:\n" + _existingAppSetting);
        }
        // appSort expects id and type at key positions 1 and 2, with both b_ columns nullable.
        final HashMap<String, TableInfo.Column> _columnsAppSort = new HashMap<String, TableInfo.Column>(4);
        _columnsAppSort.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSort.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSort.put("b_id", new TableInfo.Column("b_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSort.put("b_type", new TableInfo.Column("b_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppSort = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppSort = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppSort = new TableInfo("appSort", _columnsAppSort, _foreignKeysAppSort, _indicesAppSort);
        final TableInfo _existingAppSort = TableInfo.read(_db, "appSort");
        if (!_infoAppSort.equals(_existingAppSort)) {
          return new RoomOpenHelper.ValidationResult(false, "appSort(com.calvovo.lib_qccommon.native_java.db.model.AppSortDO).\n"
                  + " Expected:\n" + _infoAppSort + "\n"
                  + " Found:\n" + _existingAppSort);
        }
        // BanksTable's key column is TEXT. TableInfo records the declared type, so changing the
        // key to INTEGER in only one of the two places fails the comparison.
        final HashMap<String, TableInfo.Column> _columnsBanksTable = new HashMap<String, TableInfo.Column>(9);
        _columnsBanksTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanksTable.put("bank_name", new TableInfo.Column("bank_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanksTable.put("bank_code", new TableInfo.Column("bank_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanksTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanksTable.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanksTable.put("color1", new TableInfo.Column("color1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanksTable.put("color2", new TableInfo.Column("color2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanksTable.put("logo_white", new TableInfo.Column("logo_white", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanksTable.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBanksTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBanksTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBanksTable = new TableInfo("BanksTable", _columnsBanksTable, _foreignKeysBanksTable, _indicesBanksTable);
        final TableInfo _existingBanksTable = TableInfo.read(_db, "BanksTable");
        if (!_infoBanksTable.equals(_existingBanksTable)) {
          return new RoomOpenHelper.ValidationResult(false, "BanksTable(com.calvovo.lib_qccommon.native_java.db.model.BanksTableDO).\n"
                  + " Expected:\n" + _infoBanksTable + "\n"
                  + " Found:\n" + _existingBanksTable);
        }
        // BillCheckTable's expected key is finishDay alone. mid expects notNull false and position
        // 0, mirroring the CREATE statement where mid lies outside the key.
        final HashMap<String, TableInfo.Column> _columnsBillCheckTable = new HashMap<String, TableInfo.Column>(5);
        _columnsBillCheckTable.put("idType", new TableInfo.Column("idType", "TEXT", true, 0, "'BookkeepingBillAsyncFinishedInput'", TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCheckTable.put("mid", new TableInfo.Column("mid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCheckTable.put("finishState", new TableInfo.Column("finishState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCheckTable.put("finishDay", new TableInfo.Column("finishDay", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCheckTable.put("isChange", new TableInfo.Column("isChange", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillCheckTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBillCheckTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBillCheckTable = new TableInfo("BillCheckTable", _columnsBillCheckTable, _foreignKeysBillCheckTable, _indicesBillCheckTable);
        final TableInfo _existingBillCheckTable = TableInfo.read(_db, "BillCheckTable");
        if (!_infoBillCheckTable.equals(_existingBillCheckTable)) {
          return new RoomOpenHelper.ValidationResult(false, "BillCheckTable(com.calvovo.lib_qccommon.native_java.db.model.BillCheckTableDO).\n"
                  + " Expected:\n" + _infoBillCheckTable + "\n"
                  + " Found:\n" + _existingBillCheckTable);
        }
        // BillClassifyTable expects nineteen columns. can_delete is checked with default 1 and the
        // other NOT NULL flags with default 0.
        final HashMap<String, TableInfo.Column> _columnsBillClassifyTable = new HashMap<String, TableInfo.Column>(19);
        _columnsBillClassifyTable.put("idType", new TableInfo.Column("idType", "TEXT", true, 0, "'BookkeepingBillAsyncAccountTypeCustomizeInput'", TableInfo.CREATED_FROM_ENTITY));
        _columnsBillClassifyTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillClassifyTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillClassifyTable.put("icon_id", new TableInfo.Column("icon_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillClassifyTable.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillClassifyTable.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillClassifyTable.put("logo_selected", new TableInfo.Column("logo_selected", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillClassifyTable.put("logo_selected_url", new TableInfo.Column("logo_selected_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillClassifyTable.put("app_logo", new TableInfo.Column("app_logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillClassifyTable.put("app_logo_url", new TableInfo.Column("app_logo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillClassifyTable.put("app_selected", new TableInfo.Column("app_selected", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillClassifyTable.put("app_selected_url", new TableInfo.Column("app_selected_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillClassifyTable.put("classify_type", new TableInfo.Column("classify_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillClassifyTable.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillClassifyTable.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillClassifyTable.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsBillClassifyTable.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsBillClassifyTable.put("isChange", new TableInfo.Column("isChange", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsBillClassifyTable.put("can_delete", new TableInfo.Column("can_delete", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillClassifyTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBillClassifyTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBillClassifyTable = new TableInfo("BillClassifyTable", _columnsBillClassifyTable, _foreignKeysBillClassifyTable, _indicesBillClassifyTable);
        final TableInfo _existingBillClassifyTable = TableInfo.read(_db, "BillClassifyTable");
        if (!_infoBillClassifyTable.equals(_existingBillClassifyTable)) {
          return new RoomOpenHelper.ValidationResult(false, "BillClassifyTable(com.calvovo.lib_qccommon.native_java.db.model.BillClassifyTableDO).\n"
                  + " Expected:\n" + _infoBillClassifyTable + "\n"
                  + " Found:\n" + _existingBillClassifyTable);
        }
        // BillConfigTable expects the quoted idType default and mid as its only key column.
        final HashMap<String, TableInfo.Column> _columnsBillConfigTable = new HashMap<String, TableInfo.Column>(5);
        _columnsBillConfigTable.put("idType", new TableInfo.Column("idType", "TEXT", true, 0, "'BookkeepingBillAsyncConfigInput'", TableInfo.CREATED_FROM_ENTITY));
        _columnsBillConfigTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillConfigTable.put("todoTime", new TableInfo.Column("todoTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillConfigTable.put("remindSwitch", new TableInfo.Column("remindSwitch", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillConfigTable.put("isChange", new TableInfo.Column("isChange", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillConfigTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBillConfigTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBillConfigTable = new TableInfo("BillConfigTable", _columnsBillConfigTable, _foreignKeysBillConfigTable, _indicesBillConfigTable);
        final TableInfo _existingBillConfigTable = TableInfo.read(_db, "BillConfigTable");
        if (!_infoBillConfigTable.equals(_existingBillConfigTable)) {
          return new RoomOpenHelper.ValidationResult(false, "BillConfigTable(com.calvovo.lib_qccommon.native_java.db.model.BillConfigTableDO).\n"
                  + " Expected:\n" + _infoBillConfigTable + "\n"
                  + " Found:\n" + _existingBillConfigTable);
        }
        // BillTable expects fourteen columns with empty foreign-key and index sets, matching a
        // CREATE statement that declares neither.
        final HashMap<String, TableInfo.Column> _columnsBillTable = new HashMap<String, TableInfo.Column>(14);
        _columnsBillTable.put("idType", new TableInfo.Column("idType", "TEXT", true, 0, "'BookkeepingBillAsyncBillInput'", TableInfo.CREATED_FROM_ENTITY));
        _columnsBillTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillTable.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillTable.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillTable.put("money", new TableInfo.Column("money", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillTable.put("useTime", new TableInfo.Column("useTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillTable.put("walletId", new TableInfo.Column("walletId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillTable.put("accountTypeId", new TableInfo.Column("accountTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillTable.put("accountBookId", new TableInfo.Column("accountBookId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillTable.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsBillTable.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillTable.put("isChange", new TableInfo.Column("isChange", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBillTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBillTable = new TableInfo("BillTable", _columnsBillTable, _foreignKeysBillTable, _indicesBillTable);
        final TableInfo _existingBillTable = TableInfo.read(_db, "BillTable");
        if (!_infoBillTable.equals(_existingBillTable)) {
          return new RoomOpenHelper.ValidationResult(false, "BillTable(com.calvovo.lib_qccommon.native_java.db.model.BillTableDO).\n"
                  + " Expected:\n" + _infoBillTable + "\n"
                  + " Found:\n" + _existingBillTable);
        }
        // DRLShiftEntity expects deleted as a nullable INTEGER with no default, unlike the NOT
        // NULL DEFAULT 0 deleted columns in the account and bill tables.
        final HashMap<String, TableInfo.Column> _columnsDRLShiftEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsDRLShiftEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRLShiftEntity.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRLShiftEntity.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRLShiftEntity.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRLShiftEntity.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRLShiftEntity.put("shiftName", new TableInfo.Column("shiftName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDRLShiftEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDRLShiftEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDRLShiftEntity = new TableInfo("DRLShiftEntity", _columnsDRLShiftEntity, _foreignKeysDRLShiftEntity, _indicesDRLShiftEntity);
        final TableInfo _existingDRLShiftEntity = TableInfo.read(_db, "DRLShiftEntity");
        if (!_infoDRLShiftEntity.equals(_existingDRLShiftEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DRLShiftEntity(com.calvovo.lib_qccommon.native_java.db.model.DrlShiftEntityDO).\n"
                  + " Expected:\n" + _infoDRLShiftEntity + "\n"
                  + " Found:\n" + _existingDRLShiftEntity);
        }
        // DRLWorkShiftTable expects nine columns, all of them nullable except id.
        final HashMap<String, TableInfo.Column> _columnsDRLWorkShiftTable = new HashMap<String, TableInfo.Column>(9);
        _columnsDRLWorkShiftTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRLWorkShiftTable.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRLWorkShiftTable.put("updated", new TableInfo.Column("updated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRLWorkShiftTable.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRLWorkShiftTable.put("currentFlag", new TableInfo.Column("currentFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRLWorkShiftTable.put("tableName", new TableInfo.Column("tableName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRLWorkShiftTable.put("todoType", new TableInfo.Column("todoType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRLWorkShiftTable.put("tableType", new TableInfo.Column("tableType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRLWorkShiftTable.put("scheduleInfoOutputs", new TableInfo.Column("scheduleInfoOutputs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDRLWorkShiftTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDRLWorkShiftTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDRLWorkShiftTable = new TableInfo("DRLWorkShiftTable", _columnsDRLWorkShiftTable, _foreignKeysDRLWorkShiftTable, _indicesDRLWorkShiftTable);
        final TableInfo _existingDRLWorkShiftTable = TableInfo.read(_db, "DRLWorkShiftTable");
        if (!_infoDRLWorkShiftTable.equals(_existingDRLWorkShiftTable)) {
          return new RoomOpenHelper.ValidationResult(false, "DRLWorkShiftTable(com.calvovo.lib_qccommon.native_java.db.model.DrlWorkShiftTableDO).\n"
                  + " Expected:\n" + _infoDRLWorkShiftTable + "\n"
                  + " Found:\n" + _existingDRLWorkShiftTable);
        }
        // festivalFollow expects only its two key columns, at positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsFestivalFollow = new HashMap<String, TableInfo.Column>(2);
        _columnsFestivalFollow.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestivalFollow.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFestivalFollow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFestivalFollow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFestivalFollow = new TableInfo("festivalFollow", _columnsFestivalFollow, _foreignKeysFestivalFollow, _indicesFestivalFollow);
        final TableInfo _existingFestivalFollow = TableInfo.read(_db, "festivalFollow");
        if (!_infoFestivalFollow.equals(_existingFestivalFollow)) {
          return new RoomOpenHelper.ValidationResult(false, "festivalFollow(com.calvovo.lib_qccommon.native_java.db.model.FestivalFollowDO).\n"
                  + " Expected:\n" + _infoFestivalFollow + "\n"
                  + " Found:\n" + _existingFestivalFollow);
        }
        // HistoryListTable expects fifteen columns, with id as the sole key.
        final HashMap<String, TableInfo.Column> _columnsHistoryListTable = new HashMap<String, TableInfo.Column>(15);
        _columnsHistoryListTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryListTable.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryListTable.put("fromId", new TableInfo.Column("fromId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryListTable.put("repeatType", new TableInfo.Column("repeatType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryListTable.put("sourceId", new TableInfo.Column("sourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryListTable.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryListTable.put("todoType", new TableInfo.Column("todoType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryListTable.put("shortTitle", new TableInfo.Column("shortTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryListTable.put("classfyid", new TableInfo.Column("classfyid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryListTable.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryListTable.put("todoTime", new TableInfo.Column("todoTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryListTable.put("extraIcon", new TableInfo.Column("extraIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryListTable.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryListTable.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryListTable.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryListTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryListTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryListTable = new TableInfo("HistoryListTable", _columnsHistoryListTable, _foreignKeysHistoryListTable, _indicesHistoryListTable);
        final TableInfo _existingHistoryListTable = TableInfo.read(_db, "HistoryListTable");
        if (!_infoHistoryListTable.equals(_existingHistoryListTable)) {
          return new RoomOpenHelper.ValidationResult(false, "HistoryListTable(com.calvovo.lib_qccommon.native_java.db.model.HistoryListTableDO).\n"
                  + " Expected:\n" + _infoHistoryListTable + "\n"
                  + " Found:\n" + _existingHistoryListTable);
        }
        final HashMap<String, TableInfo.Column> _columnsIDCenterTable = new HashMap<String, TableInfo.Column>(8);
        // id expects NOT NULL with default 0 yet key position 0, while type and appType take
        // positions 1 and 2. This is the only table whose column named id sits outside its key.
        _columnsIDCenterTable.put("id", new TableInfo.Column("id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsIDCenterTable.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIDCenterTable.put("appType", new TableInfo.Column("appType", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIDCenterTable.put("start", new TableInfo.Column("start", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIDCenterTable.put("end", new TableInfo.Column("end", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIDCenterTable.put("cacheStart", new TableInfo.Column("cacheStart", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIDCenterTable.put("cacheEnd", new TableInfo.Column("cacheEnd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIDCenterTable.put("currentId", new TableInfo.Column("currentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIDCenterTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIDCenterTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIDCenterTable = new TableInfo("IDCenterTable", _columnsIDCenterTable, _foreignKeysIDCenterTable, _indicesIDCenterTable);
        final TableInfo _existingIDCenterTable = TableInfo.read(_db, "IDCenterTable");
        if (!_infoIDCenterTable.equals(_existingIDCenterTable)) {
          return new RoomOpenHelper.ValidationResult(false, "IDCenterTable(com.calvovo.lib_qccommon.native_java.db.model.IdCenterTableDO).\n"
                  + " Expected:\n" + _infoIDCenterTable + "\n"
                  + " Found:\n" + _existingIDCenterTable);
        }
        // impression's key is id at position 1 and checkday at position 2. ruleId, which sits
        // between them in the column list, expects position 0.
        final HashMap<String, TableInfo.Column> _columnsImpression = new HashMap<String, TableInfo.Column>(5);
        _columnsImpression.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpression.put("ruleId", new TableInfo.Column("ruleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpression.put("checkday", new TableInfo.Column("checkday", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpression.put("impression", new TableInfo.Column("impression", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpression.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImpression = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImpression = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImpression = new TableInfo("impression", _columnsImpression, _foreignKeysImpression, _indicesImpression);
        final TableInfo _existingImpression = TableInfo.read(_db, "impression");
        if (!_infoImpression.equals(_existingImpression)) {
          return new RoomOpenHelper.ValidationResult(false, "impression(com.calvovo.lib_qccommon.native_java.db.model.ImpressionDO).\n"
                  + " Expected:\n" + _infoImpression + "\n"
                  + " Found:\n" + _existingImpression);
        }
        // MyDaySorOperateTable expects day and updateTime as key positions 1 and 2, both NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMyDaySorOperateTable = new HashMap<String, TableInfo.Column>(3);
        _columnsMyDaySorOperateTable.put("day", new TableInfo.Column("day", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyDaySorOperateTable.put("sortJson", new TableInfo.Column("sortJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyDaySorOperateTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyDaySorOperateTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyDaySorOperateTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyDaySorOperateTable = new TableInfo("MyDaySorOperateTable", _columnsMyDaySorOperateTable, _foreignKeysMyDaySorOperateTable, _indicesMyDaySorOperateTable);
        final TableInfo _existingMyDaySorOperateTable = TableInfo.read(_db, "MyDaySorOperateTable");
        if (!_infoMyDaySorOperateTable.equals(_existingMyDaySorOperateTable)) {
          return new RoomOpenHelper.ValidationResult(false, "MyDaySorOperateTable(com.calvovo.lib_qccommon.native_java.db.model.MyDaySorOperateTableDO).\n"
                  + " Expected:\n" + _infoMyDaySorOperateTable + "\n"
                  + " Found:\n" + _existingMyDaySorOperateTable);
        }
        // MyDaySorTable expects a TEXT day as its only key column.
        final HashMap<String, TableInfo.Column> _columnsMyDaySorTable = new HashMap<String, TableInfo.Column>(2);
        _columnsMyDaySorTable.put("day", new TableInfo.Column("day", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyDaySorTable.put("sortJson", new TableInfo.Column("sortJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyDaySorTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyDaySorTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyDaySorTable = new TableInfo("MyDaySorTable", _columnsMyDaySorTable, _foreignKeysMyDaySorTable, _indicesMyDaySorTable);
        final TableInfo _existingMyDaySorTable = TableInfo.read(_db, "MyDaySorTable");
        if (!_infoMyDaySorTable.equals(_existingMyDaySorTable)) {
          return new RoomOpenHelper.ValidationResult(false, "MyDaySorTable(com.calvovo.lib_qccommon.native_java.db.model.MyDaySorTableDO).\n"
                  + " Expected:\n" + _infoMyDaySorTable + "\n"
                  + " Found:\n" + _existingMyDaySorTable);
        }
        final HashMap<String, TableInfo.Column> _columnsNewFestival = new HashMap<String, TableInfo.Column>(5);
        _columnsNewFestival.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFestival.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFestival.put("todotime", new TableInfo.Column("todotime", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFestival.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFestival.put("extend", new TableInfo.Column("extend", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewFestival = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewFestival = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewFestival = new TableInfo("newFestival", _columnsNewFestival, _foreignKeysNewFestival, _indicesNewFestival);
        final TableInfo _existingNewFestival = TableInfo.read(_db, "newFestival");
        if (!_infoNewFestival.equals(_existingNewFestival)) {
          return new RoomOpenHelper.ValidationResult(false, "newFestival(com.calvovo.lib_qccommon.native_java.db.model.NewFestivalDO).\n"
                  + " Expected:\n" + _infoNewFestival + "\n"
                  + " Found:\n" + _existingNewFestival);
        }
        final HashMap<String, TableInfo.Column> _columnsPushDelayTbl = new HashMap<String, TableInfo.Column>(10);
        _columnsPushDelayTbl.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushDelayTbl.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushDelayTbl.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushDelayTbl.put("todotime", new TableInfo.Column("todotime", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushDelayTbl.put("ruleId", new TableInfo.Column("ruleId", "INTEGER", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushDelayTbl.put("taskTodoTime", new TableInfo.Column("taskTodoTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushDelayTbl.put("pushTime", new TableInfo.Column("pushTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // offset takes key position 6 even though it is the eighth column, because positions
        // follow the PRIMARY KEY clause and not the column order.
        _columnsPushDelayTbl.put("offset", new TableInfo.Column("offset", "INTEGER", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushDelayTbl.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushDelayTbl.put("isEndTime", new TableInfo.Column("isEndTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushDelayTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushDelayTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushDelayTbl = new TableInfo("pushDelayTbl", _columnsPushDelayTbl, _foreignKeysPushDelayTbl, _indicesPushDelayTbl);
        final TableInfo _existingPushDelayTbl = TableInfo.read(_db, "pushDelayTbl");
        if (!_infoPushDelayTbl.equals(_existingPushDelayTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "pushDelayTbl(com.calvovo.lib_qccommon.native_java.db.model.PushDelayTblDO).\n"
                  + " Expected:\n" + _infoPushDelayTbl + "\n"
                  + " Found:\n" + _existingPushDelayTbl);
        }
        // pushPushKnowConfig expects two NOT NULL key columns and nothing else.
        final HashMap<String, TableInfo.Column> _columnsPushPushKnowConfig = new HashMap<String, TableInfo.Column>(2);
        _columnsPushPushKnowConfig.put("todoId", new TableInfo.Column("todoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushPushKnowConfig.put("todoTime", new TableInfo.Column("todoTime", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushPushKnowConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushPushKnowConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushPushKnowConfig = new TableInfo("pushPushKnowConfig", _columnsPushPushKnowConfig, _foreignKeysPushPushKnowConfig, _indicesPushPushKnowConfig);
        final TableInfo _existingPushPushKnowConfig = TableInfo.read(_db, "pushPushKnowConfig");
        if (!_infoPushPushKnowConfig.equals(_existingPushPushKnowConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "pushPushKnowConfig(com.calvovo.lib_qccommon.native_java.db.model.PushPushKnowConfigDO).\n"
                  + " Expected:\n" + _infoPushPushKnowConfig + "\n"
                  + " Found:\n" + _existingPushPushKnowConfig);
        }
        // pushStartTbl expects id as its key and two nullable INTEGER columns.
        final HashMap<String, TableInfo.Column> _columnsPushStartTbl = new HashMap<String, TableInfo.Column>(3);
        _columnsPushStartTbl.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushStartTbl.put("todotime", new TableInfo.Column("todotime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushStartTbl.put("endtime", new TableInfo.Column("endtime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushStartTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushStartTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushStartTbl = new TableInfo("pushStartTbl", _columnsPushStartTbl, _foreignKeysPushStartTbl, _indicesPushStartTbl);
        final TableInfo _existingPushStartTbl = TableInfo.read(_db, "pushStartTbl");
        if (!_infoPushStartTbl.equals(_existingPushStartTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "pushStartTbl(com.calvovo.lib_qccommon.native_java.db.model.PushStartTblDO).\n"
                  + " Expected:\n" + _infoPushStartTbl + "\n"
                  + " Found:\n" + _existingPushStartTbl);
        }
        // repeatRule is one of only two tables here with a non-empty expected index set;
        // targetPlan is the other.
        final HashMap<String, TableInfo.Column> _columnsRepeatRule = new HashMap<String, TableInfo.Column>(11);
        _columnsRepeatRule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepeatRule.put("todoid", new TableInfo.Column("todoid", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepeatRule.put("condition", new TableInfo.Column("condition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepeatRule.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepeatRule.put("repeatType", new TableInfo.Column("repeatType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepeatRule.put("intervalType", new TableInfo.Column("intervalType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepeatRule.put("starttime", new TableInfo.Column("starttime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepeatRule.put("endtime", new TableInfo.Column("endtime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepeatRule.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepeatRule.put("attachtimes", new TableInfo.Column("attachtimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepeatRule.put("deletetimes", new TableInfo.Column("deletetimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRepeatRule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRepeatRule = new HashSet<TableInfo.Index>(1);
        // The Index takes a name, a unique flag and an ordered column list. false matches the
        // plain CREATE INDEX, and the order starttime then endtime must match the index definition
        // in createAllTables.
        _indicesRepeatRule.add(new TableInfo.Index("RuleIdx", false, Arrays.asList("starttime", "endtime")));
        final TableInfo _infoRepeatRule = new TableInfo("repeatRule", _columnsRepeatRule, _foreignKeysRepeatRule, _indicesRepeatRule);
        final TableInfo _existingRepeatRule = TableInfo.read(_db, "repeatRule");
        if (!_infoRepeatRule.equals(_existingRepeatRule)) {
          return new RoomOpenHelper.ValidationResult(false, "repeatRule(com.calvovo.lib_qccommon.native_java.db.model.RepeatRuleDO).\n"
                  + " Expected:\n" + _infoRepeatRule + "\n"
                  + " Found:\n" + _existingRepeatRule);
        }
        final HashMap<String, TableInfo.Column> _columnsScheduleConfig = new HashMap<String, TableInfo.Column>(4);
        _columnsScheduleConfig.put("todoId", new TableInfo.Column("todoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleConfig.put("todoTime", new TableInfo.Column("todoTime", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleConfig.put("isOpen", new TableInfo.Column("isOpen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleConfig.put("todoSwitchType", new TableInfo.Column("todoSwitchType", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduleConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduleConfig = new TableInfo("scheduleConfig", _columnsScheduleConfig, _foreignKeysScheduleConfig, _indicesScheduleConfig);
        final TableInfo _existingScheduleConfig = TableInfo.read(_db, "scheduleConfig");
        if (!_infoScheduleConfig.equals(_existingScheduleConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "scheduleConfig(com.calvovo.lib_qccommon.native_java.db.model.ScheduleConfigDO).\n"
                  + " Expected:\n" + _infoScheduleConfig + "\n"
                  + " Found:\n" + _existingScheduleConfig);
        }
        final HashMap<String, TableInfo.Column> _columnsScheduleDetail = new HashMap<String, TableInfo.Column>(18);
        _columnsScheduleDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleDetail.put("todotime", new TableInfo.Column("todotime", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleDetail.put("ruleid", new TableInfo.Column("ruleid", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleDetail.put("finishtime", new TableInfo.Column("finishtime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleDetail.put("finishstate", new TableInfo.Column("finishstate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleDetail.put("completeTime", new TableInfo.Column("completeTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleDetail.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleDetail.put("zone", new TableInfo.Column("zone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleDetail.put("lng", new TableInfo.Column("lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleDetail.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleDetail.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleDetail.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleDetail.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleDetail.put("district", new TableInfo.Column("district", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleDetail.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleDetail.put("notifyJson", new TableInfo.Column("notifyJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleDetail.put("attJson", new TableInfo.Column("attJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleDetail.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduleDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduleDetail = new TableInfo("scheduleDetail", _columnsScheduleDetail, _foreignKeysScheduleDetail, _indicesScheduleDetail);
        final TableInfo _existingScheduleDetail = TableInfo.read(_db, "scheduleDetail");
        if (!_infoScheduleDetail.equals(_existingScheduleDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "scheduleDetail(com.calvovo.lib_qccommon.native_java.db.model.ScheduleDetailDO).\n"
                  + " Expected:\n" + _infoScheduleDetail + "\n"
                  + " Found:\n" + _existingScheduleDetail);
        }
        // schedule expects three NOT NULL columns defaulting to 1 and one nullable column
        // defaulting to 0.
        final HashMap<String, TableInfo.Column> _columnsSchedule = new HashMap<String, TableInfo.Column>(13);
        _columnsSchedule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("shortTitle", new TableInfo.Column("shortTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("aheadType", new TableInfo.Column("aheadType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("todoType", new TableInfo.Column("todoType", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("importance", new TableInfo.Column("importance", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("classfyid", new TableInfo.Column("classfyid", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        // isPhoneRemind expects notNull false together with default 0, matching its CREATE clause,
        // which has a DEFAULT but no NOT NULL.
        _columnsSchedule.put("isPhoneRemind", new TableInfo.Column("isPhoneRemind", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("starttime", new TableInfo.Column("starttime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("endtime", new TableInfo.Column("endtime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("createtime", new TableInfo.Column("createtime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("updatetime", new TableInfo.Column("updatetime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchedule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchedule = new TableInfo("schedule", _columnsSchedule, _foreignKeysSchedule, _indicesSchedule);
        final TableInfo _existingSchedule = TableInfo.read(_db, "schedule");
        if (!_infoSchedule.equals(_existingSchedule)) {
          return new RoomOpenHelper.ValidationResult(false, "schedule(com.calvovo.lib_qccommon.native_java.db.model.ScheduleDO).\n"
                  + " Expected:\n" + _infoSchedule + "\n"
                  + " Found:\n" + _existingSchedule);
        }
        final HashMap<String, TableInfo.Column> _columnsSchedulefinish = new HashMap<String, TableInfo.Column>(5);
        _columnsSchedulefinish.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulefinish.put("todoid", new TableInfo.Column("todoid", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulefinish.put("ruleId", new TableInfo.Column("ruleId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulefinish.put("todotime", new TableInfo.Column("todotime", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulefinish.put("finishstate", new TableInfo.Column("finishstate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchedulefinish = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchedulefinish = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchedulefinish = new TableInfo("schedulefinish", _columnsSchedulefinish, _foreignKeysSchedulefinish, _indicesSchedulefinish);
        final TableInfo _existingSchedulefinish = TableInfo.read(_db, "schedulefinish");
        if (!_infoSchedulefinish.equals(_existingSchedulefinish)) {
          return new RoomOpenHelper.ValidationResult(false, "schedulefinish(com.calvovo.lib_qccommon.native_java.db.model.SchedulefinishDO).\n"
                  + " Expected:\n" + _infoSchedulefinish + "\n"
                  + " Found:\n" + _existingSchedulefinish);
        }
        // scheduleState expects id as its key and six nullable INTEGER columns.
        final HashMap<String, TableInfo.Column> _columnsScheduleState = new HashMap<String, TableInfo.Column>(7);
        _columnsScheduleState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleState.put("todoType", new TableInfo.Column("todoType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleState.put("createtime", new TableInfo.Column("createtime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleState.put("updatetime", new TableInfo.Column("updatetime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleState.put("lastTodoTime", new TableInfo.Column("lastTodoTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleState.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleState.put("state", new TableInfo.Column("state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduleState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduleState = new TableInfo("scheduleState", _columnsScheduleState, _foreignKeysScheduleState, _indicesScheduleState);
        final TableInfo _existingScheduleState = TableInfo.read(_db, "scheduleState");
        if (!_infoScheduleState.equals(_existingScheduleState)) {
          return new RoomOpenHelper.ValidationResult(false, "scheduleState(com.calvovo.lib_qccommon.native_java.db.model.ScheduleStateDO).\n"
                  + " Expected:\n" + _infoScheduleState + "\n"
                  + " Found:\n" + _existingScheduleState);
        }
        // schoolJuniorCourse expects id at position 1 and termId at position 2 as its key.
        final HashMap<String, TableInfo.Column> _columnsSchoolJuniorCourse = new HashMap<String, TableInfo.Column>(7);
        _columnsSchoolJuniorCourse.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolJuniorCourse.put("termId", new TableInfo.Column("termId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolJuniorCourse.put("classroom", new TableInfo.Column("classroom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolJuniorCourse.put("colour", new TableInfo.Column("colour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolJuniorCourse.put("courseName", new TableInfo.Column("courseName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolJuniorCourse.put("teacher", new TableInfo.Column("teacher", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolJuniorCourse.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchoolJuniorCourse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchoolJuniorCourse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchoolJuniorCourse = new TableInfo("schoolJuniorCourse", _columnsSchoolJuniorCourse, _foreignKeysSchoolJuniorCourse, _indicesSchoolJuniorCourse);
        final TableInfo _existingSchoolJuniorCourse = TableInfo.read(_db, "schoolJuniorCourse");
        if (!_infoSchoolJuniorCourse.equals(_existingSchoolJuniorCourse)) {
          return new RoomOpenHelper.ValidationResult(false, "schoolJuniorCourse(com.calvovo.lib_qccommon.native_java.db.model.SchoolJuniorCourseDO).\n"
                  + " Expected:\n" + _infoSchoolJuniorCourse + "\n"
                  + " Found:\n" + _existingSchoolJuniorCourse);
        }
        // schoolTimeTableState's key is courseId at position 1 and weekNo at position 2, even
        // though weekNo comes fifth in the column list.
        final HashMap<String, TableInfo.Column> _columnsSchoolTimeTableState = new HashMap<String, TableInfo.Column>(7);
        _columnsSchoolTimeTableState.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableState.put("finishState", new TableInfo.Column("finishState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableState.put("finishTime", new TableInfo.Column("finishTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableState.put("updated", new TableInfo.Column("updated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableState.put("weekNo", new TableInfo.Column("weekNo", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableState.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableState.put("attJson", new TableInfo.Column("attJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchoolTimeTableState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchoolTimeTableState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchoolTimeTableState = new TableInfo("schoolTimeTableState", _columnsSchoolTimeTableState, _foreignKeysSchoolTimeTableState, _indicesSchoolTimeTableState);
        final TableInfo _existingSchoolTimeTableState = TableInfo.read(_db, "schoolTimeTableState");
        if (!_infoSchoolTimeTableState.equals(_existingSchoolTimeTableState)) {
          return new RoomOpenHelper.ValidationResult(false, "schoolTimeTableState(com.calvovo.lib_qccommon.native_java.db.model.SchoolTimeTableStateDO).\n"
                  + " Expected:\n" + _infoSchoolTimeTableState + "\n"
                  + " Found:\n" + _existingSchoolTimeTableState);
        }
        // schoolTimeTableTermV2 expects fifteen columns, with only id in the key.
        final HashMap<String, TableInfo.Column> _columnsSchoolTimeTableTermV2 = new HashMap<String, TableInfo.Column>(15);
        _columnsSchoolTimeTableTermV2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableTermV2.put("startDatetime", new TableInfo.Column("startDatetime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableTermV2.put("currentFlag", new TableInfo.Column("currentFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableTermV2.put("gradeNo", new TableInfo.Column("gradeNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableTermV2.put("termNo", new TableInfo.Column("termNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableTermV2.put("educationNo", new TableInfo.Column("educationNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableTermV2.put("provinceName", new TableInfo.Column("provinceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableTermV2.put("lessionConfig", new TableInfo.Column("lessionConfig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableTermV2.put("courseType", new TableInfo.Column("courseType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableTermV2.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableTermV2.put("weekCount", new TableInfo.Column("weekCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableTermV2.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableTermV2.put("school", new TableInfo.Column("school", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableTermV2.put("major", new TableInfo.Column("major", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableTermV2.put("filterHoliday", new TableInfo.Column("filterHoliday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchoolTimeTableTermV2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchoolTimeTableTermV2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchoolTimeTableTermV2 = new TableInfo("schoolTimeTableTermV2", _columnsSchoolTimeTableTermV2, _foreignKeysSchoolTimeTableTermV2, _indicesSchoolTimeTableTermV2);
        final TableInfo _existingSchoolTimeTableTermV2 = TableInfo.read(_db, "schoolTimeTableTermV2");
        if (!_infoSchoolTimeTableTermV2.equals(_existingSchoolTimeTableTermV2)) {
          return new RoomOpenHelper.ValidationResult(false, "schoolTimeTableTermV2(com.calvovo.lib_qccommon.native_java.db.model.SchoolTimeTableTermV2DO).\n"
                  + " Expected:\n" + _infoSchoolTimeTableTermV2 + "\n"
                  + " Found:\n" + _existingSchoolTimeTableTermV2);
        }
        // schoolTimeTableV2 expects key positions 1 to 5 on id, termId, courseNameId, week and
        // weekDay. week and weekDay come after gradeNo, termNo, beginLessonNo and duration in the
        // column list.
        final HashMap<String, TableInfo.Column> _columnsSchoolTimeTableV2 = new HashMap<String, TableInfo.Column>(14);
        _columnsSchoolTimeTableV2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableV2.put("termId", new TableInfo.Column("termId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableV2.put("courseNameId", new TableInfo.Column("courseNameId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableV2.put("gradeNo", new TableInfo.Column("gradeNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableV2.put("termNo", new TableInfo.Column("termNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableV2.put("beginLessonNo", new TableInfo.Column("beginLessonNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableV2.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableV2.put("week", new TableInfo.Column("week", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableV2.put("weekDay", new TableInfo.Column("weekDay", "INTEGER", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableV2.put("allWeeks", new TableInfo.Column("allWeeks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableV2.put("classroom", new TableInfo.Column("classroom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableV2.put("teacher", new TableInfo.Column("teacher", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableV2.put("coursename", new TableInfo.Column("coursename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTimeTableV2.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchoolTimeTableV2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchoolTimeTableV2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchoolTimeTableV2 = new TableInfo("schoolTimeTableV2", _columnsSchoolTimeTableV2, _foreignKeysSchoolTimeTableV2, _indicesSchoolTimeTableV2);
        final TableInfo _existingSchoolTimeTableV2 = TableInfo.read(_db, "schoolTimeTableV2");
        if (!_infoSchoolTimeTableV2.equals(_existingSchoolTimeTableV2)) {
          return new RoomOpenHelper.ValidationResult(false, "schoolTimeTableV2(com.calvovo.lib_qccommon.native_java.db.model.SchoolTimeTableV2DO).\n"
                  + " Expected:\n" + _infoSchoolTimeTableV2 + "\n"
                  + " Found:\n" + _existingSchoolTimeTableV2);
        }
        final HashMap<String, TableInfo.Column> _columnsSortOperate = new HashMap<String, TableInfo.Column>(5);
        // id expects notNull false while holding key position 1, which mirrors the nullable
        // INTEGER key in the CREATE statement.
        _columnsSortOperate.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSortOperate.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSortOperate.put("b_id", new TableInfo.Column("b_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSortOperate.put("b_type", new TableInfo.Column("b_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // sort is the only NOT NULL column in sortOperate and is expected to default to 1.
        _columnsSortOperate.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSortOperate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSortOperate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSortOperate = new TableInfo("sortOperate", _columnsSortOperate, _foreignKeysSortOperate, _indicesSortOperate);
        final TableInfo _existingSortOperate = TableInfo.read(_db, "sortOperate");
        if (!_infoSortOperate.equals(_existingSortOperate)) {
          return new RoomOpenHelper.ValidationResult(false, "sortOperate(com.calvovo.lib_qccommon.native_java.db.model.SortOperateDO).\n"
                  + " Expected:\n" + _infoSortOperate + "\n"
                  + " Found:\n" + _existingSortOperate);
        }
        // subtask expects key positions 1 to 3 and two NOT NULL columns with defaults:
        // intervalType with 1 and duration with 0.
        final HashMap<String, TableInfo.Column> _columnsSubtask = new HashMap<String, TableInfo.Column>(11);
        _columnsSubtask.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("todoid", new TableInfo.Column("todoid", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("type", new TableInfo.Column("type", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("grade", new TableInfo.Column("grade", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("state", new TableInfo.Column("state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("todotime", new TableInfo.Column("todotime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("intervalType", new TableInfo.Column("intervalType", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("starttime", new TableInfo.Column("starttime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("endtime", new TableInfo.Column("endtime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubtask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubtask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubtask = new TableInfo("subtask", _columnsSubtask, _foreignKeysSubtask, _indicesSubtask);
        final TableInfo _existingSubtask = TableInfo.read(_db, "subtask");
        if (!_infoSubtask.equals(_existingSubtask)) {
          return new RoomOpenHelper.ValidationResult(false, "subtask(com.calvovo.lib_qccommon.native_java.db.model.SubtaskDO).\n"
                  + " Expected:\n" + _infoSubtask + "\n"
                  + " Found:\n" + _existingSubtask);
        }
        // sync expects a TEXT key and a nullable version.
        final HashMap<String, TableInfo.Column> _columnsSync = new HashMap<String, TableInfo.Column>(2);
        _columnsSync.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSync.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSync = new TableInfo("sync", _columnsSync, _foreignKeysSync, _indicesSync);
        final TableInfo _existingSync = TableInfo.read(_db, "sync");
        if (!_infoSync.equals(_existingSync)) {
          return new RoomOpenHelper.ValidationResult(false, "sync(com.calvovo.lib_qccommon.native_java.db.model.SyncDO).\n"
                  + " Expected:\n" + _infoSync + "\n"
                  + " Found:\n" + _existingSync);
        }
        final HashMap<String, TableInfo.Column> _columnsTargetGoalFinish = new HashMap<String, TableInfo.Column>(6);
        _columnsTargetGoalFinish.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetGoalFinish.put("goalId", new TableInfo.Column("goalId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetGoalFinish.put("day", new TableInfo.Column("day", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // quantifiedValue is expected as REAL, the type SQLite reports for the column created with
        // REAL affinity.
        _columnsTargetGoalFinish.put("quantifiedValue", new TableInfo.Column("quantifiedValue", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetGoalFinish.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetGoalFinish.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTargetGoalFinish = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTargetGoalFinish = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTargetGoalFinish = new TableInfo("targetGoalFinish", _columnsTargetGoalFinish, _foreignKeysTargetGoalFinish, _indicesTargetGoalFinish);
        final TableInfo _existingTargetGoalFinish = TableInfo.read(_db, "targetGoalFinish");
        if (!_infoTargetGoalFinish.equals(_existingTargetGoalFinish)) {
          return new RoomOpenHelper.ValidationResult(false, "targetGoalFinish(com.calvovo.lib_qccommon.native_java.db.model.TargetGoalFinishDO).\n"
                  + " Expected:\n" + _infoTargetGoalFinish + "\n"
                  + " Found:\n" + _existingTargetGoalFinish);
        }
        // targetGoalRule expects total as REAL and all its non-key columns as nullable.
        final HashMap<String, TableInfo.Column> _columnsTargetGoalRule = new HashMap<String, TableInfo.Column>(8);
        _columnsTargetGoalRule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetGoalRule.put("goalId", new TableInfo.Column("goalId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetGoalRule.put("total", new TableInfo.Column("total", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetGoalRule.put("quantifiedGoal", new TableInfo.Column("quantifiedGoal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetGoalRule.put("regularSmartAdjustment", new TableInfo.Column("regularSmartAdjustment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetGoalRule.put("regularFrequency", new TableInfo.Column("regularFrequency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetGoalRule.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetGoalRule.put("quantifiedType", new TableInfo.Column("quantifiedType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTargetGoalRule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTargetGoalRule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTargetGoalRule = new TableInfo("targetGoalRule", _columnsTargetGoalRule, _foreignKeysTargetGoalRule, _indicesTargetGoalRule);
        final TableInfo _existingTargetGoalRule = TableInfo.read(_db, "targetGoalRule");
        if (!_infoTargetGoalRule.equals(_existingTargetGoalRule)) {
          return new RoomOpenHelper.ValidationResult(false, "targetGoalRule(com.calvovo.lib_qccommon.native_java.db.model.TargetGoalRuleDO).\n"
                  + " Expected:\n" + _infoTargetGoalRule + "\n"
                  + " Found:\n" + _existingTargetGoalRule);
        }
        final HashMap<String, TableInfo.Column> _columnsTargetPlan = new HashMap<String, TableInfo.Column>(10);
        _columnsTargetPlan.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetPlan.put("superGoalId", new TableInfo.Column("superGoalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetPlan.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetPlan.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetPlan.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetPlan.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetPlan.put("bgImgUrl", new TableInfo.Column("bgImgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetPlan.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetPlan.put("goalType", new TableInfo.Column("goalType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetPlan.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTargetPlan = new HashSet<TableInfo.ForeignKey>(0);
        // The capacity of 2 matches the two CREATE INDEX statements that follow targetPlan, and
        // neither index is unique.
        final HashSet<TableInfo.Index> _indicesTargetPlan = new HashSet<TableInfo.Index>(2);
        _indicesTargetPlan.add(new TableInfo.Index("targetPlanStartDateIdx", false, Arrays.asList("startDate")));
        _indicesTargetPlan.add(new TableInfo.Index("targetPlanEndDateIdx", false, Arrays.asList("endDate")));
        final TableInfo _infoTargetPlan = new TableInfo("targetPlan", _columnsTargetPlan, _foreignKeysTargetPlan, _indicesTargetPlan);
        final TableInfo _existingTargetPlan = TableInfo.read(_db, "targetPlan");
        if (!_infoTargetPlan.equals(_existingTargetPlan)) {
          return new RoomOpenHelper.ValidationResult(false, "targetPlan(com.calvovo.lib_qccommon.native_java.db.model.TargetPlanDO).\n"
                  + " Expected:\n" + _infoTargetPlan + "\n"
                  + " Found:\n" + _existingTargetPlan);
        }
        final HashMap<String, TableInfo.Column> _columnsTodo = new HashMap<String, TableInfo.Column>(23);
        _columnsTodo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("shortTitle", new TableInfo.Column("shortTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("importance", new TableInfo.Column("importance", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("classfyid", new TableInfo.Column("classfyid", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("finishstate", new TableInfo.Column("finishstate", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("zone", new TableInfo.Column("zone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("lng", new TableInfo.Column("lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("district", new TableInfo.Column("district", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("attJson", new TableInfo.Column("attJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("subTaskJson", new TableInfo.Column("subTaskJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("createtime", new TableInfo.Column("createtime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("updatetime", new TableInfo.Column("updatetime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("completeTime", new TableInfo.Column("completeTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("finishtime", new TableInfo.Column("finishtime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("dailyShow", new TableInfo.Column("dailyShow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTodo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTodo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTodo = new TableInfo("todo", _columnsTodo, _foreignKeysTodo, _indicesTodo);
        final TableInfo _existingTodo = TableInfo.read(_db, "todo");
        if (!_infoTodo.equals(_existingTodo)) {
          return new RoomOpenHelper.ValidationResult(false, "todo(com.calvovo.lib_qccommon.native_java.db.model.TodoDO).\n"
                  + " Expected:\n" + _infoTodo + "\n"
                  + " Found:\n" + _existingTodo);
        }
        final HashMap<String, TableInfo.Column> _columnsTodofinish = new HashMap<String, TableInfo.Column>(3);
        _columnsTodofinish.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodofinish.put("todoid", new TableInfo.Column("todoid", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodofinish.put("finishstate", new TableInfo.Column("finishstate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTodofinish = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTodofinish = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTodofinish = new TableInfo("todofinish", _columnsTodofinish, _foreignKeysTodofinish, _indicesTodofinish);
        final TableInfo _existingTodofinish = TableInfo.read(_db, "todofinish");
        if (!_infoTodofinish.equals(_existingTodofinish)) {
          return new RoomOpenHelper.ValidationResult(false, "todofinish(com.calvovo.lib_qccommon.native_java.db.model.TodofinishDO).\n"
                  + " Expected:\n" + _infoTodofinish + "\n"
                  + " Found:\n" + _existingTodofinish);
        }
        // WalletTable expects fifteen columns, the quoted idType default, and deleted and isChange
        // as NOT NULL with default 0.
        final HashMap<String, TableInfo.Column> _columnsWalletTable = new HashMap<String, TableInfo.Column>(15);
        _columnsWalletTable.put("idType", new TableInfo.Column("idType", "TEXT", true, 0, "'BookkeepingBillAsyncWalletInput'", TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTable.put("mid", new TableInfo.Column("mid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTable.put("balance", new TableInfo.Column("balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTable.put("bankCardNo", new TableInfo.Column("bankCardNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTable.put("bankName", new TableInfo.Column("bankName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTable.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTable.put("logoWhite", new TableInfo.Column("logoWhite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTable.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTable.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTable.put("current", new TableInfo.Column("current", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTable.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTable.put("isChange", new TableInfo.Column("isChange", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalletTable = new TableInfo("WalletTable", _columnsWalletTable, _foreignKeysWalletTable, _indicesWalletTable);
        final TableInfo _existingWalletTable = TableInfo.read(_db, "WalletTable");
        if (!_infoWalletTable.equals(_existingWalletTable)) {
          return new RoomOpenHelper.ValidationResult(false, "WalletTable(com.calvovo.lib_qccommon.native_java.db.model.WalletTableDO).\n"
                  + " Expected:\n" + _infoWalletTable + "\n"
                  + " Found:\n" + _existingWalletTable);
        }
        // WorkImpressionOutput expects twenty columns, keyed on tableId and then workDate.
        final HashMap<String, TableInfo.Column> _columnsWorkImpressionOutput = new HashMap<String, TableInfo.Column>(20);
        _columnsWorkImpressionOutput.put("tableId", new TableInfo.Column("tableId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkImpressionOutput.put("workDate", new TableInfo.Column("workDate", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkImpressionOutput.put("workTime", new TableInfo.Column("workTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkImpressionOutput.put("workState", new TableInfo.Column("workState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkImpressionOutput.put("workType", new TableInfo.Column("workType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkImpressionOutput.put("impression", new TableInfo.Column("impression", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkImpressionOutput.put("startWorkTime", new TableInfo.Column("startWorkTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkImpressionOutput.put("endWorkTime", new TableInfo.Column("endWorkTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkImpressionOutput.put("actualWorkTime", new TableInfo.Column("actualWorkTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkImpressionOutput.put("overTime", new TableInfo.Column("overTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkImpressionOutput.put("lateTime", new TableInfo.Column("lateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkImpressionOutput.put("leaveTime", new TableInfo.Column("leaveTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkImpressionOutput.put("leaveType", new TableInfo.Column("leaveType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkImpressionOutput.put("startLeaveTime", new TableInfo.Column("startLeaveTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkImpressionOutput.put("endLeaveTime", new TableInfo.Column("endLeaveTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkImpressionOutput.put("travelTime", new TableInfo.Column("travelTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkImpressionOutput.put("destination", new TableInfo.Column("destination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkImpressionOutput.put("transport", new TableInfo.Column("transport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // finishState and deleted expect notNull false with default 0, the one table where these
        // flags are nullable yet defaulted.
        _columnsWorkImpressionOutput.put("finishState", new TableInfo.Column("finishState", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkImpressionOutput.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkImpressionOutput = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkImpressionOutput = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkImpressionOutput = new TableInfo("WorkImpressionOutput", _columnsWorkImpressionOutput, _foreignKeysWorkImpressionOutput, _indicesWorkImpressionOutput);
        final TableInfo _existingWorkImpressionOutput = TableInfo.read(_db, "WorkImpressionOutput");
        if (!_infoWorkImpressionOutput.equals(_existingWorkImpressionOutput)) {
          return new RoomOpenHelper.ValidationResult(false, "WorkImpressionOutput(com.calvovo.lib_qccommon.native_java.db.model.WorkImpressionOutputDO).\n"
                  + " Expected:\n" + _infoWorkImpressionOutput + "\n"
                  + " Found:\n" + _existingWorkImpressionOutput);
        }
        final HashMap<String, TableInfo.Column> _columnsWorkRest = new HashMap<String, TableInfo.Column>(9);
        _columnsWorkRest.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkRest.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkRest.put("aheadTime", new TableInfo.Column("aheadTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // weekday is key position 2 after id and is NOT NULL, which every key column in this
        // schema is except sortOperate's id.
        _columnsWorkRest.put("weekday", new TableInfo.Column("weekday", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkRest.put("scheduleSwitch", new TableInfo.Column("scheduleSwitch", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkRest.put("weekdaySwitch", new TableInfo.Column("weekdaySwitch", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkRest.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkRest.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkRest.put("timeType", new TableInfo.Column("timeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkRest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkRest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkRest = new TableInfo("workRest", _columnsWorkRest, _foreignKeysWorkRest, _indicesWorkRest);
        final TableInfo _existingWorkRest = TableInfo.read(_db, "workRest");
        if (!_infoWorkRest.equals(_existingWorkRest)) {
          return new RoomOpenHelper.ValidationResult(false, "workRest(com.calvovo.lib_qccommon.native_java.db.model.WorkRestDO).\n"
                  + " Expected:\n" + _infoWorkRest + "\n"
                  + " Found:\n" + _existingWorkRest);
        }
        // Reached only when all table comparisons pass; success carries a null message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Left empty: with no FTS tables there are no sync triggers to recreate after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "0bba117d9cba42523a1e550ff762f9fa", "1753bc044c2425622695efa589fb1f40");
    // Wraps the RoomOpenHelper callback with the caller's context and file name. When the name is
    // null, as Room uses for an in-memory database, the helper works without a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory taken from the configuration creates the concrete helper, so the storage backend
    // is chosen by whoever built the configuration, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers every entity table for change tracking. Observers registered for a table are
  // notified only if that table is named here, so a table left out would never report writes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. A view would need its
    // underlying tables mapped here for its observers to hear about changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The list holds the same tables as createAllTables, in the same order, and leaves out
    // room_master_table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AccountBookTable","AccountConfigTable","AccountTypeTable","AppletAddHistoryTable","AppletCheckTbl","Applet","appSetting","appSort","BanksTable","BillCheckTable","BillClassifyTable","BillConfigTable","BillTable","DRLShiftEntity","DRLWorkShiftTable","festivalFollow","HistoryListTable","IDCenterTable","impression","MyDaySorOperateTable","MyDaySorTable","newFestival","pushDelayTbl","pushPushKnowConfig","pushStartTbl","repeatRule","scheduleConfig","scheduleDetail","schedule","schedulefinish","scheduleState","schoolJuniorCourse","schoolTimeTableState","schoolTimeTableTermV2","schoolTimeTableV2","sortOperate","subtask","sync","targetGoalFinish","targetGoalRule","targetPlan","todo","todofinish","WalletTable","WorkImpressionOutput","workRest");
  }

  // Deletes every row from all entity tables in one transaction, keeping the tables, indices and
  // room_master_table, then compacts the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed in the
    // configuration, since the deletes and VACUUM can take a long time.
    super.assertNotMainThread();
    // Getting the writable connection opens the database, running the delegate hooks above, if it
    // is not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the RoomDatabase transaction methods rather than those of the raw connection, as the
      // success and end calls do, so the database's own transaction handling applies.
      super.beginTransaction();
      // DELETE FROM without WHERE removes all rows. No foreign keys link these tables, so the
      // order does not matter and simply follows the CREATE list.
      _db.execSQL("DELETE FROM `AccountBookTable`");
      _db.execSQL("DELETE FROM `AccountConfigTable`");
      _db.execSQL("DELETE FROM `AccountTypeTable`");
      _db.execSQL("DELETE FROM `AppletAddHistoryTable`");
      _db.execSQL("DELETE FROM `AppletCheckTbl`");
      _db.execSQL("DELETE FROM `Applet`");
      _db.execSQL("DELETE FROM `appSetting`");
      _db.execSQL("DELETE FROM `appSort`");
      _db.execSQL("DELETE FROM `BanksTable`");
      _db.execSQL("DELETE FROM `BillCheckTable`");
      _db.execSQL("DELETE FROM `BillClassifyTable`");
      _db.execSQL("DELETE FROM `BillConfigTable`");
      _db.execSQL("DELETE FROM `BillTable`");
      _db.execSQL("DELETE FROM `DRLShiftEntity`");
      _db.execSQL("DELETE FROM `DRLWorkShiftTable`");
      _db.execSQL("DELETE FROM `festivalFollow`");
      _db.execSQL("DELETE FROM `HistoryListTable`");
      _db.execSQL("DELETE FROM `IDCenterTable`");
      _db.execSQL("DELETE FROM `impression`");
      _db.execSQL("DELETE FROM `MyDaySorOperateTable`");
      _db.execSQL("DELETE FROM `MyDaySorTable`");
      _db.execSQL("DELETE FROM `newFestival`");
      _db.execSQL("DELETE FROM `pushDelayTbl`");
      _db.execSQL("DELETE FROM `pushPushKnowConfig`");
      _db.execSQL("DELETE FROM `pushStartTbl`");
      _db.execSQL("DELETE FROM `repeatRule`");
      _db.execSQL("DELETE FROM `scheduleConfig`");
      _db.execSQL("DELETE FROM `scheduleDetail`");
      _db.execSQL("DELETE FROM `schedule`");
      _db.execSQL("DELETE FROM `schedulefinish`");
      _db.execSQL("DELETE FROM `scheduleState`");
      _db.execSQL("DELETE FROM `schoolJuniorCourse`");
      _db.execSQL("DELETE FROM `schoolTimeTableState`");
      _db.execSQL("DELETE FROM `schoolTimeTableTermV2`");
      _db.execSQL("DELETE FROM `schoolTimeTableV2`");
      _db.execSQL("DELETE FROM `sortOperate`");
      _db.execSQL("DELETE FROM `subtask`");
      _db.execSQL("DELETE FROM `sync`");
      _db.execSQL("DELETE FROM `targetGoalFinish`");
      _db.execSQL("DELETE FROM `targetGoalRule`");
      _db.execSQL("DELETE FROM `targetPlan`");
      _db.execSQL("DELETE FROM `todo`");
      _db.execSQL("DELETE FROM `todofinish`");
      _db.execSQL("DELETE FROM `WalletTable`");
      _db.execSQL("DELETE FROM `WorkImpressionOutput`");
      _db.execSQL("DELETE FROM `workRest`");
      // Marks success only after every DELETE has run. If any statement throws, this step is
      // skipped and endTransaction rolls all the deletes back, leaving every table as it was.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is closed whether or not the deletes succeeded. The
      // checkpoint and VACUUM below also run after a failure, before the exception propagates.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction after the endTransaction above. Otherwise it rebuilds the file to
      // release the space freed by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing. Room
  // checks this map against the converters supplied to the builder when the database is
  // initialized, so adding a DAO means adding an entry here.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A new map is built on each call, keyed by DAO interface class.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each entry pairs the interface with the list returned by its implementation, so
    // ScheduleDao's needs come only from ScheduleDao_Impl.
    _typeConvertersMap.put(ScheduleDao.class, ScheduleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RepeatRuleDao.class, RepeatRuleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SyncDao.class, SyncDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns the single ScheduleDao for this database object, creating it on first use.
  @Override
  public ScheduleDao scheduleDao() {
    // Lock-free fast path once the field is set. Because the field is volatile, this read cannot
    // observe a half-built DAO.
    if (_scheduleDao != null) {
      return _scheduleDao;
    } else {
      // Locks on this database object. The second null check handles two threads that both saw
      // null above: only the first constructs the DAO, and the other returns that same instance.
      synchronized(this) {
        if(_scheduleDao == null) {
          // The DAO receives this database, through which it reaches the open helper and
          // transactions.
          _scheduleDao = new ScheduleDao_Impl(this);
        }
        return _scheduleDao;
      }
    }
  }

  // Same double-checked pattern as scheduleDao(), guarding _repeatRuleDao with the same lock on
  // this.
  @Override
  public RepeatRuleDao repeatRuleDao() {
    if (_repeatRuleDao != null) {
      return _repeatRuleDao;
    } else {
      synchronized(this) {
        if(_repeatRuleDao == null) {
          _repeatRuleDao = new RepeatRuleDao_Impl(this);
        }
        return _repeatRuleDao;
      }
    }
  }

  // Same pattern for SyncDao. Because all three getters lock on this, a thread building one DAO
  // briefly blocks first-time callers of the others, while later calls take the unlocked path.
  @Override
  public SyncDao syncDao() {
    if (_syncDao != null) {
      return _syncDao;
    } else {
      synchronized(this) {
        if(_syncDao == null) {
          _syncDao = new SyncDao_Impl(this);
        }
        return _syncDao;
      }
    }
  }
}
