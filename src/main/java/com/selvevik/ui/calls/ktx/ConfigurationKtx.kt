/*
 * Reads the screen orientation from the composition's configuration. The value is remembered and
 * keyed on the orientation, so a rotation recomputes it.
 */
package com.selvevik.ui.calls.ktx

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun getOrientation(): Int {
    val configuration = LocalConfiguration.current
    val orientation = configuration.orientation
    return remember(orientation) {
        configuration.orientation
    }
}
