/*
 * Runs the fragment's trackFailedEvents with the fragment as receiver, suspending the caller until
 * it returns.
 */
package com.selvevik.ui.chat.center

internal class OnViewCreatedTrackFailedEventsBlock(
    private val fragment: ChatCenterBlockFragment,
) {
    suspend operator fun invoke() {
        with(fragment) {
            trackFailedEvents()
        }
    }
}
