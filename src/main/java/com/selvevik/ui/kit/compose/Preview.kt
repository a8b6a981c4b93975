/*
 * Wraps composable content so everything inside lays out right-to-left, for checking mirrored
 * previews.
 */
package com.selvevik.ui.kit.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * Отображает [block] с направлением разметки RTL (для превью).
 */
@Composable
fun RtlPreview(block: @Composable () -> Unit) {
    // Only composables inside this provider see Rtl; the outer composition keeps its own
    // direction.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        block()
    }
}
