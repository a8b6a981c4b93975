package com.selvevik.ui.common.adapter.delegates

import androidx.lifecycle.Lifecycle
import com.selvevik.common.di.ActivityLifecycle

/**
 * Adapter can implement [ActivityLifecycleDelegate] if need to have access from holders
 * to activity's lifecycle
 */
interface ActivityLifecycleDelegate {
    /**
     * The qualifier marks this as the lifecycle bound under ActivityLifecycle.
     */
    @ActivityLifecycle
    val activityLifecycle: Lifecycle
}
