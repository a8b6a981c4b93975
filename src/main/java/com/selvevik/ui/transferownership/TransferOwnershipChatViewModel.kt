/*
 * Defines the contract the transfer screen relies on. The channel view model in this package
 * implements it, and the group module's binding resolves it to a group view model.
 */
package com.selvevik.ui.transferownership

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import com.selvevik.domain.environment.chats.entity.TransferOwnershipResult
import com.selvevik.ui.transferownership.model.MemberUIModel
import com.selvevik.ui.transferownership.model.TransferOwnershipDialogInfoUIModel
import com.selvevik.ui.transferownership.model.UniversalMemberUIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

abstract class TransferOwnershipChatViewModel : ViewModel() {

    abstract fun search(query: String)
    abstract fun select(member: MemberUIModel?)
    abstract suspend fun transferOwnership(leaveGroup: Boolean): TransferOwnershipResult
    abstract suspend fun getInfoForTransferDialog(): TransferOwnershipDialogInfoUIModel?

    abstract val members: Flow<PagingData<UniversalMemberUIModel>>
    /**
     * Holds the current pick, which is null until select stores one.
     */
    abstract val selected: StateFlow<MemberUIModel?>
}
