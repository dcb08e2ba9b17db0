/*
 * Hosts a single X5 WebView with JavaScript enabled as the whole screen and loads the url extra.
 * Subclasses install their own clients through setClients, which runs before the page loads.
 */
package com.welmenia.media.style.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.tencent.smtt.sdk.WebView
import com.welmenia.media.style.webview.client.DefaultX5WebViewClient

open class ContainerActivity : FragmentActivity() {
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        setClients(webView)
        setContentView(webView)
        // With no url extra, nothing is loaded.
        intent.getStringExtra("url")?.let(webView::loadUrl)
    }

    open fun setClients(view: WebView) {
        view.webViewClient = DefaultX5WebViewClient(this)
    }
}
