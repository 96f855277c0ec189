// Stand-in for the customised FlycoTabLayout fork (not served): one bottom tab's title, icons and animation file names.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();

    /** Lottie json asset names of the fork; this stand-in shows the icons instead. */
    String[] getUrl();

    void setUrl(String[] url);
}
