/*
 * Loads group members page by page for a Paging 3 list. Short queries read the plain participant
 * page, and longer ones use the server-side participant search. Each load fetches participants,
 * resolves their user records through the user picker, maps them to members with roles, and
 * filters short-query pages locally by name or phone. Each response cursor becomes the key of the
 * next load, so paging only moves forward.
 */
package com.selvevik.data.group.members

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.common.ktx.matchAllQuery
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.group.members.entity.GroupMember
import com.selvevik.domain.user.entity.BotUser
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.domain.user.entity.User
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.models.GroupParticipant
import com.selvevik.network.api.models.GroupRequest
import com.selvevik.network.api.models.PageableRequestGroupRequest
import com.selvevik.network.api.models.PageableRequestSearchParticipantsRequest
import com.selvevik.network.api.models.SearchParticipantsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GroupMembersPagingSource(
    private val groupId: GroupId,
    private val query: String?,
    private val groupControllerApi: GroupSpaceControllerApi,
    private val userPicker: UserPicker,
    private val exceptionHandler: ExceptionHandler,
) : PagingSource<String, GroupMember>() {
    /**
     * Accepts a trimmed query made only of digits, '+', whitespace, '-', '(', ')' or '|', so text
     * like "+7 (900)" is treated as a phone fragment.
     */
    private val searchNumberRegEx by lazy { Regex("^[\\d|\\+|\\s|\\-|\\(|\\)]+$") }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, GroupMember> = withContext(Dispatchers.IO) {
        exceptionHandler.runSafe<LoadResult<String, GroupMember>> {
            // A null query throws on purpose, so the error value below gives an empty page with no
            // keys rather than a load error.
            if (query == null) throw Exception("Clear data")
            // Queries of up to two characters, including the empty one, use the unfiltered page:
            // "ab" is fetched whole and filtered by filterBy, while "abc" goes to the server
            // search.
            val response = if (query.length <= 2) {
                getParticipantsRequest(params)
            } else {
                searchParticipantsRequest(params)
            }
            // A null participant list gives no ids and an empty page.
            val ids = response.participants?.map { UserId(it.userId) } ?: emptyList()
            // Keyed by the raw id value so each participant's userId can look its user up
            // directly.
            val users = userPicker.pickOnce(ids).associateBy { it.id.value }
            val members = response.participants?.map {
                // getValue throws if the picker returned no user for an id, which fails the whole
                // load.
                mapToGroupMember(groupId, it, users.getValue(it.userId))
            } ?: emptyList()
            // The response cursor becomes the next key, and there is never a previous page.
            LoadResult.Page(
                data = members.filterBy(query),
                prevKey = null,
                nextKey = response.cursor,
            )
        }.onErrorValue(if (query == null) LoadResult.Page(emptyList(), null, null) else LoadResult.Error(RuntimeException("Group members loading failed")))
    }

    /**
     * Refresh always restarts from a null key, so it loads the first page with no cursor.
     */
    override fun getRefreshKey(state: PagingState<String, GroupMember>): String? {
        return null
    }


    private suspend fun getParticipantsRequest(params: LoadParams<String>) = groupControllerApi.getParticipantsPage(
        pageableRequestGroupRequest = PageableRequestGroupRequest(
            body = GroupRequest(groupId.value),
            cursor = params.key,
            limit = params.loadSize,
        )
    )

    private suspend fun searchParticipantsRequest(params: LoadParams<String>) = groupControllerApi.searchParticipants(
        PageableRequestSearchParticipantsRequest(
            body = SearchParticipantsRequest(
                searchText = query.orEmpty(),
                groupId = groupId.value,
            ),
            cursor = params.key,
            limit = params.loadSize,
        ),
    )

    // Short queries load the plain member page, so matching is done locally.
    private fun List<GroupMember>.filterBy(query: String?): List<GroupMember> {
        return when {
            query.isNullOrEmpty() -> this
            query.length <= 2 -> this.filter { member -> member.match(query) }
            else -> this
        }
    }

    private fun GroupMember.match(query: String): Boolean {
        if (matchByPhone(query)) return true
        return when (val user = this.user) {
            is BotUser -> listOf(user.name).matchAllQuery(query)
            is NormalUser -> listOfNotNull(user.firstName, user.lastName, user.patronymic).matchAllQuery(query)
        }
    }

    private fun GroupMember.matchByPhone(query: String): Boolean {
        return when (val user = this.user) {
            is BotUser -> return false
            is NormalUser -> {
                val phone = user.phone ?: return false
                // Only queries shaped like phone numbers are compared: for " +7 (900) " the digits
                // "7900" must appear in the phone's string form.
                if (searchNumberRegEx.matches(query.trim())) {
                    val value = query.trim().filter { it.isDigit() }
                    val matchResult = phone.toString().contains(value, ignoreCase = true)
                    if (matchResult) {
                        return true
                    }
                }
                return false
            }
        }
    }
}

/**
 * Any role other than owner, admin or user throws, which fails the whole page load.
 */
fun mapToGroupMember(
    groupId: GroupId,
    network: GroupParticipant,
    user: User,
): GroupMember {
    return GroupMember(
        groupId = groupId,
        user = user,
        role = when (network.role) {
            GroupParticipant.Role.OWNER.value -> GroupMember.Role.OWNER
            GroupParticipant.Role.ADMIN.value -> GroupMember.Role.ADMIN
            GroupParticipant.Role.USER.value -> GroupMember.Role.USER
            else -> throw RuntimeException("Unsupported role in group ${network.role}")
        },
    )
}
