/*
 * Stores the playback speed through a suspending setter and reads it as a flow or once.
 */
package com.selvevik.data.voice.source

import kotlinx.coroutines.flow.Flow

interface VoiceSpeedDataSource {

    suspend fun setSpeed(speed: Float)

    fun getSpeed(): Flow<Float>

    fun getSpeedOnce(): Float
}
