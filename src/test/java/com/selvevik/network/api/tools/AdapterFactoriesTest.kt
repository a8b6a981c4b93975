/*
 * Checks the JSON handling that MoshiProvider and GeneratedCodeConverters set up. An XNullable
 * property is written as null where other nulls are dropped. Local dates, zoned times and decimals
 * are read and written in the forms shown. A Retrofit client sends an enum query by its JSON name,
 * and sends and reads bodies as JSON. The Retrofit test needs no server: an OkHttp interceptor
 * records the outgoing request and answers with a canned reply.
 */
package com.selvevik.network.api.tools

import com.selvevik.core.di.MoshiProvider
import com.selvevik.network.api.models.DeviceTokenRequest
import com.selvevik.network.api.models.GroupUrlPreviewsResponse
import com.selvevik.network.api.models.MultipleWorkspacesDeviceTokenRequest.Platform
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import java.math.BigDecimal

class AdapterFactoriesTest {
    private val moshi = MoshiProvider().get()

    /**
     * Only description carries XNullable, so the two nulls of Patch(description = null) are
     * written differently.
     */
    data class Patch(@XNullable val description: String?, val title: String? = null)

    data class Dated(val day: LocalDate, val at: ZonedDateTime?, val amount: BigDecimal)

    @Test
    fun `an XNullable null is written as JSON null while other nulls are left out`() {
        val adapter = moshi.adapter(Patch::class.java)
        // Patch(description = null) also has a null title. description is written as null, while
        // title is left out.
        assertEquals("""{"description":null}""", adapter.toJson(Patch(description = null)))
        assertEquals("""{"description":"d","title":"t"}""", adapter.toJson(Patch("d", "t")))
        assertEquals(Patch(null, "t"), adapter.fromJson("""{"description":null,"title":"t"}"""))
    }

    @Test
    fun `dates and decimals are read from and written as strings`() {
        val adapter = moshi.adapter(Dated::class.java)
        // amount comes as a bare number here and as the string "1" below. Both forms are read into
        // a BigDecimal.
        val dated = adapter.fromJson("""{"day":"2024-02-29","at":"2024-03-01T10:15:30+03:00","amount":12.50}""")!!
        assertEquals(LocalDate.of(2024, 2, 29), dated.day)
        // The +03:00 offset is kept as read, not moved to UTC.
        assertEquals(ZoneOffset.ofHours(3), dated.at!!.offset)
        assertEquals(BigDecimal("12.50"), dated.amount)
        // 12.50 keeps its scale of 2, so it is written back with the trailing zero.
        assertEquals("""{"day":"2024-02-29","at":"2024-03-01T10:15:30+03:00","amount":12.50}""", adapter.toJson(dated))
        // A time without a zone is taken as UTC; a null one stays null.
        assertEquals(ZoneOffset.UTC, adapter.fromJson("""{"day":"2024-01-01","at":"2024-01-01T00:00:00","amount":"1"}""")!!.at!!.offset)
        assertNull(adapter.fromJson("""{"day":"2024-01-01","at":null,"amount":"1"}""")!!.at)
    }

    interface Api {
        @POST("devices")
        fun register(@Query("platform") platform: Platform, @Body request: DeviceTokenRequest): Call<GroupUrlPreviewsResponse>
    }

    @Test
    fun `the client converters send enum queries by Json name and bodies and replies as JSON`() {
        var sent: Request? = null
        val reply = """{"content":[{"groupId":1,"messageId":2,"previewId":0,"preview":{"url":"https://a","title":"A"},"createdAt":5}],"cursor":"c2"}"""
        // The interceptor never calls chain.proceed, so nothing goes over the network. The
        // Retrofit call receives this 200 reply.
        val client = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(reply.toResponseBody("application/json".toMediaType())).build()
        }).build()
        val api = Retrofit.Builder().baseUrl("https://host/").client(client)
            .addConverterFactory(GeneratedCodeConverters.converterFactory(moshi)).build()
            .create(Api::class.java)

        // The query takes the outer Platform enum. The body takes the plain value of
        // DeviceTokenRequest's own Platform.
        val response = api.register(Platform.IOS_VOIP, DeviceTokenRequest("token", DeviceTokenRequest.Platform.ANDROID.value)).execute().body()!!

        // IOS_VOIP goes out as IOS_VoIP, its JSON name rather than its Kotlin name.
        assertEquals("IOS_VoIP", sent!!.url.queryParameter("platform"))
        // The body is written into a Buffer so the exact JSON sent can be read back.
        assertEquals("""{"pushToken":"token","platform":"ANDROID"}""", Buffer().also { sent!!.body!!.writeTo(it) }.readUtf8())
        assertEquals("c2", response.cursor)
        assertEquals("A", response.content!!.single().preview.title)
    }
}
