/*
 * Paging source for attachments that loads each page on the IO dispatcher, either from the network
 * or from the local database. A refresh tries the network first and switches to the database only
 * if the network returns a null list. The chosen loader is kept for every following append, so one
 * paging generation never mixes the two sources. Loading backwards is not supported.
 */
package com.selvevik.featureattachments.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selvevik.featureattachments.data.model.AttachmentsKey
import com.selvevik.featureattachments.data.model.AttachmentsQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AttachmentsDataSource<T : Any> constructor(
    val query: AttachmentsQuery,
    val networkLoader: suspend (query: AttachmentsQuery, key: AttachmentsKey?, size: Int) -> Pair<List<T>?, AttachmentsKey?>,
    val dbLoader: suspend (query: AttachmentsQuery, key: AttachmentsKey?, size: Int) -> Pair<List<T>?, AttachmentsKey?>
) : PagingSource<AttachmentsKey, T>() {

    /**
     * The loader picked by the latest refresh. It is set only on Refresh, so an Append before any
     * Refresh would throw.
     */
    private lateinit var currentLoader: suspend (
        query: AttachmentsQuery,
        key: AttachmentsKey?,
        size: Int
    ) -> Pair<List<T>?, AttachmentsKey?>

    /**
     * Returning null makes every refresh restart from the first page, with a null key.
     */
    override fun getRefreshKey(state: PagingState<AttachmentsKey, T>): AttachmentsKey? = null

    override suspend fun load(params: LoadParams<AttachmentsKey>): LoadResult<AttachmentsKey, T> =
        withContext(Dispatchers.IO) {
            // Each branch yields a pair made of a list, possibly null, and the key of the next
            // page.
            val items = when (params) {
                is LoadParams.Prepend -> {
                    // Prepending is not supported: return an empty page
                    return@withContext LoadResult.Page(emptyList(), null, null)
                }
                is LoadParams.Refresh -> {
                    val r: Pair<List<T>?, AttachmentsKey?> =
                        networkLoader(query, null, params.loadSize)
                    // Fall back to the local database when the network returns nothing
                    val result = when {
                        // A non-null empty list still counts as a network success, so appends stay
                        // on the network.
                        r.first != null -> {
                            currentLoader = networkLoader
                            r
                        }
                        else -> {
                            // For example, if the network returns (null, key), that key is
                            // dropped, and the database's own first page and key are used instead.
                            currentLoader = dbLoader
                            dbLoader(query, null, params.loadSize)
                        }
                    }
                    result
                }
                is LoadParams.Append -> {
                    // Appends reuse the refresh's source with the key returned by the previous
                    // page.
                    currentLoader(query, params.key, params.loadSize)
                }
            }
            // There is never a previous key. A null next key ends appending, and a null list
            // becomes an empty page.
            LoadResult.Page(
                data = items.first ?: emptyList(),
                null,
                items.second
            )
        }

}
