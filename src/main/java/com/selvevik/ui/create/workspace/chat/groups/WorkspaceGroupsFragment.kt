/*
 * Shows a searchable list of available chats and channels while a workspace chat is being created,
 * using a view model shared through a sub-scope of the activity's scope. Toolbar search text goes
 * to the view model, and its availableChats stream is collected while the view is started and
 * handed to the list adapter. The buttons open the nested create-group and create-channel screens,
 * and toolbar navigation closes the whole flow through the dialog router.
 */
package com.selvevik.ui.create.workspace.chat.groups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.create.workspace.chat.CreateWorkspaceChatViewModel
import com.selvevik.ui.create.workspace.chat.databinding.FragmentWorkspaceGroupsBinding
import com.selvevik.ui.create.workspace.chat.groups.adapter.availableChatsAdapterDelegate
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject

class WorkspaceGroupsFragment : Fragment() {
    internal val viewModel: CreateWorkspaceChatViewModel by inject()
    private val dialogRouter: DialogRouter by inject()
    private val nestedScreenRouter: NestedScreenRouter by inject()
    private lateinit var binding: FragmentWorkspaceGroupsBinding
    /**
     * Lazy so the adapter is built only after onCreate has injected viewModel, and only once an
     * activity is attached. It then lives as long as the fragment, so it is reused when the view
     * is recreated.
     */
    internal val adapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil<DisplayableItem>(),
            availableChatsAdapterDelegate(),
        )
            .lifecycle(requireActivity().lifecycle)
            .addViewModels(viewModel)
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to finish before any injected field or the lazy adapter is read.
        openActivityViewModelScope()
            .openSubScope(ScopeName.ChatWorkspaceCreateScope)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached to the container, because the fragment manager adds the returned root
        // itself.
        binding = FragmentWorkspaceGroupsBinding.inflate(
            inflater,
            container,
            false,
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            dialogRouter.closeCreateWorkspaceChat()
        }
        binding.toolbar.doAfterSearchQueryChanged { editable ->
            viewModel.searchAvailableChats(editable.toString())
        }
        binding.availableChatsAndChannels.adapter = adapter
        binding.createGroup.setOnClickListener {
            nestedScreenRouter.openWorkspaceCreateGroup()
        }

        binding.btnCreateChannel.setOnClickListener {
            nestedScreenRouter.openWorkspaceCreateChannel()
        }

        viewLifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it is started
            // again, so lists are only submitted to a visible view.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.availableChats.collect { newList ->
                    adapter.submitList(newList)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Detaching lets the RecyclerView release the adapter, which outlives this view, so the
        // adapter does not keep the destroyed view alive.
        binding.availableChatsAndChannels.adapter = null
        super.onDestroyView()
    }
}
