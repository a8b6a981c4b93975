/*
 * Shows workspace members as a selectable list above a strip of already-selected users, exchanging
 * data with view models owned by the parent fragment. onCreate opens a DI sub-scope, binds
 * SelectUsersInWorkspaceViewModel to it and injects before the base class runs. onViewCreated
 * attaches both adapters and starts three collectors, active only while the view is STARTED. Users
 * and selection are combined into UI items, the selected ids are pushed to the transport view
 * model, and search text flows back into viewModel.search.
 */
package com.selvevik.ui.chat.add.users

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.chat.add.users.adapter.chatUserAdapterDelegate
import com.selvevik.ui.chat.add.users.adapter.selectedUserAdapterDelegate
import com.selvevik.ui.chat.add.users.databinding.FragmentAddUsersBinding
import com.selvevik.ui.chat.add.users.mapper.toUI
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class SelectUsersInWorkspaceFragment : Fragment() {
    
    private lateinit var binding: FragmentAddUsersBinding
    /**
     * Filled by scope.inject in onCreate, so it must not be read before that call.
     */
    private val viewModel: SelectUsersInWorkspaceViewModel by inject()
    /**
     * Scoped to the parent fragment, so the selected ids are kept there rather than in this
     * fragment; requireParentFragment throws if this fragment is not nested.
     */
    private val selectUsersTransportViewModel: SelectUsersTransportViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    private val selectUsersSearchViewModel: SelectUsersSearchViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    
    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = openActivityViewModelSubScope(ScopeName.ChannelSelectUsersWorkspaceScope)
        // View models are resolved from the DI scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            SelectUsersInWorkspaceViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Injection happens before super.onCreate, so the view model binding and injected fields
        // are in place before the base class runs.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddUsersBinding.inflate(inflater, container, false)
        binding.title.text = getString(R.string.mobile_chats_contacts_messenger)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contacts.adapter = usersAdapter
        binding.selectedContacts.adapter = selectedUsersAdapter
        // Replaces the title set in onCreateView.
        binding.title.text=getString(R.string.mobile_workspace_members)
        // The argument is read as a string resource id and must be supplied through newInstance,
        // since requireArguments throws when no arguments are set.
        binding.tvSubTitleEmpty.setText(requireArguments().getInt(KEY_TITLE_EMPTY))

        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Emits again whenever either flow changes; for example, if selected holds a
                    // user with id 7, the user with id 7 is mapped with the selected flag true and
                    // every other user with false.
                    combine(viewModel.users, viewModel.selected) { users, selected ->
                        users.map { it.user.toUI(requireContext(), selected.map { it.id }.contains(it.user.id)) }
                    }.collect { uiUsers ->
                        usersAdapter.submitList(uiUsers)
                        // An empty list shows the empty-state block and hides the title, and a
                        // non-empty list does the reverse.
                        binding.llEmpty.visibility = if (uiUsers.isEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        binding.title.visibility = if (uiUsers.isEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }
                }

                launch {
                    viewModel.selected.collect { selectedUsers ->
                        selectedUsersAdapter.submitList(selectedUsers)
                        binding.selectedContacts.visibility = if (selectedUsers.isNotEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        // Only the ids are handed on, so the parent sees the current selection
                        // after every change.
                        selectUsersTransportViewModel.setData(selectedUsers.map { it.id })
                    }
                }

                launch {
                    selectUsersSearchViewModel.state.collect {
                        // A null search state is treated as an empty query.
                        viewModel.search(it ?: "")
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The lazy adapters live as long as the fragment, so they are detached here to avoid
        // keeping the destroyed views attached to them.
        binding.contacts.adapter = null
        binding.selectedContacts.adapter = null
        super.onDestroyView()
    }

    /**
     * Built once per fragment instance and reused if the view is recreated; clicks go to the same
     * handler as the selected strip.
     */
    private val usersAdapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            chatUserAdapterDelegate { viewModel.onUserClick(it) }
        ).build()
    }

    private val selectedUsersAdapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            selectedUserAdapterDelegate { viewModel.onUserClick(it) }
        ).build()
    }

    companion object {
        private const val KEY_TITLE_EMPTY = "key_title_empty"

        /**
         * titleEmpty is the string resource shown under the empty-state block.
         */
        fun newInstance(titleEmpty: Int): SelectUsersInWorkspaceFragment = SelectUsersInWorkspaceFragment().apply {
            arguments = bundleOf(KEY_TITLE_EMPTY to titleEmpty)
        }
    }
}
