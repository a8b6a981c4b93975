/*
 * Loads files found by a full-text search within one chat, in cursor pages for the Paging library.
 * Each load runs on the IO dispatcher and sends the query, chat id, cursor and load size to the
 * search API. It passes the returned files through foundFilePicker and uses the response cursor as
 * the next key. Pages only move forward.
 */
package com.selvevik.data.search.sources

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.search.picker.FoundFilePicker
import com.selvevik.domain.search.entity.FoundFile
import com.selvevik.network.api.apis.FullTextSearchSpaceControllerApi
import com.selvevik.network.api.models.FullTextSearchInGroupRequest
import com.selvevik.network.api.models.PageableRequestFullTextSearchInGroupRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchFilesInChatPagingSource constructor(
    private val chatId: Long,
    private val query: String,
    private val apiController: FullTextSearchSpaceControllerApi,
    private val exceptionHandler: ExceptionHandler,
    private val foundFilePicker: FoundFilePicker
) : PagingSource<String, FoundFile>() {

    /**
     * Both keys are null, so returning this page tells the Paging library there is nothing before
     * or after it.
     */
    private val emptyPage = LoadResult.Page<String, FoundFile>(emptyList(), null, null)

    override suspend fun load(params: LoadParams<String>): LoadResult.Page<String, FoundFile> =
        withContext(Dispatchers.IO) {
            // An empty query makes no request and ends paging at once.
            if (query.isEmpty()) {
                return@withContext emptyPage
            }
            val safe = exceptionHandler.runSafe {
                val request = FullTextSearchInGroupRequest(query, chatId)
                // Null on the first load; after that it is the cursor the server returned with the
                // previous page.
                val cursor = params.key
                val size = params.loadSize
                val pageableRequest =
                    PageableRequestFullTextSearchInGroupRequest(request, cursor, size)
                val result = apiController.searchGroupFiles(pageableRequest)
                val files = result.content.orEmpty()
                val pickedFiles = foundFilePicker.pick(files)
                LoadResult.Page(
                    data = pickedFiles,
                    prevKey = null,
                    nextKey = result.cursor
                )
            }
            // The load result is typed as Page, so a failure inside runSafe falls back to the
            // empty page, which also ends paging.
            return@withContext safe.onErrorValue(emptyPage)
        }

    override fun getRefreshKey(state: PagingState<String, FoundFile>): String? {
        // Null makes every refresh restart from the first page.
        return null
    }
}
