/*
 * Holds one public static, non-final limit named for bill circles.
 */
package com.calvovo.module_accounting;

public class BillConstant {

    public static int MAX_BILL_CIRCLE_COUNT = 10;
}
