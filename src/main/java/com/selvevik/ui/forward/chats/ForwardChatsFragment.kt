/*
 * Shows a selectable list of chats and contacts as forward targets, plus a space selector, search,
 * a share button and a forward button that floats over an ancestor layout. onCreate opens and
 * injects a dependency scope, and onViewCreated wires the toolbar and starts the collectors.
 * trackListItems merges the chat state with the forwarding flag into one list, a selection count
 * and a lock state. forwardMessages reads the current selection, forwards to it and reacts to the
 * result. The forward button is added in onStart and removed in onDestroyView; the keyboard
 * listener is registered and removed the same way.
 */
package com.selvevik.ui.forward.chats

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.installModulesFor
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.expand
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.forward.ForwardViewModel
import com.selvevik.ui.forward.R
import com.selvevik.ui.forward.databinding.ButtonShareBinding
import com.selvevik.ui.forward.databinding.FragmentForwardChatsBinding
import com.selvevik.ui.forward.mapper.toUI
import com.selvevik.ui.forward.model.ChatShimmerUiModel
import com.selvevik.ui.forward.model.ChatUIModel
import com.selvevik.ui.forward.model.ForwardUiModel
import com.selvevik.ui.forward.model.GlobalspaceUIModel
import com.selvevik.ui.forward.model.WorkspaceUIModel
import com.selvevik.ui.kit.dialog.alert.confirmInfoAction
import com.selvevik.ui.kit.ktx.lock
import com.selvevik.ui.kit.ktx.showDangerSnackbar
import com.selvevik.ui.kit.ktx.showSnackbar
import com.selvevik.ui.kit.ktx.unlock
import com.selvevik.ui.kit.spaces.image.setImage
import com.selvevik.ui.kit.toUI
import com.selvevik.ui.kit.view.loadingbutton.LoadingButton
import com.selvevik.ui.message.share.ShareMessageHelper
import com.selvevik.ui.message.share.ShareMessageViewModel
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class ForwardChatsFragment : Fragment() {

    private val appScreenRouter by inject<AppScreenRouter>()
    private val viewModel by inject<ForwardChatsViewModel>()
    private val forwardViewModel by inject<ForwardViewModel>()
    private val shareMessageViewModel by inject<ShareMessageViewModel>()
    private val nestedScreenRouter by inject<NestedScreenRouter>()
    private val dialogRouter by inject<DialogRouter>()
    private val actionRouter by inject<ActionRouter>()
    private val exceptionHandler by inject<ExceptionHandler>()
    private val environment by inject<Environment>()
    private val uiEventRouter by inject<UIEventRouter>()

    /**
     * Lazy, so the helper is built on the first share click, after scope injection has filled its
     * dependencies.
     */
    private val shareMessageHelper by lazy { ShareMessageHelper(this, shareMessageViewModel, actionRouter) }

    private val binding get() = _binding!!
    private var _binding: FragmentForwardChatsBinding? = null

    private lateinit var attachMediaButton: LoadingButton
    private lateinit var buttonContainer: FrameLayout

    /**
     * Lazy and held by the fragment, so the same adapter is reused when the view is recreated.
     */
    private val adapter by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            chatAdapterDelegate(),
            contactAdapterDelegate(),
            chatSkeletonAdapterDelegate(),
        ).addViewModels(viewModel)
            .build().apply {
                // Seeds 24 shimmer placeholders (ids 1..24), so a skeleton shows until the first
                // chats emission replaces the list.
                submitList((1..24).map { ChatShimmerUiModel(it) })
            }
    }
    /**
     * Last keyboard state seen by the layout listener; it lets onKeyboardShow fire once per
     * opening, not on every layout pass.
     */
    private var isKeyboardShowing = false
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope hangs under the activity and forward scopes, and is made unique per
        // viewModelStore so each fragment instance gets its own scope. That scope closes when this
        // fragment's ViewModel is cleared.
        val scopeName = ScopeName.ForwardChatsScope
        val scope = openActivityViewModelScope()
            .openSubScope(ScopeName.ForwardScope)
            .openSubScope(scopeName.makeUniqueFor(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
            .installModulesFor(scopeName)
        // Makes ForwardChatsViewModel resolve through ViewModelProvider, with instances supplied
        // by the scope, so it outlives configuration changes.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ForwardChatsViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass)
            }
        )
        // Injection runs before super.onCreate, so every inject delegate is filled before any
        // later callback reads it.
        scope.inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every restart. If the button exists and is still attached, it is not
        // added again; after onDestroyView detaches it, its parent is null and it is re-added.
        if (::attachMediaButton.isInitialized && attachMediaButton.parent != null) return
        // Walks exactly five parents up from this fragment's root and casts to FrameLayout, so
        // this depends on the enclosing layout's nesting.
        buttonContainer = requireView().parent.parent.parent.parent.parent as FrameLayout
        attachMediaButton = layoutInflater.inflate(R.layout.button_forward, buttonContainer, false) as LoadingButton

        attachMediaButton.setOnClickListener { forwardMessages() }
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        // Margins are given in dp and converted to pixels by the dp extension.
        params.bottomMargin = 16.dp
        params.marginStart = 8.dp
        params.marginEnd = 8.dp
        buttonContainer.addView(attachMediaButton, params)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // _binding is cleared in onDestroyView, and the binding getter throws if read outside the
        // view's lifetime.
        _binding = FragmentForwardChatsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both view models are pointed at the environment's current space each time the view is
        // created.
        viewModel.selectSpace(environment.spaceId)
        forwardViewModel.setWorkspaceId(environment.spaceId)

        binding.run {
            rvChats.adapter = adapter
            rvChats.itemAnimator = null

            llSelectSpace.setOnClickListener { nestedScreenRouter.openForwardSpaces(environment.spaceId) }
            toolbar.setNavigationOnClickListener { dialogRouter.closeForward() }
            // A null query becomes an empty string, which trackListItems treats as no filter
            // because it is blank.
            toolbar.doAfterSearchQueryChanged {
                viewModel.search(it?.toString().orEmpty())
            }
            toolbar.addAdditionalView(
                ButtonShareBinding.inflate(LayoutInflater.from(requireContext()))
                    .root
                    .apply {
                        setOnClickListener {
                            // Launched in the fragment's lifecycleScope. runSafe turns a failure
                            // into an error snackbar, and the forward dialog closes only after
                            // sharing succeeds.
                            lifecycleScope.launch(ExceptionHandlers.default) {
                                exceptionHandler.runSafe {
                                    shareMessageHelper.shareMessages(forwardViewModel.getForwardingMessages())
                                    dialogRouter.closeForward()
                                }.onError { showErrorSnackbar(R.string.mobile_unknown_exception) }
                            }
                        }
                    }
            )
        }

        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    // collectLatest drops an in-flight update when a newer space arrives. The
                    // global space passes a null name to the forward view model, while a loaded
                    // workspace passes its own name.
                    viewModel.selectedSpace.collectLatest {
                        when (it) {
                            is GlobalspaceUIModel -> {
                                binding.tvSelectedSpace.setText(R.string.mobile_chats_chats)
                                binding.rivSelectedSpace.setImageResource(R.drawable.image_chats)
                                forwardViewModel.setWorkspaceName(it.spaceId, null)
                            }

                            is WorkspaceUIModel.Loaded -> {
                                binding.tvSelectedSpace.text = it.name
                                binding.rivSelectedSpace.setImage(it.image)
                                forwardViewModel.setWorkspaceName(it.spaceId, it.name)
                            }

                            is WorkspaceUIModel.LoadingError -> throw IllegalStateException("Unsupported type ${it.javaClass.simpleName}")
                        }
                    }
                }

                launch {
                    trackListItems()
                }
            }
        }

        // When the keyboard appears, the parent bottom sheet is expanded so the list is not hidden
        // behind the keyboard.
        trackKeyboard {
            (requireParentFragment() as BottomSheetDialogFragment?)?.expand()
        }
    }

    /**
     * Shown on the parent dialog window's decor view, so it appears over the bottom sheet and not
     * inside this fragment's view.
     */
    private fun showErrorSnackbar(@StringRes text: Int) {
        ((parentFragment as DialogFragment).requireDialog().window?.decorView)?.showDangerSnackbar(
            text,
            null,
            56f.dp
        )
    }

    /**
     * Keyboard detection compares the visible frame with the root height. With a 2000 px root and
     * r.bottom at 1200, the keypad is 800 px, which is more than 300 (15%), so the keyboard counts
     * as shown. With r.bottom at 1950, the keypad is 50 px and counts as hidden. Only the
     * hidden-to-shown change calls onKeyboardShow.
     */
    private fun trackKeyboard(onKeyboardShow: () -> Unit) {
        // Only one listener is registered, even if this is called again.
        if (globalLayoutListener != null) return
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            // Layout passes can arrive after the view is destroyed; the listener then does
            // nothing.
            val currentBinding = _binding ?: return@OnGlobalLayoutListener
            currentBinding.root.getWindowVisibleDisplayFrame(r)
            val screenHeight: Int = currentBinding.root.rootView.height
            val keypadHeight = screenHeight - r.bottom
            if (keypadHeight > screenHeight * 0.15) {
                if (!isKeyboardShowing) {
                    isKeyboardShowing = true
                    onKeyboardShow()
                }
            } else {
                if (isKeyboardShowing) {
                    isKeyboardShowing = false
                }
            }
        }

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            globalLayoutListener
        )
    }

    /**
     * Suspends for as long as it collects, and recomputes whenever the chat state or the
     * forwarding flag emits. The count joins selected chats and selected users, so the limit of 10
     * applies to both together. Once the count reaches the limit, every item gets disabled = true,
     * and while forwarding runs, every item gets locked = true.
     */
    private suspend fun trackListItems() {
        combine(
            viewModel.chats,
            forwardViewModel.forwardInProcessing
        ) { chats, forwarding ->
            val selectedChatsCount = chats.selectedChats.size + chats.selectedUsers.size

            // Chats are sorted ascending by (is Saved, pinned, last update) and then reversed.
            // Saved comes first, then pinned chats, then the rest, with the newest first inside
            // each group. Direct and secret chats are dropped if either side has blocked the
            // other. Items whose toUI gives null are dropped.
            Triple(
                (
                        chats.allChats
                            .filterNot { chat ->
                                when (val chatItem = chat.chat) {
                                    is P2P -> chatItem.opponent.blocked || chatItem.opponent.userBlockedMe
                                    is SecretP2P -> chatItem.opponent.blocked || chatItem.opponent.userBlockedMe
                                    else -> false
                                }
                            }
                            .sortedWith(
                                compareBy({ it.chat is Saved }, { it.pinnedChat }, { it.lastUpdatedDateInMillis })
                            ).reversed()
                            .mapNotNull {
                                // selected is checked against chat ids only; contacts are checked
                                // against user ids below.
                                it.toUI(
                                    selected = chats.selectedChats.contains(it.id),
                                    disabled = selectedChatsCount >= MAX_SELECTED_CHATS_OR_CONTACTS,
                                    locked = forwarding,
                                    context = requireContext()
                                )
                            }
                            .filter { chatItem ->
                                if (chats.searchQuery.isBlank()) true
                                else {
                                    // The search is a case-insensitive substring match on the name
                                    // field of each chat type; a blank query keeps everything.
                                    when (val chatItem1 = chatItem.chat) {
                                        is ChatUIModel.Group -> chatItem1.groupName.contains(
                                            chats.searchQuery,
                                            true
                                        )

                                        is ChatUIModel.Channel -> chatItem1.name.contains(
                                            chats.searchQuery,
                                            true
                                        )

                                        is ChatUIModel.P2P -> chatItem1.opponentName.contains(
                                            chats.searchQuery,
                                            true
                                        )

                                        is ChatUIModel.Saved -> chatItem1.groupName.contains(
                                            chats.searchQuery,
                                            true
                                        )

                                        is ChatUIModel.SecretP2P -> chatItem1.opponentName.contains(
                                            chats.searchQuery,
                                            true
                                        )
                                    }
                                }
                            }
                        ) + chats.allContacts
                    .filterNot { it.user.blocked || it.user.userBlockedMe }
                    .mapNotNull {
                        // Contacts come after all chats. They are filtered the same way for
                        // blocking and search, then sorted by lowercased name, so "alice" and
                        // "Bob" sort as a, b.
                        it.toUI(
                            selected = chats.selectedUsers.contains(it.user.id),
                            disabled = selectedChatsCount >= MAX_SELECTED_CHATS_OR_CONTACTS,
                            locked = forwarding,
                        )
                    }
                    .filter {
                        if (chats.searchQuery.isBlank()) true
                        else it.name.contains(
                            chats.searchQuery,
                            true
                        )
                    }.sortedBy { it.name.lowercase() },
                selectedChatsCount,
                forwarding
            )
        }.collect { (list, selectedChats, forwarding) ->
            adapter.submitList(list)
            // The floating forward button is visible only while at least one chat or contact is
            // selected.
            attachMediaButton.isVisible = selectedChats > 0
            // With 3 selected, the title gets "3/10", each number formatted by toUI; with none, it
            // shows the plain forward title.
            binding.toolbar.setTitle(
                if (selectedChats == 0) requireContext().getString(R.string.mobile_chats_forward)
                else requireContext().getString(
                    R.string.mobile_chats_selected,
                    "${selectedChats.toUI()}/${MAX_SELECTED_CHATS_OR_CONTACTS.toUI()}"
                )
            )
            // The UI lock follows the forwarding flag on every emission, so it is released when
            // forwarding ends.
            if (forwarding) lockForwardUi() else unlockForwardUi()
        }
    }

    /**
     * Uses a snapshot of the selection at click time through first(), not a live subscription.
     */
    private fun forwardMessages() {
        viewLifecycleScope.launch {
            val chats = viewModel.chats.first()
            val result = forwardViewModel.forwardMessages(
                toChatStateIds = chats.selectedChats,
                toUsers = chats.selectedUsers,
                toSpaceId = environment.spaceId
            )
            // Every result branch is handled; only the two success cases close the forward dialog
            // before reacting.
            when (result) {
                is ForwardUiModel.SuccessForwardedToChats -> {
                    dialogRouter.closeForward()
                    uiEventRouter.onMessagesForwarded(result.messagesCount)
                }

                is ForwardUiModel.SuccessForwardedToChat -> {
                    // The chat is looked up before the dialog closes. Saved only reports a save,
                    // and every other chat type reports the forward and opens that chat.
                    val chat = viewModel.getChat(result.chatStateId)
                    dialogRouter.closeForward()
                    when (chat) {
                        is Channel,
                        is Comments,
                        is Group,
                        LoadingErrorChat,
                        is P2P,
                        is SecretP2P -> {
                            uiEventRouter.onMessagesForwarded(result.messagesCount)
                            appScreenRouter.openChatFromHome(result.chatStateId)
                        }

                        is Saved -> {
                            uiEventRouter.onMessagesSaved()
                        }
                    }
                }

                // Error snackbars attach to the forward button, which sits in the ancestor
                // container.
                ForwardUiModel.NoConnection -> {
                    attachMediaButton.showSnackbar(R.string.mobile_no_internet_connection_exception)
                }

                ForwardUiModel.UnknownError -> {
                    attachMediaButton.showSnackbar(R.string.mobile_chats_forward_error_occurred)
                }

                is ForwardUiModel.NotFoundToChatError -> {
                    // Runs in the fragment's lifecycleScope and waits for the info dialog. Only an
                    // OK press reopens the chat list for the global space.
                    lifecycleScope.launch(ExceptionHandlers.default) {
                        val title = getString(R.string.mobile_workspace_deletion_forward_alert_title)
                        val subtitle = getString(R.string.mobile_workspace_deletion_forward_impossible)
                        val cta = getString(R.string.mobile_group_info_message_dialog_ok_title)
                        val okPressed = confirmInfoAction(title, cta, subtitle)
                        if (okPressed) {
                            nestedScreenRouter.openForwardChats(viewModel.globalSpaceId)
                        }
                    }
                }

                ForwardUiModel.CloseScreen -> {
                    dialogRouter.closeForward()
                }

            }
        }
    }

    /**
     * Locks search, the space selector and the list, and puts the forward button into its loading
     * state; unlockForwardUi undoes each step.
     */
    private fun lockForwardUi() {
        binding.toolbar.lockSearchAndAdditionalView()
        binding.llSelectSpace.lock()
        attachMediaButton.startLoading()
        binding.rvChats.lock()
        binding.rvChats.isEnabled = false
    }

    private fun unlockForwardUi() {
        binding.toolbar.unlockSearchAndAdditionalViews()
        binding.llSelectSpace.unlock()
        attachMediaButton.stopLoading()
        binding.rvChats.unlock()
        binding.rvChats.isEnabled = true
    }

    /**
     * The listener is removed while _binding is still set, because the binding getter throws once
     * it is null. The button is then detached so onStart can add it again. If a forward is still
     * running, its interruption is reported.
     */
    override fun onDestroyView() {
        globalLayoutListener?.let {
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        globalLayoutListener = null
        super.onDestroyView()
        _binding = null
        buttonContainer.removeView(attachMediaButton)
        if (forwardViewModel.forwardInProcessing.value) uiEventRouter.onMessagesForwardInterrupted()
    }

    companion object {
        /**
         * Upper limit on selected chats and contacts combined.
         */
        const val MAX_SELECTED_CHATS_OR_CONTACTS = 10
    }
}
