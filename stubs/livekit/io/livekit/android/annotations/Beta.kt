// Stand-in for LiveKit's Android client (io.livekit:livekit-android): its marker of APIs still in beta.
package io.livekit.android.annotations

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class Beta
