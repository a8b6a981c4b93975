/*
 * Specializes the generic TransferViewModel to carry a MessageContactUIModel.
 */
package com.selvevik.ui.message.component.contact

import com.selvevik.ui.common.TransferViewModel

class MessageContactTransferViewModel : TransferViewModel<MessageContactUIModel>()
