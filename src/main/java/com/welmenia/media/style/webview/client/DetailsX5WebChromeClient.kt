/*
 * Supplies a Chrome client that refuses every geolocation request from pages.
 */
package com.welmenia.media.style.webview.client

import androidx.fragment.app.FragmentActivity
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.sdk.WebChromeClient

/**
 * Subclasses keep this refusal unless they override onGeolocationPermissionsShowPrompt.
 */
open class DetailsX5WebChromeClient(val activity: FragmentActivity) : WebChromeClient() {

    // webView 设置定位权限
    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissionsCallback) {
        // 不允许定位，且不保留该选择
        callback.invoke(origin, false, false)
    }
}
