/*
 * Toothpick provider that builds the spaces-for-search data source over a private
 * SharedPreferences file from the injected Context.
 */
package com.selvevik.data.search

import android.content.Context
import com.selvevik.data.search.sources.SpacesForSearchDataSource
import com.selvevik.data.search.sources.SpacesForSearchDataSourceImpl
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class SpacesForSearchDataSourceProvider(
    private val context: Context
) : Provider<SpacesForSearchDataSource> {

    /**
     * Within a process, Android returns the same SharedPreferences object for the same file name.
     */
    override fun get(): SpacesForSearchDataSource {
        return SpacesForSearchDataSourceImpl(
            prefs = context.getSharedPreferences("account_spaces_for_search.pref", Context.MODE_PRIVATE)
        )
    }
}
