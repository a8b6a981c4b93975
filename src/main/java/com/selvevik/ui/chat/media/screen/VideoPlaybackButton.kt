/*
 * Draws a 48 dp round dark surface holding one icon button that shows pause or play depending on
 * isVideoPlaying. The caller owns the playing state: the button only reports taps through
 * onPauseClick or onResumeClick and never changes the flag itself, so the icon switches only when
 * the caller recomposes it with a new value.
 */
package com.selvevik.ui.chat.media.screen

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvevik.ui.chat.media.R
import com.selvevik.ui.kit.compose.MessengerTheme

@Composable
fun VideoPlaybackButton(
    isVideoPlaying: Boolean,
    onResumeClick: () -> Unit,
    onPauseClick: () -> Unit
) {
    Surface(
        modifier = Modifier.size(48.dp),
        shape = CircleShape,
        color = MessengerTheme.colorScheme.basicColors.black80
    ) {
        // Each branch builds its own IconButton, so only one of the two handlers can be reached at
        // a time.
        if (isVideoPlaying) {
            IconButton(
                onClick = onPauseClick,
                modifier = Modifier.size(48.dp),
                colors = iconVideoPlaybackButtonColors()
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_pause),
                    contentDescription = stringResource(R.string.player_pause),
                    tint = MessengerTheme.colorScheme.basicColors.white80
                )
            }
        } else {
            IconButton(
                onClick = onResumeClick,
                modifier = Modifier.size(48.dp),
                colors = iconVideoPlaybackButtonColors()
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_play),
                    contentDescription = stringResource(R.string.player_play),
                    tint = MessengerTheme.colorScheme.basicColors.white80
                )
            }
        }
    }
}

/**
 * Both branches use this so play and pause get the same white80 content colour and white50
 * disabled colour, while each Icon still sets its own white80 tint.
 */
@Composable
private fun iconVideoPlaybackButtonColors(): IconButtonColors {
    return IconButtonDefaults.iconButtonColors(
        contentColor = MessengerTheme.colorScheme.basicColors.white80,
        disabledContentColor = MessengerTheme.colorScheme.basicColors.white50
    )
}
