/*
 * Keeps one optional custom server configuration in SharedPreferences and lays it over the default
 * configuration from DefaultServerConfigProvider. The constructor reads any saved entry once into
 * memory and seeds a StateFlow with either a Server.Custom or Server.Default. saveCustomServer and
 * resetCustomServer then change the preferences, the in-memory config and that flow together.
 * Lookups that take a Server require it to match the currently held config, so callers should use
 * a value obtained after the latest save.
 */
package com.selvevik.data.server.config

import android.content.SharedPreferences

import com.selvevik.data.server.config.dto.CustomServerConfigDto
import com.selvevik.data.server.config.dto.ServerConfigDto
import com.selvevik.data.server.config.dto.SupervisorServerConfigDto
import com.selvevik.domain.common.entity.Server

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class ServerConfigStoreImpl(
  private val sharedPreferences: SharedPreferences,
  private val defaultServerConfigProvider: DefaultServerConfigProvider,
) : ServerConfigStore {

  private val _customServer: MutableStateFlow<Server>
  private var _customServerConfig: CustomServerConfigDto? = null

  init {
    // Only the id key is checked here. The other five are read with !!, which relies on
    // saveCustomServer writing all six in one commit.
    if (sharedPreferences.contains(KEY_CUSTOM_SERVER_ID)) {
      val id = sharedPreferences.getString(KEY_CUSTOM_SERVER_ID, null)!!
      val name = sharedPreferences.getString(KEY_CUSTOM_SERVER_NAME, null)!!
      val accessCode = sharedPreferences.getString(KEY_CUSTOM_SERVER_ACCESS_CODE, null)!!
      val baseServerPath = sharedPreferences.getString(KEY_CUSTOM_SERVER_BASE, null)!!
      val sseServerPath = sharedPreferences.getString(KEY_CUSTOM_SERVER_SSE, null)!!
      val uploadServerPath = sharedPreferences.getString(KEY_CUSTOM_SERVER_UPLOAD, null)!!

      val cfg = CustomServerConfigDto(
        id = id,
        name = name,
        accessCode = accessCode,
        baseServerPath = baseServerPath,
        sseServerPath = sseServerPath,
        uploadServerPath = uploadServerPath
      )
      _customServerConfig = cfg
      _customServer = MutableStateFlow(cfg.getServer())
    } else {
      _customServer = MutableStateFlow(Server.Default)
    }
  }

  override fun getSupervisorServerConfig(): SupervisorServerConfigDto {
    val defaultConfig = defaultServerConfigProvider.getServerConfig()
    return SupervisorServerConfigDto(
      baseServerPath = defaultConfig.baseServerPath,
      sslPins = defaultConfig.sslPins,
    )
  }

  override val customServer: StateFlow<Server> get() = _customServer

  /**
   * For a custom server, only the three paths of the default config are replaced, so fields such
   * as sslPins still come from the default. A Server.Custom built from an older config with
   * different paths fails the require below with IllegalArgumentException.
   */
  override fun getServerConfig(server: Server): ServerConfigDto {
    val customServerConfig = _customServerConfig
    if (server == Server.Default) {
      return defaultServerConfigProvider.getServerConfig()
    }

    // Default has already returned above, so when no custom config is held any Server.Custom
    // reaches this require and is rejected.
    if (customServerConfig == null) {
      require(server == Server.Default)
      return defaultServerConfigProvider.getServerConfig()
    }

    require(server == customServerConfig.getServer())

    val defaultServerConfigDto = defaultServerConfigProvider.getServerConfig()
    return defaultServerConfigDto.copy(
      baseServerPath = customServerConfig.baseServerPath,
      sseServerPath = customServerConfig.sseServerPath,
      uploadServerPath = customServerConfig.uploadServerPath
    )
  }

  override suspend fun saveCustomServer(config: CustomServerConfigDto): Server.Custom {
    // The write runs on the IO dispatcher and commit blocks until stored, and memory and the flow
    // change only after it, so collectors never see an unsaved server.
    withContext(Dispatchers.IO) {
      sharedPreferences.edit()
        .putString(KEY_CUSTOM_SERVER_ID, config.id)
        .putString(KEY_CUSTOM_SERVER_NAME, config.name)
        .putString(KEY_CUSTOM_SERVER_ACCESS_CODE, config.accessCode)
        .putString(KEY_CUSTOM_SERVER_BASE, config.baseServerPath)
        .putString(KEY_CUSTOM_SERVER_SSE, config.sseServerPath)
        .putString(KEY_CUSTOM_SERVER_UPLOAD, config.uploadServerPath)
        .commit()
    }

    _customServerConfig = config

    val server = config.getServer()
    _customServer.value = server

    return server
  }

  /**
   * The flow and memory are cleared before the preferences, so observers switch to Server.Default
   * while the removal is still running.
   */
  override suspend fun resetCustomServer() {
    _customServer.value = Server.Default
    _customServerConfig = null

    withContext(Dispatchers.IO) {
      sharedPreferences.edit()
        .remove(KEY_CUSTOM_SERVER_ID)
        .remove(KEY_CUSTOM_SERVER_NAME)
        .remove(KEY_CUSTOM_SERVER_ACCESS_CODE)
        .remove(KEY_CUSTOM_SERVER_BASE)
        .remove(KEY_CUSTOM_SERVER_SSE)
        .remove(KEY_CUSTOM_SERVER_UPLOAD)
        .commit()
    }
  }

  /**
   * Built anew on each call from the id and a hash of the paths, so name and access code don't
   * take part in matching a server.
   */
  private fun CustomServerConfigDto.getServer(): Server.Custom {
    return Server.Custom(
      id = this.id,
      configHash = buildConfigHash(this)
    )
  }

  /**
   * Throws IllegalArgumentException when no custom server is held or the given one doesn't match
   * it; the access-code getter below behaves the same.
   */
  override fun getCustomServerName(server: Server.Custom): String {
    val cfg = _customServerConfig
    require(cfg != null)
    require(server == cfg.getServer())

    return cfg.name
  }

  override fun getCustomServerAccessCode(server: Server.Custom): String {
    val cfg = _customServerConfig
    require(cfg != null)
    require(server == cfg.getServer())

    return cfg.accessCode
  }

  /**
   * Joins the paths with no separator and takes String.hashCode as decimal text, which can be
   * negative; paths "a", "b", "c" give the same hash as "ab", "", "c".
   */
  private fun buildConfigHash(config: CustomServerConfigDto): String {
    val basePathHash = "${config.baseServerPath}${config.sseServerPath}${config.uploadServerPath}"
      .hashCode()
      .toString()

    return basePathHash
  }

  private companion object {
    @Deprecated("Use DataStore")
    const val KEY_CUSTOM_SERVER_ID = "key_custom_server_id"
    @Deprecated("Use DataStore")
    const val KEY_CUSTOM_SERVER_NAME = "key_custom_server_name"
    @Deprecated("Use DataStore")
    const val KEY_CUSTOM_SERVER_ACCESS_CODE = "key_custom_server_access_code"
    @Deprecated("Use DataStore")
    const val KEY_CUSTOM_SERVER_BASE = "key_custom_server_base"
    @Deprecated("Use DataStore")
    const val KEY_CUSTOM_SERVER_SSE = "key_custom_server_sse"
    @Deprecated("Use DataStore")
    const val KEY_CUSTOM_SERVER_UPLOAD = "key_custom_server_upload"
  }

}
