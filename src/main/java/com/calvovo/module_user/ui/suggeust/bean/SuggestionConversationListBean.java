package com.calvovo.module_user.ui.suggeust.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the feedback chat and the cursors of the next older page.
 */
public class SuggestionConversationListBean implements Serializable, NotProGuard {

    public String lastUserAdviceId;
    public String lastUserAdviceReplyId;
    public List<SuggestionConversationBean> adviceChatList;
}
