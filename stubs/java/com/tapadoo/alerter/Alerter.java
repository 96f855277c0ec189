// Stand-in for Alerter (not served): a message banner, shown here as a Toast of its title and text.
package com.tapadoo.alerter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

public class Alerter {
    private final Activity activity;
    private final String title;
    private final String text;
    private final int duration;

    /** duration in milliseconds, as handed to createMessageDialog. */
    public Alerter(Activity activity, String title, String text, int duration) {
        this.activity = activity;
        this.title = title;
        this.text = text;
        this.duration = duration;
    }

    public void show() {
        String shown = TextUtils.isEmpty(title) ? text : title + "\n" + text;
        Toast.makeText(activity, shown, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
