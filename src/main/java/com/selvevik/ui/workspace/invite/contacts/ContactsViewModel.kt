/*
 * Holds the search and selection state for picking registered contacts. The search query feeds the
 * contact lookup, whose results are narrowed to RegisterContact items. A separate in-memory
 * selection list is kept unique by id. Both are exposed as StateFlows in viewModelScope that run
 * only while collected. A phone-auth check and a full contact sync run on request.
 */
package com.selvevik.ui.workspace.invite.contacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.account.contacts.usecase.GetContactsUseCase
import com.selvevik.domain.account.contacts.usecase.SyncAllContactsUseCase
import com.selvevik.domain.auth.entity.HavePhoneAuthWaysResult
import com.selvevik.domain.auth.ways.usecase.HavePhoneAuthWayUseCase
import com.selvevik.domain.contact.entity.RegisterContact
import com.selvevik.ui.workspace.invite.contacts.model.RegisteredContactUIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class ContactsViewModel(
    getContactsUseCase: GetContactsUseCase,
    private val syncAllContacts: SyncAllContactsUseCase,
    private val havePhoneAuthWay: HavePhoneAuthWayUseCase,
    exceptionHandler: ExceptionHandler,
) : ViewModel() {

    /**
     * Null means no query; the lookup receives it as an empty string.
     */
    private val _searchQuery = MutableStateFlow<String?>(null)
    val searchQuery: StateFlow<String?> = _searchQuery.asStateFlow()

    private val _selectedContacts = MutableStateFlow<List<RegisteredContactUIModel>>(listOf())
    val selectedContacts = _selectedContacts.asStateFlow()

    /**
     * Emits only when the ids or their order change, not when a selected model changes only in
     * other fields.
     */
    val selectedContactsIds = selectedContacts
        .map { contacts -> contacts.map { it.id } }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * The null seed from stateIn is filtered out, so collectors get nothing until the first real
     * result; errors go through catchAll with exceptionHandler.
     */
    @Suppress("NullableStateReturn")
    val registeredContacts = getContactsUseCase(searchQuery.map { it.orEmpty() })
        .map { contacts -> contacts.filterIsInstance<RegisterContact>() }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * Cold flow that calls the use case once for each collection.
     */
    fun havePhone(): Flow<HavePhoneAuthWaysResult> = suspend { havePhoneAuthWay() }.asFlow()

    fun onSelectClick(contact: RegisteredContactUIModel) {
        // distinctBy keeps the first occurrence, so reselecting an id leaves the list and its
        // order unchanged.
        _selectedContacts.value = (_selectedContacts.value + contact).distinctBy { it.id }
    }

    fun onUnselectClick(contact: RegisteredContactUIModel) {
        _selectedContacts.value = _selectedContacts.value.filter { it.id != contact.id }
    }

    fun search(query: String) {
        // Blank input such as "  " is stored as null, the same as a cleared search.
        _searchQuery.value = query.ifBlank { null }
    }

    fun syncContacts() {
        // Cancelled when the view model is cleared; failures go to the default handler.
        viewModelScope.launch(ExceptionHandlers.default) {
            syncAllContacts()
        }
    }
}
