/*
 * Draws the opponent's name and a status line under it in the p2p call app bar, inside the
 * caller's Column. The name's color follows the call state. The call state also picks the status
 * line's style. For an active call, the connection quality decides between the note text and an
 * icon with the call duration.
 */
package com.selvevik.ui.calls.screen.p2p

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.selvevik.ui.calls.model.CallState
import com.selvevik.ui.calls.model.CallState.P2P
import com.selvevik.ui.calls.model.ConnectionQuality
import com.selvevik.ui.calls.model.P2PCallScreenState
import com.selvevik.ui.kit.compose.MessengerTheme

@Composable
internal fun ColumnScope.AppbarOpponentCallStatus(
    state: P2PCallScreenState,
) {
    // The name is kept to one line and cut with an ellipsis when too long. Its shadow sits 2 px
    // below the text with a 6 px blur.
    Text(
        text = state.opponentName,
        color = state.callState.opponentNameColor(),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MessengerTheme.typography.body3.copy(
            shadow = Shadow(
                color = MessengerTheme.colorScheme.text.secondNoOpacity,
                offset = Offset(
                    x = 0f,
                    y = 2f
                ),
                blurRadius = 6f
            ),
        ),
    )


    // Computed once so that every text branch and CompletedCallStatus get the same note. For an
    // active call, it is shown only when there is no connection.
    val note = state.callState.noteText()
    // Binding the subject lets the Active and Completed branches pass their smart-cast state on,
    // including connection quality and duration.
    when (val callState = state.callState) {
        is CallState.P2P.Active -> ActiveCallStatus(callState, note)

        // Calling, connecting, a failed connection, rejected and busy all show the note in the
        // secondary color with body5.
        P2P.Calling,
        P2P.Connecting,
        P2P.ConnectingFailed,
        P2P.Rejected,
        P2P.Busy -> Text(
            text = note,
            color = MessengerTheme.colorScheme.text.second,
            textAlign = TextAlign.Center,
            style = MessengerTheme.typography.body5
        )

        is CallState.P2P.Completed -> CompletedCallStatus(note, callState)

        // Incoming is the only non-active state drawn in the base color with subhead2, the same
        // style as the active call's duration.
        P2P.Incoming -> Text(
            text = note,
            color = MessengerTheme.colorScheme.text.base,
            textAlign = TextAlign.Center,
            style = MessengerTheme.typography.subhead2
        )

        // A cancel by either side looks the same as the calling and connecting states.
        P2P.CanceledByOpponent,
        P2P.CanceledByMe -> Text(
            text = note,
            color = MessengerTheme.colorScheme.text.second,
            textAlign = TextAlign.Center,
            style = MessengerTheme.typography.body5
        )
    }
}

@Composable
private fun ColumnScope.ActiveCallStatus(
    state: CallState.P2P.Active,
    note: String,
) {
    when (state.connectionQuality) {
        // With no connection, the note replaces the duration. It is padded 16 dp on each side and
        // capped at 191 dp wide, so longer text wraps onto centered lines.
        ConnectionQuality.NoConnection -> {
            Text(
                text = note,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .widthIn(max = 191.dp),
                color = MessengerTheme.colorScheme.text.second,
                textAlign = TextAlign.Center,
                style = MessengerTheme.typography.body5
            )
        }

        else -> {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // For every other quality, icon() picks a drawable from the connection quality to
                // show beside the duration.
                val iconRes = icon(state.connectionQuality)

                // Color.Unspecified keeps the drawable's own colors instead of tinting it. The
                // null description marks the icon as decorative.
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.Unspecified,
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = state.duration,
                    textAlign = TextAlign.Center,
                    color = MessengerTheme.colorScheme.text.base,
                    style = MessengerTheme.typography.subhead2
                )
            }
        }
    }
}
