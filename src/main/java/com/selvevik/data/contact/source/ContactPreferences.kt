/*
 * Stores and reads a last-update timestamp per account in SharedPreferences. Each key is a fixed
 * prefix plus a suffix built from the account environment, so every account and server pair keeps
 * its own value.
 */
package com.selvevik.data.contact.source

import android.annotation.SuppressLint
import android.content.SharedPreferences

import androidx.core.content.edit

import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.environment.entity.AccountEnvironment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactPreferences(private val sharedPreferences: SharedPreferences) {

    companion object {
        private const val KEY_LAST_UPDATE = "key_last_update_"
    }


    @SuppressLint("ApplySharedPref")
    suspend fun setLastUpdate(accountEnvironment: AccountEnvironment, timeInMillis: Long) {
        withContext(Dispatchers.IO) {
            // commit = true blocks until the write is done, so it runs on the IO dispatcher and
            // the caller resumes only after the value is saved.
            sharedPreferences.edit(commit = true) {
                putLong(KEY_LAST_UPDATE + extraKeySuffix(accountEnvironment), timeInMillis)
            }
        }
    }

    fun getLastUpdate(accountEnvironment: AccountEnvironment): Long {
        return sharedPreferences.getLong(KEY_LAST_UPDATE + extraKeySuffix(accountEnvironment), 0)
    }

    /**
     * For a custom server with id 7 and account 42 the suffix is "7_42". On the default server it
     * is just "42".
     */
    private fun extraKeySuffix(environment: AccountEnvironment): String {
        return when (val server = environment.server) {
            is Server.Custom -> "${server.id}_${environment.accountId.value}"
            Server.Default -> environment.accountId.value.toString()
        }
    }

}
