package com.calvovo.dros.nativepackage.entity;

import java.io.Serializable;

/**
 * One reminder of a record: offset seconds before its time.
 */
public class AheadTypeData implements Serializable {
    private static final long serialVersionUID = -2137746320416871540L;

    private int offset;

    public AheadTypeData() {
    }

    public AheadTypeData(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
