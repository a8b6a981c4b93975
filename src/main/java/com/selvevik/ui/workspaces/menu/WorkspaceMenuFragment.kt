/*
 * Shows a bottom-sheet menu with the user's workspaces, followed by an add-workspace row, and the
 * details and actions for the active workspace. The adapter is built in onAttach. The DI scope is
 * opened and injected in onCreate. Views and click listeners are set up in onCreateView. Two
 * view-model flows drive the UI while the view is at least STARTED. Each menu action dismisses the
 * sheet first, then hands off to the view model or a router.
 */
package com.selvevik.ui.workspaces.menu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.ktx.expand
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setTextOrHide
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.spaces.image.setImage
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.workspaces.menu.databinding.FragmentWorkspaceMenuBinding
import com.selvevik.ui.workspaces.menu.delegate.addWorkspaceAdapterDelegate
import com.selvevik.ui.workspaces.menu.delegate.workspaceAdapterDelegate
import com.selvevik.ui.workspaces.menu.model.AddWorkspaceItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class WorkspaceMenuFragment : BottomSheetDialogFragment() {

    /**
     * _binding exists only between onCreateView and onDestroyView, while _adapter is set once in
     * onAttach and kept across view recreations.
     */
    private var _binding: FragmentWorkspaceMenuBinding? = null
    private var _adapter: ListDelegationAdapter<DisplayableItem>? = null

    /**
     * checkNotNull throws IllegalStateException if the binding is read outside the view's
     * lifetime, for example from a collector still running after onDestroyView.
     */
    private val binding: FragmentWorkspaceMenuBinding
        get() = checkNotNull(_binding)

    private val adapter: ListDelegationAdapter<DisplayableItem>
        get() = checkNotNull(_adapter)

    /**
     * These delegates are filled by scope.inject(this) in onCreate, so none of them may be read
     * before that call.
     */
    private val screenRouter: AppScreenRouter by inject()
    private val dialogRouter: DialogRouter by inject()
    private val viewModel: WorkspaceMenuViewModel by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The row callbacks dismiss the sheet before forwarding the clicked item, so the menu
        // closes whatever the view model then does.
        _adapter = DelegationAdapterBuilder(
            DefaultDiffUtil(),
            workspaceAdapterDelegate { model ->
                dismiss()
                viewModel.onClickWorkspace(model)
            },
            addWorkspaceAdapterDelegate {
                dismiss()
                viewModel.onClickAddWorkspace()
            },
        ).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope is opened and the view-model binding installed before super.onCreate, so the
        // dependencies exist before the fragment's own creation logic runs.
        val scope = openActivityViewModelSubScope(ScopeName.WorkspacesMenuScope)
        // View models of this scope are created by the DI scope itself
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            WorkspaceMenuViewModel::class.java,
            object : ViewModelProvider.Factory {
                // scope.getInstance returns the requested class's instance, but the generic
                // signature still needs this unchecked cast to T.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            },
        )
        // Injection must come before super.onCreate so that viewModel and the routers are ready
        // for every later callback.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWorkspaceMenuBinding.inflate(inflater, container, false)
        // A null itemAnimator means list updates from submitList appear without change animations.
        binding.rvWorkspaces.itemAnimator = null
        binding.rvWorkspaces.adapter = adapter
        binding.buttonWorkspaceMembers.setOnClickListener {
            dismiss()
            screenRouter.openWorkspaceMembers()
        }
        binding.buttonChats.setOnClickListener {
            dismiss()
            dialogRouter.showCreateWorkspaceChat()
        }
        binding.buttonExitFromWorkspace.setOnClickListener {
            dismiss()
            viewModel.onClickLogoutFromWorkspace()
        }
        binding.buttonInvite.setOnClickListener {
            dismiss()
            screenRouter.openInviteToWorkspace()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle cancels both collectors when the view drops below STARTED and restarts
        // them on return. supervisorScope keeps a failure in one collector from cancelling the
        // other.
        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                supervisorScope {
                    launch { trackWorkspaces() }
                    launch { trackActiveWorkspace() }
                }
            }
        }
    }

    /**
     * AddWorkspaceItem is appended to every emission, so the add row is always last. Two
     * workspaces give three rows, and an empty list gives only the add row.
     */
    private suspend fun trackWorkspaces() {
        viewModel.workspaces.collectLatest { workspaces ->
            adapter.submitList(workspaces + AddWorkspaceItem)
        }
    }

    /**
     * If both deleted and meDeleted are true, the deleted branch wins. Those two branches differ
     * only in the subtitle text.
     */
    private suspend fun trackActiveWorkspace() {
        viewModel.activeWorkspace.collectLatest { workspace ->
            binding.imageWorkspace.setImage(workspace.image)
            binding.textTitle.text = workspace.name
            binding.textDescription.setTextOrHide(workspace.description)
            if (workspace.deleted) {
                binding.blockTitle.foreground = ContextCompat.getDrawable(requireContext(), R.drawable.indicator_workspace_deleted)
                binding.textSubtitle.text = getString(R.string.mobile_workspace_deletion_available_spaces_hint_deleted)
                binding.textSubtitle.show()

                binding.buttonExitFromDeletedWorkspace.show()
                binding.buttonExitFromDeletedWorkspace.setOnClickListener {
                    // This uses the fragment's lifecycleScope, not the view's, and dismisses only
                    // after the view-model call returns.
                    lifecycleScope.launch {
                        viewModel.onExitFromDeletedWorkspaceClick()
                        dismiss()
                    }
                }

                binding.buttonNotifications.hide()
                binding.buttonWorkspaceMembers.hide()
                binding.buttonChats.hide()
                binding.vDivider1.hide()
                binding.buttonInvite.hide()
                binding.buttonSettings.hide()
                binding.buttonExitFromWorkspace.hide()
            } else if (workspace.meDeleted) {
                binding.blockTitle.foreground = ContextCompat.getDrawable(requireContext(), R.drawable.indicator_workspace_deleted)
                binding.textSubtitle.text = getString(R.string.mobile_user_deleted_from_workspace_menu_subtitle)
                binding.textSubtitle.show()

                binding.buttonExitFromDeletedWorkspace.show()
                binding.buttonExitFromDeletedWorkspace.setOnClickListener {
                    lifecycleScope.launch {
                        viewModel.onExitFromDeletedWorkspaceClick()
                        dismiss()
                    }
                }

                binding.buttonNotifications.hide()
                binding.buttonWorkspaceMembers.hide()
                binding.buttonChats.hide()
                binding.vDivider1.hide()
                binding.buttonInvite.hide()
                binding.buttonSettings.hide()
                binding.buttonExitFromWorkspace.hide()
            } else {
                // The same views are reused on every emission, so this branch resets everything
                // the deleted branches changed. Without it, a workspace that stops being deleted
                // would keep its indicator, subtitle and hidden buttons.
                binding.blockTitle.foreground = null
                binding.textSubtitle.hide()

                binding.buttonExitFromDeletedWorkspace.hide()

                binding.buttonNotifications.show()
                binding.buttonWorkspaceMembers.show()
                binding.buttonChats.show()
                binding.buttonExitFromWorkspace.show()
                // The old listener is removed before isChecked is set, so setting the stored value
                // does not call enable or disable notifications. The listener is reattached
                // further down.
                binding.buttonNotifications.setOnCheckedChangeListener(null)
                binding.buttonNotifications.isChecked = workspace.notificationsIsEnabled

                // The divider shows when at least one of the two permissions is granted, even
                // though only the invite button sits in this branch.
                binding.vDivider1.isVisible = workspace.canInviteToWorkspace || workspace.canDeleteWorkspace
                binding.buttonInvite.isVisible = workspace.canInviteToWorkspace

                binding.buttonSettings.isVisible = workspace.canEditWorkspace
                // The click listener is only attached when editing is allowed. Otherwise the
                // button is hidden, and any earlier listener stays on a view that cannot be
                // clicked.
                if (workspace.canEditWorkspace) {
                    binding.buttonSettings.setOnClickListener {
                        dismiss()
                        screenRouter.openWorkspaceManage()
                    }
                }

                // Each emission replaces this listener, so the id sent is always that of the most
                // recently emitted workspace.
                binding.buttonNotifications.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        viewModel.enableNotifications(workspace.id)
                    } else {
                        viewModel.disableNotifications(workspace.id)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here, along with the layout manager, so
        // that it stops referencing this RecyclerView. _binding is cleared only after these calls,
        // because they still go through binding.
        binding.rvWorkspaces.adapter = null
        binding.rvWorkspaces.layoutManager = null
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not once at creation, so expand is applied again each time the
        // sheet becomes visible.
        expand()
    }
}
