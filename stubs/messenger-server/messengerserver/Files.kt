/*
 * Stand-in server, files area: uploads, downloads and search (FileUploadControllerApi,
 * ImageUploadControllerApi, the download URLs it hands out, FullTextSearch*ControllerApi).
 */
package messengerserver

class Files(private val store: Store) {

    fun register(server: MessengerServer) {
    }
}
