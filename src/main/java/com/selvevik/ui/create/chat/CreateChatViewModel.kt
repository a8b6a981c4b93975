/*
 * Keeps a chat draft between the details step and the member-selection step of the create-chat
 * flow. createGroup or createChannel stores a NewGroup or NewChannel with no members and opens
 * member selection; createAndOpenChat then copies the draft with the chosen members, creates it
 * through the matching use case, closes the sheet and opens the new chat. One of the two create
 * methods must run first, or createAndOpenChat throws. Two feature-flag flows let the screens show
 * or hide the reactions and comments options.
 */
package com.selvevik.ui.create.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.chats.entity.NewChannel
import com.selvevik.domain.environment.chats.entity.NewChat
import com.selvevik.domain.environment.chats.entity.NewGroup
import com.selvevik.domain.environment.chats.usecase.CreateChannelUseCase
import com.selvevik.domain.environment.chats.usecase.CreateGroupUseCase
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.ui.edit.image.EditImage
import com.selvevik.ui.edit.image.toLocalRID
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import toothpick.InjectConstructor

@InjectConstructor
class CreateChatViewModel(
    private val createGroupUseCase: CreateGroupUseCase,
    private val createChannelUseCase: CreateChannelUseCase,
    private val getFeatureEnabledUseCase: GetFeatureEnabledUseCase,
    private val dialogRouter: DialogRouter,
    private val appScreenRouter: AppScreenRouter,
    private val nestedScreenRouter: NestedScreenRouter,
) : ViewModel() {

    /**
     * Null until a create method runs; each later call replaces the draft, so the last one wins.
     */
    private var newChat: NewChat? = null

    /**
     * The null initial value plus filterNotNull means collectors receive nothing until the flag's
     * first value, then the latest value shared across collectors; WhileSubscribed stops the
     * upstream when none remain.
     */
    val isChannelReactionsEnabled: Flow<Boolean> = getFeatureEnabledUseCase.invoke(Feature.CHANNEL_REACTIONS)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            null
        )
        .filterNotNull()

    /**
     * Same sharing scheme as the reactions flag, for the group comments option.
     */
    val isGroupCommentsEnabled: Flow<Boolean> = getFeatureEnabledUseCase.invoke(Feature.GROUP_COMMENTS)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            null
        )
        .filterNotNull()

    suspend fun createAndOpenChat(userIds: List<UserId>) {
        // Shown before the draft check, so the catch below must close it even when the draft is
        // missing.
        dialogRouter.showProgressDialog()
        val chatStateId = try {
            // copy replaces only members, leaving the stored draft untouched; e.g. a draft with no
            // members and userIds [a, b] is sent with members [a, b].
            when (val chat = newChat ?: throw NullPointerException("New Chat cannot be null")) {
                is NewChannel -> createChannelUseCase.invoke(chat.copy(members = userIds))
                is NewGroup -> createGroupUseCase.invoke(chat.copy(members = userIds))
            }
        } catch (e: Throwable) {
            // Any failure, including coroutine cancellation, closes the progress dialog and is
            // rethrown for the caller to handle.
            dialogRouter.closeDialog()
            throw e
        }
        // On success the progress dialog closes first, then the create-chat sheet, then the new
        // chat opens with the id the use case returned.
        dialogRouter.closeDialog()
        dialogRouter.closeCreateChat()
        appScreenRouter.openChat(chatStateId = chatStateId)
    }

    fun createGroup(
        name: String,
        description: String?,
        image: EditImage,
        isPublic: Boolean,
        availableNewComments: Boolean
    ) {
        // Members stay empty here and are filled in by createAndOpenChat after selection; the
        // picked image is stored as a local resource id.
        newChat = NewGroup(
            members = listOf(),
            isPublic = isPublic,
            name = name,
            description = description,
            image = image.toLocalRID(),
            availableNewComments = availableNewComments
        )
        // Groups and channels open the same selection screen with different titles: "add members"
        // for groups, "add subscribers" for channels.
        nestedScreenRouter.openSelectMembers(
            title = R.string.mobile_create_chat_add_members,
            titleEmpty = R.string.mobile_workspace_group_members_empty_list_description
        )
    }

    fun createChannel(
        name: String,
        description: String?,
        image: EditImage,
        isPublic: Boolean,
        availableNewComments: Boolean,
        availableNewReactions: Boolean
    ) {
        newChat = NewChannel(
            members = listOf(),
            isPublic = isPublic,
            availableNewComments = availableNewComments,
            availableNewReactions = availableNewReactions,
            name = name,
            description = description,
            image = image.toLocalRID()
        )
        nestedScreenRouter.openSelectMembers(
            title = R.string.mobile_channel_menu_add_subscribers,
            titleEmpty = R.string.mobile_workspace_channel_members_empty_list_description,
        )
    }
}
