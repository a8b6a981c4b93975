/*
 * Runs the fragment's trackEvents with the fragment as receiver, suspending until it returns.
 */
package com.selvevik.ui.chat.center

internal class OnViewCreatedTrackEventsBlock(
    private val fragment: ChatCenterBlockFragment,
) {
    suspend operator fun invoke() {
        with(fragment) {
            trackEvents()
        }
    }
}
