/*
 * Shows the global-space chat list as one scrolling list. In onCreate it opens a view-model
 * sub-scope, binds four view models to it and injects the fragment, before the base onCreate runs.
 * Once the view exists, six flows are combined into the list rows: a search row, then either an
 * active-call banner or an update banner, an optional voice-message panel, and then the chats. The
 * view binding is valid only between onCreateView and onDestroyView.
 */
package com.selvevik.ui.chat.list.globalspace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.update.app.AppUpdateState
import com.selvevik.ui.calls.status.inchatlist.ActiveCallViewModel
import com.selvevik.ui.chat.list.ChatsFragment
import com.selvevik.ui.chat.list.ChatsRecycledViewPool
import com.selvevik.ui.chat.list.ChatsViewModel
import com.selvevik.ui.chat.list.GlobalspaceChatsRecycledViewPool
import com.selvevik.ui.chat.list.databinding.FragmentGlobalChatsBinding
import com.selvevik.ui.chat.list.mapper.toUI
import com.selvevik.ui.chat.list.model.ActiveCallStatusItemUIModel
import com.selvevik.ui.chat.list.model.SearchItemUIModel
import com.selvevik.ui.chat.list.model.VoiceMessagePanelItemUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.ktx.openActivitySubScope
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.TextScaleHelper
import com.selvevik.ui.kit.TextScale
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.update.app.UpdateAppViewModel
import com.selvevik.ui.voice.VoiceMessagePanelViewModel
import com.selvevik.ui.voice.model.UiVoiceStatus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import toothpick.Scope
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class GlobalChatsFragment : ChatsFragment() {

    private val screenRouter: AppScreenRouter by inject()

    private val dialogRouter: DialogRouter by inject()

    private val textScaleHelper: TextScaleHelper by inject()

    private var _binding: FragmentGlobalChatsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding: FragmentGlobalChatsBinding
        get() = _binding!!

    override fun getChatsRecycledViewPool(): ChatsRecycledViewPool {
        // The pool is looked up in the activity sub-scope rather than built by the fragment.
        return openActivitySubScope().getInstance(GlobalspaceChatsRecycledViewPool::class.java, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // All bindings and the injection happen before super.onCreate, so they are already in the
        // scope when the base class starts its work.
        openActivityViewModelSubScope(ScopeName.GlobalspaceChatsScope).apply {
            ViewModelUtil.installViewModelBinding(this, this@GlobalChatsFragment, ChatsViewModel::class.java, viewModelFactory())
            ViewModelUtil.installViewModelBinding(this, this@GlobalChatsFragment, ActiveCallViewModel::class.java, viewModelFactory())
            ViewModelUtil.installViewModelBinding(this, this@GlobalChatsFragment, UpdateAppViewModel::class.java, viewModelFactory())
            ViewModelUtil.installViewModelBinding(this, this@GlobalChatsFragment, VoiceMessagePanelViewModel::class.java, viewModelFactory())

            inject(this@GlobalChatsFragment)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGlobalChatsBinding.inflate(inflater, container, false).apply {
            rvChats.setup()

            buttonAdd.setOnClickListener { dialogRouter.showCreateChat() }

            // Returning true marks the long press as consumed.
            textTitle.setOnLongClickListener {
                screenRouter.openUIKitScreen()
                return@setOnLongClickListener true
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This flag lives in this view's onViewCreated call, so each new view clears the adapter
        // once. Stopping and restarting the view does not reset it.
        var isFirstData = true
        viewLifecycleScope.launch {
            // Collection stops while the view is below STARTED and restarts on return. combine
            // emits nothing until every one of the six flows has produced a value.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                combine(
                    activeCallViewModel.hasActiveCall,
                    updateAppViewModel.appUpdateState,
                    chatsViewModel.chats,
                    textScaleHelper.textScaleState,
                    chatsViewModel.canMakeChatAsUnread,
                    voiceMessagePanelViewModel.status,
                ) { values ->
                    val hasActiveCall = values[0] as Boolean
                    // Each index matches the position of its flow in the combine call, so
                    // reordering those arguments breaks these casts at runtime.
                    val appUpdateState = values[1] as AppUpdateState
                    @Suppress("UNCHECKED_CAST")
                    val chats = values[2] as List<ChatState>
                    val textScale = values[3] as TextScale
                    val canMakeChatAsUnread = values[4] as Boolean
                    val voiceStatus = values[5] as UiVoiceStatus?
                    val items = mutableListOf<DisplayableItem>()
                    items.add(SearchItemUIModel)
                    // An active call takes priority over the update banner, so at most one of them
                    // is shown. If there is a call and an update is available, only the call row
                    // is added.
                    when {
                        hasActiveCall -> items.add(ActiveCallStatusItemUIModel(environment))
                        appUpdateState != AppUpdateState.NO_UPDATES -> items.add(appUpdateState.toUI())
                        else -> {}
                    }
                    if (voiceStatus is UiVoiceStatus.Active) {
                        items.add(VoiceMessagePanelItemUIModel(environment))
                    }
                    // Example: no call, an update available, voice panel inactive and three chats
                    // give 1 + 1 + 3 = 5 items.
                    items + chats.map { chat -> chat.toUI(requireContext(), textScale, canMakeChatAsUnread) }
                }.collectLatest { items ->
                    if (isFirstData) {
                        // При первых данных сначала очищаем список.
                        chatsAdapter.submitList(null)
                        // The flag is cleared here, so later emissions go straight to submitList.
                        isFirstData = false
                    }
                    chatsAdapter.submitList(items)
                }
            }
        }
    }

    override fun onDestroyView() {
        // The RecyclerView is reset while binding is still set, because the getter would throw
        // once _binding is null.
        binding.rvChats.reset()
        super.onDestroyView()
        _binding = null
    }
}

// Фабрика ViewModel, берущая экземпляры из DI-скоупа.
private fun Scope.viewModelFactory(): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
        // The scope returns its instance for the requested class, and it is cast to T unchecked.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = getInstance(modelClass) as T
    }
