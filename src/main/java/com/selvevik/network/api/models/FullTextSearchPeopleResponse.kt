/*
 * Carries the two people-search result sets, contacts and p2pContacts, each nullable so either may
 * be missing from the JSON.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

public data class FullTextSearchPeopleResponse(
    @Json(name = "contacts") public val contacts: com.selvevik.network.api.models.FoundContactsResponse? =
            null,
    @Json(name = "p2pContacts") public val p2pContacts: com.selvevik.network.api.models.FoundP2PContactsResponse?
            = null
)
