// Stand-in for the RuStore SDK's failures (ru.rustore.sdk.core.exception; the SDK is not served by any
// registry here).
package ru.rustore.sdk.core.exception

open class RuStoreException(message: String) : RuntimeException(message)

/** The RuStore app is not installed on the device. */
class RuStoreNotInstalledException : RuStoreException("RuStore is not installed on this device")

/** The installed RuStore app is too old for the request. */
class RuStoreOutdatedException : RuStoreException("The installed RuStore is outdated")
