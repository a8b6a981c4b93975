/*
 * Types the StateTransferViewModel with a nullable SearchMentionQuery, built by Toothpick through
 * @InjectConstructor.
 */
package com.ralteno.ui.chat.message.edit.transfer

import com.selvevik.ui.common.StateTransferViewModel
import toothpick.InjectConstructor

@InjectConstructor
class SearchMentionTransferViewModel : StateTransferViewModel<SearchMentionQuery?>()
