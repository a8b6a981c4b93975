/*
 * Sends remote-property payloads through AccountEventsProcessor and reads the feature states
 * through GetFeatureEnabledUseCase. Both sides share the single data source in flags, which is how
 * a write by the processor becomes visible to the use case. Most of the processor's collaborators
 * are unused(), and only the account DAOs over an in-memory AppDB, the confirmation manager and
 * flags are real. state() reads four features in a fixed order, so each check compares one list.
 */
package com.selvevik.data.feature.flag

import androidx.room.Room
import com.selvevik.common.configuration.AppConfig
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.feature.flag.dto.CallEnabled
import com.selvevik.data.logs.FirebaseLoggerDataSource
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.sse.confirmation.SystemEventsConfirmationManager
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.network.api.models.PusherRemotePropertiesPayload
import com.selvevik.network.api.models.SegmentProperty
import com.soltetix.data.sse.processing.AccountEventsProcessor
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Features read their defaults until the server's remote properties (SSE REMOTE_PROPERTIES) set
 * them; a property the payload leaves out keeps its earlier value.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeatureFlagsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val flags = FeatureFlagDataSourceProvider(app).get()
    /**
     * A reflective AppConfig that answers getCanDisableTfaByDefault with true and throws on any
     * other method, so any further config read would fail with that method's name.
     */
    private val config = Proxy.newProxyInstance(AppConfig::class.java.classLoader, arrayOf(AppConfig::class.java)) { _, method, _ ->
        if (method.name == "getCanDisableTfaByDefault") true else error(method.name)
    } as AppConfig
    private val enabled = GetFeatureEnabledUseCase(FeatureFlagRepositoryImpl(flags, config))
    private val db = Room.inMemoryDatabaseBuilder(app, AppDB::class.java).allowMainThreadQueries().build()
    private val processor = AccountEventsProcessor(
        Environment(Server.Default, UserId(7), GlobalspaceId(1)), TestNetworkStack.unused(), db.getAccountDao(),
        db.getOftenUseReactionDao(), FirebaseLoggerDataSource(TestNetworkStack.preferences("logger")),
        TestNetworkStack.unused(), SystemEventsConfirmationManager(db.getLastProcessedSystemEventDao()), flags,
        TestNetworkStack.unused(), TestNetworkStack.unused(), TestNetworkStack.unused(),
    )

    /**
     * The order is POLL, VOICE_MESSAGES, CALLS_HISTORY, TFA_DISABLE, and first() takes the current
     * value of each flow.
     */
    private suspend fun state() = listOf(Feature.POLL, Feature.VOICE_MESSAGES, Feature.CALLS_HISTORY, Feature.TFA_DISABLE)
        .map { enabled(it).first() }

    private suspend fun receive(vararg properties: SegmentProperty) =
        processor.process(PusherRemotePropertiesPayload(properties.toList()))

    @Test
    fun `remote properties switch features from their defaults, absent ones keep their value`() = runBlocking {
        // Default values: polls on, voice off, call history off, and TFA disable on, which matches
        // the true the config returns.
        assertEquals(listOf(true, false, false, true), state())
        assertEquals(CallEnabled.NONE, flags.p2pCallEnabled.first())

        // One payload carries several properties of different types. The string AUDIO for the P2P
        // call type is read as CallEnabled.VOICE.
        receive(
            SegmentProperty("POLL_AVAILABLE", booleanValue = false),
            SegmentProperty("VOICE_MESSAGES_ENABLED", booleanValue = true),
            SegmentProperty("ALLOW_TFA_DISABLE", booleanValue = false),
            SegmentProperty("VCS_P2P_CALL_TYPE", stringValue = "AUDIO"),
        )
        assertEquals(listOf(false, true, false, false), state())
        assertEquals(CallEnabled.VOICE, flags.p2pCallEnabled.first())

        // This payload names only the call-history flag, so the three properties set earlier keep
        // their values.
        receive(SegmentProperty("VCS_SHOW_CALL_HISTORY", booleanValue = true))
        assertEquals(listOf(false, true, true, false), state())
        // The database is closed at the end of the test because the class has no @After method.
        db.close()
    }
}
