package com.mitezo.classes.entity;

public class QstMyCommitTotalBean extends BasePageBean<QstMyCommitBean> {
}
