/*
 * Chooses what one video page shows from the shared PlayerState. Without a player bound to this
 * video, it shows the preview image and the state button. With a failed player, it shows the
 * external-app placeholder. Otherwise it shows a PlayerView and the play and pause button. Each
 * branch returns from the Box, so only one is drawn, and every callback gets the page's video
 * back.
 */
package com.selvevik.ui.chat.media.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import com.selvevik.ui.chat.media.isPlayingFailed
import com.selvevik.ui.chat.media.isPlayingState
import com.selvevik.ui.chat.media.model.MediaUIModel
import com.selvevik.ui.chat.media.model.PlayerState
import com.selvevik.ui.kit.compose.component.Image

/**
 * One video page. While the player is bound to this video its picture is shown, with the pause and
 * resume button among the controls; a player that failed shows the placeholder that offers another
 * app. Otherwise the preview is shown with the play, download or cancel button of the file's state.
 * A tap anywhere toggles the controls.
 */
@Composable
fun MediaVideo(
    video: MediaUIModel.Video,
    playerState: PlayerState?,
    controlsVisible: Boolean,
    onClick: () -> Unit,
    onPlayClick: (MediaUIModel.Video) -> Unit,
    onDownloadClick: (MediaUIModel.Video) -> Unit,
    onCancelDownloadClick: (MediaUIModel.Video) -> Unit,
    onOpenExternalClick: (MediaUIModel.Video) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The player counts only when bindingMediaId equals this video's id: while the player is
        // bound to page B, page A gets null and shows its preview.
        val player = playerState?.takeIf { it.bindingMediaId == video.id }?.player
        if (player == null) {
            Image(
                modifier = Modifier.fillMaxSize(),
                imageState = video.image,
                contentScale = ContentScale.Fit,
                failurePlaceholder = { ImageFailedPlaceholder() },
            )
            if (controlsVisible) {
                VideoStateButton(
                    videoFileState = video.fileState,
                    onPlayClick = { onPlayClick(video) },
                    onDownloadClick = { onDownloadClick(video) },
                    onCancelDownloadClick = { onCancelDownloadClick(video) },
                )
            }
            return@Box
        }

        // remember, keyed on player, reads the flow once per player and again only when the player
        // changes; collectAsState recomposes on each new value.
        val isPlayingFailed = remember(player) { player.isPlayingFailed }.collectAsState().value
        if (isPlayingFailed) {
            PlayingFailedPlaceholder(onClick = { onOpenExternalClick(video) })
            return@Box
        }

        // factory makes the PlayerView once, with its own controller turned off because the button
        // below is the control; update sets the current player on every recomposition.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context -> PlayerView(context).apply { useController = false } },
            update = { view -> view.player = player },
        )
        if (controlsVisible) {
            // The playing state is collected only while the controls are visible, so the button
            // reflects the player's current state.
            val isPlaying = remember(player) { player.isPlayingState }.collectAsState().value
            VideoPlaybackButton(
                isVideoPlaying = isPlaying,
                onResumeClick = { player.play() },
                onPauseClick = { player.pause() },
            )
        }
    }
}
