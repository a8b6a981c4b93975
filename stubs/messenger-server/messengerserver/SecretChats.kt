/*
 * Stand-in server, chats area, secret chats: creating a secret P2P chat (createSecretP2PGroup of
 * GroupSpaceControllerApi) and the key requests of a member's other devices (SecretGroupKeyRequestSpaceControllerApi).
 * The stand-in never sees a key in the clear: it keeps the chat's public key, hands each device's request to the
 * members and each approval, boxed by the approving device for the requesting one, back to its requester.
 */
package messengerserver

import com.selvevik.common.exception.RequestExceptionType
import com.selvevik.network.api.models.ApproveSecretGroupKeyRequest
import com.selvevik.network.api.models.CreateSecretGroupKeyRequest
import com.selvevik.network.api.models.CreateSecretGroupKeyResponse
import com.selvevik.network.api.models.CreateSecretP2PGroupRequest
import com.selvevik.network.api.models.GetActiveSecretGroupKeyRequest
import com.selvevik.network.api.models.GetActiveSecretGroupKeyResponse
import com.selvevik.network.api.models.Group
import com.selvevik.network.api.models.GroupParticipant.Role
import com.selvevik.network.api.models.PusherGroupCreateP2PPayload
import com.selvevik.network.api.models.PusherGroupSecretPubKeyPayload
import com.selvevik.network.api.models.PusherPayloads.EventType
import com.selvevik.network.api.models.PusherSecretGroupKeyRequestCreatePayload
import com.selvevik.network.api.models.PusherSecretGroupKeyRequestMeApprovePayload
import com.selvevik.network.api.models.PusherSecretGroupKeyRequestReceivePayload
import com.selvevik.network.api.models.SecretGroupCreationResponse
import com.selvevik.network.api.models.SecretGroupKeyRequest

class SecretChats(private val store: Store, private val chats: Chats) {

    /** A device's request for a secret chat's keys, and its answer once a member's device gave it. */
    private class KeyRequest(val id: Long, val groupId: Long, val inviteeId: Long, val devicePubKey: String, val version: Long) {
        val createdDate = System.currentTimeMillis()
        var updatedDate = createdDate
        var status = SecretGroupKeyRequest.Status.KEY_REQUESTED
        var approverId: Long? = null
        var bek: String? = null
        var metadata: String? = null
    }

    private val requests = LinkedHashMap<Long, KeyRequest>()

    fun createSecretP2PGroup(request: CreateSecretP2PGroupRequest): SecretGroupCreationResponse {
        val user = caller().user
        val spaceId = caller().space
        if (request.peerId == user.id || store.users[request.peerId] == null) {
            throw ServerError(400, RequestExceptionType.USER_DOES_NOT_EXIST)
        }
        val pair = setOf(user.id, request.peerId)
        chats.chats.values.firstOrNull {
            it.type == Group.Type.SECRET_P2P.value && !it.deleted && it.spaceId == spaceId && it.members.keys == pair
        }?.let { return SecretGroupCreationResponse(it.id, it.createdBy, it.groupPubKey!!) }
        val chat = chats.newChat(spaceId, Group.Type.SECRET_P2P.value, user.id).apply {
            groupPubKey = request.groupPubKey
            secretGroupOptions = request.secretGroupOptions
        }
        chat.members[user.id] = Member(user.id, Role.USER)
        chat.members[request.peerId] = Member(request.peerId, Role.USER)
        // The creator's devices bind the keys they made to the chat before they learn of the chat itself.
        chats.push(chat, listOf(user.id), EventType.GROUP_SECRET_PUB_KEY, PusherGroupSecretPubKeyPayload(chat.id, request.groupPubKey))
        chat.members.keys.forEach {
            val payload = PusherGroupCreateP2PPayload(chats.stateOf(chat, it), user.id)
            chats.push(chat, listOf(it), EventType.GROUP_CREATE_SECRET_P2P, payload)
        }
        return SecretGroupCreationResponse(chat.id, user.id, request.groupPubKey)
    }

    fun createRequest(request: CreateSecretGroupKeyRequest): CreateSecretGroupKeyResponse {
        val user = caller().user
        val chat = secretChat(user, request.groupId)
        val keyRequest = KeyRequest(store.nextId(), chat.id, user.id, request.devicePubKey, request.version)
        requests[keyRequest.id] = keyRequest
        chats.push(
            chat, chat.members.keys, EventType.SECRET_GROUP_KEY_REQUEST_CREATE,
            PusherSecretGroupKeyRequestCreatePayload(chat.id, keyRequest.id, user.id, request.devicePubKey),
        )
        return CreateSecretGroupKeyResponse(chat.groupPubKey!!, keyRequest.id)
    }

    fun getActiveRequests(request: GetActiveSecretGroupKeyRequest): GetActiveSecretGroupKeyResponse {
        val chat = secretChat(caller().user, request.groupId)
        val active = requests.values.filter { it.groupId == chat.id && it.status == SecretGroupKeyRequest.Status.KEY_REQUESTED }
        return GetActiveSecretGroupKeyResponse(active.map { model(chat, it) })
    }

    fun approveRequest(request: ApproveSecretGroupKeyRequest) {
        val user = caller().user
        val chat = secretChat(user, request.groupId)
        val keyRequest = requests[request.keyRequestId]?.takeIf { it.groupId == chat.id && it.inviteeId == request.inviteeId }
            ?: throw ServerError(400, RequestExceptionType.UNKNOWN_BAD_REQUEST_ERROR)
        // Another device of a member answered first: the requester has its keys already.
        if (keyRequest.status != SecretGroupKeyRequest.Status.KEY_REQUESTED) return
        keyRequest.status = SecretGroupKeyRequest.Status.KEY_PROVIDED
        keyRequest.approverId = user.id
        keyRequest.bek = request.bek
        keyRequest.metadata = request.metadata
        keyRequest.updatedDate = System.currentTimeMillis()
        chats.push(
            chat, listOf(keyRequest.inviteeId), EventType.SECRET_GROUP_KEY_REQUEST_ME_APPROVE,
            PusherSecretGroupKeyRequestMeApprovePayload(chat.id, keyRequest.id, user.id, request.bek, request.metadata),
        )
        chats.push(
            chat, chat.members.keys, EventType.SECRET_GROUP_KEY_REQUEST_RECEIVE,
            PusherSecretGroupKeyRequestReceivePayload(chat.id, keyRequest.id, user.id),
        )
    }

    /** A deleted secret chat's requests are dropped with it. */
    fun onDeleted(chat: Chat) {
        requests.values.removeAll { it.groupId == chat.id }
    }

    private fun secretChat(user: User, chatId: Long): Chat =
        chats.memberChat(user, chatId).takeIf { it.type == Group.Type.SECRET_P2P.value }
            ?: throw ServerError(400, RequestExceptionType.GROUP_DOES_NOT_EXIST)

    private fun model(chat: Chat, request: KeyRequest) = SecretGroupKeyRequest(
        groupId = request.groupId,
        id = request.id,
        inviteeId = request.inviteeId,
        status = request.status.value,
        inviteePubKey = request.devicePubKey,
        approverId = request.approverId,
        groupPubKey = chat.groupPubKey,
        baseEncryptionKey = request.bek,
        metadata = request.metadata,
        createdDate = request.createdDate,
        updatedDate = request.updatedDate,
        version = request.version,
    )
}
