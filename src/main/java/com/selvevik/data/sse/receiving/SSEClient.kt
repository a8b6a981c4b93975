/*
 * Opens Server-Sent Events streams over OkHttp and turns their text lines into RawEventDto values
 * emitted through a cold Flow. The two public entry points differ only in the request they build:
 * a per-chat stream, or a global stream that sends per-space last-seen timestamps and an optional
 * Last-Event-ID. Both go through the private getEvents, which runs the call inside a callbackFlow,
 * parses lines into events and retries on failure. Only the global stream writes the shared
 * connectionState, which moves from NONE to CONNECTING to CONNECTED and back to NONE on failure,
 * close or retry.
 */
package com.selvevik.data.sse.receiving

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selvevik.common.AppInfo
import com.selvevik.common.exception.AuthenticatorException
import com.selvevik.common.exception.ForceUpdateException
import com.selvevik.common.exception.OutdatedServerException
import com.selvevik.common.exception.UnavailableServerException
import com.selvevik.data.db.app.dao.LastChatStatesUpdatedDao
import com.selvevik.data.server.config.ServerConfigStore
import com.selvevik.data.sse.dto.RawEventDto
import com.selvevik.data.sse.dto.SSEConnectionStateDto
import com.selvevik.data.sse.source.SSEConnectionStateDataSource
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.network.api.models.DeviceTokenRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retry
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import java.io.IOException

class SSEClient constructor(
    private val okHttpClient: OkHttpClient,
    serverConfigStore: ServerConfigStore,
    appInfo: AppInfo,
    private val accountEnvironment: AccountEnvironment,
    private val lastChatStatesUpdatedDao: LastChatStatesUpdatedDao,
) : SSEConnectionStateDataSource {

    private companion object {
        private const val SSE_MIME_TYPE = "text/event-stream"
        /**
         * Fallback timestamp for any active space that has no row in lastChatStatesUpdatedDao.
         */
        const val DEFAULT_LAST_SEEN_TIMESTAMP = 0

        private const val HEADER_ACCEPT = "Accept"
        private const val HEADER_LAST_EVENT_ID = "Last-Event-ID"
        private const val WORKSPACE_IDS = "workspaceIds"
        private const val WORKSPACE_ID = "WorkSpaceId"
        private const val CHAT_ID = "GroupId"

        const val DELIMITER = ':'
        const val FIELD_ID = "id"
        const val FIELD_TYPE = "event"
        const val FIELD_DATA = "data"
    }

    private val _connectionState = MutableStateFlow(SSEConnectionStateDto.NONE)
    override val connectionState: StateFlow<SSEConnectionStateDto> = _connectionState.asStateFlow()
    /**
     * Both URLs are built once, when the object is constructed, from the server config for this
     * account's server.
     */
    private val globalSSEUrl =
        "${serverConfigStore.getServerConfig(accountEnvironment.server).sseServerPath}/api/v2/events?platform=${DeviceTokenRequest.Platform.ANDROID}&version=${appInfo.appVersionSuffixLess}"
    private val chatSSEUrl =
        "${serverConfigStore.getServerConfig(accountEnvironment.server).sseServerPath}/api/v2/events/group?platform=${DeviceTokenRequest.Platform.ANDROID}&version=${appInfo.appVersionSuffixLess}"


    /**
     * Opens a stream for one chat that never touches connectionState; the space and chat are
     * passed as request headers.
     */
    fun getEventsForChat(
        spaceId: SpaceId,
        chatId: ChatId,
    ): Flow<RawEventDto> = getEvents(
        trackConnectionState = false,
        buildRequest = {
            Request.Builder().url(chatSSEUrl)
                .header(HEADER_ACCEPT, SSE_MIME_TYPE)
                .header(WORKSPACE_ID, spaceId.value.toString())
                .header(CHAT_ID, chatId.value.toString())
                .build()
                .also { Timber.tag("sseh").d("${accountEnvironment.accountId} - request - $it") }
        },

    )

    fun getEvents(
        activeSpaceIds: List<SpaceId>,
        lastConfirmedSystemEventIdProvider: suspend () -> Long?,
    ): Flow<RawEventDto> {
        // Throws IllegalStateException as soon as this is called, before the flow is collected.
        check(activeSpaceIds.isNotEmpty())
        // Everything in buildRequest runs inside the flow, so each retry asks the provider and the
        // DAO again. For example, spaces 5 and 7, with a stored timestamp of 1700 only for space
        // 5, give the header "5:1700,7:0".
        return getEvents(
            trackConnectionState = true,
            buildRequest = {
                val lastConfirmedSystemEventId = lastConfirmedSystemEventIdProvider()
                val lastProcessedChatStates = lastChatStatesUpdatedDao.getLastProcessedEvent(
                    accountEnvironment.accountId.value,
                    activeSpaceIds.map { it.value })
                    .associateBy { it.spaceId }
                val workspaceIds = activeSpaceIds
                    .map {
                        "${it.value}:${lastProcessedChatStates[it.value]?.lastSeenTimestamp ?: DEFAULT_LAST_SEEN_TIMESTAMP}"
                    }
                    .joinToString(separator = ",")

                Request.Builder().url(globalSSEUrl)
                    .header(HEADER_ACCEPT, SSE_MIME_TYPE)
                    .header(WORKSPACE_IDS, workspaceIds)
                    .apply {
                        // Last-Event-ID is sent only when the provider returns a non-null id.
                        if (lastConfirmedSystemEventId != null) {
                            header(HEADER_LAST_EVENT_ID, lastConfirmedSystemEventId.toString())
                        }
                    }
                    .build()
                    .also { Timber.tag("sseh").d("${accountEnvironment.accountId} - request - $it") }
            },
        )
    }

    private fun getEvents(
        trackConnectionState: Boolean,
        buildRequest: suspend () -> Request,
    ): Flow<RawEventDto> {

        return callbackFlow {
            if (trackConnectionState) {
                // CONNECTING is set before the request is built, so it also covers the suspend
                // calls to the provider and the DAO.
                _connectionState.value = SSEConnectionStateDto.CONNECTING
            }
            val request = buildRequest()
            val call = okHttpClient.newCall(request)
            // The blocking read runs in a child coroutine so that the producer reaches awaitClose,
            // which can then cancel the call.
            launch {
                try {
                    // Executes the call synchronously through the Firebase Performance wrapper;
                    // use closes the response on every exit.
                    FirebasePerfOkHttpClient.execute(call).use { response ->
                        if (response.isSuccessful.not()) {
                            if (trackConnectionState) {
                                _connectionState.value = SSEConnectionStateDto.NONE
                            }
                            // A non-2xx response fails the flow and hands the IOException to the
                            // retry block below.
                            throw IOException("SSE request failed with code ${response.code}")
                        }
                        if (trackConnectionState) {
                            _connectionState.value = SSEConnectionStateDto.CONNECTED
                        }
                        val body = response.body!!
                        val source = body.source()
                        val fields = mutableMapOf<String, String>()
                        while (isActive) {
                            // Okio throws EOFException if the stream ends without a final newline,
                            // so a closed connection also goes to retry.
                            val line = source.readUtf8LineStrict()
                            // Non-blank lines are "key:value" fields; a blank line ends the current event
                            if (line.isBlank().not()) {
                                // The key is the text before the first ':'. A line with no ':'
                                // gives a blank key, and require then throws. The value keeps
                                // everything after that colon, so "a:b:c" stores "b:c". A repeated
                                // key overwrites the earlier value.
                                val key = line.substringBefore(DELIMITER, missingDelimiterValue = "")
                                require(key.isBlank().not())
                                val value = line.substringAfter(DELIMITER)
                                fields[key] = value
                            } else if (fields.isNotEmpty()) {
                                val event = fields.extractEvent()
                                send(event)
                                fields.clear()
                            }
                        }
                    }
                } catch (throwable: Throwable) {
                    // After cancellation the exception from the cancelled call is dropped. While
                    // still active it is rethrown, which fails the flow.
                    if (isActive) {
                        throw throwable
                    }
                }
            }
            // Runs when the collector stops. Cancelling the call unblocks the read in the child
            // coroutine.
            awaitClose {
                call.cancel()
                if (trackConnectionState) {
                    _connectionState.value = SSEConnectionStateDto.NONE
                }
            }
        }
            .retry {
                if (trackConnectionState) {
                    _connectionState.value = SSEConnectionStateDto.NONE
                }
                val isFatalException = it == ForceUpdateException ||
                        it == OutdatedServerException ||
                        it == AuthenticatorException
                var shouldWaitToRetry = true
                if (isFatalException) {
                    shouldWaitToRetry = false
                } else if (it == UnavailableServerException) {
                    delay(30_000)
                } else {
                    delay(2_000)
                }
                shouldWaitToRetry
            }
            .flowOn(Dispatchers.IO)
    }

    /**
     * The id is parsed with toLong and data defaults to an empty string. getValue throws if there
     * is no "event" field. For example, {id="42", event="msg"} gives RawEventDto(42, "msg", "").
     */
    private fun Map<String, String>.extractEvent(): RawEventDto {
        return RawEventDto(
            id = this[FIELD_ID]?.toLong(),
            type = getValue(FIELD_TYPE),
            data = this[FIELD_DATA] ?: ""
        )
    }
}
