/*
 * Runs the newer rule library (libs_recognize.min.js from assets) in its own static J2V8 runtime
 * and returns string results. It follows the same load-then-call pattern as V8Util but keeps a
 * separate runtime, script cache and retry counter. initalizeJs caches the asset text and executes
 * it through loadScript. runSemanticRecog calls the library's globalGetIntent with the user's
 * text, and if that throws it reloads and retries, returning "{}" after five failed attempts. The
 * remaining helpers call one function or script, either in the shared runtime (recreated if
 * released) or in a runtime made for a single call, and print setup and call times in
 * milliseconds.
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

/**
 * 新版本的 js规则库
 */
public class V8Util_V2 {
    /**
     * Library text kept after the first asset read; an empty value triggers a read in initalizeJs.
     */
    private static String jssource = "";
    /**
     * Independent of V8Util's runtime; it is replaced whenever a method finds it released.
     */
    private static V8 v8 = V8.createV8Runtime();
    /**
     * Null until loadScript runs; the WithDefaultScript methods refuse to call anything while it
     * is null.
     */
    private static String script;
    /**
     * Shared instance, so every throw carries the stack trace captured at class initialisation.
     */
    private static final Exception noscriptexception = new Exception("no script found!");
    /**
     * Counts attempts within one runSemanticRecog call so recursion stops after the fifth.
     */
    private static int recurveCount = 0;


    /**
     * Loads the rule script on the main thread, where the recognition calls use the runtime too.
     * Nothing is emitted, so onNext never runs.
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
     * Executes the cached text, reading the asset first if nothing is cached. On any exception it
     * rereads the asset unconditionally and loads once more, printing a second failure without
     * rethrowing.
     */
    private static void initalizeJs(Context context) {
        InputStream is = null;
        try {
            if(TextUtils.isEmpty(jssource)) {
                is = context.getAssets().open("recog_js/libs_recognize.min.js");
                jssource = getScriptText(is);
            }
            loadScript(jssource);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                is = context.getAssets().open("recog_js/libs_recognize.min.js");
                jssource = getScriptText(is);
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
     * Accumulates 1024-byte reads in memory and decodes them once at the end with the platform
     * default charset. The stream is closed whether or not reading failed.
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
     * Executes in whatever runtime the field currently holds, so a call after a release runs in
     * the replacement runtime set up by another method.
     */
    public static void loadScript(String str) {
        script = str;
        v8.executeVoidScript(str);
    }

    /**
     * Releases the shared runtime after each call, so every call pays for recreating it and
     * replaying jssource. Any runtime left active afterwards only leads to a printed message.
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
     * The runtime is not refilled after recreation, so a missing function throws, and
     * runSemanticRecog handles that by reloading through initalizeJs. The argument array is freed
     * in finally.
     */
    public static String excuteStringFunctionNotReleaseWithDefaultScript(String functionName, String params) throws Exception {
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
     * Pushes params first and nowTime second, matching the order the JavaScript function receives
     * them.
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
                push(params).
                push(nowTime);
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
     * Evaluates the supplied script on each call before invoking the function, so repeated calls
     * redefine its globals in the shared runtime.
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
     * Creates and releases its own runtime, independent of the shared field; an exception is
     * rethrown after the release.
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
        // Example: content "" returns "{}" at once. Otherwise each failed attempt raises the
        // counter, and attempt 5 returns "{}" instead of recursing.
        if (!TextUtils.isEmpty(content)) {
            recurveCount++;
            try {
                scheduleResultJson = V8Util_V2.excuteStringFunctionNotReleaseWithDefaultScript("globalGetIntent", content);
            } catch (Exception e) {
                e.printStackTrace();
                V8Util_V2.initalizeJs(context.getApplicationContext());
                if (recurveCount < 5) {
                    scheduleResultJson = runSemanticRecog(context, content);
                } else {
                    scheduleResultJson = "{}";
                }
            }
        } else {
            scheduleResultJson = "{}";
        }
        // Inner calls reset the counter as they unwind, and the outer call resets it again,
        // leaving 0 for the next request.
        recurveCount = 0;
        return scheduleResultJson;
    }

}
