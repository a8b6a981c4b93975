/*
 * Shows the group call's status line below the status bar. Active is the only status, so the line
 * is always the given duration text.
 */
package com.selvevik.ui.calls.screen.p2p

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selvevik.ui.kit.compose.MessengerTheme

enum class GroupCallStatus { Active }

/**
 * The top line of a group call: while the call is active, its duration as the caller formatted it.
 */
@Composable
internal fun GroupCallHeader(callStatus: GroupCallStatus, duration: String) {
    Text(
        text = when (callStatus) {
            GroupCallStatus.Active -> duration
        },
        modifier = Modifier
            .statusBarsPadding()
            .padding(top = 16.dp),
        color = MessengerTheme.colorScheme.text.base,
        style = MessengerTheme.typography.subhead4,
    )
}
