/*
 * Stand-in server, files area: search (FullTextSearchV2SpaceControllerApi over the spaces asked,
 * FullTextSearchSpaceControllerApi inside one chat) over what the store holds: people by name, phone or email,
 * groups and channels by name, messages by their text, media and files by their file names, links by their url,
 * title or description; each word of the query must occur. Pages are offsets in the cursor, as the program's
 * paging sources pass them back. The recently found people and chats are kept per user, newest first.
 */
package messengerserver

import com.selvevik.common.exception.RequestExceptionType
import com.selvevik.network.api.apis.FullTextSearchSpaceControllerApi
import com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi
import com.selvevik.network.api.models.DeleteFoundItemIdV2
import com.selvevik.network.api.models.FoundGroupFileV2
import com.selvevik.network.api.models.FoundGroupFilesResponse
import com.selvevik.network.api.models.FoundGroupMediaResponse
import com.selvevik.network.api.models.FoundGroupUrlPreviewV2
import com.selvevik.network.api.models.FoundGroupUrlPreviewsResponse
import com.selvevik.network.api.models.FoundItemGroup
import com.selvevik.network.api.models.FoundItemIdV2
import com.selvevik.network.api.models.FoundItemUser
import com.selvevik.network.api.models.FoundMediaGalleryItemV2
import com.selvevik.network.api.models.FoundMessage
import com.selvevik.network.api.models.FoundMessageV2
import com.selvevik.network.api.models.FoundMessagesResponse
import com.selvevik.network.api.models.FullTextSearchGroupInfo
import com.selvevik.network.api.models.FullTextSearchUserInfo
import com.selvevik.network.api.models.GlobalGroupsAndPeopleSearchResponse
import com.selvevik.network.api.models.GlobalMediaAndMessagesSearchResponse
import com.selvevik.network.api.models.GlobalSearchGenericResponseFoundGroupFileV2
import com.selvevik.network.api.models.GlobalSearchGenericResponseFoundGroupUrlPreviewV2
import com.selvevik.network.api.models.GlobalSearchGenericResponseFoundMediaGalleryItemV2
import com.selvevik.network.api.models.GlobalSearchGenericResponseFoundMessageV2
import com.selvevik.network.api.models.GlobalSearchGenericResponseFullTextSearchGroupInfo
import com.selvevik.network.api.models.GlobalSearchGenericResponseFullTextSearchUserInfo
import com.selvevik.network.api.models.GlobalSearchGenericResponseRecentlyFoundItem
import com.selvevik.network.api.models.Group.Type
import com.selvevik.network.api.models.MediaGalleryItem
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.PageableRequestFullTextSearchInGroupRequest
import com.selvevik.network.api.models.PageableRequestGlobalFullTextSearchRequest
import com.selvevik.network.api.models.PageableRequestGroupFullTextSearchRequest
import com.selvevik.network.api.models.PageableRequestNullNode
import com.selvevik.network.api.models.RecentlyFoundItem
import com.selvevik.network.api.models.SearchMatch
import com.selvevik.network.api.models.Segment

class Search(private val store: Store, private val files: Files) {

    private class Recent(val type: RecentlyFoundItem.Type, val id: Long, val spaceId: Long, val createdAt: Long)

    /** The recently found items of each user, newest first. */
    private val recents = HashMap<Long, MutableList<Recent>>()

    fun register(server: MessengerServer) {
        server.serve(FullTextSearchV2SpaceControllerApi::class, this)
        server.serve(FullTextSearchSpaceControllerApi::class, this)
    }

    // region Across the spaces asked (FullTextSearchV2SpaceControllerApi)

    fun searchUsers(request: PageableRequestGlobalFullTextSearchRequest): GlobalSearchGenericResponseFullTextSearchUserInfo =
        pageOf(users(request), request).let { (page, cursor) -> GlobalSearchGenericResponseFullTextSearchUserInfo(page, cursor) }

    fun searchGroups(request: PageableRequestGlobalFullTextSearchRequest): GlobalSearchGenericResponseFullTextSearchGroupInfo =
        pageOf(chats(request, GROUPS), request).let { (page, cursor) -> GlobalSearchGenericResponseFullTextSearchGroupInfo(page, cursor) }

    fun searchInfoChannels(request: PageableRequestGlobalFullTextSearchRequest): GlobalSearchGenericResponseFullTextSearchGroupInfo =
        pageOf(chats(request, CHANNELS), request).let { (page, cursor) -> GlobalSearchGenericResponseFullTextSearchGroupInfo(page, cursor) }

    /** The chats a message may mention: every group and channel of the space when nothing is typed yet. */
    fun searchGroupsForMentions(request: PageableRequestGroupFullTextSearchRequest): GlobalSearchGenericResponseFullTextSearchGroupInfo {
        val query = request.body.searchText.orEmpty()
        val found = chatsOf(caller().user, request.body.workspaceIds, GROUPS + CHANNELS)
            .filter { query.isBlank() || hasWords(query, it.name) }
            .map { groupInfo(it) }
        return files.pageOf(found, request.cursor, request.limit).let { (page, cursor) -> GlobalSearchGenericResponseFullTextSearchGroupInfo(page, cursor) }
    }

    fun searchGroupsAndPeople(request: PageableRequestGlobalFullTextSearchRequest) = GlobalGroupsAndPeopleSearchResponse(
        groups = pageOf(chats(request, GROUPS), request).first,
        users = pageOf(users(request), request).first,
        channels = pageOf(chats(request, CHANNELS), request).first,
    )

    fun searchMessages(request: PageableRequestGlobalFullTextSearchRequest): GlobalSearchGenericResponseFoundMessageV2 =
        pageOf(foundMessages(request), request).let { (page, cursor) -> GlobalSearchGenericResponseFoundMessageV2(page, cursor) }

    fun searchFiles(request: PageableRequestGlobalFullTextSearchRequest): GlobalSearchGenericResponseFoundGroupFileV2 =
        pageOf(foundFiles(request), request).let { (page, cursor) -> GlobalSearchGenericResponseFoundGroupFileV2(page, cursor) }

    fun searchMedia(request: PageableRequestGlobalFullTextSearchRequest): GlobalSearchGenericResponseFoundMediaGalleryItemV2 =
        pageOf(foundMedia(request), request).let { (page, cursor) -> GlobalSearchGenericResponseFoundMediaGalleryItemV2(page, cursor) }

    fun searchUrlPreviews(request: PageableRequestGlobalFullTextSearchRequest): GlobalSearchGenericResponseFoundGroupUrlPreviewV2 =
        pageOf(foundLinks(request), request).let { (page, cursor) -> GlobalSearchGenericResponseFoundGroupUrlPreviewV2(page, cursor) }

    fun searchMediaAndMessages(request: PageableRequestGlobalFullTextSearchRequest) = GlobalMediaAndMessagesSearchResponse(
        files = pageOf(foundFiles(request), request).first,
        urls = pageOf(foundLinks(request), request).first,
        media = pageOf(foundMedia(request), request).first,
        messages = pageOf(foundMessages(request), request).first,
    )

    private fun users(request: PageableRequestGlobalFullTextSearchRequest): List<FullTextSearchUserInfo> {
        val viewer = caller().user
        return spacesOf(viewer, request.body.workspaceIds)
            .flatMap { spaceId ->
                store.spaces.memberIds(spaceId).filter { it != viewer.id }.mapNotNull { store.users[it] }
                    .map { store.spaces.userModel(it, spaceId, viewer) }
            }
            .distinctBy { it.id }
            .filter { hasWords(request.body.searchText, it.firstName, it.lastName, it.middleName, it.phone, it.email) }
            .map {
                FullTextSearchUserInfo(
                    userId = it.id,
                    workspaceId = it.workspaceId,
                    firstName = it.firstName.orEmpty(),
                    lastName = it.lastName.orEmpty(),
                    bot = store.users[it.id]?.bot ?: false,
                    contact = store.spaces.isContact(viewer.id, it.id),
                    deleted = false,
                    middleName = it.middleName,
                    phone = it.phone,
                    photo = it.photo,
                    jobTitle = it.jobTitle,
                    description = it.description,
                )
            }
    }

    private fun chats(request: PageableRequestGlobalFullTextSearchRequest, types: Set<String>): List<FullTextSearchGroupInfo> =
        chatsOf(caller().user, request.body.workspaceIds, types).filter { hasWords(request.body.searchText, it.name) }.map { groupInfo(it) }

    private fun foundMessages(request: PageableRequestGlobalFullTextSearchRequest): List<FoundMessageV2> =
        messagesIn(request).mapNotNull { (spaceId, message) -> matchesOf(request.body.searchText, message)?.let { FoundMessageV2(spaceId, message, it) } }

    private fun foundFiles(request: PageableRequestGlobalFullTextSearchRequest): List<FoundGroupFileV2> =
        messagesIn(request).mapNotNull { (spaceId, message) ->
            files.fileOf(message)?.takeIf { hasWords(request.body.searchText, it.file.fileName) }
                ?.let { FoundGroupFileV2(spaceId, it.groupId, it.messageId, it.file, it.createdAt) }
        }

    private fun foundMedia(request: PageableRequestGlobalFullTextSearchRequest): List<FoundMediaGalleryItemV2> =
        messagesIn(request).flatMap { (spaceId, message) ->
            files.mediaOf(message).filter { foundMedia(request.body.searchText, it) }
                .map { FoundMediaGalleryItemV2(spaceId, it.groupId, it.messageId, it.mediaId, it.createdAt, it.image, it.video) }
        }

    private fun foundLinks(request: PageableRequestGlobalFullTextSearchRequest): List<FoundGroupUrlPreviewV2> =
        messagesIn(request).flatMap { (spaceId, message) ->
            files.linksOf(message).filter { hasWords(request.body.searchText, it.preview.url, it.preview.title, it.preview.description) }
                .map { FoundGroupUrlPreviewV2(spaceId, it.groupId, it.messageId, it.previewId.toInt(), it.preview, it.createdAt) }
        }

    /** The messages the caller sees in the chats it is in of the spaces asked, newest first, with their space. */
    private fun messagesIn(request: PageableRequestGlobalFullTextSearchRequest): List<Pair<Long, Message>> {
        val viewer = caller().user
        val spaceIds = spacesOf(viewer, request.body.workspaceIds)
        return store.chats.chats.values
            .filter { it.spaceId in spaceIds && store.chats.chat(it.id) != null && viewer.id in store.chats.members(it.id) }
            .flatMap { chat -> files.visibleMessages(chat, viewer.id).map { chat.spaceId to it } }
            .sortedByDescending { it.second.date }
    }

    private fun <T> pageOf(items: List<T>, request: PageableRequestGlobalFullTextSearchRequest) = files.pageOf(items, request.cursor, request.limit)

    // endregion

    // region Inside one chat (FullTextSearchSpaceControllerApi)

    fun searchGroupMessages(request: PageableRequestFullTextSearchInGroupRequest): FoundMessagesResponse {
        val found = newestIn(request).mapNotNull { message -> matchesOf(request.body.searchText, message)?.let { FoundMessage(message, it) } }
        return files.pageOf(found, request.cursor, request.limit).let { (page, cursor) -> FoundMessagesResponse(page, cursor) }
    }

    fun searchGroupFiles(request: PageableRequestFullTextSearchInGroupRequest): FoundGroupFilesResponse {
        val found = newestIn(request).mapNotNull { files.fileOf(it) }.filter { hasWords(request.body.searchText, it.file.fileName) }
        return files.pageOf(found, request.cursor, request.limit).let { (page, cursor) -> FoundGroupFilesResponse(page, cursor) }
    }

    fun searchGroupMedia(request: PageableRequestFullTextSearchInGroupRequest): FoundGroupMediaResponse {
        val found = newestIn(request).flatMap { files.mediaOf(it) }.filter { foundMedia(request.body.searchText, it) }
        return files.pageOf(found, request.cursor, request.limit).let { (page, cursor) -> FoundGroupMediaResponse(page, cursor) }
    }

    fun searchGroupUrlPreviews(request: PageableRequestFullTextSearchInGroupRequest): FoundGroupUrlPreviewsResponse {
        val found = newestIn(request).flatMap { files.linksOf(it) }
            .filter { hasWords(request.body.searchText, it.preview.url, it.preview.title, it.preview.description) }
        return files.pageOf(found, request.cursor, request.limit).let { (page, cursor) -> FoundGroupUrlPreviewsResponse(page, cursor) }
    }

    private fun newestIn(request: PageableRequestFullTextSearchInGroupRequest): List<Message> {
        val viewer = caller().user
        return files.visibleMessages(store.chats.memberChat(viewer, request.body.groupId), viewer.id).asReversed()
    }

    // endregion

    // region Recently found

    fun saveFoundGroup(request: FoundItemIdV2): Boolean {
        val chat = store.chats.chat(request.id)?.takeIf { it.spaceId == request.workspaceId }
            ?: throw ServerError(400, RequestExceptionType.GROUP_DOES_NOT_EXIST)
        return remember(RecentlyFoundItem.Type.GROUP, chat.id, chat.spaceId)
    }

    fun saveFoundUser(request: FoundItemIdV2): Boolean {
        val user = store.users[request.id] ?: throw ServerError(400, RequestExceptionType.USER_DOES_NOT_EXIST)
        return remember(RecentlyFoundItem.Type.USER, user.id, request.workspaceId)
    }

    fun getRecentItems(request: PageableRequestNullNode): GlobalSearchGenericResponseRecentlyFoundItem {
        val viewer = caller().user
        val items = recents[viewer.id].orEmpty().mapNotNull { recent ->
            when (recent.type) {
                RecentlyFoundItem.Type.USER -> store.users[recent.id]?.let { user ->
                    val model = store.spaces.userModel(user, recent.spaceId, viewer)
                    val found = FoundItemUser(
                        user.id, recent.spaceId, model.firstName.orEmpty(), model.lastName.orEmpty(), false, model.middleName, model.photo,
                        model.jobTitle, model.description, bot = user.bot,
                    )
                    RecentlyFoundItem(viewer.id, recent.id, recent.type.value, recent.createdAt, user = found)
                }
                RecentlyFoundItem.Type.GROUP -> store.chats.chat(recent.id)
                    ?.takeIf { it.visible || viewer.id in store.chats.members(it.id) }
                    ?.let { chat ->
                        val found = FoundItemGroup(
                            chat.id, chat.spaceId, chat.type, store.chats.members(chat.id).size.toLong(), chat.name, chat.inviteCode, chat.image,
                        )
                        RecentlyFoundItem(viewer.id, recent.id, recent.type.value, recent.createdAt, group = found)
                    }
            }
        }
        return files.pageOf(items, request.cursor, request.limit).let { (page, cursor) -> GlobalSearchGenericResponseRecentlyFoundItem(page, cursor) }
    }

    fun deleteRecentlyFoundItem(request: DeleteFoundItemIdV2): Boolean {
        recents[caller().user.id]?.removeAll { it.type.value == request.type && it.id == request.foundItemId }
        return true
    }

    fun clearRecentlyFoundItems(): Boolean {
        recents.remove(caller().user.id)
        return true
    }

    private fun remember(type: RecentlyFoundItem.Type, id: Long, spaceId: Long): Boolean {
        val list = recents.getOrPut(caller().user.id) { mutableListOf() }
        list.removeAll { it.type == type && it.id == id && it.spaceId == spaceId }
        list.add(0, Recent(type, id, spaceId, System.currentTimeMillis()))
        return true
    }

    // endregion

    /** The spaces of [ids] (the caller's own when none are named) that [user] is in. */
    private fun spacesOf(user: User, ids: List<Long>?): List<Long> = (ids ?: listOf(caller().space)).distinct().filter { id ->
        id == HOME_SPACE_ID || store.spaces.spaces[id]?.let { it.state == Spaces.State.ACTIVE && user.id in it.members } == true
    }

    /** The chats of [types] in the spaces asked that [user] is in or that are open to everyone in their space. */
    private fun chatsOf(user: User, spaceIds: List<Long>?, types: Set<String>): List<Chat> {
        val spaces = spacesOf(user, spaceIds)
        return store.chats.chats.values.filter { chat ->
            chat.spaceId in spaces && chat.type in types && store.chats.chat(chat.id) != null &&
                (chat.visible || user.id in store.chats.members(chat.id))
        }
    }

    private fun groupInfo(chat: Chat) = FullTextSearchGroupInfo(
        id = chat.id,
        workspaceId = chat.spaceId,
        type = chat.type,
        participantCount = store.chats.members(chat.id).size.toLong(),
        name = chat.name,
        inviteCode = chat.inviteCode,
        image = chat.image,
    )

    private fun foundMedia(query: String, media: MediaGalleryItem) = hasWords(query, media.image?.fileName, media.video?.fileName)

    /** Where the words of [query] stand in the text of [message] (the end excluded, as the program reads it), null when one is missing. */
    private fun matchesOf(query: String, message: Message): List<SearchMatch>? {
        val text = message.message ?: return null
        if (!hasWords(query, text)) return null
        val segments = words(query).flatMap { word ->
            Regex(Regex.escape(word), RegexOption.IGNORE_CASE).findAll(text).map { Segment(it.range.first, it.range.last + 1) }.toList()
        }
        return listOf(SearchMatch("message", segments.sortedBy { it.from }))
    }

    private fun hasWords(query: String, vararg fields: Any?): Boolean {
        val words = words(query)
        val text = fields.filterNotNull().joinToString(" ").lowercase()
        return words.isNotEmpty() && words.all { it in text }
    }

    private fun words(query: String): List<String> =
        query.lowercase().split(Regex("\\s+")).map { it.trimStart('+') }.filter { it.isNotEmpty() }

    companion object {
        private val GROUPS = setOf(Type.GROUP.value, Type.GENERAL.value)
        private val CHANNELS = setOf(Type.INFO_CHANNEL.value)
    }
}
