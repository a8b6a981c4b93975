/*
 * A Space variant whose only data is its GlobalspaceId.
 */
package com.selvevik.domain.space.entity

import com.selvevik.domain.common.entity.GlobalspaceId

data class Globalspace(
    override val id: GlobalspaceId,
) : Space
