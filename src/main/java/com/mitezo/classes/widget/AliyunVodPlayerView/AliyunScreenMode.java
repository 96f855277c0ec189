package com.mitezo.classes.widget.AliyunVodPlayerView;

/**
 * The player's two sizes: Small inside the page, Full over the whole (landscape) screen.
 */
public enum AliyunScreenMode {
    Small, Full
}
