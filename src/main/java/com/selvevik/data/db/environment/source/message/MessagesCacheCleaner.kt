/*
 * Declares one operation that clears cached messages for a given environment.
 */
package com.selvevik.data.db.environment.source.message

import com.selvevik.domain.environment.entity.Environment

interface MessagesCacheCleaner {

  suspend fun clear(environment: Environment)
}
