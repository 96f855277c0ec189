package com.mitezo.classes.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.network.Api;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.login.PhoneLoginActivity;
import com.mitezo.classes.utils.SPUtils;
import com.mitezo.classes.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The user agreement blocks the login buttons until it is accepted; its links open the H5 pages. */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    @Rule
    public final Host host = Seed.host();

    @Test
    public void declineBlocksLoginAcceptOpensIt() throws Exception {
        Activity login = host.launch(LoginActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        link(dialog, "《用户协议》").onClick(dialog.findViewById(R.id.tv_user_agreement));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Api.URL_USER_AGREEMENT, page.getStringExtra("url"));

        dialog.findViewById(R.id.btn_alert_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(SPUtils.getBooleanValue("sp_login_agreement", true));
        login.findViewById(R.id.phone_login).performClick();
        assertNull(host.next(300));
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_alert_ok).performClick();
        assertTrue(SPUtils.getBooleanValue("sp_login_agreement", false));
        login.findViewById(R.id.phone_login).performClick();
        assertTrue(host.next(1000) instanceof PhoneLoginActivity);
    }

    private static ClickableSpan link(Dialog dialog, String title) {
        TextView text = dialog.findViewById(R.id.tv_user_agreement);
        Spanned spanned = (Spanned) text.getText();
        int start = spanned.toString().indexOf(title);
        ClickableSpan found = null;
        for (ClickableSpan span : spanned.getSpans(start, start + title.length(), ClickableSpan.class)) {
            if (spanned.getSpanEnd(span) == start + title.length()) {
                found = span;
            }
        }
        return found;
    }
}
