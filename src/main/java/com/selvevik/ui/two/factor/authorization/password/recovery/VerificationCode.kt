/*
 * Runtime-retained injection qualifier marking the String binding that holds the recovery
 * verification code.
 */
package com.selvevik.ui.two.factor.authorization.password.recovery

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class VerificationCode
