package com.mitezo.classes.entity;

public class MsgBean extends BasePageBean<Msg> {
}
