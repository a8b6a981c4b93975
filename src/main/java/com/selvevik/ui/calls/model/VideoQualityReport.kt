/*
 * Each report carries its ConnectionQuality, so no separate mapping is needed.
 */
package com.selvevik.ui.calls.model

/**
 * The video quality a side of the call reports, and the connection quality the call screen shows
 * for it.
 */
enum class VideoQualityReport(val connectionQuality: ConnectionQuality) {
    Excellent(ConnectionQuality.High),
}
