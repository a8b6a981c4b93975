/*
 * Backs the screen for creating a workspace chat: it lists the existing groups and channels,
 * filters them by a search query, and opens a chosen one. It also builds a new group or channel in
 * two steps. First, createGroup or createChannel stores a draft in newChat and opens member
 * selection. Then createAndOpenChat copies that draft with the chosen members, creates it and
 * opens it. createAndOpenChat needs a draft set first; without one it throws inside its coroutine,
 * and the error goes to ExceptionHandlers.default. createChatJob keeps two creations from running
 * at once.
 */
package com.selvevik.ui.create.workspace.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.chat.entity.AvailableChannel
import com.selvevik.domain.chat.entity.AvailableChat
import com.selvevik.domain.chat.entity.AvailableGroup
import com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.chats.entity.NewChannel
import com.selvevik.domain.environment.chats.entity.NewChat
import com.selvevik.domain.environment.chats.entity.NewGroup
import com.selvevik.domain.environment.chats.usecase.CreateChannelUseCase
import com.selvevik.domain.environment.chats.usecase.CreateGroupUseCase
import com.selvevik.domain.environment.chats.usecase.GetAvailableChatsUseCase
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.ui.create.workspace.chat.groups.mapper.mapToUI
import com.selvevik.ui.create.workspace.chat.groups.model.AvailableChatsUIModel
import com.selvevik.ui.edit.image.EditImage
import com.selvevik.ui.edit.image.toLocalRID
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class CreateWorkspaceChatViewModel(
    getAvailableChatsUseCase: GetAvailableChatsUseCase,
    exceptionHandler: ExceptionHandler,
    private val getChatStateId: GetChatStateIdUseCase,
    private val appScreenRouter: AppScreenRouter,
    private val dialogRouter: DialogRouter,
    private val nestedScreenRouter: NestedScreenRouter,
    private val createGroupUseCase: CreateGroupUseCase,
    private val createChannelUseCase: CreateChannelUseCase,
    getFeatureEnabledUseCase: GetFeatureEnabledUseCase,
) : ViewModel() {

    /**
     * Seeding stateIn with null and then dropping nulls means collectors get nothing until the
     * flag is first read, and afterwards get the latest cached value; the upstream runs only while
     * someone collects.
     */
    val isChannelReactionsEnabled: Flow<Boolean> = getFeatureEnabledUseCase(Feature.CHANNEL_REACTIONS)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * Works the same way as isChannelReactionsEnabled, for the group comments flag.
     */
    val isGroupCommentsEnabled: Flow<Boolean> = getFeatureEnabledUseCase(Feature.GROUP_COMMENTS)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    private val disposables = CompositeDisposable()

    /**
     * Null means no search has been entered, so the combined list passes through unfiltered.
     */
    private val searchChats: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * This re-runs whenever the chat list or the query changes. The list is filtered by name, then
     * only groups and channels are mapped to UI models. For example, the query "dev" keeps a group
     * named "DevOps" and drops a channel named "News". Errors are passed to exceptionHandler, and
     * the null seed keeps collectors waiting for the first real list.
     */
    val availableChats: Flow<List<AvailableChatsUIModel>> = combine(
        getAvailableChatsUseCase(),
        searchChats.asStateFlow()
    ) { list: List<AvailableChat>, query: String? ->
        return@combine query?.let { filterChatByQuery(list, it) } ?: list
    }.map { availableChats ->
        availableChats.mapNotNull { availableChat ->
            when (availableChat) {
                is AvailableGroup -> availableChat.mapToUI()
                is AvailableChannel -> availableChat.mapToUI()
                else -> null
            }
        }
    }.catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    // Chat prepared by createGroup/createChannel, completed with members in createAndOpenChat
    private var newChat: NewChat? = null

    /**
     * This holds the running creation so createAndOpenChat can tell whether one is still in
     * progress.
     */
    private var createChatJob: Job? = null

    /**
     * If resolving the chat state id fails, neither navigation step runs, so the dialog stays
     * open.
     */
    fun openAvailableChat(chatId: ChatId) {
        viewModelScope.launch(context = ExceptionHandlers.default) {
            val chatStateId = getChatStateId.invokeAsync(chatId)
            appScreenRouter.openChat(chatStateId)
            dialogRouter.closeCreateWorkspaceChat()
        }
    }

    /**
     * Each new query re-emits searchChats, and that triggers the combine in availableChats again.
     */
    fun searchAvailableChats(query: String) {
        searchChats.value = query
    }

    fun createAndOpenChat(userIds: List<UserId>) {
        // A call while a creation is still running is dropped, so a second tap makes no second chat.
        if (createChatJob?.isActive == true) return
        // The progress dialog is shown before creation. The finally block closes it and the create
        // dialog on success, failure or cancellation alike, but openChat runs only on success.
        createChatJob = viewModelScope.launch(context = ExceptionHandlers.default) {
            dialogRouter.showProgressDialog()
            try {
                // The draft is copied with the members, so newChat itself keeps an empty member
                // list and can be reused by a later call. The when has no else branch, so it
                // covers every NewChat subtype.
                val chatId = when (val chat = newChat ?: throw NullPointerException("New Chat cannot be null")) {
                    is NewChannel -> createChannelUseCase.invoke(chat.copy(members = userIds))
                    is NewGroup -> createGroupUseCase.invoke(chat.copy(members = userIds))
                }
                appScreenRouter.openChat(chatId)
            } finally {
                dialogRouter.closeDialog()
                dialogRouter.closeCreateWorkspaceChat()
            }
        }
    }

    /**
     * Replaces any earlier draft with a group that has no members yet; createAndOpenChat adds the
     * members later.
     */
    fun createGroup(
        name: String,
        description: String?,
        image: EditImage,
        isPublic: Boolean,
        availableNewComments: Boolean,
    ) {
        newChat = NewGroup(
            members = listOf(),
            isPublic = isPublic,
            name = name,
            description = description,
            image = image.toLocalRID(),
            availableNewComments = availableNewComments,
        )
        nestedScreenRouter.openWorkspaceSelectMembers(
            title = R.string.mobile_create_chat_add_members,
            titleEmpty = R.string.mobile_workspace_group_members_empty_list_description,
        )
    }

    /**
     * Like createGroup, but it builds a channel draft that also carries the reactions setting, and
     * it titles the member screen for subscribers.
     */
    fun createChannel(
        name: String,
        description: String?,
        image: EditImage,
        isPublic: Boolean,
        availableNewComments: Boolean,
        availableNewReactions: Boolean,
    ) {
        newChat = NewChannel(
            members = listOf(),
            isPublic = isPublic,
            availableNewComments = availableNewComments,
            availableNewReactions = availableNewReactions,
            name = name,
            description = description,
            image = image.toLocalRID(),
        )
        nestedScreenRouter.openWorkspaceSelectMembers(
            title = R.string.mobile_channel_menu_add_subscribers,
            titleEmpty = R.string.mobile_workspace_channel_members_empty_list_description,
        )
    }

    /**
     * Clears the disposables before teardown; coroutines in viewModelScope are cancelled by the
     * ViewModel itself.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Matches the query as a case-insensitive substring of the name. Any type other than a group
     * or channel is dropped, which agrees with the UI mapping in availableChats.
     */
    private fun filterChatByQuery(
        chats: List<AvailableChat>,
        query: String,
    ): List<AvailableChat> = chats.filter { availableChat ->
        when (availableChat) {
            is AvailableGroup -> availableChat.name.contains(query, ignoreCase = true)
            is AvailableChannel -> availableChat.name.contains(query, ignoreCase = true)
            else -> false
        }
    }
}
