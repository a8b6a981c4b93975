package com.selvevik.ui.outdated.server

import androidx.lifecycle.ViewModel
import com.selvevik.domain.outdated.server.usecase.CheckOutdatedServerUseCase
import com.selvevik.domain.outdated.server.usecase.GetOutdatedServerStateOnceUseCase
import toothpick.InjectConstructor

@InjectConstructor
class OutdatedServerViewModel(
    private val getOutdatedServerStateOnceUseCase: GetOutdatedServerStateOnceUseCase,
    private val checkOutdatedServerUseCase: CheckOutdatedServerUseCase,
) : ViewModel() {

    /**
     * Synchronous read of the stored outdated flag; the intent handler uses it to decide whether
     * to claim an intent.
     */
    fun getOutdatedServerState(): Boolean {
        return getOutdatedServerStateOnceUseCase()
    }

    /**
     * true means outdated: the activity leaves its screen on false, and the intent handler opens
     * the outdated screen on true.
     */
    suspend fun recheckOutdatedServer(): Boolean {
        return checkOutdatedServerUseCase()
    }
}
