/*
 * Shows a four-column grid of chats and contacts that the user can pick as share targets, and
 * sends the shared text and URIs to them. onCreate opens a dependency sub-scope before
 * super.onCreate, and the view model is built and injected from that scope. While the view is
 * started, the view model's chats flow is sorted, mapped to UI items, filtered by the search query
 * and submitted to the adapter. The send button is added to a host container on each onStart and
 * removed in onStop and onDestroyView. Its visibility is driven by the collected list.
 */
package com.selvevik.featureshare.presentation.space

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.selvevik.common.di.ScopeName
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.environment.TargetEnvironmentModule
import com.selvevik.featureshare.R
import com.selvevik.featureshare.databinding.FragmentShareChannelBinding
import com.selvevik.featureshare.databinding.ItemChatShareBinding
import com.selvevik.featureshare.presentation.ShareInfo
import com.selvevik.featureshare.presentation.ShareInfoTransferViewModel
import com.selvevik.featureshare.presentation.SearchQueryTransferViewModel
import com.selvevik.featureshare.presentation.ShareClearCheckingOriginalWorkSpaceTransferViewModel
import com.selvevik.ui.forward.mapper.toUI
import com.selvevik.ui.forward.model.ChatStateUiModel
import com.selvevik.ui.forward.model.ChatUIModel
import com.selvevik.ui.forward.model.ContactUiModel
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.subscribeWithAutoDispose
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.chat.image.setImage
import com.selvevik.ui.kit.user.avatar.setImage as setAvatarImage
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil

internal class ShareInSpaceFragment : Fragment() {

    /**
     * The view model is filled in by scope.inject in onCreate, and the binding installed there
     * creates it through the scope.
     */
    private val viewModel: ShareInSpaceViewModel by EagerDelegateProvider(ShareInSpaceViewModel::class.java)
    /**
     * Scoped to the parent fragment, so this fragment shares one instance with whatever else the
     * parent hosts.
     */
    private val shareInfoTransferViewModel: ShareInfoTransferViewModel by viewModels(
        ownerProducer = ::requireParentFragment
    )
    private val shareClearCheckingOriginalWorkSpaceTransferViewModel by viewModels<ShareClearCheckingOriginalWorkSpaceTransferViewModel> (
        ownerProducer = ::requireParentFragment
    )
    private val searchQueryTransferViewModel by viewModels<SearchQueryTransferViewModel>(
        ownerProducer = ::requireParentFragment
    )
    /**
     * Read lazily from the parent's transfer view model; it is first needed when the send button
     * is clicked.
     */
    private val shareInfo: ShareInfo by lazy { shareInfoTransferViewModel.requireData() }

    /**
     * The adapter picks a delegate by item type: chats and contacts both use the same item layout.
     */
    private val adapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            chatAdapterDelegate(),
            contactAdapterDelegate(),
        ).build()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentShareChannelBinding? = null
    private val binding: FragmentShareChannelBinding
        get() = _binding!!

    private lateinit var attachMediaButton: Button
    private lateinit var buttonContainer: FrameLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShareChannelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvChats.layoutManager = GridLayoutManager(context, CHAT_SPAN)
        binding.rvChats.adapter = adapter
        // With no item animator, resubmitting the list after a selection toggle rebinds items
        // without change animations.
        binding.rvChats.itemAnimator = null

        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This collection runs only while the view lifecycle is STARTED, which comes after
                // onStart has assigned attachMediaButton.
                viewModel.chats
                    .map { chats ->
                        chats.allChats.sortedWith(
                            compareBy<ChatState>(
                                { it.chat is Saved },
                                { it.pinnedChat },
                                { it.lastUpdatedDateInMillis },
                            )
                        ).reversed().mapNotNull { chatState ->
                            chatState.toUI(
                                selected = chatState.id in chats.selectedChats,
                                disabled = false,
                                locked = false,
                                context = requireContext(),
                            )
                        }.filter { chatUi ->
                            chats.searchQuery.isBlank() || when (val chat = chatUi.chat) {
                                is ChatUIModel.Channel -> chat.name
                                is ChatUIModel.Group -> chat.groupName
                                is ChatUIModel.P2P -> chat.opponentName
                                is ChatUIModel.Saved -> chat.groupName
                                is ChatUIModel.SecretP2P -> chat.opponentName
                            }.contains(chats.searchQuery, ignoreCase = true)
                        } + chats.allContacts.mapNotNull { contact ->
                            contact.toUI(
                                selected = contact.user.id in chats.selectedUsers,
                                disabled = false,
                                locked = false,
                            )
                        }.filter { contact ->
                            chats.searchQuery.isBlank() || contact.name.contains(
                                chats.searchQuery,
                                ignoreCase = true,
                            )
                        }
                    }
                    .collect {
                        // The send button appears as soon as any chat or contact in the visible
                        // list is selected; selections hidden by the search filter do not count.
                        adapter.submitList(it)
                        attachMediaButton.visibility =
                            if (it.any { item -> item.selected }) View.VISIBLE else View.GONE
                    }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The send button is placed into the host container several levels above this fragment's view
        buttonContainer = requireView().parent.parent.parent.parent.parent.parent.parent as FrameLayout
        // Inflated with attachToRoot false, so the button is attached only by the addView below
        // with explicit params.
        attachMediaButton = layoutInflater.inflate(R.layout.button_send, buttonContainer, false) as Button

        attachMediaButton.setOnClickListener {
            // The share action is sent before the parent is notified through the clear-checking
            // transfer view model.
            viewModel.forward(
                VmAction.Share(
                    text = shareInfo.text,
                    uris = shareInfo.uris,
                )
            )
            shareClearCheckingOriginalWorkSpaceTransferViewModel.emit(Unit)
        }

        // Full width, pinned to the bottom of the host container, with 16dp below and 8dp on each
        // side.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        ).apply {
            this.bottomMargin = 16.dp
            this.marginStart = 8.dp
            this.marginEnd = 8.dp
        }

        buttonContainer.addView(attachMediaButton, params)

        // Subscribed again on every start and tied to the fragment lifecycle; each emitted query
        // text is passed to the view model's search.
        searchQueryTransferViewModel.data.subscribeWithAutoDispose(lifecycle) { data ->
            viewModel.search(data.text)
        }
    }

    override fun onStop() {
        super.onStop()
        // A new button is added on every start, so the current one is taken out of the host
        // container here.
        buttonContainer.removeView(attachMediaButton)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate and before viewModel is read, since the injected field
        // and the view model binding come from this scope. The target environment comes from the
        // parent's share info, so the parent fragment must already hold that data.
        val scope = openActivityViewModelSubScope(ScopeName.ShareInSpaceScope)
            .installModules(
                TargetEnvironmentModule(
                    shareInfoTransferViewModel.requireData().targetEnvironment
                )
            )
        // The factory hands ShareInSpaceViewModel creation to the scope; the !! throws if the
        // scope returns null.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ShareInSpaceViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return scope.getInstance(modelClass)!!
                }
            },
        )
        scope.inject(this)

        super.onCreate(savedInstanceState)
    }

    /**
     * Binds chat items: the name and image come from the chat subtype, and a click selects the
     * chat by its state id.
     */
    private fun chatAdapterDelegate() = AdapterDelegate<ChatStateUiModel, DisplayableItem, ItemChatShareBinding>(
        on = { it is ChatStateUiModel },
        inflate = { _, layoutInflater, parent -> ItemChatShareBinding.inflate(layoutInflater, parent, false) },
        init = {
            bind { item ->
                with(binding) {
                    // The listener is set again on every bind, so it always captures the item
                    // currently shown.
                    rootItem.setOnClickListener {
                        viewModel.forward(VmAction.SelectChat(item.chatStateId))
                    }
                    when (val chat = item.chat) {
                        is ChatUIModel.Channel -> {
                            tvChatName.text = chat.name
                            ivChatShare.setImage(chat.image)
                        }
                        is ChatUIModel.Group -> {
                            tvChatName.text = chat.groupName
                            ivChatShare.setImage(chat.groupImage)
                        }
                        is ChatUIModel.P2P -> {
                            tvChatName.text = chat.opponentName
                            ivChatShare.setAvatarImage(chat.opponentAvatar)
                        }
                        is ChatUIModel.Saved -> {
                            tvChatName.text = chat.groupName
                            // Saved chats use a local placeholder drawable instead of a loaded
                            // image.
                            ivChatShare.setImageResource(R.drawable.placeholder_saved_chat)
                        }
                        is ChatUIModel.SecretP2P -> {
                            tvChatName.text = chat.opponentName
                            ivChatShare.setAvatarImage(chat.opponentAvatar)
                        }
                    }
                    // Secret one-to-one chats get a bold, success-coloured name. The else branch
                    // resets both colour and typeface, because recycled views may still hold that
                    // styling.
                    if (item.chat is ChatUIModel.SecretP2P) {
                        tvChatName.setTextColor(getColorFromAttr(R.attr.colorSystemSuccessDefault))
                        tvChatName.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        tvChatName.setTextColor(getColorFromAttr(R.attr.colorTextBase))
                        tvChatName.typeface = Typeface.DEFAULT
                    }
                    tvChatName.visibility = View.VISIBLE
                    // The checkbox and the selection background are always shown or hidden
                    // together.
                    if (item.selected) {
                        vCheckBoxSelected.visibility = View.VISIBLE
                        vBackgroundSelected.visibility = View.VISIBLE
                    } else {
                        vCheckBoxSelected.visibility = View.GONE
                        vBackgroundSelected.visibility = View.GONE
                    }
                }
            }
        },
        1000,
    )

    /**
     * Binds contact items, which have a single shape: a name, an avatar, and a click that selects
     * the user by id.
     */
    private fun contactAdapterDelegate() = AdapterDelegate<ContactUiModel, DisplayableItem, ItemChatShareBinding>(
        on = { it is ContactUiModel },
        inflate = { _, layoutInflater, parent -> ItemChatShareBinding.inflate(layoutInflater, parent, false) },
        init = {
            bind { item ->
                with(binding) {
                    rootItem.setOnClickListener {
                        viewModel.forward(VmAction.SelectUser(item.userId))
                    }
                    tvChatName.text = item.name
                    ivChatShare.setAvatarImage(item.avatar)
                    tvChatName.visibility = View.VISIBLE
                    if (item.selected) {
                        vCheckBoxSelected.visibility = View.VISIBLE
                        vBackgroundSelected.visibility = View.VISIBLE
                    } else {
                        vCheckBoxSelected.visibility = View.GONE
                        vBackgroundSelected.visibility = View.GONE
                    }
                }
            }
        },
        1000,
    )

    override fun onDestroyView() {
        super.onDestroyView()
        // Has no effect if onStop already took the button out; clearing the binding drops the view
        // references.
        buttonContainer.removeView(attachMediaButton)
        _binding = null
    }

    companion object {
        /**
         * Number of grid columns used by the chats list.
         */
        private const val CHAT_SPAN = 4
    }
}
