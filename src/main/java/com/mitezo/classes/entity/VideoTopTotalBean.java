package com.mitezo.classes.entity;

public class VideoTopTotalBean extends BasePageBean<VideoEntry> {
}
