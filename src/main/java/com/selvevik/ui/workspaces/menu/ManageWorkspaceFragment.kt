/*
 * Shows the workspace management screen, with an edit button that opens the edit screen and a
 * delete button that is shown or hidden by the view model's availability flow. A click reads the
 * active workspace once and opens a confirmation dialog; its variant depends on whether the
 * workspace can be deleted. On confirmation the removal-tracking job is cancelled, then archive or
 * delete runs under a loading dialog and the result is reported. Success shows a message and goes
 * home, while other results or exceptions restart tracking and show an error snackbar. View models
 * come from a DI sub-scope that onCreate sets up before anything is injected.
 */
package com.selvevik.ui.workspaces.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.account.spaces.entity.DeleteWorkspaceResult
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.kit.ktx.showBottomDangerSnackbar
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import com.selvevik.ui.workspaces.menu.databinding.FragmentManageSpaceBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class ManageWorkspaceFragment : Fragment() {

    companion object {

        fun newInstance(): ManageWorkspaceFragment {
            return ManageWorkspaceFragment()
        }
    }

    /**
     * Holds the view binding only from onCreateView until onDestroyView; the binding getter throws
     * IllegalStateException outside that window.
     */
    private var _binding: FragmentManageSpaceBinding? = null

    private val binding: FragmentManageSpaceBinding
        get() = checkNotNull(_binding)

    private val viewModel: ManageWorkspaceViewModel by inject()

    private val workspaceMenuViewModel: WorkspaceMenuViewModel by inject()

    private val screenRouter: AppScreenRouter by inject()

    private val activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel by inject()

    /**
     * Handle to the tracking coroutine, so a confirmed removal can cancel it; it is started again
     * only when removal does not end in SUCCESS.
     */
    private var jobTrackRemoveWorkspace: Job? = null

    private val exceptionHandler: ExceptionHandler by inject()

    private val uiEventRouter: UIEventRouter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = openActivityViewModelSubScope(ScopeName.WorkspacesMenuScope)
        // View models are created by the DI scope and kept by the fragment's ViewModelStore
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ManageWorkspaceViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            WorkspaceMenuViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Injection runs after both bindings are installed, so the two view model fields resolve
        // to instances held by this fragment.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startTrackRemovedWorkspace()

        // Collection runs only while the view is at least STARTED and resumes on each return to
        // STARTED; the button and its divider are always toggled together.
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isDeleteWorkspaceAvailable
                    .collect { isAvailable ->
                        binding.buttonDelete.isVisible = isAvailable
                        binding.vDivider.isVisible = isAvailable
                    }
            }
        }

        // Clicks are collected for the whole view lifecycle; first() takes the current active
        // workspace, suspending until one is emitted.
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            binding.buttonDelete.clicks().collect {
                val wsModel = workspaceMenuViewModel.activeWorkspace.first()
                confirmDelete(wsModel.name, wsModel.canDeleteWorkspace)
            }
        }
    }

    private fun startTrackRemovedWorkspace() {
        // Tracking is relaunched on each entry to STARTED and cancelled when the view drops below
        // it or the job is cancelled.
        jobTrackRemoveWorkspace = viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch(ExceptionHandlers.default) {
                    activeWorkspaceStatusViewModel.trackDeleteWorkspace()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentManageSpaceBinding.inflate(inflater, container, false)
        setToolbar(binding.toolbar)
        binding.buttonEdit.setOnClickListener { screenRouter.openSpaceEdit() }
        return binding.root
    }

    /**
     * With canDelete true, the dialog callback receives isArchive and picks archive or delete;
     * with false, only archiving is run.
     */
    private fun confirmDelete(workspaceName: String, canDelete: Boolean) {
        val environment = viewModel.environment
        val dialog = if (canDelete) {
            Dialog.RemoveArchiveWorkspaceConfirm(
                workspaceName
            ) { isArchive ->
                jobTrackRemoveWorkspace?.cancel()

                // Runs in the view lifecycle scope, so it is cancelled with the view; the loading
                // dialog covers only the view model call.
                viewLifecycleScope.launch {
                    val result = if (isArchive) {
                        withLoadingDialog {
                            viewModel.archiveWorkspace()
                        }
                    } else {
                        withLoadingDialog {
                            viewModel.deleteWorkspace()
                        }
                    }
                    deleteWorkspace(result, workspaceName)
                }
            }
        } else {
            // Without delete rights only the delayed removal (archiving) is offered
            Dialog.RemoveWorkspaceConfirm(
                getString(R.string.mobile_workspace_deletion_sheet_title, workspaceName),
                R.string.mobile_workspace_deletion_sheet_checkbox_delayed
            ) {
                jobTrackRemoveWorkspace?.cancel()

                viewLifecycleScope.launch {
                    val result = withLoadingDialog {
                        viewModel.archiveWorkspace()
                    }
                    deleteWorkspace(result, workspaceName)
                }
            }
        }

        // The view model's environment is passed so the dialog is opened within the same scoped
        // setup.
        openScopedDialog(environment, dialog)
    }

    /**
     * Does not delete anything itself; it maps the result of archive or delete to navigation or an
     * error message.
     */
    private suspend fun deleteWorkspace(
        result: DeleteWorkspaceResult,
        workspaceName: String,
    ) {
        exceptionHandler.runSafe {
            when (result) {
                DeleteWorkspaceResult.SUCCESS -> {
                    // The success message carries the workspace name, and the router then leaves
                    // this screen for home.
                    uiEventRouter.onWorkspacesRemoved(
                        getString(
                            R.string.mobile_workspace_deletion_success,
                            workspaceName
                        )
                    )
                    screenRouter.backToHome()
                }

                // Both results are treated as a failed action: tracking resumes because it was
                // cancelled before the request, and a generic error is shown.
                DeleteWorkspaceResult.CONNECTION_PROBLEM,
                DeleteWorkspaceResult.WORKSPACE_DELETED,
                -> {
                    startTrackRemovedWorkspace()
                    showBottomDangerSnackbar(R.string.mobile_error_performing_action)
                }
            }
        }.onError {
            // Any exception thrown in the block above gets the same recovery as a failed result.
            startTrackRemovedWorkspace()
            showBottomDangerSnackbar(R.string.mobile_error_performing_action)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not kept; the fragment itself may outlive its view.
        _binding = null
    }
}
