/*
 * Appends each URL loaded into the WebView before delegating, so the list keeps every javascript:
 * call in call order; AppHost searches it through calls() and last().
 */
package com.weltevo.stepcounter365.app2;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** Keeps every URL that Java sends to the page; Robolectric's WebView keeps only the last. */
@Implements(WebView.class)
public class PageShadow extends ShadowWebView {
    public final List<String> urls = new ArrayList<>();

    @Implementation
    @Override
    protected void loadUrl(String url) {
        urls.add(url);
        super.loadUrl(url);
    }
}
