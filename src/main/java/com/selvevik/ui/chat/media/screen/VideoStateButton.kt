/*
 * Draws a round, dark 48dp control over a video that shows the file's download state and sends
 * taps to the play, download or cancel callbacks. The state comes from a StateFlow, and the when
 * block picks the branch. Local and RemoteAndLocal files show a tinted play arrow. An idle remote
 * file shows a download button. An active download shows a percentage ring, and a queued download
 * shows a spinning ring. Both downloading states place a cancel button over their ring.
 */
package com.selvevik.ui.chat.media.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.selvevik.domain.attachments.entity.File
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.kit.compose.component.IndeterminateProgress
import com.selvevik.ui.kit.compose.component.Progress

import kotlinx.coroutines.flow.StateFlow

/**
 * The caller owns the flow and the callbacks; this function only reads state and calls back, and
 * never changes the file itself.
 */
@Composable
fun VideoStateButton(
    modifier: Modifier = Modifier,
    videoFileState: StateFlow<File.State>,
    onPlayClick: () -> Unit,
    onDownloadClick: () -> Unit,
    onCancelDownloadClick: () -> Unit,
) {
    Surface(
        modifier = modifier.size(48.dp),
        shape = CircleShape,
        color = MessengerTheme.colorScheme.basicColors.black80,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // Collection follows the lifecycle, so it pauses while the owner is below STARTED and
            // resumes with the latest value.
            val state by videoFileState.collectAsStateWithLifecycle()
            // Binding the value to a local lets the Downloading branch smart-cast it and read
            // progressInPercent.
            when (val currentView = state) {
                is File.State.Local, is File.State.RemoteAndLocal -> {
                    IconButton(
                        onClick = onPlayClick,
                        modifier = Modifier.size(48.dp),
                        colors = IconVideoStateButtonColors(),
                        content = {
                            Image(
                                modifier = Modifier.size(48.dp),
                                imageVector = Icons.Default.PlayArrow,
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(MessengerTheme.colorScheme.basicColors.white80),
                            )
                        }
                    )
                }
                is File.State.Remote.Idle -> {
                    IconButton(
                        onClick = onDownloadClick,
                        modifier = Modifier.size(48.dp),
                        colors = IconVideoStateButtonColors(),
                        content = {
                        },
                    )
                }
                is File.State.Remote.Downloading -> {
                    // The 32dp ring sits centered in the 48dp circle, leaving an 8dp margin on
                    // each side.
                    Progress(
                        Modifier.size(32.dp),
                        2.dp,
                        MessengerTheme.colorScheme.basicColors.white80,
                        MessengerTheme.colorScheme.basicColors.white20,
                        true,
                        currentView.progressInPercent,
                    )
                    // The button is declared after the ring, so the Box draws it on top and it
                    // catches taps across the whole 48dp area.
                    IconButton(
                        onClick = onCancelDownloadClick,
                        modifier = Modifier.size(48.dp),
                        colors = IconVideoStateButtonColors(),
                        content = {
                        },
                    )
                }
                is File.State.Remote.DownloadingWaiting -> {
                    // A queued download has no percentage yet, so an indeterminate ring stands in
                    // until the state moves to Downloading.
                    IndeterminateProgress(
                        modifier = Modifier.size(32.dp),
                        strokeWidth = 2.dp,
                        color = MessengerTheme.colorScheme.basicColors.white80,
                        trackColor = MessengerTheme.colorScheme.basicColors.white20,
                    )
                    IconButton(
                        onClick = onCancelDownloadClick,
                        modifier = Modifier.size(48.dp),
                        colors = IconVideoStateButtonColors(),
                        content = {
                        },
                    )
                }
            }
        }
    }
}

/**
 * Shared by every button here, so all of them use the same white80 content color.
 */
@Composable
private fun IconVideoStateButtonColors() = IconButtonDefaults.iconButtonColors(
    contentColor = MessengerTheme.colorScheme.basicColors.white80,
    disabledContentColor = MessengerTheme.colorScheme.basicColors.white50,
)
