/*
 * Backs a screen that shares incoming text and files into one chat. It publishes a model of the
 * sendable chats and contacts, together with the current selection and search query. Selection and
 * search live in mutable fields, and each change pushes a tick through a BehaviorSubject that is
 * combined with the chats and contacts flows to rebuild the model. On a Share action it resolves a
 * chat id, either directly or from a selected user, then takes the plain-message, single-file or
 * multi-file path. Each path ends by sending a message, closing the share dialog and opening the
 * chat.
 */
package com.selvevik.featureshare.presentation.space

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.common.ktx.toLocalRID
import com.selvevik.core.base.BaseState
import com.selvevik.core.base.BaseViewModel
import com.selvevik.domain.account.contacts.usecase.GetContactsUseCase
import com.selvevik.domain.app.files.entity.LocalAppFile
import com.selvevik.domain.app.files.usecase.CopyFileToAppUseCase
import com.selvevik.domain.chat.messages.usecase.AttachFileUseCase
import com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.contact.entity.RegisterContact
import com.selvevik.domain.environment.chats.usecase.GetEnvCanSendMessageChatsUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.forward.model.SelectedChatUIModel
import com.selvevik.ui.kit.message.ktx.extractEmails
import com.selvevik.ui.kit.message.ktx.extractLinks
import com.selvevik.ui.kit.message.ktx.extractPhones
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import toothpick.InjectConstructor

@InjectConstructor
class ShareInSpaceViewModel(
    getEnvCanSendMessageChatsUseCase: GetEnvCanSendMessageChatsUseCase,
    environment: Environment,
    private val dialogRouter: DialogRouter,
    private val screenRouter: AppScreenRouter,
    private val copyFileToAppUseCase: CopyFileToAppUseCase,
    private val exceptionHandler: ExceptionHandler,
    private val sendNewMessageUseCase: SendNewMessageUseCase,
    getContactsUseCase: GetContactsUseCase,
    private val getChatStateIdUseCase: GetChatStateIdUseCase,
    private val attachFileUseCase: AttachFileUseCase
) : BaseViewModel<VmAction, BaseState>() {

    /**
     * At most one of chatStateId and userId is non-null, because selectChat clears userId and
     * selectUser clears chatStateId.
     */
    private var chatStateId: ChatStateId? = null
    private var userId: UserId? = null
    private var searchQuery = ""
    /**
     * Created with a default value so that combine has an initial tick and emits without waiting
     * for a first selection or search.
     */
    private val changes = BehaviorSubject.createDefault(Unit)

    /**
     * Contacts are loaded only when the space id is a GlobalspaceId; other spaces get an empty
     * list. stateIn starts with null and filterNotNull hides it, so collectors see only built
     * models, and WhileSubscribed keeps the upstream flows active only while something collects.
     */
    val chats: Flow<SelectedChatUIModel> = combine(
        getEnvCanSendMessageChatsUseCase.invoke(),
        changes.toFlowable(BackpressureStrategy.LATEST)
            .asFlow(),
        when (environment.spaceId) {
            is GlobalspaceId -> getContactsUseCase().map { it.filterIsInstance<RegisterContact>() }
            else -> flowOf(emptyList())
        }
    ) { chats, _, users ->
        if (chats.isEmpty() || chats.none { it.id == chatStateId }) chatStateId = null
        // Before building the model, a selected chat that is no longer among the sendable chats is
        // dropped, so a stale selection is never shown or shared.
        SelectedChatUIModel(
            allChats = chats.deleteNoContactHiddenP2P(),
            allContacts = users.deleteP2P(chats),
            selectedChats = listOfNotNull(chatStateId),
            selectedUsers = listOfNotNull(userId),
            searchQuery = searchQuery
        )
    }.catchAll(exceptionHandler)
        .stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = null)
        .filterNotNull()

    /**
     * If nothing is selected, neither branch runs and the share does nothing. For a selected user,
     * the chat id is looked up in a coroutine before sharing.
     */
    private fun share(text: String?, uris: List<Uri>) {
        chatStateId?.let {
            share(it, text, uris)
        }
        userId?.let { userId ->
            viewModelScope.launch(ExceptionHandlers.default) {
                val chatStateId = getChatStateIdUseCase(userId)
                share(chatStateId, text, uris)
            }
        }
    }

    /**
     * For example, text "hi" with no uris sends a message, one uri takes shareFile, three uris
     * take shareFiles, and null text with no uris throws.
     */
    private fun share(state: ChatStateId, text: String?, uris: List<Uri>) {
        when {
            text != null && uris.isEmpty() -> sendMessage(state, text)
            uris.size == 1 -> shareFile(state, text, uris.first())
            uris.isNotEmpty() -> shareFiles(state, text, uris)
            else -> error("Unsupported sharing data")
        }
    }

    private fun shareFile(state: ChatStateId, text: String?, uri: Uri) {
        // The file is copied into app storage on the io scheduler. Any non-blank text is sent
        // first, then the copied file is attached, and the media flag comes from its mime type.
        rxSingle { copyFileToAppUseCase(uri.toLocalRID()) }.subscribeOn(Schedulers.io())
            .flatMapCompletable {
                onlySendMessage(state, text).andThen(
                    rxCompletable {
                        attachFileUseCase(
                            chatStateId = state,
                            file = it.localRID,
                            name = it.name,
                            asMedia = it.isMedia
                        )
                    }
                )
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Runs on the main thread once the attachment completes, sending a message with
                // empty text through sendMessage.
                sendMessage(state)
            }
    }

    private fun shareFiles(state: ChatStateId, text: String?, uris: List<Uri>) {
        // All uris are copied one after another inside a single coroutine, so one failed copy
        // fails the whole share before anything is sent.
        rxSingle { uris.map { copyFileToAppUseCase(it.toLocalRID()) } }
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { files ->
                onlySendMessage(state, text).andThen(
                    Completable.merge(
                        files.map {
                            // Completable.merge subscribes to every attach together and completes
                            // only when all of them complete.
                            rxCompletable {
                                attachFileUseCase(
                                    chatStateId = state,
                                    file = it.localRID,
                                    name = it.name,
                                    asMedia = it.isMedia
                                )
                            }
                        }
                    )
                )
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                sendMessage(state)
            }
    }

    /**
     * Blank or null text sends nothing and completes at once, so the file paths can always chain
     * on this.
     */
    private fun onlySendMessage(state: ChatStateId, text: String?): Completable =
        if (text.isNullOrBlank()) Completable.complete()
        else rxCompletable { sendNewMessageUseCase(state, text.toMessageText(), null) }

    /**
     * The empty default is used after file sharing. After sending, it closes the share dialog and
     * opens the chat in that order.
     */
    private fun sendMessage(state: ChatStateId, text: String = "") {
        viewModelScope.launch(ExceptionHandlers.default) {
            sendNewMessageUseCase(state, text.toMessageText(), null)
            dialogRouter.closeShare()
            screenRouter.openChatFromHome(state)
        }
    }

    /**
     * The formatting holds the emails, phones and links found in the text.
     */
    private fun String.toMessageText() =
        MessageText(
            this, formatting = extractEmails(this) + extractPhones(this) + extractLinks(this)
        )


    /**
     * Dispatches each action to its handler; search arrives through the public search method
     * rather than as an action.
     */
    override fun hold(action: VmAction) = when (action) {
        is VmAction.Share -> share(action.text, action.uris)
        is VmAction.SelectChat -> selectChat(action.chatStateId)
        is VmAction.SelectUser -> selectUser(action.userId)
    }

    private fun selectChat(chatStateId: ChatStateId) {
        userId = null
        // Selecting the chat that is already selected clears it, so a second tap toggles the
        // selection off.
        this.chatStateId = if (this.chatStateId == chatStateId) null else chatStateId
        notifyChanges()
    }

    private fun selectUser(userId: UserId) {
        chatStateId = null
        this.userId = if (this.userId == userId) null else userId
        notifyChanges()
    }

    fun search(query: String) {
        searchQuery = query
        notifyChanges()
    }

    /**
     * A mime type such as "image/png" or "video/mp4" makes the file attach as media; anything else
     * attaches as a plain file.
     */
    private inline val LocalAppFile.isMedia: Boolean
        get() = mimeType.startsWith("image") || mimeType.startsWith("video")

    private fun notifyChanges() {
        changes.onNext(Unit)
    }
}
