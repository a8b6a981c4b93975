/*
 * Draws the top bar of the group call screen from a GroupCallScreenState: a leading button, a
 * centred title block and optional flip-camera and share buttons. The title block shows either the
 * pinned member's name or the call name over a status line built from the reconnecting flag and
 * the member count. Own-video visibility comes from collecting the current user's track flow and
 * checking who is pinned. That visibility adds both a left spacer and the flip-camera button, so
 * the title stays centred. Taps are only forwarded to the caller's lambdas.
 */
package com.selvevik.ui.calls.screen.group

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.selvevik.ui.calls.R
import com.selvevik.ui.calls.ktx.getOrientation
import com.selvevik.ui.calls.model.CallState
import com.selvevik.ui.calls.model.GroupCallScreenState
import com.selvevik.ui.calls.screen.alphaByEnabled
import com.selvevik.ui.calls.screen.p2p.iconButtonColors
import com.selvevik.ui.kit.compose.MessengerTheme
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Every callback defaults to a no-op, and the share button stays hidden unless showTrailingButton
 * is true, so callers pass only what they use.
 */
@Composable
public fun BoxScope.GroupScreenControls(
    state: GroupCallScreenState,
    onFullscreenClick: () -> Unit = {},
    onLeadingClick: () -> Unit = {},
    onTrailingClick: () -> Unit = {},
    showTrailingButton: Boolean = false,
) {
    // Controls are hidden only while the call is incoming
    when (state.callState) {
        is CallState.Group.Active,
        is CallState.Group.Completed,
        is CallState.Group.Connecting -> {
            // Only the Active state carries members and the reconnecting flag; for Connecting and
            // Completed this is null, so me is null and the status text falls back to the only-me
            // string.
            val activeState = state.callState as? CallState.Group.Active
            val me = activeState?.members?.find { it.isMe }
            // Completed still lays out the row but passes false to alphaByEnabled, unlike Active
            // and Connecting.
            val isAnyControlsVisible = state.callState is CallState.Group.Active ||
                    state.callState is CallState.Group.Connecting
            // Reconnecting wins over the member count. The count both picks the plural form and
            // fills its format argument, so 3 members give the plural text formatted with 3, while
            // 0 or 1 members give the only-me text.
            val stateText = when {
                activeState?.isReconnecting == true -> stringResource(R.string.mobile_call_reconnectiong)
                activeState != null && activeState.members.size > 1 -> pluralStringResource(
                    id = R.plurals.plurals_members,
                    count = activeState.members.size,
                    activeState.members.size
                )
                else -> stringResource(R.string.mobile_videoconference_only_me)
            }
            // Own video is shown when it has a track and either nobody or the current user is pinned
            val isPinnedVideoVisible by (me?.track ?: flowOf(null)).map { track ->
                if (track == null) {
                    // No track, including no current user at all via flowOf(null), means no own
                    // video; collectAsState also starts from false until the flow emits.
                    false
                } else {
                    // With the current user pinned this is true, with another member pinned it is
                    // false, and with nobody pinned the elvis gives true.
                    state.pinnedMember?.let { member ->
                        me?.id == member.id
                    } ?: true
                }
            }.collectAsState(false)
            // Landscape keeps only the navigation bar insets plus a fixed 76dp end gap, while
            // portrait pads for all safe-drawing insets; the chosen modifier heads the row's
            // chain.
            val orientation = getOrientation()
            val lazyRowModifier = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Modifier
                    .navigationBarsPadding()
                    .padding(end = 76.dp)
            } else {
                Modifier
                    .safeDrawingPadding()
            }
            Row(
                modifier = lazyRowModifier
                    .fillMaxWidth()
                    .padding(4.dp)
                    .wrapContentHeight()
                    .alphaByEnabled(isAnyControlsVisible),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The leading button always calls onFullscreenClick; only its icon changes, a back
                // arrow while a member is pinned and the fullscreen-exit icon otherwise.
                IconButton(
                    onClick = onFullscreenClick,
                    modifier = Modifier.size(48.dp),
                    colors = iconButtonColors(false)
                ) {
                    Icon(
                        painter = painterResource(
                            id = if (state.hasPinnedMember) {
                                R.drawable.ic_back
                            } else {
                                R.drawable.ic_fullscreen_exit
                            }
                        ),
                        contentDescription = null
                    )
                }
                // This 48dp spacer mirrors the flip-camera button on the right. With own video
                // each side is 96dp and without it each is 48dp, which keeps the weighted title
                // column centred.
                if (isPinnedVideoVisible) {
                    Spacer(Modifier.width(48.dp))
                }
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The !! relies on hasPinnedMember being true only when pinnedMember is set;
                    // in pinned mode the call name and status line are not drawn.
                    if (state.hasPinnedMember) {
                        // collectAsState with no initial value reads track as a StateFlow, so the
                        // name shows only while the pinned member has a non-null track.
                        val pinnedTrack by state.pinnedMember!!.track.collectAsState()
                        if (pinnedTrack != null) {
                            Text(
                                text = state.pinnedMember!!.name,
                                style = MessengerTheme.typography.body3.copy(
                                    shadow = Shadow(
                                        color = MessengerTheme.colorScheme.text.secondNoOpacity,
                                        offset = Offset(0f, 2f),
                                        blurRadius = 6f
                                    )
                                ),
                                color = MessengerTheme.colorScheme.text.base,
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    } else {
                        // Unpinned mode shows the call name over a status row, and both texts use
                        // the same shadow and single-line ellipsis.
                        Text(
                            text = state.name,
                            style = MessengerTheme.typography.body3.copy(
                                shadow = Shadow(
                                    color = MessengerTheme.colorScheme.text.secondNoOpacity,
                                    offset = Offset(0f, 2f),
                                    blurRadius = 6f
                                )
                            ),
                            color = MessengerTheme.colorScheme.text.base,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The spinner sits left of the status text only while reconnecting,
                            // which is when stateText holds the reconnecting string.
                            if (activeState?.isReconnecting == true) {
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .padding(end = 4.dp)
                                        .size(16.dp),
                                    color = MessengerTheme.colorScheme.basicColors.n30,
                                    strokeWidth = 2.dp,
                                )
                            }
                            Text(
                                text = stateText,
                                style = MessengerTheme.typography.body5.copy(
                                    shadow = Shadow(
                                        color = MessengerTheme.colorScheme.text.secondNoOpacity,
                                        offset = Offset(0f, 2f),
                                        blurRadius = 6f
                                    )
                                ),
                                color = MessengerTheme.colorScheme.text.base,
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
                // Appears under the same condition as the left spacer and forwards to
                // onLeadingClick.
                if (isPinnedVideoVisible) {
                    IconButton(
                        onClick = onLeadingClick,
                        modifier = Modifier.size(48.dp),
                        colors = iconButtonColors(false),
                        content = flipCameraIcon,
                    )
                }
                if (showTrailingButton) {
                    IconButton(
                        onClick = onTrailingClick,
                        colors = iconButtonColors(false),
                        modifier = Modifier.size(48.dp),
                        content = shareIcon,
                    )
                } else {
                    // Without the share button, a spacer of the same width keeps the right side as
                    // wide as the leading button.
                    Spacer(Modifier.width(48.dp))
                }
            }
        }
        is CallState.Group.Incoming -> {}
    }
}

/**
 * Icon content for the flip-camera IconButton; contentDescription is null, so the icon has no
 * accessibility label.
 */
val flipCameraIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_flip_camera),
        contentDescription = null
    )
}

/**
 * Icon content for the trailing share button, likewise without a content description.
 */
val shareIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_share),
        contentDescription = null
    )
}
