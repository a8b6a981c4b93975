/*
 * Supplies icon button colors in which enabled and disabled content share the theme's white50
 * color.
 */
package com.selvevik.ui.avatar.history

import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable

import com.selvevik.ui.kit.compose.MessengerTheme

@Composable
internal fun iconButtonColors(): IconButtonColors {
    // Colors not passed here keep the IconButtonDefaults values, so only content color differs
    // from the default.
    return IconButtonDefaults.iconButtonColors(
        disabledContentColor = MessengerTheme.colorScheme.basicColors.white50,
        contentColor = MessengerTheme.colorScheme.basicColors.white50,
    )
}
