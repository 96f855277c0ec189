package com.mitezo.classes.entity;

public class DaRenTopTotalBean extends BasePageBean<DarenEntry> {
}
