/*
 * Static lookups of device and app facts, each fetching what it needs on every call. Sources are
 * the context's display metrics, its package info, Build fields, the network interfaces and the
 * ActivityManager's running services. No state is kept between calls.
 */
package com.calvovo.library.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

/**
 * Facts about the device and the app: screen size, versions, network, running services.
 */
public class AppUtil {

    public static int getScreenWidth(Context context) {
        // Pixels of the current display metrics, so width and height swap when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * {width, height} in pixels.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty name, not an exception.
            return "";
        }
    }

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Manufacturer and model, e.g. "Google Pixel 7".
     */
    public static String getMobileType() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static boolean checkNetWork(Context context) {
        // The context is unused; the check goes through NetworkUtil.
        return NetworkUtil.isNetworkAvailable();
    }

    /**
     * The first non-loopback IPv4 address of this device, or "" without one.
     */
    public static String getLocalIpAddress(Context context) {
        try {
            // getNetworkInterfaces can return null when there are no interfaces; Collections.list
            // then throws the NullPointerException caught below, and the method returns "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are skipped, and the first IPv4 address in the system's
                    // interface order wins, so with Wi-Fi and mobile data both up either may be
                    // returned.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            LogUtil.Log.e("AppUtil", "getLocalIpAddress: " + e);
        }
        return "";
    }

    /**
     * Whether a service of this app with the given class name is running.
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE puts no cap on the list; since Android 8 the list holds only this
        // app's own services.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // The name must match exactly, package included, so a simple class name never matches.
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
