/*
 * Draws one member tile for a group call. The member's track and voice-level flows are collected
 * as Compose state. When both a track publication and a room are present, the tile shows the video
 * through VideoRenderer; otherwise it shows a round avatar. A name row with optional screen-share
 * and mute icons is laid over the bottom-left corner, and a speaking member also gets a border.
 * For a local video track, FixCameraBugOnResume is added after the tile.
 */
package com.selvevik.ui.calls.screen.group

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.selvevik.ui.calls.R
import com.selvevik.ui.calls.ktx.uiAvatar
import com.selvevik.ui.calls.model.GroupCallMemberUIModel
import com.selvevik.ui.calls.screen.livekit.VideoRenderer
import com.selvevik.ui.calls.screen.widget.FixCameraBugOnResume
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.kit.compose.color.MessengerColorScheme
import com.selvevik.ui.kit.user.avatar.AvatarImage

import io.livekit.android.room.Room
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track

import kotlinx.coroutines.flow.map

@Composable
fun GroupMemberItem(
    modifier: Modifier,
    room: Room?,
    member: GroupCallMemberUIModel,
    large: Boolean,
) {
    // The publication is null until the flow emits, so the first frame always takes the avatar
    // branch.
    val publication by member.track.collectAsState(initial = null)
    // Any voice level above zero counts as speaking
    val isSpeaking by member.voiceLevel
        .map { it.value > 0f }
        .collectAsState(initial = false)

    val colorScheme = MessengerTheme.colorScheme
    // Rebuilt when the speaking state, the passed modifier or the colors change. The green border exists only while speaking.
    val itemModifier = remember(isSpeaking, modifier, colorScheme) {
        modifier.addItemModifiers(isSpeaking, colorScheme)
    }

    Box(
        modifier = itemModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // A publication with no room also falls back to the avatar. The !! below is needed because
        // Kotlin cannot smart-cast a delegated property.
        if (publication != null && room != null) {
            val source = publication!!.source
            // Keyed on source so the layout is rebuilt only when the track switches between screen
            // share and camera. This local value shadows the modifier parameter.
            val modifier = remember(source) {
                videoTrackModifier(source)
            }

            VideoRenderer(
                room = room,
                track = publication!!,
                mirror = false,
                modifier = modifier,
            )
        } else {
            // A large tile gets a 110dp avatar with letter size 32; a small tile gets 80dp with
            // 24.
            val boxSize = remember(large) { if (large) 110.dp else 80.dp }
            val avatarSize = remember(large) { if (large) 32f else 24f }
            AvatarImage(
                image = member.uiAvatar(defaultLettersSize = avatarSize),
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(boxSize)
                    .clip(CircleShape)
            )
        }

        // Declared after the content, so Box draws the name row on top of the video or avatar.
        Name(
            scope = this,
            name = member.name,
            muted = member.muted,
            isScreenSharing = publication?.source == Track.Source.SCREEN_SHARE,
        )
    }

    // This is placed outside the Box, so it adds nothing to the tile's layout. It runs only for
    // local video tracks, not remote ones.
    if (publication?.track is LocalVideoTrack) {
        FixCameraBugOnResume(room, publication)
    }
}

@Composable
private fun Name(scope: BoxScope, name: String, muted: Boolean, isScreenSharing: Boolean) {
    // The BoxScope is passed in as a parameter, so run is needed to reach its align modifier.
    val modifier = scope.run { Modifier.align(Alignment.BottomStart) }
    Row(
        modifier = modifier.padding(start = 4.dp, top = 6.dp, end = 6.dp, bottom = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When both conditions hold, the share icon comes before the mute icon.
        if (isScreenSharing) {
            Icon(
                painter = painterResource(R.drawable.ic_share_video),
                tint = MessengerTheme.colorScheme.icon.bright,
                contentDescription = null,
                modifier = Modifier.padding(start = 4.dp),
            )
        }
        if (muted) {
            Icon(
                painter = painterResource(R.drawable.ic_mic_off_16),
                tint = MessengerTheme.colorScheme.icon.bright,
                contentDescription = null,
                modifier = Modifier.padding(start = 4.dp),
            )
        }
        // fillMaxWidth takes the width left after the icons, and a long name is cut to one line
        // with an ellipsis.
        Text(
            text = name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 4.dp, bottom = 1.dp),
            style = MessengerTheme.typography.caption3,
            color = MessengerTheme.colorScheme.text.base,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

private fun Modifier.addItemModifiers(
    isSpeaking: Boolean,
    colorScheme: MessengerColorScheme,
): Modifier {
    // Both branches clip before setting the background, so the background keeps the 8dp corners.
    // The speaking branch adds a 2dp border with the same shape so it follows those corners.
    return if (isSpeaking) {
        clip(RoundedCornerShape(8.dp))
            .background(colorScheme.basicColors.n10)
            .border(
                width = 2.dp,
                color = colorScheme.system.successDefault,
                shape = RoundedCornerShape(8.dp),
            )
    } else {
        clip(RoundedCornerShape(8.dp))
            .background(colorScheme.basicColors.n10)
    }
}

// Screen shares are centered at their own height; camera video fills the tile
fun BoxScope.videoTrackModifier(
    source: Track.Source?,
): Modifier {
    // A null source is not a screen share, so it takes the fill branch.
    return if (source == Track.Source.SCREEN_SHARE) {
        Modifier
            .wrapContentHeight()
            .align(Alignment.Center)
    } else {
        Modifier.fillMaxSize()
    }
}
