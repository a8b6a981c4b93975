/*
 * States a message sending process can be in while tracked.
 */
package com.selvevik.data.messages.sending.dto

internal enum class SendingProcessStatusDto {
    SENDING,
    WAIT_CONNECTION,
    RETRYING,
    FAILED,
    SUCCESS,
    ORDERED
}
