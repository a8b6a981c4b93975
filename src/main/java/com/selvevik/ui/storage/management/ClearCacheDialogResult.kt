/*
 * Possible outcomes of the clear-cache dialog: closed without action, cache cleared, or clearing
 * failed.
 */
package com.selvevik.ui.storage.management

sealed class ClearCacheDialogResult {
    object Dismiss : ClearCacheDialogResult()
    object Success : ClearCacheDialogResult()
    object Failure : ClearCacheDialogResult()
}
