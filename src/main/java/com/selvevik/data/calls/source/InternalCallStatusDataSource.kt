/*
 * Keeps one observable call status per environment and chat, so that any part of the app can watch
 * a chat's call and see later changes to it. Each entry is a MutableStateFlow that is created with
 * NoCall the first time its key is read or written. Readers get a read-only view of that same
 * flow. changeStatus writes into it, so all readers of a key share one stream. Lookups by call id
 * scan the current value of every entry to find the matching chat key.
 */
package com.selvevik.data.calls.source

import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.calls.dto.CallStatusIdDto
import com.selvevik.domain.common.entity.CallId
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.environment.entity.Environment

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import toothpick.InjectConstructor

@InjectConstructor
internal class InternalCallStatusDataSource {

    /**
     * Entries are added lazily and nothing in this class ever removes them.
     */
    private val callStatus = ConcurrentHashMap<CallStatusIdDto, MutableStateFlow<CallDto>>()

    /**
     * Kotlin's getOrPut on a ConcurrentMap uses putIfAbsent, so concurrent first callers for one
     * key end up sharing the same flow.
     */
    fun getCallStatus(id: CallStatusIdDto): StateFlow<CallDto> =
        callStatus.getOrPut(id) {
            MutableStateFlow(CallDto.NoCall)
        }.asStateFlow()

    /**
     * If no entry currently holds this call id, the result is a new standalone NoCall flow. Later
     * changeStatus calls never reach it, so a caller that asks too early keeps seeing NoCall.
     */
    fun getCallStatus(callId: CallId): StateFlow<CallDto> =
        getCallStatusIdByCallId(callId.value)
            ?.let { getCallStatus(it) }
            ?: MutableStateFlow(CallDto.NoCall)

    /**
     * The constant lambda just sets the value. Observers of this key see the change because
     * getCallStatus hands out views of this same flow.
     */
    fun changeStatus(environment: Environment, chatId: ChatId, newStatus: CallDto) {
        callStatus.getOrPut(CallStatusIdDto(environment, chatId)) {
            MutableStateFlow(CallDto.NoCall)
        }.update { newStatus }
    }

    /**
     * Checks each entry's value at the moment of the scan. If several chats hold the same id, the
     * key returned depends on the map's iteration order.
     */
    fun getCallStatusIdByCallId(callId: Long): CallStatusIdDto? =
        callStatus
            .filter { (_, callStatus) ->
                when (val status = callStatus.value) {
                    is CallDto.Incoming ->
                        status.callId.value == callId

                    is CallDto.External.Connecting ->
                        status.callId.value == callId

                    is CallDto.External.Active ->
                        status.callId.value == callId

                    is CallDto.Active ->
                        status.callId.value == callId

                    is CallDto.Connecting ->
                        status.callId?.value == callId

                    is CallDto.ActiveCallOnAnotherDevice ->
                        status.callId.value == callId

                    is CallDto.Finished ->
                        status.callId?.value == callId

                    // NoCall has no id, so it never matches.
                    CallDto.NoCall -> false
                }
            }
            .keys
            .firstOrNull()
}
