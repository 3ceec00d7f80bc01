/*
 * Answers brand questions by matching names against Build.BRAND and Build.MANUFACTURER, and reads
 * the wlan0 hardware address from the network interface list. Each check in Brand combines one or
 * two names through getMobileBrand, so a device matches when either field equals any of those
 * names.
 */
package com.calvovo.lib_qccommon.utils;

import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The phone's maker and its Wi-Fi MAC address.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * True when the brand or the manufacturer is the given name, case ignored.
     */
    public static boolean getMobileBrand(String brand) {
        // A null name gives false before any comparison; "huawei" matches a BRAND of "HUAWEI".
        return brand != null && (brand.equalsIgnoreCase(Build.BRAND) || brand.equalsIgnoreCase(Build.MANUFACTURER));
    }

    /**
     * The hardware address of wlan0 as "aa:bb:cc:dd:ee:ff", or "" when there is none.
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0 counts, without regard to case; the first one
                // found ends the search, even when it has no address.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02x pads each byte to two lowercase hex digits, so byte 0x0A gives "0a" and
                    // a negative byte such as -1 gives "ff".
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // Any exception while listing, such as a null interface list, is logged and ends in
            // "".
            e.printStackTrace();
        }
        return "";
    }

    public static final class Brand {

        private Brand() {
        }

        public static boolean isBrandHUAWEI() {
            return getMobileBrand("HUAWEI") || getMobileBrand("HONOR");
        }

        public static boolean isBrandXIAOMI() {
            return getMobileBrand("Xiaomi") || getMobileBrand("Redmi");
        }

        public static boolean isBrandOPPO() {
            return getMobileBrand("OPPO") || getMobileBrand("realme");
        }

        public static boolean isBrandVIVO() {
            return getMobileBrand("vivo");
        }

        public static boolean isBrandMEIZU() {
            return getMobileBrand("Meizu");
        }

        public static boolean isBrandONEPLUS() {
            return getMobileBrand("OnePlus");
        }

        public static boolean isBrandSAMSUNG() {
            return getMobileBrand("samsung");
        }

        public static boolean isBrand360() {
            return getMobileBrand("360") || getMobileBrand("QIKU");
        }
    }
}
