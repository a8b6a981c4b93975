/*
 * Declares two lazily built Toothpick modules: one shares single workspace saver, space picker and
 * space state cache instances, and the other binds the space repository to its implementation.
 */
package com.selvevik.data.space

import com.selvevik.data.space.saver.WorkspaceSaver
import com.selvevik.data.space.saver.WorkspaceSaverImpl
import com.selvevik.domain.space.SpaceRepository
import toothpick.ktp.binding.*

val dataAccountSpacesAppModule by lazy {
    module {
        bind<WorkspaceSaver>().to<WorkspaceSaverImpl>().singleton()
        bind<SpacePicker>().to<SpacePickerImpl>().singleton()
        bind<SpaceStateCache>().singleton()
    }
}

val dataSpaceModule by lazy {
    module {
        bind<SpaceRepository>().to<SpaceRepositoryImpl>().singleton()
    }
}
