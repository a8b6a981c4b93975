/*
 * Stand-in server, files area: uploads, downloads and the attachments of a chat (the upload path's
 * FileUploadControllerApi and ImageUploadControllerApi, the download URLs it hands out, and GroupSpaceControllerApi's
 * files, links, voices and media gallery); search is Search.kt. An upload comes as the program's FileUploaderImpl
 * sends it: a multipart part `file` whose bytes are Kuznyechik-encrypted with a fresh key registered by
 * saveSymmetricKey (its id in Encryption-Key-Id); the stand-in decrypts and keeps the plain bytes, so the
 * ResourceRef it answers carries no key and a download gives them back as they are. A secret chat's upload is kept
 * as sent: its key stays on the client, which decrypts the download itself.
 */
package messengerserver

import com.selvevik.common.exception.RequestExceptionType
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.models.ErrorItem
import com.selvevik.network.api.models.ErrorResponse
import com.selvevik.network.api.models.GroupFile
import com.selvevik.network.api.models.GroupFilesResponse
import com.selvevik.network.api.models.GroupUrlPreview
import com.selvevik.network.api.models.GroupUrlPreviewsResponse
import com.selvevik.network.api.models.GroupVoice
import com.selvevik.network.api.models.GroupVoicesResponse
import com.selvevik.network.api.models.Image
import com.selvevik.network.api.models.MediaGalleryItem
import com.selvevik.network.api.models.MediaGalleryResponse
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.PageableRequestGroupMessageIdAwareRequest
import com.selvevik.network.api.models.PageableRequestGroupRequest
import com.selvevik.network.api.models.ResourceRef
import com.selvevik.network.api.upload.models.FileUploadResponse
import com.selvevik.network.api.upload.models.ImageUploadResult
import com.selvevik.network.api.upload.models.SecretFileUploadResponse
import com.sun.net.httpserver.HttpExchange
import java.io.ByteArrayInputStream
import java.net.URLConnection
import java.net.URLEncoder
import javax.imageio.ImageIO

class Files(private val store: Store) {

    /** An uploaded file: its plain bytes, or for a secret chat the bytes as sent. */
    private class Stored(val id: String, val name: String, val bytes: ByteArray, val ownerId: Long)

    private val stored = HashMap<String, Stored>()
    val search = Search(store, this)

    fun register(server: MessengerServer) {
        server.serveRaw(UPLOAD_PATH) { upload(it) }
        server.serveRaw(DOWNLOAD_PATH) { download(it) }
        server.serve(GroupSpaceControllerApi::class, this)
        search.register(server)
    }

    // region For the other areas

    /** The messages of [chat] that [userId] sees, oldest first: none deleted, none from before a clearing. */
    fun visibleMessages(chat: Chat, userId: Long): List<Message> {
        val start = maxOf(chat.initialMessagePosition ?: 0, store.chats.member(chat, userId)?.historyStartPosition ?: 0)
        return messagesOf(chat.id).filter { it.position > start && !it.deleted }.sortedBy { it.position }
    }

    /** The images and videos of [message], each at its position in the message (a single one at 0). */
    fun mediaOf(message: Message): List<MediaGalleryItem> {
        val single = message.media?.takeIf { it.image != null || it.video != null }
            ?.let { MediaGalleryItem(message.groupId, message.id, 0, message.date, it.image, it.video) }
        return listOfNotNull(single) + message.multimedia.orEmpty()
            .map { MediaGalleryItem(message.groupId, message.id, it.position, message.date, it.image, it.video) }
    }

    /** The link previews of [message], each with its index in the message as its id. */
    fun linksOf(message: Message): List<GroupUrlPreview> =
        message.links.orEmpty().mapIndexed { index, link -> GroupUrlPreview(message.groupId, message.id, index.toLong(), link, message.date) }

    fun fileOf(message: Message): GroupFile? = message.media?.file?.let { GroupFile(message.groupId, message.id, it, message.date) }

    /** One page of [items] from the offset in [cursor]; the next page's cursor, null after the last. */
    fun <T> pageOf(items: List<T>, cursor: String?, limit: Int?): Pair<List<T>, String?> {
        val from = minOf(items.size, cursor?.toIntOrNull() ?: 0)
        val to = minOf(items.size, from + (limit ?: PAGE_SIZE))
        return items.subList(from, to) to to.takeIf { it < items.size }?.toString()
    }

    // endregion

    // region The attachments of a chat (GroupSpaceControllerApi), newest first; voices from a message on

    fun getGroupFiles(request: PageableRequestGroupRequest): GroupFilesResponse {
        val files = newestOf(request.body.groupId).mapNotNull { fileOf(it) }
        val (page, cursor) = pageOf(files, request.cursor, request.limit)
        return GroupFilesResponse(page, page.size, files.size.toLong(), cursor)
    }

    fun getGroupUrlPreviews(request: PageableRequestGroupRequest): GroupUrlPreviewsResponse {
        val (page, cursor) = pageOf(newestOf(request.body.groupId).flatMap { linksOf(it) }, request.cursor, request.limit)
        return GroupUrlPreviewsResponse(page, cursor)
    }

    fun getMediaGallery1(request: PageableRequestGroupRequest): MediaGalleryResponse {
        val media = newestOf(request.body.groupId).flatMap { mediaOf(it) }
        val (page, cursor) = pageOf(media, request.cursor, request.limit)
        return MediaGalleryResponse(page, page.size, media.size.toLong(), cursor)
    }

    fun getGroupVoices(request: PageableRequestGroupMessageIdAwareRequest): GroupVoicesResponse {
        val user = caller().user
        val chat = store.chats.memberChat(user, request.body.groupId)
        val messages = visibleMessages(chat, user.id)
        val start = request.body.startMessageId?.let { id -> messages.firstOrNull { it.id == id }?.position ?: Long.MAX_VALUE } ?: 0
        val voices = messages.filter { it.position >= start }
            .mapNotNull { m -> m.media?.voice?.let { GroupVoice(m.groupId, m.id, it, m.date) } }
        val (page, cursor) = pageOf(voices, request.cursor, request.limit)
        return GroupVoicesResponse(page, page.size, voices.size.toLong(), cursor)
    }

    private fun newestOf(chatId: Long): List<Message> {
        val user = caller().user
        return visibleMessages(store.chats.memberChat(user, chatId), user.id).asReversed()
    }

    // endregion

    // region Uploads and downloads

    private fun upload(exchange: HttpExchange) = reply(exchange) {
        val user = signedIn(exchange)
        val (name, sent) = filePart(exchange)
        when (exchange.requestURI.path.removePrefix("/upload/")) {
            "api/v1/upload" -> FileUploadResponse(keep(user, name, decrypted(exchange, sent)))
            "api/v1/upload/image" -> {
                val bytes = decrypted(exchange, sent)
                val image = runCatching { ImageIO.read(ByteArrayInputStream(bytes)) }.getOrNull()
                    ?: throw ServerError(400, RequestExceptionType.INVALID_FORMAT)
                ImageUploadResult(Image(keep(user, name, bytes), image.width, image.height))
            }
            "api/v1/upload/secret" -> SecretFileUploadResponse(keep(user, name, sent).url!!)
            else -> throw ServerError(404)
        }
    }

    private fun download(exchange: HttpExchange) {
        val file = synchronized(store) { stored[exchange.requestURI.path.removePrefix(DOWNLOAD_PATH).substringBefore('/')] }
        if (file == null || exchange.requestMethod != "GET") {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        exchange.responseHeaders.add("Content-Type", URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream")
        exchange.sendResponseHeaders(200, if (file.bytes.isEmpty()) -1 else file.bytes.size.toLong())
        exchange.responseBody.write(file.bytes)
    }

    /** Keeps an upload; its download URL ends with its name, where the program takes a saved file's extension from. */
    private fun keep(user: User, name: String, bytes: ByteArray): ResourceRef = synchronized(store) {
        val file = Stored(store.nextId().toString(), name, bytes, user.id)
        stored[file.id] = file
        MessengerServer.log("file ${file.id} '$name' kept (${bytes.size} bytes) from user ${user.id}")
        ResourceRef(file.id, "${store.server.origin}$DOWNLOAD_PATH${file.id}/${URLEncoder.encode(name, Charsets.UTF_8).replace("+", "%20")}")
    }

    /** The user of the Authorization header's session (an upload's key is its own, not the session's). */
    private fun signedIn(exchange: HttpExchange): User = synchronized(store) {
        store.server.checkSession(exchange.requestHeaders.getFirst("Authorization")?.let { store.sessions[it] }).user
    }

    private fun decrypted(exchange: HttpExchange, sent: ByteArray): ByteArray {
        val key = exchange.requestHeaders.getFirst(MessengerServer.ENCRYPTION_KEY_ID)?.toLongOrNull()
            ?.let { store.crypto.symmetricKey(it) } ?: throw ServerError(400, RequestExceptionType.UNKNOWN_BAD_REQUEST_ERROR)
        return runCatching { Crypto.cipher(sent, key, encrypt = false) }
            .getOrElse { throw ServerError(400, RequestExceptionType.INVALID_FORMAT) }
    }

    /** The file name and bytes of the multipart part `file`, as OkHttp's MultipartBody writes it. */
    private fun filePart(exchange: HttpExchange): Pair<String, ByteArray> {
        val boundary = exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
            ?.takeIf { it.isNotEmpty() } ?: throw ServerError(400, RequestExceptionType.INVALID_FORMAT)
        val body = exchange.requestBody.readBytes()
        val delimiter = "\r\n--$boundary".toByteArray()
        var start = body.indexOf("--$boundary\r\n".toByteArray(), 0)
        while (start >= 0) {
            val headersStart = start + boundary.length + 4
            val headersEnd = body.indexOf("\r\n\r\n".toByteArray(), headersStart)
            val end = body.indexOf(delimiter, headersEnd)
            if (headersEnd < 0 || end < 0) break
            val headers = String(body, headersStart, headersEnd - headersStart)
            if (Regex("""name="file"""").containsMatchIn(headers)) {
                val name = Regex("""filename="([^"]*)"""").find(headers)?.groupValues?.get(1)?.replace("%22", "\"").orEmpty()
                return name to body.copyOfRange(headersEnd + 4, end)
            }
            start = end + 2
        }
        throw ServerError(400, RequestExceptionType.REQUIRED_FIELD_BLANK)
    }

    /** Answers [exchange] with the model [serve] returns, or with the refusal it throws, as the frame does. */
    private fun reply(exchange: HttpExchange, serve: () -> Any) {
        val (status, json) = try {
            200 to serve().let { store.server.moshi.adapter<Any>(it.javaClass).toJson(it) }
        } catch (e: ServerError) {
            e.status to e.type?.let { store.server.moshi.adapter(ErrorResponse::class.java).toJson(ErrorResponse(listOf(ErrorItem(error = it.name)))) }
        }
        val bytes = json?.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
    }

    private fun ByteArray.indexOf(what: ByteArray, from: Int): Int {
        if (from < 0) return -1
        outer@ for (i in from..size - what.size) {
            for (j in what.indices) if (this[i + j] != what[j]) continue@outer
            return i
        }
        return -1
    }

    // endregion

    private fun messagesOf(chatId: Long): List<Message> = store.messages.messagesOf(chatId)

    companion object {
        private const val UPLOAD_PATH = "/upload/api/v1/upload"
        private const val DOWNLOAD_PATH = "/files/"
        private const val PAGE_SIZE = 30
    }
}
