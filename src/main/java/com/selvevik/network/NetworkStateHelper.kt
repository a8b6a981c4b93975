/*
 * Tracks whether a default network is available and exposes the result as a StateFlow.
 * trackNetworkState must be called first: it registers this object as the default network callback
 * and seeds the flow from the active network. After that, onAvailable and onLost keep the flow
 * current, and isNotAvailable and waitAvailable both read it.
 */
package com.selvevik.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull

import toothpick.InjectConstructor

@InjectConstructor
class NetworkStateHelper(private val context: Context) : ConnectivityManager.NetworkCallback() {

    private val connectivityManager: ConnectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Starts as false, so before trackNetworkState runs the helper reports no network and
     * waitAvailable suspends.
     */
    private val _networkAvailability: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val networkAvailability: StateFlow<Boolean> = _networkAvailability.asStateFlow()

    fun trackNetworkState() {
        connectivityManager.registerDefaultNetworkCallback(this)
        _networkAvailability.value = connectivityManager.activeNetwork != null
    }

    override fun onAvailable(network: Network) {
        _networkAvailability.value = true
    }

    override fun onLost(network: Network) {
        _networkAvailability.value = false
    }

    fun isNotAvailable(): Boolean = !networkAvailability.value

    suspend fun waitAvailable() {
        // Returns as soon as the flow holds true, and right away if it already does.
        networkAvailability.firstOrNull { it }
    }

}
