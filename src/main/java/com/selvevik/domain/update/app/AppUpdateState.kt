/*
 * Enumerates the update states that the update repository's Flow can emit.
 */
package com.selvevik.domain.update.app

enum class AppUpdateState {
    NO_UPDATES,
    AVAILABLE_UPDATE_IN_PLAY_MARKET,
    AVAILABLE_UPDATE_IN_RUSTORE,
    RUSTORE_NOT_INSTALLED,
    RUSTORE_NOT_SUPPORT,
}
