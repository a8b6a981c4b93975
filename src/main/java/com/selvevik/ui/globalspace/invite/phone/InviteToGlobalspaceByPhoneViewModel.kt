/*
 * Lists contacts that can be invited by phone and sends the invite. Calling setPermissions
 * switches the state flow between two contact sources, and both read the search query. A grant
 * also starts a contact sync in the background. Results are narrowed to UnregisterContact, mapped
 * to UI models, and errors go to exceptionHandler.
 */
package com.selvevik.ui.globalspace.invite.phone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.account.contacts.usecase.GetContactsUseCase
import com.selvevik.domain.account.contacts.usecase.GetUnRegisterContactUseCase
import com.selvevik.domain.account.contacts.usecase.SyncAllContactsUseCase
import com.selvevik.domain.contact.entity.UnregisterContact
import com.selvevik.domain.globalspace.members.usecase.AddPhoneToWhiteListUseCase
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.globalspace.invite.phone.mapper.mapToUnregisterContactUIModel
import com.selvevik.ui.globalspace.invite.phone.model.UnregisterContactUIModel
import com.selvevik.ui.navigation.router.ActionRouter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class InviteToGlobalspaceByPhoneViewModel(
    private val getContactsUseCase: GetContactsUseCase,
    private val exceptionHandler: ExceptionHandler,
    private val addPhoneToWhiteListUseCase: AddPhoneToWhiteListUseCase,
    private val actionRouter: ActionRouter,
    private val syncAllContactsUseCase: SyncAllContactsUseCase,
    private val getUnRegisterContactUseCase: GetUnRegisterContactUseCase
) : ViewModel() {

    private val _searchQuery = MutableStateFlow("")
    private val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    /**
     * Starts false, so state reads getUnRegisterContactUseCase until setPermissions(true) arrives.
     */
    private val havePermissions = MutableStateFlow(false)

    fun setPermissions(havePermissions: Boolean) {
        this.havePermissions.value = havePermissions
        // Each call with true launches a new sync, even if permission was already granted.
        if (havePermissions) syncContacts()
    }

    /**
     * flatMapLatest cancels the previous source when the permission changes. A StateFlow does not
     * re-emit an equal value, so repeating the same value keeps the current source.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val state: Flow<List<DisplayableItem>> = havePermissions.flatMapLatest { hasPermissions ->
        if (hasPermissions) getContactsUseCase(searchQuery)
        else getUnRegisterContactUseCase(searchQuery)
    }.map { contacts ->
        contacts.filterIsInstance<UnregisterContact>().map { it.mapToUnregisterContactUIModel() }
    }.catchAll(exceptionHandler)

    fun search(query: String) {
        // tryEmit on a MutableStateFlow always succeeds, and repeating the same query emits
        // nothing.
        _searchQuery.tryEmit(query)
    }

    fun invite(contact: UnregisterContactUIModel, smsText: String) {
        viewModelScope.launch(ExceptionHandlers.default) {
            // A null phone does nothing. Otherwise "4712345678" opens SMS to "+4712345678", while
            // the whitelist gets the number without the plus.
            contact.phone?.let {
                actionRouter.openSms("+$it", smsText)
                // Runs only after openSms returns, so an exception there skips whitelisting.
                addPhoneToWhiteListUseCase(it)
            }
        }
    }

    private fun syncContacts() {
        viewModelScope.launch(ExceptionHandlers.default) {
            syncAllContactsUseCase()
        }
    }
}
