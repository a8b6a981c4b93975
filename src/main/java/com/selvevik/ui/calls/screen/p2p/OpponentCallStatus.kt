/*
 * Draws the opponent part of a peer-to-peer call screen: the opponent's name, then a status area
 * that depends on the call state. OpponentCallStatus reads a P2PCallScreenState and takes the name
 * color from opponentNameColor. It then branches on CallState.P2P, showing either one line of note
 * text or the richer ActiveCallStatus and CompletedCallStatus layouts. The note text comes from
 * noteText. For Active, noteText hands off to a private overload that chooses a warning from
 * ConnectionQuality, and icon maps the same quality to an antenna drawable. Most helpers read
 * string resources or the theme, so they must run inside composition.
 */
package com.selvevik.ui.calls.screen.p2p

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.selvevik.ui.calls.R
import com.selvevik.ui.calls.model.CallState
import com.selvevik.ui.calls.model.ConnectionQuality
import com.selvevik.ui.calls.model.FakeData
import com.selvevik.ui.calls.model.P2PCallScreenState
import com.selvevik.ui.kit.compose.MessengerTheme

@Composable
fun ColumnScope.OpponentCallStatus(state: P2PCallScreenState) {
    // The 3f weight is relative to the weights of sibling children in the caller's Column, which
    // is why the function needs a ColumnScope receiver.
    Column(
        modifier = Modifier
            .weight(weight = 3f)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Names are capped at two lines and end in an ellipsis, so a long name cannot push the
        // status text down without limit.
        Text(
            text = state.opponentName,
            modifier =
                Modifier
                    .padding(horizontal = 16.dp),
            color = state.callState.opponentNameColor(),
            style = MessengerTheme.typography.title6,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )

        Spacer(Modifier.height(8.dp))

        // Busy, Calling, Connecting, ConnectingFailed, Rejected and both Canceled states get the
        // same muted subhead4 note. Incoming uses base color with subhead2, and Active and
        // Completed get layouts with an icon and duration row.
        when (val callState = state.callState) {
            is CallState.P2P.Active -> {
                // The note is worked out here through the public noteText, which routes Active to
                // the connection-quality overload. The child therefore receives a warning, or an
                // empty string for Medium and High quality.
                ActiveCallStatus(
                    activeCallState = callState,
                    noteText = state.callState.noteText(),
                )
            }

            CallState.P2P.Busy, CallState.P2P.Calling, CallState.P2P.Connecting, CallState.P2P.ConnectingFailed, CallState.P2P.Rejected -> {
                Text(
                    text = state.callState.noteText(),
                    modifier =
                        Modifier
                            .padding(horizontal = 16.dp),
                    color = MessengerTheme.colorScheme.text.second,
                    style = MessengerTheme.typography.subhead4,
                    textAlign = TextAlign.Center,
                )
            }

            is CallState.P2P.Completed -> {
                // For Completed, noteText yields the call-ended string, shown under the final
                // duration.
                CompletedCallStatus(
                    callState.noteText(),
                    callState,
                )
            }

            // Incoming is styled apart from the other pending states, with base color and subhead2
            // instead of the muted second color.
            CallState.P2P.Incoming -> {
                Text(
                    text = state.callState.noteText(),
                    modifier =
                        Modifier
                            .padding(horizontal = 16.dp),
                    color = MessengerTheme.colorScheme.text.base,
                    style = MessengerTheme.typography.subhead2,
                    textAlign = TextAlign.Center,
                )
            }

            CallState.P2P.CanceledByMe, CallState.P2P.CanceledByOpponent -> {
                Text(
                    text = state.callState.noteText(),
                    modifier =
                        Modifier
                            .padding(horizontal = 16.dp),
                    color = MessengerTheme.colorScheme.text.second,
                    style = MessengerTheme.typography.subhead4,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Shows a live quality icon and running duration in a row, then the connection warning text, all
 * centered by the parent column.
 */
@Composable
private fun ColumnScope.ActiveCallStatus(
    activeCallState: CallState.P2P.Active,
    noteText: String,
) {
    Row(
        modifier =
            Modifier
                .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Color.Unspecified applies no tint, so each antenna drawable keeps its own colors; the
        // completed layout tints its icon instead.
        Icon(
            painter = painterResource(icon(activeCallState.connectionQuality)),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color.Unspecified,
        )
        Spacer(Modifier.width(4.dp))

        Text(
            text = activeCallState.duration,
            color = MessengerTheme.colorScheme.text.base,
            style = MessengerTheme.typography.subhead2,
            textAlign = TextAlign.Center,
        )
    }

    Spacer(Modifier.height(8.dp))

    // The 191 dp width cap makes longer warnings wrap onto several centered lines instead of
    // spreading across the screen.
    Text(
        text = noteText,
        modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .widthIn(max = 191.dp),
        color = MessengerTheme.colorScheme.text.second,
        style = MessengerTheme.typography.subhead2,
        textAlign = TextAlign.Center,
    )
}

/**
 * Mirrors the active layout for a finished call, but the icon is always the high antenna, tinted
 * with icon.third, and the duration uses the muted color.
 */
@Composable
fun ColumnScope.CompletedCallStatus(
    noteText: String,
    completedCallState: CallState.P2P.Completed,
) {
    Row(
        modifier =
            Modifier
                .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_antenna_high_16),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MessengerTheme.colorScheme.icon.third,
        )
        Spacer(Modifier.width(4.dp))

        Text(
            text = completedCallState.duration,
            color = MessengerTheme.colorScheme.text.second,
            style = MessengerTheme.typography.subhead2,
            textAlign = TextAlign.Center,
        )
    }

    Spacer(Modifier.height(8.dp))

    // The note reuses the icon palette's third color so it matches the tinted antenna above it.
    Text(
        text = noteText,
        modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .widthIn(max = 191.dp),
        color = MessengerTheme.colorScheme.icon.third,
        style = MessengerTheme.typography.subhead2,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun CallState.P2P.noteText(): String {
    // The Active branch is not recursion: the smart cast makes noteText() resolve to the more
    // specific private extension on Active. Completed and CanceledByMe both map to the same
    // call-ended string.
    return when (this) {
        is CallState.P2P.Active -> noteText()
        CallState.P2P.Busy -> stringResource(R.string.mobile_call_busy)
        CallState.P2P.Calling -> stringResource(R.string.mobile_call_calling)
        is CallState.P2P.Completed -> stringResource(R.string.mobile_call_ended)
        CallState.P2P.Connecting -> stringResource(R.string.mobile_call_connection)
        CallState.P2P.ConnectingFailed -> stringResource(R.string.mobile_call_failed_connection)
        CallState.P2P.Incoming -> stringResource(R.string.mobile_call_calling_app)
        CallState.P2P.Rejected -> stringResource(R.string.mobile_call_rejected)
        CallState.P2P.CanceledByOpponent -> stringResource(R.string.mobile_call_incoming_canceled)
        CallState.P2P.CanceledByMe -> stringResource(R.string.mobile_call_ended)
    }
}

/**
 * Medium and High return an empty string, meaning no warning. Low chooses by where the weak link
 * is, and NoConnection shows the reconnecting message. For example, Low with place ALL_SIDES
 * returns the string that blames both you and your interlocutor.
 */
@Composable
private fun CallState.P2P.Active.noteText(): String {
    return when (connectionQuality) {
        ConnectionQuality.Medium, ConnectionQuality.High -> ""
        is ConnectionQuality.Low ->
            when (connectionQuality.place) {
                ConnectionQuality.Low.Place.OPPONENT_SIDE ->
                    stringResource(R.string.mobile_call_bad_connection_interlocutor)

                ConnectionQuality.Low.Place.ALL_SIDES ->
                    stringResource(R.string.mobile_call_bad_connection_you_interlocutor)

                ConnectionQuality.Low
                    .Place.MY_SIDE,
                ->
                    stringResource(R.string.mobile_call_bad_connection_you)
            }

        ConnectionQuality.NoConnection -> stringResource(R.string.mobile_call_reconnectiong)
    }
}

/**
 * Returns a drawable resource id for painterResource. Every Low value maps to the low antenna
 * whatever its place, so the icon alone does not say which side is weak.
 */
@Composable
public fun icon(quality: ConnectionQuality): Int {
    return when (quality) {
        ConnectionQuality.High -> R.drawable.ic_antenna_high_16
        is ConnectionQuality.Low -> R.drawable.ic_antenna_low_16
        ConnectionQuality.Medium -> R.drawable.ic_antenna_medium_16
        ConnectionQuality.NoConnection -> R.drawable.ic_antenna_reconnect_16
    }
}

/**
 * States that are ongoing or still pending (Calling, Connecting, ConnectingFailed, Incoming,
 * Active) use the base text color. States where the call is over or refused (Completed, Rejected,
 * Busy, both Canceled) use the muted second color.
 */
@Composable
fun CallState.P2P.opponentNameColor(): Color {
    return when (this) {
        is CallState.P2P.Completed -> MessengerTheme.colorScheme.text.second
        CallState.P2P.Calling -> MessengerTheme.colorScheme.text.base
        CallState.P2P.Connecting -> MessengerTheme.colorScheme.text.base
        CallState.P2P.ConnectingFailed -> MessengerTheme.colorScheme.text.base
        CallState.P2P.Incoming -> MessengerTheme.colorScheme.text.base
        CallState.P2P.Rejected -> MessengerTheme.colorScheme.text.second
        CallState.P2P.Busy -> MessengerTheme.colorScheme.text.second
        is CallState.P2P.Active -> MessengerTheme.colorScheme.text.base
        CallState.P2P.CanceledByMe -> MessengerTheme.colorScheme.text.second
        CallState.P2P.CanceledByOpponent -> MessengerTheme.colorScheme.text.second
    }
}

/**
 * The preview wraps the call in a Column to supply the ColumnScope that OpponentCallStatus needs,
 * and it shows the active state from FakeData.
 */
@Preview
@Composable
private fun Preview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        OpponentCallStatus(FakeData.activeCallDefault)
    }
}
