/*
 * Starts one P2P call through calls.repository, then works its controls through a second
 * CallsRepositoryImpl and a VideoCallsRepositoryImpl. Both share the same statuses and handler, so
 * they act on that call. Mic and camera states are read from the local participant after each step
 * and compared as one list. Audio devices are read only after the main looper has run its queued
 * work, and the call link is read last.
 */
package com.selvevik.data.chats.calls

import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.calls.entity.AudioDevice
import com.selvevik.domain.calls.entity.AudioDevices
import com.selvevik.domain.calls.entity.InitCallOptions
import com.selvevik.domain.calls.entity.VideoCallLink
import com.selvevik.domain.calls.usecase.GetActiveCallLinkUseCase
import com.selvevik.domain.calls.usecase.GetAudioDevicesUseCase
import com.selvevik.domain.calls.usecase.MuteMicUseCase
import com.selvevik.domain.calls.usecase.SelectAudioDeviceUseCase
import com.selvevik.domain.calls.usecase.StartCallUseCase
import com.selvevik.domain.calls.usecase.UnMuteMicUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.P2PChatId
import com.selvevik.domain.video.calls.usecase.DisableCameraUseCase
import com.selvevik.domain.video.calls.usecase.EnableCameraUseCase
import com.selvevik.domain.video.calls.usecase.FlipCameraUseCase
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The in-call controls act on the connected call: mute and unmute, camera on, flipped and off, the
 * audio device picked from those the phone offers (earpiece and speaker), and the call link to share.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InCallControlsTest {

    private val calls = CallsTestSetup()
    private val controls = CallsRepositoryImpl(calls.statuses, rethrowingExceptionHandler(), unused(), unused(), calls.handler)
    private val camera = VideoCallsRepositoryImpl(unused(), calls.handler)

    @After
    fun tearDown() = calls.close()

    @Test
    fun `mute, camera, audio device and call link act on the call`() = runBlocking {
        // Marked before the call starts; the earpiece expected below is offered alongside the
        // speaker.
        shadowOf(calls.context.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        val chat = ChatStateId(calls.db.chatStateDao.getOrCreateP2PState(5, 40).internalId)
        calls.server.enqueue(MockResponse().setBody(calls.config(900, 40, "P2P")))
        StartCallUseCase(calls.repository)(chat, InitCallOptions())
        // The room holds only the local participant, so single() finds it and throws if anyone
        // else is present.
        val me = calls.status<CallDto.Active>(P2PChatId(40)).members.single() as LocalParticipant
        val states = mutableListOf<Boolean>()
        MuteMicUseCase(controls)()
        states += me.isMicrophoneEnabled()
        UnMuteMicUseCase(controls)()
        states += me.isMicrophoneEnabled()
        EnableCameraUseCase(camera)()
        FlipCameraUseCase(camera)()
        states += me.isCameraEnabled()
        DisableCameraUseCase(camera)()
        states += me.isCameraEnabled()
        // Mute gives false, unmute gives true, camera on and flipped gives true, and camera off
        // gives false.
        assertEquals(listOf(false, true, true, false), states)
        // One flip leaves the camera track set to the back camera, and the camera publication is
        // still found after the camera is disabled.
        assertEquals(CameraPosition.BACK, (me.getTrackPublication(Track.Source.CAMERA)!!.track as LocalVideoTrack).options.position)

        // Runs the main-thread tasks queued by the call, so the audio device list is settled
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val offered = listOf(AudioDevice.Earpiece, AudioDevice.Speakerphone)
        assertEquals(AudioDevices(offered, AudioDevice.Earpiece), GetAudioDevicesUseCase(controls)().first())
        SelectAudioDeviceUseCase(controls)(AudioDevice.Speakerphone)
        // The switch to the speaker completes on the main looper, so the looper is drained again
        // before the selection is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AudioDevice.Speakerphone, GetAudioDevicesUseCase(controls)().first().selected)
        // The expected link carries 900, the id of the call started above.
        assertEquals(VideoCallLink("https://call/900"), GetActiveCallLinkUseCase(controls)())
    }
}
