/*
 * TransferViewModel specialised to ConfirmState, with no members of its own.
 */
package com.selvevik.ui.auth

import com.selvevik.domain.auth.entity.ConfirmState
import com.selvevik.ui.common.TransferViewModel

class ConfirmCodeTransferViewModel : TransferViewModel<ConfirmState>()
