/*
 * Draws one row of the call history list from a PastCallUIModel: avatar, opponent name, an
 * end-status icon with status text, the start date and a round call button at the end. The row
 * tap, the row long press and the trailing button each pass the same model back through their own
 * callback. Three private helpers turn the model's end status into a drawable, an icon tint and a
 * text colour. The two colour helpers read MessengerTheme, so they are composable and must run
 * inside composition. A preview draws a missed-call row inside the theme.
 */
package com.selvevik.ui.calls.history.screen

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.selvevik.domain.calls.history.entity.PastCall
import com.selvevik.ui.calls.history.R
import com.selvevik.ui.calls.history.model.PastCallUIModel
import com.selvevik.ui.kit.compose.ColorsPreview
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.domain.common.entity.PastCallId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.kit.user.avatar.AvatarImage

/**
 * Every callback receives the whole model, so the caller can tell which row fired without tracking
 * indices. The empty defaults let previews call this without handlers.
 */
@Composable
fun PastCall(
    model: PastCallUIModel,
    onClick: (PastCallUIModel) -> Unit = {},
    onLongClick: (PastCallUIModel) -> Unit = {},
    onButtonClick: (PastCallUIModel) -> Unit = {},
) {
    // combinedClickable makes the whole row the target for tap and long press. The trailing Button
    // handles its own clicks through onButtonClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(
                onLongClick = { onLongClick(model) },
                onClick = { onClick(model) },
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(Modifier.width(16.dp))
        // Padding comes before size, so the avatar itself stays 40dp and the 14dp vertical padding
        // sits outside it, giving a 68dp tall slot (14 + 40 + 14). The clip only cuts the 40dp
        // area into a circle.
        AvatarImage(
            image = model.opponentAvatar,
            modifier = Modifier
                .padding(
                    horizontal = 0.dp,
                    vertical = 14.dp,
                )
                .size(40.dp)
                .clip(CircleShape),
        )
        Spacer(Modifier.width(16.dp))
        // weight(1f) gives this column all width left after the fixed spacers, date and button. A
        // long name or status is therefore cut with an ellipsis instead of pushing the date and
        // button off the row.
        Column(
            modifier = Modifier
                .weight(
                    weight = 1f,
                )
                .padding(
                    horizontal = 0.dp,
                    vertical = 12.dp,
                ),
        ) {
            Text(
                text = model.opponentName,
                color = MessengerTheme.colorScheme.text.base,
                style = MessengerTheme.typography.body3,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.height(2.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon helper takes the whole model because NormalCompleted also depends on
                // initiatorIsMe. The tint and text colour depend on status alone. A null
                // contentDescription marks the icon as decorative, since the status text beside it
                // carries the meaning.
                Icon(
                    painter = painterResource(buildStatusIcon(model)),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = buildStatusIconTint(model.status),
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = model.textStatus,
                    color = buildStatusTextColor(model.status),
                    style = MessengerTheme.typography.body1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        Spacer(Modifier.width(8.dp))
        Text(
            text = model.startDate,
            color = MessengerTheme.colorScheme.text.second,
            style = MessengerTheme.typography.body5,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Spacer(Modifier.width(2.dp))
        // The button is fixed at 48dp with a transparent container, so only the tinted icon shows.
        // With end padding of 6dp and no other padding, the 24dp icon is centred in the left 42dp
        // of the button.
        Button(
            onClick = { onButtonClick(model) },
            modifier = Modifier.size(48.dp),
            shape = CircleShape,
            colors = ButtonColors(
                containerColor = Color.Transparent,
                contentColor = MessengerTheme.colorScheme.icon.colored,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = MessengerTheme.colorScheme.icon.colored,
            ),
            contentPadding = PaddingValues(
                end = 6.dp,
            ),
        ) {
            // This is the same outgoing-call drawable on every row, whatever the call's status.
            Icon(
                painter = painterResource(R.drawable.ic_outgoing_call_filled_16),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MessengerTheme.colorScheme.icon.colored,
            )
        }
    }
}

/**
 * The when is used as an expression with no else, so it must cover every EndStatus. Adding a
 * status means updating this helper and the two colour helpers. Example: NormalCompleted with
 * initiatorIsMe = true gives the outgoing icon, and with false gives the incoming one. MissedByMe
 * is the only status that gets the end-call icon.
 */
private fun buildStatusIcon(model: PastCallUIModel): Int {
    return when(model.status) {
        PastCall.InP2P.EndStatus.CanceledByMe -> R.drawable.ic_outgoing_call_filled_16
        PastCall.InP2P.EndStatus.MissedByMe -> R.drawable.ic_end_call_filled_16
        PastCall.InP2P.EndStatus.NoAnswerFromOpponent -> R.drawable.ic_outgoing_call_filled_16
        PastCall.InP2P.EndStatus.OpponentIsBusy,
        PastCall.InP2P.EndStatus.RejectedByOpponent -> R.drawable.ic_outgoing_call_filled_16
        PastCall.InP2P.EndStatus.RejectedByMe -> R.drawable.ic_incoming_call_filled_16
        is PastCall.InP2P.EndStatus.NormalCompleted -> {
            if (model.initiatorIsMe) {
                R.drawable.ic_outgoing_call_filled_16
            } else {
                R.drawable.ic_incoming_call_filled_16
            }
        }
    }
}

/**
 * Only MissedByMe gets the danger tint. Every other status, including every NormalCompleted, gets
 * icon.third.
 */
@Composable
private fun buildStatusIconTint(status: PastCall.InP2P.EndStatus): Color {
    return when(status) {
        PastCall.InP2P.EndStatus.CanceledByMe,
        PastCall.InP2P.EndStatus.NoAnswerFromOpponent,
        PastCall.InP2P.EndStatus.OpponentIsBusy,
        PastCall.InP2P.EndStatus.RejectedByOpponent,
        PastCall.InP2P.EndStatus.RejectedByMe,
        is PastCall.InP2P.EndStatus.NormalCompleted -> MessengerTheme.colorScheme.icon.third
        PastCall.InP2P.EndStatus.MissedByMe -> MessengerTheme.colorScheme.icon.danger
    }
}

/**
 * This follows the same split as the icon tint: MissedByMe gets text.danger and all other statuses
 * get text.second.
 */
@Composable
private fun buildStatusTextColor(status: PastCall.InP2P.EndStatus): Color {
    return when(status) {
        PastCall.InP2P.EndStatus.CanceledByMe,
        PastCall.InP2P.EndStatus.NoAnswerFromOpponent,
        PastCall.InP2P.EndStatus.OpponentIsBusy,
        PastCall.InP2P.EndStatus.RejectedByOpponent,
        PastCall.InP2P.EndStatus.RejectedByMe,
        is PastCall.InP2P.EndStatus.NormalCompleted -> MessengerTheme.colorScheme.text.second
        PastCall.InP2P.EndStatus.MissedByMe -> MessengerTheme.colorScheme.text.danger
    }
}

@ColorsPreview
@Composable
private fun PastCallPreview() {
    // PastCall reads MessengerTheme colours and typography, so the preview must wrap it in
    // MessengerTheme. The MissedByMe status shows the danger colours and the end-call icon.
    MessengerTheme(
        content = {
            PastCall(
                model = PastCallUIModel(
                    id = PastCallId(1),
                    opponentId = UserId(1),
                    status = PastCall.InP2P.EndStatus.MissedByMe,
                    opponentAvatar = AvatarImage(null, AvatarImage.Placeholder.DefaultPlaceholder),
                    opponentName = "Alice in wonderland",
                    textStatus = "Missed video call",
                    startDate = "19.09.2024 17:02",
                    initiatorIsMe = true,
                ),
            )
        }
    )
}
