package com.mitezo.classes.wxapi;

/**
 * Receives WeChat Pay's answer to a payment request, which goes on to App's registered callbacks the
 * way WXEntryActivity hands on login and share answers.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
