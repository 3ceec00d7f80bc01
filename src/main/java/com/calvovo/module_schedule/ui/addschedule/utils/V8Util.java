/*
 * Runs schedule-recognition JavaScript in a static J2V8 runtime and returns its string results.
 * initalizeJs reads the rule script from assets once, caches the text in jssource and executes it
 * in the shared runtime through loadScript. runSemanticRecog then calls the script's parseSchedule
 * function with the user's text, and optionally a time string. On any failure it reloads the
 * script and retries, giving up with "{}" after five attempts. The excute helpers call one
 * function or script, either in the shared runtime (recreated once released) or in a throwaway
 * runtime, and each prints two millisecond timings to standard output.
 */
package com.calvovo.module_schedule.ui.addschedule.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calvovo.lib_qccommon.utils.SouceSubscriber;
import com.calvovo.library.base.BaseApplication;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class V8Util {
    /**
     * Cached rule script text, where empty means not read yet; it is replayed into a runtime by
     * initalizeJs and excuteStringFunction.
     */
    private static String jssource = "";
    /**
     * Created when the class loads; methods replace it once released, and a new runtime holds no
     * script until code is executed in it again.
     */
    private static V8 v8 = V8.createV8Runtime();
    /**
     * Last text given to loadScript, null until then; it is not cleared when the runtime is
     * replaced.
     */
    private static String script;
    /**
     * One instance created at class load and rethrown as is, so its stack trace points at class
     * initialisation rather than at the failing call.
     */
    private static final Exception noscriptexception = new Exception("no script found!");
    /**
     * Shared by both runSemanticRecog overloads; it caps retries at five attempts.
     */
    private static int recurveCount = 0;


    /**
     * Loads the rule script on the main thread, where the recognition calls use the runtime too.
     * Nothing is ever emitted, so onNext never runs, and failures are only printed inside
     * initalizeJs.
     */
    public static void initalizeJsWithRx(final Context context) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                initalizeJs(context);
            }
            //这里，加载的是assets文件夹下的一个js文件，也就是我们的业务js文件
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SouceSubscriber<String>() {
            @Override
            public void onNext(String s) {

            }
        });
    }

    /**
     * Reads the asset only while jssource is empty, otherwise re-executes the cached text, which
     * refills a replaced runtime. If reading or executing throws, it reads the asset again and
     * retries loading once; a second failure is only printed.
     */
    private static void initalizeJs(Context context) {
        InputStream is = null;
        try {
            if(TextUtils.isEmpty(jssource)) {
                is = context.getAssets().open("recog_js/scheduleparse_android_scheduleparse.js");
                jssource = getScriptText(is);
            }
            loadScript(jssource);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                is = context.getAssets().open("recog_js/scheduleparse_android_scheduleparse.js");
                jssource = getScriptText(is);
                // getScriptText already closed this stream, and closing it again here or in the
                // finally blocks has no effect under the Closeable contract.
                is.close();
                loadScript(jssource);
            } catch (Exception e1) {
                e1.printStackTrace();
            } finally {
                try {
                    if (is != null)
                        is.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getScriptText(File scriptSrc) throws FileNotFoundException {
        return getScriptText(new FileInputStream(scriptSrc));
    }

    /**
     * Copies the stream in 1024-byte chunks and always closes it. A read error is printed and the
     * bytes read so far are decoded with the platform default charset; an empty stream gives "".
     */
    public static String getScriptText(InputStream inputStream) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        try {
            int len = 0;
            byte[] tmp = new byte[1024];
            while ((len = inputStream.read(tmp)) != -1)
                byteStream.write(tmp, 0, len);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // decode once so multi-byte characters are not split between reads
        return new String(byteStream.toByteArray());
    }

    /**
     * The field is set before execution, so it holds the text even when execution throws.
     */
    public static void loadScript(String str) {
        script = str;
        v8.executeVoidScript(str);
    }

    /**
     * Recreates the runtime and replays jssource if it was released, then releases it after the
     * call, so the next call on any method starts from a new runtime. A still-active runtime only
     * leads to a printed message.
     */
    public static String excuteStringFunction(String functionName, String params) {
        String result;
        long t1, t2, t3;
        t1 = System.currentTimeMillis();
        if (v8.isReleased()) {
            v8 = V8.createV8Runtime();
            v8.executeVoidScript(jssource);
        }
        t2 = System.currentTimeMillis();
        System.out.println(t2 - t1);
        V8Array parameters = new V8Array(v8).
                push(params);
        result = v8.executeStringFunction(functionName, parameters);
        try {
            v8.release();
            if (V8.getActiveRuntimes() != 0) {
                throw new IllegalStateException(
                        "V8Runtimes not properly released");
            }
        } catch (IllegalStateException e1) {
            System.out.println(e1.getMessage());
        }
        t3 = System.currentTimeMillis();
        System.out.println(t3 - t2);
        return result;
    }

    /**
     * Keeps the runtime alive between calls. A recreated runtime is not refilled here, so the
     * function lookup can throw, and runSemanticRecog recovers by reloading and retrying. The
     * argument array is released even when the call throws.
     */
    public static String excuteStringFunctionNotReleaseWithDefaultScript(String functionName, String params) throws Exception {
        String result;
        long t1, t2, t3;
        t1 = System.currentTimeMillis();
        if (v8.isReleased()) {
            v8 = V8.createV8Runtime();
        }
        // This only shows that loadScript ran once, not that the current runtime holds the script.
        if (script == null)
            throw noscriptexception;
        t2 = System.currentTimeMillis();
        System.out.println(t2 - t1);
        V8Array parameters = new V8Array(v8).
                push(params);
        try {
            result = v8.executeStringFunction(functionName, parameters);
        } finally {
            parameters.release();
        }
        t3 = System.currentTimeMillis();
        System.out.println(t3 - t2);
        return result;
    }

    /**
     * Same as the two-argument form, with nowTime passed as the second JavaScript argument.
     */
    public static String excuteStringFunctionNotReleaseWithDefaultScript(String functionName, String params, String nowTime) throws Exception {
        String result;
        long t1, t2, t3;
        t1 = System.currentTimeMillis();
        if (v8.isReleased()) {
            v8 = V8.createV8Runtime();
        }
        if (script == null)
            throw noscriptexception;
        t2 = System.currentTimeMillis();
        System.out.println(t2 - t1);
        V8Array parameters = new V8Array(v8).
                push(params).push(nowTime);
        try {
            result = v8.executeStringFunction(functionName, parameters);
        } finally {
            parameters.release();
        }
        t3 = System.currentTimeMillis();
        System.out.println(t3 - t2);
        return result;
    }

    /**
     * Executes the given script in the shared runtime on every call, leaving its definitions for
     * later calls. The parameter shadows the script field, which stays unchanged.
     */
    public static String excuteStringFunctionNotRelease(String script, String functionName, String params) {
        String result;
        long t1, t2, t3;
        t1 = System.currentTimeMillis();
        if (v8.isReleased()) {
            v8 = V8.createV8Runtime();
        }
        v8.executeVoidScript(script);
        t2 = System.currentTimeMillis();
        System.out.println(t2 - t1);
        V8Array parameters = new V8Array(v8).
                push(params);
        result = v8.executeStringFunction(functionName, parameters);
        t3 = System.currentTimeMillis();
        System.out.println(t3 - t2);
        parameters.release();
        return result;
    }

    /**
     * Uses a runtime that lives only for this call and is released on both the throwing and the
     * successful path.
     */
    public static Object excuteNoParamFunction(String script) {
        Object result = null;
        long t1, t2, t3;
        t1 = System.currentTimeMillis();
        V8 v = V8.createV8Runtime();
        t2 = System.currentTimeMillis();
        System.out.println(t2 - t1);
        try {
            result = v.executeScript(script);
        } catch (RuntimeException e) {
            v.release();
            throw e;
        }
        t3 = System.currentTimeMillis();
        System.out.println(t3 - t2);

        try {
            v.release();
            if (V8.getActiveRuntimes() != 0) {
                throw new IllegalStateException(
                        "V8Runtimes not properly released");
            }
        } catch (IllegalStateException e1) {
            System.out.println(e1.getMessage());
        }
        return result;
    }

    /**
     * 本地语意识别
     */
    public static String runSemanticRecog(Context context, String content) {
        String scheduleResultJson;
        // Empty or null text returns "{}" without touching the runtime. Example with a runtime
        // that keeps failing: attempts 1 to 4 each reload and recurse, then attempt 5 sees
        // recurveCount 5, which is not below 5, and returns "{}".
        if (!TextUtils.isEmpty(content)) {
            recurveCount++;
            try {
                scheduleResultJson = V8Util.excuteStringFunctionNotReleaseWithDefaultScript("parseSchedule", content);
            } catch (Exception e) {
                e.printStackTrace();
                V8Util.initalizeJs(context.getApplicationContext());
                if (recurveCount < 5) {
                    scheduleResultJson = runSemanticRecog(context, content);
                } else {
                    scheduleResultJson = "{}";
                }
            }
        } else {
            scheduleResultJson = "{}";
        }
        // Every recursion level resets the counter on return, so the next top-level call starts
        // from 0.
        recurveCount = 0;
        return scheduleResultJson;
    }

    /**
     * 本地语意识别
     */
    public static String runSemanticRecog(Context context, String content, String nowTime) {
        String scheduleResultJson;
        // Mirrors the overload above with nowTime passed along, and the retry budget is shared
        // through the same counter.
        if (!TextUtils.isEmpty(content)) {
            recurveCount++;
            try {
                scheduleResultJson = V8Util.excuteStringFunctionNotReleaseWithDefaultScript("parseSchedule", content, nowTime);
            } catch (Exception e) {
                e.printStackTrace();
                V8Util.initalizeJs(context.getApplicationContext());
                if (recurveCount < 5) {
                    scheduleResultJson = runSemanticRecog(context, content, nowTime);
                } else {
                    scheduleResultJson = "{}";
                }
            }
        } else {
            scheduleResultJson = "{}";
        }
        recurveCount = 0;
        return scheduleResultJson;
    }
}
