/*
 * Holds one tab's data for CommonTabLayout: its title, its selected and unselected icon resource
 * ids, and a string array exposed as its url. MainView fills that array with a pair of JSON asset
 * names.
 */
package com.mitezo.classes.page.main;

import com.flyco.tablayout.listener.CustomTabEntity;

class TabLayoutAdapter implements CustomTabEntity {
    String title;
    int selectIcon;
    int unSelectIcon;
    private String[] selectLottie;

    public TabLayoutAdapter(String title, int selectIcon, int unSelectIcon, String[] selectLottie) {
        this.title = title;
        this.selectIcon = selectIcon;
        this.unSelectIcon = unSelectIcon;
        this.selectLottie = selectLottie;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public String[] getUrl() {
        return selectLottie;
    }

    @Override
    public void setUrl(String[] selectLottie) {
        // Stores the array reference as given, so later changes the caller makes to it show
        // through getUrl.
        this.selectLottie = selectLottie;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectIcon;
    }
}
