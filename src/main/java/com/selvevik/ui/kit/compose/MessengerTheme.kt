/*
 * Gives composables read access to the current Messenger color scheme and typography. Without a
 * provider above them, they get the locals' defaults.
 */
package com.selvevik.ui.kit.compose

import androidx.compose.runtime.Composable
import com.selvevik.ui.kit.compose.color.MessengerColorScheme
import com.selvevik.ui.kit.compose.typography.MessengerTypography

object MessengerTheme {
    val colorScheme: MessengerColorScheme @Composable get() = LocalMessengerColorScheme.current
    val typography: MessengerTypography @Composable get() = LocalMessengerTypography.current
}
