/*
 * Hosts a screen for picking workspace members before a chat is created. It injects the router and
 * the chat-creation view model from a chat-creation sub-scope. It embeds a child fragment that
 * does the actual user selection, and it forwards toolbar search text to a search view model.
 * Pressing next reads the selected users from a transport view model and hands them to the
 * creation view model. Both title strings arrive as resource ids in the arguments, so instances
 * should be built with newInstance.
 */
package com.selvevik.ui.create.workspace.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.chat.add.users.SelectUsersInWorkspaceFragment
import com.selvevik.ui.chat.add.users.SelectUsersSearchViewModel
import com.selvevik.ui.chat.add.users.SelectUsersTransportViewModel
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.create.workspace.chat.databinding.FragmentWorkspaceSelectMembersBinding
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.eagerInject

class SelectMembersWorkspaceFragment : Fragment() {

    private lateinit var binding: FragmentWorkspaceSelectMembersBinding

    private val nestedScreenRouter: NestedScreenRouter by eagerInject()

    private val createChatViewModel: CreateWorkspaceChatViewModel by eagerInject()

    /**
     * Both are scoped to this fragment, so they live as long as it does and survive configuration
     * changes.
     */
    private val selectUsersTransportViewModel: SelectUsersTransportViewModel by viewModels()
    private val selectUsersSearchViewModel: SelectUsersSearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that the eagerly injected router and creation
        // view model are resolved before any later lifecycle work reads them.
        openActivityViewModelScope()
            .openSubScope(ScopeName.ChatWorkspaceCreateScope)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWorkspaceSelectMembersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            setNavigationOnClickListener {
                nestedScreenRouter.back()
            }
            doAfterSearchQueryChanged {
                selectUsersSearchViewModel.emit(it.toString())
            }
            // The id must come from newInstance, because a missing argument reads as 0, which is
            // not a valid string resource.
            setTitle(getString(requireArguments().getInt(KEY_TITLE)))
        }

        viewLifecycleScope.launch {
            // The handler only starts the creation; a click while one is still running is
            // dropped by the view model.
            binding.next.clicks().collectLatest {
                // With no selection yet this is null, which is sent as an empty list.
                val data = selectUsersTransportViewModel.data
                createChatViewModel.createAndOpenChat(data ?: emptyList())
            }
        }

        // commitNow attaches the child synchronously, so it exists once onViewCreated returns.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.containerSelectUsers,
                SelectUsersInWorkspaceFragment.newInstance(requireArguments().getInt(KEY_TITLE_EMPTY))
            )
            .commitNow()
    }

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_TITLE_EMPTY = "key_title_empty"
        fun newInstance(@StringRes title: Int, @StringRes titleEmpty: Int) =
            SelectMembersWorkspaceFragment().apply {
                arguments = bundleOf(
                    KEY_TITLE to title,
                    KEY_TITLE_EMPTY to titleEmpty
                )
            }
    }

}
