/*
 * Adapts a RecordBean for display in the memo list. It turns null title and tags into empty
 * strings and collapses blank lines in the content. It also picks at most one media badge from the
 * record's state flags. It carries the click listener the holder calls, and reports item type 0.
 */
package com.calvovo.module_memo.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.model.daily.RecordBean;
import com.calvovo.module_memo.listener.MemoItemClickListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemoBean implements MultiItemEntity, NotProGuard {

    private RecordBean bean;

    public MemoItemClickListener getListener() {
        return listener;
    }

    public void setListener(MemoItemClickListener listener) {
        this.listener = listener;
    }

    private MemoItemClickListener listener;


    public MemoBean(RecordBean bean,MemoItemClickListener listener) {
        this.bean = bean;
        this.listener = listener;
    }

    public String getTitle() {
        return bean.getTitle() != null ? bean.getTitle() : "";
    }

    public String getContent() {
        return replaceBlank(bean.getContent());
    }


    // Collapses runs of blank lines into a single line break
    public static String replaceBlank(String str) {
        // A null input returns an empty string. For example, "a\n\n  \nb" becomes "a\r\nb", while
        // "a\nb" is left alone because the pattern needs at least two line breaks.
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("(\r?\n(\\s*\r?\n)+)");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("\r\n");
        }
        return dest;
    }

    public String getSort() {
        return bean.getAllTags() != null ? bean.getAllTags() : "";
    }

    public long getDate() {
        return bean.getUpdated();
    }

    @Override
    public int getItemType() {
        // Every memo uses view type 0, so the multi-item adapter treats all rows alike.
        return 0;
    }


    public String getPhotoUrl() {
        return bean.getCoverImg();
    }

    //设置是否显示音频图标1为有数据,0为没有数据
    public boolean showAudio() {
        // Video outranks photo and photo outranks audio, so at most one is true. For example, with
        // video and photo both "1", only showVideo returns true.
        return !showPhoto() && !showVideo() && hasAudio();
    }

    //设置是否显示图片图标1为有图片地址数据
    public boolean showPhoto() {
        return !showVideo() && hasPhoto();
    }

    //设置是否显示视频图标1为有数据
    public boolean showVideo() {
        return hasVideo();
    }

    private boolean hasVideo() {
        // A state counts only when it equals the string "1"; null or any other value means absent.
        return bean.getVideoState() != null && "1".equals(bean.getVideoState());
    }

    private boolean hasPhoto() {
        return bean.getPhotoState() != null && "1".equals(bean.getPhotoState());
    }

    private boolean hasAudio() {
        return bean.getAudioState() != null && "1".equals(bean.getAudioState());
    }

    public RecordBean getBean() {
        return bean;
    }

    public void setBean(RecordBean bean) {
        this.bean = bean;
    }
}
