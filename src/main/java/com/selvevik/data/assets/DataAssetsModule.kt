/*
 * Toothpick module that binds the asset data source interface to a singleton implementation, built
 * lazily on first access.
 */
package com.selvevik.data.assets

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val assetsAppModule: Module by lazy {
  module {
    bind<AssetsDataSource>().toClass<AssetsDataSourceImpl>().singleton()
  }
}
