/*
 * Backs a group settings screen by turning the group stream for one chat state into a UI model and
 * writing edits back. The group flow joins group data with the comments feature flag and is shared
 * in the view model scope. Saving reads the latest group only for its id.
 */
package com.selvevik.ui.group.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.chat.usecase.GetGroupUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.chats.entity.UpdateGroup
import com.selvevik.domain.environment.chats.usecase.UpdateGroupUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.ui.edit.image.EditImage
import com.selvevik.ui.edit.image.toRID
import com.selvevik.ui.group.settings.model.GroupUIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import toothpick.InjectConstructor

@InjectConstructor
class GroupSettingsViewModel(
    private val chatStateId: ChatStateId,
    private val getGroupUseCase: GetGroupUseCase,
    private val exceptionHandler: ExceptionHandler,
    private val environment: Environment,
    private val updateGroupUseCase: UpdateGroupUseCase,
    private val getFeatureEnabledUseCase: GetFeatureEnabledUseCase
) : ViewModel() {

    /**
     * Combine emits only after both sources have emitted, then again whenever either one emits.
     * canEditPrivacy is true only when the current space is a WorkspaceId. stateIn keeps one
     * upstream running while there are collectors, and the final filterNotNull hides its null seed
     * from them.
     */
    val group: Flow<GroupUIModel> = getGroupUseCase.invoke(chatStateId)
        .filterNotNull()
        // Emissions of the same group (by id) are skipped.
        .distinctUntilChanged { old, new -> old.id == new.id }
        .combine(
            getFeatureEnabledUseCase.invoke(Feature.GROUP_COMMENTS)
        ) { group, isCommentsEnable ->
            GroupUIModel(
                name = group.name,
                desc = group.description,
                image = group.image,
                canEditPrivacy = environment.spaceId is WorkspaceId,
                isPublic = group.isPublic,
                isCommentsEnabled = isCommentsEnable,
                availableNewComments = group.availableNewComments
            )
        }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * Every field is sent from the arguments, so callers must pass the current values for anything
     * the user left unchanged.
     */
    suspend fun updateGroupSettings(
        name: String,
        desc: String?,
        image: EditImage?,
        isPublic: Boolean,
        allowComments: Boolean
    ) {
        // Starts a fresh collection, separate from the shared group flow, and suspends until a
        // non-null group arrives.
        val currentGroup = getGroupUseCase.invoke(chatStateId).filterNotNull().first()
        val updateGroup = UpdateGroup(
            id = currentGroup.id,
            name = name,
            description = desc,
            isPublic = isPublic,
            availableNewComments = allowComments,
            image = image.toRID()
        )
        updateGroupUseCase.invoke(updateGroup)
    }
}
