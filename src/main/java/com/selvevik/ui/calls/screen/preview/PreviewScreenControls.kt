/*
 * Draws the top bar of a call preview. The bar holds a close button on the left, a one-line title
 * in the middle, and on the right either a camera-flip button or an empty slot of the same width.
 * The title and the loading flag come from the PreviewUiModel, and taps are passed back through
 * the two callbacks.
 */
package com.selvevik.ui.calls.screen.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.selvevik.ui.calls.R
import com.selvevik.ui.calls.screen.p2p.iconButtonColors
import com.selvevik.ui.kit.compose.MessengerTheme

@Composable
fun ColumnScope.PreviewScreenControls(
    state: PreviewUiModel,
    onButtonClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    showSecondButton: Boolean,
) {
    // Align is only usable here because the function extends ColumnScope, so it must be called
    // inside a Column.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.dp, end = 4.dp, top = 16.dp)
            .align(Alignment.CenterHorizontally)
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The close action fires whenever the button is tapped, with no check on the loading
        // state.
        IconButton(
            modifier = Modifier.size(48.dp),
            onClick = onButtonClick,
            colors = iconButtonColors(false)
        ) {
            closeIconContent()
        }
        // Weight 1f gives the title all width left between the two 48dp slots: a 360dp row minus
        // 8dp padding minus 96dp leaves 256dp.
        Text(
            modifier = Modifier.weight(1f),
            color = MessengerTheme.colorScheme.text.base,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MessengerTheme.typography.body3,
            text = state.name ?: stringResource(R.string.mobile_videoconference_app),
        )
        if (showSecondButton) {
            IconButton(
                modifier = Modifier.size(48.dp),
                // Ignored while the preview is still loading
                onClick = { if (!state.isLoading) onSecondaryClick() },
                colors = iconButtonColors(false)
            ) {
                flipCameraIconContent()
            }
        } else {
            // This keeps the right slot 48dp wide, matching the left button, so the title stays
            // centred when there is no flip button.
            Spacer(modifier = Modifier.width(48.dp))
        }
    }
}
