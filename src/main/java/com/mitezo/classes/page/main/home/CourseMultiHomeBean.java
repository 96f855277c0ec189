/*
 * Holds one entry of the multi-type course home list. It carries an item type that selects the row
 * layout, plus an optional title and an untyped payload whose real class depends on that type and
 * is cast by the adapter that renders it.
 */
package com.mitezo.classes.page.main.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CourseMultiHomeBean implements MultiItemEntity {
    /**
     * These four values are the keys the adapter registers layouts under. An entry with any other
     * type has no layout mapped for it.
     */
    public static final int typeTitle = 0;
    public static final int typeLearnRoad = 1;
    public static final int typeCourseGrid = 2;
    public static final int typeCourseVertical = 3;

    private int itemType;

    private String title;
    /**
     * The payload must match the item type. Title and vertical entries carry a CourseClassifyBean,
     * learn-road entries a LearnRoadBean, and grid entries a CourseBean.
     */
    private Object typeObj;

    public String getTitle() {
        return title;
    }

    public Object getTypeObj() {
        return typeObj;
    }

    public void setTypeObj(Object typeObj) {
        this.typeObj = typeObj;
    }

    public CourseMultiHomeBean(int type, String title, Object typeObj) {
        this.itemType = type;
        this.title = title;
        this.typeObj = typeObj;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
