/*
 * Runs functions from a bundled JavaScript file, applet.min.js, inside one shared static V8
 * runtime. initalizeJs reads the script once and caches the text in jssource; it prefers a copy in
 * the app's files directory and otherwise uses the assets copy. loadScript then evaluates the text
 * so its global functions exist in the runtime. The excute* methods call a JS function by name
 * with string arguments and return its string result. runSemanticRecog and
 * runSemanticRecogWithAppid send a JSON request to globalAppletParse; on failure they reload the
 * script and retry, counting attempts in the shared static recurveCount. The default-script calls
 * need loadScript to have run first.
 */
package com.calvovo.lib_qccommon.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import kotlin.text.Charsets;

public class V8Util_V3 {
    private static String jssource="";
    private static final Exception noscriptexception=new Exception("no script found!");
    /**
     * Created when the class loads and shared by all callers; methods recreate it if it has been
     * released.
     */
    private static V8 v8 = V8.createV8Runtime();
    private static String script;

    private static int recurveCount=0;

    /**
     * The source is read only once; later calls re-evaluate the cached jssource in the current
     * runtime. If reading or evaluating fails, the assets copy is read and evaluated instead.
     * Because that text also replaces jssource, later calls keep using the assets version. Errors
     * in the fallback are only printed.
     */
    private static void initalizeJs(Context context){
        InputStream stream = null;
        try {
            if (TextUtils.isEmpty(jssource)){
                File jsdest = new File(context.getFilesDir(),"applet.min.js");

                if (jsdest.exists()){
                    stream = new FileInputStream(jsdest);
                }else {
                    stream = context.getAssets().open("applet.min.js");
                }

                jssource = getScriptText(stream);
            }
            loadScript(jssource);
        } catch (Exception e) {
            Log.e("V8Util_V3", "initalizeJs: js初始化失败，重新解析包里js文件" );
            e.printStackTrace();
            //解析规则文件失败，重新解析包里面的文件
            try {
                stream = context.getAssets().open("applet.min.js");
                jssource = getScriptText(stream);
                stream.close();
                loadScript(jssource);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

    }

    public static String getScriptText(File scriptFile) throws FileNotFoundException {
        InputStream inputStream = new FileInputStream(scriptFile);
        return getScriptText(inputStream);
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, closes it, and decodes the
     * bytes as UTF-8. An IOException partway through returns whatever was read up to that point.
     */
    public static String getScriptText(InputStream scriptStream) {
        final int BUFFER_LEN = 1024;

        ByteArrayOutputStream ss = new ByteArrayOutputStream();
        try {
            byte[] b = new byte[BUFFER_LEN];
            int len = 0;
            while ((len = scriptStream.read(b)) != -1) {
                ss.write(b, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                scriptStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new String(ss.toByteArray(), Charsets.UTF_8);
    }


    /**
     * Records the text in script, which the default-script calls check, and defines its globals in
     * the current shared runtime.
     */
    public static void loadScript(String scriptText) {
        script = scriptText;
        v8.executeVoidScript(scriptText);
    }

    /**
     * 不要使用这个方法，这个效率会很低
     */
    public static String excuteStringFunction(String functionName, String value) {
        // The timing values printed here are elapsed milliseconds for runtime setup and for the
        // call.
        long time1=System.currentTimeMillis();
        // The runtime is released after every call here, so each call recreates it and
        // re-evaluates the whole of jssource.
        if (v8.isReleased()) {
            v8 = V8.createV8Runtime();
            v8.executeVoidScript(jssource);
        }
        long time20=System.currentTimeMillis();
        System.out.println(time20-time1);

        V8Array params = new V8Array(v8).push(value);
        String result = v8.executeStringFunction(functionName, params);
        try {
            v8.release();
            if (V8.getActiveRuntimes() != 0) {
                throw new IllegalStateException("V8Runtimes not properly released");
            }
        } catch (IllegalStateException e) {
            System.out.println(e.getMessage());
        }
        long time2=System.currentTimeMillis();
        System.out.println(time2-time20);
        return result;
    }

    /**
     * 使用上次加载的脚本作为参数的方法
     */
    public static String excuteStringFunctionNotReleaseWithDefaultScript(String functionName, String value) throws Exception {
        long start = System.currentTimeMillis();
        // A missing script only throws noscriptexception. runSemanticRecog catches that, reloads
        // the script through initalizeJs and retries.
        if (v8.isReleased()) {
            v8 = V8.createV8Runtime();
        }
        if (script == null){
            throw noscriptexception;
        }
        long version = System.currentTimeMillis();
        Object params = new V8Array(v8).push(value);
        String result;
        try {
            result = v8.executeStringFunction(functionName, (V8Array) params);
        } finally {
            ((V8Array) params).release();
        }
        long end = System.currentTimeMillis();
        return result;
    }


    /**
     * Same as the single-argument version, except that the function receives two string arguments
     * in order.
     */
    public static String excuteStringFunctionNotReleaseWithDefaultScript(String functionName, String param1, String param2) throws Exception {
        long l = System.currentTimeMillis();
        if (v8.isReleased()) {
            v8 = V8.createV8Runtime();
        }
        if (script == null){
            throw noscriptexception;
        }
        long l1 = System.currentTimeMillis();
        Object params = new V8Array(v8).push(param1).push(param2);
        String result = v8.executeStringFunction(functionName, (V8Array) params);
        long l3 = System.currentTimeMillis();
        ((V8Array) params).release();
        return result;
    }
    /**
     * Evaluates scriptContext in the shared runtime before every call, so any globals it defines
     * overwrite same-named ones left by loadScript.
     */
    public static String excuteStringFunctionNotRelease(String scriptContext,String functionName, String value) {
        long time1=System.currentTimeMillis();
        if (v8.isReleased()) {
            v8 = V8.createV8Runtime();
        }
        v8.executeVoidScript(scriptContext);
        long time2=System.currentTimeMillis();
        Object params = new V8Array(v8).push(value);
        String result = v8.executeStringFunction(functionName, (V8Array) params);
        ((V8Array) params).release();
        long time3=System.currentTimeMillis();
        return result;
    }


    /**
     * Uses a throwaway runtime separate from the shared one and returns the value of the script's
     * last expression. The runtime is released on both the success and the exception paths.
     */
    public static Object excuteNoParamFunction(String scriptcontext) {
        long l = System.currentTimeMillis();
        V8 runtime = V8.createV8Runtime();
        long l1 = System.currentTimeMillis();
        Object result;
        try {
            result = runtime.executeScript(scriptcontext);
        } catch (RuntimeException e) {
            runtime.release();
            throw e;
        }
        long l2 = System.currentTimeMillis();
        try {
            runtime.release();
            if (V8.getActiveRuntimes() != 0) {
                throw new IllegalStateException("V8Runtimes not properly released");
            }
        } catch (IllegalStateException ignored) {

        }
        return result;
    }

    /**
     * An empty title returns "{}" without calling JS. On failure the script is reloaded and the
     * method calls itself. The shared counter, incremented per attempt, caps this at five tries:
     * attempt 1 sets it to 1, and after attempt 5 fails, 5 < 5 is false and "{}" is returned.
     * Every exit resets the counter to 0.
     */
    public static String runSemanticRecog(Context context, String title){
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("platform", "android");
        map.put("parseType", "random");

        String result = "{}";

        if (TextUtils.isEmpty(title)){
            recurveCount=0;
            return result;
        }

        recurveCount++;

        try {
            result = excuteStringFunctionNotReleaseWithDefaultScript("globalAppletParse", com.calvovo.library.utils.GsonUtils.getInstance().toJson(map));
        } catch (Exception e) {
            e.printStackTrace();
            initalizeJs(context.getApplicationContext());
            if (recurveCount < 5){
                //不超过最大重试次数，就递归重试下
                result = runSemanticRecog(context,title);

            }else {
                result = "{}";
            }
        }
        recurveCount=0;

        return result;
    }

    /**
     * Same retry and "{}" fallback as runSemanticRecog, but the request uses action add, parseType
     * assign and the given applet id instead of random parsing.
     */
    public static String runSemanticRecogWithAppid(Context context, String title,String appid){
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("platform", "android");
        map.put("action", "add");
        map.put("parseType", "assign");
        map.put("appletId", StringUtils.parseInt(appid));


        String result = "{}";

        if (TextUtils.isEmpty(title)){
            recurveCount=0;
            return result;
        }

        recurveCount++;

        try {
            result = excuteStringFunctionNotReleaseWithDefaultScript("globalAppletParse", com.calvovo.library.utils.GsonUtils.getInstance().toJson(map));
        } catch (Exception e) {
            e.printStackTrace();
            initalizeJs(context.getApplicationContext());
            if (recurveCount < 5){
                //不超过最大重试次数，就递归重试下
                result = runSemanticRecogWithAppid(context,title,appid);

            }else {
                result = "{}";
            }
        }
        recurveCount=0;

        return result;
    }
}
