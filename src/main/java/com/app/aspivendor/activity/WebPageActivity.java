/*
 * Shows a web page in a WebView, taking the address and the screen title from the launching
 * intent's url and title extras. Zoom with built-in controls is enabled, and the page's navigation
 * is handled by MyAppWebViewClient, which is set after loadUrl is called. As a HostnameVerifier,
 * it logs the platform's default verifier and returns that verifier's verdict for the host.
 */
package com.app.aspivendor.activity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.aspivendor.R;
import com.app.aspivendor.util.MyAppWebViewClient;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class WebPageActivity extends AppCompatActivity implements HostnameVerifier {

    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        setTitle(getIntent().getStringExtra("title"));
        WebView webVI = (WebView) findViewById(R.id.webView1);
        url = getIntent().getStringExtra("url");
        WebSettings webSettings = webVI.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Cached resources are used whenever they exist, even if they have expired; the network is
        // used only otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webVI.loadUrl(url);
        webVI.setWebViewClient(new MyAppWebViewClient(WebPageActivity.this));
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        HostnameVerifier hv =
                HttpsURLConnection.getDefaultHostnameVerifier();
        Log.e("RestUtilImpl", "Approving certificate for " + hv);
        return hv.verify(hostname, session);
    }
}
