/*
 * Draws the top control row of the peer-to-peer call screen for the current call state. The first
 * `when` stops composition for some states. The second picks whether the row is drawn dimmed. The
 * row puts a fixed left button, an optional status column that takes the leftover width, and up to
 * two right buttons. Spacers keep both sides the same width, so the status stays centred.
 */
package com.selvevik.ui.calls.screen.p2p

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.selvevik.ui.calls.R
import com.selvevik.ui.calls.model.CallState
import com.selvevik.ui.calls.model.P2PCallScreenState
import com.selvevik.ui.calls.screen.alphaByEnabled
import com.selvevik.ui.calls.screen.group.flipCameraIcon
import com.selvevik.ui.calls.screen.group.shareIcon

/**
 * P2P call screen controls.
 *
 * @param state current screen state.
 * @param onFirst Action for first button (leave the call screen).
 * @param onSecond Action for second button (flip the camera).
 * @param onThird Action for third button (share the call link).
 * @param showStatus Whether the opponent call status is shown.
 * @param showSecond Whether the second button is shown.
 * @param showThird Whether the third button is shown.
 */
@Composable
fun BoxScope.P2PScreenControls(
    state: P2PCallScreenState,
    onFirst: () -> Unit = {},
    onSecond: () -> Unit = {},
    onThird: () -> Unit = {},
    showStatus: Boolean = false,
    showSecond: Boolean = true,
    showThird: Boolean = true,
) {
    // Controls are not shown for these states
    when (state.callState) {
        is CallState.P2P.Active,
        CallState.P2P.Calling,
        is CallState.P2P.Completed,
        CallState.P2P.Connecting,
        CallState.P2P.Rejected,
        -> Unit

        // Reaching any of these states returns before composing anything, so no controls are drawn
        // at all.
        CallState.P2P.Incoming,
        CallState.P2P.Busy,
        CallState.P2P.ConnectingFailed,
        CallState.P2P.CanceledByMe,
        CallState.P2P.CanceledByOpponent,
        -> return
    }

    // Only Active, Calling, Completed, Connecting and Rejected get this far. Completed and
    // Rejected dim the row; the other three keep full opacity.
    val enabled = when (state.callState) {
        CallState.P2P.CanceledByMe,
        CallState.P2P.CanceledByOpponent,
        CallState.P2P.Busy,
        CallState.P2P.Rejected,
        CallState.P2P.Incoming,
        is CallState.P2P.Completed,
        -> false

        CallState.P2P.Calling,
        CallState.P2P.Connecting,
        CallState.P2P.ConnectingFailed,
        is CallState.P2P.Active,
        -> true
    }

    // The colour flag for every button is the inverse of showStatus, so showing the status changes
    // how all three buttons are coloured.
    val contentEnabled = showStatus.not()
    val contentModifier = Modifier.size(48.dp)
    // safeDrawingPadding comes first so the row stays clear of system bars and cutouts before the
    // inner 4 dp padding. The alpha covers the whole row, but only the look changes: each button
    // keeps its onClick.
    val modifier = Modifier
        .safeDrawingPadding()
        .fillMaxWidth()
        .padding(4.dp)
        .wrapContentHeight()
        .alphaByEnabled(enabled)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = onFirst,
            modifier = contentModifier,
            colors = iconButtonColors(contentEnabled),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_fullscreen_exit),
                contentDescription = null,
            )
        }

        // This spacer matches the second button on the right. With showSecond true, each side is
        // 48 + 48 = 96 dp; with it false, each side is 48 dp.
        if (showSecond) {
            Spacer(modifier = Modifier.width(48.dp))
        }

        // weight(1f) gives this column all width left after the fixed 48 dp items, so the status
        // sits centred between the two equal sides.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            if (showStatus) {
                AppbarOpponentCallStatus(state)
            }
        }

        if (showSecond) {
            IconButton(
                onClick = onSecond,
                modifier = contentModifier,
                colors = iconButtonColors(contentEnabled),
            ) {
                flipCameraIcon()
            }
        }

        if (showThird) {
            IconButton(
                onClick = onThird,
                modifier = contentModifier,
                colors = iconButtonColors(contentEnabled),
            ) {
                shareIcon()
            }
        } else {
            // Without the third button this spacer keeps the right side as wide as the left, so
            // the balance still holds.
            Spacer(modifier = Modifier.width(48.dp))
        }
    }
}
