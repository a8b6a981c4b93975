/*
 * Builds a new ServerConfigStoreImpl on each get() over the private "server_config.pref"
 * preferences file.
 */
package com.selvevik.data.server.config

import android.content.Context

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
class ServerConfigStoreProvider(
  private val context: Context,
  private val defaultServerConfigProvider: DefaultServerConfigProvider
) : Provider<ServerConfigStore> {

  override fun get(): ServerConfigStore {
    // Each store reads the file in its own init, so stores from separate get() calls keep separate
    // memory and flows.
    val sharedPrefs = context.getSharedPreferences(SERVER_CONFIG_PREFS_NAME, Context.MODE_PRIVATE)

    return ServerConfigStoreImpl(
      sharedPreferences = sharedPrefs,
      defaultServerConfigProvider = defaultServerConfigProvider
    )
  }

  companion object {
    private const val SERVER_CONFIG_PREFS_NAME = "server_config.pref"
  }

}
