/*
 * Gives a video call link its own type, kept apart from other strings.
 */
package com.selvevik.domain.calls.entity

@JvmInline
value class VideoCallLink(val value: String)
