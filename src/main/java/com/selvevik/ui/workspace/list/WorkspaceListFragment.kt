/*
 * Lists the account's workspaces through a delegation adapter and reacts to create, enter and exit
 * clicks. The view model is registered in the workspace list scope before super.onCreate.
 * onViewCreated attaches the adapter, runs ViewCreatedCoroutine while the view is started, and
 * then asks the view model to load. workspaceAllTracker turns each workspacesAll emission into
 * either a new list or a snackbar. Enter and exit clicks go through changeWorkspace, which maps
 * the result of the change to an error message or to nothing.
 */
package com.selvevik.ui.workspace.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.ktx.injectViewModel
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.ktx.showDangerSnackbar
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.workspace.R
import com.selvevik.ui.workspace.databinding.FragmentWorkspaceListBinding
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject

/**
 * Every workspace of the account: the selected ones can be left, the others entered, and a new one
 * created. Deleting several opens from the toolbar menu while that is allowed.
 */
class WorkspaceListFragment : Fragment() {

    internal val viewModel: WorkspaceListViewModel by inject()
    private val screenRouter: AppScreenRouter by inject()

    private var _binding: FragmentWorkspaceListBinding? = null
    internal val binding get() = _binding!!

    /**
     * Built on first use, when onViewCreated attaches it. For enter and exit, each click wraps the
     * clicked item in a new coroutine object and hands its invoke to changeWorkspace.
     */
    private val adapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            createWorkspaceItemAdapterDelegate { screenRouter.openCreateWorkspace() },
            workspaceItemAdapterDelegate(
                workspaceEnterClickListener = { changeWorkspace(WorkspaceEnterCoroutine(this, it)::invoke) },
                workspaceExitClickListener = { changeWorkspace(WorkspaceExitCoroutine(this, it)::invoke) },
            )
        ).build()
    }

    /**
     * Returns true only for the delete item, which marks that click as consumed. Any other item
     * returns false and stays unhandled here.
     */
    internal val menuListener = Toolbar.OnMenuItemClickListener { item ->
        when (item.itemId) {
            R.id.menuDeleteWorkspaces -> {
                screenRouter.openAllAccountWorkspacesForMultiDelete()
                true
            }

            else -> false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectViewModel<WorkspaceListViewModel>(ScopeName.WorkspaceListScope)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWorkspaceListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar(binding.toolbar, false, true)
        // The adapter is attached before any collection starts, so the first submitted list has a
        // place to go.
        binding.rvWorkspaces.adapter = adapter
        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Inside repeatOnLifecycle, this block is cancelled when the view stops and runs
                // again from the start when the view starts.
                ViewCreatedCoroutine(this@WorkspaceListFragment)()
            }
        }
        // Requested once per view; entering and leaving update the list without a reload.
        viewModel.loadData()
    }

    internal suspend fun workspaceAllTracker() {
        // Suspends for as long as the flow emits. A list emission replaces the adapter's contents.
        // An error emission only shows a snackbar and leaves the last list on screen.
        viewModel.workspacesAll.collect { data ->
            when (data) {
                is WorkspaceListUiModel.Workspaces -> adapter.submitList(data.list)
                WorkspaceListUiModel.NoConnection -> showErrorMessage(R.string.mobile_no_internet_connection_exception)
                WorkspaceListUiModel.UnknownError -> showErrorMessage(R.string.mobile_unknown_connection_exception)
            }
        }
    }

    /**
     * The change runs in the view's scope. Changed shows nothing, while every failure kind maps to
     * its own string.
     */
    private fun changeWorkspace(change: suspend () -> WorkspaceChangesUiModel) {
        viewLifecycleScope.launch {
            when (change()) {
                WorkspaceChangesUiModel.Changed -> Unit
                WorkspaceChangesUiModel.SpaceRemoveError -> showErrorMessage(R.string.mobile_workspace_link_inactive)
                WorkspaceChangesUiModel.NoConnection -> showErrorMessage(R.string.mobile_no_internet_connection_exception)
                WorkspaceChangesUiModel.UnknownError -> showErrorMessage(R.string.mobile_error_performing_action)
            }
        }
    }

    private fun showErrorMessage(text: Int) {
        // requireView throws when the fragment has no view at that moment.
        requireView().showDangerSnackbar(text)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment keeps no view references after the view is gone.
        _binding = null
    }

    companion object {

        fun newInstance(): WorkspaceListFragment = WorkspaceListFragment()
    }
}
