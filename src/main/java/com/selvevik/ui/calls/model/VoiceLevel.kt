/*
 * Wraps one float voice level value in its own data class.
 */
package com.selvevik.ui.calls.model

data class VoiceLevel(val value: Float)
