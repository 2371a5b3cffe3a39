/*
 * Hosts a WebView screen whose search button loads the URL typed into the text field and whose
 * download button hands control to an EncryptClickListener built with this activity. onCreate
 * creates an AesFileEncryptor and keeps it in helper. If that construction reports
 * NoSuchAlgorithmException, a toast is shown and helper stays null. Views are reached through
 * getViewById, which caches each view it finds by its resource id.
 */
package com.welsavel.privatevideo.downloaderx;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.peltanor.callrecorder.forandroid.R;

import app.main.EncryptClickListener;
import app.recording.util.AesFileEncryptor;

import androidx.appcompat.app.AppCompatActivity;

import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MainActivity extends AppCompatActivity {
    /**
     * Maps resource id to view; it is filled lazily by getViewById and lives as long as the
     * activity.
     */
    public Map<Integer, View> viewCache;
    public AesFileEncryptor helper;
    public String text = "";

    public MainActivity() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * Reads the text at click time and fetches the WebView three times through the cache, so only
     * the first lookup of each id reaches findViewById.
     */
    public static final void loadEnteredUrl(MainActivity activity, View view) {
        ((WebView) activity.getViewById(R.id.advance_web_view)).loadUrl(((EditText) activity.getViewById(R.id.url_eTxt)).getText().toString());
        ((WebView) activity.getViewById(R.id.advance_web_view)).getSettings().setJavaScriptEnabled(true);
        ((WebView) activity.getViewById(R.id.advance_web_view)).setWebViewClient(new WebViewClient());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_web_view);
        try {
            // Lets the checked exception below be caught
            if (false) throw (NoSuchAlgorithmException) null;
            this.helper = new AesFileEncryptor();
        } catch (NoSuchAlgorithmException e) {
            Toast.makeText(this, this.getString(R.string.went_wrong), Toast.LENGTH_SHORT).show();
        }
        ((Button) this.getViewById(R.id.search_txt)).setOnClickListener(view -> loadEnteredUrl(this, view));
        ((Button) this.getViewById(R.id.download_btn)).setOnClickListener(new EncryptClickListener(this));
    }

    /**
     * A view is cached only when findViewById finds it, so an id that is not in the layout returns
     * null and is searched again on the next call.
     */
    public View getViewById(final int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
