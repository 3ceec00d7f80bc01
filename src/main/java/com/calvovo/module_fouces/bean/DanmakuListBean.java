/*
 * Holds an on/off flag for tips and a list of tips, each with an id and text.
 */
package com.calvovo.module_fouces.bean;

import java.util.List;

public class DanmakuListBean {

    public boolean tipsSwitch;
    public List<DanmakuBean> tipsList;

    public class DanmakuBean {
        public String id;
        public String content;
    }
}
