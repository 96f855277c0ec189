/*
 * ButterKnife binding for TimeClassifyDialog. The constructors look up the title, the close
 * button, the line view and both lists, and store them in the dialog's fields; unbind clears them.
 * The dialog's init reaches the two-argument form through ButterKnife.bind, passing the inflated
 * layout before setContentView.
 */
package com.mitezo.classes.page.main.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class TimeClassifyDialog_ViewBinding implements Unbinder {
    private TimeClassifyDialog target;

    @UiThread
    public TimeClassifyDialog_ViewBinding(TimeClassifyDialog target) {
        // When no source view is given, the lookup searches the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimeClassifyDialog_ViewBinding(TimeClassifyDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source, or if a typed lookup finds a
        // view of another type.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.leftList = Utils.findRequiredViewAsType(source, R.id.left_list, "field 'leftList'", RecyclerView.class);
        target.rightList = Utils.findRequiredViewAsType(source, R.id.right_list, "field 'rightList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeClassifyDialog target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.close = null;
        target.line = null;
        target.leftList = null;
        target.rightList = null;
    }
}
