/*
 * Shows a single chat media item full-screen on a black background, or a placeholder with a back
 * action when the item is unavailable. An image or video fills the screen, and tapping it toggles
 * a shared showControls flag. That flag drives a fading overlay that holds the top bar, the
 * optional message text, a video slider for videos, and a bottom bar with the sender, the date and
 * the actions. Player state and every user action go up to the caller through callbacks, so the
 * screen itself only keeps the visibility flag.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.ui.chat.media.model.MediaUIModel
import com.selvevik.ui.chat.media.model.PlayerState
import com.selvevik.ui.chat.media.model.SingleMediaFileUIModel
import com.selvevik.ui.kit.formatDate
import com.selvevik.ui.kit.compose.MessengerTheme

@Composable
fun SingleChatMediaFileScreen(
    mediaFile: SingleMediaFileUIModel,
    playerState: PlayerState?,
    onBackClick: () -> Unit = {},
    onVideoClick: (MediaUIModel.Video) -> Unit = {},
    onPendingSeek: (MediaUIModel.Id, Long) -> Unit = { _, _ -> },
    onDownloadClick: (MediaUIModel.Video) -> Unit,
    onCancelDownloadClick: (MediaUIModel.Video) -> Unit,
    onSenderClick: (MediaUIModel.SenderId) -> Unit = {},
    onOptionsClick: (MediaUIModel) -> Unit = {},
    onForwardClick: (InternalMessageId) -> Unit = {},
    onOpenExternalClick: (MediaUIModel.Video) -> Unit,
) {
    // Available carries the media to display, while Unavailable is matched as a single object and
    // has no media at all.
    when (mediaFile) {
        is SingleMediaFileUIModel.Available -> {
            val media = mediaFile.media
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MessengerTheme.colorScheme.basicColors.black100),
                contentAlignment = Alignment.TopStart,
            ) {
                // Controls start visible. The flag is remembered only inside the Available branch,
                // so it resets to true if the screen switches to Unavailable and back.
                var showControls by remember { mutableStateOf(true) }

                when (media) {
                    is MediaUIModel.Image -> {
                        // Both media kinds toggle the same flag on click, so a tap on the content
                        // hides or shows the whole overlay.
                        MediaImage(
                            image = media,
                            isActive = false,
                            onClick = { showControls = !showControls },
                        )
                    }

                    is MediaUIModel.Video -> {
                        // The video also gets the flag as controlsVisible, which lets its own
                        // controls follow the overlay's visibility.
                        MediaVideo(
                            video = media,
                            playerState = playerState,
                            controlsVisible = showControls,
                            onClick = { showControls = !showControls },
                            onPlayClick = onVideoClick,
                            onDownloadClick = onDownloadClick,
                            onCancelDownloadClick = onCancelDownloadClick,
                            onOpenExternalClick = onOpenExternalClick,
                        )
                    }
                }

                // The overlay fades in from 0.4 alpha instead of 0, so it shows up at once. It
                // fades out fully over 250 ms.
                AnimatedVisibility(
                    visible = showControls,
                    enter = fadeIn(initialAlpha = 0.4f),
                    exit = fadeOut(animationSpec = tween(250), targetAlpha = 0f),
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                    ) {
                        TopBar(onBackClick)

                        // The local copy lets the compiler smart-cast the nullable property to
                        // non-null for MessageBlock.
                        val messageText = media.messageText
                        if (messageText != null) {
                            MessageBlock(
                                modifier = Modifier.weight(1f), messageText = messageText
                            )
                        } else {
                            // With no message, the weighted spacer takes over the free height, so
                            // the slider and bottom bar still sit at the bottom.
                            Spacer(Modifier.weight(1f))
                        }

                        // Only videos get a seek slider, and it shares playerState with
                        // MediaVideo, which may be null.
                        if (media is MediaUIModel.Video) {
                            VideoSlider(
                                video = media,
                                state = playerState,
                                onPendingSeek = onPendingSeek,
                            )
                        }

                        // The forward action shows only when canForward is true. Each lambda
                        // passes on only the id or model its callback expects.
                        BottomBar(
                            title = media.sender,
                            subtitle = formatDate(media.createdDateInMillis, LocalContext.current),
                            showLeadingAction = media.canForward,
                            onTitleClick = { onSenderClick(media.senderId) },
                            onTrailingAction = { onOptionsClick(media) },
                            onLeadingAction = { onForwardClick(media.messageId) },
                        )
                    }
                }
            }
        }
        // This branch keeps only the back action, since there is no media to act on.
        SingleMediaFileUIModel.Unavailable -> EmptyMediaPlaceholder(onBackClick)
    }
}
