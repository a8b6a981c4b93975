/*
 * Shows a paged, searchable list of a group's members and lets the user make or revoke admins and
 * remove members after confirming in a dialog. onCreate opens a sub-scope, binds
 * GroupMembersViewModel to it and injects the fields; onCreateView sends toolbar search text to
 * the view model and attaches the adapter. onViewCreated starts collectors on the view lifecycle,
 * one of which submits each emitted page of members to the adapter and switches between search
 * mode and the normal header. Tapping a member runs showActions, which offers only the actions the
 * view model allows.
 */
package com.selvevik.ui.group.members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.map
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.PagingDataDelegationAdapter
import com.selvevik.ui.common.di.putChatStateId
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.group.members.adapter.groupMemberAdapterDelegate
import com.selvevik.ui.group.members.databinding.FragmentGroupMembersBinding
import com.selvevik.ui.group.members.mapper.toUI
import com.selvevik.ui.group.members.model.GroupMemberUIModel
import com.selvevik.ui.kit.dialog.actions.Action
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.dialog.actions.showActionsDialog
import com.selvevik.ui.kit.dialog.alert.confirmAction
import com.selvevik.ui.kit.dialog.alert.confirmDangerAction
import com.selvevik.ui.kit.ktx.setToolbar
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.locators.FactoryLocator
import toothpick.smoothie.viewmodel.ViewModelUtil

class GroupMembersFragment : Fragment() {

    /**
     * Filled by scope.inject in onCreate, so it can be read only after that call.
     */
    internal val viewModel: GroupMembersViewModel by inject()
    private val activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel by inject()
    /**
     * Lazy, so the adapter is first built in onCreateView, after viewModel has been injected; the
     * row delegate receives showActions to call with the tapped member.
     */
    internal val adapter: PagingDataDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            groupMemberAdapterDelegate(::showActions)
        )
            .addViewModels(viewModel)
            .buildPaging()
    }

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentGroupMembersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = openActivityViewModelSubScope(
            scopeName = ScopeName.GroupMembersScope,
        )
        // The binding is installed before scope.inject so that injecting viewModel goes through
        // the factory below and gets the model bound to this fragment.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            GroupMembersViewModel::class.java,
            // Creates the view model with its dependencies taken from the scope
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    FactoryLocator.getFactory(modelClass).createInstance(scope)
            }
        )
        // Injection runs before super.onCreate, so the injected fields are ready for every later
        // callback.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FragmentGroupMembersBinding.inflate(inflater, container, false).also { binding = it }.apply {
            setToolbar(toolbar)
            // Every text change is passed on as a String, so the view model receives each
            // intermediate query.
            toolbar.doAfterSearchQueryChanged { viewModel.search(it.toString()) }
            recyclerMembers.adapter = adapter
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so every collector below is cancelled when the view is
        // destroyed and none touches binding afterwards. Each collector gets its own child
        // coroutine because collecting a flow suspends until cancellation.
        viewLifecycleScope.launch {
            launch { collectGroupMembersCounter() }
            launch { collectNoOwnerVisibility() }
            launch { collectAddMembersClicks() }
            launch { collectNoOwnerInfoClicks() }
            // collectLatest drops an unfinished visibility update when a newer load state arrives.
            launch { adapter.loadStateFlow.collectLatest { updateMembersVisibility(it) } }
            launch { activeWorkspaceStatusViewModel.trackDeleteWorkspace() }
        }
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            // Collection starts each time the view reaches STARTED and is cancelled when it stops,
            // so members are not mapped while the screen is hidden.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Because of collectLatest, a new emission cancels the work for the previous one,
                // including the inner load-state collection below, which otherwise never returns.
                viewModel.members.collectLatest { (showAddButton, pageData) ->
                    adapter.submitData(lifecycle, pageData.map { it.toUI(requireContext()) })
                    // The query is read when the page arrives; a query of only spaces counts as
                    // empty and takes the else branch.
                    val searchQueryIsNotEmpty = viewModel.searchQuery.value.isNotBlank()
                    if (searchQueryIsNotEmpty) {
                        binding.buttonAddMembers.hide()
                        binding.textMemberCounts.hide()
                        // itemCount is checked only once refresh has finished, so an empty list
                        // during loading does not flash the not-found text; for example, a
                        // finished refresh with 0 items shows it.
                        adapter.loadStateFlow.collectLatest { loadStates ->
                            if (loadStates.refresh is LoadState.NotLoading)
                                // Any other item count hides the text again, so it follows later
                                // refreshes of the same search.
                                binding.textNotFound.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                        }
                    } else {
                        binding.textNotFound.hide()
                        binding.textMemberCounts.show()
                        binding.buttonAddMembers.apply { visibility = if (showAddButton) View.VISIBLE else View.GONE }
                    }
                }
            }
        }
    }

    /**
     * Shows an info popup under the no-owner button; onDismiss runs however the popup closes,
     * since it is wired to the dismiss listener.
     */
    fun showNoOwnerInfo(onDismiss: () -> Unit) {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the popup size comes from the PopupWindow arguments rather
        // than the layout's root params.
        val view = inflater.inflate(R.layout.view_no_owner_info, null)

        // The last argument makes the popup focusable.
        val popupWindow = PopupWindow(view, MATCH_PARENT, WRAP_CONTENT, true)

        // Any touch on the popup content closes it; returning true consumes the event.
        view.setOnTouchListener { _, _ ->
            view.performClick()
            popupWindow.dismiss()
            true
        }
        popupWindow.setOnDismissListener { onDismiss() }
        popupWindow.showAsDropDown(binding.buttonNoOwnerInfo, 0, 0)
    }

    private fun showActions(member: GroupMemberUIModel) {
        // Runs in the view lifecycle scope, so pending permission checks are cancelled if the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(ExceptionHandlers.default) {
            // Fetched once and reused by the add-admin and remove-member texts.
            val groupName = viewModel.getGroupName()

            val actions = mutableListOf<Action>()

            // The checks decide both which entries appear and their order: make admin, revoke
            // admin, remove.
            if (viewModel.canMakeAdmin(member.userId))
                actions += getAddAdminAction(member, groupName)
            if (viewModel.canRevokeAdmin(member.userId))
                actions += getRemoveAdminAction(member)
            if (viewModel.canRemoveMember(member.userId))
                actions += getRemoveUserAction(member, groupName)

            // When no action is allowed, the tap does nothing.
            if (actions.isNotEmpty())
                showActionsDialog(*actions.toTypedArray())
        }
    }

    /**
     * Closes the actions dialog first, then asks for confirmation; makeAdmin is called only if the
     * user confirms.
     */
    private suspend fun getAddAdminAction(member: GroupMemberUIModel, groupName: String): Action =
        action(ActionsAppearance.makeAdminInGroup) { dialog ->
            dialog.dismiss()
            val message = getString(R.string.mobile_chat_info_add_admin_popup_message, member.title, groupName)
            val buttonSecond = getString(R.string.mobile_chat_make_admin_popup_second_button)
            if (confirmAction(
                    dialogTitle = message,
                    actionText = buttonSecond,
                    dialogMessage = null
                )
            ) {
                viewModel.makeAdmin(member.userId)
            }
        }

    /**
     * Uses the danger-styled confirmation and calls revokeAdmin only after the user agrees.
     */
    private suspend fun getRemoveAdminAction(member: GroupMemberUIModel) =
        action(ActionsAppearance.revokeAdminInGroup) { dialog ->
            dialog.dismiss()
            val message = getString(R.string.mobile_chat_info_remove_admin_popup_message, member.title)
            val buttonSecond = getString(R.string.mobile_common_button_remove)
            if (confirmDangerAction(
                    dialogTitle = message,
                    actionText = buttonSecond,
                    dialogMessage = null
                )
            ) {
                viewModel.revokeAdmin(member.userId)
            }
        }

    /**
     * Danger confirmation with both a title and a message; removeMember runs only after the user
     * agrees.
     */
    private suspend fun getRemoveUserAction(member: GroupMemberUIModel, groupName: String) =
        action(ActionsAppearance.removeMemberFromGroup) { dialog ->
            dialog.dismiss()
            val title = getString(R.string.mobile_chat_info_delete_member_popup_title, member.title, groupName)
            val message = getString(R.string.mobile_chat_info_delete_member_popup_message)
            val buttonSecond = getString(R.string.mobile_common_delete)
            if (confirmDangerAction(
                    dialogTitle = title,
                    actionText = buttonSecond,
                    dialogMessage = message
                )
            ) {
                viewModel.removeMember(member.userId)
            }
        }

    companion object {

        /**
         * The chat state id travels in the fragment arguments, so it is kept when the system
         * recreates the fragment.
         */
        fun newInstance(chatStateId: ChatStateId): GroupMembersFragment =
            GroupMembersFragment().apply {
                arguments = arguments.putChatStateId(chatStateId)
            }
    }
}
