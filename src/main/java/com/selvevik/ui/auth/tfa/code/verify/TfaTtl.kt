/*
 * Declares a Toothpick qualifier that names the injected TFA time-to-live Long.
 */
package com.selvevik.ui.auth.tfa.code.verify

import javax.inject.Qualifier

@Qualifier
annotation class TfaTtl
