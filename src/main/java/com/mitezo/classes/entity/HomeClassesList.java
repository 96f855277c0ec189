package com.mitezo.classes.entity;

public class HomeClassesList extends BasePageBean<HomeClassesListBean> {
}
