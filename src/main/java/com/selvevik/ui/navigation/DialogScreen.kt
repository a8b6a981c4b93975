/*
 * Screen whose key comes from the constructor and whose dialog comes from a lambda that may return
 * null; equality includes that lambda.
 */
package com.selvevik.ui.navigation

import android.os.Bundle
import androidx.fragment.app.DialogFragment

data class DialogScreen(
    val arguments: Bundle? = null,
    private val key: String,
    val createDialog: () -> DialogFragment?
) : AppScreen() {
    override val screenKey: String get() = key
}
