package com.mitezo.classes.entity;

public class ResourceTotalBean extends BasePageBean<ResourceBean> {
}
