/*
 * Shows a full-screen notice that the server is unavailable: an image, a title and a description,
 * centered on the theme background. When the network flag is false, a second full-size column is
 * drawn over the same Surface and shows a small spinner and a network error message at the bottom.
 * Both columns use the same padding chain, so their content stays aligned. A preview renders the
 * offline case inside the theme.
 */
package com.selvevik.ui.unavailable.server.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.selvevik.ui.kit.compose.ColorsPreview
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.kit.compose.component.IndeterminateProgress
import com.selvevik.ui.unavailable.server.R

/**
 * The caller supplies the network state; when the flag changes, the screen recomposes and adds or
 * drops the bottom overlay.
 */
@Composable
fun UnavailableServerScreen(isNetworkAvailable: Boolean) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MessengerTheme.colorScheme.background.n01Base,
    ) {
        // safeContentPadding comes first so the content stays clear of system bars and cutouts,
        // and the 16dp horizontal inset is added inside that area.
        Column(
            modifier = Modifier
                .safeContentPadding()
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription makes screen readers skip the image, so the title text
            // below carries the message.
            Image(
                painter = painterResource(R.drawable.ic_tech_work),
                contentDescription = null,
            )

            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.mobile_technical_work_title),
                color = MessengerTheme.colorScheme.text.base,
                textAlign = TextAlign.Center,
                style = MessengerTheme.typography.title3,
            )

            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.mobile_technical_work_description),
                color = MessengerTheme.colorScheme.text.second,
                textAlign = TextAlign.Center,
                style = MessengerTheme.typography.body1,
            )
        }

        // Surface stacks its children in a box, so this column overlaps the centered one instead
        // of following it; Arrangement.Bottom keeps its content at the bottom edge.
        if (!isNetworkAvailable) {
            Column(
                modifier = Modifier
                    .safeContentPadding()
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The transparent track leaves only the moving arc visible, drawn with a 2dp
                // stroke in a 16dp box.
                IndeterminateProgress(
                    modifier = Modifier.size(16.dp),
                    strokeWidth = 2.dp,
                    color = MessengerTheme.colorScheme.basicColors.n80,
                    trackColor = Color.Transparent,
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.mobile_technical_work_network_error),
                    color = MessengerTheme.colorScheme.text.base,
                    textAlign = TextAlign.Center,
                    style = MessengerTheme.typography.body5,
                )
                // This trailing spacer keeps the error text 16dp above the bottom edge of the safe
                // area.
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

/**
 * The preview passes false so that both the centered notice and the bottom overlay appear.
 */
@Composable
@ColorsPreview
private fun UnavailableServerScreenPreview() {
    MessengerTheme {
        UnavailableServerScreen(
            isNetworkAvailable = false,
        )
    }
}
