package com.mitezo.classes.entity;

/**
 * No field of this reply is read by the app.
 */
public class RebateRecordListBean {
}
