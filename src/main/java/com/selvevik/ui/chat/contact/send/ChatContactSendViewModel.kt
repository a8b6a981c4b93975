/*
 * Backs a screen for choosing contacts to send into a chat: the search query drives the contacts
 * use case, whose results are split into registered and unregistered lists. Unregistered contacts
 * are turned into UI models against the current selection, which changes only through the select
 * and unselect methods. onSendClick passes the selected ids and chatStateId to the send use case
 * and needs at least one selection.
 */
package com.selvevik.ui.chat.contact.send

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.account.contacts.usecase.GetContactsUseCase
import com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.ContactId
import com.selvevik.domain.contact.entity.Contact
import com.selvevik.domain.contact.entity.RegisterContact
import com.selvevik.domain.contact.entity.UnregisterContact
import com.selvevik.ui.chat.contact.send.model.ContactUIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import toothpick.InjectConstructor

@InjectConstructor
internal class ChatContactSendViewModel(
    private val chatStateId: ChatStateId,
    getContactsUseCase: GetContactsUseCase,
    private val sendNewMessageUseCase: SendNewMessageUseCase,
    exceptionHandler: ExceptionHandler,
) : ViewModel() {

    private val _searchQuery = MutableStateFlow<String?>(null)
    val searchQuery: StateFlow<String?> = _searchQuery.asStateFlow()

    private val _selectedContacts = MutableStateFlow<List<ContactUIModel>>(emptyList())
    val selectedContacts: StateFlow<List<ContactUIModel>> = _selectedContacts.asStateFlow()
    /**
     * Since distinctUntilChanged drops repeated id lists, re-selecting a contact that is already
     * chosen does not recompute unregisteredContacts.
     */
    val selectedContactsIds: StateFlow<List<ContactId>> = selectedContacts
        .map { it.map { contact -> contact.id } }
        .distinctUntilChanged()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            emptyList(),
        )

    /**
     * A null query becomes "" here. The null initial value plus filterNotNull makes collectors
     * wait for the first result, and stateIn shares that one upstream between the two lists below.
     * Errors go to exceptionHandler through catchAll.
     */
    private val allContacts: Flow<List<Contact>> = getContactsUseCase.invoke(searchQuery.map { it.orEmpty() })
        .catchAll(exceptionHandler)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null,
        )
        .filterNotNull()

    val registeredContacts: Flow<List<RegisterContact>> = allContacts
        .map { it.filterIsInstance<RegisterContact>() }

    /**
     * Rebuilt whenever either the contacts or the selected ids change, passing the latest ids to
     * toUI.
     */
    val unregisteredContacts: Flow<List<ContactUIModel>> = combine(
        allContacts.map { it.filterIsInstance<UnregisterContact>() },
        selectedContactsIds,
    ) { contacts, selectedIds -> contacts.map { it.toUI(selectedIds) } }

    fun onSelectClick(contact: ContactUIModel) {
        // distinctBy keeps the first entry per id, so adding A again to [A] leaves [A] with the
        // older model.
        _selectedContacts.value = (_selectedContacts.value + contact).distinctBy { it.id }
    }

    fun onUnselectClick(contact: ContactUIModel) {
        _selectedContacts.value = _selectedContacts.value.filter { it.id != contact.id }
    }

    suspend fun onSendClick() {
        // Throws IllegalStateException when nothing is selected, before any send.
        check(selectedContacts.value.isNotEmpty())
        sendNewMessageUseCase.invoke(
            chatStateId,
            selectedContacts.value.map { it.id },
        )
    }

    fun search(query: String) {
        // A blank query such as "  " is stored as null, so contacts are requested with "".
        _searchQuery.value = query.ifBlank { null }
    }
}
