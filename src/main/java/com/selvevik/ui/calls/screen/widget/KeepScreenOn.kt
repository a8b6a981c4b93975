/*
 * Holds the screen awake while in composition: sets the host view's keepScreenOn flag on entry,
 * clears it on disposal.
 */
package com.selvevik.ui.calls.screen.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView

@Composable
fun KeepScreenOn() {
    val view = LocalView.current
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose {
            view.keepScreenOn = false
        }
    }
}
