/*
 * Stand-in server, calls area: starting, joining and ending calls, call links and the calls history
 * (VcsMessagingSpaceControllerApi, VcsCallEntryControllerApi).
 */
package messengerserver

class Calls(private val store: Store) {

    fun register(server: MessengerServer) {
    }
}
