/*
 * Draws a grey skeleton of one call history row on a single Canvas: an avatar circle at the start,
 * two stacked text bars, a short bar and a small dot at the end. All shapes share one theme color.
 * The bars stretch with the row width, while the start and end pieces keep fixed dp sizes.
 */
package com.selvevik.ui.calls.history.screen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.dp

import com.selvevik.ui.kit.compose.ColorsPreview
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.kit.compose.RtlPreview
import com.selvevik.ui.kit.compose.autoMirrorOnRTL

@Composable
fun Placeholder() {
    val placeholderColor = MessengerTheme.colorScheme.basicColors.n6

    // Padding shrinks the drawing area inside the 66dp height, leaving 42dp of height and the full
    // width minus 32dp.
    Canvas(
        Modifier
            .height(66.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // With a 42dp drawing height, the default radius here works out to 21dp.
        autoMirrorOnRTL {
            // Avatar circle uses the default radius (half of the smaller dimension)
            drawCircle(
                color = placeholderColor,
                center = Offset(20.dp.toPx(), size.height / 2)
            )

            translate(56.dp.toPx()) {
                // The text bars start 56dp in, and the full-width bar ends 87dp before the right
                // edge. For example, a 328dp area gives a width of 185dp, a top bar of about
                // 115dp, and a 185dp bar 28dp lower.
                val width = size.width - 143.dp.toPx()
                drawRoundRect(
                    color = placeholderColor,
                    topLeft = Offset.Zero,
                    size = Size(width * 0.62f, 16.dp.toPx()),
                    cornerRadius = CornerRadius(8.dp.toPx())
                )
                drawRoundRect(
                    color = placeholderColor,
                    topLeft = Offset(0f, 28.dp.toPx()),
                    size = Size(width, 16.dp.toPx()),
                    cornerRadius = CornerRadius(8.dp.toPx())
                )
            }

            // Moves the origin so a 40dp by 16dp bar spans from 64dp to 24dp before the right
            // edge, centred vertically by subtracting half its height.
            translate(
                size.width - 64.dp.toPx(),
                center.y - 8.dp.toPx()
            ) {
                drawRoundRect(
                    color = placeholderColor,
                    topLeft = Offset.Zero,
                    size = Size(40.dp.toPx(), 16.dp.toPx()),
                    cornerRadius = CornerRadius(8.dp.toPx())
                )
            }

            // A dot with an 8dp radius, centred 8dp from the right edge, touches that edge and
            // leaves an 8dp gap to the short bar.
            drawCircle(
                color = placeholderColor,
                radius = 8.dp.toPx(),
                center = Offset(size.width - 8.dp.toPx(), size.height / 2f)
            )
        }
    }
}

@ColorsPreview
@Composable
private fun PastCallPreview() {
    MessengerTheme {
        Placeholder()
    }
}

@ColorsPreview
@Composable
private fun PastCallPreviewRTL() {
    RtlPreview {
        Placeholder()
    }
}
