/*
 * Serializable profile snapshot with avatar, nickname and number strings plus five statistics,
 * liked, focus, follower, like and video, which are also kept as Strings.
 */
package com.mitezo.classes.entity;

import java.io.Serializable;

public class DouYinDataBean implements Serializable {
    private String douyinAvatar;
    private String douyinNickname;
    private String douyinNum;
    /**
     * The statistics are text, not numbers, so they hold whatever string was set, including null.
     * Code doing arithmetic or comparison must parse them first, because comparing "9" with "10"
     * as strings puts "10" first. liked and like are two separate fields with no link between
     * them.
     */
    private String liked;
    private String focus;
    private String follower;
    private String like;
    private String video;

    public String getDouyinNickname() {
        return douyinNickname;
    }

    public void setDouyinNickname(String douyinNickname) {
        this.douyinNickname = douyinNickname;
    }

    public String getDouyinAvatar() {
        return douyinAvatar;
    }

    public void setDouyinAvatar(String douyinAvatar) {
        this.douyinAvatar = douyinAvatar;
    }

    public String getDouyinNum() {
        return douyinNum;
    }

    public void setDouyinNum(String douyinNum) {
        this.douyinNum = douyinNum;
    }

    public String getLiked() {
        return liked;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getFollower() {
        return follower;
    }

    public void setFollower(String follower) {
        this.follower = follower;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
