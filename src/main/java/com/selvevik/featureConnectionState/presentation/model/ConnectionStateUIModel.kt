/*
 * Lists the connection states the presentation layer can show.
 */
package com.selvevik.featureConnectionState.presentation.model

enum class ConnectionStateUIModel {
    WAITING_NETWORK,
    CONNECTING,
    CONNECTED,
}
