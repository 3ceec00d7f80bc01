/*
 * Holds one shared string constant, the record filter type key.
 */
package com.calvovo.module_record.utils;

public class RecordKey {
    public static final String RECORD_FILTER_TYPE = "record_filter_type";
}
