/*
 * Formats a message, picks a tag and a caller header from the stack, and sends the line to the
 * console and, when switched on, to one file per day. Every public level method funnels into
 * log(), which reads the single shared Config, so a change made through getConfig() applies to all
 * later calls from any thread. File output goes through write(), which either hands the line to a
 * custom IFileWriter or appends it to the file itself, one call at a time under the class lock.
 */
package com.calvovo.lib_qccommon.utils;

import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App log with one switchboard (getConfig()): the global switch, console output and its level
 * filter, a global tag (else the calling class's name), and optional output to a daily file.
 */
public class LogUtils {

    /**
     * The one Config every call reads; its setters change it in place and nothing here resets it.
     */
    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    public static void d(Object msg) {
        log(Log.DEBUG, null, msg);
    }

    public static void dTag(String tag, Object msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void d(String tag, Object msg) {
        log(Log.DEBUG, tag, msg);
    }

    /** A debug message longer than a console line takes (3000 chars), in several lines. */
    public static void longDebug(String msg) {
        String text = String.valueOf(msg);
        // Runs at least once, so an empty message still logs an empty line; a 7000-char message
        // gives chunks 0-3000, 3000-6000 and 6000-7000.
        for (int start = 0; start < text.length() || start == 0; start += 3000) {
            log(Log.DEBUG, null, text.substring(start, Math.min(text.length(), start + 3000)));
        }
    }

    public static void i(Object msg) {
        log(Log.INFO, null, msg);
    }

    public static void w(Object msg) {
        log(Log.WARN, null, msg);
    }

    public static void e(Object msg) {
        log(Log.ERROR, null, msg);
    }

    public static void e(String tag, Object msg) {
        log(Log.ERROR, tag, msg);
    }

    private static String format(Object msg) {
        // A Bundle is spelled out by key, e.g. keys a=1 and b=2 give "Bundle { a=1 b=2 }"; any
        // other object goes through String.valueOf, so null logs as "null".
        if (msg instanceof Bundle) {
            Bundle bundle = (Bundle) msg;
            StringBuilder sb = new StringBuilder("Bundle {");
            for (String key : bundle.keySet()) {
                sb.append(' ').append(key).append('=').append(bundle.get(key));
            }
            return sb.append(" }").toString();
        }
        return String.valueOf(msg);
    }

    private static StackTraceElement caller() {
        // Frame 0 is caller(), 1 is log(), 2 the public method such as d() or longDebug(), so 3 is
        // the code that logged; stackOffset adds frames for wrappers, and the index is clamped to
        // the stack's bounds.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        int index = Math.min(stack.length - 1, 3 + CONFIG.stackOffset);
        return stack[Math.max(0, index)];
    }

    private static void log(int level, String tag, Object msg) {
        // Returns before the stack walk when logging is off or neither output is on, so a disabled
        // log does no formatting.
        if (!CONFIG.logSwitch || (!CONFIG.consoleSwitch && !CONFIG.log2FileSwitch)) {
            return;
        }
        StackTraceElement caller = caller();
        // A non-blank global tag overrides even a tag passed in; only without one does a blank tag
        // fall back to the caller's simple class name, cut at the first '$', so
        // "com.a.MainActivity$1" becomes "MainActivity".
        if (CONFIG.globalTag != null && CONFIG.globalTag.trim().length() > 0) {
            tag = CONFIG.globalTag;
        } else if (tag == null || tag.trim().length() == 0) {
            String className = caller.getClassName();
            tag = className.substring(className.lastIndexOf('.') + 1);
            int inner = tag.indexOf('$');
            if (inner > 0) {
                tag = tag.substring(0, inner);
            }
        }
        String body = format(msg);
        if (CONFIG.logHeadSwitch) {
            // Prefixes the calling method and source position, e.g.
            // "onCreate(MainActivity.java:42) hello".
            body = caller.getMethodName() + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ") " + body;
        }
        // Levels are the android.util.Log constants, so a filter of Log.WARN passes WARN and ERROR
        // and drops DEBUG and INFO.
        if (CONFIG.consoleSwitch && level >= CONFIG.consoleFilter) {
            Log.println(level, tag, body);
        }
        if (CONFIG.log2FileSwitch && level >= CONFIG.fileFilter) {
            write(tag, body);
        }
    }

    private static synchronized void write(String tag, String body) {
        Date now = new Date();
        // An empty prefix falls back to "util", an empty dir to the log folder in the app's cache
        // dir, and a null extension to ".txt", giving names like util-yyyy-MM-dd.txt.
        String prefix = CONFIG.filePrefix == null || CONFIG.filePrefix.isEmpty() ? "util" : CONFIG.filePrefix;
        String dir = CONFIG.dir;
        if (dir == null || dir.isEmpty()) {
            dir = new File(com.calvovo.library.base.BaseApplication.getInstance().getCacheDir(), "log").getAbsolutePath();
        }
        String file = dir + File.separator + prefix + "-" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now)
                + (CONFIG.fileExtension == null ? ".txt" : CONFIG.fileExtension);
        String content = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + tag + ": " + body + "\n";
        // A custom writer gets the full path and the newline-terminated line, and the default
        // append is skipped.
        if (CONFIG.fileWriter != null) {
            CONFIG.fileWriter.write(file, content);
            return;
        }
        File out = new File(file);
        File parent = out.getParentFile();
        // If the folder is missing and can't be made, the line is dropped without a report.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return;
        }
        // Opens in append mode for each line, so the day's lines pile up in one file; a write
        // error goes to the console, not to the caller.
        try (FileWriter writer = new FileWriter(out, true)) {
            writer.write(content);
        } catch (IOException e) {
            Log.e("LogUtils", "log to file failed: " + e);
        }
    }

    /**
     * Writes one log line to a file; replaces the default file output.
     */
    public interface IFileWriter {
        void write(String file, String content);
    }

    /**
     * Chainable settings: each setter returns this, so calls like
     * getConfig().setLogSwitch(false).setGlobalTag("App") can be strung together.
     */
    public static final class Config {
        private boolean logSwitch = true;
        private boolean consoleSwitch = true;
        private String globalTag;
        private boolean logHeadSwitch = true;
        private boolean log2FileSwitch = false;
        private String dir;
        private String filePrefix;
        private String fileExtension = ".txt";
        private boolean borderSwitch = true;
        private boolean singleTagSwitch = true;
        private int consoleFilter = Log.VERBOSE;
        private int fileFilter = Log.VERBOSE;
        private int stackDeep = 1;
        /**
         * Extra stack frames caller() skips, for code that wraps LogUtils in its own helper; 1 for
         * one wrapper level.
         */
        private int stackOffset = 0;
        private int saveDays = -1;
        private IFileWriter fileWriter;

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config setConsoleSwitch(boolean consoleSwitch) {
            this.consoleSwitch = consoleSwitch;
            return this;
        }

        public Config setGlobalTag(String globalTag) {
            this.globalTag = globalTag;
            return this;
        }

        public Config setLogHeadSwitch(boolean logHeadSwitch) {
            this.logHeadSwitch = logHeadSwitch;
            return this;
        }

        public Config setLog2FileSwitch(boolean log2FileSwitch) {
            this.log2FileSwitch = log2FileSwitch;
            return this;
        }

        public Config setDir(String dir) {
            this.dir = dir;
            return this;
        }

        public Config setFilePrefix(String filePrefix) {
            this.filePrefix = filePrefix;
            return this;
        }

        public Config setFileExtension(String fileExtension) {
            this.fileExtension = fileExtension;
            return this;
        }

        public Config setBorderSwitch(boolean borderSwitch) {
            this.borderSwitch = borderSwitch;
            return this;
        }

        public Config setSingleTagSwitch(boolean singleTagSwitch) {
            this.singleTagSwitch = singleTagSwitch;
            return this;
        }

        public Config setConsoleFilter(int consoleFilter) {
            this.consoleFilter = consoleFilter;
            return this;
        }

        public Config setFileFilter(int fileFilter) {
            this.fileFilter = fileFilter;
            return this;
        }

        public Config setStackDeep(int stackDeep) {
            this.stackDeep = stackDeep;
            return this;
        }

        public Config setStackOffset(int stackOffset) {
            this.stackOffset = stackOffset;
            return this;
        }

        public Config setSaveDays(int saveDays) {
            this.saveDays = saveDays;
            return this;
        }

        public Config setFileWriter(IFileWriter fileWriter) {
            this.fileWriter = fileWriter;
            return this;
        }
    }
}
