/*
 * Qualifier that names the email String binding installed by TfaCodeForRecoveryModule.
 */
package com.selvevik.ui.two.factor.authorization.code.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class TfaEmail
