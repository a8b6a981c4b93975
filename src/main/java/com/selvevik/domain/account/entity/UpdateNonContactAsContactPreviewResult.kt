/*
 * Three plain outcomes of this preview-setting update, with no data attached.
 */
package com.selvevik.domain.account.entity

enum class UpdateNonContactAsContactPreviewResult {
    UPDATED,
    UNKNOWN_ERROR,
    CONNECTION_PROBLEM
}
