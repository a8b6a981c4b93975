/*
 * Provides a lazily built Toothpick module that binds JsonModelParser to one shared
 * JsonModelParserImpl instance.
 */
package com.selvevik.network.di

import com.selvevik.network.utils.JsonModelParser
import com.selvevik.network.utils.JsonModelParserImpl
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val apiAppModule by lazy {
  module {
    bind<JsonModelParser>().toClass<JsonModelParserImpl>().singleton()
  }
}
