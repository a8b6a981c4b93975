/*
 * Describes a fragment destination through a factory lambda, optional arguments and a key.
 */
package com.selvevik.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment

data class FragmentScreen(
    val arguments: Bundle? = null,
    val marked: Boolean = false,
    val key: String,
    val createFragment: () -> Fragment?,
) : AppScreen() {
    /**
     * When marked, key "feed" becomes "marked_feed".
     */
    override val screenKey: String
        get() = if (marked) "marked_$key" else key
}
