/*
 * Holds one mutable InitCallOptions, which starts as a default instance and is built by
 * constructor injection.
 */
package com.selvevik.ui.calls.screen

import com.selvevik.domain.calls.entity.InitCallOptions
import toothpick.InjectConstructor

@InjectConstructor
class CallOptionsViewModel {
    var options: InitCallOptions = InitCallOptions()
}
