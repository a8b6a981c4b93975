/*
 * Lists three 2FA actions: changing the code, changing the recovery email, disabling.
 */
package com.selvevik.ui.two.factor.authorization.model

enum class TfaAct {
    CHANGE_TFA_CODE,

    CHANGE_RECOVERY_EMAIL,

    DISABLE_TFA
}
