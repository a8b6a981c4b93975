/*
 * Converts between Android Uri, File and the RID types, picking LocalRID or RemoteRID by Uri
 * scheme, and checks whether a RID uses the content scheme or points at a given File.
 */
package com.selvevik.common.ktx

import android.net.Uri
import com.selvevik.common.LocalRID
import com.selvevik.common.RID
import com.selvevik.common.RemoteRID
import java.io.File

/**
 * Only the file and content schemes count as local; any other scheme, including a null one, gives
 * a RemoteRID.
 */
fun Uri.toRID(): RID =
        when (scheme) {
            "file", "content" -> LocalRID(this)
            else -> RemoteRID(this)
        }

fun Uri.toRemoteRID(): RemoteRID = RemoteRID(this)

fun Uri.toLocalRID(): LocalRID = LocalRID(this)

fun RID.toUri(): Uri = this.uri

fun RID.toFile(): File {
    require(uri.scheme == "file") { "Uri lacks 'file' scheme: $this" }
    requireNotNull(uri.path) { "Uri path is null: $this" }
    return File(uri.path)
}

fun File.toRID() = Uri.fromFile(this).toLocalRID()

fun RID.isNot(file: File) = this.uri != Uri.fromFile(file)

val RID.isContentProvider
    get() = uri.scheme == "content"

val RID.isNotContentProvider
    get() = !isContentProvider
