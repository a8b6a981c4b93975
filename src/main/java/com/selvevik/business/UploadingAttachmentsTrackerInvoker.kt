/*
 * Runs the attachment-upload tracker: start resolves UploadingAttachmentsTracker from the
 * Toothpick scope and returns only after its invoke finishes.
 */
package com.selvevik.business

import com.selvevik.data.messages.sending.tracker.UploadingAttachmentsTracker

import toothpick.Scope

internal class UploadingAttachmentsTrackerInvoker(
    private val environmentScope: Scope
) {
    suspend fun start() =
        environmentScope.getInstance(UploadingAttachmentsTracker::class.java).invoke()
}
