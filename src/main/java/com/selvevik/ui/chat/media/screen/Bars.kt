/*
 * Draws the overlay bars of a full-screen media viewer: a top bar with a back button, in two forms
 * (with or without an "n of count" title), and a bottom bar with an optional share button, a title
 * and subtitle, and a more-options button. Every bar uses the same black80 background, the shared
 * iconButtonColors, and horizontalCutoutPadding. The bars take no state of their own. Callers pass
 * the position, the texts and the click callbacks, and each tap goes straight to its lambda.
 */
package com.selvevik.ui.chat.media.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.selvevik.ui.chat.media.R
import com.selvevik.ui.kit.compose.DarkPreview
import com.selvevik.ui.kit.compose.MessengerTheme

/**
 * The index is zero-based and shown one-based. For example, index 0 and count 5 pass "1" and "5"
 * as strings to the gallery title resource. Nothing checks that index is below count.
 */
@Composable
fun TopBar(
    index: Int,
    count: Int,
    onBack: () -> Unit = {},
) {
    // The status bar padding comes before height, so the bar's full height is the status bar inset
    // plus 56dp. The buttons and title stay in the 56dp strip below the inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MessengerTheme.colorScheme.basicColors.black80)
            .statusBarsPadding()
            .horizontalCutoutPadding()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier.size(56.dp),
            colors = iconButtonColors(),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = stringResource(R.string.mobile_setting_mi_privacy_description_menu_back),
            )
        }
        // The weight gives the title all the width left between the back button and the trailing
        // spacer.
        Text(
            modifier = Modifier.weight(1f),
            color = MessengerTheme.colorScheme.basicColors.white80,
            text = stringResource(
                R.string.mobile_media_preview_gallery_title,
                "${index + 1}",
                "$count",
            ),
            textAlign = TextAlign.Center,
            style = MessengerTheme.typography.body3,
        )
        // This spacer matches the 56dp back button, so the weighted title is centred across the
        // whole row rather than shifted right by the button.
        Spacer(Modifier.width(56.dp))
    }
}

/**
 * This form has only the back button. It uses the same row modifiers, so its height and insets
 * match the counted form.
 */
@Composable
fun TopBar(onBack: () -> Unit = {}) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MessengerTheme.colorScheme.basicColors.black80)
            .statusBarsPadding()
            .horizontalCutoutPadding()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier.size(56.dp),
            colors = iconButtonColors(),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = stringResource(R.string.mobile_setting_mi_privacy_description_menu_back),
            )
        }
    }
}

@Composable
fun BottomBar(
    title: String,
    subtitle: String,
    showLeadingAction: Boolean,
    onTitleClick: () -> Unit = {},
    onTrailingAction: () -> Unit = {},
    onLeadingAction: () -> Unit = {},
) {
    // The navigation bar padding is added below the 68dp content strip, which keeps the buttons
    // and texts clear of the system navigation area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MessengerTheme.colorScheme.basicColors.black80)
            .navigationBarsPadding()
            .horizontalCutoutPadding()
            .height(68.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The spacer branch has the same 52dp width as the button, so the title column keeps the
        // same width and centre whether or not the share button is shown. It also balances the
        // 52dp trailing button.
        if (showLeadingAction) {
            // The share icon is paired with the forward description, and a tap calls
            // onLeadingAction.
            IconButton(
                onClick = onLeadingAction,
                modifier = Modifier.size(52.dp),
                colors = iconButtonColors(),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_share),
                    contentDescription = stringResource(R.string.mobile_chats_forward),
                )
            }
        } else {
            Spacer(Modifier.width(52.dp))
        }
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The row aligns its children to the top, so this 8dp spacer sets the gap between the
            // bar's top edge and the title.
            Spacer(Modifier.height(8.dp))
            // Only the title takes clicks. The subtitle below it has no click handler.
            Text(
                modifier = Modifier.clickable(onClick = onTitleClick),
                color = MessengerTheme.colorScheme.basicColors.white70,
                text = title,
                textAlign = TextAlign.Center,
                style = MessengerTheme.typography.subhead4,
            )
            Text(
                color = MessengerTheme.colorScheme.basicColors.white50,
                text = subtitle,
                textAlign = TextAlign.Center,
                style = MessengerTheme.typography.caption2,
            )
        }
        // The trailing more-options button is always shown, whatever showLeadingAction is.
        IconButton(
            onClick = onTrailingAction,
            modifier = Modifier.size(52.dp),
            colors = iconButtonColors(),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_dots_horizontal),
                contentDescription = stringResource(R.string.items_button_more),
            )
        }
    }
}

/**
 * The disabled content colour is set equal to the enabled one, so a disabled button looks the same
 * as an enabled one. All other colours come from the Material defaults.
 */
@Composable
fun iconButtonColors(): IconButtonColors = IconButtonDefaults.iconButtonColors(
    contentColor = MessengerTheme.colorScheme.basicColors.white50,
    disabledContentColor = MessengerTheme.colorScheme.basicColors.white50,
)

// Pads start and end by the display cutout insets.
@Composable
fun Modifier.horizontalCutoutPadding() = padding(
    start = WindowInsets.displayCutout.asPaddingValues().calculateStartPadding(LocalLayoutDirection.current),
    end = WindowInsets.displayCutout.asPaddingValues().calculateEndPadding(LocalLayoutDirection.current),
)

@DarkPreview
@Composable
private fun BarsPreview() {
    MessengerTheme {
    }
}
