/*
 * Prepares the pin creation screen by opening a pin code sub-scope and binding
 * CreatePinCodeViewModel to a fragment-owned ViewModelProvider factory that builds instances from
 * that scope. It then injects the fragment and only after that calls the base onCreate.
 */
package com.selvevik.ui.secure.pin.code.password.create

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.secure.pin.code.password.base.PinCodeFragment
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class CreatePinCodeFragment : PinCodeFragment() {

    /**
     * Resolved from pinCodeScope once inject(this) has run in onCreate.
     */
    override val viewModel: CreatePinCodeViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        val pinCodeScope = openActivityViewModelSubScope(ScopeName.PinCodeScope)
        // View model instances are resolved from the pin code scope
        ViewModelUtil.installViewModelBinding(
            pinCodeScope,
            this,
            CreatePinCodeViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    pinCodeScope.getInstance(modelClass)
            }
        )
        // Injection comes before super.onCreate, so viewModel is already bound when the base
        // class's onCreate runs.
        pinCodeScope.inject(this)

        super.onCreate(savedInstanceState)
    }
}
