/*
 * Holds one tag's int id and name plus three boolean flags whose defaults come from field
 * initializers: draggable is true, and groupDraggable and focus are false.
 */
package com.mitezo.classes.entity;

import java.io.Serializable;

public class TagBean implements Serializable{

    private int tagId;
    private String tagName;

    /** 是否可以拖动他进行换位置 false是不可以拖动 */
    private boolean draggable = true;
    /** 是否可以把他拖倒组里面 false是不可以拖动 */
    private boolean groupDraggable = false;
    /** 这个是判断这个标签是否被选中 */
    private boolean focus = false;

    /**
     * Both shorter constructors leave the three flags at their initializer defaults; only the
     * five-argument constructor overrides them.
     */
    public TagBean() {
    }

    public TagBean(int tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }

    public TagBean(int tagId, String tagName, boolean draggable, boolean groupDraggable, boolean focus) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.draggable = draggable;
        this.groupDraggable = groupDraggable;
        this.focus = focus;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }


    public boolean isGroupDraggable() {
        return groupDraggable;
    }

    public void setGroupDraggable(boolean groupDraggable) {
        this.groupDraggable = groupDraggable;
    }

    /**
     * focus is a plain mutable flag; nothing here clears the focus of other tags, so keeping a
     * single selection is up to callers.
     */
    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
