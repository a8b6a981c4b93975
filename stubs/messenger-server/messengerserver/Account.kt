/*
 * Stand-in server, account area: profile, privacy, photo history, settings, sign-in methods, 2FA, sessions
 * and devices (AccountControllerApi's profile parts, AccountSettingsControllerApi, TfaControllerApi,
 * SessionControllerApi, AuthorizationControllerV2Api's session parts).
 */
package messengerserver

class Account(private val store: Store) {

    fun register(server: MessengerServer) {
    }
}
