/*
 * Class with no properties that has a Moshi-generated adapter.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NullNode
