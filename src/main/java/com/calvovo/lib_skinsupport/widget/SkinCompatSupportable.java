package com.calvovo.lib_skinsupport.widget;

/**
 * Something that shows skinnable resources and redraws them when the skin changes.
 */
public interface SkinCompatSupportable {
    void applySkin();
}
