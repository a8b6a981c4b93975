/*
 * Bottom sheet that takes shared text and URIs from its arguments, stores them as a ShareInfo in a
 * fragment-scoped transfer view model, and shows a child ShareInSpaceFragment for the chosen
 * space. The sheet switches between a chat view (share toolbar, selected-space block, child
 * container) and a space list (recycler). Space choices arrive from
 * shareViewModel.availableSpaces. When the selected space differs from installedSpace, the
 * ShareInfo target is rewritten and the child fragment is recreated. The Toothpick scope must be
 * opened and injected in onCreate before super.onCreate. On view destruction, the last installed
 * space is passed back to shareViewModel.
 */
package com.selvevik.featureshare.presentation

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.commitNow
import androidx.fragment.app.replace
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.featureshare.R
import com.selvevik.featureshare.databinding.FragmentShareBinding
import com.selvevik.ui.forward.model.GlobalspaceUIModel
import com.selvevik.ui.forward.model.WorkspaceUIModel
import com.selvevik.featureshare.presentation.space.ShareInSpaceFragment
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.matchParent
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.dialog.alert.confirmInfoAction
import com.selvevik.ui.kit.spaces.image.setImage
import com.selvevik.ui.navigation.router.DialogRouter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

/**
 * Bottom sheet for sharing text and files into a chat of a selected space.
 */
internal class ShareFragment : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, which clears it.
     */
    private var _binding: FragmentShareBinding? = null

    /**
     * The space whose content the child container currently shows. It is compared with each
     * selected item to avoid needless child replacement, and it is reported to the view model in
     * onDestroyView.
     */
    private var installedSpace: SpaceId? = null

    /**
     * requireNotNull throws if this is read outside the view's lifetime.
     */
    private val binding: FragmentShareBinding
        get() = requireNotNull(_binding)

    private val environment: Environment by inject()

    private val dialogRouter: DialogRouter by inject()

    private val shareViewModel: ShareViewModel by inject()

    /**
     * Created by viewModels(), so these are owned by this fragment rather than by the injected
     * scope.
     */
    private val shareInfoTransferViewModel: ShareInfoTransferViewModel by viewModels()

    private val shareClearCheckingOriginalWorkSpaceTransferViewModel: ShareClearCheckingOriginalWorkSpaceTransferViewModel by viewModels()

    private val searchQueryTransferViewModel: SearchQueryTransferViewModel by viewModels()

    /**
     * Built lazily on first use. Both delegates route clicks to selectSpace; the global entry
     * passes a null name.
     */
    private val adapter by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            globalspaceAdapterDelegate { selectSpace(it.spaceId, name = null) },
            workspaceAdapterDelegate { selectSpace(it.spaceId, it.name) },
        ).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The opened scope supplies ShareViewModel through the factory below and injects this
        // fragment's fields, all before super.onCreate.
        val scope = openActivityViewModelSubScope(ScopeName.ShareScope)
        // View model instances are taken from the opened sub scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ShareViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The cast is unchecked because getInstance is asked for exactly modelClass.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        scope.inject(this)
        super.onCreate(savedInstanceState)

        // A missing URI list becomes empty. The target starts as the injected environment and is
        // later replaced per selected space.
        shareInfoTransferViewModel.setData(
            ShareInfo(
                text = requireArguments().getString(KEY_SHARING_TEXT),
                uris = requireArguments().getParcelableArrayList(KEY_SHARING_URI) ?: emptyList(),
                targetEnvironment = environment,
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentShareBinding.inflate(inflater, container, false).apply {
            // The item animator is set to null so list resubmissions are not animated.
            rvSpaces.adapter = adapter
            rvSpaces.itemAnimator = null
            blockSelectSpace.setOnClickListener { showSelectSpace() }
            toolbarWorkspaces.setNavigationOnClickListener { showSelectChat() }
            toobarShare.setNavigationOnClickListener {
                dismiss()
            }
            // A null query is sent as an empty string.
            toobarShare.doAfterSearchQueryChanged {
                searchQueryTransferViewModel.setData(
                    Query(it?.toString().orEmpty())
                )
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Runs before the binding is cleared and passes the last installed space, possibly null if
        // the view never reached onViewCreated.
        shareViewModel.checkChangeWorkSpaceForReturnOriginal(installedSpace)
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showSelectChat()

        // The environment's own space is selected and recorded first. When a list later selects
        // that same space, the check in availableSpacesTracker skips replacing the child committed
        // just below.
        shareViewModel.selectSpace(environment.spaceId, null)
        installedSpace = environment.spaceId

        // commitNow attaches the child synchronously, before the collectors below start.
        childFragmentManager.commitNow {
            replace<ShareInSpaceFragment>(R.id.container)
        }

        viewLifecycleScope.launch {
            // Each event clears the return-to-original check, but events are collected only while
            // resumed.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                shareClearCheckingOriginalWorkSpaceTransferViewModel.events.collect {
                    shareViewModel.setNotCheckingOnReturnToOriginalWorkspace()
                }
            }
        }

        viewLifecycleScope.launch {
            // Both collectors are cancelled on stop and relaunched on the next start.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    availableSpacesTracker()
                }
                launch {
                    // Suspends until the view model reports the selected workspace as deleted,
                    // then handles that workspace with the dialog.
                    shareViewModel.wailSelectedWorkspaceIsDeleted()
                        .let {
                            showNoFoundWorkSpaceDialog(it)
                        }
                }
            }
        }
    }

    private suspend fun availableSpacesTracker() {
        // collectLatest drops work for an older list when a newer one arrives.
        shareViewModel.availableSpaces.collectLatest {
            // Global spaces always stay, Loaded workspaces stay only if neither deleted flag is
            // set, and loading errors are dropped. For example, [Global, Loaded(deleted),
            // LoadingError] becomes [Global].
            val items = it.filter {
                when (it) {
                    is GlobalspaceUIModel -> true
                    is WorkspaceUIModel.Loaded -> !it.deleted && !it.meDeleted
                    is WorkspaceUIModel.LoadingError -> false
                }
            }
            adapter.submitList(items)
            // With no selected item, the header and child are left as they were.
            val selectedItem = items.firstOrNull { it.isSelected } ?: return@collectLatest
            when (selectedItem) {
                is GlobalspaceUIModel -> {
                    binding.textSelectedSpaceName.setText(R.string.mobile_chats_chats)
                    binding.imageSelectedSpace.setImageResource(R.drawable.image_chats)
                }
                is WorkspaceUIModel.Loaded -> {
                    binding.textSelectedSpaceName.text = selectedItem.name
                    binding.imageSelectedSpace.setImage(selectedItem.image)
                }
                is WorkspaceUIModel.LoadingError -> error("Unsupported type ${selectedItem::class.java.simpleName}")
            }
            val newSpaceId = selectedItem.spaceId
            // If installedSpace is A and B is selected, ShareInfo is copied with spaceId B and the
            // child is rebuilt. A later list that still selects B changes nothing.
            if (newSpaceId != installedSpace) {
                installedSpace = newSpaceId
                shareInfoTransferViewModel.setData(
                    shareInfoTransferViewModel.requireData().copy(
                        targetEnvironment = environment.copy(spaceId = newSpaceId)
                    )
                )
                // This runs after setData so the new child instance reads the updated target
                // environment.
                childFragmentManager.commitNow {
                    replace<ShareInSpaceFragment>(R.id.container)
                }
            }
        }
    }

    private suspend fun showNoFoundWorkSpaceDialog(workspaceUIItem: WorkspaceUIModel) {
        // A Loaded workspace shows the alert and suspends for its result. A LoadingError falls
        // back at once without a dialog.
        val resultTask: Boolean = when (workspaceUIItem) {
            is WorkspaceUIModel.Loaded -> {
                confirmInfoAction(
                    dialogTitle = getString(R.string.mobile_workspace_deletion_forward_alert_title),
                    actionText = getString(R.string.mobile_group_info_message_dialog_ok_title),
                    dialogMessage = getString(R.string.mobile_workspace_deletion_forward_impossible),
                )
            }

            is WorkspaceUIModel.LoadingError -> true
        }
        if (resultTask) {
            // Falls back to the global space: environment.spaceId when it is a GlobalspaceId,
            // otherwise the global space from the available spaces.
            val globalSpaceId: SpaceId? = environment.spaceId as? GlobalspaceId
                ?: shareViewModel.availableSpaces.first()
                    .filterIsInstance<GlobalspaceUIModel>()
                    .firstOrNull()
                    ?.spaceId
            // If neither source yields a global space, the selection is left unchanged.
            if (globalSpaceId != null) {
                shareViewModel.selectSpace(globalSpaceId, null)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Applied on every start to size the sheet.
        matchParent()
    }

    /**
     * Called from list item clicks, and returns the sheet to the chat view.
     */
    private fun selectSpace(id: SpaceId, name: String?) {
        shareViewModel.selectSpace(id, name)
        showSelectChat()
    }

    private fun showSelectChat() {
        binding.run {
            toobarShare.show()
            toolbarWorkspaces.hide()
            blockSelectSpace.show()
            container.show()
            rvSpaces.hide()
        }
    }

    private fun showSelectSpace() {
        binding.run {
            // Search is collapsed before the share toolbar is hidden.
            toobarShare.collapseSearch()
            toobarShare.hide()
            toolbarWorkspaces.show()
            blockSelectSpace.hide()
            container.hide()
            rvSpaces.show()
        }
    }

    companion object {
        private const val KEY_SHARING_TEXT = "key_sharing_text"
        private const val KEY_SHARING_URI = "key_sharing_uris"

        /**
         * The list is wrapped in an ArrayList because onCreate reads it back with
         * getParcelableArrayList.
         */
        fun newInstance(
            text: String?,
            uri: List<Uri>,
        ): ShareFragment {
            return ShareFragment().apply {
                arguments = bundleOf(
                    KEY_SHARING_TEXT to text,
                    KEY_SHARING_URI to ArrayList(uri)
                )
            }
        }
    }
}
