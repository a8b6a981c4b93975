// Stand-in for LiveKit's Android client (io.livekit:livekit-android): the audio handler a room starts
// when it connects and stops when it disconnects (the program's is AudioSwitchHandler over Twilio's
// audioswitch).
package io.livekit.android.audio

interface AudioHandler {
    fun start()
    fun stop()
}
