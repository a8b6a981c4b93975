/*
 * Stages of the SSE connection: idle, connecting or connected.
 */
package com.selvevik.data.sse.dto

enum class SSEConnectionStateDto {
    NONE,
    CONNECTING,
    CONNECTED
}
