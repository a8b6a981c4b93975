/*
 * Builds the contact-list screen state by combining the permission flag, the registered contacts
 * filtered by the search query, and a check for a bound phone. A permission grant triggers a
 * background contact sync, and the query drives which contacts the use case returns. Picking a
 * contact resolves its chat id, opens that chat and closes the create-chat dialog.
 */
package com.selvevik.ui.create.chat.contacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.account.contacts.usecase.GetRegisterContactUseCase
import com.selvevik.domain.account.contacts.usecase.SyncAllContactsUseCase
import com.selvevik.domain.auth.entity.HavePhoneAuthWaysResult
import com.selvevik.domain.auth.ways.usecase.HavePhoneAuthWayUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase
import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import toothpick.InjectConstructor

@InjectConstructor
class ContactsViewModel(
    havePhoneAuthWayUseCase: HavePhoneAuthWayUseCase,
    private val syncAllContacts: SyncAllContactsUseCase,
    private val getChatStateIdUseCase: GetChatStateIdUseCase,
    getRegisterContactUseCase: GetRegisterContactUseCase,
    private val screenRouter: AppScreenRouter,
    private val dialogRouter: DialogRouter,
    exceptionHandler: ExceptionHandler,
) : ViewModel() {

    /**
     * Null means no active search, because search() maps blank input to null. The contact use case
     * receives the null query as an empty string.
     */
    private val _searchQuery = MutableStateFlow<String?>(null)
    private val searchQuery = _searchQuery.asStateFlow()

    private val havePermissions = MutableStateFlow(false)
    /**
     * Combine emits only after all three inputs have emitted once. The phone check runs once per
     * collection, since a suspend lambda turned into a flow yields a single value. The state stays
     * null until the first emission, and upstream stops when nothing collects.
     */
    val state = combine(
        havePermissions,
        getRegisterContactUseCase(searchQuery.map { it.orEmpty() }),
        suspend { havePhoneAuthWayUseCase() }.asFlow()
    ) { havePermissions, contact, havePhoneAuth ->
        when {
            // A missing phone outranks any contact result. A non-Success phone result falls
            // through to the contact checks.
            havePhoneAuth is HavePhoneAuthWaysResult.Success && havePhoneAuth.havePhone.not() -> {
                ContactsState.BindPhone(havePermissions)
            }

            // An empty list with no query means there are no contacts at all. With a query such as
            // "ann" that matches nothing, the next branch reports an empty search instead.
            contact.isEmpty() && searchQuery.value.isNullOrEmpty() -> {
                ContactsState.NoContacts(havePermissions)
            }

            contact.isEmpty() -> {
                ContactsState.SearchNoContacts(havePermissions)
            }

            else -> {
                ContactsState.ContactBook(contact, havePermissions)
            }
        }
    }.catchAll(exceptionHandler).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Sync starts only on a grant; setting false just updates the flag.
     */
    fun setPermissions(havePermissions: Boolean) {
        this.havePermissions.value = havePermissions
        if (havePermissions) {
            syncContacts()
        }
    }

    fun search(query: String) {
        _searchQuery.value = query.ifBlank { null }
    }

    /**
     * The chat opens before the create-chat dialog closes. An exception goes to the default
     * handler and skips the remaining steps.
     */
    fun openP2PChat(userId: UserId) {
        viewModelScope.launch(ExceptionHandlers.default) {
            val chatStateId = getChatStateIdUseCase(userId)
            screenRouter.openChat(chatStateId)
            dialogRouter.closeCreateChat()
        }
    }

    private fun syncContacts() {
        viewModelScope.launch(ExceptionHandlers.default) {
            syncAllContacts.invoke()
        }
    }
}
