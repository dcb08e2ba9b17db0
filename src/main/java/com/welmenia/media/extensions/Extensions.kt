/*
 * Process-wide Context plus helpers for resource strings and view intents.
 */
package com.welmenia.media.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Reading this before it is assigned throws.
 */
lateinit var appContext: Context

fun Int.toText(): String = appContext.getString(this)

fun String.intentUri() = Intent(Intent.ACTION_VIEW, Uri.parse(this))
