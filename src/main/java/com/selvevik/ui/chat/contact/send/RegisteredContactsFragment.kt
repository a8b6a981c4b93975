/*
 * Shows the registered contacts that can be sent, using a view model injected from the
 * ChatContactSendScope sub-scope of the activity's view-model scope. While the view is at least
 * STARTED, it combines the registered contacts with the selected ids and maps each contact to a UI
 * model. It then sorts the models by lower-cased name and submits them to a delegation adapter.
 * When the list is empty, the empty-state texts depend on whether a search query is set. Injection
 * in onCreate must come before the lazy adapter is first read, because the adapter is built with
 * the view model.
 */
package com.selvevik.ui.chat.contact.send

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.ui.chat.contact.send.databinding.FragmentRegisteredContactsForSendBinding
import com.selvevik.ui.chat.contact.send.delegate.registeredContactAdapterDelegate
import com.selvevik.ui.chat.contact.send.model.ContactUIModel
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject

class RegisteredContactsFragment : Fragment() {

    /**
     * Available only after the inject call in onCreate has run.
     */
    private val chatContactSendViewModel: ChatContactSendViewModel by inject()

    /**
     * Built on first use in onCreateView, after injection, and kept across view recreation because
     * the instance lives on the fragment.
     */
    private val adapter by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            registeredContactAdapterDelegate()
        )
            .addViewModels(chatContactSendViewModel)
            .build()
    }

    private var binding: FragmentRegisteredContactsForSendBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that span the non-null assertion
     * throws.
     */
    private val bindingValue get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are injected from the ChatContactSendScope sub-scope before super.onCreate runs.
        openActivityViewModelScope()
            .openSubScope(ScopeName.ChatContactSendScope)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRegisteredContactsForSendBinding.inflate(inflater, container, false)
        bindingValue.rvContacts.adapter = adapter
        // With no item animator, each re-submit after a selection change redraws rows without
        // change animations.
        bindingValue.rvContacts.itemAnimator = null

        return bindingValue.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleScope.launch(ExceptionHandlers.default) {
            // Collection stops when the view drops below STARTED and restarts on return, so
            // showContacts only touches the binding while the view exists.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Either source emitting rebuilds the whole list; for example, toggling one
                // selection remaps every contact with the new id set.
                combine(
                    chatContactSendViewModel.registeredContacts,
                    chatContactSendViewModel.selectedContactsIds
                ) { contacts, selectedIds ->
                    contacts.map { contact -> contact.toUI(requireContext(), selectedIds) }
                }
                    .map { list ->
                        list.sortedBy { contact ->
                            contact.name.lowercase()
                        }
                    }
                    .collectLatest { list ->
                        showContacts(list)
                    }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy.
        binding = null
    }

    private fun showContacts(list: List<ContactUIModel>) {
        adapter.submitList(list)
        if (list.isNotEmpty()) {
            bindingValue.textEmptyListSubTitle.hide()
            bindingValue.textEmptyListTitle.hide()
        } else {
            // A non-null query means the list is empty because of the search, so only the
            // nothing-found subtitle shows; otherwise the title and the description both show.
            if (chatContactSendViewModel.searchQuery.value != null) {
                bindingValue.textEmptyListSubTitle.setText(R.string.mobile_search_nothing_found)
                bindingValue.textEmptyListSubTitle.show()
                bindingValue.textEmptyListTitle.hide()
            } else {
                bindingValue.textEmptyListSubTitle.text =
                    getString(R.string.mobile_chats_share_contact_contacts_screen_description)
                bindingValue.textEmptyListSubTitle.show()
                bindingValue.textEmptyListTitle.show()
            }
        }
    }
}
