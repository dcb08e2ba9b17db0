/*
 * Routes links tapped inside an X5 WebView and runs the autoplay script after each page finishes.
 * shouldOverrideUrlLoading sorts URLs by prefix. Web URLs load in place unless isDocIgnoreCase
 * matches. sctvrouter links are parsed by UrlParser into arguments for startDetails. Phone, mail
 * and SMS links ask for confirmation before being handed to another app. Each handoff is posted to
 * the view, so it runs after the callback returns.
 */
package com.welmenia.media.style.webview.client

import androidx.fragment.app.FragmentActivity
import com.welmenia.media.extensions.intentUri
import com.welmenia.media.extensions.toText
import com.welmenia.media.style.R
import com.welmenia.media.style.common.startContainerActivity
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.style.extensions.evaluateAutoplayJavascript
import com.welmenia.media.style.extensions.isDocIgnoreCase
import com.welmenia.media.style.ui.dialog.DialogManager
import com.welmenia.media.style.utils.UrlParser
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class DefaultX5WebViewClient @JvmOverloads constructor(
    val activity: FragmentActivity? = null
) : WebViewClient() {

    /**
     * Calls super first, then runs the autoplay script on every finished page, including pages
     * loaded in place after shouldOverrideUrlLoading returned false.
     */
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        view.evaluateAutoplayJavascript()
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val context = view.context
        val url = request.url.toString()
        when {
            url.startsWith("http") or url.startsWith("https") or url.startsWith("ftp") -> {
                // Returning true stops the WebView from loading the document itself; false lets it
                // load ordinary pages in place.
                if (isDocIgnoreCase(url)) {
                    view.post { startContainerActivity(url) }
                    return true
                } else {
                    return false
                }
            }
            url.startsWith("sctvrouter") -> {
                val parser = UrlParser(url)
                view.post {
                    startDetails(parser.jumpType,parser.jumpContentType, parser.jumpId, parser.jumpUrl)
                }
            }
            // The context is captured before posting, and the intent built from the URL is only
            // started from the dialog's onConfirm.
            url.startsWith("tel:").or(
                url.startsWith("mailto:")
            ).or(
                url.startsWith("smsto:")
            ).or(
                url.startsWith("sms:")
            ) -> {
                view.post {
                    DialogManager.showMessageDialog(
                        context,
                        R.string.str_request_query_package.toText(),
                        onConfirm = { context.startActivity(url.intentUri()) }
                    )
                }
            }
            else -> {}
        }
        // Reached by sctvrouter, phone, mail, SMS and unmatched schemes, so the WebView never
        // loads any of them.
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
