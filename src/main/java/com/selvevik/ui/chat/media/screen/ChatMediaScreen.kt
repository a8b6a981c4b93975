/*
 * Renders a full-screen, swipeable viewer for a chat's images and videos, with a fading overlay of
 * navigation, caption, video seek and sender controls on top. ChatMediaScreen picks the starting
 * page from initId and reports each settled page to the caller. It passes every user action out
 * through callbacks. Besides the pager state, its only local state is controlsVisible, which a tap
 * on any page flips. The overlay describes the settled page, falling back to the current page.
 * EmptyChatMediaScreen draws only the black background.
 */
package com.selvevik.ui.chat.media.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.ui.chat.media.model.MediaUIModel
import com.selvevik.ui.chat.media.model.PlayerState
import com.selvevik.ui.kit.formatDate
import com.selvevik.ui.kit.compose.MessengerTheme

@Composable
fun ChatMediaScreen(
    initId: MediaUIModel.Id,
    media: List<MediaUIModel>,
    playerState: PlayerState?,
    onBackClick: () -> Unit = {},
    onSettledPage: (MediaUIModel.Id) -> Unit = {},
    onPlayClick: (MediaUIModel.Video) -> Unit = {},
    onPendingSeek: (MediaUIModel.Id, Long) -> Unit = { _: MediaUIModel.Id, _: Long -> },
    onDownloadClick: (MediaUIModel.Video) -> Unit,
    onCancelDownloadClick: (MediaUIModel.Video) -> Unit,
    onSenderClick: (MediaUIModel.SenderId) -> Unit = {},
    onOptionsClick: (MediaUIModel) -> Unit = {},
    onForwardClick: (InternalMessageId) -> Unit = {},
    onOpenExternalClick: (MediaUIModel.Video) -> Unit,
) {
    // Returning here, before any pager exists, means the media[...] indexing below never runs on
    // an empty list.
    if (media.isEmpty()) {
        EmptyMediaPlaceholder(onBack = onBackClick)
        return
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MessengerTheme.colorScheme.basicColors.black100),
        contentAlignment = Alignment.TopStart,
    ) {
        // indexOfFirst gives -1 when initId is not in the list, and coerceAtLeast(0) turns that
        // into page 0, so an unknown id opens the first item.
        val initIndex = media.indexOfFirst { it.id == initId }.coerceAtLeast(0)
        // The page count is a lambda, so the pager reads media.size each time it asks. initialPage
        // only takes effect when this state is first remembered.
        val pagerState: PagerState = rememberPagerState(initialPage = initIndex) { media.size }
        var controlsVisible by remember { mutableStateOf(true) }

        // Pages are keyed by media id, so each page's composition state stays with its item if the
        // list is reordered or grows.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            key = { media[it].id.asLong },
        ) { page ->
            when (val model = media[page]) {
                is MediaUIModel.Image -> MediaImage(
                    image = model,
                    isActive = page == pagerState.settledPage,
                ) { controlsVisible = controlsVisible.not() }

                is MediaUIModel.Video -> {
                    MediaVideo(
                        video = model,
                        playerState = playerState,
                        controlsVisible = controlsVisible,
                        onClick = { controlsVisible = controlsVisible.not() },
                        onPlayClick = onPlayClick,
                        onDownloadClick = onDownloadClick,
                        onCancelDownloadClick = onCancelDownloadClick,
                        onOpenExternalClick = onOpenExternalClick,
                    )
                }
            }
        }

        // This effect runs on first composition and again each time the settled page changes, so
        // the caller also learns which item is shown at the start.
        LaunchedEffect(pagerState.settledPage) {
            onSettledPage(media[pagerState.settledPage].id)
        }

        AnimatedVisibility(
            visible = controlsVisible,
            enter = fadeIn(initialAlpha = 0.4f),
            exit = fadeOut(animationSpec = tween(250), targetAlpha = 0f),
        ) {
            // If neither page index is inside the list, the overlay draws nothing rather than
            // failing.
            val item = media.getOrNull(pagerState.settledPage) ?: media.getOrNull(pagerState.currentPage) ?: return@AnimatedVisibility

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TopBar(
                    index = pagerState.settledPage,
                    count = media.size,
                    onBack = onBackClick,
                )

                // With a caption, MessageBlock takes the leftover height; without one, a weighted
                // Spacer does. Either way the slider and bottom bar stay pinned to the bottom.
                item.messageText?.let { messageText ->
                    MessageBlock(
                        modifier = Modifier.weight(1f),
                        messageText = messageText,
                    )
                } ?: run {
                    Spacer(modifier = Modifier.weight(1f))
                }

                // Only videos get a seek slider. It receives the single shared playerState, not a
                // per-page one.
                if (item is MediaUIModel.Video) {
                    VideoSlider(item, playerState, onPendingSeek)
                }

                // The leading forward action is shown only when item.canForward is true.
                BottomBar(
                    title = item.sender,
                    subtitle = formatDate(item.createdDateInMillis, LocalContext.current),
                    showLeadingAction = item.canForward,
                    onTitleClick = { onSenderClick(item.senderId) },
                    onTrailingAction = { onOptionsClick(item) },
                    onLeadingAction = { onForwardClick(item.messageId) },
                )
            }
        }
    }
}

/**
 * Fills the screen with the viewer's black background and draws no content.
 */
@Composable
fun EmptyChatMediaScreen() {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MessengerTheme.colorScheme.basicColors.black100,
    ) { }
}
