/*
 * Declares a suspending lookup that returns an asset's text from a server, optionally for a
 * locale.
 */
package com.selvevik.data.assets

import com.selvevik.domain.common.entity.Server

interface AssetsDataSource {

  suspend fun getAsset(
    server: Server,
    key: String,
    locale: String? = null,
  ): String
}
