/*
 * Activity that reuses the web view layout and loads one fixed page into its WebView as soon as it
 * is created.
 */
package com.welsavel.privatevideo.downloaderx;

import android.os.Bundle;
import android.webkit.WebView;

import com.peltanor.callrecorder.forandroid.R;


import androidx.appcompat.app.AppCompatActivity;

public class WebViewTest extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_view);
        ((WebView) findViewById(R.id.advance_web_view)).loadUrl("https://www.facebook.com");

    }
}
