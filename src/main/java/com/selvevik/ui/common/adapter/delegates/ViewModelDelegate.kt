package com.selvevik.ui.common.adapter.delegates

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/**
 * Adapter can implement [ViewModelDelegate] if need to have access from holders
 * to shared viewModels from parent activity/fragment
 */
interface ViewModelDelegate {
    /**
     * Implementations resolve the shared ViewModel by the requested class.
     */
    fun <T : ViewModel> getViewModel(type: KClass<T>): T
}
