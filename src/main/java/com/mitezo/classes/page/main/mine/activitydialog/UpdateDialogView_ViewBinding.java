/*
 * Finds the four TextViews of UpdateDialogView by id inside the given source view and assigns them
 * to its fields. unbind nulls those fields and the stored target.
 */
package com.mitezo.classes.page.main.mine.activitydialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class UpdateDialogView_ViewBinding implements Unbinder {
	private UpdateDialogView target;

	@UiThread
	public UpdateDialogView_ViewBinding(UpdateDialogView target, View source) {
		this.target = target;

		// findRequiredViewAsType fails when a view is missing or has another type; the description
		// string names the field in that error.
		target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
		target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
		target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
		target.yes = Utils.findRequiredViewAsType(source, R.id.yes, "field 'yes'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		UpdateDialogView target = this.target;
		// A second unbind throws, because the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.desc = null;
		target.version = null;
		target.no = null;
		target.yes = null;
	}
}
