/*
 * Lazily builds a Toothpick module that supplies WorkspaceIdWrapper through WorkspaceIdProvider.
 */
package com.selvevik.ui.main

import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val mainModule by lazy {
    module {
        bind<WorkspaceIdWrapper>().toProvider<WorkspaceIdProvider>()
    }
}
