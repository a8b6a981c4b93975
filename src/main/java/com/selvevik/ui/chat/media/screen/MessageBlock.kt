/*
 * Renders a message as a bottom panel that slides vertically between a collapsed position and an
 * expanded one, and scrolls its text once expanded. One Animatable offset pushes the fixed-height
 * inner box down inside a clipped outer box. Measured heights of the outer box and the text column
 * set the expanded offset. Direct drags, and scrolls that the text cannot use, move that offset
 * through one draggable state. On release it flings and then settles on the nearer of the two
 * positions.
 */
package com.selvevik.ui.chat.media.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import com.selvevik.ui.kit.compose.MessengerTheme
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Expects the caller's modifier to bound the height, because the inner box is placed against
 * constraints.maxHeight.
 */
@Composable
internal fun MessageBlock(
    modifier: Modifier,
    messageText: String,
) {
    // layout
    val collapsedHeight = 90.dp
    val expandedHeight = 314.dp
    val dragSlop = 24.dp
    val gradientHeight = 24.dp
    val gradientOverlap = 1.dp

    // Column and box heights stay null until the first layout pass, so the values derived from
    // them fall back to expandedHeightPx or to no bound.
    val columnHeight = remember { mutableStateOf<Float?>(null) }
    val boxHeight = remember { mutableStateOf<Float?>(null) }

    val density = LocalDensity.current

    // dp / px conversions
    val collapsedHeightPx = with(density) { collapsedHeight.toPx() }
    val expandedHeightPx = with(density) { expandedHeight.toPx() }
    val dragSlopPx = with(density) { dragSlop.toPx() }
    val gradientHeightPx = with(density) { gradientHeight.toPx() }
    val gradientOverlapPx = with(density) { gradientOverlap.toPx() }

    // Offsets grow downward, so a larger offsetY hides more of the panel.
    val collapsedOffsetValuePx = collapsedHeightPx
    // The column height includes its bottom dragSlop padding, so adding dragSlop back leaves the
    // content height visible. At density 1, a 200px column gives 24 + 314 - 200 = 138. A box
    // shorter than the column caps the height: with a 228px box, 314 becomes 228 and the result is
    // 110. An unmeasured box (null) puts no upper cap on the height.
    val expandedOffsetValuePx =
        dragSlopPx + expandedHeightPx -
                (columnHeight.value ?: expandedHeightPx)
                    .coerceIn(0f, boxHeight.value)

    // how much the column is taller than the measured box
    val overflow = boxHeight.value?.let { boxHeight ->
        val columnHeight = columnHeight.value ?: expandedHeightPx
        // Example: 314px column in a 228px box gives an overflow of 86px. This becomes extra
        // bottom padding on the text so its scroll can reach lines that sit below the clip.
        if (boxHeight < columnHeight) {
            columnHeight - boxHeight
        } else 0f
    } ?: 0f
    val overflowDp = with(density) { overflow.toDp() }

    // Collapsed offset, 314 - 90 = 224 at density 1, which leaves 90dp of the panel showing.
    val currentHeight = expandedHeightPx - collapsedOffsetValuePx

    // Keyed on currentHeight, so a density change rebuilds the animation at the collapsed
    // position.
    val offsetY = remember(
        key1 = currentHeight
    ) { Animatable(initialValue = currentHeight) }
    val coroutineScope = rememberCoroutineScope()
    val flingOffsetValue = rememberSplineBasedDecay<Float>()
    val scrollState = rememberScrollState()

    // Offsets at or above the expanded position, including the slop overshoot, count as expanded.
    val isExpanded = offsetY.value <= expandedOffsetValuePx
    // True while the text is scrolled away from its top.
    val canScroll = scrollState.canScrollBackward
    // индикатор прямого перетаскивания
    var clientDragIndicator by remember { mutableStateOf(false) }

    // Shared by the draggable modifier and by onPreScroll, which feeds it unused scroll deltas.
    val dragBySwipe = rememberDraggableState { delta ->
        // layout check, если вьюха не выше collapsed - пропускаем
        if (expandedOffsetValuePx >= currentHeight) return@rememberDraggableState

        val start = offsetY.value
        // Allows dragSlop of rubber-band travel past either end. The settle in onDragStopped pulls
        // the offset back from this overshoot.
        val coercedOffset = (start + delta).coerceIn(
            expandedOffsetValuePx - dragSlopPx,
            currentHeight + dragSlopPx,
        )
        coroutineScope.launch { offsetY.snapTo(coercedOffset) }
    }
    // Runs on drag release and also from onPreFling.
    val onDragStopped: suspend CoroutineScope.(Float) -> Unit = { velocity: Float ->
        // layout check, если вьюха не выше collapsed - пропускаем
        if (expandedOffsetValuePx < currentHeight) {
            // Decay stops at these bounds instead of flinging the panel off screen.
            offsetY.updateBounds(
                lowerBound = expandedOffsetValuePx - dragSlopPx,
                upperBound = currentHeight + dragSlopPx,
            )

            // Velocity is damped to 70% before the spline decay.
            offsetY.animateDecay(
                initialVelocity = velocity * 0.7f,
                animationSpec = flingOffsetValue,
            )
            // Example: expanded 138 and collapsed 224 give a middle of 181. A fling that ends at
            // 170 settles at 138, and one that ends at 190 settles at 224.
            val middle = expandedOffsetValuePx + (currentHeight - expandedOffsetValuePx) / 2
            val targetOffset = if (offsetY.value < middle) {
                expandedOffsetValuePx
            } else {
                currentHeight
            }
            offsetY.animateTo(
                targetValue = targetOffset,
                animationSpec = tween(200)
            )
        }
    }

    val scrollDispatcher = remember { NestedScrollDispatcher() }
    // Rebuilt when these flags change, so the callbacks always read their current values.
    val nestedScrollConnection = remember(
        isExpanded,
        canScroll,
        clientDragIndicator,
    ) {
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                // Takes the whole scroll delta for the panel when it is not yet expanded, when a
                // panel drag is already underway, or when the text is at its top and the finger
                // moves down. Otherwise the text scrolls.
                if (!isExpanded || clientDragIndicator || (!canScroll && available.y > 0)) {
                    // Keeps later deltas of the same gesture on the panel, even after it reaches
                    // the expanded position.
                    clientDragIndicator = true
                    dragBySwipe.dispatchRawDelta(available.y)
                    return available
                }
                return super.onPreScroll(available, source)
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                // Only gestures that were moving the panel end with a settle. Consuming the
                // velocity keeps the text from flinging as well.
                if (clientDragIndicator) {
                    clientDragIndicator = false
                    coroutineScope.launch { onDragStopped(available.y) }
                    return available
                }
                return super.onPreFling(available)
            }
        }
    }

    // Runs again whenever a new measurement moves the expanded offset. Content that fits in the
    // collapsed height opens fully; otherwise the panel returns to collapsed.
    LaunchedEffect(expandedOffsetValuePx) {
        offsetY.animateTo(
            targetValue = if (expandedOffsetValuePx >= currentHeight) {
                expandedOffsetValuePx
            } else {
                currentHeight
            },
            animationSpec = tween(
                durationMillis = 300
            )
        )
    }

    Box(
        modifier = modifier
            .horizontalCutoutPadding()
            .clipToBounds()
            .onSizeChanged {
                // Feeds the expanded offset and the overflow calculation.
                boxHeight.value = it.height.toFloat()
            }
    ) {
        Box(
            modifier =
            Modifier
                .layout { measurable, constraints ->
                    val placeable: Placeable = measurable.measure(constraints)
                    // Always reports the expanded height. In a shorter parent it pins the box to
                    // the top; otherwise it aligns the box's bottom with the parent's bottom.
                    val height = expandedHeightPx.toInt()
                    layout(
                        width = constraints.maxWidth,
                        height = height,
                    ) {
                        if (height > constraints.maxHeight) {
                            placeable.placeRelative(0, 0)
                        } else {
                            placeable.placeRelative(0, constraints.maxHeight - height)
                        }
                    }
                }
                .offset { IntOffset(0, offsetY.value.roundToInt()) }
                .fillMaxWidth()
                .requiredHeight(expandedHeight)
                .background(
                    color = MessengerTheme.colorScheme.basicColors.black80,
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                )
                .nestedScroll(nestedScrollConnection, dispatcher = scrollDispatcher)
                .draggable(dragBySwipe, Orientation.Vertical, onDragStopped = onDragStopped)
                .graphicsLayer(
                    compositingStrategy = CompositingStrategy.Offscreen,
                )
                .drawWithContent {
                    drawContent()
                    // Places the fade band so that it ends gradientOverlap below local y =
                    // size.height - offsetY. Content fades out from opaque at the band's top.
                    // Content outside the band is left untouched.
                    translate(0f, size.height - offsetY.value - gradientHeightPx) {
                        drawRect(
                            brush = Brush.verticalGradient(
                                0f to Color.Black,
                                0.8f to Color.Transparent,
                                endY = gradientHeightPx + gradientOverlapPx
                            ),
                            blendMode = BlendMode.DstIn,
                            size = Size(size.width, gradientHeightPx + gradientOverlapPx)
                        )
                    }
                },
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .heightIn(min = 0.dp, max = expandedHeight)
                    .padding(horizontal = 16.dp)
                    .onSizeChanged {
                        // Measured after the horizontal padding but before the bottom padding, so
                        // the height includes the dragSlop strip.
                        columnHeight.value = it.height.toFloat()
                    }
                    .padding(bottom = dragSlop),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Drag handle bar.
                Surface(
                    modifier = Modifier
                        .padding(top = 12.dp, bottom = 12.dp),
                    shape = RoundedCornerShape(2.dp),
                    color = MessengerTheme.colorScheme.basicColors.white30,
                ) {
                    Box(
                        modifier = Modifier
                            .width(44.dp)
                            .height(4.dp)
                    )
                }
                // Only this text scrolls. The bottom padding keeps its last lines clear of the
                // fade band and of any overflow hidden by the clip.
                Text(
                    text = messageText,
                    modifier = Modifier
                        .verticalScroll(scrollState)
                        .padding(bottom = gradientHeight + overflowDp)
                        .align(Alignment.Start),
                    color = MessengerTheme.colorScheme.basicColors.white80,
                    style = MessengerTheme.typography.body1,
                )
            }
        }
    }
}

@Preview
@Composable
private fun MessageBlockPreview() {
    MessengerTheme {
        // A 228dp height is shorter than the 314dp panel, which exercises the top-pinned placement
        // and the overflow padding.
        MessageBlock(
            modifier = Modifier.fillMaxWidth().height(228.dp),
            messageText = TextAssets.longText
        )
    }
}
