package com.selvevik.data.environment.source

import android.content.SharedPreferences
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.ActiveEnvironment

/**
 * Stores the one active environment. The account id marks a stored environment; a custom server
 * keeps its id and config hash, so a changed server config no longer matches it.
 */
class EnvironmentPreferences(
    private val sharedPreferences: SharedPreferences,
) {

    fun getActiveEnvironment(): ActiveEnvironment? {
        if (!sharedPreferences.contains(KEY_ACCOUNT_ID)) return null

        val serverId = sharedPreferences.getString(KEY_SERVER_ID, null)
        val serverConfigHash = sharedPreferences.getString(KEY_SERVER_CONFIG_HASH, null)
        return ActiveEnvironment(
            server = if (serverId != null && serverConfigHash != null) {
                Server.Custom(id = serverId, configHash = serverConfigHash)
            } else {
                Server.Default
            },
            accountId = UserId(sharedPreferences.getLong(KEY_ACCOUNT_ID, 0)),
            globalspaceId = GlobalspaceId(sharedPreferences.getLong(KEY_GLOBALSPACE_ID, 0)),
            workspaceId = if (sharedPreferences.contains(KEY_WORKSPACE_ID)) {
                WorkspaceId(sharedPreferences.getLong(KEY_WORKSPACE_ID, 0))
            } else {
                null
            },
        )
    }

    fun saveActiveEnvironment(environment: ActiveEnvironment) {
        val server = environment.server as? Server.Custom
        sharedPreferences.edit()
            .putString(KEY_SERVER_ID, server?.id)
            .putString(KEY_SERVER_CONFIG_HASH, server?.configHash)
            .putLong(KEY_ACCOUNT_ID, environment.accountId.value)
            .putLong(KEY_GLOBALSPACE_ID, environment.globalspaceId.value)
            .apply {
                val workspaceId = environment.workspaceId
                if (workspaceId != null) putLong(KEY_WORKSPACE_ID, workspaceId.value) else remove(KEY_WORKSPACE_ID)
            }
            .commit()
    }

    fun removeActiveEnvironment() {
        sharedPreferences.edit().clear().commit()
    }

    private companion object {
        const val KEY_SERVER_ID = "server_id"
        const val KEY_SERVER_CONFIG_HASH = "server_config_hash"
        const val KEY_ACCOUNT_ID = "account_id"
        const val KEY_GLOBALSPACE_ID = "globalspace_id"
        const val KEY_WORKSPACE_ID = "workspace_id"
    }
}
