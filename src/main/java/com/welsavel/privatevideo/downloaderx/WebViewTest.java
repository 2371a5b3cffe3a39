package com.welsavel.privatevideo.downloaderx;

import android.os.Bundle;
import android.webkit.WebView;

import com.peltanor.callrecorder.forandroid.R;

import app.main.AppConstants;

import e.b.c.i_2;

/**
 * Shows the main layout and loads one fixed page; no controls are wired up.
 */
public class WebViewTest extends i_2 {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        ((WebView) findViewById(AppConstants.advance_web_view)).loadUrl("https://www.facebook.com");

    }
}
