/*
 * Wraps a DouYinScreenBean as a row of a sectioned list. A row is either a header that carries a
 * title or an item that carries the bean.
 */
package com.mitezo.classes.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class DouYinScreenMultiBean extends SectionEntity<DouYinScreenBean> {

    /**
     * Only the item constructor or the setter assigns this field, so it stays null on header rows.
     */
    private DouYinScreenBean douYinScreenBean;

    public DouYinScreenMultiBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DouYinScreenMultiBean(DouYinScreenBean douYinScreenBean) {
        super(douYinScreenBean);
        this.douYinScreenBean = douYinScreenBean;
    }

    public DouYinScreenBean getDouYinScreenBean() {
        return douYinScreenBean;
    }

    public void setDouYinScreenBean(DouYinScreenBean douYinScreenBean) {
        this.douYinScreenBean = douYinScreenBean;
    }
}
