/*
 * Records a chosen pair of accounts, each with an int id and a name, plus the position of the
 * choice. It is Serializable.
 */
package com.mitezo.classes.entity;

import java.io.Serializable;

public class SelectAccountBean implements Serializable {
    private int dyId;
    private int tbId;
    /**
     * Holds the index exactly as given. The class does not check its range, and it is 0 when never
     * set.
     */
    private int position;   //第几个
    private String dyName;
    private String tbName;


    public int getDyId() {
        return dyId;
    }

    public void setDyId(int dyId) {
        this.dyId = dyId;
    }

    public int getTbId() {
        return tbId;
    }

    public void setTbId(int tbId) {
        this.tbId = tbId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getDyName() {
        return dyName;
    }

    public void setDyName(String dyName) {
        this.dyName = dyName;
    }

    public String getTbName() {
        return tbName;
    }

    public void setTbName(String tbName) {
        this.tbName = tbName;
    }
}
