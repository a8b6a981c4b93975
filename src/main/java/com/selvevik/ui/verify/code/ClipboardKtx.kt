/*
 * Reads plain text from the clipboard through the fragment's context, giving null when the
 * fragment has no context, the clip is empty, or its text is blank.
 */
package com.selvevik.ui.verify.code

import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.Fragment
import kotlinx.coroutines.delay

suspend fun Fragment.getClipboardData(): String? {
    // Suspends for 300 ms before reading.
    delay(300)

    return context?.let { ctx ->
        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = clipboard?.primaryClip

        if (clip != null && clip.itemCount > 0) {
            val item = clip.getItemAt(0)

            // Only the first item is read, and text made only of whitespace counts as no text.
            if (item.text.isNullOrBlank().not()) {
                item.text.toString()
            } else {
                null
            }
        } else {
            null
        }
    }
}
