/*
 * TransferViewModel specialised to AuthWay, with no members of its own.
 */
package com.selvevik.ui.auth

import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.ui.common.TransferViewModel

class AuthMethodTransferViewModel : TransferViewModel<AuthWay>()
