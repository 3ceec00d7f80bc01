/*
 * Declares an empty utility class with no fields or methods.
 */
package com.calvovo.module_week.utils;

public class BeanUtils {
}
