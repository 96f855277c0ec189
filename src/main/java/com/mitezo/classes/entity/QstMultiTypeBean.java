/*
 * Tags an arbitrary payload with an int view type, so a multi-type list adapter can pick a layout
 * from getItemType.
 */
package com.mitezo.classes.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class QstMultiTypeBean implements MultiItemEntity {
    private int itemType;
    /**
     * Untyped. Readers must cast it to the class that matches itemType.
     */
    private Object typeObj;

    public QstMultiTypeBean(int itemType, Object typeObj) {
        this.itemType = itemType;
        this.typeObj = typeObj;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Object getTypeObj() {
        return typeObj;
    }

    public void setTypeObj(Object typeObj) {
        this.typeObj = typeObj;
    }
}
