/*
 * Stores the selected workspaces in SharedPreferences as one JSON array, written and read through
 * a single Moshi adapter for List<SelectedWorkspaceDto>.
 */
package com.selvevik.data.space.source

import android.content.SharedPreferences
import com.selvevik.data.space.dto.SelectedWorkspaceDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SelectedWorkspacePreferences(
    private val sharedPreferences: SharedPreferences,
    private val moshi: Moshi,
) {

    private val jsonAdapter: JsonAdapter<List<SelectedWorkspaceDto>> = moshi.adapter<List<SelectedWorkspaceDto>>(
        Types.newParameterizedType(
            List::class.java,
            SelectedWorkspaceDto::class.java
        )
    )

    /**
     * Wraps the single workspace in a list, so the stored list is replaced by this one entry and
     * nothing is appended.
     */
    fun save(spaces: SelectedWorkspaceDto) {
        save(listOf(spaces))
    }

    /**
     * Each call overwrites the previous JSON and writes the version marker with it; commit()
     * writes synchronously.
     */
    fun save(selectedWorkspaces: List<SelectedWorkspaceDto>) {
        sharedPreferences.edit()
            .putString(KEY_SPACES, jsonAdapter.toJson(selectedWorkspaces))
            .putInt(KEY_VERSION, VERSION_0)
            .commit()
    }

    /**
     * Returns an empty list when nothing has been saved yet or the adapter yields null.
     */
    fun get(): List<SelectedWorkspaceDto> {
        return sharedPreferences.getString(KEY_SPACES, null)
            ?.let { jsonAdapter.fromJson(it) }
            ?: emptyList()
    }

    private companion object {
        const val KEY_VERSION = "version"
        const val KEY_SPACES = "spaces"
        const val VERSION_0 = 0

        const val VERSION = VERSION_0
    }

}
