/*
 * Keeps downloaded sound records in the private SharedPreferences file "download_voice", one entry
 * per URL holding the bean as Gson JSON. saveDownLoadVoice writes with apply. updateDownLoadVoice
 * just saves again, so it overwrites the entry for the same URL. selectDownLoadVoice reads the
 * entry back and parses it.
 */
package com.calvovo.lib_qccommon.model;

import android.content.Context;
import android.content.SharedPreferences;
import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GsonUtils;

import java.io.Serializable;

/**
 * A downloaded ring or sound (status 0 once the file is on disk), kept on the device by URL.
 */
public class DownloadVoiceBean implements Serializable, NotProGuard {

    private String id;
    private String code;
    private String title;
    private String url;
    private int status;

    public void setId(String id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private static SharedPreferences store() {
        return BaseApplication.getInstance().getSharedPreferences("download_voice", Context.MODE_PRIVATE);
    }

    public static void saveDownLoadVoice(DownloadVoiceBean bean) {
        // The URL is the key, so two beans with the same URL replace each other. apply writes to
        // disk in the background, but the in-memory map updates at once, so a select that follows
        // in the same process sees the new value.
        store().edit().putString(bean.url, GsonUtils.getInstance().toJson(bean)).apply();
    }

    public static void updateDownLoadVoice(DownloadVoiceBean bean) {
        saveDownLoadVoice(bean);
    }

    /**
     * Null when nothing was saved for the URL.
     */
    public static DownloadVoiceBean selectDownLoadVoice(String url) {
        // A null URL returns null without touching the store.
        String json = url == null ? null : store().getString(url, null);
        return json == null ? null : GsonUtils.getInstance().fromJson(json, DownloadVoiceBean.class);
    }
}
