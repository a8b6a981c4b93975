package com.selvevik.ui.kit.compose.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.selvevik.ui.kit.compose.ColorsPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.floor

/**
 * drawArc measures degrees clockwise from 3 o'clock, so 270° puts the start at 12 o'clock.
 */
public const val DEFAULT_START_ANGLE: Float = 270F // Starting position (top)
public const val MIN_SWEEP_ANGLE: Float = 15F // Small but visible starting value
/**
 * The indeterminate arc ranges from MIN_SWEEP_ANGLE up to 15 + 270 = 285°.
 */
public const val MAX_INDETERMINATE_DIFF_SWEEP_ANGLE: Float = 270F // Max angle diff for indeterminate
/**
 * A circular progress indicator with a colored arc representing progress of a task.
 *
 * The progress arc grows clockwise starting from the top (12 o'clock position).
 * Minimum arc length is [MIN_SWEEP_ANGLE] for visibility.
 *
 * When [animate] is true and [progress] < 100%, a continuous rotation animation is applied
 * to the arc. The arc size remains unchanged during rotation.
 *
 * @param modifier Modifier to be applied to the layout.
 * @param progress Progress percentage (0 to 100).
 * @param strokeWidth The width of the progress stroke.
 * @param color The color of the progress arc.
 * @param trackColor The color of the complete circular track (background).
 * @param animate Whether to apply rotation animation when progress < 100%.
 */
@Composable
public fun Progress(
    modifier: Modifier = Modifier,
    strokeWidth: Dp,
    color: Color,
    trackColor: Color,
    animate: Boolean = true,
    progress: Float, // Percentage (0 - 100)
) {
    val density = LocalDensity.current
    val strokeWidthPx = with(density) { strokeWidth.toPx() }

    // Calculate sweep angle based on percentage (0 to 100 -> MIN_SWEEP_ANGLE to 360)
    // Arc always grows clockwise from the start position
    // Minimum MIN_SWEEP_ANGLE° ensures visibility even at 0.1%
    val sweepAngle = MIN_SWEEP_ANGLE + (progress / 100) * (360 - MIN_SWEEP_ANGLE)

    // Continuous rotation when animate is true and progress < 100%
    val rotation = if (animate && progress < 100F) {
        // 1440° in 6000 ms is 240°/s. Ending on a multiple of 360° lets RepeatMode.Restart return
        // to 0 with no visible jump. Once progress reaches 100, this branch is skipped and the arc
        // start returns to the top.
        val infiniteTransition = rememberInfiniteTransition("infiniteRotation")
        val angle by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 4 * 360f, // 4 full rotations
            animationSpec = infiniteRepeatable(
                animation = tween(6000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),
            label = "angle",
        )
        angle
    } else {
        0f
    }

    // Sweep maps 0 to 15°, 50 to 187.5° and 100 to 360°. Progress outside 0–100 is passed through
    // unclamped.
    DrawProgressIndicator(
        // Start position: top (12 o'clock)
        // When animating: add rotation, arc size stays the same
        startAngle = DEFAULT_START_ANGLE + rotation,
        sweepAngle = sweepAngle,
        color = color,
        trackColor = trackColor,
        strokeWidth = strokeWidthPx,
        modifier = modifier,
    )
}

/**
 * Indeterminate circular progress indicator with animated arc.
 *
 * Features:
 * - Circular arc that grows and moves clockwise around the circle
 * - Arc length oscillates between minimum and maximum angle
 * - Arc REDUCES its length before starting to grow again
 * - Position changes continuously (clockwise)
 *
 * @param modifier Modifier to be applied to the layout.
 * @param strokeWidth The width of the progress stroke.
 * @param color The color of the progress arc.
 * @param trackColor The color of the complete circular track (background).
 */
@Composable
public fun IndeterminateProgress(
    modifier: Modifier = Modifier,
    strokeWidth: Dp,
    color: Color,
    trackColor: Color,
) {
    val density = LocalDensity.current
    val strokeWidthPx = with(density) { strokeWidth.toPx() }

    // Single infinite transition driving all animations
    val infiniteTransition = rememberInfiniteTransition(label = "infiniteTransition")

    // Main animation value (0 to 8 = 4 full cycles)
    val animatedValue by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 8f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 6000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "animatedValue",
    )

    // Base position rotation (180° per unit)
    // Arc moves clockwise
    val positionRotation = (animatedValue * 180f)

    // Determine the current phase (integer part) and the progress within it
    val cycleProgress = animatedValue
    // animatedValue lies in [0, 8), so phaseIndex runs from 0 to 7. Each phase lasts 6000 / 8 =
    // 750 ms and adds 180° of base rotation, which makes 1440° (four turns) per loop.
    val phaseIndex = floor(cycleProgress).toInt()
    val phaseProgress = cycleProgress - phaseIndex

    // Apply easing to the progress within each phase
    val easedProgress = CubicBezierEasing.DEFAULT.transform(phaseProgress)

    // Calculate arc angle and start position based on phase
    val arcAngle: Float
    val startAngle: Float

    if (phaseIndex % 2 == 0) {
        // Even phases: growing
        arcAngle = MIN_SWEEP_ANGLE + (easedProgress * MAX_INDETERMINATE_DIFF_SWEEP_ANGLE)
        // Each grow/shrink pair moves the start on by 270° through shrinkProgress. This term
        // carries that into the next pair so the tail does not jump back. At the end of the loop,
        // with the easing at 1, start = 270 + 1440 + 810 + 270 = 2790, which is 270 mod 360 and
        // matches the value at 0, so the restart is seamless.
        startAngle = DEFAULT_START_ANGLE + positionRotation + floor(cycleProgress / 2).toInt() * MAX_INDETERMINATE_DIFF_SWEEP_ANGLE
    } else {
        // Odd phases: shrinking (MAX to MIN) + continued rotation
        val shrinkProgress = easedProgress * MAX_INDETERMINATE_DIFF_SWEEP_ANGLE
        arcAngle = MAX_INDETERMINATE_DIFF_SWEEP_ANGLE - shrinkProgress + MIN_SWEEP_ANGLE
        // Adding shrinkProgress to the start while subtracting it from the arc keeps the head at
        // 555 + 180·v + 270·m. Only the tail moves forward to catch up.
        startAngle = DEFAULT_START_ANGLE + positionRotation + floor(cycleProgress / 2).toInt() * MAX_INDETERMINATE_DIFF_SWEEP_ANGLE + shrinkProgress
    }

    DrawProgressIndicator(
        startAngle = startAngle,
        sweepAngle = arcAngle,
        color = color,
        trackColor = trackColor,
        strokeWidth = strokeWidthPx,
        modifier = modifier,
    )
}

@Composable
private fun DrawProgressIndicator(
    startAngle: Float,
    sweepAngle: Float,
    color: Color,
    trackColor: Color,
    strokeWidth: Float,
    modifier: Modifier = Modifier,
) {
    // Round caps extend half a stroke past each end of the sweep.
    Canvas(modifier = modifier) {
        // minDimension keeps the circle round in a non-square canvas. It is anchored at the
        // top-left corner, not centered.
        val canvasSize = size.minDimension
        // The stroke is centered on the path, so the oval is inset by half the width and shrunk by
        // the full width to stay inside the canvas. For example, a 48px canvas with a 4px stroke
        // gives a 44px oval at (2, 2).
        val inset = strokeWidth / 2

        // Draw track (full circle, background)
        drawArc(
            color = trackColor,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = Offset(inset, inset),
            size = Size(canvasSize - strokeWidth, canvasSize - strokeWidth),
            style = Stroke(width = strokeWidth),
        )

        // Draw progress arc
        drawArc(
            color = color,
            startAngle = startAngle,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = Offset(inset, inset),
            size = Size(canvasSize - strokeWidth, canvasSize - strokeWidth),
            style = Stroke(
                width = strokeWidth,
                cap = StrokeCap.Round,
            ),
        )
    }
}

// Preview for Progress
@Composable
@ColorsPreview
private fun ProgressPreview() {
    var progress by remember { mutableStateOf(0f) }

    Progress(
        progress = progress,
        strokeWidth = 4.dp,
        color = Color.Blue,
        trackColor = Color.LightGray,
        animate = true,
        modifier = Modifier
            .size(48.dp),
    )

    // Simulate progress updates for animation
    val coroutineScope = rememberCoroutineScope()
    // This runs once: 100 steps of 50 ms reach 100 in about 5 s, after which the rotation stops.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            for (i in 1..100) {
                progress = i.toFloat()
                delay(50)
            }
        }
    }
}

// Preview for Indeterminate Progress
@Composable
@ColorsPreview
private fun IndeterminateProgressPreview() {
    IndeterminateProgress(
        strokeWidth = 4.dp,
        color = Color.Red,
        trackColor = Color.LightGray,
        modifier = Modifier
            .size(48.dp),
    )
}
