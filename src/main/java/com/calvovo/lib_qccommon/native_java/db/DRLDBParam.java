/*
 * Holds one keyed value for a database call in one of three typed slots; each setter stores the
 * key and its own slot and resets the other two to null or -1.
 */
package com.calvovo.lib_qccommon.native_java.db;

public class DRLDBParam {
    public String m_key;
    public String stringValue;
    public int intValue;
    public long int64Value;
    void setString(String key,String value)
    {
        stringValue = value;
        intValue = -1;
        int64Value = -1;
        m_key=key;
    }
    void setInt(String key,int value)
    {
        stringValue = null;
        intValue = value;
        int64Value = -1;
        m_key=key;
    }
    void setInt64(String key,long value)
    {
        stringValue = null;
        intValue = -1;
        int64Value = value;
        m_key=key;
    }
}
