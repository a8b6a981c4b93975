/*
 * Shows a workspace's members as a searchable list and lets the user promote, demote or remove a
 * member. onCreate opens a sub-scope, binds the view model to it and injects the fields before any
 * other fragment callback runs. onCreateView wires the toolbar search and the list adapter, and
 * onViewCreated collects the view model's flows while the view is at least STARTED. Tapping a
 * member asks the view model which actions apply and offers them in a dialog, and each action asks
 * for confirmation before calling the view model. The view binding is shared state that exists
 * only between onCreateView and onDestroyView.
 */
package com.selvevik.ui.workspace.members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.exception.runSafe
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.kit.dialog.actions.Action
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.dialog.actions.showActionsDialog
import com.selvevik.ui.kit.dialog.alert.AlertDialogResult
import com.selvevik.ui.kit.dialog.alert.AlertDialogType
import com.selvevik.ui.kit.dialog.alert.confirmDangerAction
import com.selvevik.ui.kit.dialog.alert.showDialog
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.kit.ktx.setToolbar
import com.selvevik.ui.kit.ktx.showBottomDangerSnackbar
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.kit.toUI
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.workspace.members.databinding.FragmentWorkspaceMembersBinding
import com.selvevik.ui.workspace.members.delegate.workspaceMemberAdapterDelegate
import com.selvevik.ui.workspace.members.mapper.toUI
import com.selvevik.ui.workspace.members.model.WorkspaceMemberUIModel
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class WorkspaceMembersFragment : Fragment() {

    private var _binding: FragmentWorkspaceMembersBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window. The flow collectors below
     * stop when the view drops below STARTED, which happens before onDestroyView clears the
     * binding.
     */
    private val binding: FragmentWorkspaceMembersBinding
        get() = _binding!!

    private val workspaceMembersViewModel: WorkspaceMembersViewModel by inject()
    private val activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel by inject()
    private val screenRouter: AppScreenRouter by inject()
    private val exceptionHandler: ExceptionHandler by inject()

    /**
     * Lazy because building it reads workspaceMembersViewModel, which only exists after
     * scope.inject in onCreate. A row click from the delegate is routed to showActions.
     */
    private val adapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            workspaceMemberAdapterDelegate { showActions(it) }
        ).addViewModels(workspaceMembersViewModel).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every injected field of this fragment is resolved from this sub-scope, including the
        // view model bound just below.
        val scope = openActivityViewModelSubScope(ScopeName.WorkspaceMembersScope)
        // Lets the view model provider resolve WorkspaceMembersViewModel from the sub-scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            WorkspaceMembersViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The unchecked cast is needed because getInstance is called with the generic
                // Class<T> that the provider passes in.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Injection and the binding run before super.onCreate, so the injected fields are ready
        // before the fragment's own creation logic runs.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWorkspaceMembersBinding.inflate(inflater, container, false)

        setToolbar(binding.toolbar)
        // Every change to the query is sent as a plain string. Results come back through the
        // members flow collected in onViewCreated, not as a return value.
        binding.toolbar.doAfterSearchQueryChanged { workspaceMembersViewModel.search(it.toString()) }

        binding.members.adapter = adapter

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle restarts the three child collectors each time the view reaches STARTED
        // and cancels them when it drops below. Binding access is therefore confined to a live,
        // visible view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    // collectLatest drops work on an older emission as soon as a newer one
                    // arrives, so rapid search changes only render the latest result.
                    workspaceMembersViewModel.members.collectLatest {
                        binding.membersCount.text = getString(
                            R.string.mobile_chat_info__group_members_counter,
                            it.allMembersCount.toUI()
                        )
                        val foundMembers = it.foundMembers.toUI(requireContext())
                        // On an empty result the list is hidden but not cleared. The adapter keeps
                        // the last non-empty list until the next non-empty result replaces it.
                        if (foundMembers.isEmpty()) {
                            binding.members.hide()
                            binding.membersNotFound.show()
                        } else {
                            adapter.submitList(foundMembers)
                            binding.members.show()
                            binding.membersNotFound.hide()
                        }
                    }

                }

                launch {
                    workspaceMembersViewModel.canInviteToWorkspace.collectLatest {
                        if (it) {
                            binding.inviteMembers.show()
                            // The click listener is set again on each true emission, replacing the
                            // earlier one, so repeated emissions never stack listeners.
                            binding.inviteMembers.setOnClickListener {
                                screenRouter.openInviteToWorkspace()
                            }
                        } else {
                            binding.inviteMembers.hide()
                        }
                    }
                }

                launch {
                    // Runs as its own child so that its suspension does not block the two
                    // collectors above. It is cancelled together with them.
                    activeWorkspaceStatusViewModel.trackDeleteWorkspace()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showActions(member: WorkspaceMemberUIModel) {
        // Runs in the view's scope, so it is cancelled if the view is destroyed mid-check.
        // Failures from the view model queries go to ExceptionHandlers.default.
        viewLifecycleOwner.lifecycleScope.launch(ExceptionHandlers.default) {
            val workspaceName = workspaceMembersViewModel.getWorkspaceName()
            val actions = mutableListOf<Action>()
            // Each check is independent, so the dialog lists zero to three actions, in the order
            // make admin, revoke admin, remove. With none, no dialog is shown.
            if (workspaceMembersViewModel.canMakeAdmin(member.userId)) {
                actions.add(getMakeAdminAction(member, workspaceName))
            }
            if (workspaceMembersViewModel.canRevokeAdmin(member.userId)) {
                actions.add(getRevokeAdminAction(member, workspaceName))
            }
            if (workspaceMembersViewModel.canRemoveWorkspaceMember(member.userId)) {
                actions.add(getRemoveWorkspaceMemberAction(member, workspaceName))
            }
            if (actions.isNotEmpty()) {
                showActionsDialog(*actions.toTypedArray())
            }
        }
    }

    private fun getRevokeAdminAction(member: WorkspaceMemberUIModel, workspaceName: String): Action =
        action(
            ActionsAppearance.revokeAdminDanger
        ) { dialog ->
            val popupTitle = getString(
                R.string.mobile_workspace_remove_admin_popup_message,
                member.fullName,
                workspaceName
            )
            val actionTitle = getString(R.string.mobile_common_button_remove)
            // The actions dialog is dismissed only after confirmation. Cancelling the confirmation
            // returns the user to the same action list with nothing changed.
            if (confirmDangerAction(dialogTitle = popupTitle, actionText = actionTitle)) {
                workspaceMembersViewModel.revokeAdmin(member.userId)
                dialog.dismiss()
            }
        }

    private fun getMakeAdminAction(member: WorkspaceMemberUIModel, workspaceName: String): Action = action(
        ActionsAppearance.makeAdmin
    ) { dialog ->
        val popupTitle = getString(
            R.string.mobile_workspace_add_admin_popup_message,
            member.fullName,
            workspaceName
        )
        val actionTitle = getString(R.string.mobile_workspace_add_admin_popup_button)
        val choice = showDialog(
            title = popupTitle,
            actionText = actionTitle,
            type = AlertDialogType.VERTICAL_BUTTONS
        )

        // Any result other than ACTION, such as a dismissal, leaves the actions dialog open and
        // makes no call.
        if (choice == AlertDialogResult.ACTION) {
            workspaceMembersViewModel.makeAdmin(member.userId)
            dialog.dismiss()
        }
    }

    private fun getRemoveWorkspaceMemberAction(member: WorkspaceMemberUIModel, workspaceName: String): Action =
        action(
            ActionsAppearance.removeWorkspaceMember
        ) { dialog ->
            val title = getString(
                R.string.mobile_user_deleted_from_workspace_popup_title,
                member.fullName,
                workspaceName
            )
            val subtitle = getString(
                R.string.mobile_user_deleted_from_workspace_popup_subtitle
            )
            val actionTitle = getString(R.string.mobile_common_delete)

            if (confirmDangerAction(
                    dialogTitle = title, actionText = actionTitle, dialogMessage = subtitle
                )
            ) {
                // Unlike the other two actions, this one dismisses the actions dialog before the
                // work starts, so only the loading dialog is visible while removing. The loading
                // dialog covers just the remove call. The success snackbar appears after that call
                // returns, and any failure caught by runSafe shows the danger snackbar instead.
                dialog.dismiss()
                exceptionHandler.runSafe {
                    withLoadingDialog {
                        workspaceMembersViewModel.removeWorkspaceMember(member.userId)
                    }
                    showBottomSnackbar(R.string.mobile_user_deleted_from_workspace_snackbar)
                }.onError {
                    showBottomDangerSnackbar(R.string.mobile_user_deleted_from_workspace_error_snackbar)
                }
            }
        }

    companion object {

        /**
         * Takes no arguments. Everything the screen shows comes through the injected view models.
         */
        fun newInstance() = WorkspaceMembersFragment()
    }

}
