package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A daily motto template: date (yyyyMMddHHmmss), text, author and picture. Sent back as is to
 * collect it.
 */
public class Dailysoup implements Serializable, NotProGuard {

    private String id;
    private String templateId;
    private String mottoDate;
    private String content;
    private String creator;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getMottoDate() {
        return mottoDate;
    }

    public String getContent() {
        return content;
    }

    public String getCreator() {
        return creator;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * A motto of the daily splash with whether the user collected it ("2") and the id of the
     * collected copy.
     */
    public static class DailySoupData implements Serializable, NotProGuard {
        private Dailysoup everyDayMottoTemplate;
        private String beCollected;
        private String userMottoId;

        public Dailysoup getEveryDayMottoTemplate() {
            return everyDayMottoTemplate;
        }

        public String getBeCollected() {
            return beCollected;
        }

        public void setBeCollected(String beCollected) {
            this.beCollected = beCollected;
        }

        public String getUserMottoId() {
            return userMottoId;
        }

        public void setUserMottoId(String userMottoId) {
            this.userMottoId = userMottoId;
        }
    }
}
