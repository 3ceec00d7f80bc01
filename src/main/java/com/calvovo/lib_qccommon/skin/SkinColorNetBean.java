package com.calvovo.lib_qccommon.skin;

/**
 * A skin colour from the server; isDefault is 1 for the default colour.
 */
public class SkinColorNetBean {
    public String id;
    public String skinName;
    public String bgColorStart;
    public int isDefault;
}
