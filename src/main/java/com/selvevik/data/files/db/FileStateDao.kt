/*
 * Room data access for FileStateDto rows: inserts, one-shot reads by id or remoteRID, updates of a
 * few columns, and id queries filtered by status. Status-filtered queries go through public
 * wrappers that map each Status to its name and then call protected queries that take strings.
 * Flow-returning queries emit again whenever Room sees the table change, while suspend queries
 * read once.
 */
package com.selvevik.data.files.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvevik.common.LocalRID
import com.selvevik.common.RemoteRID
import com.selvevik.data.files.db.FileStateDto.Status
import kotlinx.coroutines.flow.Flow

@Dao
abstract class FileStateDao {

    /**
     * ABORT makes an insert fail when the id already exists instead of replacing the row. The
     * returned Long is the row id, so passing the default id 0 lets autoGenerate choose one.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    internal abstract suspend fun insert(fileState: FileStateDto): Long

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM FileStateDto WHERE id = :id")
    internal abstract suspend fun getFileStateOnce(id: Long): FileStateDto?

    @Query("SELECT * FROM FileStateDto WHERE remoteRID = :remoteRID")
    internal abstract suspend fun getFileStateOnce(remoteRID: RemoteRID): List<FileStateDto>

    /**
     * Ids that are not in the table are simply absent from the result, so the list can be shorter
     * than ids.
     */
    @Query("SELECT * FROM FileStateDto WHERE id IN (:ids)")
    internal abstract suspend fun getFileStatesOnce(ids: List<Long>): List<FileStateDto>

    /**
     * These column-only updates skip FileStateDto's init checks. Callers must keep status
     * consistent with the stored localRID and remoteRID, or rebuilding the row on a later read
     * throws.
     */
    @Query("UPDATE FileStateDto SET status = :status WHERE id = :id")
    internal abstract suspend fun updateStatus(id: Long, status: Status)

    @Query("UPDATE FileStateDto SET status = :status, secretUploading = :secretUploading WHERE id = :id")
    internal abstract suspend fun updateStatus(id: Long, status: Status, secretUploading: Boolean)

    @Query("UPDATE FileStateDto SET localRID = :localRID WHERE id = :id")
    internal abstract suspend fun updateLocalRID(id: Long, localRID: LocalRID?)

    /**
     * Status and localRID change in one statement, so no read can see one without the other.
     */
    @Query("UPDATE FileStateDto SET status = :status, localRID = :localRID WHERE id = :id")
    internal abstract suspend fun updateLocalRID(id: Long, status: Status, localRID: LocalRID?)

    @Query("UPDATE FileStateDto SET downloadingRID = :downloadingRID WHERE id = :id")
    internal abstract suspend fun updateDownloadingUri(id: Long, downloadingRID: LocalRID?)

    @Query("UPDATE FileStateDto SET status = :status, downloadingRID = :downloadingRID WHERE id = :id")
    internal abstract suspend fun updateDownloadingUri(id: Long, status: Status, downloadingRID: LocalRID?)

    @Query("UPDATE FileStateDto SET status = :status, remoteRID = :remoteRID WHERE id = :id")
    internal abstract suspend fun updateRemoteUri(id: Long, status: Status, remoteRID: RemoteRID?)

    /**
     * Stores the upload result's size and dimensions together with status and remoteRID. Unlike
     * the entity fields, these parameters are non-null.
     */
    @Query("UPDATE FileStateDto SET status = :status, remoteRID = :remoteRID, sizeInBytes = :sizeInBytes, height = :height, width = :width WHERE id = :id")
    internal abstract suspend fun updateRemoteUri(id: Long, status: Status, remoteRID: RemoteRID?, sizeInBytes: Long, height: Int, width: Int)

    /**
     * Binds the enum's name as a string. The Flow emits the lowest matching id, or null when no
     * row has that status.
     */
    fun getFirstFileStatesInStatus(status: Status) =
        _getFirstFileStatesInStatus(status.name)

    @Query("SELECT id FROM FileStateDto WHERE status = :status ORDER BY id LIMIT 1")
    protected abstract fun _getFirstFileStatesInStatus(status: String): Flow<Long?>

    /**
     * Emits every matching id in ascending order, again after each change to the table.
     */
    fun getFileStatesInStatus(status: Status) =
        _getFileStatesInStatus(status.name)

    @Query("SELECT id FROM FileStateDto WHERE status = :status ORDER BY id")
    protected abstract fun _getFileStatesInStatus(status: String): Flow<List<Long>?>

    /**
     * Matches any of the given statuses; for example, [NOT_UPLOADED, UPLOADING_FAILED] binds two
     * names into the IN list.
     */
    fun getFileStatesInStatuses(statuses: List<Status>) =
        _getFileStatesInStatuses(statuses.map { it.name })

    @Query("SELECT id FROM FileStateDto WHERE status IN (:statuses) ORDER BY id")
    protected abstract fun _getFileStatesInStatuses(statuses: List<String>): Flow<List<Long>?>

    /**
     * A one-shot variant that returns full rows and keeps the nullable list type of the protected
     * query.
     */
    suspend fun getFileStatesInStatusesOnce(statuses: List<Status>) =
        _getFileStatesInStatusesOnce(statuses.map { it.name })

    @Query("SELECT * FROM FileStateDto WHERE status IN (:statuses) ORDER BY id")
    protected abstract suspend fun _getFileStatesInStatusesOnce(statuses: List<String>): List<FileStateDto>?
}
