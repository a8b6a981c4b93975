/*
 * Function object that forwards each call to the given dispatcher's onBackPressed.
 */
package com.selvevik.ui.chat.media

import androidx.activity.OnBackPressedDispatcher

internal class ChatMediaScreenBackPressedRef(
    private val dispatcher: OnBackPressedDispatcher
) : () -> Unit {
    override fun invoke() {
        dispatcher.onBackPressed()
    }
}
