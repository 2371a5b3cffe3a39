/*
 * Drives the downloader screens under Robolectric by clicking their views and reading back what
 * the shadows recorded. A URL typed into the text field must reach the WebView through the search
 * button, and the web-view screen must load its fixed start page on setup. The download button
 * must leave an AES/CBC/PKCS5 encryption of a prepared video in the EncryptVideos file.
 */
package com.welsavel.privatevideo.downloaderx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.EditText;

import com.peltanor.callrecorder.forandroid.Fresh;
import com.peltanor.callrecorder.forandroid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.recording.util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
    @Before
    public void setUp() {
        Fresh.app();
    }

    @Test
    public void theTypedUrlIsLoadedInTheScreensWebView() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.url_eTxt)).setText("https://example.org/videos");
        screen.findViewById(R.id.search_txt).performClick();
        assertEquals("https://example.org/videos", shadowOf((WebView) screen.findViewById(R.id.advance_web_view)).getLastLoadedUrl());
    }

    @Test
    public void theWebViewScreenLoadsItsPage() {
        WebViewTest page = Robolectric.buildActivity(WebViewTest.class).setup().get();
        assertEquals("https://www.facebook.com", shadowOf((WebView) page.findViewById(R.id.advance_web_view)).getLastLoadedUrl());
    }

    @Test
    public void downloadEncryptsItsFileWithTheKeyItStores() throws Exception {
        // The video is written before the activity is built, so the file is already there when the
        // download button is tapped.
        File video = new File(Environment.getExternalStorageDirectory(), "AllVideoDownloads/Video_2019-12-09-10-51-48.mp4");
        video.getParentFile().mkdirs();
        byte[] bytes = "a downloaded video".getBytes();
        Files.write(video.toPath(), bytes);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen.findViewById(R.id.download_btn).performClick();

        String key = PreferenceStore.getInstance(screen).prefs.getString("key123", null);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Decryption gives the original bytes only with the same Base64 key stored under key123
        // and the same IV held by the activity's helper that the encryption used. With either one
        // wrong, CBC with PKCS5 padding makes doFinal throw or return other bytes, and the array
        // comparison fails.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES"), screen.helper.iv);
        byte[] encrypted = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "EncryptVideos").toPath());
        assertArrayEquals(bytes, cipher.doFinal(encrypted));
    }
}
