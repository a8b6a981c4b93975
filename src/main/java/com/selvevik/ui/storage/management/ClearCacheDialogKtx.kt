/*
 * Suspending helpers that open a clear-cache dialog and resume the caller with the result the
 * dialog passes to its listener.
 */
package com.selvevik.ui.storage.management

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Uses the child fragment manager, so the dialog is attached to this fragment.
 */
suspend fun Fragment.showClearCacheDialog(): ClearCacheDialogResult = childFragmentManager.showClearCacheDialog()

suspend fun FragmentManager.showClearCacheDialog(): ClearCacheDialogResult = suspendCoroutine { continuation ->
    ClearCacheDialog.newInstance().also { dialog ->
        dialog.listener = {
            continuation.resume(it)
            dialog.listener = null
        }
    }.show(this, null)
}
