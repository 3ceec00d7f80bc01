/*
 * Holds one post as the server sends it. Only likeCount and like have setters, so they are the
 * only fields that change after the bean is filled. Both are stored as given, and keeping them in
 * step is up to the caller.
 */
package com.calvovo.module_user.ui.forum;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A forum post: type (new_demand or bug), text, images (comma-separated paths), its author, its
 * counts (as text) and whether the current user likes it.
 */
public class ForumItemBean implements Serializable, NotProGuard {

    private String id;
    private String type;
    private String content;
    private String images;
    private String userId;
    private String userName;
    private String userImage;
    private String pageViewCount;
    private String commentCount;
    /**
     * Text, not a number, so changing it means parsing and formatting it again; a value missing
     * from the data stays null.
     */
    private String likeCount;
    private boolean like;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getImages() {
        return images;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getPageViewCount() {
        return pageViewCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return like;
    }

    /**
     * Leaves likeCount unchanged, so a like toggle must set both.
     */
    public void setLike(boolean like) {
        this.like = like;
    }
}
