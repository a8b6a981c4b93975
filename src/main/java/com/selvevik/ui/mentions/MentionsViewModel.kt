/*
 * Keeps the state behind the mention picker: the search text typed after a mention trigger, a
 * paged list of group members that matches it, and the range in the message text that a chosen
 * mention should replace. The query flow drives the member use case, and each resulting page is
 * mapped to UI items while recording every member's user. The adapter delegates read searchRange
 * and look members up by id when a row is clicked, so setSearchMention must be called before a
 * click can emit anything.
 */
package com.selvevik.ui.mentions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import androidx.paging.map

import com.ralteno.ui.chat.message.edit.transfer.SearchMentionQuery
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.group.members.entity.GroupMember
import com.selvevik.domain.group.members.usecase.GetGroupMembersUseCase
import com.selvevik.domain.user.entity.User
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.mentions.mapper.toUI
import com.selvevik.ui.mentions.model.ChannelMemberMentionUiModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

import toothpick.InjectConstructor

@InjectConstructor
class MentionsViewModel(
    groupId: GroupId,
    getGroupMembersUseCase: GetGroupMembersUseCase,
    exceptionHandler: ExceptionHandler
) : ViewModel() {

    companion object {
        private const val CHANNEL_MEMBER_MENTION_NAME = "channel"
    }

    /**
     * Null until setSearchMention gives a query; searchRange stays null with it.
     */
    private var _searchMentionQuery: SearchMentionQuery? = null
    /**
     * Filled as pages are mapped, never cleared here, so users from earlier searches can still be
     * found by getMember.
     */
    private var _members: HashSet<User> = hashSetOf()

    private val _searchQuery = MutableStateFlow("")
    internal val searchQuery = _searchQuery.asStateFlow()

    /**
     * A null query is stored as an empty string, which also makes the channel header appear.
     */
    fun search(query: String?) {
        _searchQuery.value = query ?: ""
    }

    /**
     * Reads searchQuery.value when each PagingData is mapped. For example, "ch" or "ann" are
     * contained in "channel" and keep the header, while "bob" drops it; cachedIn keeps one shared,
     * cached stream for the ViewModel's lifetime.
     */
    val mentions: Flow<PagingData<DisplayableItem>> = getGroupMembersUseCase(
        groupId = groupId,
        searchQuery = searchQuery,
    ).catchAll(exceptionHandler)
        .filterNotNull()
        .map { pagingData ->
            pagingData
                .map<GroupMember, DisplayableItem> { with(it) { addMember(this.user) ; this.toUI() } }
                .let {
                    // The channel-wide mention is offered while the query is empty or matches its name
                    if (searchQuery.value.isEmpty() || CHANNEL_MEMBER_MENTION_NAME.contains(searchQuery.value, ignoreCase = true)
                    ) it.insertHeaderItem(item = ChannelMemberMentionUiModel) else it
                }
        }
        .cachedIn(viewModelScope)

    internal fun addMember(user: User?) {
        user?.let{ _members.add(it) }
    }

    /**
     * Scans the loaded users one by one and returns null for an id from no mapped page.
     */
    fun getMember(id: Long): User? {
        return _members.firstOrNull { it.id.value == id }
    }

    fun setSearchMention(query: SearchMentionQuery?) {
        _searchMentionQuery = query
    }

    val searchRange get() = _searchMentionQuery?.range
}
