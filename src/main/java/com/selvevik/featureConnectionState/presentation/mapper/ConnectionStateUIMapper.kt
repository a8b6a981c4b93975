/*
 * Maps each domain connection state to the UI model value of the same name. The exhaustive when
 * stops compilation if ConnectionStateModel gains an unmapped value.
 */
package com.selvevik.featureConnectionState.presentation.mapper

import com.selvevik.featureConnectionState.domain.model.ConnectionStateModel
import com.selvevik.featureConnectionState.presentation.model.ConnectionStateUIModel
import toothpick.InjectConstructor

@InjectConstructor
class ConnectionStateUIMapper : (ConnectionStateModel) -> ConnectionStateUIModel {

    override operator fun invoke(state: ConnectionStateModel): ConnectionStateUIModel {
        return when (state) {
            ConnectionStateModel.WAITING_NETWORK -> ConnectionStateUIModel.WAITING_NETWORK
            ConnectionStateModel.CONNECTING -> ConnectionStateUIModel.CONNECTING
            ConnectionStateModel.CONNECTED -> ConnectionStateUIModel.CONNECTED
        }
    }
}
