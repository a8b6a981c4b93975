/*
 * Auto message deletion is either disabled or enabled with a period given as number and unit
 * strings.
 */
package com.selvevik.ui.chat.list.model

sealed interface AutoMessagesDeletionModeUIModel {
    data class Enabled(
        val number: String,
        val unit: String,
    ) : AutoMessagesDeletionModeUIModel

    object Disabled : AutoMessagesDeletionModeUIModel
}
