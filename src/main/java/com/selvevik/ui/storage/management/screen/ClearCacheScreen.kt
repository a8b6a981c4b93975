/*
 * Displays clear-cache progress as a centered percentage label, a description and a linear bar.
 * The screen maps the incoming state to a target percentage and animates toward it. One animated
 * value drives both the label and the bar, so the two stay in step. Three previews render the
 * start, midway and finished states.
 */
package com.selvevik.ui.storage.management.screen

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.selvevik.ui.kit.compose.ColorsPreview
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.storage.management.R
import com.selvevik.ui.storage.management.model.ClearCacheStateUIModel

@Composable
internal fun ClearCacheScreen(clearCacheProgressState: ClearCacheStateUIModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 60.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The `when` covers all three states with no `else` branch. Started shows 0, Completed
        // shows 100, and InProgress passes its percent through without clamping.
        val targetPercent = when (clearCacheProgressState) {
            ClearCacheStateUIModel.Completed -> 100
            is ClearCacheStateUIModel.InProgress -> clearCacheProgressState.percent
            ClearCacheStateUIModel.Started -> 0
        }
        // When the target changes between recompositions, the displayed value moves gradually from
        // the old number to the new one, so a jump from 0 to 50 counts up through the values in
        // between. On first composition it starts at the target itself.
        val percent by animateIntAsState(
            targetValue = targetPercent,
            label = "clear cache progress animation",
        )

        // This label uses the animated value rather than `targetPercent`, so the number moves
        // together with the bar.
        Text(
            text = "$percent%",
            color = MessengerTheme.colorScheme.text.base,
            textAlign = TextAlign.Center,
            style = MessengerTheme.typography.title6,
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.mobile_setting_storage_management_clear_cache_progress_description),
            color = MessengerTheme.colorScheme.text.second,
            textAlign = TextAlign.Center,
            style = MessengerTheme.typography.body5,
        )

        Spacer(modifier = Modifier.height(20.dp))

        // Dividing by the float 100f gives the 0 to 1 fraction the indicator expects; for example,
        // 50 becomes 0.5. Integer division would yield 0 for every value below 100.
        LinearProgressIndicator(
            progress = { percent / 100f },
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .clip(RoundedCornerShape(8.dp)),
            color = MessengerTheme.colorScheme.icon.colored,
            trackColor = MessengerTheme.colorScheme.basicColors.n10,
        )
    }
}

/**
 * The previews wrap the screen in MessengerTheme, which provides the color scheme and typography
 * the screen reads.
 */
@ColorsPreview
@Composable
private fun ClearCacheScreenStartPreview() {
    MessengerTheme {
        BackgroundColor {
            ClearCacheScreen(ClearCacheStateUIModel.Started)
        }
    }
}

@ColorsPreview
@Composable
private fun ClearCacheScreenProgressPreview() {
    MessengerTheme {
        BackgroundColor {
            // 50 places the bar at its midpoint.
            ClearCacheScreen(ClearCacheStateUIModel.InProgress(50))
        }
    }
}

@ColorsPreview
@Composable
private fun ClearCacheScreenClearedPreview() {
    MessengerTheme {
        BackgroundColor {
            ClearCacheScreen(ClearCacheStateUIModel.Completed)
        }
    }
}
