package com.calvovo.module_user.ui.suggeust.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A row of the feedback chat: the message, the message it answers (for admin replies) and the
 * row's view type. toString() is left as Object's, since the screen uses it as the key of a row
 * that is still being sent.
 */
public class SuggestionConversationBean implements MultiItemEntity, Serializable, NotProGuard {

    public SuggestionConversationDetailBean advice;
    public SuggestionConversationDetailBean refAdvice;
    public int type;

    @Override
    public int getItemType() {
        return type;
    }
}
