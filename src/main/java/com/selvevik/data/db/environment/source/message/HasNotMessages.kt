/*
 * Returns, in input order, the ids not present in actualMessages.
 */
package com.selvevik.data.db.environment.source.message

internal fun MessagesCacheImpl.hasNotMessages(internalMessageIds: List<Long>): List<Long> =
  internalMessageIds - actualMessages.keys
