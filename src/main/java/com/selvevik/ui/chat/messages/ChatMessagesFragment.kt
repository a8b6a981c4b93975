/*
 * Builds the message list of one chat. onCreate opens a chain of scopes, installs this fragment's
 * view models and makes an adapter that receives them all. onViewCreated sets up the RecyclerView
 * with a shared pool, the animator, the date decoration, swipe to reply, scrolling and the
 * jump-down button. collectViewCreatedState then submits paged messages for each chat the view
 * model emits, adding a comments header when needed, and onDestroyView tears down the helpers and
 * the binding. The scope outlives the view and closes only when this fragment's view models are
 * cleared.
 */
package com.selvevik.ui.chat.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.paging.PagingData
import androidx.paging.flatMap
import androidx.paging.insertHeaderItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralteno.ui.chat.message.edit.transfer.EditMessageTransferViewModel
import com.ralteno.ui.chat.message.edit.transfer.RepliedMessageTransferViewModel
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.installModulesFor
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.ui.chat.center.ScopeViewModelFactory
import com.selvevik.ui.chat.messages.component.avatar.AvatarViewModel
import com.selvevik.ui.chat.messages.component.comments.CommentsViewModel
import com.selvevik.ui.chat.messages.component.endcall.CallsViewModel
import com.selvevik.ui.chat.messages.component.file.FileViewModel
import com.selvevik.ui.chat.messages.component.forward.ForwardViewModel
import com.selvevik.ui.chat.messages.component.link.LinkViewModel
import com.selvevik.ui.chat.messages.component.media.MediaViewModel
import com.selvevik.ui.chat.messages.component.reaction.ReactionsViewModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageViewModel
import com.selvevik.ui.chat.messages.component.text.MessageTextViewModel
import com.selvevik.ui.chat.messages.component.username.UserNameViewModel
import com.selvevik.ui.chat.messages.databinding.FragmentChatMessagesBinding
import com.selvevik.ui.chat.messages.lastseen.LastSeenMessageViewModel
import com.selvevik.ui.chat.messages.lastseen.NewMessagesManager
import com.selvevik.ui.chat.messages.list.MessagesAdapter
import com.selvevik.ui.chat.messages.list.MessagesRecyclerViewPool
import com.selvevik.ui.chat.messages.list.MessagesScrollManager
import com.selvevik.ui.chat.messages.list.StackRules
import com.selvevik.ui.chat.messages.list.adapterDelegates
import com.selvevik.ui.chat.messages.list.animation.MessagesAnimator
import com.selvevik.ui.chat.messages.list.binding.BotButtonsViewBindingFactory
import com.selvevik.ui.chat.messages.list.binding.DeletedViewBindingFactory
import com.selvevik.ui.chat.messages.list.binding.MessageViewBindingFactory
import com.selvevik.ui.chat.messages.list.binding.ReactionsViewBindingFactory
import com.selvevik.ui.chat.messages.list.binding.SystemViewBindingFactory
import com.selvevik.ui.chat.messages.list.decoration.GroupByDateDecoration
import com.selvevik.ui.chat.messages.list.delegate.MessagesInCommentsDelegateContainer
import com.selvevik.ui.chat.messages.list.delegate.post.PostInCommentsDelegateContainer
import com.selvevik.ui.chat.messages.mapper.getMessageComponentTypes
import com.selvevik.ui.chat.messages.mapper.post.getMessageComponentTypes
import com.selvevik.ui.chat.messages.mapper.post.toUIPostInComments
import com.selvevik.ui.chat.messages.mapper.toUIMessagesInComments
import com.selvevik.ui.chat.messages.model.ChatUIModel
import com.selvevik.ui.chat.messages.model.CommentsInChannelUIModel
import com.selvevik.ui.chat.messages.model.CommentsInGroupUIModel
import com.selvevik.ui.chat.messages.model.EmptyMetadata
import com.selvevik.ui.chat.messages.poll.PollMessageViewModel
import com.selvevik.ui.chat.messages.select.SelectMessagesViewModel
import com.selvevik.ui.chat.messages.select.SelectModeAnimator
import com.selvevik.ui.chat.messages.swipe.SwipeItemTouchHelper
import com.selvevik.ui.chat.messages.swipe.SwipeToReplyManager
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.openActivityScope
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.common.permission.PermissionsHelper
import com.selvevik.ui.kit.TextScaleHelper
import com.selvevik.ui.message.actions.viewmodel.MessageActionsRulesViewModel
import com.selvevik.ui.message.actions.viewmodel.MessagePendingActionsViewModel
import com.selvevik.ui.message.component.bot.BotButtonsViewModel
import com.selvevik.ui.message.component.contact.MessageContactTransferViewModel
import com.selvevik.ui.message.component.contact.MessageContactViewModel
import com.selvevik.ui.message.component.voice.VoiceViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.Scope
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

/**
 * The message list of a chat, in the chat's center block. Its scope sits under the chat scope of
 * the chat screen (the parent of the center block), so the selection, reply and edit view models
 * are the chat's own. The list's components reach their view models through the adapter.
 */
class ChatMessagesFragment : Fragment() {

    /**
     * These delegates read from the scope injected in onCreate, so none of them may be touched
     * before that.
     */
    internal val chatMessagesViewModel: ChatMessagesViewModel by inject()
    private val lastSeenMessageViewModel: LastSeenMessageViewModel by inject()
    private val selectMessagesViewModel: SelectMessagesViewModel by inject()
    private val repliedMessageTransferViewModel: RepliedMessageTransferViewModel by inject()
    internal val exceptionHandler: ExceptionHandler by inject()
    private val stackRules: StackRules by inject()
    private val textScaleHelper: TextScaleHelper by inject()

    // The views' pool, the binding factories and the select animator belong to the activity's
    // scope, where MainActivity sets the factories up, so every chat of the activity shares them.
    private val activityScope: Scope by lazy { openActivityScope() }
    /**
     * Lazy, so the activity scope is opened only when first needed, after the fragment is
     * attached.
     */
    private val selectModeAnimator by lazy { activityScope.getInstance(SelectModeAnimator::class.java) }
    private val recyclerViewPool by lazy { activityScope.getInstance(MessagesRecyclerViewPool::class.java) }

    // The contact actions dialog reads the contact from the activity's view model.
    private val messageContactTransferViewModel: MessageContactTransferViewModel by ViewModelLazy(
        MessageContactTransferViewModel::class,
        ChatMessagesFragmentActivityViewModelStore(this),
        ChatMessagesFragmentActivityViewModelFactory(this),
        ChatMessagesFragmentActivityCreationExtras(null, this),
    )

    private val permissionsHelper = PermissionsHelper(this)
    /**
     * Both containers start without components; commentsHeader fills them in before the header row
     * it built is submitted.
     */
    private val messagesInCommentsDelegates = MessagesInCommentsDelegateContainer()
    private val postInCommentsDelegates = PostInCommentsDelegateContainer()

    private lateinit var scope: Scope
    /**
     * Set in onCreate and kept across view recreation, so a new RecyclerView reuses the same
     * adapter and its paging data.
     */
    private lateinit var adapter: MessagesAdapter<DisplayableItem>

    private var _binding: FragmentChatMessagesBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView; collectViewCreatedState reads
     * _binding instead and skips a chat when it is null.
     */
    private val binding get() = _binding!!

    /**
     * The three helpers belong to one view and are nulled in onDestroyView; newMessagesManager is
     * made only for the first chat after a view is created.
     */
    internal var messageScrollManager: MessagesScrollManager? = null
    private var newMessagesManager: NewMessagesManager? = null
    private var messagesAnimator: MessagesAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scopes chain from the activity's view-model scope to the chat scope keyed by the
        // grandparent's view model store, the same one the bot panels open, and then to a messages
        // scope keyed by this fragment's store. closeOnViewModelCleared ties the messages scope to
        // this fragment's view models, so it survives a rotation. argumentsModule adds the
        // arguments, and installModulesFor adds the messages modules.
        scope = openActivityViewModelScope()
            .openSubScope(ScopeName.ChatScope.makeUniqueFor(requireParentFragment().requireParentFragment().viewModelStore))
            .openSubScope(ScopeName.ChatMessagesScope.makeUniqueFor(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
            .installModulesFor(ScopeName.ChatMessagesScope)
        val factory = ScopeViewModelFactory(scope)
        // Each own view model class is bound to this fragment's ViewModelStore through the scope's
        // factory, so scope.getInstance and inject return the retained instance. This has to
        // happen before inject and before the adapter asks the scope.
        OWN_VIEW_MODELS.forEach { ViewModelUtil.installViewModelBinding(scope, this, it, factory) }
        scope.inject(this)
        // The adapter gets the view models in a fixed order: this fragment's own, then the chat's
        // shared ones, then the activity's contact transfer model. The binding factories come from
        // the activity scope and are shared by every chat list.
        adapter = MessagesAdapter(
            stackRules,
            textScaleHelper,
            activityScope.getInstance(MessageViewBindingFactory::class.java),
            activityScope.getInstance(DeletedViewBindingFactory::class.java),
            activityScope.getInstance(ReactionsViewBindingFactory::class.java),
            activityScope.getInstance(SystemViewBindingFactory::class.java),
            activityScope.getInstance(BotButtonsViewBindingFactory::class.java),
            requireActivity().lifecycle,
            childFragmentManager,
            permissionsHelper,
            (OWN_VIEW_MODELS + CHAT_VIEW_MODELS).map { scope.getInstance(it) } + messageContactTransferViewModel,
            DefaultDiffUtil(),
            *adapterDelegates,
            messagesInCommentsDelegates.messageInCommentsDelegate(),
            messagesInCommentsDelegates.myMessageInCommentsDelegate(),
            postInCommentsDelegates.delegate(),
        )
        // super.onCreate comes last, once the scope, the injected fields and the adapter exist.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChatMessagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvMessages = binding.rvMessages
        // Newest messages are at the end of the list, and a short list keeps to the bottom.
        rvMessages.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        // The pool comes from the activity scope, so rows left by one chat list can be reused by
        // the next.
        rvMessages.setRecycledViewPool(recyclerViewPool)
        rvMessages.adapter = adapter
        // The animator is kept so it can be told about the first data later.
        messagesAnimator = MessagesAnimator(stackRules, rvMessages).also { rvMessages.itemAnimator = it }
        rvMessages.addItemDecoration(GroupByDateDecoration(requireContext()))
        SwipeItemTouchHelper(
            SwipeToReplyManager(
                viewLifecycleScope,
                requireContext(),
                selectMessagesViewModel,
                chatMessagesViewModel,
                repliedMessageTransferViewModel,
            )
        ).attachToRecyclerView(rvMessages)
        // Each message reported through the callback is marked as read by its internalId.
        messageScrollManager = MessagesScrollManager(
            rvMessages,
            adapter,
            viewLifecycleScope,
            chatMessagesViewModel,
        ) { message -> lastSeenMessageViewModel.onReadMessage(message.internalId) }

        // With 30 items this scrolls to position 29, the newest message.
        binding.fabDown.setOnClickListener { rvMessages.scrollToPosition(adapter.itemCount - 1) }
        rvMessages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The button shows while the last visible row is above the end. With 30 items, a
                // last visible row of 27 shows it and 29 hides it; an empty list gives -1 < -1, so
                // it stays hidden.
                val lastVisible = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                binding.fabDown.isVisible = lastVisible < adapter.itemCount - 1
            }
        })

        viewLifecycleScope.launch {
            // The safe call drops the value while newMessagesManager is still null.
            lastSeenMessageViewModel.lastSeenMessage.collect { newMessagesManager?.lastSeenGlobalMessageId = it }
        }
        viewLifecycleScope.launch { observeViewCreated() }
    }

    override fun onDestroyView() {
        // The scroll manager is destroyed before its RecyclerView goes away; the other helpers
        // just lose their reference.
        messageScrollManager?.destroy()
        messageScrollManager = null
        newMessagesManager = null
        messagesAnimator = null
        // A recycled row clears its images through Glide, which refuses a destroyed activity (a turn, a new language);
        // the list and the adapter go with that activity, so the rows are given back only while it lives.
        if (!requireActivity().isDestroyed) binding.rvMessages.adapter = null
        // binding is cleared before super.onDestroyView and after every use of it above.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Each chat model rebuilds the list: the stored messages are mapped for that chat, and a
     * comments screen gets the commented post or message as its first row.
     */
    internal suspend fun collectViewCreatedState() {
        // collectLatest cancels the inner message collection when a new chat arrives, so pages of
        // the old chat are never submitted after the switch.
        chatMessagesViewModel.chat.collectLatest { chat ->
            val rvMessages = _binding?.rvMessages ?: return@collectLatest
            // A later chat is handed to the existing manager. The first chat after view creation
            // builds the manager and tells it, through isNotFirstData, whether this is the first
            // data ever.
            newMessagesManager?.setChat(chat) ?: run {
                newMessagesManager = NewMessagesManager(
                    rvMessages,
                    adapter,
                    viewLifecycleScope,
                    stackRules,
                    !chatMessagesViewModel.isNotFirstData,
                    chat,
                    chatMessagesViewModel,
                )
            }
            // The header is built once per chat, not once per page, and building it sets the
            // delegates' components.
            val header = commentsHeader(chat)
            chatMessagesViewModel.messages.collectLatest { pagingData ->
                val items = pagingData.flatMap { message -> trackMessagesItems(message, chat) }
                // insertHeaderItem puts the header before every message, so the commented post or
                // message is the list's first row.
                adapter.submitData(header?.let { items.insertHeaderItem(item = it) } ?: items)
                // isNotFirstData lives on the view model, so after a rotation the animator is not
                // told again and the manager is created as not first.
                if (!chatMessagesViewModel.isNotFirstData) {
                    chatMessagesViewModel.isNotFirstData = true
                    messagesAnimator?.onNotFirstData()
                }
            }
        }
    }

    internal suspend fun trackSelectMode() {
        // Each select mode value goes straight to the animator shared across the activity.
        selectMessagesViewModel.selectMode.collect { selectModeAnimator.selectMode = it }
    }

    /**
     * Channels and groups use different mappers and delegate containers; any other chat has no
     * header.
     */
    private fun commentsHeader(chat: ChatUIModel): DisplayableItem? = when (chat) {
        is CommentsInChannelUIModel -> chat.post
            .toUIPostInComments(exceptionHandler, requireContext(), chat.channel, EmptyMetadata)
            .also { postInCommentsDelegates.components = it.getMessageComponentTypes() }
        is CommentsInGroupUIModel -> chat.message
            .toUIMessagesInComments(exceptionHandler, requireContext(), chat.group, EmptyMetadata)
            .also { messagesInCommentsDelegates.components = it.getMessageComponentTypes() }
        else -> null
    }

    /**
     * These lists fix which classes get this fragment's store and the order in which the adapter
     * receives them.
     */
    private companion object {
        /**
         * The view models of the list's components, made and kept by this fragment.
         */
        val OWN_VIEW_MODELS: List<Class<out ViewModel>> = listOf(
            ChatMessagesViewModel::class.java,
            LastSeenMessageViewModel::class.java,
            AvatarViewModel::class.java,
            CallsViewModel::class.java,
            CommentsViewModel::class.java,
            FileViewModel::class.java,
            ForwardViewModel::class.java,
            LinkViewModel::class.java,
            MediaViewModel::class.java,
            MessageTextViewModel::class.java,
            PollMessageViewModel::class.java,
            ReactionsViewModel::class.java,
            RepliedMessageViewModel::class.java,
            UserNameViewModel::class.java,
            VoiceViewModel::class.java,
            BotButtonsViewModel::class.java,
            MessageContactViewModel::class.java,
            MessageActionsRulesViewModel::class.java,
        )

        /**
         * The view models the chat screen shares with its blocks.
         */
        val CHAT_VIEW_MODELS: List<Class<out ViewModel>> = listOf(
            SelectMessagesViewModel::class.java,
            MessagePendingActionsViewModel::class.java,
            EditMessageTransferViewModel::class.java,
            RepliedMessageTransferViewModel::class.java,
        )
    }
}
