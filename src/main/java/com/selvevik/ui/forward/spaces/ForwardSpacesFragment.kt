/*
 * Shows the spaces a message can be forwarded to and routes the user onward when one is tapped.
 * The starting space id arrives in the fragment arguments under one of two keys. onCreate first
 * opens a Toothpick scope chain and injects the view model and router, then tells the view model
 * which space is selected. While the view is started, one coroutine filters the view model's space
 * list into a delegation adapter and another waits for the selected workspace to be reported
 * deleted, then shows a dialog.
 */
package com.selvevik.ui.forward.spaces

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.installModulesFor
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.forward.R
import com.selvevik.ui.forward.databinding.FragmentForwardSpacesBinding
import com.selvevik.ui.forward.model.GlobalspaceUIModel
import com.selvevik.ui.forward.model.WorkspaceUIModel
import com.selvevik.ui.kit.dialog.alert.confirmInfoAction
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

/**
 * Lists the spaces a message can be forwarded to
 */
class ForwardSpacesFragment : Fragment() {

    companion object {
        fun newInstance(spaceId: SpaceId): ForwardSpacesFragment =
            ForwardSpacesFragment().apply {
                arguments = Bundle().apply {
                    // Only the key matching the id's type is written, so
                    // getSelectedSpaceIdFromArguments can tell the two kinds apart by checking
                    // which key is present.
                    when (spaceId) {
                        is GlobalspaceId -> putLong(ARG_FROM_GLOBALSPACE_ID, spaceId.value)
                        is WorkspaceId -> putLong(ARG_FROM_WORKSPACE_ID, spaceId.value)
                    }
                }
            }

        private const val ARG_FROM_GLOBALSPACE_ID = "ARG_FROM_GLOBALSPACE_ID"
        private const val ARG_FROM_WORKSPACE_ID = "ARG_FROM_WORKSPACE_ID"
    }

    private var _binding: FragmentForwardSpacesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws on
     * the null assertion.
     */
    private val binding get() = _binding!!

    private val viewModel: ForwardSpacesViewModel by inject()
    private val nestedScreenRouter: NestedScreenRouter by inject()
    /**
     * Created once on first use, so it outlives view recreation and is reattached to each new
     * RecyclerView. Both delegates route taps through selectSpace with the item's id.
     */
    private val adapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            workspaceAdapterDelegate { selectSpace(it.itemId) },
            globalspaceAdapterDelegate { selectSpace(it.itemId) }
        ).build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentForwardSpacesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // viewModel and nestedScreenRouter are only filled in by moduleScope.inject inside
        // createScope, so this must run before the view model is read below.
        createScope()

        super.onCreate(savedInstanceState)

        viewModel.selectSpace(getSelectedSpaceIdFromArguments())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener { nestedScreenRouter.back() }
            rvSpaces.adapter = adapter
        }

        viewLifecycleScope.launch {
            // Both collectors start each time the view reaches STARTED and are cancelled when it
            // drops below that state.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.availableSpaces
                        .collectLatest { spaces ->
                            adapter.submitList(spaces.filter {
                                // Globalspaces are always shown, workspaces that failed to load
                                // never are, and loaded workspaces only when neither deleted nor
                                // meDeleted. For example, a loaded workspace with meDeleted true
                                // is hidden.
                                when (it) {
                                    is GlobalspaceUIModel -> true
                                    is WorkspaceUIModel.LoadingError -> false
                                    is WorkspaceUIModel.Loaded -> !it.deleted && !it.meDeleted
                                }
                            })
                        }
                }

                launch {
                    // Suspends until the view model yields a workspace. Because it sits inside
                    // repeatOnLifecycle, it runs again on every restart.
                    viewModel.waitSelectedWorkspaceIsDeleted().let {
                        showNoFoundWorkSpaceDialog(it)
                    }
                }
            }
        }
    }

    /**
     * The last sub-scope is made unique per viewModelStore and closed when the view model is
     * cleared. The injected instances therefore live as long as the view model rather than the
     * fragment instance.
     */
    private fun createScope() {
        val scope = openActivityViewModelScope()
            .openSubScope(ScopeName.ForwardScope)
            .openSubScope(
                ScopeName.ForwardSpacesScope.makeUniqueFor(viewModelStore)
            )
            .closeOnViewModelCleared(this)
            .installModules(
                argumentsModule(),
            )

        val moduleScope = scope.installModulesFor(ScopeName.ForwardSpacesScope)
        ViewModelUtil.installViewModelBinding(
            moduleScope,
            this,
            ForwardSpacesViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The generic create signature cannot be checked against the instance the scope
                // returns, hence the cast.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    moduleScope.getInstance(modelClass) as T
            }
        )
        moduleScope.inject(this)
    }

    /**
     * --------------------------------------
     * -------------- HELPERS ---------------
     * --------------------------------------
     */

    private fun selectSpace(spaceId: SpaceId) {
        // Tapping the space the forward started from goes back; any other space opens its chats.
        if (getSelectedSpaceIdFromArguments() != spaceId) {
            nestedScreenRouter.openForwardChats(spaceId)
        } else {
            nestedScreenRouter.back()
        }
    }

    private suspend fun showNoFoundWorkSpaceDialog(workspace: WorkspaceUIModel) {
        // Only a loaded workspace asks for confirmation; a loading error skips the dialog and
        // counts as confirmed.
        val confirmed = when (workspace) {
            is WorkspaceUIModel.Loaded -> confirmInfoAction(
                getString(R.string.mobile_workspace_deletion_forward_alert_title),
                getString(R.string.mobile_group_info_message_dialog_ok_title),
                getString(R.string.mobile_workspace_deletion_forward_impossible),
            )
            is WorkspaceUIModel.LoadingError -> true
        }
        if (confirmed) {
            // Goes through selectSpace, so if the forward started in that same globalspace this
            // navigates back rather than reopening it.
            selectSpace(viewModel.globalSpaceId)
        }
    }

    /**
     * The space the forward started from: the globalspace if its id was passed,
     * otherwise the workspace
     */
    private fun getSelectedSpaceIdFromArguments(): SpaceId =
        if (requireArguments().containsKey(ARG_FROM_GLOBALSPACE_ID)) {
            GlobalspaceId(
                requireArguments().getLong(ARG_FROM_GLOBALSPACE_ID)
            )
        } else {
            // If neither key is present, getLong returns its default of 0.
            WorkspaceId(
                requireArguments().getLong(ARG_FROM_WORKSPACE_ID)
            )
        }
}
