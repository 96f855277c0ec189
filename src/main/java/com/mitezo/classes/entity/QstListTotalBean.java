package com.mitezo.classes.entity;

public class QstListTotalBean extends BasePageBean<QstListBean> {
}
