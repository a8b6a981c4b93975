/*
 * A closed set of two outcomes, so a when over ResultCode can be exhaustive.
 */
package com.selvevik.ui.navigation

sealed class ResultCode {
    object ResultOk : ResultCode()
    object ResultCancelled : ResultCode()
}
