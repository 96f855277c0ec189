package com.mitezo.classes.page.main.home.course.clover;

/**
 * Callbacks from the paging layout manager. BigPictureView acts only on onPageSelected.
 */
public interface OnViewPagerListener {
  /**
   * 初始化完成的监听
   */
  void onInitComplete();
  
  /**
   * 释放页面监听
   *
   * @param position 位置
   */
  void onPageRelease(boolean isNext, int position);
  
  /**
   * 选中页面监听
   *
   * @param position 位置
   */
  void onPageSelected(int position, boolean isBottom);
}
