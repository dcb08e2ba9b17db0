/*
 * Handles links in a details WebView so that no tapped link loads in place. Web URLs open in the
 * container activity, sctvrouter links go to startDetails with fields parsed by UrlParser, and any
 * other scheme is consumed without action. Finished pages run the autoplay script, and certificate
 * errors cancel loading.
 */
package com.welmenia.media.style.webview.client

import androidx.fragment.app.FragmentActivity
import com.welmenia.media.style.common.startContainerActivity
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.style.extensions.evaluateAutoplayJavascript
import com.welmenia.media.style.utils.UrlParser
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class DetailsX5WebViewClient @JvmOverloads constructor(
    val activity: FragmentActivity? = null
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Here the view parameter is nullable, so a null view skips the script after super has
        // run.
        if(view==null) return
        view.evaluateAutoplayJavascript()
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url =  request.url.toString()
        when {
            // Every web URL is consumed and opened elsewhere; the work is posted so it runs after
            // this callback returns.
            url.startsWith("http") or url.startsWith("https") or url.startsWith("ftp") -> {
                view.post {
                    startContainerActivity(url)
                }
                return true
            }
            url.startsWith("sctvrouter") -> {
                val parser = UrlParser(url)
                view.post {
                    startDetails(parser.jumpType,parser.jumpContentType, parser.jumpId, parser.jumpUrl)
                }
            }
            else -> {}
        }
        return true
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        // 证书校验失败时不再继续加载
        handler?.cancel()
    }
}
