/*
 * Lists the two call kinds, voice and video.
 */
package com.selvevik.domain.message.entity

enum class CallEnabled { VOICE, VIDEO }
