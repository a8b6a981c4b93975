/*
 * Carries the member name, chat name and channel flag for a dialog.
 */
package com.selvevik.ui.transferownership.model

class TransferOwnershipDialogInfoUIModel(
    val memberName: String,
    val chatName: String,
    val isChannel: Boolean
)
