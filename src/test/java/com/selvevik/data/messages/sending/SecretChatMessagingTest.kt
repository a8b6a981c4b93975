/*
 * Checks SecretChatMessagesSender together with MessageEncryptorImpl and KeysStoreImpl over the
 * sodium EncryptorImpl. A text message for chat 90 is posted to sendEncrypted without its plain
 * text, and the same encryptor decrypts the posted payload back to that text. The keys for chat 90
 * are saved before the encryptor and sender are used. The request body is parsed with the same
 * Moshi-backed parser the sender is given.
 */
package com.selvevik.data.messages.sending

import android.app.Application
import androidx.room.Room
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.encryption.EncryptorImpl
import com.selvevik.data.messages.encryption.KeysRequestSynchronization
import com.selvevik.data.messages.encryption.MessageEncryptorImpl
import com.selvevik.data.messages.encryption.model.MessagesEncryptionKeys
import com.selvevik.data.messages.encryption.source.KeysStoreImpl
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.preferences
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import com.selvevik.network.api.models.MessageEncryptedContent
import com.selvevik.network.api.models.SendEncryptedRequest
import com.selvevik.network.api.tools.GeneratedCodeConverters
import com.selvevik.network.utils.JsonModelParserImpl
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * A secret chat's message leaves sealed with one of the chat's keys, and the chat's keys open it again
 * on receipt, through the program's sodium encryptor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecretChatMessagingTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java).build()
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    @Test
    fun `a message goes out sealed with a chat key and opens back to its text`() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"messageId":300}"""))
        val sodium = EncryptorImpl()
        val moshi = MoshiProvider().get()
        val parser = JsonModelParserImpl(moshi)
        // Backed by three separately named preference files, so the stored keys, requests and sync
        // state do not mix.
        val keysStore = KeysStoreImpl(
            Environment(Server.Default, UserId(7), WorkspaceId(2)),
            lazy { preferences("keys") }, lazy { preferences("requests") }, lazy { preferences("sync") }, parser,
        )
        // Three fresh XSalsa20 keys. The assertion below expects the key index used to lie in
        // 1..2, the two numbers that follow the key list.
        keysStore.saveKeys(90, MessagesEncryptionKeys(1, "XSalsa20", List(3) { sodium.generateKeyXSalsa20() }, 1, 2, "public:chat", "private:chat"))
        val encryptor = MessageEncryptorImpl(sodium, parser, keysStore, KeysRequestSynchronization())
        // This Retrofit uses the generated-code converters with the same Moshi instance and the
        // default OkHttp client.
        val sender = SecretChatMessagesSender(
            Environment(Server.Default, UserId(7), WorkspaceId(2)), encryptor, parser,
            Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GeneratedCodeConverters.converterFactory(moshi))
                .build().create(MessageSpaceControllerApi::class.java),
            db.messageContactDao, unused(), unused(),
        )

        // The copy sets internalId 12, which is sent as clientRandomId.
        sender.sendMessage(message().copy(internalId = 12), chatId = 90)

        val request = server.takeRequest()
        assertEquals("/api/v1/messages/sendEncrypted", request.path)
        val body = request.body.readUtf8()
        // The plain text must not appear anywhere in the raw body. The body itself is printed on
        // failure.
        assertFalse(body, "see you at noon" in body)
        val sent = parser.parse(body, SendEncryptedRequest::class.java)
        assertEquals(90L to 12L, sent.groupId to sent.clientRandomId)
        // single() fails if the payload names anything other than exactly one encryption entry.
        val keyIndex = sent.encrypted.encryption.single().key
        assertTrue("key $keyIndex is outside the chat's key range", keyIndex in 1L..2L)

        // decrypt takes the chat id and the sealed content and returns JSON, which is parsed as
        // MessageEncryptedContent.
        val opened = parser.parse(encryptor.decrypt(90, sent.encrypted), MessageEncryptedContent::class.java)
        assertEquals("see you at noon", opened.message)
    }

    private fun message() = MessageDto(
        globalId = null, chatStateId = 1, senderId = 7, date = 1, position = 1,
        status = MessageDto.Status.READY_TO_SEND, type = MessageDto.Type.TEXT, statusDelete = MessageDto.StatusDelete.NOT_DELETED,
        message = "see you at noon", canBeOutdated = false, commentsChatId = null, commentsChatStateId = null, commentsHasDraft = false,
        numberOfComments = 0, senderChatItself = false, isFirstMessageInChat = false, skipped = false, lifetime = null,
        autoDeleteInitTimeInMillis = null, selectedBotButton = null,
    )
}
