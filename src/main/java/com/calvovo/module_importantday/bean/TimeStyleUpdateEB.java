/*
 * Declares an empty class whose instances hold no state and cannot be told apart.
 */
package com.calvovo.module_importantday.bean;

public class TimeStyleUpdateEB {
}
