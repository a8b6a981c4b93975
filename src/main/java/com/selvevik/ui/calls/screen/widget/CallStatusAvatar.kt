/*
 * Draws a call participant's avatar at the bottom centre of a Box, with rings around it that react
 * to the voice level and an optional status badge at the bottom-end corner. The voice level drives
 * a spring-animated ring width, and any positive level also fades in a solid outline and a faint
 * ring that expands over and over. When the status flag is on, a circular hole is cut from the
 * avatar and a filled circle with a 26dp diameter (82dp minus 28dp padding on each side) is placed
 * in that corner.
 */
package com.selvevik.ui.calls.screen.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.kit.user.avatar.AvatarImage

/**
 * The alpha parameter only affects the avatar image; the rings and the badge are always drawn
 * fully opaque.
 */
@Composable
fun BoxScope.CallStatusAvatar(
    avatarImage: AvatarImage,
    showStatus: Boolean,
    voiceLevel: Float,
    alpha: Float = 1f,
) {
    val overlay = MessengerTheme.colorScheme.system.success20
    val success = MessengerTheme.colorScheme.system.successDefault
    val success30 = MessengerTheme.colorScheme.system.success30
    val error = MessengerTheme.colorScheme.system.dangerDefault
    val white = MessengerTheme.colorScheme.basicColors.white100

    // Zero or negative levels count as silent and fade out both speaking rings.
    val speaking: Boolean = voiceLevel > 0f

    val voiceTransition = updateTransition(voiceLevel, "voice animation")
    // The target width is voiceLevel times 20dp, so 0.5 gives 10dp. At zero or below, the target
    // is -1dp, so the spring ends below zero and the positive-width check below stops drawing the
    // overlay.
    val backgroundRadius by voiceTransition.animateDp(
        transitionSpec = {
            spring(
                stiffness = 400f,
                visibilityThreshold = Dp.VisibilityThreshold,
            )
        },
        label = "border animation"
    ) { state ->
        if (state > 0f) state * 20.dp else (-1).dp
    }

    // The 120dp avatar plus 24dp padding on each side makes 168dp, the same size as each Canvas,
    // so every circle shares one centre and the avatar edge lies at 60dp.
    AvatarImage(avatarImage, modifier = Modifier
        .padding(24.dp)
        .size(120.dp)
        .clip(CircleShape)
        .align(Alignment.BottomCenter)
        .alpha(alpha)
        .drawWithCache {
            // cut a circular hole in the bottom-end corner for the status badge
            val radius = 15.dp.toPx()
            // The hole's centre sits the radius plus 2dp in from the right and bottom edges: 120 −
            // 17 = 103dp on both axes.
            val inset = 2.dp.toPx() + radius
            val x = size.width - inset
            val y = size.height - inset
            val circularCut = Path().apply {
                addOval(Rect(center = Offset(x, y), radius = radius))
            }
            val showCaption = showStatus

            onDrawWithContent {
                if (showCaption) {
                    // ClipOp.Difference draws everything except the oval, which leaves a
                    // transparent ring-shaped gap around the badge.
                    clipPath(circularCut, clipOp = ClipOp.Difference) {
                        this@onDrawWithContent.drawContent()
                    }
                } else {
                    this@onDrawWithContent.drawContent()
                }
            }
        })

    // voice level status
    if (backgroundRadius > 0.dp) Canvas(
        modifier = Modifier
            .size(168.dp)
            .align(Alignment.BottomCenter)
    ) {
        // A stroke is centred on its radius, so adding half the width keeps the inner edge fixed
        // at 64dp while the ring grows outward. For example, a 10dp width spans 64dp to 74dp.
        drawCircle(overlay, 64.dp.toPx() + backgroundRadius.toPx() / 2, style = Stroke(
            backgroundRadius.toPx()
        ))
    }
    AnimatedVisibility(
        visible = speaking,
        modifier = Modifier.align(Alignment.BottomCenter),
        enter = fadeIn(
            animationSpec = spring(
                stiffness = 10000f,
            )
        ),
        exit = fadeOut()
    ) {
        Canvas(
            modifier = Modifier
                .size(168.dp)
                .align(Alignment.BottomCenter)
        ) {
            // This 2dp outline spans 62dp to 64dp, so it sits flush against the inner edge of the
            // overlay ring.
            drawCircle(success, 63.dp.toPx(), style = Stroke(2.dp.toPx()))
        }
    }
    AnimatedVisibility(
        visible = speaking,
        modifier = Modifier.align(Alignment.BottomCenter),
        enter = fadeIn(
            animationSpec = spring(
                stiffness = 50f
            )
        ),
        exit = fadeOut()
    ) {
        val infiniteTransition = rememberInfiniteTransition(label = "voice transition")

        // The values are plain dp numbers stored as Float. After a 50ms delay, the radius grows
        // from 64.5 to 84 over 2000ms, then restarts from 64.5.
        val radius by infiniteTransition.animateFloat(
            initialValue = 64.5.dp.value,
            targetValue = 84.dp.value,
            animationSpec = infiniteRepeatable(
                animation = tween(2000, delayMillis = 50)
            ), label = "voice radius"
        )
        Canvas(
            modifier = Modifier
                .size(168.dp)
                .align(Alignment.BottomCenter)
        ) {
            // The ring stays fully opaque up to 80dp, then fades linearly to zero at 84dp, which
            // is the canvas edge. At 82dp, the alpha is (84 − 82) / 4 = 0.5, so the ring is
            // invisible by the time it jumps back to its start.
            val value = if (radius.dp > 80.dp) (84.dp - radius.dp).value / 4f else 1f
            drawCircle(success30, radius.dp.toPx(), alpha = value, style = Stroke(1.dp.toPx()))
        }
    }

    // status
    if (showStatus) Surface(
        modifier = Modifier
            .size(82.dp)
            .padding(28.dp)
            .align(Alignment.BottomEnd),
        shape = CircleShape,
        color = error,
        contentColor = white,
        content = {}
    )
}
