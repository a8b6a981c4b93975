/*
 * Base fragment that connects a chat list RecyclerView to a delegation adapter, which is fed by
 * view models injected into the fragment. Subclasses call setup on their RecyclerView and reset to
 * detach it. setup builds the adapter that chatsAdapter returns, so reading chatsAdapter before
 * setup throws. Each subclass supplies the recycled view pool, which lets a pool bound elsewhere
 * outlive a single list view.
 */
package com.selvevik.ui.chat.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.common.configuration.AppConfig
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.calls.status.inchatlist.ActiveCallViewModel
import com.selvevik.ui.chat.list.delegate.activeCallStatusDelegate
import com.selvevik.ui.chat.list.delegate.autoAddedWorkspaceDelegate
import com.selvevik.ui.chat.list.delegate.availableUpdateAppDelegate
import com.selvevik.ui.chat.list.delegate.chatStateDelegate
import com.selvevik.ui.chat.list.delegate.chatStateSkeletonDelegate
import com.selvevik.ui.chat.list.delegate.searchItemDelegate
import com.selvevik.ui.chat.list.delegate.voiceMessagePanelDelegate
import com.selvevik.ui.chat.list.model.ChatStateSkeletonUIModel
import com.selvevik.ui.chat.list.model.SearchItemUIModel
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.update.app.UpdateAppViewModel
import com.selvevik.ui.voice.VoiceMessagePanelViewModel
import toothpick.ktp.delegate.inject

abstract class ChatsFragment : Fragment() {

    private val appConfig by inject<AppConfig>()
    /**
     * Stays null until setup assigns it.
     */
    private var _chatsAdapter: ListDelegationAdapter<DisplayableItem>? = null

    /**
     * Created on the first setup call and reused by every later call on this fragment instance.
     */
    private val chatsLayoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    /**
     * Throws NullPointerException when read before setup has run.
     */
    val chatsAdapter: ListDelegationAdapter<DisplayableItem>
        get() = _chatsAdapter!!

    val chatsViewModel by inject<ChatsViewModel>()
    val activeCallViewModel by inject<ActiveCallViewModel>()
    val updateAppViewModel by inject<UpdateAppViewModel>()
    val voiceMessagePanelViewModel by inject<VoiceMessagePanelViewModel>()
    val environment by inject<Environment>()

    /**
     * Any extra view models are passed to the adapter together with the four view models that
     * every chat list shares.
     */
    protected fun RecyclerView.setup(vararg additionalViewModels: ViewModel) {
        // Each call builds a new adapter and replaces the previous one.
        _chatsAdapter = DelegationAdapterBuilder<DisplayableItem>(
            DefaultDiffUtil(),
            searchItemDelegate(),
            activeCallStatusDelegate(),
            voiceMessagePanelDelegate(),
            availableUpdateAppDelegate(),
            autoAddedWorkspaceDelegate(),
            chatStateSkeletonDelegate(),
            chatStateDelegate()
        )
            .fragmentManager(childFragmentManager)
            .lifecycle(requireActivity().lifecycle)
            .addViewModels(
                chatsViewModel,
                activeCallViewModel,
                updateAppViewModel,
                voiceMessagePanelViewModel,
                *additionalViewModels
            )
            .build()

        // Search item followed by skeleton placeholders until real chats arrive
        chatsAdapter.submitList(
            listOf<DisplayableItem>(SearchItemUIModel) + (1..10)
                .map { ChatStateSkeletonUIModel(it) }
        )

        // Dividers are added only when the app configuration enables chat item decoration.
        if (appConfig.chatItemsDecorationEnabled) {
            addItemDecoration(ChatDividerItemDecoration(requireContext()))
        }
        setRecycledViewPool(getChatsRecycledViewPool())
        layoutManager = chatsLayoutManager

        // With itemAnimator set to null, list submissions such as replacing the ten skeleton rows
        // with real chats appear without item animations.
        isNestedScrollingEnabled = false
        setHasFixedSize(false)
        itemAnimator = null

        // Passing true removes the views already shown and recycles them into the pool before the
        // new adapter binds.
        swapAdapter(chatsAdapter, true)
    }

    protected fun RecyclerView.reset() {
        // Removing the adapter, and recycling its views, lets them go to the pool before the
        // layout manager is detached.
        swapAdapter(null, true)
        layoutManager = null
    }

    /**
     * The subclass chooses which pool this list shares.
     */
    protected abstract fun getChatsRecycledViewPool(): ChatsRecycledViewPool
}
