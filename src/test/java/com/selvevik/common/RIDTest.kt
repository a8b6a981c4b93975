/*
 * Checks how a Uri becomes a resource id: the file and content schemes give LocalRID and any other
 * scheme gives RemoteRID. A RemoteRID built from a file uri throws IllegalArgumentException, and
 * toFile() works only for a file uri, returning its path as a File.
 */
package com.selvevik.common

import android.app.Application
import android.net.Uri
import com.selvevik.common.ktx.toFile
import com.selvevik.common.ktx.toRID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * Uri is Android's class, so the test runs under Robolectric, with a plain Application as the
 * application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RIDTest {

    @Test
    fun `file and content uris are local, others remote`() {
        assertTrue(Uri.parse("file:///tmp/a.jpg").toRID() is LocalRID)
        assertTrue(Uri.parse("content://media/1").toRID() is LocalRID)
        assertTrue(Uri.parse("https://host/a.jpg").toRID() is RemoteRID)
    }

    @Test(expected = IllegalArgumentException::class)
    fun `a remote rid refuses a local scheme`() {
        RemoteRID(Uri.parse("file:///tmp/a.jpg"))
    }

    @Test
    fun `only a file rid gives a file`() {
        assertEquals(File("/tmp/a.jpg"), Uri.parse("file:///tmp/a.jpg").toRID().toFile())
        val failure = runCatching { Uri.parse("content://media/1").toRID().toFile() }.exceptionOrNull()
        assertTrue(failure is IllegalArgumentException)
    }
}
