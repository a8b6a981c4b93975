/*
 * Releases everything held for voice playback in one call.
 */
package com.selvevik.data.voice.source

interface VoiceCleaner {

    fun cleanup()
}
