/*
 * Draws the fixed 296 by 56 dp button of the call preview, centred horizontally in its column.
 * While the model reports loading, it shows a small spinner and ignores taps; otherwise it shows
 * one label chosen by whether the call has already started.
 */
package com.selvevik.ui.calls.screen.preview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.selvevik.ui.calls.R
import com.selvevik.ui.kit.compose.MessengerTheme

@Composable
internal fun ColumnScope.CallButton(
    state: PreviewUiModel,
    onStartCall: () -> Unit,
) {
    // The button is never disabled, so the isLoading check in onClick is the only thing that stops
    // onStartCall during loading.
    Button(
        modifier = Modifier
            .size(296.dp, 56.dp)
            .align(Alignment.CenterHorizontally),
        colors = ButtonDefaults.buttonColors(
            containerColor = MessengerTheme.colorScheme.primary.n1Default,
        ),
        onClick = { if (!state.isLoading) onStartCall() },
    ) {
        if (state.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = MessengerTheme.colorScheme.basicColors.n30,
                strokeWidth = 2.dp
            )
        } else {
            // A started call gets the join label, otherwise the start label; weight makes the text
            // take the row's free width, and it stays on one line with an ellipsis when too long.
            val text = if (state.isCallStarted) stringResource(R.string.mobile_call_join)
            else stringResource(R.string.mobile_videoconference_start)

            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = MessengerTheme.colorScheme.basicColors.white100,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MessengerTheme.typography.subtitle1,
            )
        }
    }
}
