/*
 * Launches the web screens from appContext and passes the target address as the url extra. Details
 * launches also carry the three jump fields.
 */
package com.welmenia.media.style.common

import android.content.Intent
import com.welmenia.media.extensions.appContext
import com.welmenia.media.style.ui.ContainerActivity
import com.welmenia.media.style.ui.DetailsActivity

fun startContainerActivity(url: String) = start(Intent(appContext, ContainerActivity::class.java), url)

fun startDetails(jumpType: String?, jumpContentType: String?, jumpId: String?, jumpUrl: String?) = start(
    Intent(appContext, DetailsActivity::class.java).putExtra("jumpType", jumpType)
        .putExtra("jumpContentType", jumpContentType).putExtra("jumpId", jumpId),
    jumpUrl
)

/**
 * NEW_TASK is needed because an Application context, not an Activity, starts these screens.
 */
private fun start(intent: Intent, url: String?) =
    appContext.startActivity(intent.putExtra("url", url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
