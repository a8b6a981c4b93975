/*
 * Two Compose layouts show a group-call member's avatar with a voice-level indicator and the
 * member's name, drawn inside a parent Box. GroupMemberCallStatus fills the parent and centres a
 * large avatar above up to two lines of name. SizedGroupMemberCallStatus instead draws a small
 * rounded tile pinned to the parent's bottom-end corner. Both pass the member's muted flag and the
 * raw voiceLevel value to avatar widgets. As BoxScope extensions, they can only be called inside a
 * Box.
 */
package com.selvevik.ui.calls.screen.group

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeGesturesPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.selvevik.ui.calls.ktx.uiAvatar
import com.selvevik.ui.calls.model.GroupCallMemberUIModel
import com.selvevik.ui.calls.model.VoiceLevel
import com.selvevik.ui.calls.screen.widget.CallStatusAvatar
import com.selvevik.ui.calls.screen.widget.SizedCallStatusAvatar
import com.selvevik.ui.kit.compose.MessengerTheme

@Composable
internal fun BoxScope.GroupMemberCallStatus(
    member: GroupCallMemberUIModel,
    voiceLevel: VoiceLevel
) {
    // The 76dp bottom padding shrinks the area the content is centred in, so the avatar and name
    // sit 38dp above the parent's true centre.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 76.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(Modifier) {
            // The status marker is shown only when the member is muted. The 32f passed to uiAvatar
            // differs from the 16f used by the small tile.
            CallStatusAvatar(
                avatarImage = member.uiAvatar(32f),
                showStatus = member.muted,
                voiceLevel = voiceLevel.value
            )
        }
        // Long names wrap to at most two lines, then end in an ellipsis. The 16dp side padding
        // keeps them off the screen edges.
        Text(
            text = member.name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = MessengerTheme.colorScheme.text.base,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MessengerTheme.typography.title6
        )
    }
}

@Composable
internal fun BoxScope.SizedGroupMemberCallStatus(
    member: GroupCallMemberUIModel,
    voiceLevel: VoiceLevel
) {
    // The tile's width is 26% of the screen width, and its height is 1.5 times that width. For
    // example, a 400dp screen gives a 104dp by 156dp tile.
    val width = LocalConfiguration.current.screenWidthDp.dp * 0.26f
    // The end and bottom padding are applied before the size, so they offset the tile from the
    // corner rather than eating into it. The background and border share the same 8dp shape, so
    // the border traces the fill's corners.
    Box(
        modifier = Modifier
            .safeGesturesPadding()
            .align(Alignment.BottomEnd)
            .padding(end = 16.dp, bottom = 108.dp)
            .width(width)
            .height(width*3/2)
            .background(
                color = MessengerTheme.colorScheme.basicColors.black50,
                shape = RoundedCornerShape(8.dp)
            )
            .border(
                width = 1.dp,
                color = MessengerTheme.colorScheme.basicColors.n4,
                shape = RoundedCornerShape(8.dp)
            )

    ) {
        Box(
            modifier = Modifier.align(Alignment.Center)
        ) {
            // The muted flag is forwarded as invalidLiveStream and the voice level as voiceCount.
            SizedCallStatusAvatar(
                avatarImage = member.uiAvatar(16f),
                invalidLiveStream = member.muted,
                voiceCount = voiceLevel.value
            )
        }
        // The name is limited to one ellipsized line at the tile's bottom-left, with 8dp start
        // inset and 6dp end and bottom insets.
        Text(
            text = member.name,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomStart)
                .padding(start = 8.dp, end = 6.dp, bottom = 6.dp),
            color = MessengerTheme.colorScheme.text.base,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MessengerTheme.typography.caption3
        )
    }
}
