/*
 * Asks the server's unauthenticated remote-properties endpoint whether this Android app version
 * must be updated, and saves the answer in ClientPropertiesDataSource. needForceUpdate only reads
 * the saved flag and makes no network call. checkForceUpdateBlocking makes a synchronous request,
 * saves the result and returns it. ForceUpdateInterceptor calls needForceUpdate before each
 * request and checkForceUpdateBlocking after failures.
 */
package com.selvevik.data.network.configuration.forceupdate

import com.selvevik.common.AppInfo
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafeBlocking
import com.selvevik.data.client.properties.ClientPropertiesDataSource
import com.selvevik.data.network.configuration.client.external.ExternalApiClientProvider
import com.selvevik.domain.common.entity.Server
import com.selvevik.network.api.models.GetPropertiesRequest
import toothpick.InjectConstructor

@InjectConstructor
class ForceUpdateChecker(
    private val externalApiClientProvider: ExternalApiClientProvider,
    private val exceptionHandler: ExceptionHandler,
    private val clientPropertiesDataSource: ClientPropertiesDataSource,
    private val appInfo: AppInfo
) {

    fun needForceUpdate(): Boolean =
        clientPropertiesDataSource.forceUpdateState

    /**
     * The request runs on the calling thread via execute(). A null body throws inside the
     * runSafeBlocking block, and the block given to onErrorBlocking yields the saved flag.
     */
    fun checkForceUpdateBlocking(server: Server): Boolean = exceptionHandler.runSafeBlocking {
        externalApiClientProvider
            .getClient(server)
            .remotePropertiesNoAuthControllerApi
            .getProperties(
                GetPropertiesRequest(
                    GetPropertiesRequest.Platform.ANDROID.value,
                    appInfo.appVersionSuffixLess
                )
            )
            .execute()
            .body()!!
            .let {
                // A missing forceUpdate property and a null booleanValue both give false, and that
                // false is saved too, replacing any earlier true.
                val isForceUpdate = it
                    .find { property -> property.key == FORCE_UPDATE_KEY }
                    ?.booleanValue
                    ?: FORCE_UPDATE_DEFAULT_VALUE
                return@runSafeBlocking isForceUpdate.also {
                    clientPropertiesDataSource.setForceUpdateState(isForceUpdate)
                }
            }
    }.onErrorBlocking { clientPropertiesDataSource.forceUpdateState }

    companion object {
        private const val FORCE_UPDATE_KEY = "forceUpdate"
        private const val FORCE_UPDATE_DEFAULT_VALUE: Boolean = false
    }
}
