/*
 * Groups the biometrics switch state with the rows listed for auto-block time.
 */
package com.selvevik.ui.secure.pin.code.settings.model

import com.selvevik.ui.common.adapter.DisplayableItem

data class PinCodeSettingsUIModel(
    val biometricsEnabled: Boolean,
    val autoBlockTime: List<DisplayableItem>,
)
