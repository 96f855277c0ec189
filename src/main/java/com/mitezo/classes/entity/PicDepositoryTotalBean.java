package com.mitezo.classes.entity;

public class PicDepositoryTotalBean extends BasePageBean<PicDepositoryBean> {
}
