/*
 * Turns a recognition error code into a Chinese message for the user. Codes 1 and 2 share the
 * network message, and any code other than 1, 2, 7, 8 or 9 yields an empty string.
 */
package com.calvovo.lib_baiduvoice.base;

public class ErrorTranslation {
    /**
     * For example, code 2 returns the network message and code 3 returns "".
     */
    public static String recogError(int error) {
        String recogError = "";
        switch (error) {
            case 1:
            case 2:
                recogError = "网络正在开小差,请稍后重试";
                break;
            case 7:
                recogError = "很抱歉,没有匹配到相应的结果";
                break;
            case 8:
                recogError = "点击过快,系统无法识别";
                break;
            case 9:
                recogError = "没有获得权限,请进入手机设置->应用管理->权限,进行设置";
                break;

        }
        return recogError;
    }
}
