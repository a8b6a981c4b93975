package com.selvevik.domain.search

import androidx.paging.PagingData
import com.selvevik.domain.attachments.entity.Link
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.search.entity.FoundFile
import com.selvevik.domain.search.entity.FoundMedia
import com.selvevik.domain.search.entity.FoundMessage
import kotlinx.coroutines.flow.Flow

/**
 * Search limited to one chat, split into four result kinds. The query arrives as a Flow rather
 * than a String, so each returned paging stream can follow a query that changes over time.
 */
interface ChatSearchRepository {

    /**
     * @return messages which were found for provided [searchQuery]
     * */
    fun searchMessages(
        chatStateId: ChatStateId,
        searchQuery: Flow<String>
    ): Flow<PagingData<FoundMessage>>

    /**
     * @return media which were found for provided [searchQuery]
     * */
    fun searchMedia(
        chatStateId: ChatStateId,
        searchQuery: Flow<String>
    ): Flow<PagingData<FoundMedia>>

    /**
     * @return files which were found for provided [searchQuery]
     * */
    fun searchFiles(
        chatStateId: ChatStateId,
        searchQuery: Flow<String>
    ): Flow<PagingData<FoundFile>>

    /**
     * @return links which were found for provided [searchQuery]
     * */
    fun searchLinks(
        chatStateId: ChatStateId,
        searchQuery: Flow<String>
    ): Flow<PagingData<Link>>
}
