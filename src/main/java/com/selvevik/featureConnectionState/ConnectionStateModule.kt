/*
 * Builds a Toothpick module on first access that binds the SSE connection-state repository
 * interface to its data-layer implementation.
 */
package com.selvevik.featureConnectionState

import com.selvevik.featureConnectionState.data.SSEConnectionStateRepositoryImpl
import com.selvevik.featureConnectionState.domain.SSEConnectionStateRepository
import toothpick.config.Module
import toothpick.ktp.binding.module

val connectionStateModule: Module by lazy {
    module {
        bind<SSEConnectionStateRepository>().to<SSEConnectionStateRepositoryImpl>()
    }
}
