/*
 * Reads the four jump query parameters from a link, already decoded, each null when absent.
 */
package com.welmenia.media.style.utils

import android.net.Uri

class UrlParser(url: String) {
    private val uri = Uri.parse(url)
    val jumpType: String? = uri.getQueryParameter("jumpType")
    val jumpContentType: String? = uri.getQueryParameter("jumpContentType")
    val jumpId: String? = uri.getQueryParameter("jumpId")
    val jumpUrl: String? = uri.getQueryParameter("jumpUrl")
}
