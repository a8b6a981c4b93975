/*
 * Shows an animated hint card about message auto-deletion: a title with the given lifetime text
 * inserted, a description, an accept button, and a small arrow drawn under the card. The padded
 * outer column is clickable and calls onAcceptClick, as does the button, so both lead to the same
 * callback. The caller controls whether the card is shown through the visible flag. The arrow uses
 * the card's infoDefault color so it looks like part of the card.
 */
package com.selvevik.ui.auto.messages.deletion.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvevik.ui.auto.messages.deletion.R
import com.selvevik.ui.kit.compose.ColorsPreview
import com.selvevik.ui.kit.compose.MessengerTheme

/**
 * When visible becomes false, AnimatedVisibility runs its exit animation before removing the
 * content. onAcceptClick defaults to a no-op, so callers such as the preview can leave it out.
 */
@Composable
internal fun AutoDeleteInfoScreen(
    messageLifetime: String,
    visible: Boolean,
    onAcceptClick: () -> Unit = {},
) {
    AnimatedVisibility(visible) {
        // The outer clickable sets indication to null, so tapping the area around the card shows
        // no ripple. The interaction source is remembered so it stays the same across
        // recompositions. Arrangement.Bottom places the card and arrow at the bottom of the
        // column, 44 dp above its lower edge.
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() }
                    , indication = null,
                    onClick = onAcceptClick
                )
                .padding(horizontal = HORIZONTAL_PADDING)
                .padding(bottom = BOTTOM_PADDING)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Read once here and used as the card's background color.
            val backgroundInfo = MessengerTheme.colorScheme.system.infoDefault

            // Disabled clickable keeps taps on the card from reaching the outer dismiss handler.
            Surface(
                modifier = Modifier
                    .clickable(enabled = false) {}
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(16.dp),
                color = backgroundInfo
            ) {
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .wrapContentSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // messageLifetime fills the placeholder in the title string resource, so the
                    // caller passes text that is already formatted.
                    Text(
                        text = stringResource(
                            id = R.string.mobile_autodelete_messages_snack_how_can_controlled_setting_title,
                            messageLifetime
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        color = MessengerTheme.colorScheme.basicColors.white100,
                        style = MessengerTheme.typography.title3
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = stringResource(
                            id = R.string.mobile_autodelete_messages_snack_how_can_controlled_setting_description
                        ),
                        color = MessengerTheme.colorScheme.basicColors.white100,
                        style = MessengerTheme.typography.body1
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    // The button calls the same onAcceptClick as the outer area. Align End pushes
                    // it to the end edge of the inner column.
                    Button(
                        onClick = onAcceptClick,
                        modifier = Modifier
                            .height(48.dp)
                            .align(alignment = Alignment.End),
                        colors = ButtonColors(
                            containerColor = MessengerTheme.colorScheme.basicColors.white100,
                            contentColor = MessengerTheme.colorScheme.system.infoDefault,
                            disabledContainerColor = MessengerTheme.colorScheme.basicColors.white20,
                            disabledContentColor = MessengerTheme.colorScheme.basicColors.white30
                        )
                    ) {
                        Text(
                            text = stringResource(
                                id = R.string.mobile_autodelete_messages_snack_how_can_controlled_setting_action
                            )
                        )
                    }
                }
            }

            // Placed after the Surface in the same bottom-arranged column, so the arrow sits
            // directly under the card.
            ArrowShape()
        }
    }
}

// Downward-pointing triangle drawn below the card.
@Composable
private fun ColumnScope.ArrowShape() {
    // Same theme token as the card background, so the arrow blends into the card.
    val backgroundInfo = MessengerTheme.colorScheme.system.infoDefault
    // The canvas is 24 by 6 dp, aligned to the start and shifted 52 dp along x. Its tip is
    // therefore 52 + 12 = 64 dp from the column's start, which is inside the 8 dp horizontal
    // padding.
    Canvas(
        modifier = Modifier
            .size(width = 24.dp, height = 6.dp)
            .align(alignment = Alignment.Start)
            .offset(x = 52.dp)
    ) {
        val path = Path()
        // The path runs from top-left to top-right, then to the bottom midpoint. On the 24 by 6 dp
        // canvas, the tip lands at (12, 6) dp.
        path.moveTo(0f, 0f)
        path.lineTo(size.width, 0f)
        path.lineTo(size.width / 2, size.height)
        path.close()
        drawPath(path = path, color = backgroundInfo, style = Fill)
    }
}

/**
 * Side and bottom padding of the clickable outer column.
 */
private val HORIZONTAL_PADDING = 8.dp
private val BOTTOM_PADDING = 44.dp

@ColorsPreview
@Composable
private fun AutoDeleteInfoScreenPreview() {
    // The composable reads MessengerTheme colors and typography, so the preview has to be wrapped
    // in the theme.
    MessengerTheme {
        AutoDeleteInfoScreen(
            messageLifetime = "1 минута",
            visible = true
        )
    }
}
