/*
 * Writes and checks rows in the user table, skipping an update whose content hash matches the last
 * one sent for that id through this DAO instance.
 */
package com.selvevik.data.db.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.selvevik.data.db.app.dto.UpdateUserDto
import com.selvevik.data.db.app.dto.UserDto
import java.util.concurrent.ConcurrentHashMap

@Dao
abstract class UserDao {

    /**
     * Holds the last hashCode passed to update(UserDto) per user id, kept in a ConcurrentHashMap
     * so that put from concurrent callers needs no lock.
     */
    private val lastUpdatedUsers = ConcurrentHashMap<Long, Int>()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(dto: UserDto)

    @Query("SELECT COUNT(*) FROM user WHERE id = :id")
    protected abstract suspend fun _count(id: Long): Int

    @Update(onConflict = OnConflictStrategy.IGNORE)
    protected abstract suspend fun _update(user: UserDto): Int

    @Update(onConflict = OnConflictStrategy.IGNORE, entity = UserDto::class)
    internal abstract suspend fun update(user: UpdateUserDto)

    internal suspend fun update(user: UserDto) {
        val newHash = user.hashCode()
        // put stores the new hash and returns the old one in one atomic step.
        val lastHash = lastUpdatedUsers.put(user.id, newHash)

        //Обновляем `user`, только если для `user.id` ещё нет сохранённого hash либо он изменился
        if (lastHash == null || lastHash != newHash) {
            _update(user)
        }
    }

    /**
     * _update returns the count of changed rows, so false means no row has this id; this path
     * neither reads nor writes the hash map.
     */
    suspend fun updateWithResult(user: UserDto): Boolean = _update(user) > 0

    internal suspend fun contains(userId: Long): Boolean = _count(userId) > 0
}
