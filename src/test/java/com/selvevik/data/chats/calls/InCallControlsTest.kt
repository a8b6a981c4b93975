package com.selvevik.data.chats.calls

import com.selvevik.data.calls.ActiveCallHandler
import com.selvevik.data.calls.dto.AudioDevicesDto
import com.selvevik.data.calls.source.CallStatusDataSourceImpl
import com.selvevik.data.calls.source.ExternalCallStatusDataSource
import com.selvevik.data.calls.source.InternalCallStatusDataSource
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.calls.entity.AudioDevice
import com.selvevik.domain.calls.entity.VideoCallLink
import com.selvevik.domain.calls.usecase.GetActiveCallLinkUseCase
import com.selvevik.domain.calls.usecase.GetAudioDevicesUseCase
import com.selvevik.domain.calls.usecase.MuteMicUseCase
import com.selvevik.domain.calls.usecase.SelectAudioDeviceUseCase
import com.selvevik.domain.calls.usecase.UnMuteMicUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import com.twilio.audioswitch.AudioDevice as EngineAudioDevice

/**
 * J78: the in-call controls reach the call engine: mute and unmute, the audio device picked from
 * what the engine offers (a headset by its name; one not offered is ignored), and the call link to share.
 */
class InCallControlsTest {

    // The engine builds its devices itself (internal constructors).
    private fun bluetooth(name: String) = EngineAudioDevice.BluetoothHeadset::class.java.getConstructor(String::class.java).newInstance(name)
    private val headset = bluetooth("Buds")
    private val car = bluetooth("Car")
    private val engine = mutableListOf<Pair<String, Any?>>()
    private val repository = CallsRepositoryImpl(
        CallStatusDataSourceImpl(InternalCallStatusDataSource(), ExternalCallStatusDataSource()),
        rethrowingExceptionHandler(),
        unused(), unused(),
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ActiveCallHandler::class.java)) { _, m, args ->
            when (m.name) {
                "getAudioDevices" -> flowOf(AudioDevicesDto(listOf(car, headset), selected = car))
                "getActiveCallLink" -> "https://meet.host/call/r00m"
                else -> null.also { engine += m.name to args?.firstOrNull { it !is kotlin.coroutines.Continuation<*> } }
            }
        } as ActiveCallHandler,
    )

    @Test
    fun `mute, unmute, audio device and call link go through the engine`() = runBlocking {
        MuteMicUseCase(repository)()
        UnMuteMicUseCase(repository)()
        val offered = GetAudioDevicesUseCase(repository)().first()
        assertEquals(listOf(AudioDevice.BluetoothHeadset("Car"), AudioDevice.BluetoothHeadset("Buds")), offered.audioDevices)
        assertEquals(AudioDevice.BluetoothHeadset("Car"), offered.selected)
        SelectAudioDeviceUseCase(repository)(AudioDevice.BluetoothHeadset("Buds"))
        SelectAudioDeviceUseCase(repository)(AudioDevice.BluetoothHeadset("Other"))
        SelectAudioDeviceUseCase(repository)(AudioDevice.Speakerphone)

        assertEquals(
            listOf("muteMicrophone" to null, "unMuteMicrophone" to null, "selectAudioDevice" to headset),
            engine,
        )
        assertEquals(VideoCallLink("https://meet.host/call/r00m"), GetActiveCallLinkUseCase(repository)())
    }
}
