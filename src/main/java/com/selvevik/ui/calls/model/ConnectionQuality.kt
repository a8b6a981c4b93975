/*
 * Grades call connection quality; only Low records where the degradation is: my side, the
 * opponent's side or all sides.
 */
package com.selvevik.ui.calls.model

sealed interface ConnectionQuality {
    object High : ConnectionQuality
    object Medium : ConnectionQuality
    data class Low(val place: Place) : ConnectionQuality {
        enum class Place { MY_SIDE, OPPONENT_SIDE, ALL_SIDES }
    }
    object NoConnection : ConnectionQuality
}
