/*
 * Connection states for the user, derived from network availability and SSE status.
 */
package com.selvevik.featureConnectionState.domain.model

enum class ConnectionStateModel {
    WAITING_NETWORK, CONNECTING, CONNECTED,
}
