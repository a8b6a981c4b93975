/*
 * Starts two sibling coroutines in the receiver scope, so the fragment's trackEvents and
 * trackFailedEvents run concurrently and neither waits for the other.
 */
package com.selvevik.ui.chat.center

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnViewCreatedScopeBlock(private val fragment: ChatCenterBlockFragment) {
    operator fun CoroutineScope.invoke() {
        launch {
            OnViewCreatedTrackEventsBlock(fragment).invoke()
        }
        launch {
            OnViewCreatedTrackFailedEventsBlock(fragment).invoke()
        }
    }
}
