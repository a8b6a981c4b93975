/*
 * Exposes the session-expiry check to the pin code intent handler; Toothpick builds it through the
 * annotated constructor with the use case injected.
 */
package com.selvevik.ui.intent.pincode

import androidx.lifecycle.ViewModel
import com.selvevik.domain.secure.pin.code.usecase.IsActiveTimeSessionExpiredUseCase
import toothpick.InjectConstructor

@InjectConstructor
class PinCodeViewModel(
    private val isActiveTimeSessionExpiredUseCase: IsActiveTimeSessionExpiredUseCase
) : ViewModel() {

    fun isActiveTimeSessionExpired() = isActiveTimeSessionExpiredUseCase()
}
