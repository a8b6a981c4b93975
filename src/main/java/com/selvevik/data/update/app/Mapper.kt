/*
 * Maps store-specific version data into a domain AppUpdateState by comparing the store's version
 * code with the installed one.
 */
package com.selvevik.data.update.app

import com.selvevik.data.update.app.model.AppVersionCode
import com.selvevik.data.update.app.rustore.RuStoreAppStateDto
import com.selvevik.domain.update.app.AppUpdateState

internal fun RuStoreAppStateDto.toAppUpdateState(appVersion: AppVersionCode): AppUpdateState = when (this) {
    RuStoreAppStateDto.Unknown.RuStoreNotInstalled -> AppUpdateState.RUSTORE_NOT_INSTALLED
    RuStoreAppStateDto.Unknown.RuStoreUnsupported -> AppUpdateState.RUSTORE_NOT_SUPPORT
    is RuStoreAppStateDto.Version -> if (actualVersionCode > appVersion.value) {
        AppUpdateState.AVAILABLE_UPDATE_IN_RUSTORE
    } else {
        AppUpdateState.NO_UPDATES
    }
}

/**
 * Uses the same strict comparison as the RuStore case.
 */
internal fun mapPlayMarketVersionToState(
actualVersionCode: Int,
appVersion: AppVersionCode
): AppUpdateState = if (actualVersionCode > appVersion.value) {
    AppUpdateState.AVAILABLE_UPDATE_IN_PLAY_MARKET
} else {
    AppUpdateState.NO_UPDATES
}
