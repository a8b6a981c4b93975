package com.selvevik.ui.storage.management.screen

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.selvevik.ui.kit.compose.MessengerTheme

/**
 * Lays the content on the theme's base background, as the screens stand in the app.
 */
@Composable
internal fun BackgroundColor(content: @Composable () -> Unit) {
    Surface(color = MessengerTheme.colorScheme.background.n01Base, content = content)
}
