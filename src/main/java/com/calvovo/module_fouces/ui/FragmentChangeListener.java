/*
 * Callback that passes an integer state value to a listener.
 */
package com.calvovo.module_fouces.ui;

public interface FragmentChangeListener {

    /**
     * 用于状态变更
     */

    void change(int state);

}
