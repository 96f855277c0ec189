package com.mitezo.classes.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A block that starts collapsed (hidden) and is shown with expand() and hidden with collapse().
 */
public class UMExpandLayout extends FrameLayout {

    private boolean expand;

    public UMExpandLayout(Context context) {
        this(context, null);
    }

    public UMExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpand() {
        return expand;
    }

    public void expand() {
        expand = true;
        setVisibility(VISIBLE);
    }

    public void collapse() {
        expand = false;
        setVisibility(GONE);
    }
}
