/*
 * Tests ServerConfigStoreImpl over a shared preferences file and a fixed default config. Each
 * store() call reads the same preferences, so a new instance stands for a restart. A saved custom
 * server becomes customServer.value and keeps its name and access code. Its config is the default
 * with only the base, SSE and upload paths replaced. Saving again with a changed path keeps the id
 * but makes the earlier Server value unknown. Reset returns to Server.Default, and the supervisor
 * config keeps the default path and pins.
 */
package com.selvevik.data.server.config

import android.app.Application
import android.content.Context
import com.selvevik.data.server.config.dto.CustomServerConfigDto
import com.selvevik.data.server.config.dto.ServerConfigDto
import com.selvevik.domain.common.entity.Server
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerConfigStoreImplTest {

    /**
     * The custom server's config must keep these SSL pins and the origin, because only the three
     * paths are replaced.
     */
    private val default = ServerConfigDto("origin", "https://api.default/", "https://sse.default", "https://files.default/", setOf("pin"))
    private val custom = CustomServerConfigDto("acme", "Acme", "code-1", "https://api.acme/", "https://sse.acme", "https://files.acme/")
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("server_config.pref", Context.MODE_PRIVATE)

    /**
     * Every call builds a fresh store over the same preferences and default provider.
     */
    private fun store() = ServerConfigStoreImpl(preferences, object : DefaultServerConfigProvider {
        override fun getServerConfig() = default
    })

    @Test
    fun `a saved custom server is current, survives a restart and overrides only the paths`() = runBlocking {
        // With nothing saved, the current server is Server.Default.
        assertEquals(Server.Default, store().customServer.value)

        val server = store().saveCustomServer(custom)
        val restarted = store()

        assertEquals(server, restarted.customServer.value)
        assertEquals("acme", server.id)
        assertEquals("Acme", restarted.getCustomServerName(server))
        assertEquals("code-1", restarted.getCustomServerAccessCode(server))
        assertEquals(
            default.copy(baseServerPath = custom.baseServerPath, sseServerPath = custom.sseServerPath, uploadServerPath = custom.uploadServerPath),
            restarted.getServerConfig(server),
        )
        // Saving a custom server leaves the default server's config unchanged.
        assertEquals(default, restarted.getServerConfig(Server.Default))
    }

    @Test
    fun `reset and changed paths make the custom server unknown, the supervisor stays on the default`() = runBlocking {
        val store = store()
        val first = store.saveCustomServer(custom)
        // Same id "acme" with a different base path.
        val moved = store.saveCustomServer(custom.copy(baseServerPath = "https://api2.acme/"))

        assertEquals(first.id, moved.id)
        // The value returned by the first save is no longer accepted once the paths change, even
        // though the id is the same.
        assertThrows(IllegalArgumentException::class.java) { store.getServerConfig(first) }

        store.resetCustomServer()
        // A new instance also sees the reset.
        assertEquals(Server.Default, store().customServer.value)
        // After the reset, even the latest custom server is unknown.
        assertThrows(IllegalArgumentException::class.java) { store.getCustomServerName(moved) }
        // The supervisor config follows the default even after a custom server was used.
        assertEquals(default.baseServerPath, store.getSupervisorServerConfig().baseServerPath)
        assertEquals(default.sslPins, store.getSupervisorServerConfig().sslPins)
    }
}
