/*
 * Turns incoming push-message events into notification actions and redraws the system
 * notifications from stored notification records. Pushes are handled one at a time into a
 * NotificationAction: a new message is saved, a read or deleted message is recorded, or a chat
 * history is cleared. The actions are debounced and fed into a BehaviorSubject. A second pipeline
 * reloads every stored notification for each action and asks the builder to rebuild or cancel
 * them. The public remove and watch methods change the stored records and push
 * RemoveMessageNotificationAction into the same subject, and groupId suppresses new-message
 * notifications for the watched chat.
 */
package com.selvevik.featureNotificationMessage.data

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafeBlocking
import com.selvevik.common.ktx.toUri
import com.selvevik.common.scheduler.SchedulersProvider
import com.selvevik.data.clear.chat.history.ChatHistoryCleaner
import com.selvevik.data.db.app.dao.AccountWorkspaceCrossRefDao
import com.selvevik.data.db.app.dto.NotificationDto
import com.selvevik.data.db.app.dto.WorkspaceRoleDto
import com.selvevik.data.db.environment.EnvironmentDBProvider
import com.selvevik.data.db.environment.dto.ClearHistoryDto
import com.selvevik.data.db.environment.dto.GlobalMessageIdWithPositionDto
import com.selvevik.data.push.messages.dto.ClearHistoryPushDto
import com.selvevik.data.push.messages.dto.EnvironmentPushMessageDto
import com.selvevik.data.push.messages.dto.MessagesDeletedPushDto
import com.selvevik.data.push.messages.dto.NewMessagePushDto
import com.selvevik.data.push.messages.dto.ReadMessagePushDto
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.domain.secure.pin.code.usecase.IsActiveTimeSessionExpiredUseCase
import com.selvevik.featureNotificationMessage.data.mappers.mapDeletedMessageId
import com.selvevik.featureNotificationMessage.data.mappers.mapLastReadMessage
import com.selvevik.featureNotificationMessage.data.mappers.mapToChatType
import com.selvevik.featureNotificationMessage.data.mappers.mapToDb
import com.selvevik.featureNotificationMessage.data.mappers.toDb
import com.selvevik.featureNotificationMessage.data.model.NoneNotificationAction
import com.selvevik.featureNotificationMessage.data.model.NotificationAction
import com.selvevik.featureNotificationMessage.data.model.RemoveMessageNotificationAction
import com.selvevik.featureNotificationMessage.data.model.UpdateNotificationAction
import com.selvevik.featureNotificationMessage.presentation.NotificationBuilder
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import toothpick.InjectConstructor
import toothpick.ktp.KTP

@InjectConstructor
class NotificationRepositoryImp(
    private val dataBaseSource: DataBaseSource,
    private val notificationBuilder: NotificationBuilder,
    private val isActiveTimeSessionExpiredUseCase: IsActiveTimeSessionExpiredUseCase,
    private val exceptionHandler: ExceptionHandler,
    private val environmentDBProvider: EnvironmentDBProvider,
    private val accountWorkspaceCrossRefDao: AccountWorkspaceCrossRefDao,
    private val pushMessagesEventSource: PushMessagesEventSource
) : NotificationRepository {

    /**
     * Id of the chat being watched. startWatchingChatNotifications sets it,
     * stopWatchingChatNotifications resets it to null, and processNewMessageNotification compares
     * each new message's chatId against it.
     */
    private var groupId: Long? = null

    /**
     * Single entry point for redraw requests from both the push pipeline and the public methods.
     * Only the init block subscribes to it.
     */
    private val notificationActionSubject = BehaviorSubject.create<NotificationAction>()

    init {
        // switchMapCompletable disposes a rebuild that is still running when a newer action
        // arrives, so only the latest action's redraw completes. Each inner Completable reports
        // its error and then completes, so a failed redraw never ends this subscription.
        notificationActionSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMapCompletable { action ->
                when (action) {
                    is UpdateNotificationAction -> showNotification()

                    is RemoveMessageNotificationAction -> showNotification(action)
                    // Completes without touching notifications, but because of switchMap it still
                    // cancels any redraw still in progress.
                    NoneNotificationAction -> Completable.complete()
                }.doOnError { exceptionHandler.handleException(NotificationLoadingException(cause = it)) }
                    .onErrorComplete()
            }
            .subscribeOn(SchedulersProvider.network())
            .observeOn(SchedulersProvider.network())
            .subscribe()

        // concatMapSingle waits for each push's Single before starting the next one. As a result,
        // saves and deletes reach the database in arrival order.
        pushMessagesEventSource.pushMessagesUpdatedEvents
            .concatMapSingle { pushMessage ->
                exceptionHandler.runSafeBlocking {
                    // If building the Single fails, onErrorValue substitutes a None result.
                    // onErrorReturn covers errors the Single emits later, so one bad push never
                    // terminates the stream.
                    handlePushMessage(pushMessage)
                }.onErrorValue(Single.just(NoneNotificationAction))
                    .onErrorReturn {
                        exceptionHandler.handleException(NotificationLoadingException(cause = it))
                        NoneNotificationAction
                    }
            }
            .debounce(DEBOUNCE_DELAY, TimeUnit.MILLISECONDS)
            .doOnNext {
                // Debounce forwards only the last action of a burst that has no 100 ms gap. For
                // example, an UpdateNotificationAction followed 50 ms later by a
                // NoneNotificationAction from an unhandled push type reaches the subject only as
                // None, and no redraw happens.
                notificationActionSubject.onNext(it)
            }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * If every stored notification of the space belongs to this chat, the builder is cleared by
     * spaceId, otherwise by groupId. An empty list also takes the space branch, because all() is
     * true on an empty list. In both branches only the chat's records are deleted.
     */
    override fun removeChatNotifications(groupId: Long, spaceId: Long): Single<Boolean> {
        return dataBaseSource.getNotifications(spaceId)
            .flatMap { notifications ->
                // When every notification of the space belongs to this chat, the whole space is cleared
                if (notifications.all { it.groupId == groupId }) {
                    notificationBuilder.clearMessagesInAllWorkSpaceOrChat(spaceId)
                    dataBaseSource.removeGroupNotifications(groupId)
                } else {
                    notificationBuilder.clearMessagesInAllWorkSpaceOrChat(groupId)
                    dataBaseSource.removeGroupNotifications(groupId)
                }
            }
    }

    /**
     * The builder is cleared as soon as this is called, before the returned Single is subscribed.
     */
    override fun removeSpaceNotifications(spaceId: Long): Single<Boolean> {
        notificationBuilder.clearMessagesInAllWorkSpaceOrChat(spaceId)
        return dataBaseSource.removeSpaceNotifications(spaceId)
    }

    /**
     * With no notifications in the current workspace this returns false and sends no action.
     */
    override fun removeCurrentWorkspaceNotifications(): Single<Boolean> {
        return dataBaseSource.getCurrentWorkspaceNotifications()
            .flatMap { notifications ->
                if (notifications.isEmpty()) {
                    Single.just(false)
                } else {
                    // The workspace of the first record is used for the whole removal action.
                    val spaceId = notifications.first().spaceId

                    dataBaseSource.removeNotifications(notifications)
                        .map {
                            // groupBy keys give the distinct chat ids with nulls dropped. For
                            // example, groups [5, 5, null, 7] become [5, 7].
                            val groupIds = notifications
                                .groupBy { it.groupId }
                                .keys
                                .filterNotNull()

                            // Emitted only after the database removal succeeds, so the redraw sees
                            // the reduced list.
                            notificationActionSubject.onNext(RemoveMessageNotificationAction(spaceId, groupIds))

                            true
                        }
                }
            }
    }

    override fun startWatchingChatNotifications(spaceId: Long, groupId: Long): Single<Boolean> {
        // Assigned at call time, not on subscription, so suppression starts even before the
        // returned Single runs.
        this.groupId = groupId

        return dataBaseSource.removeGroupNotifications(groupId)
            .subscribeOn(Schedulers.io())
            .map { _ ->
                notificationActionSubject.onNext(RemoveMessageNotificationAction(spaceId, listOf(groupId)))
                // The subject emission happens in map, after the chat's records were removed on
                // the io scheduler.
                true
            }
    }

    override fun stopWatchingChatNotifications(): Single<Boolean> {
        // Only lifts suppression. Stored notifications and the current display are left unchanged.
        groupId = null
        return Single.just(true)
    }

    private fun handlePushMessage(pushMessage: EnvironmentPushMessageDto): Single<NotificationAction> {
        // Any other push type becomes NoneNotificationAction.
        return when (pushMessage) {
            is NewMessagePushDto -> processNewMessageNotification(pushMessage)

            is ReadMessagePushDto -> processReadMessageNotification(pushMessage)

            is MessagesDeletedPushDto -> processDeletedMessageNotification(pushMessage)

            is ClearHistoryPushDto -> processDeletedAllMessagesNotification(pushMessage)

            else -> Single.just(NoneNotificationAction)
        }
    }

    private fun processNewMessageNotification(newMessage: NewMessagePushDto): Single<NotificationAction> {
        // A message for the chat being watched produces no notification and is not saved.
        if (groupId == newMessage.chatId) {
            return Single.just(NoneNotificationAction)
        }

        // Globalspace messages skip the workspace lookup and keep the default empty workspace name
        // and photo.
        return if (newMessage.environment.spaceId is GlobalspaceId) {
            processNewMessageNotification(newMessage, newMessage.environment)
        } else {
            rxSingle {
                // first() takes a single snapshot of the account's workspace list instead of
                // observing it.
                accountWorkspaceCrossRefDao
                    .getWithWorkspace(newMessage.environment.accountId.value)
                    .first()
            }.subscribeOn(Schedulers.io())
                .flatMap { workspaces ->
                    val workspace = workspaces
                        .firstOrNull { it.workspace.id == newMessage.environment.spaceId.value }

                    when {
                        // A workspace missing from the account's list is still stored, with type
                        // UNKNOWN and no name or photo.
                        workspace == null -> processNewUnknownMessageNotification(newMessage, newMessage.environment)

                        // Messages from workspaces where the account's role is DELETED, or from
                        // deleted workspaces, are dropped.
                        workspace.workspaceAccountCrossRef.role == WorkspaceRoleDto.DELETED -> Single.just(NoneNotificationAction)

                        workspace.workspace.deleted -> Single.just(NoneNotificationAction)

                        else -> processNewMessageNotification(
                            newMessage,
                            newMessage.environment,
                            workspace.workspace.name,
                            workspace.workspace.image?.toUri()?.toString(),
                        )
                    }
                }
        }.onErrorReturn {
            // Errors from both branches, including the workspace lookup, become None here, before
            // the outer handlers.
            exceptionHandler.handleException(NotificationLoadingException(cause = it))
            return@onErrorReturn NoneNotificationAction
        }
    }

    private fun processNewMessageNotification(
        newMessage: NewMessagePushDto,
        environment: Environment,
        workspaceName: String? = "",
        workspacePhoto: String? = ""
    ): Single<NotificationAction> {
        // The chat type carried in the push is used when present. Otherwise it is read from the
        // environment database's chat state.
        val chatType: Single<NotificationDto.Type> = newMessage.groupType
            ?.let { Single.just(it.toDb()) }
            ?: getChatType(environment, newMessage.chatId)

        return chatType.flatMap { type ->
            saveNotificationData(
                newMessage.mapToDb(
                    chatType = type,
                    isGlobalspace = environment.spaceId is GlobalspaceId,
                    workspaceName = workspaceName,
                    workspacePhoto = workspacePhoto,
                    exceptionHandler = exceptionHandler
                ), environment, newMessage.messagePosition
            )
        }
    }

    private fun processNewUnknownMessageNotification(
        newMessage: NewMessagePushDto,
        environment: Environment
    ): Single<NotificationAction> {
        return saveNotificationData(
            newMessage.mapToDb(
                chatType = NotificationDto.Type.UNKNOWN,
                isGlobalspace = environment.spaceId is GlobalspaceId,
                workspaceName = "",
                workspacePhoto = null,
                exceptionHandler = exceptionHandler
            ), environment, newMessage.messagePosition
        )
    }

    /**
     * Every successful save becomes an UpdateNotificationAction, whatever value saveNotification
     * emits.
     */
    private fun saveNotificationData(
        dbNotification: NotificationDto,
        environment: Environment,
        messagePosition: Long,
    ): Single<NotificationAction> = dataBaseSource.saveNotification(environment, dbNotification, messagePosition)
        .map { UpdateNotificationAction }

    private fun processReadMessageNotification(readMessage: ReadMessagePushDto): Single<NotificationAction> {
        // The mapped DTO provides both the database update and the workspace and chat ids of the
        // removal action.
        val readMessageDto = readMessage.mapLastReadMessage()
        return dataBaseSource.updateLastReadMessage(readMessage.environment, readMessageDto)
            .toSingle<NotificationAction> {
                RemoveMessageNotificationAction(
                    readMessageDto.workspaceId,
                    listOf(readMessageDto.chatId)
                )
            }
    }

    private fun processDeletedMessageNotification(deletedMessage: MessagesDeletedPushDto): Single<NotificationAction> {
        val deletedMessageIdDto = deletedMessage.mapDeletedMessageId()
        // Only the first entry's workspace and chat go into the removal action. If the mapped list
        // is empty, first() throws and the outer onErrorReturn turns that into None.
        return dataBaseSource.deleteMessage(deletedMessageIdDto)
            .toSingle<NotificationAction> {
                RemoveMessageNotificationAction(
                    deletedMessageIdDto.first().workspaceId,
                    listOf(deletedMessageIdDto.first().chatId)
                )
            }
    }

    private fun processDeletedAllMessagesNotification(deletedAllMessages: ClearHistoryPushDto): Single<NotificationAction> {
        // The history cleaner comes from the Toothpick scope of the push's environment, so each
        // environment uses its own instance.
        return rxCompletable {
            KTP.getTargetEnvironmentScope(deletedAllMessages.environment)
                .getInstance(ChatHistoryCleaner::class.java, null)
                .historyCleared(
                    chatId = deletedAllMessages.chatId,
                    clearHistory = ClearHistoryDto(
                        lastMessageBeforeClearHistory = GlobalMessageIdWithPositionDto(
                            messageIdInChat = deletedAllMessages.initialGlobalMessageId,
                            position = deletedAllMessages.initialMessagePosition
                        ),
                        onlyForMe = deletedAllMessages.onlyForMe
                    )
                )
        }
            .andThen(
                removeChatNotifications(
                    groupId = deletedAllMessages.chatId,
                    spaceId = deletedAllMessages.environment.spaceId.value
                ).map<NotificationAction> {
                    // Built only after the history is cleared and the chat's records are removed.
                    // removeChatNotifications has already cleared the builder, and this action
                    // triggers a redraw of what remains.
                    RemoveMessageNotificationAction(
                        deletedAllMessages.environment.spaceId.value,
                        listOf(deletedAllMessages.chatId)
                    )
                }
            ).subscribeOn(Schedulers.io())
    }

    private fun showNotification(
        removeMessage: RemoveMessageNotificationAction? = null
    ): Completable {
        // Every stored notification is reloaded, so each redraw shows the full current state
        // rather than a delta.
        return dataBaseSource.getNotifications()
            .flatMapCompletable { notifications ->
                if (notifications.isNotEmpty()) {
                    // Private details are hidden when the session has expired, or when the newest
                    // record disables previews and the app is not in the foreground.
                    val isPendingIntent = isActiveTimeSessionExpiredUseCase() ||
                        (notifications.last().messagePreviewDisabled && isAppInBackground)

                    Completable
                        .fromAction {
                            notificationBuilder.create(
                                notifications = notifications,
                                removedGroupWorkspaceId = removeMessage?.groupWorkspaceId,
                                removedGroupIds = removeMessage?.groupId,
                                hidePrivateInformation = isPendingIntent
                            )
                        }
                        .subscribeOn(Schedulers.io())
                } else {
                    // With no stored records left, all notifications are cancelled.
                    Completable.fromAction { notificationBuilder.cancelAll() }
                }
            }
    }

    /**
     * True when the process lifecycle is below STARTED, for example CREATED after every activity
     * has stopped.
     */
    private val isAppInBackground: Boolean
        get() = !ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    private fun getChatType(environment: Environment, chatId: Long): Single<NotificationDto.Type> {
        return rxSingle {
            // A one-shot read of the chat's state from the environment database, mapped to a
            // notification chat type.
            environmentDBProvider.getDB(environment).chatStateDao.getChatStateByChatIdOnce(chatId).mapToChatType()
        }
    }

    private companion object {

        /**
         * Milliseconds, as used by the debounce in init.
         */
        const val DEBOUNCE_DELAY = 100L
    }
}
