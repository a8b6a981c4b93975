/*
 * Shows a list of workspaces that the user can pick as a global-search filter, with a select-all
 * toggle and a save button. onCreate builds a dependency scope and installs the view-model factory
 * before injection fills the two view-model fields. onViewCreated wires the list and buttons, then
 * runs four flow collectors while the view is at least STARTED. The view binding exists only
 * between onCreateView and onDestroyView, and onDestroyView clears it.
 */
package com.selvevik.ui.global.search.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.global.search.R
import com.selvevik.ui.global.search.adapter.workspaceSelectItemAdapterDelegate
import com.selvevik.ui.global.search.databinding.FragmentSpacesFilterBinding
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel

import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.collectLatest

import toothpick.Scope
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class SpacesFilterFragment : Fragment() {

    companion object {
        fun newInstance(): SpacesFilterFragment {
            return SpacesFilterFragment()
        }
    }

    /**
     * Filled by scope.inject(this) in onCreate, so neither view model may be read before that
     * call.
     */
    internal val viewModel: SpacesFilterViewModel by EagerDelegateProvider(SpacesFilterViewModel::class.java)
    internal val activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel by EagerDelegateProvider(
        ActiveWorkspaceStatusViewModel::class.java
    )

    private var _binding: FragmentSpacesFilterBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView. Click handlers and collectors
     * only run while the view exists, so they stay within that window.
     */
    private val binding: FragmentSpacesFilterBinding get() = _binding!!

    /**
     * Lazy so that it is built on first use in onViewCreated, after injection has set viewModel.
     * The adapter lives as long as the fragment and is reused when the view is recreated.
     */
    private val adapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            workspaceSelectItemAdapterDelegate()
        ).addViewModels(viewModel).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope chain nests this fragment's scope under the activity and global-search scopes.
        // It closes when the fragment's ViewModelStore is cleared, so it lasts as long as the view
        // models it provides.
        val scope: Scope = openActivityViewModelScope()
            .openSubScope(ScopeName.GlobalSearchScope)
            .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
        // View models of this fragment are resolved from the fragment's own scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            SpacesFilterViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return scope.getInstance(modelClass) as T
                }
            }
        )
        // Binding and injection happen before super.onCreate, so the delegates are set before any
        // later callback reads them.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSpacesFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setToolbar(toolbar, false, true)
            rvWorkspaces.adapter = adapter
            // The cast requires rvWorkspaces to have a LinearLayoutManager from the layout, and
            // the divider copies its orientation. The !! throws if the drawable cannot be loaded.
            rvWorkspaces.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    (rvWorkspaces.layoutManager as LinearLayoutManager).orientation
                ).apply {
                    setDrawable(
                        AppCompatResources.getDrawable(
                            requireContext(), R.drawable.divider_with_margin
                        )!!
                    )
                }
            )
            btnSave.setOnClickListener {
                // Navigation runs only after saveSelected returns normally. If it throws, the
                // default handler takes the error and the screen stays open. The job is cancelled
                // if the view is destroyed.
                viewLifecycleScope.launch(ExceptionHandlers.default) {
                    viewModel.saveSelected()
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
            btnAll.setOnClickListener { viewModel.workspacesChange() }
        }
        viewLifecycleScope.launch {
            // Cancels all four collectors when the view drops below STARTED and restarts them when
            // it is started again.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A supervisor scope means a failure in one collector does not cancel the other
                // three.
                supervisorScope {
                    launch(ExceptionHandlers.default) { workspaceSelectedAllTracker() }
                    launch(ExceptionHandlers.default) { workspaceAllTracker() }
                    launch(ExceptionHandlers.default) { workspaceSelectedTracker() }
                    launch(ExceptionHandlers.default) {
                        activeWorkspaceStatusViewModel.trackDeleteWorkspace()
                    }
                }
            }
        }
    }

    /**
     * collectLatest drops unfinished work on an older list when a new one arrives. Select-all is
     * enabled only for more than one space: with one workspace the button is dimmed to 0.5 and
     * disabled.
     */
    internal suspend fun workspaceAllTracker() = viewModel.spaces.collectLatest {
        adapter.submitList(it)
        binding.btnAll.alpha = if (it.size > 1) 1f else 0.5f
        binding.btnAll.isEnabled = it.size > 1
    }

    /**
     * Save is shown only when existChanges is true and is removed from layout otherwise.
     */
    internal suspend fun workspaceSelectedTracker() = viewModel.existChanges.collectLatest {
        binding.btnSave.visibility = if (it) View.VISIBLE else View.GONE
    }

    /**
     * When true, the row offers to cancel all, with the burger icon. Otherwise it offers select
     * all, with the read-done icon.
     */
    internal suspend fun workspaceSelectedAllTracker() = viewModel.selectAll.collectLatest {
        with(binding) {
            tvWorkspaceNameAll.setText(
                if (it) R.string.mobile_global_cross_search_cancel_all else R.string.mobile_global_cross_search_select_all
            )
            imageWorkspaceAll.setImageResource(
                if (it) R.drawable.ic_burger else R.drawable.ic_read_done
            )
        }
    }

    /**
     * Detaching the listeners and the adapter before the binding is dropped stops the
     * fragment-lived adapter from keeping the destroyed RecyclerView reachable.
     */
    override fun onDestroyView() {
        with(binding) {
            btnSave.setOnClickListener(null)
            btnAll.setOnClickListener(null)
            rvWorkspaces.adapter = null
        }
        super.onDestroyView()
        _binding = null
    }
}
