/*
 * Fetches an asset's text in two network steps. First, the server's unauthenticated API resolves
 * the key and optional locale to a resource reference. That reference is then turned into a URL
 * and downloaded with the download client's OkHttp instance, and the body is returned as UTF-8
 * text.
 */
package com.selvevik.data.assets

import com.selvevik.common.ktx.toUri
import com.selvevik.data.network.configuration.client.download.DownloadApiClient
import com.selvevik.data.network.configuration.client.noauth.NoAuthApiClientProvider
import com.selvevik.domain.common.entity.Server
import com.selvevik.network.api.models.AssetRequest
import com.selvevik.network.encryption.mapper.toRID
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import toothpick.InjectConstructor

@InjectConstructor
class AssetsDataSourceImpl(
  private val noAuthApiClientProvider: NoAuthApiClientProvider,
  private val downloadApiClient: DownloadApiClient,
) : AssetsDataSource {

  override suspend fun getAsset(server: Server, key: String, locale: String?) =
    withContext(Dispatchers.IO) {
      val resourceRef = noAuthApiClientProvider.getClient(server)
        .assetsNoAuthControllerApi
        .findAsset(AssetRequest(key = key, locale = locale))
      val rid = resourceRef.toRID()

      val request =
        Request
          .Builder()
          .url(rid.toUri().toString())
          .build()

      downloadApiClient
        .okhttpClient
        .newCall(request)
        .execute()
        .use {
          // A response that is not 2xx becomes an IOException carrying the HTTP status code, so
          // error bodies are never returned as asset text.
          if (!it.isSuccessful) throw IOException("Unexpected code ${it.code}")
          // The whole body is read into a string before use closes the response.
          it.body!!.source().readUtf8()
        }
    }
}
