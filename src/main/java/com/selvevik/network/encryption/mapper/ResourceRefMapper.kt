/*
 * Converts resource references between a URL form, where id, key and transformation ride as query
 * parameters, and split models. mapResourceRef and toApiResourceRef parse the URL, rebuild it
 * without its query and lift those three parameters into fields. toRID reverses this by appending
 * them to the stored URL. Any other query parameters are lost in the first direction.
 */
package com.selvevik.network.encryption.mapper

import android.net.Uri
import com.selvevik.common.RemoteRID
import com.selvevik.common.ktx.toRemoteRID
import com.selvevik.common.ktx.toUri
import com.selvevik.network.api.models.ResourceRef
import com.selvevik.network.encryption.model.ResourceRefModel

private const val QUERY_PARAMETER_ID = "id"

private const val QUERY_PARAMETER_KEY = "key"

private const val QUERY_PARAMETER_TRANSFORMATION = "transformation"

fun mapResourceRef(
    url: String
): ResourceRefModel = with(Uri.parse(url)) {
    // Same URL with the query dropped
    val cleanUri = Uri.Builder()
        .scheme(scheme)
        .encodedAuthority(authority)
        .encodedPath(encodedPath)
        .fragment(fragment)
        .build()

    ResourceRefModel(
        id = getQueryParameter(QUERY_PARAMETER_ID),
        key = getQueryParameter(QUERY_PARAMETER_KEY),
        transformation = getQueryParameter(QUERY_PARAMETER_TRANSFORMATION),
        url = cleanUri.toString()
    )
}

fun RemoteRID.toApiResourceRef(): ResourceRef = with(toUri()) {
    val cleanUri = Uri.Builder()
        .scheme(scheme)
        .encodedAuthority(authority)
        .encodedPath(encodedPath)
        .fragment(fragment)
        .build()

    // The id parameter is required here: a URL without it throws NullPointerException at the `!!`.
    ResourceRef(
        id = getQueryParameter(QUERY_PARAMETER_ID)!!,
        url = cleanUri.toString(),
        key = getQueryParameter(QUERY_PARAMETER_KEY),
        transformation = getQueryParameter(QUERY_PARAMETER_TRANSFORMATION)
    )
}

fun ResourceRef.toRID(): RemoteRID = Uri.parse(url)
    .buildUpon()
    .appendQueryParameter(QUERY_PARAMETER_ID, id)
    .apply { key?.let { appendQueryParameter(QUERY_PARAMETER_KEY, it) } }
    .apply { transformation?.let { appendQueryParameter(QUERY_PARAMETER_TRANSFORMATION, it) } }
    .build()
    .toRemoteRID()
