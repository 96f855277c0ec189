/*
 * Reads the picture list and an optional start index from the launching intent and hands both to
 * its view. A missing index reads as -1, and then no scroll is done.
 */
package com.mitezo.classes.page.main.home.course.clover;

import android.content.Intent;

import com.yzk.lightweightmvc.base.BaseController;

import java.util.ArrayList;

public class BigPictureActivity extends BaseController<BigPictureView> {

	@Override
	protected void initData() {
		Intent intent = getIntent();
		ArrayList<String> pictures = intent.getStringArrayListExtra("pictures");
		int index = intent.getIntExtra("index", -1);
		view.loadData(pictures);
		if (index > -1) {
			view.setCurIndex(index);
		}
	}
}
