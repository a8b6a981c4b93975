/*
 * Exposes a group's invite-link state and a suspend action that replaces the link. Both use the
 * injected group id. The state flow comes from the get use case. Generating a link calls the other
 * use case while the router shows a progress dialog.
 */
package com.selvevik.ui.group.invite.link

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.group.members.usecase.GenerateNewGroupInviteLinkUseCase
import com.selvevik.domain.group.members.usecase.GetGroupInviteLinkUseCase
import com.selvevik.domain.group.members.usecase.GetInviteLinkState
import com.selvevik.ui.navigation.router.DialogRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import toothpick.InjectConstructor

@InjectConstructor
class GroupInviteLinkViewModel(
    private val groupId: GroupId,
    private val getGroupInviteLinkUseCase: GetGroupInviteLinkUseCase,
    private val generateNewChannelInviteLinkUseCase: GenerateNewGroupInviteLinkUseCase,
    private val dialogRouter: DialogRouter,
    exceptionHandler: ExceptionHandler
) : ViewModel() {

    /**
     * stateIn starts the use case flow only while collectors exist and keeps the latest value;
     * filterNotNull hides the null seed, so collectors first see a real state.
     */
    val groupInviteLink: Flow<GetInviteLinkState> =
        getGroupInviteLinkUseCase(groupId)
            .catchAll(exceptionHandler)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
            .filterNotNull()

    /**
     * The caller must run this in a coroutine. A failure from the use case still reaches the
     * caller.
     */
    suspend fun generateNewLink() {
        dialogRouter.showProgressDialog()
        try {
            generateNewChannelInviteLinkUseCase(groupId)
        } finally {
            dialogRouter.closeDialog()
        }
    }
}
