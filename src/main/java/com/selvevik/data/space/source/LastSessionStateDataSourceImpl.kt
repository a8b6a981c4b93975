/*
 * Persists the active workspace id and the logout workspace id list in SharedPreferences under one
 * key per account and server, serializing values as JSON through JsonModelParser. Every method
 * runs on Dispatchers.IO and each setter writes with commit(), so it returns only after the write
 * finishes. A read that finds no key yields null or an empty list.
 */
package com.selvevik.data.space.source

import android.annotation.SuppressLint
import android.content.SharedPreferences

import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.network.utils.JsonModelParser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import toothpick.InjectConstructor

@InjectConstructor
class LastSessionStateDataSourceImpl(
    private val sharedPreferences: SharedPreferences,
    private val jsonModelParser: JsonModelParser,
) : LastSessionStateDataSource {

    /**
     * commit() is synchronous, which the IO dispatcher below absorbs, hence the lint suppression.
     */
    @SuppressLint("ApplySharedPref")
    override suspend fun setActiveWorkspaceId(
        accountEnvironment: AccountEnvironment,
        activeWorkspaceId: Long?,
    ): Unit = withContext(Dispatchers.IO) {
        sharedPreferences
            .edit()
            .putString(
                KEY_PREFIX_ACTIVE_WORKSPACE_ID + extractKeySuffix(accountEnvironment),
                activeWorkspaceId?.let { jsonModelParser.toJson(it, Long::class.javaObjectType) },
            )
            .commit()
    }

    override suspend fun getActiveWorkspaceId(
        accountEnvironment: AccountEnvironment,
    ): Long? = withContext(Dispatchers.IO) {
        sharedPreferences
            .getString(KEY_PREFIX_ACTIVE_WORKSPACE_ID + extractKeySuffix(accountEnvironment), null)
            ?.let { json -> runCatching { jsonModelParser.parse(json, Long::class.javaObjectType) }.getOrNull() }
    }

    @SuppressLint("ApplySharedPref")
    override suspend fun setLogoutWorkspaceIds(
        accountEnvironment: AccountEnvironment,
        logoutWorkspaceIds: List<Long>,
    ): Unit = withContext(Dispatchers.IO) {
        sharedPreferences
            .edit()
            .putString(
                KEY_PREFIX_LOGOUT_WORKSPACE_IDS + extractKeySuffix(accountEnvironment),
                jsonModelParser.toJson(
                    logoutWorkspaceIds,
                    List::class.java,
                ),
            )
            .commit()
    }

    override suspend fun getLogoutWorkspaceIds(
        accountEnvironment: AccountEnvironment,
    ): List<Long> = withContext(Dispatchers.IO) {
        // A missing key and a null parse result both collapse to an empty list.
        sharedPreferences
            .getString(KEY_PREFIX_LOGOUT_WORKSPACE_IDS + extractKeySuffix(accountEnvironment), null)
            ?.let { json ->
                jsonModelParser.parseList(json, Long::class.javaObjectType)
                    .orEmpty()
            }
            .orEmpty()
    }

    /**
     * Custom servers prefix their id, e.g. server id "eu" with account 42 gives "eu_42", while the
     * default server gives "42", so the same account id on different servers gets separate keys.
     */
    private fun extractKeySuffix(accountEnvironment: AccountEnvironment): String =
        when (val server = accountEnvironment.server) {
            is Server.Custom -> server.id + '_' + accountEnvironment.accountId.value
            Server.Default -> accountEnvironment.accountId.value.toString()
        }

    private companion object {
        /**
         * @see [setActiveWorkspaceId]
         * @see [getActiveWorkspaceId]
         */
        @Deprecated(message = "Don't use. Needed for LeakCanary")
        const val KEY_PREFIX_ACTIVE_WORKSPACE_ID = "key_active_environment_"
        /**
         * @see [setLogoutWorkspaceIds]
         * @see [getLogoutWorkspaceIds]
         */
        @Deprecated(message = "Don't use. Needed for LeakCanary")
        const val KEY_PREFIX_LOGOUT_WORKSPACE_IDS = "key_logout_workspace_ids_"
    }
}
