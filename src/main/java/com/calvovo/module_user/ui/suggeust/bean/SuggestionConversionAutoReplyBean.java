package com.calvovo.module_user.ui.suggeust.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to a sent message: its server id and the automatic replies to show after it.
 */
public class SuggestionConversionAutoReplyBean implements Serializable, NotProGuard {

    public Long id;
    public List<SuggestionConversationBean> adviceChatList;
}
