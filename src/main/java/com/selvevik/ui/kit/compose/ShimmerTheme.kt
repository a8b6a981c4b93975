/*
 * Builds a shared shimmer theme by copying the library default and replacing only its animation
 * timing.
 */
package com.selvevik.ui.kit.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import com.valentinilk.shimmer.defaultShimmerTheme
import com.valentinilk.shimmer.shimmerSpec

/**
 * Each cycle waits 1100 ms, then sweeps linearly for 800 ms and restarts, so one cycle lasts about
 * 1900 ms.
 */
val shimmerTheme = defaultShimmerTheme.copy(
    animationSpec = infiniteRepeatable(
        animation = shimmerSpec(
            durationMillis = 800,
            delayMillis = 1100,
            easing = LinearEasing,
        ),
        repeatMode = RepeatMode.Restart
    )
)
