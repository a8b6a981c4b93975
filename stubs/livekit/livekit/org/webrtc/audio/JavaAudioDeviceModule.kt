// Stand-in for the WebRTC audio device module's builder that LiveKit's client exposes
// (livekit.org.webrtc.audio, from io.github.webrtc-sdk:android-prefixed): the type the program's audio
// customizer takes. The LiveKit stand-in (stubs/livekit) builds no audio device module, so no
// customizer runs.
package livekit.org.webrtc.audio

class JavaAudioDeviceModule private constructor() {
    /**
     * Only setAudioSource here; the real builder has many more setters.
     */
    class Builder internal constructor() {
        /** A MediaRecorder.AudioSource value. */
        internal var audioSource: Int = 0

        fun setAudioSource(audioSource: Int): Builder = apply { this.audioSource = audioSource }
    }
}
