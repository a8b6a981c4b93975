/*
 * Exposes stored notifications as RxJava Single and Completable values, bridging suspend DAO calls
 * through rxSingle and rxCompletable and subscribing on the io scheduler, so no database work
 * starts until subscription. Saving reads chat state from a DAO resolved in the given
 * environment's Toothpick scope and stores a notification only when its message lies past what was
 * already seen. The current-workspace query depends on the active environment.
 */
package com.selvevik.featureNotificationMessage.data

import androidx.room.withTransaction
import com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.NotificationDao
import com.selvevik.data.db.app.dto.NotificationDto
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase
import com.selvevik.featureNotificationMessage.data.model.LastReadMessage
import com.selvevik.featureNotificationMessage.data.model.MessageId
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import toothpick.InjectConstructor
import toothpick.ktp.KTP

@InjectConstructor
class DataBaseSourceImpl(
    private val appDB: AppDB,
    private val notificationDao: NotificationDao,
    private val getActiveEnvironmentUseCase: GetActiveEnvironmentUseCase,
) : DataBaseSource {

    /**
     * Each read emits the DAO result once; subscribeOn keeps the query off the caller's thread.
     */
    override fun getNotifications(spaceId: Long): Single<List<NotificationDto>> {
        return rxSingle {
            notificationDao.getAllNotifications(spaceId)
        }.subscribeOn(Schedulers.io())
    }

    override fun getNotifications(): Single<List<NotificationDto>> {
        return rxSingle {
            notificationDao.getAllNotifications()
        }.subscribeOn(Schedulers.io())
    }

    override fun saveNotification(
        environment: Environment,
        notification: NotificationDto,
        messagePosition: Long
    ): Single<Boolean> {
        return rxSingle {

            // The chat state DAO is looked up per call from the target environment's scope, so the
            // state read belongs to that environment rather than an injected one.
            val chatStateDao = KTP.getTargetEnvironmentScope(environment).getInstance(ChatStateDao::class.java)

            // A null groupId throws inside rxSingle, which makes the Single emit an error instead
            // of true.
            val chatState = chatStateDao.getChatStateByChatIdOnce(notification.groupId!!)
            // A deleted secret P2P chat ends the call here with true and nothing saved.
            if (chatState != null && chatState.type == ChatStateDto.Type.SECRET_P2P && chatState.deleted == true) {
                return@rxSingle true
            }
            // Falls back from the last seen position to the last message before the history clear,
            // then to 0. Example: lastSeen null, clear position 40: message position 41 is saved,
            // 40 is not.
            val currentLastSeesPosition = chatState?.lastSeenMessage?.position
                ?: chatState?.clearHistory?.lastMessageBeforeClearHistory?.position
                ?: 0L

            // The comparison is strict, so a message at exactly the seen position is skipped.
            if (messagePosition > currentLastSeesPosition) {
                notificationDao.save(notification)
            }

            // True is emitted whether or not the notification was stored.
            return@rxSingle true
        }.subscribeOn(Schedulers.io())
    }

    override fun removeGroupNotifications(groupId: Long): Single<Boolean> {
        return rxSingle {
            notificationDao.deleteByChatId(groupId)
            // Emits true after the DAO call returns, regardless of how many rows matched.
            return@rxSingle true
        }.subscribeOn(Schedulers.io())
    }

    override fun removeSpaceNotifications(spaceId: Long): Single<Boolean> {
        return rxSingle {
            notificationDao.deleteBySpaceId(spaceId)
            return@rxSingle true
        }.subscribeOn(Schedulers.io())
    }

    override fun getCurrentWorkspaceNotifications(): Single<List<NotificationDto>> {
        return rxSingle {
            // Without an active environment, or one with no workspaceId, or a null DAO result, the
            // Single emits an empty list rather than an error.
            val environment = getActiveEnvironmentUseCase.invoke() ?: return@rxSingle emptyList()
            return@rxSingle notificationDao.getBySpaceIdAndReceiverId(
                (environment.workspaceId ?: return@rxSingle emptyList()).value,
                environment.accountId.value
            ) ?: emptyList()
        }.subscribeOn(Schedulers.io())
    }

    override fun removeNotifications(notifications: List<NotificationDto>): Single<Boolean> {
        return rxSingle {
            notificationDao.delete(notifications)
            return@rxSingle true
        }.subscribeOn(Schedulers.io())
    }

    override fun deleteMessage(messageIds: List<MessageId>): Completable = rxCompletable {

        // The loop runs in one Room transaction, so an error in any deletion rolls back every
        // earlier one in the batch.
        appDB.withTransaction {
            messageIds.forEach { messageId ->
                notificationDao.deleteMessage(messageId.workspaceId, messageId.chatId, messageId.messageId)
            }
        }

    }.subscribeOn(Schedulers.io())


    override fun updateLastReadMessage(environment: Environment, message: LastReadMessage): Completable = rxCompletable {
        // Notifications are removed before the unread manager from the environment's scope is told
        // the message was read.
        notificationDao.deleteMessageAndOlder(message.workspaceId, message.chatId, message.messageId)

        //подвинуть счетчик сообщений для попа
        KTP.getTargetEnvironmentScope(environment).getInstance(UnreadMessagesManager::class.java).apply {
            // Passes the chat and message ids with the message position and sender id.
            onMessageConfirmRead(GlobalMessageIdDto(message.chatId, message.messageId), message.messagePosition, message.messageSenderId)
        }

    }.subscribeOn(Schedulers.io())

}
