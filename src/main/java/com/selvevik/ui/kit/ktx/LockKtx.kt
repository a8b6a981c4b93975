/*
 * Greys a view out at half opacity and disables it, or restores full opacity and enables it.
 */
package com.selvevik.ui.kit.ktx

import android.view.View

fun View.lock() {
    alpha = 0.5f
    isEnabled = false
}

fun View.unlock() {
    alpha = 1.0f
    isEnabled = true
}
