/*
 * Draws a thin rounded bar split into three coloured segments (app share, other used share and the
 * remainder), separated by two fixed 2dp dividers. Storage passes animated fractions, so this
 * recomposes and redraws with new values on each animation frame. The theme colours are read
 * during composition because the Canvas draw block cannot read them itself. One remembered Path is
 * rewound and rebuilt on every draw to clip the segments to the rounded shape. All drawing happens
 * inside autoMirrorOnRTL, and the RTL case is previewed through RtlPreview.
 */
package com.selvevik.ui.storage.management.screen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.dp
import com.selvevik.ui.kit.compose.ColorsPreview
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.kit.compose.RtlPreview
import com.selvevik.ui.kit.compose.autoMirrorOnRTL

@Composable
fun StorageDiagram(
    firstFraction: Float,
    secondFraction: Float,
) {
    // Each segment colour equals a legend dot colour in Storage, and lineColor equals the card
    // background.
    val primaryColor = MessengerTheme.colorScheme.icon.colored
    val backdropColor = MessengerTheme.colorScheme.basicColors.n30
    val gray300Color = MessengerTheme.colorScheme.basicColors.n10
    val lineColor = MessengerTheme.colorScheme.basicColors.n6
    // The Path is kept across recompositions. rewind below clears the previous rectangle before
    // the current canvas size is added, so shapes never pile up.
    val clipPath = remember { Path() }

    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(4.dp)
    ) {
        // The dividers are taken out first and the fractions apply to what is left. For example,
        // with a 300px bar and 2dp = 4px, the usable width is 292px, and 0.4 and 0.1 give 116.8px
        // and 29.2px. The last segment gets 300 − (146 + 8) = 146px, so the five pieces span the
        // full width.
        autoMirrorOnRTL {
            clipPath.apply {
                rewind()
                // The corner radius of 2dp is half the 4dp bar height, so the clip gives both ends
                // a full round cap over the square-edged rectangles.
                addRoundRect(
                    RoundRect(
                        left = 0f,
                        top = 0f,
                        right = size.width,
                        bottom = size.height,
                        cornerRadius = CornerRadius(2.dp.toPx())
                    )
                )
            }
            // Three segments separated by two divider lines, clipped to the rounded bar
            clipPath(path = clipPath, block = {
                val lineWidth = 2.dp.toPx()

                val width1 = (size.width - lineWidth * 2) * firstFraction
                val width2 = (size.width - lineWidth * 2) * secondFraction
                val width3 = size.width - (width1 + width2 + lineWidth * 2)

                drawRect(
                    color = primaryColor,
                    topLeft = Offset.Zero,
                    size = Size(width = width1, height = size.height)
                )

                drawRect(
                    color = lineColor,
                    topLeft = Offset(width1, 0f),
                    size = Size(width = lineWidth, height = size.height)
                )

                drawRect(
                    color = backdropColor,
                    topLeft = Offset(width1 + lineWidth, 0f),
                    size = Size(width = width2, height = size.height)
                )

                drawRect(
                    color = lineColor,
                    topLeft = Offset(width1 + width2 + lineWidth, 0f),
                    size = Size(width = lineWidth, height = size.height)
                )

                drawRect(
                    color = gray300Color,
                    topLeft = Offset(width1 + width2 + lineWidth * 2, 0f),
                    size = Size(width = width3, height = size.height)
                )
            })
        }
    }
}

@ColorsPreview
@Composable
private fun StorageDiagramPreview() = MessengerTheme {
    // 0.4 and 0.1 leave 0.5 for the free segment.
    StorageDiagram(0.4f, 0.1f)
}

@ColorsPreview
@Composable
private fun StorageDiagramPreviewRTL() = RtlPreview {
    StorageDiagram(0.4f, 0.1f)
}
