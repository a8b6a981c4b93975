/*
 * Converts full-text search group results into found-item entities tagged with the space they
 * belong to. Each converter builds a domain entity and passes it through toGlobalFoundItem with
 * the result's workspaceId, so items from the global space and from workspaces are told apart.
 */
package com.selvevik.data.search.mapper

import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.SavedChatId
import com.selvevik.domain.search.entity.FoundChannel
import com.selvevik.domain.search.entity.FoundGroup
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.network.api.models.FullTextSearchGroupInfo
import com.selvevik.network.encryption.mapper.toRID

/**
 * The raw type is compared with the MY and GENERAL values. MY gives a Saved entry and GENERAL a
 * General one, both carrying only the id. Any other type, including an unknown one, becomes a
 * named Group.
 */
internal fun FullTextSearchGroupInfo.toFoundGroup(globalspaceId: GlobalspaceId): GlobalFoundItem<FoundGroup> =
    when (type) {
        FullTextSearchGroupInfo.Type.MY.value -> FoundGroup.Saved(
            id = SavedChatId(id),
        ).toGlobalFoundItem(globalspaceId, workspaceId)

        FullTextSearchGroupInfo.Type.GENERAL.value -> FoundGroup.General(
            id = GroupId(id)
        ).toGlobalFoundItem(globalspaceId, workspaceId)

        else -> FoundGroup.Group(
            id = GroupId(id),
            name = name.orEmpty(),
            image = image?.toRID()
        ).toGlobalFoundItem(globalspaceId, workspaceId)
    }

/**
 * A missing name becomes an empty name.
 */
internal fun FullTextSearchGroupInfo.toFoundChannel(globalspaceId: GlobalspaceId): GlobalFoundItem<FoundChannel> =
    FoundChannel(
        id = ChannelId(id),
        name = name.orEmpty(),
        image = image?.toRID()
    ).toGlobalFoundItem(globalspaceId, workspaceId)
