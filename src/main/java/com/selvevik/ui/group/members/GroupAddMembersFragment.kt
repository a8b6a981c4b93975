/*
 * Hosts the screen for choosing users to add to a group. In onCreate it opens a DI sub-scope,
 * binds GroupAddMembersViewModel to that scope and injects the delegate fields. onViewCreated then
 * sends toolbar search text to the search view model, embeds a child user-picker fragment chosen
 * by the environment's space id, and on each "next" click passes the selection read from the
 * transport view model to addUsers before routing back. Workspace-deletion tracking runs while the
 * view is started.
 */
package com.selvevik.ui.group.members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.chat.add.users.SelectUsersInGlobalspaceFragment
import com.selvevik.ui.chat.add.users.SelectUsersInWorkspaceFragment
import com.selvevik.ui.chat.add.users.SelectUsersSearchViewModel
import com.selvevik.ui.chat.add.users.SelectUsersTransportViewModel
import com.selvevik.ui.common.di.putChatStateId
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.group.members.databinding.FragmentGroupAddMembersBinding
import com.selvevik.ui.kit.ktx.setToolbar
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil

internal class GroupAddMembersFragment : Fragment() {

    private lateinit var binding: FragmentGroupAddMembersBinding

    /**
     * These two come from the fragment's own ViewModelStore with the default factory, not from the
     * DI sub-scope.
     */
    private val selectUsersTransportViewModel by viewModels<SelectUsersTransportViewModel>()
    private val selectUsersSearchViewModel by viewModels<SelectUsersSearchViewModel>()

    /**
     * The EagerDelegateProvider fields are filled by scope.inject(this) in onCreate and must not
     * be read before then.
     */
    private val environment: Environment by EagerDelegateProvider(Environment::class.java)

    private val viewModel: GroupAddMembersViewModel by EagerDelegateProvider(GroupAddMembersViewModel::class.java)

    private val activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel by EagerDelegateProvider(
        ActiveWorkspaceStatusViewModel::class.java
    )

    private val screenRouter: AppScreenRouter by EagerDelegateProvider(AppScreenRouter::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: open the scope, install the view model binding, inject, and only then
        // call super.onCreate, so every injected field is ready before later lifecycle callbacks
        // use it.
        val scope = openActivityViewModelSubScope(ScopeName.GroupMembersScope)
        // View model instances are resolved from the sub-scope
        ViewModelUtil.installViewModelBinding(
            scope, this, GroupAddMembersViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Any requested class is resolved from the sub-scope; the cast is unchecked.
                    return scope.getInstance(modelClass) as T
                }
            }
        )
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGroupAddMembersBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar(binding.toolbar)
        binding.toolbar.doAfterSearchQueryChanged {
            selectUsersSearchViewModel.emit(it.toString())
        }
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            // collectLatest cancels an unfinished addUsers when a new click arrives.
            // CancellationException is rethrown so that cancellation propagates. Any other failure
            // goes to the default handler and skips backToMarked, so the screen stays open. A null
            // selection is sent as an empty list.
            binding.next.clicks().collectLatest {
                try {
                    viewModel.addUsers(selectUsersTransportViewModel.data ?: emptyList())
                    screenRouter.backToMarked()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ExceptionHandlers.default.handleException(currentCoroutineContext(), e)
                }
            }
        }

        // commitNow attaches the child synchronously before onViewCreated returns, and replace
        // swaps out any child left from an earlier view.
        childFragmentManager.beginTransaction()
            .replace(R.id.containerSelectUsers, getAddUsersFragment())
            .commitNow()

        viewLifecycleScope.launch {
            // Tracking restarts each time the view reaches STARTED and is cancelled when it drops
            // below that state.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch(ExceptionHandlers.default) {
                    activeWorkspaceStatusViewModel.trackDeleteWorkspace()
                }
            }
        }
    }

    private fun getAddUsersFragment(): Fragment {
        // A GlobalspaceId selects the global-space picker with the group-members empty text; any
        // other id selects the workspace picker with the join-members empty text.
        return when (environment.spaceId) {
            is GlobalspaceId -> {
                SelectUsersInGlobalspaceFragment.newInstance(
                    titleEmpty = R.string.mobile_workspace_group_members_empty_list_description
                )
            }

            else -> {
                SelectUsersInWorkspaceFragment.newInstance(
                    titleEmpty = R.string.mobile_workspace_group_join_members_empty_list_description
                )
            }
        }
    }

    companion object {
        fun newInstance(chatStateId: ChatStateId): GroupAddMembersFragment {
            return GroupAddMembersFragment().apply {
                // For a new fragment arguments is still null at this point, so putChatStateId
                // receives null and its result becomes the arguments.
                arguments = arguments.putChatStateId(chatStateId)
            }
        }
    }
}
