/*
 * Builds the state of a forward-to-chats picker: which space is selected, which chats and contacts
 * can receive the message, and what the user has picked so far. Calling selectSpace sets
 * selectedSpaceId. That drives both selectedSpace and the contact list inside chats. Selections
 * and the search query sit in plain fields. Each change to them pushes a tick through changes,
 * which makes chats rebuild its SelectedChatUIModel from the latest values.
 */
package com.selvevik.ui.forward.chats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.account.contacts.usecase.GetRegisterContactUseCase
import com.selvevik.domain.account.spaces.usecase.GetSelectedSpacesUseCase
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.contact.entity.RegisterContact
import com.selvevik.domain.environment.chats.usecase.GetEnvCanSendMessageChatsUseCase
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.domain.space.entity.Globalspace
import com.selvevik.ui.forward.mapper.mapToUI
import com.selvevik.ui.forward.model.SelectedChatUIModel
import io.reactivex.BackpressureStrategy
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.reactive.asFlow
import toothpick.InjectConstructor

@InjectConstructor
class ForwardChatsViewModel(
    getEnvCanSendMessageChatsUseCase: GetEnvCanSendMessageChatsUseCase,
    getSelectedSpacesUseCase: GetSelectedSpacesUseCase,
    getRegisterContactUseCase: GetRegisterContactUseCase,
    private val getChatUseCase: GetChatUseCase,
    private val setWorkspaceInActiveEnvironmentUseCase: SetWorkspaceInActiveEnvironmentUseCase,
    exceptionHandler: ExceptionHandler,
) : ViewModel() {
    /**
     * Stays null until selectSpace is called, so neither selectedSpace nor the contact branch of
     * chats emits before then.
     */
    private val selectedSpaceId = MutableStateFlow<SpaceId?>(null)

    /**
     * Assigned only while selectedSpace is collected and has combined a space id. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var globalSpaceId: GlobalspaceId

    internal val selectedSpace = selectedSpaceId
        .filterNotNull()
        .combine(getSelectedSpacesUseCase()) { spaceId, spaces ->
            val globalspace = spaces.filterIsInstance<Globalspace>().first()
            globalSpaceId = globalspace.id

            spaces.find { it.id == spaceId }!!.mapToUI(spaceId, false)
        }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * These fields are not observable on their own. Every mutator must call notifyChanges so that
     * chats picks up the new values.
     */
    private var selectedChatIds = listOf<ChatStateId>()
    private var selectedUserIds = listOf<UserId>()
    private var searchQuery = ""

    /**
     * Seeded with Unit so combine can emit as soon as the other two flows do, without waiting for
     * a first notifyChanges.
     */
    private val changes = BehaviorSubject.createDefault(Unit)

    /**
     * Contacts are loaded only when the selected space is a GlobalspaceId; any other space gets an
     * empty contact list.
     */
    val chats = combine(
        getEnvCanSendMessageChatsUseCase.invoke(),
        changes.toFlowable(BackpressureStrategy.LATEST).asFlow(),
        selectedSpaceId.flatMapLatest { spaceId ->
            when (spaceId) {
                is GlobalspaceId -> getRegisterContactUseCase()
                else -> flowOf(emptyList())
            }
        }
    ) { chats, _, contacts ->
        val checkedSelectedChats = chats.filter { it.id in selectedChatIds }
            .map { it.id }

        // Drops selected ids whose chat is no longer sendable. For example, a selection of [a, b]
        // against chats holding only a becomes [a].
        if (checkedSelectedChats.size != selectedChatIds.size) {
            selectedChatIds = checkedSelectedChats
        }

        SelectedChatUIModel(
            allChats = deleteNoContactHiddenP2P(chats),
            allContacts = deleteP2P(contacts, chats),
            selectedChats = selectedChatIds,
            selectedUsers = selectedUserIds,
            searchQuery = searchQuery,
        )
    }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * A workspace is also made active in the environment, launched in the background. A global
     * space only updates the local selection.
     */
    fun selectSpace(id: SpaceId) {
        selectedSpaceId.value = id
        if (id is WorkspaceId) {
            viewModelScope.launch {
                setWorkspaceInActiveEnvironmentUseCase.invokeAsync(id)
            }
        }
    }

    /**
     * Toggles a chat. Removal is always allowed, but additions share one limit with contacts. With
     * 7 chats and 3 users selected (10), a new pick is ignored.
     */
    fun selectChat(chatId: ChatStateId) {
        if (chatId in selectedChatIds) {
            selectedChatIds = selectedChatIds - chatId
            notifyChanges()
        } else if (selectedChatIds.size + selectedUserIds.size < MaxSelectedItems) {
            selectedChatIds = selectedChatIds + chatId
            notifyChanges()
        }
    }

    /**
     * Same toggle and shared limit as selectChat, applied to users.
     */
    fun selectContact(userId: UserId) {
        if (userId in selectedUserIds) {
            selectedUserIds = selectedUserIds - userId
            notifyChanges()
        } else if (selectedChatIds.size + selectedUserIds.size < MaxSelectedItems) {
            selectedUserIds = selectedUserIds + userId
            notifyChanges()
        }
    }

    /**
     * Only stores the query and passes it into the model; no filtering happens here.
     */
    fun search(query: String) {
        searchQuery = query
        notifyChanges()
    }

    /**
     * Suspends until the use case's flow yields its first chat state.
     */
    suspend fun getChat(chatStateId: ChatStateId) = getChatUseCase(chatStateId).first()

    /**
     * Hidden P2P chats are not shown to the user
     * when the opponent is not in the contact book
     */
    private fun deleteNoContactHiddenP2P(list: List<ChatState>): List<ChatState> {
        // The cast to P2P in the second condition is reached only when the first condition found a
        // P2P chat, because && short-circuits.
        return list.filterNot { (it.chat as? P2P)?.hidden == true && (it.chat as P2P).opponent.inContacts == false }
    }

    /**
     * We cannot forward messages to the same p2p chat
     * by using contact book
     */
    private fun deleteP2P(
        contacts: List<RegisterContact>,
        states: List<ChatState>,
    ): List<RegisterContact> {
        // The opponent id list is rebuilt for every contact; a contact is removed if any P2P chat
        // already has that user as opponent.
        return contacts.filterNot {
            val opponentIds = states.map { it.chat }
                .filterIsInstance<P2P>()
                .map { it.opponent.id }

            it.user.id in opponentIds
        }
    }

    private fun notifyChanges() {
        changes.onNext(Unit)
    }

    companion object {
        /**
         * Combined maximum of selected chats plus selected users.
         */
        const val MaxSelectedItems = 10
    }
}
