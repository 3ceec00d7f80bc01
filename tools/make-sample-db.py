#!/usr/bin/env python3
"""Writes src/main/assets/sample_data.db, the demo user's data (LoadingActivity copies it to
<databases>/-13123456.db): the schema of AppDatabase_Impl (its CREATE statements, read from the
source) with a few schedules and a checklist item. Run from the project folder."""
import json, os, re, sqlite3, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
IMPL = os.path.join(ROOT, 'src/main/java/com/calvovo/lib_qccommon/native_java/db/AppDatabase_Impl.java')
OUT = os.path.join(ROOT, 'src/main/assets/sample_data.db')

create = re.search(r'void createAllTables\(.*?\{(.*?)\n      \}', open(IMPL, encoding='utf-8').read(), re.S).group(1)
statements = [json.loads(s) for s in re.findall(r'_db\.execSQL\(("(?:[^"\\]|\\.)*")\)', create)]

if os.path.exists(OUT):
    os.remove(OUT)
db = sqlite3.connect(OUT)
db.execute('PRAGMA page_size = 512')
for sql in statements:
    db.execute(sql)
db.execute('PRAGMA user_version = 1')

START, CREATED = 20240101000000, 20240101080000


def unit(hhmm, duration=0, **extra):
    u = {'todotime': hhmm, 'duration': duration, 'customs': [], 'monthdays': {}, 'intervalValue': 0}
    u.update(extra)
    return u


def schedule(sid, title, subtype, rule_type, units, classify=1, importance=1, remark='', subtasks=()):
    """A repeating schedule: schedule row, its rule (condition = RepeatEntity JSON), its details."""
    interval = {'ad': 0, 's': 1, 'd': 2}[subtype]
    todotime = START + units[0]['todotime'] * 100
    condition = {'todotime': todotime, 'repeatId': sid, 'repeatType': rule_type, 'isForever': True,
                 'repeats': units, 'duration': units[0]['duration'], 'filterHoliday': False}
    db.execute('INSERT INTO schedule (id, title, shortTitle, aheadType, todoType, importance, classfyid, isPhoneRemind, '
               'starttime, endtime, createtime, updatetime, status) VALUES (?,?,?,?,?,?,?,0,?,?,?,?,1)',
               (sid, title, title, '[{"offset":0}]', interval, importance, classify, START, 20991231235959, CREATED, CREATED))
    db.execute('INSERT INTO repeatRule (id, todoid, condition, deleted, repeatType, intervalType, starttime, endtime, duration, '
               'attachtimes, deletetimes) VALUES (?,?,?,0,1,?,?,?,?,"","")',
               (sid + 1, sid, json.dumps(condition), interval, START, 20991231235959, str(units[0]['duration'])))
    db.execute('INSERT INTO scheduleDetail (id, todotime, ruleid, duration, notifyJson, remark) VALUES (?,0,?,?,?,?)',
               (sid, sid + 1, units[0]['duration'], json.dumps({'todotype': subtype}), remark))
    for i, sub in enumerate(subtasks):
        db.execute('INSERT INTO subtask (id, todoid, type, title, grade, state, todotime, intervalType, duration) '
                   'VALUES (?,?,2001,?,?,0,0,1,0)', (sid + 10 + i, sid, sub, i))


schedule(1704067200000001, 'Morning run', 's', 'd', [unit(700)], importance=2, remark='3 km around the park')
schedule(1704067200000101, 'Team meeting', 'd', 'w', [unit(1000, 3600, weekdays=[1, 3, 5])], classify=2,
         subtasks=('Review last week', 'Plan this week'))
schedule(1704067200000201, 'Read 30 pages', 'ad', 'd', [unit(0)], classify=3)
schedule(1704067200000301, 'Water the plants', 's', 'fd', [unit(1830, intervalValue=3)])
db.execute('INSERT INTO todo (id, title, shortTitle, remark, status, importance, classfyid, finishstate, createtime, updatetime, '
           'dailyShow, subTaskJson) VALUES (1704067200000401, "Buy groceries", "Buy groceries", "", 1, 1, 1, 0, ?, ?, 0, ?)',
           (CREATED, CREATED, json.dumps({'todotime': 0, 'todotype': 't', 'todosubtype': 't'})))
for i, sub in enumerate(('Milk', 'Bread')):
    db.execute('INSERT INTO subtask (id, todoid, type, title, grade, state, todotime, intervalType, duration) '
               'VALUES (?,1704067200000401,3001,?,?,0,0,1,0)', (1704067200000411 + i, sub, i))
db.commit()
db.execute('VACUUM')
db.close()
print(OUT, os.path.getsize(OUT), 'bytes', file=sys.stderr)
