/*
 * Draws a call participant's round avatar at the centre of a Box, with voice-activity rings and an
 * optional error badge. voiceCount sets the width of an animated solid border, and while it is
 * above zero a thin fixed ring and an endlessly expanding ripple ring fade in. When
 * invalidLiveStream is true, a notch is cut from the avatar's bottom-end and a danger-coloured
 * circle is placed in that corner. The layers are emitted in order (avatar, border, thin ring,
 * ripple, badge), so later ones draw on top.
 */
package com.selvevik.ui.calls.screen.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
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
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.kit.user.avatar.AvatarImage

/**
 * Must be called inside a Box because every layer uses BoxScope.align. alphaCoefficient fades only
 * the avatar, not the rings or the badge.
 */
@Composable
fun BoxScope.SizedCallStatusAvatar(
    avatarImage: AvatarImage,
    invalidLiveStream: Boolean,
    voiceCount: Float,
    alphaCoefficient: Float = 1f,
) {
    // The target width is 10.dp times voiceCount, so 0.5 gives 5.dp. A zero or negative count
    // targets -1.dp rather than 0, so the spring passes below zero and the borderWidth > 0 check
    // turns false before the spring fully settles.
    val transition = updateTransition(voiceCount, label = "voice animation")
    val borderWidth by transition.animateDp(
        transitionSpec = {
            spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = Dp.VisibilityThreshold)
        },
        label = "border animation",
    ) { if (it > 0) 10.dp * it else (-1).dp }

    // 12dp of padding around the 60dp avatar makes 84dp, the same size as the ring canvases, so
    // every layer shares one centre.
    val modifier = Modifier
        .padding(12.dp)
        .size(60.dp)
        .clip(CircleShape)
        .align(Alignment.Center)
        .alpha(alphaCoefficient)

    // Cuts a circular notch near the bottom-end corner where the status badge sits
    val modifierClip = modifier.drawWithCache {
        val radius = 7.5.dp.toPx()
        // The notch is centred 8.5dp in from the bottom and right edges of the avatar, so its
        // 7.5dp radius stops 1dp short of those edges.
        val offset = 1.dp.toPx() + radius
        val path = Path().apply {
            addOval(
                Rect(
                    center = Offset(size.width - offset, size.height - offset),
                    radius = radius,
                )
            )
        }
        onDrawWithContent {
            if (invalidLiveStream) {
                clipPath(path, clipOp = ClipOp.Difference) {
                    // Inside clipPath the receiver is a plain DrawScope, so drawContent must be
                    // called on the outer ContentDrawScope. Difference draws everything except the
                    // oval.
                    this@onDrawWithContent.drawContent()
                }
            } else {
                drawContent()
            }
        }
    }

    val statusColor = MessengerTheme.colorScheme.system.success20
    AvatarImage(
        avatarImage,
        modifierClip,
    )

    // The inner edge sits at 32dp, 2dp outside the 30dp avatar. A width of 10dp gives radius 37dp,
    // so the stroke spans 32–42dp and reaches the canvas edge.
    if (borderWidth > 0.dp) {
        Canvas(
            modifier = Modifier
                .size(84.dp)
                .align(Alignment.Center),
        ) {
            drawCircle(
                color = statusColor,
                radius = (32.dp + borderWidth / 2).toPx(),
                style = Stroke(width = borderWidth.toPx())
            )
        }
    }

    AnimatedVisibility(
        modifier = Modifier.align(Alignment.Center),
        visible = voiceCount > 0f,
        enter = fadeIn(spring(stiffness = Spring.StiffnessHigh)),
        exit = fadeOut(),
    ) {
        // This shadows the border colour with a different shade. A 1dp stroke at radius 31.5dp
        // covers 31–32dp, just inside the border.
        val statusColor = MessengerTheme.colorScheme.system.successDefault
        Canvas(
            modifier = Modifier
                .size(84.dp)
                .align(Alignment.Center),
        ) {
            drawCircle(
                color = statusColor,
                radius = 31.5f.dp.toPx(),
                style = Stroke(width = 1.dp.toPx())
            )
        }
    }

    // Very low stiffness makes the ripple fade in more slowly than the thin ring.
    AnimatedVisibility(
        modifier = Modifier.align(Alignment.Center),
        visible = voiceCount > 0f,
        enter = fadeIn(spring(stiffness = Spring.StiffnessVeryLow)),
        exit = fadeOut(),
    ) {
        val infiniteTransition = rememberInfiniteTransition(label = "voice transition")
        // Runs 32 to 42 over 2000 ms after a 50 ms delay, then restarts from 32. The values are
        // used as dp.
        val radius by infiniteTransition.animateFloat(
            initialValue = 32f,
            targetValue = 42f,
            animationSpec = infiniteRepeatable(tween(2000, 50)),
            label = "voice radius"
        )
        val colorStroke = MessengerTheme.colorScheme.system.success30
        Canvas(
            modifier = Modifier
                .size(84.dp)
                .align(Alignment.Center),
        ) {
            // Past 40dp the alpha is (42 - radius) / 4, so 41 gives 0.25 and 42 gives 0.
            val alpha = if (radius.dp > 40.dp) (42f - radius) / 4f else 1f
            drawCircle(
                color = colorStroke,
                radius = radius.dp.toPx(),
                style = Stroke(width = 1.dp.toPx()),
                alpha = alpha,
            )
        }
    }

    // Everything after this draws only the invalid-stream badge.
    if (invalidLiveStream.not()) return

    val invalidIconBack = MessengerTheme.colorScheme.system.dangerDefault
    val contentColor = MessengerTheme.colorScheme.basicColors.white100
    // size(41) then padding(14) leaves a 13dp circle in the Box's bottom-end corner. With zero
    // tonal elevation, no tint is added to the danger colour.
    Surface(
        modifier = Modifier
            .size(41.dp)
            .padding(14.dp)
            .align(Alignment.BottomEnd),
        shape = CircleShape,
        color = invalidIconBack,
        contentColor = contentColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        border = null,
    ) {

    }
}
