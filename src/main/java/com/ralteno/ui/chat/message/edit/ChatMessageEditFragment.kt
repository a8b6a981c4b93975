/*
 * Runs the chat message input: it opens a dependency scope and injects itself, then wires the
 * input view's mention-search callbacks to transfer view models and starts view-lifecycle
 * coroutines. Those coroutines mirror view model and transfer flows (attachments,
 * edit/reply/link-preview banners, auto-deletion label, send-button state) into the bound views.
 * Typed text and its formatting go back out through collectMessageText for sending or collectDraft
 * for saving. The draft is saved in onStop and restored in onViewCreated. Injection in onCreate
 * must come before any injected field is read, and binding is only usable between onCreateView and
 * onDestroyView.
 */
package com.ralteno.ui.chat.message.edit

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralteno.ui.chat.message.edit.component.additions.toRepliedMessage
import com.ralteno.ui.chat.message.edit.component.attachments.attachedFileDelegate
import com.ralteno.ui.chat.message.edit.component.attachments.attachedMediaDelegate
import com.ralteno.ui.chat.message.edit.component.attachments.toUI
import com.ralteno.ui.chat.message.edit.component.formatting.FormattingView
import com.ralteno.ui.chat.message.edit.component.input.MessageInputView
import com.ralteno.ui.chat.message.edit.component.input.toEditable
import com.ralteno.ui.chat.message.edit.databinding.FragmentChatMessageEditBinding
import com.ralteno.ui.chat.message.edit.extractor.LinksExtractor
import com.ralteno.ui.chat.message.edit.extractor.applyStyleFormattingForSpecialCharacters
import com.ralteno.ui.chat.message.edit.ktx.excludeCrossesFormatting
import com.ralteno.ui.chat.message.edit.transfer.EditMessageTransferViewModel
import com.ralteno.ui.chat.message.edit.transfer.FoundChatMentionTransferViewModel
import com.ralteno.ui.chat.message.edit.transfer.FoundMentionTransferViewModel
import com.ralteno.ui.chat.message.edit.transfer.RepliedMessageTransferViewModel
import com.ralteno.ui.chat.message.edit.transfer.SearchChatMentionTransferViewModel
import com.ralteno.ui.chat.message.edit.transfer.SearchMentionQuery
import com.ralteno.ui.chat.message.edit.transfer.SearchMentionTransferViewModel
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.installModulesFor
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.throttleFirst
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.Draft
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.auto.messages.deletion.AutoDeletionIntroTransferViewModel
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.isGrantedReadGalleryPermission
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.ktx.showKeyboard
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.common.permission.PermissionsHelper
import com.selvevik.ui.kit.TextScaleHelper
import com.selvevik.ui.kit.auto.messages.deletion.toUI
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.dialog.actions.showActionsDialog
import com.selvevik.ui.kit.message.ktx.extractEmails
import com.selvevik.ui.kit.message.ktx.extractPhones
import com.selvevik.ui.kit.message.ktx.getUiText
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog
import com.selvevik.ui.text.link.CreateTextLinkDialogResult
import com.selvevik.ui.text.link.showCreateTextLinkDialog
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class ChatMessageEditFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so reading binding outside that window
     * throws a NullPointerException from the double-bang.
     */
    private var _binding: FragmentChatMessageEditBinding? = null
    internal val binding: FragmentChatMessageEditBinding get() = _binding!!
    private var _attachmentsAdapter: ListDelegationAdapter<DisplayableItem>? = null
    /**
     * Built on first read and then cached; it is registered with chatMessageEditViewModel so item
     * delegates can reach it. onDestroyView does not clear it, so a recreated view reuses the same
     * instance.
     */
    private val attachmentsAdapter: ListDelegationAdapter<DisplayableItem>
        get() {
            if (_attachmentsAdapter == null) {
                _attachmentsAdapter = DelegationAdapterBuilder<DisplayableItem>(
                    DefaultDiffUtil(),
                    attachedFileDelegate(),
                    attachedMediaDelegate()
                ).addViewModels(chatMessageEditViewModel).build()
            }
            return _attachmentsAdapter!!
        }

    /**
     * These delegates have no value until inject() runs at the end of the scope chain in onCreate,
     * so no member that reads them may run earlier.
     */
    internal val chatMessageEditViewModel by EagerDelegateProvider(ChatMessageEditViewModel::class.java)
    internal val editMessageTransferViewModel by EagerDelegateProvider(EditMessageTransferViewModel::class.java)
    internal val repliedMessageTransferViewModel by EagerDelegateProvider(RepliedMessageTransferViewModel::class.java)
    private val foundMentionTransferViewModel by EagerDelegateProvider(FoundMentionTransferViewModel::class.java)
    internal val searchMentionTransferViewModel by EagerDelegateProvider(SearchMentionTransferViewModel::class.java)
    private val foundChatMentionTransferViewModel by EagerDelegateProvider(FoundChatMentionTransferViewModel::class.java)
    internal val searchChatMentionTransferViewModel by EagerDelegateProvider(SearchChatMentionTransferViewModel::class.java)
    internal val autoDeletionIntroTransferViewModel by EagerDelegateProvider(AutoDeletionIntroTransferViewModel::class.java)
    private val textScaleHelper by EagerDelegateProvider(TextScaleHelper::class.java)
    internal val screenRouter by EagerDelegateProvider(AppScreenRouter::class.java)
    private val linksExtractor by EagerDelegateProvider(LinksExtractor::class.java)
    internal val voiceRecordingHelper by EagerDelegateProvider(VoiceRecordingHelper::class.java)
    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is started. Every picked URI goes to attachFiles, and a cancelled picker
     * delivers an empty list.
     */
    private val attachFilesLauncher =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            chatMessageEditViewModel.attachFiles(uris)
        }
    internal val permissionsHelper = PermissionsHelper(this)
    /**
     * Built at construction, but its view model is only assigned in onCreate after injection, so
     * taking a photo before then has no view model to report to.
     */
    private val takePhotoHelper = TakePhotoHelper(this, permissionsHelper)
    internal val environment by EagerDelegateProvider(Environment::class.java)
    internal val chatStateId by EagerDelegateProvider(ChatStateId::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The chat scope is keyed on the grandparent fragment's viewModelStore, so this fragment
        // must sit two fragments deep or requireParentFragment throws. The edit scope is keyed on
        // this fragment's own store and closes when its view model is cleared, so it survives
        // configuration changes. Argument and edit-scope modules are installed before the view
        // model binding and before inject.
        openActivityViewModelScope()
            .openSubScope(ScopeName.ChatScope.makeUniqueFor(requireParentFragment().requireParentFragment().viewModelStore))
            .openSubScope(ScopeName.ChatMessageEditScope.makeUniqueFor(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
            .installModulesFor(ScopeName.ChatMessageEditScope)
            .also { scope ->
                // The view model is created from the fragment's own scope
                ViewModelUtil.installViewModelBinding(
                    scope,
                    this,
                    ChatMessageEditViewModel::class.java,
                    object : ViewModelProvider.Factory {
                        // The factory ignores modelClass and always returns the scoped
                        // ChatMessageEditViewModel; the cast only holds because the binding is
                        // installed for that class alone.
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                            scope.getInstance(ChatMessageEditViewModel::class.java) as T
                    }
                )
            }
            .apply { inject(this@ChatMessageEditFragment) }
        // Injection runs before super.onCreate so injected fields are ready for every later
        // lifecycle callback.
        super.onCreate(savedInstanceState)
        takePhotoHelper.chatMessageEditViewModel = chatMessageEditViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentChatMessageEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // The view still exists at onStop, since onDestroyView comes later, so the draft can be
        // read from the input view here.
        chatMessageEditViewModel.onStopChanging(collectDraft())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Callbacks and the text watcher are detached before the binding is dropped, so the
        // discarded input view stops forwarding events to this fragment and to the injected
        // extractor.
        with(binding.inputMessageText) {
            onSearchMention = null
            onSearchChatMention = null
            onStopSearchMention = null
            removeTextChangedListener(linksExtractor)
            onTextSelectionChanged = null
        }
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.inputMessageText) {
            // A null or blank query becomes Anything, so a trigger with nothing typed after it
            // asks for every candidate; any other query becomes Matching.
            onSearchMention = { mentionText, query ->
                searchMentionTransferViewModel.emit(
                    if (!query.isNullOrBlank()) SearchMentionQuery.Matching(
                        mentionText,
                        query
                    ) else SearchMentionQuery.Anything(mentionText)
                )
            }
            onSearchChatMention = { mentionText, query ->
                searchChatMentionTransferViewModel.emit(
                    if (!query.isNullOrBlank()) SearchMentionQuery.Matching(
                        mentionText,
                        query
                    ) else SearchMentionQuery.Anything(mentionText)
                )
            }
            // Ending a search clears both the user and the chat mention searches, whichever one
            // was active.
            onStopSearchMention = {
                searchMentionTransferViewModel.emit(null)
                searchChatMentionTransferViewModel.emit(null)
            }
            addTextChangedListener(linksExtractor)
            onTextSelectionChanged = this@ChatMessageEditFragment::onTextSelectionChanged
        }
        // Because of combine, nothing is emitted until all three flows have produced a value, and
        // afterwards any change yields a fresh EditState.
        val editState = combine(
            flow = chatMessageEditViewModel.hasAttachedFiles,
            flow2 = binding.inputMessageText.isNotEmpty,
            flow3 = chatMessageEditViewModel.isVoiceMessagesEnabled,
            transform = ::EditState
        )
        viewLifecycleScope.launch {
            textScaleHelper.textScaleState.collectLatest { textScale ->
                applyInputTextSize(textScale)
            }
        }
        binding.root.setOnClickListener { binding.inputMessageText.showKeyboard() }
        // The draft is restored before the mention flags are set, and this runs once per view, not
        // on every draft change.
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            showDraft(chatMessageEditViewModel.getDraft())
            binding.inputMessageText.mentionsEnabled = chatMessageEditViewModel.getMentionsEnabled()
            binding.inputMessageText.chatMentionsEnabled = chatMessageEditViewModel.getChatMentionsEnabled()
        }
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            // Sends, or starts recording a voice message when there is nothing to send.
            binding.buttonSend.clicks().collectLatest { onRecordClick(binding.buttonSend, editState) }
        }
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            binding.buttonAttach.clicks().collectLatest { openAttachDialog() }
        }
        viewLifecycleScope.launch {
            // A null value is ignored by showEditMessage, so clearing the edited message does not
            // clear the input.
            editMessageTransferViewModel.state.collectLatest { message -> showEditMessage(message) }
        }
        viewLifecycleScope.launch {
            // collect, not collectLatest, is used so every found mention is handled in order, each
            // by a new MentionCollector.
            foundMentionTransferViewModel.events.collect { mention ->
                MentionCollector(this@ChatMessageEditFragment).emit(mention)
            }
        }
        viewLifecycleScope.launch {
            foundChatMentionTransferViewModel.events.collect { mention ->
                ChatMentionCollector(this@ChatMessageEditFragment).emit(mention)
            }
        }
        viewLifecycleScope.launch { trackAdditions() }
        viewLifecycleScope.launch { observeEditState(editState) }
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            // Typing events pass through throttleFirst with a 1500 ms window before reaching
            // onTyping.
            binding.inputMessageText.typing
                .throttleFirst(1500L)
                .collectLatest { chatMessageEditViewModel.onTyping() }
        }
        viewLifecycleScope.launch { trackAttachments() }
        viewLifecycleScope.launch { trackAutoDeleteMode() }
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            binding.textAutoDelete.clicks().collectLatest { onAutoDeletionClick(binding.textAutoDelete) }
        }
    }

    /**
     * Gives 150 ms of vibration. API 31 and above get the vibrator from VibratorManager, and older
     * levels use the VIBRATOR_SERVICE lookup.
     */
    internal fun vibrate() {
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        // API 26 and above use a one-shot VibrationEffect at default amplitude, and older levels
        // fall back to vibrate(long) with the same 150 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(150)
        }
    }

    internal fun onTextSelectionChanged(range: IntRange, text: String) {
        // An empty range, such as 5..4 for a caret with no selection, hides the toolbar; a
        // non-empty selection shows it and binds it to that selection.
        if (range.isEmpty()) {
            binding.root.hideFormattingView()
        } else {
            val formattingView = binding.root.showFormattingView()
            val inputView = binding.inputMessageText
            formattingView.bindWith(inputView, range, text)
        }
    }

    /**
     * Selects the buttons for formatting already covering the range. Every listener captures range
     * and text at bind time, so a button acts on the selection it was shown for. Each style
     * listener passes the clicked view's isSelected state to applyNewStyle.
     */
    private fun FormattingView.bindWith(
        messageInputView: MessageInputView,
        range: IntRange,
        text: String,
    ) {
        messageInputView.isEnabled = true
        val existFormatting = messageInputView.getFormatting(range)
        showExistFormatting(existFormatting)

        setOnTextLinkClickListener {
            viewLifecycleScope.launch(ExceptionHandlers.default) {
                showTextLinkDialog(
                    range,
                    text,
                    existFormatting.filterIsInstance<MessageFormatting.TextLink>()
                )
            }
        }
        setOnBoldClickListener {
            messageInputView.applyNewStyle(MessageFormatting.Style.Bold(range), it.isSelected)
        }
        setOnItalicClickListener {
            messageInputView.applyNewStyle(MessageFormatting.Style.Italic(range), it.isSelected)
        }
        setOnUnderlineClickListener {
            messageInputView.applyNewStyle(MessageFormatting.Style.Underline(range), it.isSelected)
        }
        setOnStrikeThroughClickListener {
            messageInputView.applyNewStyle(MessageFormatting.Style.Strike(range), it.isSelected)
        }
        setOnMonospaceClickListener {
            messageInputView.applyNewStyle(MessageFormatting.Style.Monospace(range), it.isSelected)
        }
    }

    /**
     * Hides the keyboard, then shows four fixed actions, plus poll creation when canCreatePoll is
     * true. Each fixed action dismisses the dialog itself; the poll action hands the dialog to
     * OpenCreatePollAction instead.
     */
    internal suspend fun openAttachDialog() {
        binding.inputMessageText.hideKeyboard()
        showActionsDialog(
            *buildList {
                add(
                    action(ActionsAppearance.takePhoto) {
                        takePhotoHelper.takePhoto()
                        it.dismiss()
                    }
                )
                add(
                    action(ActionsAppearance.chooseFromGallery) {
                        openAttachMedia()
                        it.dismiss()
                    }
                )
                add(
                    action(ActionsAppearance.attachFile) {
                        attachFilesLauncher.launch("*/*")
                        it.dismiss()
                    }
                )
                add(
                    action(ActionsAppearance.sendContact) {
                        openScopedDialog(
                            environment = chatMessageEditViewModel.environment,
                            dialog = Dialog.SendContact(chatMessageEditViewModel.chatStateId)
                        )
                        it.dismiss()
                    }
                )
                if (chatMessageEditViewModel.canCreatePoll()) {
                    add(
                        action(ActionsAppearance.createPoll) {
                            OpenCreatePollAction(this@ChatMessageEditFragment)(it)
                        }
                    )
                }
            }.toTypedArray(),
        )
    }

    /**
     * Exactly one existing link pre-fills the dialog with its URL and a computed flag. With zero
     * or several links the dialog opens with no URL and false.
     */
    internal suspend fun showTextLinkDialog(
        previewRange: IntRange,
        previewText: String,
        existTextLinks: List<MessageFormatting.TextLink>,
    ) {
        val result = when {
            existTextLinks.size != 1 -> showCreateTextLinkDialog(previewText, null, false)
            else -> {
                // True when the selection starts at or after the link's start and its last index
                // minus one is not past the link's last. For a link 2..10, selection 4..11 gives
                // 4>=2 and 10<=10, so true; selection 1..5 fails the first test.
                val isExistLinkExactlyEqual =
                    (previewRange.first >= existTextLinks.first().range.first) &&
                            (previewRange.last - 1 <= existTextLinks.first().range.last)
                showCreateTextLinkDialog(
                    previewText,
                    existTextLinks.first().linkUrl,
                    isExistLinkExactlyEqual
                )
            }
        }
        when (result) {
            is CreateTextLinkDialogResult.Create -> {
                binding.inputMessageText.createTextLink(result.link, previewRange)
            }
            is CreateTextLinkDialogResult.Delete -> {
                // Delete only acts when the selection carried a link, so with no links nothing is
                // removed.
                if (existTextLinks.isNotEmpty()) {
                    binding.inputMessageText.deleteTextLink(previewRange)
                }
            }
            is CreateTextLinkDialogResult.Dismiss -> Unit
        }
    }

    private suspend fun openAttachMedia() {
        // The media dialog opens only when isGrantedReadGalleryPermission returns true; otherwise
        // this does nothing.
        if (permissionsHelper.isGrantedReadGalleryPermission()) {
            openScopedDialog(
                environment = chatMessageEditViewModel.environment,
                dialog = Dialog.AttachMedia(chatMessageEditViewModel.chatStateId)
            )
        }
    }

    private suspend fun trackAttachments() {
        chatMessageEditViewModel.attachedFiles
            .map { files -> files.map { it.toUI() } }
            .collectLatest { items ->
                if (items.isNotEmpty()) {
                    attachmentsAdapter.submitList(items)
                    with(binding.root.requireAttachmentsView()) {
                        if (adapter != attachmentsAdapter) {
                            adapter = attachmentsAdapter
                        }
                        show()
                    }
                } else {
                    binding.root.hideAttachmentsView()
                    // The safe call clears an adapter that already exists without building one
                    // just to empty it.
                    _attachmentsAdapter?.submitList(null)
                }
            }
    }

    private suspend fun trackAdditions() {
        // Banners follow a fixed priority: link preview, then edited message, then replied
        // message, otherwise hidden. Link previews are dropped whenever the text holds text links,
        // so an edit or reply banner can show instead.
        combine(
            editMessageTransferViewModel.state,
            repliedMessageTransferViewModel.state,
            linksExtractor.linksWithPreview,
            binding.inputMessageText.textLinks.asStateFlow(),
        ) { editMessage, repliedMessage, linksWithPreview, textLinks ->
            // No link preview is shown while the text contains text links
            Triple(editMessage, repliedMessage, if (textLinks.isEmpty()) linksWithPreview else emptyList())
        }.collectLatest { (editMessage, repliedMessage, linkPreviews) ->
            when {
                linkPreviews.isNotEmpty() -> {
                    // Only the first preview is shown, and closing it disables that preview in the
                    // extractor.
                    val linkPreviewWrap = linkPreviews.first()
                    binding.root.requireAdditionsView().setLink(linkPreviewWrap) {
                        linksExtractor.disableLinkPreview(linkPreviewWrap)
                    }
                }
                editMessage != null -> {
                    binding.root.requireAdditionsView()
                        .setEditMessage(editMessage.text!!.getUiText()) {
                            // Closing the edit banner clears the input and emits null to both the
                            // edit and reply transfers.
                            resetToEmpty()
                        }
                    // Suspends until the message becomes skipped; a new combined value
                    // cancels this wait because of collectLatest.
                    chatMessageEditViewModel.waitUntilMessageIsSkipped(editMessage.internalId)
                    // Clears the edit once the edited message is skipped, which then lets the
                    // reply or hidden branch apply.
                    editMessageTransferViewModel.emit(null)
                }
                repliedMessage != null -> {
                    // Replying raises the keyboard, and the banner's close action only clears the
                    // reply, leaving typed text in place.
                    binding.inputMessageText.showKeyboard()
                    binding.root.requireAdditionsView().setRepliedMessage(
                        repliedMessage.toRepliedMessage(
                            requireContext(),
                            chatMessageEditViewModel.getChat()
                        )
                    ) {
                        repliedMessageTransferViewModel.emit(null)
                    }
                }
                else -> {
                    binding.root.hideAdditionsView()
                }
            }
        }
    }

    private suspend fun trackAutoDeleteMode() {
        chatMessageEditViewModel.autoMessagesDeletionMode.collectLatest { model ->
            when (val mode = model.original) {
                is ChatState.AutoMessagesDeletionMode.Disabled -> binding.textAutoDelete.hide()
                is ChatState.AutoMessagesDeletionMode.Enabled -> {
                    binding.textAutoDelete.text = mode.toUI(requireContext())
                    binding.textAutoDelete.show()
                }
            }
        }
    }

    /**
     * Seeds the extractor with the message's Link formatting, then loads the text and raises the
     * keyboard. The double-bang means a message without text throws.
     */
    internal fun showEditMessage(message: UserMessage?) {
        if (message == null) return
        val messageWithLinks = message.text!!.getUiText()
        val links = messageWithLinks.formatting.filterIsInstance<MessageFormatting.Link>()
        linksExtractor.links = links
        with(binding.inputMessageText) {
            setMessageText(messageWithLinks.toEditable())
            showKeyboard()
        }
    }

    /**
     * Restores text and links like showDraft's edit counterpart, but leaves the keyboard down; a
     * null draft leaves the input as it is.
     */
    private fun showDraft(draft: Draft?) {
        if (draft == null) return
        val messageText = draft.text
        val links = messageText.formatting.filterIsInstance<MessageFormatting.Link>()
        linksExtractor.links = links
        binding.inputMessageText.setMessageText(messageText.toEditable())
    }

    /**
     * Clears the input, links and both panels, and emits null to all four transfers. The view
     * model's attached files are not changed here; only their panel is hidden.
     */
    internal fun resetToEmpty() {
        binding.inputMessageText.setMessageText(null)
        linksExtractor.links = emptyList()
        binding.root.hideAdditionsView()
        binding.root.hideAttachmentsView()
        editMessageTransferViewModel.emit(null)
        repliedMessageTransferViewModel.emit(null)
        searchMentionTransferViewModel.emit(null)
        searchChatMentionTransferViewModel.emit(null)
    }

    /**
     * Merges mentions, text links, e-mails and phones found in the source text, extractor links
     * and styles. excludeCrossesFormatting then runs over the whole list, and
     * applyStyleFormattingForSpecialCharacters runs on the result.
     */
    internal fun collectMessageText(): MessageText {
        val messageText = binding.inputMessageText.getMessageText()
        val sourceText = messageText.sourceText
        val formatting =
            with(messageText) { mentions + textLinks + extractEmails(sourceText) + extractPhones(sourceText) }
                .plus(linksExtractor.links)
                .plus(messageText.styles)
        return MessageText(sourceText, formatting.excludeCrossesFormatting())
            .applyStyleFormattingForSpecialCharacters()
    }

    /**
     * Same pipeline as collectMessageText except that e-mails and phones are not extracted, so a
     * draft keeps only mentions, text links, extractor links and styles.
     */
    private fun collectDraft(): Draft {
        val messageText = binding.inputMessageText.getMessageText()
        val sourceText = messageText.sourceText
        val formatting = with(messageText) { mentions + textLinks }
            .plus(linksExtractor.links)
            .plus(messageText.styles)
        return Draft(
            MessageText(sourceText, formatting.excludeCrossesFormatting())
                .applyStyleFormattingForSpecialCharacters()
        )
    }

    /**
     * With voice enabled, no files and empty text, send is hidden and disabled and recording is
     * allowed. With voice disabled and empty text, send is shown but disabled. Any text or file
     * shows and enables send.
     */
    internal data class EditState(
        val hasAttachedFiles: Boolean,
        val textIsNotEmpty: Boolean,
        val isVoiceMessagesEnabled: Boolean
    ) {

        val isSendShow = !isVoiceMessagesEnabled || hasAttachedFiles || textIsNotEmpty

        val isSendEnable = hasAttachedFiles || textIsNotEmpty

        val canRecord = isSendShow.not()
    }
}
