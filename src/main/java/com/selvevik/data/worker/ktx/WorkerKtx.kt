/*
 * Stores an Environment (account, space and server) in WorkManager Data and rebuilds it later, so
 * a worker can recover the environment it was scheduled with. putEnvironment copies the existing
 * entries and adds the environment keys. extraEnvironment reverses this, and extraServer chooses
 * between the default and a custom server.
 */
package com.selvevik.data.worker.ktx

import androidx.work.Data
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment

private const val KEY_ACCOUNT_ID = "accountId"
private const val KEY_SPACE_ID = "spaceId"
private const val KEY_IS_GLOBALSPACE = "isGlobalspace"

private const val KEY_SERVER_IS_DEFAULT = "key_server_is_default"
private const val KEY_SERVER_ID = "key_server_id"
private const val KEY_SERVER_CONFIG_HASH = "key_server_config_hash"

internal fun Data.putEnvironment(environment: Environment): Data {
    val server = environment.server
    return Data.Builder()
        /* keeping other fields */
        .putAll(this)
        /* saving [Environment] */
        .putLong(KEY_ACCOUNT_ID, environment.accountId.value)
        .putLong(KEY_SPACE_ID, environment.spaceId.value)
        .putBoolean(KEY_IS_GLOBALSPACE, environment.spaceId is GlobalspaceId)
        .putBoolean(KEY_SERVER_IS_DEFAULT, server is Server.Default)
        .apply {
            // The id and config hash are written only for custom servers, so they are absent
            // whenever the default flag is true.
            if (server is Server.Custom) {
                putString(KEY_SERVER_ID, server.id)
                putString(KEY_SERVER_CONFIG_HASH, server.configHash)
            }
        }
        .build()
}

internal fun Data.extraEnvironment(): Environment {
    val accountId = getLong(KEY_ACCOUNT_ID, -1)
    val spaceId = getLong(KEY_SPACE_ID, -1)
    // With no stored flag the space is taken as global, and missing ids come back as -1.
    val isGlobal = getBoolean(KEY_IS_GLOBALSPACE, true)
    return Environment(
        server = extraServer(),
        accountId = UserId(accountId),
        spaceId = if (isGlobal) GlobalspaceId(spaceId)
        else WorkspaceId(spaceId)
    )
}

private fun Data.extraServer(): Server {
    val isDefault = getBoolean(KEY_SERVER_IS_DEFAULT, false)
    // A false or missing default flag requires both custom server strings to be present, because
    // the !! calls throw otherwise.
    return if (isDefault) Server.Default
    else Server.Custom(
        id = getString(KEY_SERVER_ID)!!,
        configHash = getString(KEY_SERVER_CONFIG_HASH)!!
    )
}
