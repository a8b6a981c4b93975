/*
 * Draws the back icon for the language settings, tinted with the theme's basic icon colour and
 * without a content description.
 */
package com.selvevik.ui.settings.lang

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.selvevik.ui.kit.compose.MessengerTheme

@Composable
internal fun SettingsLangBackIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_back),
        contentDescription = null,
        tint = MessengerTheme.colorScheme.icon.basic
    )
}
