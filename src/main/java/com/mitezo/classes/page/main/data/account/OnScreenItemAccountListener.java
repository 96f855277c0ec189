/*
 * Callback for a picked account and the index of the section it came from, 0 for the first.
 */
package com.mitezo.classes.page.main.data.account;

import com.mitezo.classes.entity.DouYinScreenBean;

public interface OnScreenItemAccountListener {
    void onSelectItem(DouYinScreenBean dyBean, int pos);
}
