/*
 * Full-screen placeholders for a chat media viewer: one for an image that failed to display, one
 * for when there is no media, and one for a video that failed to play. Each builds a full-size
 * Column that centres an 80 dp tinted icon above a horizontally padded, centre-aligned message,
 * with colours and text style read from MessengerTheme. The empty-media and playback-failure
 * screens paint a black100 background before horizontalCutoutPadding, so the fill spans the whole
 * fillMaxSize area.
 */
package com.selvevik.ui.chat.media.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.selvevik.ui.chat.media.R
import com.selvevik.ui.kit.compose.MessengerTheme

@Composable
fun ImageFailedPlaceholder() {
    // No background is set here, so the icon and text sit over whatever the parent draws behind
    // them.
    Column(
        modifier = Modifier.fillMaxSize().horizontalCutoutPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_im_pic_placeholder_24),
            contentDescription = null,
            modifier = Modifier.size(80.dp),
            tint = MessengerTheme.colorScheme.basicColors.white30,
        )
        Spacer(Modifier.size(32.dp))
        Text(
            text = stringResource(R.string.mobile_media_failed_display_media),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = MessengerTheme.colorScheme.basicColors.white50,
            style = MessengerTheme.typography.body1.copy(textAlign = TextAlign.Center)
        )
    }
}

@Composable
fun EmptyMediaPlaceholder(onBack: () -> Unit = {}) {
    // Callers get back navigation only through onBack, which goes to TopBar. The default is a
    // no-op, so the preview needs no handler.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MessengerTheme.colorScheme.basicColors.black100)
            .horizontalCutoutPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopBar(onBack = onBack)

        // This spacer and the one at the bottom take all leftover height in a 1 : 1.5 ratio. With
        // 500 dp free, 200 dp go above the icon and 300 dp below, so the content sits above
        // centre. Because the weights use up all the space, Arrangement.Center has nothing left to
        // distribute in this Column.
        Spacer(Modifier.weight(1f))

        Icon(
            painter = painterResource(R.drawable.ic_im_pic_placeholder_24),
            contentDescription = null,
            modifier = Modifier.size(80.dp),
            tint = MessengerTheme.colorScheme.basicColors.white30,
        )
        Spacer(Modifier.size(32.dp))
        Text(
            text = stringResource(R.string.mobile_media_no_media),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = MessengerTheme.colorScheme.basicColors.white50,
            style = MessengerTheme.typography.body1.copy(textAlign = TextAlign.Center)
        )

        Spacer(Modifier.weight(1.5f))
    }
}

@Composable
fun PlayingFailedPlaceholder(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The caller's modifier comes first, so its size, offset or click handling wraps the fill,
    // background and padding added after it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MessengerTheme.colorScheme.basicColors.black100)
            .horizontalCutoutPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(R.drawable.placeholder_playing_failed),
            contentDescription = null,
            modifier = Modifier.size(80.dp),
            tint = MessengerTheme.colorScheme.basicColors.white30,
        )

        Spacer(Modifier.size(8.dp))
        Text(
            text = stringResource(R.string.mobile_media_failed_play_video),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = MessengerTheme.colorScheme.basicColors.white50,
            style = MessengerTheme.typography.body1.copy(textAlign = TextAlign.Center)
        )

        Spacer(Modifier.size(14.dp))
        // Only contentColor is replaced, so the button's other colours stay at the Material 3
        // text-button defaults. onClick is passed straight through from the caller.
        TextButton(
            onClick = onClick,
            colors = ButtonDefaults.textButtonColors().copy(
                contentColor = MessengerTheme.colorScheme.icon.colored,
            ),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 9.dp)
        ) {
        }
    }
}


@Preview
@Composable
private fun ImageFailedPlaceholderPreview() {
    // Each preview wraps its placeholder in MessengerTheme, because all three read colours and
    // typography from MessengerTheme.colorScheme and MessengerTheme.typography.
    MessengerTheme {
        ImageFailedPlaceholder()
    }
}

@Preview
@Composable
private fun EmptyMediaPlaceholderPreview() {
    MessengerTheme {
        EmptyMediaPlaceholder()
    }
}

@Preview
@Composable
private fun PlayingFailedPlaceholderPreview() {
    MessengerTheme {
        PlayingFailedPlaceholder()
    }
}
