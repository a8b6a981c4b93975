/*
 * Stand-in server, chats area: chat states and chat lists, P2P chats, groups, channels and secret chats
 * (GroupSpaceControllerApi, GroupControllerApi, SecretGroupKeyRequestSpaceControllerApi).
 */
package messengerserver

import com.selvevik.network.api.models.UserGroupStateView

class Chats(private val store: Store) {

    fun register(server: MessengerServer) {
    }

    /** The chat list of [user] in [spaceId], as USER_STATE carries it when a stream opens. */
    fun groupStates(user: User, spaceId: Long): List<UserGroupStateView> = emptyList()
}
