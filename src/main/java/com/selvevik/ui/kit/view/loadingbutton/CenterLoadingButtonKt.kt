/*
 * Runs a suspending block with the button in its loading state and restores it afterwards, even
 * when the block throws or is cancelled.
 */
@file:JvmName("CenterLoadingButtonKt")

package com.selvevik.ui.kit.view.loadingbutton

suspend fun <T> CenterLoadingButton.withLoading(block: suspend () -> T): T {
    startLoading()
    try {
        return block()
    } finally {
        stopLoading()
    }
}
