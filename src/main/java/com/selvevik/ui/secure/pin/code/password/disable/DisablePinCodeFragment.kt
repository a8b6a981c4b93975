/*
 * Prepares the pin disabling screen the same way as creation: it opens a pin code sub-scope and
 * binds DisablePinCodeViewModel through a fragment-owned ViewModelProvider factory that builds
 * instances from that scope. It injects the fragment before super.onCreate and swaps in a prompt
 * asking for the existing passcode.
 */
package com.selvevik.ui.secure.pin.code.password.disable

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.secure.pin.code.R
import com.selvevik.ui.secure.pin.code.password.base.PinCodeFragment
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class DisablePinCodeFragment : PinCodeFragment() {

    override val viewModel: DisablePinCodeViewModel by inject()

    /**
     * Overrides the inherited prompt resource with the enter passcode string.
     */
    override val startCodeText: Int
        get() = R.string.mobile_enter_passcode

    override fun onCreate(savedInstanceState: Bundle?) {
        val pinCodeScope = openActivityViewModelSubScope(ScopeName.PinCodeScope)
        // View model instances are resolved from the pin code scope
        ViewModelUtil.installViewModelBinding(
            pinCodeScope,
            this,
            DisablePinCodeViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    pinCodeScope.getInstance(modelClass)
            }
        )
        // Injection must come before super.onCreate, so viewModel is bound when the base onCreate
        // runs.
        pinCodeScope.inject(this)
        super.onCreate(savedInstanceState)
    }
}
