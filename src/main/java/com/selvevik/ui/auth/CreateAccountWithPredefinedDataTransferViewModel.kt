/*
 * TransferViewModel specialised to Boolean, with no members of its own.
 */
package com.selvevik.ui.auth

import com.selvevik.ui.common.TransferViewModel

class CreateAccountWithPredefinedDataTransferViewModel : TransferViewModel<Boolean>()
