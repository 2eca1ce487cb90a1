package com.app.aspivendor.util;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links that a page opens inside the app's WebView.
 */
public class MyAppWebViewClient extends WebViewClient {

    public MyAppWebViewClient(Context context) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
