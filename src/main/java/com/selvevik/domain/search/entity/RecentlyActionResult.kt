/*
 * Reports an outcome as success or one of two failures, connection or unknown.
 */
package com.selvevik.domain.search.entity

enum class RecentlyActionResult {
    SUCCESS,
    UNKNOWN_ERROR,
    CONNECTION_PROBLEM
}
