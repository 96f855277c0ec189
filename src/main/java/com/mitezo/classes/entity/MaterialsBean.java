package com.mitezo.classes.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * materialType: 0 audio, 1 video (content is the file URL), 2 text (content is the text).
 * select is set by the app.
 */
public class MaterialsBean implements MultiItemEntity {
    private int materialType;
    private String materialTitle;
    private String materialSize;
    private String content;
    private boolean select;

    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public String getMaterialTitle() {
        return materialTitle;
    }

    public void setMaterialTitle(String materialTitle) {
        this.materialTitle = materialTitle;
    }

    public String getMaterialSize() {
        return materialSize;
    }

    public void setMaterialSize(String materialSize) {
        this.materialSize = materialSize;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean getSelect() {
        return select;
    }

    /**
     * Audio and video share the row with a check box (2); text has its own row (3).
     */
    @Override
    public int getItemType() {
        return materialType == 2 ? 3 : 2;
    }
}
