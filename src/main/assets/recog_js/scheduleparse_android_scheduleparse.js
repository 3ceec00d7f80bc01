// Recognition script of the add screens, run by V8Util (parseSchedule) and V8Util_V2
// (globalGetIntent) in one runtime: plain ES5, no globals but these functions and their tables.
//
// parseSchedule(text[, now]) gives the JSON of a TodoData: the text without its time words as
// title and shorttitle; year, month, day, hour, minute, second (-1 where the text names none);
// duration in seconds for a "from ... to ..." time; repeatType d (daily), w (weekly), m (monthly),
// fd/fw/fm (every N days/weeks/months) with repeatTime (weekdays 1-7, days of the month, or N); and
// the words that gave them: timePointExpression, repeatexpression, durationExpression and
// timeexpression (the span from the first to the last of them), each "undefined" where none.
// now is an optional yyyyMMddHHmm[ss] time to read relative words against (default: the clock).
//
// globalGetIntent(text) gives {"intent":{"current":[...],"guess":[],"other":[]},"record":{...}}:
// record as parseSchedule's, current the applets the text names by keyword (name, id).
//
// globalAppletParse(request) is V8Util_V3's (the AI helper's quick add; applet.min.js is this file):
// request is the JSON of {title, parseType, appletId, action}. parseType "assign" reads the text for
// the given applet; else the applets are those the text names by keyword, or schedules (49) when it
// names only a time. It gives a BaseDecodeResult's JSON: {"code":"success","data":{"first":bean,
// "others":[beans]}} with bean {appletId, appletName, action, fieldsMap: the record as
// parseSchedule's, originText}, or {"code":"unknown"} when the text names no applet and no time.
//
// V8Util reads this file in the platform charset, so its strings and patterns spell every
// non-ASCII character as \uXXXX; the comments beside them give the words in plain text.

// 零〇一二两三四五六七八九: the digits 0-9
var CN_NUM = {'\u96f6': 0, '\u3007': 0, '\u4e00': 1, '\u4e8c': 2, '\u4e24': 2, '\u4e09': 3, '\u56db': 4, '\u4e94': 5, '\u516d': 6, '\u4e03': 7, '\u516b': 8, '\u4e5d': 9};
// a number: digits, or up to 99 in 零...九十 (e.g. 二十三)
var NUM = '(\\d{1,4}|[\u96f6\u3007\u4e00\u4e8c\u4e24\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u5341]{1,3})';
// weekday characters: Monday 1 ... Sunday 7
var WEEK_CHAR = {'\u4e00': 1, '\u4e8c': 2, '\u4e09': 3, '\u56db': 4, '\u4e94': 5, '\u516d': 6, '\u65e5': 7, '\u5929': 7, '\u4e03': 7,
    '1': 1, '2': 2, '3': 3, '4': 4, '5': 5, '6': 6, '7': 7};
var EN_WEEK = {'monday': 1, 'tuesday': 2, 'wednesday': 3, 'thursday': 4, 'friday': 5, 'saturday': 6, 'sunday': 7};
// keyword -> applet, for globalGetIntent
// 记账 账本 花了 收入 -> 账本 (10); 生日 (4); 倒数日 (13); 日记 (37); 读书 看书 -> 读书 (31);
// 吃药 用药 -> 用药 (32); 还款 信用卡 -> 还款 (48)
var APPLETS = [
    {words: ['\u8bb0\u8d26', '\u8d26\u672c', '\u82b1\u4e86', '\u6536\u5165'], intent: '\u8d26\u672c', specialtype: 10},
    {words: ['\u751f\u65e5'], intent: '\u751f\u65e5', specialtype: 4},
    {words: ['\u5012\u6570\u65e5'], intent: '\u5012\u6570\u65e5', specialtype: 13},
    {words: ['\u65e5\u8bb0'], intent: '\u65e5\u8bb0', specialtype: 37},
    {words: ['\u8bfb\u4e66', '\u770b\u4e66'], intent: '\u8bfb\u4e66', specialtype: 31},
    {words: ['\u5403\u836f', '\u7528\u836f'], intent: '\u7528\u836f', specialtype: 32},
    {words: ['\u8fd8\u6b3e', '\u4fe1\u7528\u5361'], intent: '\u8fd8\u6b3e', specialtype: 48}
];

function cnNumber(s) {
    if (/^\d+$/.test(s)) {
        return parseInt(s, 10);
    }
    var ten = s.indexOf('\u5341');
    if (ten < 0) {
        var n = 0;
        for (var i = 0; i < s.length; i++) {
            n = n * 10 + CN_NUM[s.charAt(i)];
        }
        return n;
    }
    var tens = ten === 0 ? 1 : CN_NUM[s.charAt(ten - 1)];
    var ones = ten === s.length - 1 ? 0 : CN_NUM[s.charAt(ten + 1)];
    return tens * 10 + ones;
}

function readNow(now) {
    var s = now === undefined || now === null ? '' : String(now);
    if (/^\d{12}(\d{2})?$/.test(s)) {
        return new Date(+s.substr(0, 4), +s.substr(4, 2) - 1, +s.substr(6, 2), +s.substr(8, 2), +s.substr(10, 2),
            s.length > 12 ? +s.substr(12, 2) : 0);
    }
    return new Date();
}

function addDays(date, days) {
    return new Date(date.getFullYear(), date.getMonth(), date.getDate() + days);
}

// Monday 1 ... Sunday 7
function weekdayOf(date) {
    return date.getDay() === 0 ? 7 : date.getDay();
}

function Parse(text, now) {
    this.text = text;
    this.rest = text; // matched words are blanked here so that no later rule reads them again
    this.now = now;
    this.spans = {time: [], repeat: [], duration: []};
    this.r = {
        title: '', shorttitle: '', year: -1, month: -1, day: -1, hour: -1, minute: -1, second: -1,
        duration: 0, importance: 0, todoclassifyid: 'undefined', repeatType: '', repeatTime: '',
        timeexpression: 'undefined', repeatexpression: 'undefined', timePointExpression: 'undefined',
        durationExpression: 'undefined'
    };
}

// Runs re (global) over what is left of the text; fn(match) returns false to leave a match unused.
Parse.prototype.each = function (kind, re, fn) {
    var m, used = [];
    re.lastIndex = 0;
    while ((m = re.exec(this.rest)) !== null) {
        if (m[0].length === 0) {
            re.lastIndex++;
            continue;
        }
        if (fn.call(this, m) !== false) {
            used.push([m.index, m.index + m[0].length]);
        }
    }
    for (var i = 0; i < used.length; i++) {
        this.spans[kind].push(used[i]);
        var blank = new Array(used[i][1] - used[i][0] + 1).join('\u0000');
        this.rest = this.rest.substring(0, used[i][0]) + blank + this.rest.substring(used[i][1]);
    }
};

Parse.prototype.setDate = function (date) {
    this.r.year = date.getFullYear();
    this.r.month = date.getMonth() + 1;
    this.r.day = date.getDate();
};

Parse.prototype.repeats = function () {
    var r = this.r, now = this.now;
    // 每个工作日, 工作日: weekdays
    this.each('repeat', /(\u6bcf\u4e2a?\u5de5\u4f5c\u65e5|\u5de5\u4f5c\u65e5)/g, function () {
        r.repeatType = 'w';
        r.repeatTime = '1,2,3,4,5';
    });
    // 每周末: Saturday and Sunday
    this.each('repeat', /\u6bcf\u4e2a?\u5468\u672b/g, function () {
        r.repeatType = 'w';
        r.repeatTime = '6,7';
    });
    // 每隔N天/周/个月: every N+1 days/weeks/months (每隔一天 is every other day)
    this.each('repeat', new RegExp('\u6bcf\u9694' + NUM + '(\u5929|\u65e5|\u5468|\u661f\u671f|\u4e2a?\u6708)', 'g'), function (m) {
        r.repeatType = m[2] === '\u5929' || m[2] === '\u65e5' ? 'fd' : (m[2].indexOf('\u6708') >= 0 ? 'fm' : 'fw');
        r.repeatTime = String(cnNumber(m[1]) + 1);
    });
    // 每N天/周/个月 with N of 2 or more
    this.each('repeat', new RegExp('\u6bcf' + NUM + '(\u5929|\u65e5|\u5468|\u661f\u671f|\u4e2a?\u6708)', 'g'), function (m) {
        var n = cnNumber(m[1]);
        if (n < 2) return false;
        r.repeatType = m[2] === '\u5929' || m[2] === '\u65e5' ? 'fd' : (m[2].indexOf('\u6708') >= 0 ? 'fm' : 'fw');
        r.repeatTime = String(n);
    });
    // 每天, 每日, 天天
    this.each('repeat', /(\u6bcf\u5929|\u6bcf\u65e5|\u5929\u5929|every ?day|daily)/gi, function () {
        r.repeatType = 'd';
        r.repeatTime = '';
    });
    // 每周一三五, 每星期二和星期四; 每周 alone repeats on today's weekday
    this.each('repeat', /\u6bcf\u4e2a?(\u5468|\u661f\u671f|\u793c\u62dc)(([\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u65e5\u59291-7])([\u3001,\uff0c\u548c\u53ca\u4e0e]?(\u5468|\u661f\u671f|\u793c\u62dc)?[\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u65e5\u59291-7])*)?/g, function (m) {
        var days = [];
        if (m[2]) {
            var chars = m[2].replace(/[\u3001,\uff0c\u548c\u53ca\u4e0e\u5468\u661f\u671f\u793c\u62dc]/g, '');
            for (var i = 0; i < chars.length; i++) {
                var d = WEEK_CHAR[chars.charAt(i)];
                if (days.indexOf(d) < 0) days.push(d);
            }
        } else {
            days.push(weekdayOf(now));
        }
        r.repeatType = 'w';
        r.repeatTime = days.join(',');
    });
    this.each('repeat', /every (monday|tuesday|wednesday|thursday|friday|saturday|sunday|week)/gi, function (m) {
        r.repeatType = 'w';
        var w = m[1].toLowerCase();
        r.repeatTime = String(w === 'week' ? weekdayOf(now) : EN_WEEK[w]);
    });
    // 每月5号, 每个月1号和15号; 每月 alone repeats on today's day
    this.each('repeat', new RegExp('\u6bcf\u4e2a?\u6708(' + NUM + '[\u53f7\u65e5]?([\u3001,\uff0c\u548c\u53ca\u4e0e]' + NUM + '[\u53f7\u65e5]?)*)?', 'g'), function (m) {
        var days = [];
        if (m[1]) {
            var parts = m[1].split(/[\u3001,\uff0c\u548c\u53ca\u4e0e]/);
            for (var i = 0; i < parts.length; i++) {
                days.push(cnNumber(parts[i].replace(/[\u53f7\u65e5]/g, '')));
            }
        } else {
            days.push(now.getDate());
        }
        r.repeatType = 'm';
        r.repeatTime = days.join(',');
    });
    this.each('repeat', /every month/gi, function () {
        r.repeatType = 'm';
        r.repeatTime = String(now.getDate());
    });
};

Parse.prototype.dates = function () {
    var self = this, now = this.now;
    // in N hours / minutes: a full point in time
    // N小时后, N分钟后
    this.each('time', new RegExp(NUM + '(\u4e2a)?(\u5c0f\u65f6|\u5206\u949f)(\u4ee5)?\u540e', 'g'), function (m) {
        var n = cnNumber(m[1]);
        var t = new Date(now.getTime() + n * (m[3] === '\u5c0f\u65f6' ? 3600000 : 60000));
        self.setDate(t);
        self.r.hour = t.getHours();
        self.r.minute = t.getMinutes();
        self.r.second = 0;
    });
    this.each('time', /in (\d+) (hours?|minutes?)/gi, function (m) {
        var t = new Date(now.getTime() + m[1] * (m[2].charAt(0).toLowerCase() === 'h' ? 3600000 : 60000));
        self.setDate(t);
        self.r.hour = t.getHours();
        self.r.minute = t.getMinutes();
        self.r.second = 0;
    });
    // N天后
    this.each('time', new RegExp(NUM + '\u5929(\u4ee5)?\u540e', 'g'), function (m) {
        self.setDate(addDays(now, cnNumber(m[1])));
    });
    this.each('time', /(\d{4})[-\/.](\d{1,2})[-\/.](\d{1,2})/g, function (m) {
        self.setDate(new Date(+m[1], m[2] - 1, +m[3]));
    });
    // 2024年5月20日, 5月20号
    this.each('time', new RegExp('(' + NUM + '\u5e74)?' + NUM + '\u6708' + NUM + '[\u65e5\u53f7]?', 'g'), function (m) {
        var year = m[2] ? cnNumber(m[2]) : now.getFullYear();
        self.setDate(new Date(year, cnNumber(m[3]) - 1, cnNumber(m[4])));
    });
    // 20号: that day of this month
    this.each('time', new RegExp(NUM + '[\u53f7]', 'g'), function (m) {
        self.setDate(new Date(now.getFullYear(), now.getMonth(), cnNumber(m[1])));
    });
    // 大后天 后天 明天 明日 明早 明晚 今天 今日 今早 今晚
    this.each('time', /(?:\bthe (?=day after))?(\u5927\u540e\u5929|\u540e\u5929|\u660e\u5929|\u660e\u65e5|\u660e\u65e9|\u660e\u665a|\u4eca\u5929|\u4eca\u65e5|\u4eca\u65e9|\u4eca\u665a|day after tomorrow|tomorrow|today|tonight)/gi, function (m) {
        var w = m[1].toLowerCase();
        var days = {'\u5927\u540e\u5929': 3, '\u540e\u5929': 2, '\u660e\u5929': 1, '\u660e\u65e5': 1, '\u660e\u65e9': 1, '\u660e\u665a': 1, 'day after tomorrow': 2, 'tomorrow': 1};
        self.setDate(addDays(now, days[w] || 0));
        if (w === '\u660e\u665a' || w === '\u4eca\u665a' || w === 'tonight') self.evening = true;
    });
    // 周三, 星期五, 下周一, 下下周二, 这周日, 本周六
    this.each('time', /(\u4e0b\u4e0b|\u4e0b\u4e2a?|\u8fd9\u4e2a?|\u672c)?(\u5468|\u661f\u671f|\u793c\u62dc)([\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u65e5\u59291-7])/g, function (m) {
        var target = WEEK_CHAR[m[3]], today = weekdayOf(now);
        var weeks = m[1] === '\u4e0b\u4e0b' ? 2 : (m[1] && m[1].charAt(0) === '\u4e0b' ? 1 : 0);
        var offset = target - today + weeks * 7;
        // a bare weekday already past this week is next week's
        if (!m[1] && offset < 0) offset += 7;
        self.setDate(addDays(now, offset));
    });
    this.each('time', /(?:\bon )?(next )?(monday|tuesday|wednesday|thursday|friday|saturday|sunday)/gi, function (m) {
        var offset = EN_WEEK[m[2].toLowerCase()] - weekdayOf(now);
        if (m[1] || offset <= 0) offset += 7;
        self.setDate(addDays(now, offset));
    });
};

// 凌晨 早上 早晨 上午 中午 下午 傍晚 晚上 夜里 夜间 晚: the part of the day before a clock time
var PERIOD = '(\u51cc\u6668|\u65e9\u4e0a|\u65e9\u6668|\u4e0a\u5348|\u4e2d\u5348|\u4e0b\u5348|\u508d\u665a|\u665a\u4e0a|\u591c\u91cc|\u591c\u95f4|\u665a)?';
// 3点, 15:30, 10时, with 20分 / 半 (:30) / 一刻 (:15) / 三刻 (:45) after it
var CLOCK = NUM + '(?:\u70b9|\u65f6|:|\uff1a)(' + NUM + '\u5206?|\u534a|\u4e00\u523b|\u4e09\u523b)?';

// hour and minute of one clock match: [period, hour, minute part] or English [hour, minute, am/pm]
function clockOf(period, hourText, minuteText, evening) {
    var hour = cnNumber(hourText), minute = 0;
    if (minuteText) {
        minute = minuteText === '\u534a' ? 30 : (minuteText === '\u4e00\u523b' ? 15 : (minuteText === '\u4e09\u523b' ? 45 : cnNumber(minuteText.replace('\u5206', ''))));
    }
    if ((period === '\u4e2d\u5348' && hour < 11) || ((/\u4e0b\u5348|\u508d\u665a|\u665a\u4e0a|\u591c\u91cc|\u591c\u95f4|\u665a/.test(period || '') || evening) && hour < 12)) {
        hour += 12;
    }
    return {hour: hour, minute: minute};
}

Parse.prototype.times = function () {
    var self = this, r = this.r;
    // from one clock time to another: a section with a duration
    // 下午3点到5点, 9:00-10:30 (到 至 - ~ ～ —)
    this.each('duration', new RegExp(PERIOD + CLOCK + '(\u5230|\u81f3|-|~|\uff5e|\u2014)' + PERIOD + CLOCK, 'g'), function (m) {
        var start = clockOf(m[1], m[2], m[3], self.evening);
        // an end without its own period takes the start's: 下午3点到5点 ends at 17:00
        var end = clockOf(m[6] || m[1], m[7], m[8], self.evening);
        var seconds = ((end.hour * 60 + end.minute) - (start.hour * 60 + start.minute)) * 60;
        // an end before the start is the next half day: 晚上10点到12点 lasts two hours
        while (seconds <= 0) seconds += 12 * 3600;
        r.hour = start.hour;
        r.minute = start.minute;
        r.second = 0;
        r.duration = seconds;
    });
    // a clock time followed by am/pm is left to the am/pm rule below; an "at" before it goes with it
    this.each('time', new RegExp('(?:\\bat )?' + PERIOD + CLOCK + '(?!\\d* ?[ap]m)', 'gi'), function (m) {
        var t = clockOf(m[1], m[2], m[3], self.evening);
        if (t.hour > 24 || t.minute > 59) return false;
        r.hour = t.hour % 24;
        r.minute = t.minute;
        r.second = 0;
    });
    this.each('time', /(?:at )?(\d{1,2})(?::(\d{2}))? ?(am|pm)|at (\d{1,2})(?::(\d{2}))?/gi, function (m) {
        var hour = +(m[1] || m[4]), minute = +(m[2] || m[5] || 0), half = (m[3] || '').toLowerCase();
        if (hour > 24 || minute > 59) return false;
        if (half === 'pm' && hour < 12) hour += 12;
        if (half === 'am' && hour === 12) hour = 0;
        r.hour = hour % 24;
        r.minute = minute;
        r.second = 0;
    });
};

function spanText(text, spans) {
    if (spans.length === 0) return 'undefined';
    var start = text.length, end = 0;
    for (var i = 0; i < spans.length; i++) {
        start = Math.min(start, spans[i][0]);
        end = Math.max(end, spans[i][1]);
    }
    return text.substring(start, end);
}

Parse.prototype.run = function () {
    this.repeats();
    this.dates();
    this.times();
    var r = this.r, s = this.spans;
    r.repeatexpression = spanText(this.text, s.repeat);
    r.timePointExpression = spanText(this.text, s.time);
    r.durationExpression = spanText(this.text, s.duration);
    r.timeexpression = spanText(this.text, s.repeat.concat(s.time, s.duration));
    r.title = this.rest.replace(/\u0000+/g, ' ')
        .replace(/^[\s,\uff0c.\u3002\u3001:\uff1a;\uff1b]+|[\s,\uff0c.\u3002\u3001:\uff1a;\uff1b]+$/g, '')
        .replace(/\s{2,}/g, ' ');
    r.shorttitle = r.title;
    return r;
};

function recognize(text, now) {
    return new Parse(String(text), readNow(now)).run();
}

function parseSchedule(text, now) {
    return JSON.stringify(recognize(text, now));
}

function globalGetIntent(text) {
    var s = String(text), current = [];
    for (var i = 0; i < APPLETS.length; i++) {
        for (var j = 0; j < APPLETS[i].words.length; j++) {
            if (s.indexOf(APPLETS[i].words[j]) >= 0) {
                current.push({action: 'add', icon: '', intent: APPLETS[i].intent, specialtype: APPLETS[i].specialtype});
                break;
            }
        }
    }
    return JSON.stringify({intent: {current: current, guess: [], other: []}, record: recognize(s)});
}

function globalAppletParse(request) {
    var q = JSON.parse(request), text = String(q.title), record = recognize(text), found = [], beans = [];
    if (q.parseType === 'assign') {
        found.push({id: q.appletId, name: ''});
    } else {
        for (var i = 0; i < APPLETS.length; i++) {
            for (var j = 0; j < APPLETS[i].words.length; j++) {
                if (text.indexOf(APPLETS[i].words[j]) >= 0) {
                    found.push({id: APPLETS[i].specialtype, name: APPLETS[i].intent});
                    break;
                }
            }
        }
        if (found.length === 0 && record.timeexpression !== 'undefined') {
            found.push({id: 49, name: ''});
        }
    }
    if (found.length === 0) {
        return JSON.stringify({code: 'unknown'});
    }
    for (var k = 0; k < found.length; k++) {
        beans.push({appletId: String(found[k].id), appletName: found[k].name, action: q.action || 'add',
            fieldsMap: record, originText: text});
    }
    return JSON.stringify({code: 'success', data: {first: beans[0], others: beans.slice(1)}});
}
