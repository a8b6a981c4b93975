/*
 * Creates Retrofit service proxies for the encryption endpoints and caches one per interface,
 * keyed by the interface's class name.
 */
package com.selvevik.data.network.configuration.client.encryption

import com.selvevik.network.api.apis.EncryptionNoAuthControllerApi
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Retrofit

/**
 * Обертка над Retrofit, предназначенная для запросов асимметричных и симметричных ключей.
 * Для этого используется отдельный интерфейс API — [EncryptionNoAuthControllerApi].
 */
class EncryptionApiClient(
    private val retrofitClient: Retrofit,
) {

    /**
     * Кэш созданных интерфейсов описания API.
     */
    private val createdServices: ConcurrentHashMap<String, Any> = ConcurrentHashMap()

    /**
     * Возвращает экземпляр интерфейса [T] для выполнения запроса. Если такого интерфейса еще нет,
     * то его нужно создать и возвращается созданный экземпляр.
     * @param serviceType тип интерфейса [T]
     */
    private fun <T> getService(serviceType: Class<T>): T {
        val key = serviceType.name
        // This unlocked read can miss a proxy that another thread is creating; putIfAbsent below
        // resolves that race.
        @Suppress("UNCHECKED_CAST") var apiService = this.createdServices[key] as T?
        if (apiService == null) {
            apiService = this.retrofitClient.create(serviceType)
            // If another thread stored a proxy first, that one is adopted and the local one
            // discarded, so every caller gets the same instance.
            val existingService = this.createdServices.putIfAbsent(key, apiService as Any)
            if (existingService != null) {
                @Suppress("UNCHECKED_CAST")
                apiService = existingService as T
            }
        }
        return apiService as T
    }

    /**
     * Each access goes through the cache, so only the first builds a proxy.
     */
    val encryptionNoAuthControllerApi: EncryptionNoAuthControllerApi
        get() = getService(EncryptionNoAuthControllerApi::class.java)
}
