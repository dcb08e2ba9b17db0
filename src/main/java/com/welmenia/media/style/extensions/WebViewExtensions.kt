/*
 * Helpers that start page media and detect document links.
 */
package com.welmenia.media.style.extensions

import android.net.Uri
import com.tencent.smtt.sdk.WebView

fun WebView.evaluateAutoplayJavascript() =
    evaluateJavascript("document.querySelectorAll('video,audio').forEach(function(m){m.play()})", null)

/**
 * Tests only the end of the path, ignoring case and query: Report.PDF?x=1 matches, but a.pdf.html
 * does not.
 */
fun isDocIgnoreCase(url: String) =
    Regex("(?i)\\.(pdf|docx?|xlsx?|pptx?)$").containsMatchIn(Uri.parse(url).path.orEmpty())
