package com.selvevik.data.chats

import com.selvevik.domain.common.entity.UserId
import com.selvevik.network.api.models.CreateSecretP2PGroupRequest
import com.selvevik.network.api.models.SecretGroupCreationResponse

/**
 * Performs secret P2P creation: sends the request to the server and returns
 * the server response.
 */
internal class CreateSecretP2PAction(
    private val repository: EnvironmentChatsRepositoryImpl,
    private val chatPublicKey: String,
    private val opponentId: UserId
) {
    /**
     * Unlike group and channel creation, nothing is written locally; the caller gets the raw
     * server response.
     */
    suspend fun run(): SecretGroupCreationResponse =
        repository.groupControllerApi.createSecretP2PGroup(
            CreateSecretP2PGroupRequest(
                peerId = opponentId.value,
                groupPubKey = chatPublicKey
            )
        )
}
