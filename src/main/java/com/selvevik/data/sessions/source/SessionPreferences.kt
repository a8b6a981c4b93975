/*
 * Stores the session list as one JSON string in SharedPreferences, next to a schema version
 * number. Reads check that version, and while it is below 3 they run one migration step and then
 * call get again. Each step decodes the raw string with the older DTO adapter, rewrites it in the
 * next shape and bumps the version. The steps must therefore run in order from 0 to 3. Writes
 * replace the whole list and stamp the current version, so saved data is never migrated again.
 */
package com.selvevik.data.sessions.source

import android.content.SharedPreferences
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.dto.SessionDtoVersion0
import com.selvevik.data.sessions.dto.SessionDtoVersion1
import com.selvevik.data.sessions.dto.SessionDtoVersion2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SessionPreferences(
    private val sharedPreferences: SharedPreferences,
    private val moshi: Moshi,
) {

    /**
     * Adapter for the current shape, used by save, by the final read branch and by the last
     * migration step.
     */
    private val jsonAdapter: JsonAdapter<List<SessionDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SessionDto::class.java))

    fun save(session: SessionDto) {
        // Overwrites the whole stored list, so any other sessions already saved are dropped.
        save(sessions = listOf(session))
    }

    fun save(sessions: List<SessionDto>) {
        // The JSON and the version go in one edit, so a reader never sees new data under an old
        // version number.
        sharedPreferences.edit()
            .putString(KEY_SESSIONS, jsonAdapter.toJson(sessions))
            .putInt(KEY_VERSION, VERSION)
            .commit()
    }

    fun get(): List<SessionDto> {
        // Each branch retries get after migrating. For stored version 0, get runs four times (0→1,
        // 1→2, 2→3, then the read). Versions above 3 also take the final branch.
        return when (getVersion()) {
            VERSION_0 -> {
                migrateFrom0To1()
                get()
            }

            VERSION_1 -> {
                migrateFrom1To2()
                get()
            }

            VERSION_2 -> {
                migrateFrom2To3()
                get()
            }

            else -> {
                // A missing key, or fromJson returning null, gives an empty list.
                sharedPreferences.getString(KEY_SESSIONS, null)
                    ?.let { json -> jsonAdapter.fromJson(json) } ?: emptyList()
            }
        }
    }

    private fun getVersion(): Int {
        // An absent version key counts as 0, so empty preferences also walk through every step
        // before returning an empty list.
        return sharedPreferences.getInt(KEY_VERSION, VERSION_0)
    }

    private fun migrateFrom0To1() {
        val jsonAdapterVersion0 =
            moshi.adapter<List<SessionDtoVersion0>>(
                Types.newParameterizedType(List::class.java, SessionDtoVersion0::class.java)
            )
        val jsonAdapterVersion1 =
            moshi.adapter<List<SessionDtoVersion1>>(
                Types.newParameterizedType(List::class.java, SessionDtoVersion1::class.java)
            )
        // The refresh token is set to an empty string, because nothing is read from the old record
        // for it. The other fields are copied one to one.
        val sessions =
            sharedPreferences.getString(
                KEY_SESSIONS,
                null,
            )?.let { data ->
                jsonAdapterVersion0.fromJson(data)
                    ?.map { session ->
                        SessionDtoVersion1(
                            accountId = session.accountId,
                            spaceId = session.spaceId,
                            token = session.token,
                            refreshToken = "",
                            pushTokenSynced = session.pushTokenSynced,
                            isGlobalSpace = session.isGlobalSpace,
                        )
                    }
            }
        // With nothing stored, only the version is bumped, so this step does not run again on the
        // next get.
        if (sessions == null) {
            sharedPreferences.edit()
                .putInt(KEY_VERSION, VERSION_1)
                .commit()
        } else {
            sharedPreferences.edit()
                .putString(KEY_SESSIONS, jsonAdapterVersion1.toJson(sessions))
                .putInt(KEY_VERSION, VERSION_1)
                .commit()
        }
    }

    private fun migrateFrom1To2() {
        val jsonAdapterVersion1 =
            moshi.adapter<List<SessionDtoVersion1>>(
                Types.newParameterizedType(List::class.java, SessionDtoVersion1::class.java)
            )
        val jsonAdapterVersion2 =
            moshi.adapter<List<SessionDtoVersion2>>(
                Types.newParameterizedType(List::class.java, SessionDtoVersion2::class.java)
            )
        // Sessions are grouped per account in first-seen order. Each account becomes one record
        // whose globalspaceId is the spaceId of its global-space session. For example, an account
        // with one global and two other sessions gives one record. If an account has no global
        // session, the non-null assertion throws and nothing is committed.
        val sessions =
            sharedPreferences.getString(
                KEY_SESSIONS,
                null,
            )?.let { data ->
                jsonAdapterVersion1.fromJson(data)
                    ?.groupBy { it.accountId }
                    ?.values
                    ?.map { accountSessions ->
                        // Each account keeps only its global space session
                        val accountSession = accountSessions.firstOrNull { it.isGlobalSpace }!!
                        SessionDtoVersion2(
                            accountId = accountSession.accountId,
                            token = accountSession.token,
                            refreshToken = accountSession.refreshToken,
                            pushTokenSynced = accountSession.pushTokenSynced,
                            globalspaceId = accountSession.spaceId,
                        )
                    }
            }
        // Same as the first step: with no stored data, only the version moves forward.
        if (sessions == null) {
            sharedPreferences.edit()
                .putInt(KEY_VERSION, VERSION_2)
                .commit()
        } else {
            sharedPreferences.edit()
                .putString(KEY_SESSIONS, jsonAdapterVersion2.toJson(sessions))
                .putInt(KEY_VERSION, VERSION_2)
                .commit()
        }
    }

    private fun migrateFrom2To3() {
        val jsonAdapterVersion2 =
            moshi.adapter<List<SessionDtoVersion2>>(
                Types.newParameterizedType(List::class.java, SessionDtoVersion2::class.java)
            )
        // Every migrated session is on the default server, and its refresh token counts as
        // submitted.
        val sessions: List<SessionDto>? =
            sharedPreferences.getString(
                KEY_SESSIONS,
                null,
            )?.let { data ->
                jsonAdapterVersion2.fromJson(data)?.map { session ->
                    SessionDto(
                        isDefaultServer = true,
                        serverId = null,
                        serverConfigHash = null,
                        accountId = session.accountId,
                        token = session.token,
                        refreshToken = session.refreshToken,
                        refreshTokenSubmitted = true,
                        pushTokenSynced = session.pushTokenSynced,
                        globalspaceId = session.globalspaceId,
                    )
                }
            }
        if (sessions == null) {
            sharedPreferences.edit()
                .putInt(KEY_VERSION, VERSION_3)
                .commit()
        } else {
            // Version 3 is the current shape, so the class-level adapter writes it.
            sharedPreferences.edit()
                .putString(KEY_SESSIONS, jsonAdapter.toJson(sessions))
                .putInt(KEY_VERSION, VERSION_3)
                .commit()
        }
    }

    private companion object {

        const val VERSION_0: Int = 0

        const val VERSION_1: Int = 1

        const val VERSION_2: Int = 2

        const val VERSION_3: Int = 3

        /**
         * save stamps this value. A newer schema needs a new constant and a new branch in get.
         */
        const val VERSION: Int = VERSION_3

        /**
         * Key for the integer schema version.
         */
        const val KEY_VERSION: String = "version"

        /**
         * Key for the JSON-encoded session list.
         */
        const val KEY_SESSIONS: String = "sessions"
    }
}
