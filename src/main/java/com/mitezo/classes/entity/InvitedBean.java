package com.mitezo.classes.entity;

/**
 * One invited user: the same record as a row of InviteRecordBean's page.
 */
public class InvitedBean extends InviteRecordBean.PageBean.ListBean {
}
