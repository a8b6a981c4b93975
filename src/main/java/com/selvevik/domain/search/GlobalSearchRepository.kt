package com.selvevik.domain.search

import androidx.paging.PagingData
import com.selvevik.domain.attachments.entity.Link
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.search.entity.FoundCategories
import com.selvevik.domain.search.entity.FoundChannel
import com.selvevik.domain.search.entity.FoundFile
import com.selvevik.domain.search.entity.FoundGroup
import com.selvevik.domain.search.entity.FoundMedia
import com.selvevik.domain.search.entity.FoundMessage
import com.selvevik.domain.search.entity.FoundUser
import com.selvevik.domain.search.entity.GlobalFoundItem
import kotlinx.coroutines.flow.Flow

/**
 * Search across chats, narrowed by a list of spaces. The query and the space filter are both
 * Flows, so a change to either one can feed the returned paging stream. Apart from the combined
 * overview, every result is wrapped in GlobalFoundItem, unlike the ChatSearchRepository results,
 * which are returned bare. searchInAllCategories yields grouped FoundCategories rows rather than
 * single items of one kind.
 */
interface GlobalSearchRepository {

    /**
     * @return list containing items from each category
     * */
    fun searchInAllCategories(
        searchQuery: Flow<String>,
        filterSpaceIds: Flow<List<SpaceId>>,
    ): Flow<PagingData<FoundCategories>>

    /**
     * @return channels which were found for provided [searchQuery]
     * */
    fun searchChannels(
        searchQuery: Flow<String>,
        filterSpaceIds: Flow<List<SpaceId>>,
    ): Flow<PagingData<GlobalFoundItem<FoundChannel>>>

    /**
     * @return groups which were found for provided [searchQuery]
     * */
    fun searchGroups(
        searchQuery: Flow<String>,
        filterSpaceIds: Flow<List<SpaceId>>,
    ): Flow<PagingData<GlobalFoundItem<FoundGroup>>>

    /**
     * @return users which were found for provided [searchQuery]
     * */
    fun searchUsers(
        searchQuery: Flow<String>,
        filterSpaceIds: Flow<List<SpaceId>>,
    ): Flow<PagingData<GlobalFoundItem<FoundUser>>>

    /**
     * @return messages which were found for provided [searchQuery]
     * */
    fun searchMessages(
        searchQuery: Flow<String>,
        filterSpaceIds: Flow<List<SpaceId>>,
    ): Flow<PagingData<GlobalFoundItem<FoundMessage>>>

    /**
     * @return media which were found for provided [searchQuery]
     * */
    fun searchMedia(
        searchQuery: Flow<String>,
        filterSpaceIds: Flow<List<SpaceId>>,
    ): Flow<PagingData<GlobalFoundItem<FoundMedia>>>

    /**
     * @return files which were found for provided [searchQuery]
     * */
    fun searchFiles(
        searchQuery: Flow<String>,
        filterSpaceIds: Flow<List<SpaceId>>,
    ): Flow<PagingData<GlobalFoundItem<FoundFile>>>

    /**
     * @return links which were found for provided [searchQuery]
     * */
    fun searchLinks(
        searchQuery: Flow<String>,
        filterSpaceIds: Flow<List<SpaceId>>,
    ): Flow<PagingData<GlobalFoundItem<Link>>>
}
