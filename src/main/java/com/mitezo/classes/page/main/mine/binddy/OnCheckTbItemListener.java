/*
 * Callbacks the account list uses to drive its host's confirm button, loading state and closing.
 */
package com.mitezo.classes.page.main.mine.binddy;

public interface OnCheckTbItemListener {
    void changerItemStatus(boolean state);

    void showLoading();

    void showLoading(String msg);

    void hideLoading();

    void finishActivity();
}
