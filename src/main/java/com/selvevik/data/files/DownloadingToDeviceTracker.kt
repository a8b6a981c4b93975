/*
 * Contract for a component started once with the app lifecycle.
 */
package com.selvevik.data.files

import androidx.lifecycle.Lifecycle

interface DownloadingToDeviceTracker {
    fun setup(appLifecycle: Lifecycle)
}
