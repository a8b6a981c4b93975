/*
 * Shows a list of workspaces the user can mark, and deletes the marked ones after a confirmation
 * dialog. In onCreate the fragment opens its own DI subscope, binds the ViewModel there and
 * injects its fields. onViewCreated attaches the list and starts three collectors that run only
 * while the view is STARTED, then asks the ViewModel to load. Marking items changes the set of
 * changed ids, which enables the apply button. A click opens a single or multiple confirmation,
 * and confirming runs the archive call, whose result either returns home or shows a snackbar.
 */
package com.selvevik.ui.workspace.remove

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.account.spaces.entity.DeleteWorkspaceResult
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.shareui.adapter.dividers.DividerUtils
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.kit.ktx.getQuantityLocalizedString
import com.selvevik.ui.kit.ktx.showDangerSnackbar
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog
import com.selvevik.ui.workspace.remove.databinding.FragmentWorkspaceListDeleteBinding
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class WorkspaceDeleteListFragment : Fragment() {

    companion object {
        fun newInstance(): WorkspaceDeleteListFragment = WorkspaceDeleteListFragment()
    }

    /**
     * These delegates are filled by scope.inject(this) in onCreate, so they are only read after
     * that call.
     */
    private val viewModel: WorkspaceListDeleteViewModel by inject()
    private val screenRouter: AppScreenRouter by inject()
    private val exceptionHandler: ExceptionHandler by inject()
    private val uiEventRouter: UIEventRouter by inject()

    /**
     * Built lazily on first use in onViewCreated and kept as a fragment field, so the same adapter
     * is reattached when the view is recreated; item selection is forwarded to the ViewModel.
     */
    private val adapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            diffUtil(), workspaceSelectItemAdapterDelegate(
                { viewModel.workspaceSelect(it) }
            )
        ).build()
    }

    private var _binding: FragmentWorkspaceListDeleteBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory hands ViewModel creation to the scope, so the ViewModel gets its
        // dependencies from this subscope while its lifetime follows the fragment's ViewModel
        // store.
        val scope = openActivityViewModelSubScope(ScopeName.WorkspaceListDeleteScope)
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            WorkspaceListDeleteViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass)
            }
        )
        // Injection runs before super.onCreate, so the fields are set before any later lifecycle
        // callback uses them.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWorkspaceListDeleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar(binding.toolbar, false, true)
        binding.rvWorkspaces.adapter = adapter
        binding.rvWorkspaces.addItemDecoration(DividerUtils.horizontalDivider(requireContext()))

        viewLifecycleScope.launch {
            // Each collector suspends indefinitely, so each gets its own child coroutine; all
            // three are cancelled when the view drops below STARTED and restarted when it returns.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { workspaceAllTracker() }
                launch { applyTracker() }
                launch { changeWorkspaceIdsTracker() }
            }
        }

        // Called on every view creation, including when the fragment comes back from the back
        // stack.
        viewModel.loadData()
    }

    private suspend fun workspaceAllTracker() {
        // Error states only show a snackbar and leave the last submitted list on screen.
        viewModel.workspacesAll.collect { data: WorkspaceSelectListUiModel ->
            when (data) {
                is WorkspaceSelectListUiModel.Workspaces -> adapter.submitList(data.list)
                WorkspaceSelectListUiModel.NoConnection -> showErrorMessage(R.string.mobile_no_internet_connection_exception)
                WorkspaceSelectListUiModel.UnknownError -> showErrorMessage(R.string.mobile_unknown_connection_exception)
            }
        }
    }

    private suspend fun changeWorkspaceIdsTracker() {
        // For example, an empty id list disables the button and a list with one id enables it.
        viewModel.changedWorkspaceIds.collect { ids: List<WorkspaceId> ->
            binding.btnApplyChanges.isEnabled = ids.isNotEmpty()
        }
    }

    private suspend fun applyTracker() {
        // Every click opens a new confirmation; isSingleDelete picks whether one workspace or the
        // whole selection is archived.
        binding.btnApplyChanges.clicks().collect {
            if (viewModel.isSingleDelete) {
                archiveWorkspace()
            } else {
                archiveWorkspaces()
            }
        }
    }

    /**
     * The workspace is read at click time, so the dialog title and the success title both use the
     * same name.
     */
    private fun archiveWorkspace() {
        val workspace = viewModel.getArchiveWorkspace()
        val environment = viewModel.environment

        openScopedDialog(
            environment,
            Dialog.RemoveWorkspaceConfirm(
                getString(
                    R.string.mobile_workspace_deletion_sheet_title,
                    workspace.workspace.name,
                ),
                R.string.mobile_workspace_deletion_sheet_checkbox_delayed,
                {
                    // Launched in the view's scope, so the archive call and its result handling
                    // are cancelled if the view is destroyed first.
                    viewLifecycleScope.launch {
                        deleteWorkspace(
                            result = viewModel.archiveWorkspace(workspace.workspace.id),
                            title = getString(
                                R.string.mobile_success_workspaces_delete_title,
                                workspace.workspace.name,
                            ),
                        )
                    }
                }
            )
        )
    }

    /**
     * Maps the archive result to navigation or a snackbar; anything thrown while handling it shows
     * the unknown-error message instead.
     */
    private suspend fun deleteWorkspace(result: DeleteWorkspaceResult, title: String) {
        exceptionHandler.runSafe {
            when (result) {
                DeleteWorkspaceResult.SUCCESS -> {
                    // The removal notice is shown over the home screen.
                    uiEventRouter.onWorkspacesRemoved(title)
                    screenRouter.backToHome()
                }

                DeleteWorkspaceResult.CONNECTION_PROBLEM ->
                    showErrorMessage(R.string.mobile_no_internet_connection_exception)

                // An already deleted workspace is reported with the generic action-failed message.
                DeleteWorkspaceResult.WORKSPACE_DELETED ->
                    showErrorMessage(R.string.mobile_error_performing_action)
            }
        }.onError {
            showErrorMessage(R.string.mobile_unknown_connection_exception)
        }
    }

    private suspend fun archiveWorkspaces() {
        // The count is captured once, so the dialog text and the success title use the same plural
        // form (for example, 3 gives the form for three) even if the selection changes while the
        // dialog is open.
        val count = viewModel.countForDelete
        val environment = viewModel.environment
        openScopedDialog(
            environment,
            Dialog.RemoveWorkspaceConfirm(
                requireContext().getQuantityLocalizedString(
                    R.plurals.plurals_delete_workspace,
                    count,
                    count
                ),
                R.string.mobile_workspace_deletion_sheet_checkbox_delayed_several,
                {
                    viewLifecycleScope.launch {
                        deleteWorkspace(
                            result = viewModel.archiveWorkspaces(),
                            title = requireContext().getQuantityLocalizedString(
                                R.plurals.plurals_workspaces_deleted,
                                count,
                                count
                            ),
                        )
                    }
                }
            )
        )
    }

    private fun showErrorMessage(text: Int) {
        // The snackbar is anchored to the apply button so it does not cover it.
        requireView().showDangerSnackbar(text, binding.btnApplyChanges)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view on the back stack, so the binding is dropped here to
        // avoid holding the destroyed view.
        _binding = null
    }

    /**
     * Both checks use equality, so an item whose content changes counts as a different item and is
     * animated as a removal plus an insertion rather than an in-place update.
     */
    private fun diffUtil(): DiffUtil.ItemCallback<DisplayableItem> {
        return object : DiffUtil.ItemCallback<DisplayableItem>() {
            override fun areItemsTheSame(oldItem: DisplayableItem, newItem: DisplayableItem): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: DisplayableItem, newItem: DisplayableItem): Boolean =
                oldItem == newItem
        }
    }

}
