/*
 * Lays out the video and status views of an active group call inside a caller's Box. GroupMembers
 * picks one layout. A selected member takes the whole area. A single member shows fullscreen video
 * or a status view. Two members mix the remote and local tracks depending on which are present and
 * on orientation. Three or more members go to GridMembers, a two-column lazy grid with a dark
 * gradient along the bottom. Each member's track and voice level flows are collected as Compose
 * state, so the layout recomposes when a track appears or disappears. In landscape, some branches
 * keep the navigation bar's end inset plus 76dp clear on the right.
 */
package com.selvevik.ui.calls.screen.group

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.selvevik.ui.calls.ktx.getOrientation
import com.selvevik.ui.calls.model.CallState
import com.selvevik.ui.calls.model.GroupCallMemberUIModel
import com.selvevik.ui.calls.screen.widget.FixCameraBugOnResume
import com.selvevik.ui.calls.screen.widget.FullscreenVideoTrack
import com.selvevik.ui.calls.screen.widget.SizedVideoTrack

@Composable
fun BoxScope.GroupMembers(
    state: CallState.Group.Active,
    selectedMember: GroupCallMemberUIModel?,
    showDetailsThumbnail: Boolean,
    onItemClick: (GroupCallMemberUIModel) -> Unit,
) {
    val members = state.members

    val orientation = getOrientation()

    // Stays zero in portrait. In landscape it takes the navigation bar's end inset, measured as
    // left-to-right, so it is the inset on the right edge.
    var navigationBarPadding: Dp = 0.dp
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        navigationBarPadding = WindowInsets.navigationBars
            .asPaddingValues()
            .calculateEndPadding(LayoutDirection.Ltr)
    }

    // The fullscreen video draws its shadow only when the details thumbnail is shown and the
    // screen is in landscape.
    val showLocalVideoOnFullscreen =
        showDetailsThumbnail && orientation == Configuration.ORIENTATION_LANDSCAPE

    // A selected member overrides every count-based layout below, including the grid.
    if (selectedMember != null) {
        val selectedMemberVideoTrack by selectedMember.track.collectAsState()

        val selectedMemberVoiceLevel by selectedMember.voiceLevel.collectAsState()

        // Keyed on both track and room so it is recomputed when either changes. It is true only
        // when both are non-null, which is what lets the !! below hold.
        val selectedMemberHasFullscreenVideo = remember(selectedMemberVideoTrack, state.room) {
            selectedMemberVideoTrack != null && state.room != null
        }

        // For example, a 48dp navigation bar in landscape gives 48 + 76 = 124dp of end padding,
        // and portrait gives 0dp.
        val offset = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            navigationBarPadding + 76.dp
        } else {
            0.dp
        }

        Box(
            Modifier
                .padding(end = offset)
                .align(Alignment.Center)
        ) {
            if (selectedMemberHasFullscreenVideo) {
                FullscreenVideoTrack(
                    room = state.room!!,
                    track = selectedMemberVideoTrack!!,
                    mirror = false, // TODO: fix after local video render
                    showShadow = showLocalVideoOnFullscreen,
                )
            } else {
                GroupMemberCallStatus(selectedMember, selectedMemberVoiceLevel)
            }
        }
    } else if (members.size == 1) {
        val member = members.first()
        val track by member.track.collectAsState()

        val voiceLevel by member.voiceLevel.collectAsState()

        // The track is read through a state delegate, so it is not smart-cast after the null check
        // and needs !! when passed on.
        if (track != null && state.room != null) {
            FullscreenVideoTrack(
                room = state.room,
                track = track!!,
                mirror = false, // TODO: fix after local video render
                showShadow = showLocalVideoOnFullscreen,
            )
            // Composed next to the fullscreen video with the same room and track, and only in this
            // single-member case.
            FixCameraBugOnResume(
                room = state.room,
                publication = track,
            )
        } else {
            GroupMemberCallStatus(member, voiceLevel)
        }
    } else if (members.size == 2) {
        // The code assumes the first member is local and the second is remote; swapping their
        // order would swap which video is fullscreen.
        val localMember = members[0]
        val remoteMember = members[1]

        val localTrack by localMember.track.collectAsState()

        val remoteTrack by remoteMember.track.collectAsState()
        val remoteVoiceLevel by remoteMember.voiceLevel.collectAsState()

        // Both videos are shown only in portrait: remote fullscreen with the local track as a
        // sized overlay. In landscape, having both tracks falls to the next branch and the local
        // video is not drawn.
        if (localTrack != null && remoteTrack != null && state.room != null && orientation == Configuration.ORIENTATION_PORTRAIT) {
            FullscreenVideoTrack(
                room = state.room,
                track = remoteTrack!!,
                mirror = false, // TODO: fix after local video render
                showShadow = showLocalVideoOnFullscreen,
            )
            SizedVideoTrack(
                room = state.room,
                track = localTrack!!,
                mirror = false, // TODO: fix after local video render
            )
        } else if (remoteTrack != null && state.room != null) {
            // Same end offset rule as the selected-member case, keeping the remote video clear of
            // the navigation bar in landscape.
            val offset = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                navigationBarPadding + 76.dp // remote video
            } else {
                0.dp
            }

            Box(
                Modifier
                    .padding(end = offset)
                    .align(Alignment.Center)
                    .fillMaxSize()
            ) {
                FullscreenVideoTrack(
                    room = state.room,
                    track = remoteTrack!!,
                    mirror = false, // TODO: fix after local video render
                    showShadow = showLocalVideoOnFullscreen,
                )
            }
        } else if (localTrack != null && state.room != null) {
            // Only the local camera has video here, so it fills the screen and the remote member
            // appears as a sized status view.
            FullscreenVideoTrack(
                room = state.room,
                track = localTrack!!,
                mirror = false, // TODO: fix after local video render
                showShadow = showLocalVideoOnFullscreen,
            )

            SizedGroupMemberCallStatus(remoteMember, remoteVoiceLevel)
        } else {
            // Neither member has video, so only the remote member's status and voice level are
            // shown.
            GroupMemberCallStatus(remoteMember, remoteVoiceLevel)
        }
    } else if (members.size >= 3) {
        // An empty member list matches no branch and draws nothing.
        GridMembers(
            state = state,
            onItemClick = onItemClick,
        )
    }
}

/**
 * Arranges three or more members in a fixed two-column grid. Tapping a tile reports that member
 * through onItemClick.
 */
@Composable
fun BoxScope.GridMembers(state: CallState.Group.Active, onItemClick: (GroupCallMemberUIModel) -> Unit) {
    val horizontalPadding = 4.dp

    // an odd count of at least four leaves the last item alone in its row, so it is centered
    val hasLastAloneItem = remember(state.members.size) {
        // For example, 5 or 7 members gives true. With 3 members it gives false, because that
        // count uses the full-width first item instead.
        state.members.size % 2 != 0 && state.members.size >= 4
    }

    // BoxWithConstraints exposes minWidth, which sizes the padding of a lone last item.
    BoxWithConstraints(
        Modifier
            .fillMaxSize()
            .safeDrawingPadding()
            .padding(start = horizontalPadding, top = 56.dp, end = horizontalPadding),
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.align(Alignment.Center),
            contentPadding = PaddingValues(bottom = 100.dp),
            verticalArrangement = Arrangement.spacedBy(horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(horizontalPadding),
        ) {
            state.members.forEachIndexed { index, item ->
                val itemIsARoot = state.members.size == 3 && index == 0

                // With exactly three members, the first spans both columns as a large square and
                // the other two share the row beneath it.
                val (span, modifier) = if (itemIsARoot) {
                    GridItemSpan(2) to Modifier.aspectRatio(1f)
                } else if (index == state.members.lastIndex && hasLastAloneItem) {
                    // A quarter of the width minus half the spacing on each side. At minWidth
                    // 360dp this is 90 - 2 = 88dp per side, leaving a centered square 184dp wide,
                    // close to one 178dp column.
                    val oneSidePadding = minWidth / 4 - horizontalPadding / 2

                    GridItemSpan(2) to Modifier
                        .padding(horizontal = oneSidePadding)
                        .aspectRatio(1f)
                } else {
                    GridItemSpan(1) to Modifier.aspectRatio(1f)
                }

                // The key differs for a member while it is the lone last item, so the grid treats
                // it as a different item when the count changes.
                item(
                    key = item.id.value + if (index == state.members.lastIndex && hasLastAloneItem) {
                        1
                    } else {
                        0
                    },
                    span = { span },
                ) {
                    // Only the three-member root tile is drawn large.
                    GroupMemberItem(
                        modifier = modifier
                            .clickable {
                                onItemClick(item)
                            },
                        room = state.room,
                        member = item,
                        large = itemIsARoot,
                    )
                }
            }
        }

        // Drawn after the grid so it sits on top, fading from transparent to black over the bottom
        // 128dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(128.dp)
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            Color.Black,
                        ),
                    )
                ),
        )
    }
}
