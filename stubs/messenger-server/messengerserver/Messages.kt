/*
 * Stand-in server, messages area: messages, reactions, pins, polls, drafts, typing and comments
 * (MessageSpaceControllerApi, PollSpaceControllerApi).
 */
package messengerserver

class Messages(private val store: Store) {

    fun register(server: MessengerServer) {
    }
}
