/*
 * Models RuStore app state: the latest available version code, or why that version is unknown.
 */
package com.selvevik.data.update.app.rustore

sealed interface RuStoreAppStateDto {
    data class Version(val actualVersionCode: Int) : RuStoreAppStateDto

    sealed interface Unknown : RuStoreAppStateDto {
        object RuStoreUnsupported : Unknown
        object RuStoreNotInstalled : Unknown
    }
}
