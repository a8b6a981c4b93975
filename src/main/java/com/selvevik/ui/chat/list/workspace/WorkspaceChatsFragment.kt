/*
 * Shows the chat list of one workspace: a title block with its name and image, or a block for a
 * deleted workspace or a removed user, above a recycler of fixed items followed by chats. onCreate
 * opens a view-model sub-scope, binds five view models into it and injects the fragment;
 * onCreateView inflates the binding and wires the buttons; onViewCreated collects the workspace
 * state and a combined stream of seven sources, rebuilding the adapter list on each emission while
 * the view is at least started. onDestroyView resets the recycler and drops the binding, so
 * binding is only valid between onCreateView and onDestroyView.
 */
package com.selvevik.ui.chat.list.workspace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.update.app.AppUpdateState
import com.selvevik.ui.calls.status.inchatlist.ActiveCallViewModel
import com.selvevik.ui.chat.list.ChatsFragment
import com.selvevik.ui.chat.list.ChatsRecycledViewPool
import com.selvevik.ui.chat.list.ChatsViewModel
import com.selvevik.ui.chat.list.R
import com.selvevik.ui.chat.list.WorkspaceChatsRecycledViewPool
import com.selvevik.ui.chat.list.databinding.FragmentWorkspaceChatsBinding
import com.selvevik.ui.chat.list.mapper.toUI
import com.selvevik.ui.chat.list.model.ActiveCallStatusItemUIModel
import com.selvevik.ui.chat.list.model.AutoAddedWorkspaceUIModel
import com.selvevik.ui.chat.list.model.SearchItemUIModel
import com.selvevik.ui.chat.list.model.VoiceMessagePanelItemUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.openActivitySubScope
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.TextScale
import com.selvevik.ui.kit.TextScaleHelper
import com.selvevik.ui.kit.spaces.image.setImage
import com.selvevik.ui.kit.spaces.uiImage
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.update.app.UpdateAppViewModel
import com.selvevik.ui.voice.VoiceMessagePanelViewModel
import com.selvevik.ui.voice.model.UiVoiceStatus
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import toothpick.Scope
import toothpick.ktp.delegate.inject
import toothpick.ktp.extension.getInstance
import toothpick.smoothie.viewmodel.ViewModelUtil

class WorkspaceChatsFragment : ChatsFragment() {

    private var _binding: FragmentWorkspaceChatsBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null then.
     */
    private val binding get() = _binding!!

    /**
     * Resolved from the activity sub-scope as the WorkspaceChatsRecycledViewPool type instead of
     * being created here.
     */
    override fun getChatsRecycledViewPool(): ChatsRecycledViewPool =
        openActivitySubScope().getInstance<WorkspaceChatsRecycledViewPool>()

    private val screenRouter: AppScreenRouter by inject()
    internal val dialogRouter: DialogRouter by inject()
    internal val workspaceViewModel: WorkspaceViewModel by inject()
    internal val textScaleHelper: TextScaleHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Bindings are installed and the fragment injected before super.onCreate, so the injected
        // fields and view model bindings already exist when the base onCreate runs.
        openActivityViewModelSubScope(ScopeName.WorkspaceChatsScope).apply {
            ViewModelUtil.installViewModelBinding(this, this@WorkspaceChatsFragment, ChatsViewModel::class.java, viewModelFactory())
            ViewModelUtil.installViewModelBinding(this, this@WorkspaceChatsFragment, WorkspaceViewModel::class.java, viewModelFactory())
            ViewModelUtil.installViewModelBinding(this, this@WorkspaceChatsFragment, ActiveCallViewModel::class.java, viewModelFactory())
            ViewModelUtil.installViewModelBinding(this, this@WorkspaceChatsFragment, UpdateAppViewModel::class.java, viewModelFactory())
            ViewModelUtil.installViewModelBinding(this, this@WorkspaceChatsFragment, VoiceMessagePanelViewModel::class.java, viewModelFactory())
            inject(this@WorkspaceChatsFragment)
        }
        super.onCreate(savedInstanceState)
    }

    // фабрика, достающая вью модели из скоупа
    private fun Scope.viewModelFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // Each create call asks this scope for an instance of the requested class, so the
        // ViewModelProvider holds whatever instance the scope supplies.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = getInstance(modelClass) as T
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentWorkspaceChatsBinding.inflate(inflater, container, false).apply {
            rvChats.setup(workspaceViewModel)
            buttonMembers.setOnClickListener { screenRouter.openWorkspaceMembers() }
            buttonAdd.setOnClickListener { dialogRouter.showCreateWorkspaceChat() }
            // The close button is used in the deleted-workspace block, which show() makes visible.
            buttonClose.setOnClickListener { workspaceViewModel.onDeletedWorkspaceCloseClick() }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Local to this view instance, so a recreated view clears the adapter once more on its
        // first data.
        var isFirstData = true
        binding.apply {
            viewLifecycleScope.launch {
                // Both inner collectors are cancelled when the view drops below STARTED and
                // restarted on return, so the list is rebuilt from fresh emissions after each
                // restart.
                viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        workspaceViewModel.workspaceState.collectLatest { workspaceState ->
                            workspaceState.show()
                        }
                    }
                    launch {
                        // combine emits only after all seven flows have emitted at least once; the
                        // values array follows the argument order, and the casts below depend on
                        // it.
                        combine(
                            chatsViewModel.canMakeChatAsUnread,
                            workspaceViewModel.workspaceIsAutoAdded,
                            activeCallViewModel.hasActiveCall,
                            updateAppViewModel.appUpdateState,
                            chatsViewModel.chats,
                            textScaleHelper.textScaleState,
                            voiceMessagePanelViewModel.status,
                        ) { values ->
                            val chatsCanBeMarkedAsUnread = values[0] as Boolean
                            val workspaceIsAutoAdded = values[1] as Boolean
                            val hasActiveCall = values[2] as Boolean
                            val updateAppState = values[3] as AppUpdateState
                            val chats = values[4] as List<ChatState>
                            val textScale = values[5] as TextScale
                            // Only this value is cast as nullable; any status that is not
                            // UiVoiceStatus.Active adds no voice panel.
                            val voiceMessageUiStatus = values[6] as UiVoiceStatus?

                            // статичные юай модельки над списком чатов (поиск, звонок, обновление, ...)
                            val displayableItems = mutableListOf<DisplayableItem>()
                            displayableItems.add(SearchItemUIModel)
                            // At most one of these two is added and the active call wins: with a
                            // call in progress and an update available, only the call item
                            // appears.
                            when {
                                hasActiveCall -> displayableItems.add(ActiveCallStatusItemUIModel(environment))
                                // NO_UPDATES adds nothing; any other state is mapped to its own
                                // item.
                                updateAppState != AppUpdateState.NO_UPDATES -> displayableItems.add(updateAppState.toUI())
                            }
                            if (voiceMessageUiStatus is UiVoiceStatus.Active) {
                                displayableItems.add(
                                    VoiceMessagePanelItemUIModel(environment),
                                )
                            }
                            // Final order above the chats is search, then call or update, then
                            // voice panel, then the auto-added notice; each chat keeps the order
                            // of the chats list.
                            if (workspaceIsAutoAdded) displayableItems.add(AutoAddedWorkspaceUIModel)

                            // юай модельки для чатов
                            displayableItems + chats.map { chatState ->
                                chatState.toUI(
                                    context = requireContext(),
                                    textScale = textScale,
                                    canMakeChatAsUnread = chatsCanBeMarkedAsUnread,
                                )
                            }
                        }.collectLatest { displayableItems ->
                            if (isFirstData) {
                                // при первых данных сначала сбрасываем список адаптера
                                chatsAdapter.submitList(null)
                                // Cleared so that only the first emission of this view submits
                                // null before the real list.
                                isFirstData = false
                            }
                            // With collectLatest, a new emission cancels this block if it has not
                            // finished, so the newest combined list is the one submitted.
                            chatsAdapter.submitList(displayableItems)
                        }
                    }
                }
            }

            viewLifecycleScope.launch {
                // Runs in the view lifecycle scope without repeatOnLifecycle, so title clicks are
                // handled until the view is destroyed, whatever the started state.
                blockTitle.clicks().collect {
                    dialogRouter.openWorkspacesMenu()
                }
            }
        }
    }

    /**
     * Switches between the normal title block and the deleted block, hiding the chat list whenever
     * the deleted block is shown.
     */
    internal fun WorkspaceState.Loaded.show() {
        binding.apply {
            // Checked before meDeleted, so when both are true the workspace-deletion texts are
            // shown.
            if (workspace.deleted) {
                textTitleDeleted.text = getString(
                    R.string.mobile_workspace_deletion_success,
                    workspace.name,
                )
                textDescription.text = getString(R.string.mobile_workspace_deletion_description)
                // The deleted block draws the image with 24dp default letters, while the title
                // block below uses 12dp.
                imageWorkspaceDeleted.setImage(
                    workspace.uiImage(defaultLettersSize = getDp(24f)),
                )
                blockTitle.hide()
                rvChats.hide()
                blockWorkspaceDeleted.show()
            } else if (meDeleted) {
                textTitleDeleted.text = getString(
                    R.string.mobile_user_deleted_from_workspace_info_title,
                    workspace.name,
                )
                // Same layout as the branch above; only the title and description strings differ.
                textDescription.text =
                    getString(R.string.mobile_user_deleted_from_workspace_info_subtitle)
                imageWorkspaceDeleted.setImage(
                    workspace.uiImage(defaultLettersSize = getDp(24f)),
                )
                blockTitle.hide()
                rvChats.hide()
                blockWorkspaceDeleted.show()
            } else {
                // Normal state: the title and list are shown and the deleted block is hidden,
                // undoing any earlier deleted state on the same view.
                textTitle.text = workspace.name
                imageWorkspace.setImage(
                    workspace.uiImage(defaultLettersSize = getDp(12f)),
                )
                blockTitle.show()
                rvChats.show()
                blockWorkspaceDeleted.hide()
            }
        }
    }

    override fun onDestroyView() {
        // Called while _binding is still set, since binding throws once it is null.
        binding.rvChats.reset()
        super.onDestroyView()
        // Nulled after super so the destroyed view hierarchy is no longer referenced by the
        // fragment.
        _binding = null
    }
}
