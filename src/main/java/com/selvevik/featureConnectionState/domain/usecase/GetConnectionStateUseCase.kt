/*
 * Merges SSE connection state with network availability into one domain connection state, then
 * smooths the changes. Each time either source emits, combine recomputes from the latest values of
 * both. Nothing is emitted until both sources have emitted at least once.
 */
package com.selvevik.featureConnectionState.domain.usecase

import com.selvevik.data.sse.dto.SSEConnectionStateDto
import com.selvevik.domain.network.availability.usecase.GetNetworkAvailabilityUseCase
import com.selvevik.featureConnectionState.domain.SSEConnectionStateRepository
import com.selvevik.featureConnectionState.domain.model.ConnectionStateModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import toothpick.InjectConstructor

@InjectConstructor
class GetConnectionStateUseCase(
    private val sseConnectionStateRepository: SSEConnectionStateRepository,
    private val getNetworkAvailabilityUseCase: GetNetworkAvailabilityUseCase,
) {

    operator fun invoke(): Flow<ConnectionStateModel> {
        // Repeated states are dropped. The debounce then passes a state on only after 1000 ms with
        // no newer one. For example, CONNECTING followed 300 ms later by CONNECTED emits only
        // CONNECTED.
        return combine(
            sseConnectionStateRepository.getConnectionState(),
            getNetworkAvailabilityUseCase(),
        ) { sseConnectionStateDto, networkAvailability ->
            if (!networkAvailability) {
                // Lost network overrides every SSE state, so a stale CONNECTED is still reported
                // as WAITING_NETWORK.
                ConnectionStateModel.WAITING_NETWORK
            } else {
                when (sseConnectionStateDto) {
                    // NONE is shown as connecting while the network is up.
                    SSEConnectionStateDto.NONE -> ConnectionStateModel.CONNECTING
                    SSEConnectionStateDto.CONNECTING -> ConnectionStateModel.CONNECTING
                    SSEConnectionStateDto.CONNECTED -> ConnectionStateModel.CONNECTED
                }
            }
        }
            .distinctUntilChanged()
            .debounce(1000)
    }
}
