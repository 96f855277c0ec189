/*
 * Holds one course's display data (cover, name, teacher and counters) together with two UI flags
 * for batch management that both start false. The flags sit beside the data fields but are
 * independent of them and of each other.
 */
package com.mitezo.classes.entity;

public class CourseBean {
    private int classId;
    private String classCover;
    private String className;
    /**
     * classType and classStatus are int codes whose values this class does not define, and both
     * read 0 until set.
     */
    private int classType;
    private int classStatus;
    private String teacherName;
    private int watchNum;   // 学习数量
    private int classNum;// 课程数量
    /**
     * No rule ties freeNum to classNum or watchNum; each holds whatever int it is given and reads
     * 0 until set.
     */
    private int freeNum;
    private boolean isManagerStatus = false;//是否进入批量管理模式
    /**
     * Nothing links the two flags: setManagerStatus(false) leaves isManagerChoose unchanged, so
     * code that leaves batch mode must clear each item's choice itself if stale ticks are not
     * wanted.
     */
    private boolean isManagerChoose = false;//是否勾选批量管理模式
    private int updateRemind;

    public boolean isManagerStatus() {
        return isManagerStatus;
    }

    public void setManagerStatus(boolean managerStatus) {
        isManagerStatus = managerStatus;
    }

    public boolean isManagerChoose() {
        return isManagerChoose;
    }

    public void setManagerChoose(boolean managerChoose) {
        isManagerChoose = managerChoose;
    }

    public int getClassStatus() {
        return classStatus;
    }

    public void setClassStatus(int classStatus) {
        this.classStatus = classStatus;
    }

    public int getUpdateRemind() {
        return updateRemind;
    }

    public void setUpdateRemind(int updateRemind) {
        this.updateRemind = updateRemind;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassCover() {
        return classCover;
    }

    public void setClassCover(String classCover) {
        this.classCover = classCover;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    public int getClassNum() {
        return classNum;
    }

    public void setClassNum(int classNum) {
        this.classNum = classNum;
    }

    public int getFreeNum() {
        return freeNum;
    }

    public void setFreeNum(int freeNum) {
        this.freeNum = freeNum;
    }
}
