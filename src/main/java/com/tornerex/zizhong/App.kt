/*
 * Stores the Application as the global appContext at process start.
 */
package com.tornerex.zizhong

import android.app.Application
import com.welmenia.media.extensions.appContext

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = this
    }
}
