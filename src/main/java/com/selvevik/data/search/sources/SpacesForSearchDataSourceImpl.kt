/*
 * Keeps a list of space ids in SharedPreferences as one ";"-joined string and exposes it as a
 * Flow. Each change reads the current list, edits it, and writes it back with a blocking commit on
 * the IO dispatcher. An empty list is stored as an empty string, which reads back as an empty
 * list.
 */
package com.selvevik.data.search.sources

import android.content.SharedPreferences
import com.selvevik.data.common.getValueAsFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
internal class SpacesForSearchDataSourceImpl(
    private val prefs: SharedPreferences
) : SpacesForSearchDataSource {

    companion object {
        private const val SEPARATOR = ";"
        private const val KEY = "spaces_for_search_filter"
    }

    /**
     * The id is appended without a duplicate check, so adding an id that is already stored keeps
     * two copies.
     */
    override suspend fun addSpaceId(spaceId: Long) {
        withContext(Dispatchers.IO) {
            // Nothing stored means every selected space (the repository's fallback), the new one too.
            val spaces = getSpaceForSearch().ifEmpty { return@withContext }
            val list = mutableListOf<Long>().apply {
                addAll(spaces)
                add(spaceId)
            }
            saveSpaces(list)
        }
    }

    override suspend fun removeSpaceId(spaceId: Long) {
        withContext(Dispatchers.IO) {
            val spaces = getSpaceForSearch()
            val list = spaces.filter {
                it != spaceId
            }
            saveSpaces(list)
        }
    }

    /**
     * Every stored copy of each listed id is dropped; listed ids that are not stored have no
     * effect.
     */
    override suspend fun removeSpaceIds(spaces: List<Long>) {
        withContext(Dispatchers.IO) {
            val allSpaces = getSpaceForSearch()
            val list = allSpaces.filter {
                it !in spaces
            }
            saveSpaces(list)
        }
    }

    override suspend fun saveSpaceIds(spaceIds: List<Long>) {
        withContext(Dispatchers.IO) {
            saveSpaces(spaceIds)
        }
    }

    /**
     * commit writes synchronously, which is why every caller runs on Dispatchers.IO; for example,
     * [3, 7] is stored as "3;7".
     */
    private fun saveSpaces(spaceIds: List<Long>) {
        val spaces = if (spaceIds.isEmpty()) {
            ""
        } else {
            spaceIds.joinToString(separator = SEPARATOR)
        }

        prefs.edit()
            .putString(KEY, spaces)
            .commit()
    }

    /**
     * distinctUntilChanged drops an emission equal to the previous list, so a write that leaves
     * the list unchanged emits nothing.
     */
    override val spaceIds: Flow<List<Long>> get() {
        return prefs.getValueAsFlow(KEY) {
            withContext(Dispatchers.IO) {
                getSpaceForSearch()
            }
        }.distinctUntilChanged()
    }

    /**
     * Pieces that are not numbers are skipped: "" becomes an empty list and "3;x;7" becomes [3,
     * 7]. A missing key also gives an empty list.
     */
    private fun getSpaceForSearch() =
        prefs.getString(KEY, null)
            ?.split(SEPARATOR)
            ?.mapNotNull { it.toLongOrNull() }
            .orEmpty()

    /**
     * The key is set to an empty string rather than removed; both read back as an empty list.
     */
    override suspend fun clearSpaceIds() {
        withContext(Dispatchers.IO) {
            prefs.edit()
                .putString(KEY, "")
                .commit()
        }
    }
}
