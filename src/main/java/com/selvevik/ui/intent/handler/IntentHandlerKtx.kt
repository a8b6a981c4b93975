/*
 * Tags an intent with a boolean extra so onNewIntent can tell it was sent back from onCreate; a
 * missing extra reads as false.
 */
package com.selvevik.ui.intent.handler

import android.content.Intent

private const val KEY_LOOP_BACK_FROM_ON_CREATE = "key_loop_back_from_on_create"

fun Intent.markLoopBack(fromOnCreate: Boolean): Intent {
    return putExtra(KEY_LOOP_BACK_FROM_ON_CREATE, fromOnCreate)
}

fun Intent.isLoopBackFromOnCreate(): Boolean {
    return getBooleanExtra(KEY_LOOP_BACK_FROM_ON_CREATE, false)
}
