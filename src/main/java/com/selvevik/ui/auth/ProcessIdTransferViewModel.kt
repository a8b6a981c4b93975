/*
 * TransferViewModel specialised to AuthProcessId, with no members of its own.
 */
package com.selvevik.ui.auth

import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.ui.common.TransferViewModel

class ProcessIdTransferViewModel : TransferViewModel<AuthProcessId>()
