/*
 * Opens AppDB and FilesDB in memory to check that their schemas build, and exercises the
 * deleted-contact and workspace DAOs.
 */
package com.selvevik.data.db.app

import android.app.Application
import androidx.room.Room
import com.selvevik.data.db.app.dto.WorkspaceDto
import com.selvevik.data.db.app.dto.contact.ContactEstablishType
import com.selvevik.data.db.app.dto.contact.DeletedContactDto
import com.selvevik.data.files.db.FilesDB
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDBTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Builds a deleted contact owned by user 1; the phone is 100 plus the id, so each row's phone
     * shows which one survived.
     */
    private fun deleted(id: Long, userId: Long) = DeletedContactDto(
        id, accountId = 1, userId = userId, ownerUserId = 1, firstName = "Ann", lastName = null, patronymic = null,
        type = ContactEstablishType.ESTABLISHED, avatar = null, phone = 100 + id,
    )

    @Test
    fun `the app database opens and keeps one deleted contact per user`() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(context, AppDB::class.java).build()
        val contacts = db.getDeletedContactDao()
        contacts.replaceAll(listOf(deleted(1, userId = 5), deleted(2, userId = 5), deleted(3, userId = 6)))

        // Contacts 1 and 2 share user 5, and only contact 2, the later one in the list, remains.
        assertEquals(listOf(2L), contacts.getByUserId(1, 5).map { it.id })
        // Phones 102 and 103 remain, so contact 1's row, with phone 101, is gone.
        assertEquals(listOf(102L, 103L), contacts.getPhones().sorted())

        val workspaces = db.getWorkspaceDao()
        workspaces.save(WorkspaceDto(8, "Team", null, null, null, deleted = false))
        workspaces.markDeleted(listOf(8L))
        assertTrue(workspaces.getWorkspaceOnce(8)!!.deleted)
        db.close()
    }

    @Test
    fun `the files database opens with its schema`() {
        val db = Room.inMemoryDatabaseBuilder(context, FilesDB::class.java).build()
        // Room opens the database lazily, so asking for the writable database is what creates the
        // schema.
        assertTrue(db.openHelper.writableDatabase.isOpen)
        db.close()
    }
}
