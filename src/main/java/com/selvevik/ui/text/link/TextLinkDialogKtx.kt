/*
 * Wraps the create-text-link dialog in a suspend call. The Fragment overload uses its child
 * fragment manager, and the FragmentManager overload shows the dialog and suspends until its
 * listener delivers a result.
 */
package com.selvevik.ui.text.link

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun Fragment.showCreateTextLinkDialog(
    preview: String,
    link: String? = null,
    editMode: Boolean
) = childFragmentManager.showCreateTextLinkDialog(preview, link, editMode)

suspend fun FragmentManager.showCreateTextLinkDialog(
    preview: String,
    link: String?,
    editMode: Boolean
): CreateTextLinkDialogResult = suspendCoroutine { continuation ->
    val dialog = CreateTextLinkDialog.newInstance(
        preview = preview,
        link = link,
        editMode = editMode
    )
    // The listener is cleared after the first result, so a later callback cannot resume the
    // continuation a second time, which would throw.
    dialog.listener = { result ->
        continuation.resume(result)
        dialog.listener = null
    }
    dialog.show(this, null)
}
