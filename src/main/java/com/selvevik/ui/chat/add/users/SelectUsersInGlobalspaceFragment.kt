/*
 * Shows a selectable list of users with a strip of the already selected ones, built from a view
 * model that comes from a dependency-injection sub-scope. onCreate opens that scope, registers a
 * factory for the screen's view model and injects the fragment before super.onCreate runs. Once
 * the view exists, three collectors run while the view is started. The user list is redrawn from
 * users combined with the selection. Selection changes are pushed to a view model owned by the
 * parent fragment. The parent's search text is forwarded as the query.
 */
package com.selvevik.ui.chat.add.users

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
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
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

public class SelectUsersInGlobalspaceFragment : Fragment() {
    private val viewModel: SelectUsersInGlobalspaceViewModel by inject()
    /**
     * Owned by the parent fragment, so the parent sees the same instance; requireParentFragment
     * throws if this fragment is not hosted as a child fragment.
     */
    private val selectUsersTransportViewModel by viewModels<SelectUsersTransportViewModel>(
            ownerProducer = { requireParentFragment() }
    )
    private val selectUsersSearchViewModel by viewModels<SelectUsersSearchViewModel>(
            ownerProducer = { requireParentFragment() }
    )
    private lateinit var binding: FragmentAddUsersBinding

    /**
     * Both adapters send clicks to the same onUserClick handler, so a user can be acted on from
     * either list.
     */
    private val usersAdapter by lazy {
        DelegationAdapterBuilder(
                DefaultDiffUtil(),
                chatUserAdapterDelegate { viewModel.onUserClick(it) }
        ).build()
    }

    private val selectedUsersAdapter by lazy {
        DelegationAdapterBuilder(
                DefaultDiffUtil(),
                selectedUserAdapterDelegate { viewModel.onUserClick(it) }
        ).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope is opened before injection and before super.onCreate, so the injected
        // viewModel is ready for every later callback.
        val scope = openActivityViewModelSubScope(ScopeName.ChannelSelectUsersGlobalspaceScope)
        // View models of this screen are created from the DI scope
        ViewModelUtil.installViewModelBinding(
                scope,
                this,
                SelectUsersInGlobalspaceViewModel::class.java,
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        return scope.getInstance(modelClass) as T
                    }
                }
        )
        // Fills the injected viewModel from the scope; reading viewModel before this line would
        // fail.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = FragmentAddUsersBinding.inflate(inflater, container, false)
        binding.title.setText(getString(R.string.mobile_chats_contacts_messenger))
        // Kept in a lateinit field so onViewCreated and onDestroyView can reach the views.
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contacts.setAdapter(usersAdapter)
        binding.selectedContacts.setAdapter(selectedUsersAdapter)


        // requireArguments throws unless arguments were set, as newInstance does; a missing key
        // reads as 0.
        binding.tvSubTitleEmpty.setText(requireArguments().getInt(KEY_TITLE_EMPTY))

        viewLifecycleScope.launch {
            // Collectors are cancelled when the view stops and restarted on each start.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Re-emits whenever either flow emits; e.g. users A and B with B selected maps
                    // to A unmarked and B marked.
                    viewModel.users
                            .combine(viewModel.selected) { users, selected ->
                                val selectedIds = selected.map { it.id }

                                users.map { user -> user.toUI(requireContext(), user.id in selectedIds) }

                            }
                            .collect { list ->
                                usersAdapter.submitList(list)
                                // The empty block shows only when the mapped list has no items.
                                binding.llEmpty.isVisible = list.isEmpty()
                            }
                }
                launch {
                    viewModel.selected.collect {
                        selectedUsersAdapter.submitList(it)
                        binding.selectedContacts.isVisible = it.isNotEmpty()

                        // Each selection change hands the selected ids to the parent-owned view
                        // model.
                        selectUsersTransportViewModel.setData(it.map { it.id })
                    }
                }
                launch {
                    selectUsersSearchViewModel.state.collect {
                        // A null search state is sent as an empty query.
                        viewModel.search(it.orEmpty())
                    }
                }
            }
        }

    }

    override fun onDestroyView() {
        // The adapters live as long as the fragment, so they are detached from the destroyed
        // view's lists.
        binding.contacts.setAdapter(null)
        binding.selectedContacts.setAdapter(null)
        super.onDestroyView()
    }

    public companion object {
        private const val KEY_TITLE_EMPTY = "key_title_empty"

        /**
         * titleEmpty is a string resource id, later shown in the empty-state subtitle.
         */
        public fun newInstance(titleEmpty: Int): SelectUsersInGlobalspaceFragment {
            return SelectUsersInGlobalspaceFragment().apply {
                arguments = bundleOf(KEY_TITLE_EMPTY to titleEmpty)
            }
        }
    }
}
