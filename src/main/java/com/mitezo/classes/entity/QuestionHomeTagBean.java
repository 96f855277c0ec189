package com.mitezo.classes.entity;

/**
 * A question tag: the same tagId and tagName as TagBean.
 */
public class QuestionHomeTagBean extends TagBean {
}
