/*
 * Reuses the container screen but installs a details WebViewClient and a WebChromeClient before
 * the url extra loads.
 */
package com.welmenia.media.style.ui

import com.tencent.smtt.sdk.WebView
import com.welmenia.media.style.webview.client.DetailsX5WebChromeClient
import com.welmenia.media.style.webview.client.DetailsX5WebViewClient

class DetailsActivity : ContainerActivity() {
    override fun setClients(view: WebView) {
        view.webViewClient = DetailsX5WebViewClient(this)
        view.webChromeClient = DetailsX5WebChromeClient(this)
    }
}
