/*
 * TransferViewModel specialised to LocalRID, with no members of its own.
 */
package com.selvevik.ui.auth

import com.selvevik.common.LocalRID
import com.selvevik.ui.common.TransferViewModel

class AccountAvatarTransferViewModel : TransferViewModel<LocalRID>()
