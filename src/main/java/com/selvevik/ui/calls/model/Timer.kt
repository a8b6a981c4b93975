/*
 * duration collects baseFlow as Compose state and formats its whole seconds: 125 seconds gives
 * "02:05", and minutes are not folded into hours, so 3725 seconds gives "62:05".
 */
package com.selvevik.ui.calls.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration

/**
 * A call's running time. A started timer's baseFlow emits the time elapsed since the call began.
 */
sealed interface Timer {
    data class Started(val baseFlow: Flow<Duration>) : Timer
}

/**
 * The elapsed time as the "mm:ss" text CallState.P2P.Active shows; "00:00" until the first emission.
 */
@Composable
fun Timer.Started.duration(): String {
    val elapsed by baseFlow.collectAsState(Duration.ZERO)
    return elapsed.inWholeSeconds.let { String.format("%02d:%02d", it / 60, it % 60) }
}
