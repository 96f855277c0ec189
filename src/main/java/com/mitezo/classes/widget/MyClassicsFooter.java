/*
 * Subclasses the SmartRefreshLayout classic footer only to replace the text shown when no more
 * data remains.
 */
package com.mitezo.classes.widget;

import android.content.Context;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MyClassicsFooter  extends ClassicsFooter {
 
    public MyClassicsFooter(Context context) {
        super(context);
        mTextNothing = "我也是有底线的~";
    }
}
