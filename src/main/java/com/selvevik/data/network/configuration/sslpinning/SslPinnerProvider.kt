/*
 * Builds OkHttp certificate pinners from stored server configuration. There is one pinner for a
 * given server and one for the supervisor server. Each pinner pins the host taken from the
 * configured base path to that configuration's pin list. The paired has-pins checks report whether
 * that list holds any pins at all.
 */
package com.selvevik.data.network.configuration.sslpinning

import android.net.Uri
import com.selvevik.data.server.config.ServerConfigStore
import com.selvevik.domain.common.entity.Server
import okhttp3.CertificatePinner
import toothpick.InjectConstructor

@InjectConstructor
class SslPinnerProvider(private val serverConfigStore: ServerConfigStore) {
    fun hasPins(server: Server): Boolean =
        serverConfigStore.getServerConfig(server).sslPins.isNotEmpty()

    /**
     * Pins the host of the server's base path to every configured pin, spread into the builder's
     * vararg pin parameter.
     */
    fun getCertificatePinner(server: Server): CertificatePinner =
        CertificatePinner.Builder()
            .add(
                getHost(serverConfigStore.getServerConfig(server).baseServerPath),
                *serverConfigStore.getServerConfig(server).sslPins.toTypedArray()
            )
            .build()

    fun hasSupervisorPins(): Boolean =
        serverConfigStore.getSupervisorServerConfig().sslPins.isNotEmpty()

    fun getSupervisorCertificatePinner(): CertificatePinner =
        CertificatePinner.Builder()
            .add(
                getHost(serverConfigStore.getSupervisorServerConfig().baseServerPath),
                *serverConfigStore.getSupervisorServerConfig().sslPins.toTypedArray()
            )
            .build()

    /**
     * Parses the value as a URI and keeps only the host, so an absolute URL yields just its host
     * name without scheme, port or path. A value with no host part throws IllegalAccessException.
     */
    private fun getHost(scheme: String): String =
        Uri.parse(scheme).host ?: throw IllegalAccessException()
}
