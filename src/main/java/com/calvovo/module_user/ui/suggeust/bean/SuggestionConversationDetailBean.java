package com.calvovo.module_user.ui.suggeust.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * One message of the feedback chat. id is the server's id (null while sending, -1 when sending
 * failed, -2 when the upload failed); adviceContentType is text, image, video or rich_text;
 * chatBelongType is user or admin; createdTime is yyyyMMddHHmmss.
 */
public class SuggestionConversationDetailBean implements Serializable, NotProGuard {

    public Long id;
    public int adviceClassifyId;
    public String adviceContentType;
    public String content;
    public String chatBelongType;
    public String createdTime;
    public List<SuggestionConversionRichTextBean> richTexts;
}
