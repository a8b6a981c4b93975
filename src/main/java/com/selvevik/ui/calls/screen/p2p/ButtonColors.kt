/*
 * Builds the Material 3 color sets used by buttons on the peer-to-peer call screen, reading every
 * color from MessengerTheme's color scheme each time a function runs. Each function passes the
 * same value for the enabled and the disabled slot, so a disabled button looks exactly like an
 * enabled one. The four filled variants differ only in container and content colors, the plain
 * icon variant picks its content color from a flag, and the text variant overrides content colors
 * only.
 */
package com.selvevik.ui.calls.screen.p2p

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import com.selvevik.ui.kit.compose.MessengerTheme

@Composable
internal fun fillSecondaryIconButtonColors(): IconButtonColors {
    return IconButtonDefaults.filledIconButtonColors(
        containerColor = MessengerTheme.colorScheme.basicColors.n15,
        contentColor = MessengerTheme.colorScheme.icon.bright,
        disabledContainerColor = MessengerTheme.colorScheme.basicColors.n15,
        disabledContentColor = MessengerTheme.colorScheme.icon.bright,
    )
}

@Composable
internal fun fillWhiteIconButtonColors(): IconButtonColors {
    return IconButtonDefaults.filledIconButtonColors(
        containerColor = MessengerTheme.colorScheme.inputField.activeLine,
        contentColor = MessengerTheme.colorScheme.basicColors.black95,
        disabledContainerColor = MessengerTheme.colorScheme.inputField.activeLine,
        disabledContentColor = MessengerTheme.colorScheme.basicColors.black95,
    )
}

/**
 * Same shape as the other filled variants, with the system danger color as container and the
 * bright icon color as content.
 */
@Composable
internal fun fillDangerIconButtonColors(): IconButtonColors {
    return IconButtonDefaults.filledIconButtonColors(
        containerColor = MessengerTheme.colorScheme.system.dangerDefault,
        contentColor = MessengerTheme.colorScheme.icon.bright,
        disabledContainerColor = MessengerTheme.colorScheme.system.dangerDefault,
        disabledContentColor = MessengerTheme.colorScheme.icon.bright,
    )
}

@Composable
internal fun fillSuccessIconButtonColors(): IconButtonColors {
    return IconButtonDefaults.filledIconButtonColors(
        containerColor = MessengerTheme.colorScheme.system.successDefault,
        contentColor = MessengerTheme.colorScheme.icon.bright,
        disabledContainerColor = MessengerTheme.colorScheme.system.successDefault,
        disabledContentColor = MessengerTheme.colorScheme.icon.bright,
    )
}

@Composable
internal fun iconButtonColors(callScreenActive: Boolean): IconButtonColors {
    // When callScreenActive is true, content uses the theme's basic icon color; otherwise it is
    // fixed to white100. Only content colors are set, so the container stays at
    // IconButtonDefaults' default.
    return if (callScreenActive) {
        IconButtonDefaults.iconButtonColors(
            contentColor = MessengerTheme.colorScheme.icon.basic,
            disabledContentColor = MessengerTheme.colorScheme.icon.basic,
        )
    } else {
        IconButtonDefaults.iconButtonColors(
            contentColor = MessengerTheme.colorScheme.basicColors.white100,
            disabledContentColor = MessengerTheme.colorScheme.basicColors.white100,
        )
    }
}

@Composable
internal fun textWithIconButtonColors(): ButtonColors {
    // Only content colors are overridden; the container keeps the textButtonColors default.
    return ButtonDefaults.textButtonColors(
        contentColor = MessengerTheme.colorScheme.text.base,
        disabledContentColor = MessengerTheme.colorScheme.text.base,
    )
}
