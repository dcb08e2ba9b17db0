/*
 * Shows an OK/cancel message dialog. Only OK runs the callback, and cancel just dismisses it.
 */
package com.welmenia.media.style.ui.dialog

import android.app.AlertDialog
import android.content.Context

object DialogManager {
    /**
     * The context must be able to show a window, such as an Activity.
     */
    fun showMessageDialog(context: Context, message: String, onConfirm: () -> Unit) {
        AlertDialog.Builder(context).setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null).show()
    }
}
