package com.mitezo.classes.entity;

import java.io.Serializable;

public class GroupDouYin implements Serializable {
    private String uid;
    private String nickname;
    private String dyAvatar;
    private boolean watch;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDyAvatar() {
        return dyAvatar;
    }

    public void setDyAvatar(String dyAvatar) {
        this.dyAvatar = dyAvatar;
    }

    public boolean isWatch() {
        return watch;
    }

    public void setWatch(boolean watch) {
        this.watch = watch;
    }
}
