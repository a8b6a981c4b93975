/*
 * Holds a voice level as a Float, and no range is enforced here.
 */
package com.selvevik.domain.calls.entity

data class VoiceLevel(val value: Float)
