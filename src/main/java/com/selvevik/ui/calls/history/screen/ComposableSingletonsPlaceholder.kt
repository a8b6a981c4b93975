/*
 * Builds each composable lambda once, when the object is first loaded, so composable callers reuse
 * one function value. Each field wraps a block's INSTANCE with composableLambdaInstance, a fixed
 * integer key and tracking off.
 */
package com.selvevik.ui.calls.history.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Keeps one shared instance of each composable lambda used by the placeholder screen.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$PlaceholderKt` {
    /**
     * The cast to (Composer, Int) -> Unit is unchecked, hence the object-level suppression.
     */
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        573050487,
        false,
        `ComposableSingletons$PlaceholderKt$1`.INSTANCE,
    ) as (Composer, Int) -> Unit

    internal val lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
        -345637732,
        false,
        `ComposableSingletons$PlaceholderKt$2`.INSTANCE,
    ) as (Composer, Int) -> Unit

    internal val lambda_3: (Composer, Int) -> Unit = composableLambdaInstance(
        1275991008,
        false,
        `ComposableSingletons$PlaceholderKt$3`.INSTANCE,
    ) as (Composer, Int) -> Unit

    internal val lambda_4: (Composer, Int) -> Unit = composableLambdaInstance(
        -1309160677,
        false,
        `ComposableSingletons$PlaceholderKt$4`.INSTANCE,
    ) as (Composer, Int) -> Unit

    /**
     * Like the other fields, this one passes its own key, which differs from every other key here.
     */
    internal val lambda_5: (Composer, Int) -> Unit = composableLambdaInstance(
        1690796897,
        false,
        `ComposableSingletons$PlaceholderKt$5`.INSTANCE,
    ) as (Composer, Int) -> Unit
}
