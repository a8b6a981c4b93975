/*
 * Exposes server and network state to the activity and the intent handler by delegating to three
 * use cases. Each property is a getter, so every read calls its use case again.
 */
package com.selvevik.ui.unavailable.server

import androidx.lifecycle.ViewModel
import com.selvevik.domain.network.availability.usecase.GetNetworkAvailabilityUseCase
import com.selvevik.domain.unavailable.server.usecase.GetUnavailableServerStateOnceUseCase
import com.selvevik.domain.unavailable.server.usecase.GetUnavailableServerStateUseCase
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class UnavailableServerViewModel(
    private val getUnavailableServerStateUseCase: GetUnavailableServerStateUseCase,
    private val getUnavailableServerStateOnceUseCase: GetUnavailableServerStateOnceUseCase,
    private val getNetworkAvailabilityUseCase: GetNetworkAvailabilityUseCase
) : ViewModel() {

    /**
     * Emits true while the server is unavailable. UnavailableServerActivity finishes when this
     * flow emits false.
     */
    val unavailableServerState: Flow<Boolean> get() = getUnavailableServerStateUseCase()

    /**
     * The same state as a single value, for the synchronous canHandle check, which must answer
     * without collecting a flow.
     */
    val unavailableServerStateOnce: Boolean get() = getUnavailableServerStateOnceUseCase()

    /**
     * Emits true while the network is available.
     */
    val networkAvailability: Flow<Boolean> get() = getNetworkAvailabilityUseCase()
}
