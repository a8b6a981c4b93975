/*
 * Exposes whether turning off 2FA is allowed, read from the TFA_DISABLE feature flag.
 */
package com.selvevik.ui.two.factor.authorization.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import toothpick.InjectConstructor

/** ViewModel экрана 2FA. */
@InjectConstructor
class TwoFactorMainViewModel(getFeatureEnabledUseCase: GetFeatureEnabledUseCase) : ViewModel() {

    /**
     * stateIn shares one upstream collection in viewModelScope while subscribers exist. Its null
     * seed is dropped by filterNotNull, so collectors see only real flag values.
     */
    val isAllowTfaDisable: Flow<Boolean> = getFeatureEnabledUseCase(Feature.TFA_DISABLE)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

}
