/*
 * Reads and writes network models with the Moshi built by MoshiProvider, so the adapters that
 * provider installs are part of what is tested. The small read and write helpers cover event
 * payloads that stay raw until read a second time, required versus optional fields, leaving null
 * fields out of requests, and enums written under their Json names. Rejections are checked as
 * JsonDataException through assertRejected.
 */
package com.selvevik.network.api.models

import com.selvevik.core.di.MoshiProvider
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** The models read and written by the Moshi the app installs (MoshiProvider). */
class ModelsJsonTest {
    private val moshi = MoshiProvider().get()

    /**
     * The !! turns a JSON null literal into a NullPointerException, not a JsonDataException.
     */
    private inline fun <reified T> read(json: String): T = moshi.adapter(T::class.java).fromJson(json)!!

    private inline fun <reified T> write(value: T): String = moshi.adapter(T::class.java).toJson(value)

    /**
     * The extra unknownKey means that every read of this message also shows unknown keys are
     * skipped.
     */
    private val message =
        """{"groupId":7,"id":3,"date":1700000000000,"senderId":42,"position":12,"deleted":false,"message":"hi",""" +
            """"media":{"file":{"fileName":"a.pdf","length":2048,"resourceRef":{"id":"r1","url":"https://f/1"},""" +
            """"mimeType":"application/pdf"}},"unknownKey":1}"""

    @Test
    fun `an event payload stays raw JSON until read into the class of its type`() {
        // The payload object is kept as raw JSON text and read into its class in a second step.
        val holder = read<PusherEventDataHolder>("""{"payload":{"messages":[$message]},"groupId":7,"pusherEventProcessingType":"GROUP"}""")
        assertEquals(7L, holder.groupId)
        assertEquals("GROUP", holder.pusherEventProcessingType)

        val sent = read<PusherMessagePayload>(holder.payload!!).messages.single()
        assertEquals("hi", sent.message)
        assertEquals(ResourceRef(id = "r1", url = "https://f/1"), sent.media!!.file!!.resourceRef)
        // A media object without an image reads image as null.
        assertNull(sent.media!!.image)
        // A payload that is already a string is kept as its value.
        assertEquals("""{"a":1}""", read<PusherEventDataHolder>("""{"payload":"{\"a\":1}"}""").payload)
    }

    @Test
    fun `message event payloads`() {
        // The pin map is keyed by the string 5 and holds full messages.
        val pin = read<PusherMessagePinPayload>("""{"groupId":7,"userId":42,"pinIdToMessageMap":{"5":$message}}""")
        assertEquals(3L, pin.pinIdToMessageMap.getValue("5").id)

        val confirm = read<PusherMessageConfirmReadPayload>("""{"groupId":7,"messageId":3,"userId":42,"messagePosition":12,"counter":0}""")
        // A confirm-read payload without a message reads it as null.
        assertNull(confirm.message)

        val reaction = read<PusherMessageReactionAddPayload>("""{"groupId":7,"messageId":3,"userId":42,"reaction":"👍"}""")
        assertEquals("👍", reaction.reaction)

        // A deleted message needs only its ids, date, sender and position.
        val deleted = read<PusherMessagesDeleteCompletelyPayload>("""{"messages":[{"groupId":7,"id":3,"date":1,"senderId":42,"position":12}]}""")
        assertEquals(12L, deleted.messages.single().position)
    }

    @Test
    fun `required fields must be present and non-null, absent optional ones read as null`() {
        // A missing error field is rejected, and so is an explicit null at the next line.
        assertRejected { read<ErrorItem>("""{"field":"email","message":"bad"}""") }
        assertRejected { read<ErrorItem>("""{"error":null}""") }
        assertEquals(ErrorItem(error = "INVALID"), read<ErrorItem>("""{"error":"INVALID"}"""))
        assertNull(read<ErrorResponse>("{}").errors)
        // An absent optional field and an explicit null both read as null.
        assertNull(read<MessageLink>("""{"url":"https://a","title":"A"}""").disabled)
        assertNull(read<DeviceInfo>("""{"sessionId":9,"city":null}""").city)
    }

    @Test
    fun `null fields are left out of a request`() {
        // Fields left null are omitted from the written JSON, not written as null.
        assertEquals("""{"groupId":1,"firstName":"Ann"}""", write(SendContactRequest(groupId = 1, firstName = "Ann")))
        assertEquals(
            """{"groupId":7,"text":"x","draft":{"message":"x"}}""",
            write(SaveDraftRequest(groupId = 7, text = "x", draft = DraftMessage(message = "x"))),
        )
    }

    @Test
    fun `enums travel under their Json names and an unknown name fails`() {
        val request = MultipleWorkspacesDeviceTokenRequest(listOf("a"), MultipleWorkspacesDeviceTokenRequest.Platform.IOS_VOIP, "t")
        // IOS_VOIP is written under its Json name IOS_VoIP, and reading it back gives an equal
        // request.
        assertEquals("""{"accessTokens":["a"],"platform":"IOS_VoIP","pushToken":"t"}""", write(request))
        assertEquals(request, read<MultipleWorkspacesDeviceTokenRequest>(write(request)))
        // An unknown platform name is rejected rather than read as null.
        assertRejected { read<MultipleWorkspacesDeviceTokenRequest>("""{"accessTokens":[],"platform":"PAGER","pushToken":"t"}""") }
        // A step kept as a plain String still reads when the client does not know it.
        assertEquals(
            "NEW_STEP",
            read<StartAuthorizationProcessResponse>("""{"processId":"p","nextStep":"NEW_STEP","code":{"attempts":3,"nextAttemptIn":60,"isSent":true}}""").nextStep,
        )
    }

    /**
     * Only a JsonDataException passes; any other exception, or none at all, fails the assertion.
     */
    private fun assertRejected(block: () -> Unit) {
        assertThrows(JsonDataException::class.java) { block() }
    }
}
