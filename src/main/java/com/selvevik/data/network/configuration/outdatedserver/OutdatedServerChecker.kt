/*
 * Decides whether the server is older than the minimum version this client supports, using the
 * SERVER_VERSION value from the unauthenticated remote-properties endpoint, and saves the outcome
 * in ClientPropertiesDataSource. getOutdatedServerState only reads the saved flag.
 * checkOutdatedServerStateBlocking fetches the properties synchronously and passes the version
 * string to setServerVersionAndGetOutdatedServerState, which compares it and saves the result.
 */
package com.selvevik.data.network.configuration.outdatedserver

import com.selvevik.common.AppInfo
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafeBlocking
import com.selvevik.data.client.properties.ClientPropertiesDataSource
import com.selvevik.data.network.configuration.client.external.ExternalApiClientProvider
import com.selvevik.domain.common.entity.Server
import com.selvevik.network.api.models.GetPropertiesRequest
import toothpick.InjectConstructor

@InjectConstructor
class OutdatedServerChecker(
    private val exceptionHandler: ExceptionHandler,
    private val clientPropertiesDataSource: ClientPropertiesDataSource,
    private val externalApiClientProvider: ExternalApiClientProvider,
    private val appInfo: AppInfo
) {
    /**
     * Split into string parts once; each comparison converts the parts with toInt.
     */
    private val supportedServerVersion = SUPPORTED_SERVER_VERSION.split(".")

    fun getOutdatedServerState(): Boolean =
        clientPropertiesDataSource.outdatedServerStateOnce

    /**
     * A null body throws inside the runSafeBlocking block, and onErrorBlocking is given the saved
     * flag as its value.
     */
    fun checkOutdatedServerStateBlocking(server: Server): Boolean = exceptionHandler.runSafeBlocking {
        externalApiClientProvider
            .getClient(server)
            .remotePropertiesNoAuthControllerApi
            .getProperties(GetPropertiesRequest(
                GetPropertiesRequest.Platform.ANDROID.value,
                appInfo.appVersionSuffixLess
            ))
            .execute()
            .body()!!
            .firstOrNull { it.key == SERVER_VERSION_KEY }
            ?.stringValue
            .let(::setServerVersionAndGetOutdatedServerState)
    }.onErrorBlocking { clientPropertiesDataSource.outdatedServerStateOnce }

    /**
     * Returns true when the server is outdated. For example, "1.2.0" passes on minor 1 < 2 and
     * saves false, while "1.0.9" fails every clause and saves true. A null version returns false
     * without saving anything. Non-numeric parts throw NumberFormatException, and a version like
     * "1.1" reaches index 2 and throws.
     */
    fun setServerVersionAndGetOutdatedServerState(serverVersion: String?): Boolean = serverVersion?.let {
        val currentServerVersion = serverVersion.split(".")
        // The server is supported when its major.minor.patch version is at least SUPPORTED_SERVER_VERSION
        val isSupported =  (supportedServerVersion[0].toInt() < currentServerVersion[0].toInt()) ||
                (supportedServerVersion[0].toInt() == currentServerVersion[0].toInt()
                        && supportedServerVersion[1].toInt() < currentServerVersion[1].toInt()) ||
                (supportedServerVersion[0].toInt() == currentServerVersion[0].toInt()
                        && supportedServerVersion[1].toInt() == currentServerVersion[1].toInt()
                        && supportedServerVersion[2].toInt() <= currentServerVersion[2].toInt())
        clientPropertiesDataSource.setOutdatedServerState(!isSupported)
        !isSupported
    } ?: OUT_OF_DATE_SERVER_DEFAULT_VALUE

    companion object {
        private const val SERVER_VERSION_KEY = "SERVER_VERSION"
        private const val OUT_OF_DATE_SERVER_DEFAULT_VALUE = false
        private const val SUPPORTED_SERVER_VERSION = "1.1.1"
    }
}
