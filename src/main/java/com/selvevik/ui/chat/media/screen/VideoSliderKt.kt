/*
 * Shows a chat video's playback bar: elapsed time, a draggable slider and the total length. The
 * first VideoSlider gets the duration, playing flag, position reader and seek handler from the
 * video model and the shared PlayerState, then passes them to the second. The second moves the
 * thumb with a linear animation toward the end while the video plays, and shows a drag-held value
 * while the user drags. A seek reaches the player only when the player is bound to this video;
 * otherwise it is reported as pending through onPendingSeek.
 */
package com.selvevik.ui.chat.media.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.selvevik.ui.chat.media.durationState
import com.selvevik.ui.chat.media.isPlayingState
import com.selvevik.ui.chat.media.model.MediaUIModel
import com.selvevik.ui.chat.media.model.PlayerState
import com.selvevik.ui.kit.compose.MessengerTheme

import kotlinx.coroutines.launch

@Composable
fun VideoSlider(
    video: MediaUIModel.Video,
    state: PlayerState?,
    onPendingSeek: (MediaUIModel.Id, Long) -> Unit,
) {
    // With no PlayerState, the bar treats the video as paused.
    val isVideoPlaying = state?.player?.isPlayingState?.collectAsState()?.value ?: false
    // The model's duration comes first. Failing that, the player's duration is used, but only when
    // the player is bound to this video. If neither is known, the function returns before drawing
    // anything.
    val duration = video.durationInMillis?.toFloat() ?: run {
        if (state != null && state.bindingMediaId == video.id)
            state.player.durationState.collectAsState().value?.toFloat()
        else null
    } ?: return

    // This is a lambda, not a value, so the player position is read when the effect or drag logic
    // runs rather than frozen at composition. An unbound player reads as 0.
    val currentPosition = remember(state, video) {
        {
            if (state != null && state.bindingMediaId == video.id) state.player.currentPosition.toFloat()
            else 0f
        }
    }

    val onChanged = remember(video, state, onPendingSeek) {
        { position: Float ->
            // if user change the position before the video was loaded, then plays from that position
            if (state != null && state.bindingMediaId == video.id) {
                // Slider values are milliseconds and are truncated to Long, so 12345.7f seeks to
                // 12345.
                state.player.seekTo(position.toLong())
            } else {
                onPendingSeek(video.id, position.toLong())
            }
        }
    }

    VideoSlider(
        duration = duration,
        isVideoPlaying = isVideoPlaying,
        currentPosition = currentPosition,
        onChanged = onChanged,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoSlider(
    duration: Float,
    isVideoPlaying: Boolean,
    currentPosition: () -> Float,
    onChanged: (Float) -> Unit = {},
) {
    var isDragging by remember { mutableStateOf(false) }
    // These keyless remembers take the starting position only on first composition; later position
    // changes reach them only through the effect or a drag.
    var positionByDragging by remember { mutableFloatStateOf(currentPosition()) }
    val positionAnim = remember { Animatable(currentPosition()) }
    val scope = rememberCoroutineScope()
    // While dragging, the thumb follows the finger; otherwise it follows the animation.
    val position = if (isDragging) positionByDragging else positionAnim.value

    // Any key change restarts this effect, which cancels a running animateTo.
    LaunchedEffect(duration, isDragging, isVideoPlaying) {
        when {
            isDragging -> {
                // Freezes the animation so it does not fight the user's drag.
                positionAnim.stop()
            }
            isVideoPlaying.not() -> {
                // When paused, the thumb jumps to the player's real position and stays there.
                positionAnim.snapTo(currentPosition())
            }
            else -> {
                val currentPosition = currentPosition()
                positionAnim.snapTo(currentPosition)
                // The tween length equals the remaining milliseconds, so the thumb moves in real
                // time. For example, duration 60000 and position 15000 give a 45000 ms linear run
                // to 60000. coerceIn keeps the length at zero or more if the position passes the
                // duration.
                positionAnim.animateTo(
                    targetValue = duration,
                    animationSpec = tween(
                        durationMillis = (duration - currentPosition).coerceIn(0f, duration).toInt(),
                        easing = LinearEasing,
                    )
                )
            }
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MessengerTheme.colorScheme.basicColors.black80)
            .horizontalCutoutPadding()
            .height(32.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = formatDuration(position),
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 16.dp, end = 8.dp),
            color = MessengerTheme.colorScheme.basicColors.white50,
            textAlign = TextAlign.Center,
            style = MessengerTheme.typography.caption2,
        )

        Slider(
            value = position,
            onValueChange = {
                isDragging = true
                positionByDragging = it
            },
            modifier = Modifier.weight(1f),
            onValueChangeFinished = {
                scope.launch {
                    // The order matters. Seek first, then place the animation at the dropped
                    // value, then clear isDragging. Clearing it restarts the effect, which reads
                    // the position again from the player.
                    onChanged(positionByDragging)
                    positionAnim.snapTo(positionByDragging)
                    isDragging = false
                }
            },
            thumb = {
                SliderDefaults.Thumb(interactionSource = remember { MutableInteractionSource() })
            },
            track = { sliderState ->
                SliderDefaults.Track(sliderState = sliderState)
            },
            valueRange = 0f..duration,
        )

        Text(
            text = formatDuration(duration),
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 8.dp, end = 16.dp),
            color = MessengerTheme.colorScheme.basicColors.white50,
            textAlign = TextAlign.Center,
            style = MessengerTheme.typography.caption2,
        )
    }
}

private fun formatDuration(durationInMillis: Float): String {
    // Whole seconds are truncated and minutes are not capped, so 125999 ms shows "02:05" and
    // 3725000 ms shows "62:05".
    val duration = (durationInMillis / 1000).toInt()
    return String.format(
        "%02d:%02d",
        duration / 60,
        duration % 60
    )
}

// region PREVIEWS
@Composable
@Preview
private fun VideoSliderPreview() {
    MessengerTheme {
        // A fixed one-minute bar, paused at zero, for the design preview.
        VideoSlider(
            duration = 60_000f,
            isVideoPlaying = false,
            currentPosition = { 0f },
        )
    }
}
// endregion
