/*
 * Applies secret-group key-request events to local storage and the message encryptor. Each
 * overload takes one payload type: an approval hands the keys to the encryptor and clears unread
 * weights, a create stores an incoming request, and a receive or decline deletes that request by
 * group and request id.
 */
package com.soltetix.data.sse.processing

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.IncomingKeysRequestDao
import com.selvevik.data.db.environment.dao.MessageWeightInUnreadDao
import com.selvevik.data.db.environment.dto.message.IncomingKeysRequestDto
import com.selvevik.data.messages.encryption.MessageEncryptor
import com.selvevik.network.api.models.PusherSecretGroupKeyRequestCreatePayload
import com.selvevik.network.api.models.PusherSecretGroupKeyRequestDeclinePayload
import com.selvevik.network.api.models.PusherSecretGroupKeyRequestMeApprovePayload
import com.selvevik.network.api.models.PusherSecretGroupKeyRequestReceivePayload

import toothpick.InjectConstructor

@InjectConstructor
class SecretChatKeysRequestsProcessor(
    private val messageEncryptor: MessageEncryptor,
    private val exceptionHandler: ExceptionHandler,
    private val messageWeightInUnreadDao: MessageWeightInUnreadDao,
    private val chatStateDao: ChatStateDao,
    private val incomingKeysRequestDao: IncomingKeysRequestDao
) {
    /*
        Hands the received group keys to the encryptor and
        clears the unread weights of the chat state, if there is one.
     */
    suspend fun process(payload: PusherSecretGroupKeyRequestMeApprovePayload) {
        // Only this overload is wrapped in runSafe; the other three call their DAO directly.
        exceptionHandler.runSafe {
            messageEncryptor.onMessageEncryptionKeysReceived(payload)
            // The keys are handed over before the lookup, so a group with no chat state still gets
            // them, and the return leaves only the runSafe block.
            val chatStateId = chatStateDao.getChatStateIdByChatId(payload.groupId) ?: return@runSafe
            messageWeightInUnreadDao.delete(chatStateId)
        }
    }

    /*
        Saves an incoming keys request.
     */
    suspend fun process(payload: PusherSecretGroupKeyRequestCreatePayload) {
        incomingKeysRequestDao.save(
            IncomingKeysRequestDto(
                payload.groupId,
                payload.keyRequestId,
                payload.inviteeId,
                payload.devicePubKey
            )
        )
    }

    /**
     * Receive and decline both undo a saved create by deleting the row that matches the payload's
     * groupId and keyRequestId.
     */
    suspend fun process(payload: PusherSecretGroupKeyRequestReceivePayload) {
        with(payload) {
            incomingKeysRequestDao.delete(groupId, keyRequestId)
        }
    }

    suspend fun process(payload: PusherSecretGroupKeyRequestDeclinePayload) {
        with(payload) {
            incomingKeysRequestDao.delete(groupId, keyRequestId)
        }
    }
}
