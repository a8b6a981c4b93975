// Stand-in for LiveKit's Android client (io.livekit:livekit-android): `property.flow`, the state flow
// behind an observable property of a room, participant or track publication.
package io.livekit.android.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty0
import kotlin.reflect.jvm.isAccessible
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The flow of a property held by a [StateFlowDelegate]; it starts with the property's current value. */
@Suppress("UNCHECKED_CAST")
val <T> KProperty0<T>.flow: StateFlow<T>
    get() {
        isAccessible = true
        return (getDelegate() as StateFlowDelegate<T>).flow.asStateFlow()
    }

internal class StateFlowDelegate<T>(initial: T) : ReadWriteProperty<Any?, T> {
    val flow = MutableStateFlow(initial)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = flow.value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        flow.value = value
    }
}
