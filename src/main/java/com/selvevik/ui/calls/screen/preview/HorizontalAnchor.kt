/*
 * Draws a 32 by 4 dp bar with 2 dp rounded corners in a translucent theme colour, placed by
 * whatever modifier the caller passes. That modifier comes before size and background in the
 * chain.
 */
package com.selvevik.ui.calls.screen.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.selvevik.ui.kit.compose.MessengerTheme

@Composable
internal fun HorizontalAnchor(modifier: Modifier) {
    Box(
        modifier
            .size(width = 32.dp, height = 4.dp)
            .background(
                color = MessengerTheme.colorScheme.basicColors.white20,
                shape = RoundedCornerShape(2.dp),
            )
    )
}
