/*
 * Round-trips values through the Room type converters and checks how empty and unknown stored
 * values read back.
 */
package com.selvevik.data.db.common.converter

import android.app.Application
import android.net.Uri
import com.selvevik.common.Duration
import com.selvevik.common.LocalRID
import com.selvevik.common.RemoteRID
import com.selvevik.data.db.common.dto.MessageFormattingDto
import com.selvevik.data.db.environment.converter.EnumGroupRoleToStringConverter
import com.selvevik.data.db.environment.converter.ListLongToStringConverter
import com.selvevik.data.db.environment.dto.GroupRoleDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConvertersTest {

    @Test
    fun `stored values read back as written`() {
        val duration = Duration(Duration.Unit.SECONDS, 30)
        // Thirty seconds written with toString and read back with toDuration must come back equal.
        DurationConverter().let { assertEquals(duration, it.toDuration(it.toString(duration))) }

        val formatting = listOf(MessageFormattingDto(0, 4, MessageFormattingDto.Type.BOLD, url = "https://a.b"))
        // Formatting that carries a url must survive the trip through JSON.
        ListMessageFormattingToJsonConverter().let { assertEquals(formatting, it.fromJson(it.toJson(formatting))) }

        // The values 1 and 22 must come back in order and kept apart.
        ListLongToStringConverter().let { assertEquals(listOf(1L, 22L), it.toList(it.fromList(listOf(1L, 22L)))) }

        val remote = RemoteRID(Uri.parse("https://host/a.jpg"))
        val local = LocalRID(Uri.parse("file:///tmp/a.jpg"))
        // Remote and local ids each have their own reader, and both are fed from the same
        // toString.
        RIDSubtypeConverter().let {
            assertEquals(remote, it.fromStringToRemote(it.toString(remote)))
            assertEquals(local, it.fromStringToLocal(it.toString(local)))
        }
    }

    @Test
    fun `empty and unknown values have their stated readings`() {
        // An empty list is stored as null, not as empty text.
        assertNull(ListLongToStringConverter().fromList(emptyList()))
        assertNull(DurationConverter().toDuration(""))
        // An unknown role name falls back to USER instead of failing.
        assertEquals(GroupRoleDto.USER, EnumGroupRoleToStringConverter().toType("NOT_A_ROLE"))
    }
}
