package com.calvovo.lib_qccommon.native_java;

/**
 * What a record request does to its records.
 */
public enum SgxOperateType {
    ADD, UPDATE, DELETE
}
