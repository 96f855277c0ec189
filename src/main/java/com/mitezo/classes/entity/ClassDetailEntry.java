package com.mitezo.classes.entity;

import java.util.List;

/**
 * A course with its lessons and materials. lastVideoId and lastTime (milliseconds) are where the
 * user stopped; collect is 1 when the course is collected.
 */
public class ClassDetailEntry {
    private int classId;
    private String className;
    private String classIntro;
    private String classCover;
    private String classContent;
    private int classType;
    private int freeNum;
    private int collect;
    private String lastVideoId;
    private int lastTime;
    private List<VideoSubBean> videos;
    private List<MaterialsBean> materials;
    private String wxName;
    private String wxAccount;
    private String wxQrcode;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassIntro() {
        return classIntro;
    }

    public void setClassIntro(String classIntro) {
        this.classIntro = classIntro;
    }

    public String getClassCover() {
        return classCover;
    }

    public void setClassCover(String classCover) {
        this.classCover = classCover;
    }

    public String getClassContent() {
        return classContent;
    }

    public void setClassContent(String classContent) {
        this.classContent = classContent;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public int getFreeNum() {
        return freeNum;
    }

    public void setFreeNum(int freeNum) {
        this.freeNum = freeNum;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public String getLastVideoId() {
        return lastVideoId;
    }

    public void setLastVideoId(String lastVideoId) {
        this.lastVideoId = lastVideoId;
    }

    public int getLastTime() {
        return lastTime;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public List<VideoSubBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoSubBean> videos) {
        this.videos = videos;
    }

    public List<MaterialsBean> getMaterials() {
        return materials;
    }

    public void setMaterials(List<MaterialsBean> materials) {
        this.materials = materials;
    }

    public String getWxName() {
        return wxName;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    public String getWxAccount() {
        return wxAccount;
    }

    public void setWxAccount(String wxAccount) {
        this.wxAccount = wxAccount;
    }

    public String getWxQrcode() {
        return wxQrcode;
    }

    public void setWxQrcode(String wxQrcode) {
        this.wxQrcode = wxQrcode;
    }
}
