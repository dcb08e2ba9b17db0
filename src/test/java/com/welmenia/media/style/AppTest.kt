/*
 * Robolectric tests that run the navigation helpers and both web screens end to end. Each helper
 * call is captured as the next started intent and replayed into a real activity. Page events are
 * then fed straight to the installed clients. The assertions cover loaded URLs, link interception,
 * the confirmation dialog for phone, mail and SMS links, the autoplay script, SSL cancellation and
 * geolocation denial.
 */
package com.welmenia.media.style

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.*
import com.welmenia.media.style.common.*
import com.welmenia.media.style.ui.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()
    private val page = "https://example.org/d.html"

    /**
     * Runs start, takes the intent it queued, checks that it targets T, and builds T from it so
     * the extras reach onCreate. Nested inside tap, this reads the intent that the tap launched.
     */
    private inline fun <reified T : ContainerActivity> open(start: () -> Unit): T {
        start()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun container() = open<ContainerActivity> { startContainerActivity(page) }
    private fun details() = open<DetailsActivity> { startDetails("1", "2", "7", page) }
    /**
     * Unwraps the X5 wrapper to the platform WebView so its shadow can expose the clients and the
     * last loaded URL.
     */
    private val ContainerActivity.view get() = webView.view as WebView
    private val ContainerActivity.web get() = shadowOf(view)

    /**
     * Feeds a main-frame GET gesture to the installed client, where true means the client handled
     * the link. It then idles the main looper so posted work, such as dialogs, runs.
     */
    private fun ContainerActivity.tap(url: String) =
        web.webViewClient.shouldOverrideUrlLoading(view, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }).also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Clicks a button on the newest dialog and lets its callback finish.
     */
    private fun press(button: Int) = ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick().also { idle() }

    @Test
    fun startShowsThePageWithJavaScript() {
        val c = container()
        assertEquals(page, c.web.lastLoadedUrl)
        assertTrue(c.view.settings.javaScriptEnabled)
    }

    @Test
    fun containerLoadsWebLinksInPlaceAndOpensDocuments() {
        val c = container()
        // A .pdf inside the file name but not at the end stays in place, so the result is false.
        assertFalse(c.tap("https://example.org/a.pdf.html"))
        // Uppercase and a query string still count as a document, which reopens in a new
        // container.
        val doc = "https://example.org/files/Report.PDF?x=1"
        assertEquals(doc, open<ContainerActivity> { assertTrue(c.tap(doc)) }.web.lastLoadedUrl)
        // An unknown scheme is consumed but launches nothing and shows no dialog.
        assertTrue(c.tap("foo://bar"))
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun routerLinksOpenDetailsFromBothScreens() {
        // jumpUrl is percent-encoded, so the details screen must load it decoded.
        val link = "sctvrouter://details?jumpUrl=https%3A%2F%2Fexample.org%2Fd.html"
        for (from in listOf(container(), details())) {
            assertEquals(page, open<DetailsActivity> { assertTrue(from.tap(link)) }.web.lastLoadedUrl)
        }
    }

    @Test
    fun detailsOpensEveryWebLinkInTheContainer() {
        val d = details()
        val link = "https://example.org/plain"
        assertEquals(link, open<ContainerActivity> { assertTrue(d.tap(link)) }.web.lastLoadedUrl)
    }

    @Test
    fun phoneMailAndSmsLinksAskFirst() {
        val c = container()
        // Each scheme shows the same prompt, and OK sends a VIEW intent carrying the original
        // link.
        for (link in listOf("tel:1", "mailto:a", "smsto:1", "sms:1")) {
            assertTrue(c.tap(link))
            val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message
            assertEquals(app.getString(R.string.str_request_query_package), message)
            press(AlertDialog.BUTTON_POSITIVE)
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(link, intent.dataString)
        }
        // Cancel must launch nothing.
        c.tap("tel:1")
        press(AlertDialog.BUTTON_NEGATIVE)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun finishedPagesGetTheAutoplayScript() {
        for (s in listOf(container(), details())) {
            s.web.webViewClient.onPageFinished(s.view, page)
            assertTrue(s.web.lastEvaluatedJavascript.contains("play()"))
        }
    }

    @Test
    fun sslErrorsCancelAndGeolocationIsDenied() {
        for (s in listOf(container(), details())) {
            // A fresh handler is used per screen, and a null error is passed, yet cancel is still
            // expected.
            val handler = SslErrorHandler()
            s.web.webViewClient.onReceivedSslError(s.view, handler, null)
            assertTrue(shadowOf(handler).wasCancelCalled())
        }
        var answer: List<Any?>? = null
        // The callback records origin, allow and retain, and denial means both flags are false.
        details().web.webChromeClient.onGeolocationPermissionsShowPrompt(page) { o, allow, retain -> answer = listOf(o, allow, retain) }
        assertEquals(listOf(page, false, false), answer)
    }
}
