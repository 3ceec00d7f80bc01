/*
 * Shows centred toasts built from R.layout.toast_layout, using either an explicit Context or the
 * static one stored by init. The formatting and resource overloads turn their arguments into text
 * and end in a showCenter variant, which inflates the layout, sets text and duration and calls
 * reflectTNHandlerN before show. On API 24 and 25 that call swaps the toast's internal handler for
 * a ProxyTNHandler wrapping it, through reflection on private fields.
 */
package com.calvovo.widget.toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.calvovo.widget.R;

import java.lang.reflect.Field;

public class ToastUtils {
    /**
     * Set by init and read by every overload that has no Context parameter.
     */
    private static Context context;

    public static void init(Context context) {
        ToastUtils.context = context;
    }

    public static void showShort(CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    /**
     * Walks Toast.mTN and then that object's mHandler by reflection and replaces the handler with
     * a ProxyTNHandler around it; a null object stops the walk, and any reflection failure is
     * caught and printed, leaving the toast as it was.
     */
    private static void reflectTNHandler(Toast toast) {
        // 获取mTN对象
        Field tnField = null;
        try {
            tnField = toast.getClass().getDeclaredField("mTN");
            if (tnField == null){
                return;
            }
            tnField.setAccessible(true);

            Object obj = tnField.get(toast);

            if (obj == null){
                return;
            }
            // 获取mHandler对象
            Field handlerField = tnField.getType().getDeclaredField("mHandler");
            if (handlerField == null){
                return;
            }
            handlerField.setAccessible(true);
            Handler pHandler = (Handler) handlerField.get(obj);
            if (pHandler == null){
                return;
            }

            // 为mHandler对象设置代理处理类
            handlerField.set(obj, new ProxyTNHandler(pHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context, CharSequence text, int duration) {
        showCenter(text);
    }

    /**
     * The resource string is the format pattern and args fill its placeholders; a mismatched
     * placeholder makes String.format throw.
     */
    public static void show(int resId, Object... args) {
        show(context, String.format(context.getResources().getString(resId), args), Toast.LENGTH_SHORT);
    }

    public static void show(String format, Object... args) {
        show(context, String.format(format, args), Toast.LENGTH_SHORT);
    }

    public static void show(int resId, int duration, Object... args) {
        show(context, String.format(context.getResources().getString(resId), args), duration);
    }

    public static void show(String format, int duration, Object... args) {
        show(context, String.format(format, args), duration);
    }

    public static void show(int msgId) {
        showCenter(context.getResources().getText(msgId));
    }

    public static void show(int msgId, int duration) {
        showCenter(context.getResources().getText(msgId));
    }

    /**
     * Null or empty text shows nothing.
     */
    public static void show(CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        showCenter(message);
    }

    /**
     * Builds on the passed context rather than the static one; empty text or a null context shows
     * nothing.
     */
    public static void showCenter(CharSequence message, Context context) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (context == null) {
            return;
        }
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The layout's root view must be a TextView for this cast; it is inflated with no parent.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        toast.setView(tv);
        toast.setDuration(Toast.LENGTH_SHORT);
        tv.setText(message.toString());
        reflectTNHandlerN(toast);
        toast.show();
    }

    public static void showCenter(CharSequence message) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        toast.setView(tv);
        toast.setDuration(Toast.LENGTH_SHORT);
        tv.setText(message.toString());
        reflectTNHandlerN(toast);
        toast.show();
    }

    /**
     * Unlike the text overloads there is no empty-text check, so the formatted string is shown
     * whenever the static context is set.
     */
    public static void showCenter(int resID, Object... args) {
        if (context == null) {
            return;
        }
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        toast.setView(tv);
        toast.setDuration(Toast.LENGTH_SHORT);
        tv.setText(String.format(context.getResources().getString(resID), args));
        reflectTNHandlerN(toast);
        toast.show();
    }

    /**
     * The only variant that shows for the long duration.
     */
    public static void showCenterLong(CharSequence message) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        toast.setView(tv);
        toast.setDuration(Toast.LENGTH_LONG);
        tv.setText(message.toString());
        reflectTNHandlerN(toast);
        toast.show();
    }

    public static void reflectTNHandlerN(Toast toast) {
        // N and O are API 24 and 26, so only 24 and 25 get the handler swap; other versions show
        // the toast untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { // 当前版本系统为7.x
            reflectTNHandler(toast);
        }
    }
}
