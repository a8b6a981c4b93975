/*
 * Resolves UploadingAttachmentsTracker from the Toothpick scope and invokes it, so the runner
 * lasts as long as that call.
 */
package com.selvevik.business

import com.selvevik.data.messages.sending.tracker.UploadingAttachmentsTracker
import toothpick.Scope

suspend fun runUploadingAttachmentsTracker(
    environmentScope: Scope
) = with(environmentScope) {

    val tracker = getInstance(UploadingAttachmentsTracker::class.java)

    tracker()
}
