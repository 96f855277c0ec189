package com.mitezo.classes.entity;

import java.util.List;

/**
 * One page of a list reply. pageNum counts from 1 and pages is the number of pages, so the last
 * page is reached when pageNum >= pages. list stays null when the reply has none.
 */
public class BasePageBean<T> {
    private int pageNum;
    private int pages;
    private List<T> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
