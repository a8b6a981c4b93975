/*
 * Converts between the settings feature's auth-method model and the network API models, and builds
 * the request bodies for adding, confirming, editing and removing a sign-in method. Each request
 * builder runs its methods through the model-to-AuthWay mapper, so phone values get the same
 * normalization everywhere.
 */
package com.selvevik.featureSettingsAuthMethods.data.mappers

import com.selvevik.featureSettingsAuthMethods.data.model.AuthMethodDataModel
import com.selvevik.network.api.models.AddSignInTypeRequest
import com.selvevik.network.api.models.AuthWay
import com.selvevik.network.api.models.ConfirmCodeEditSignInTypeRequest
import com.selvevik.network.api.models.ConfirmCodeRequest
import com.selvevik.network.api.models.EditSignInTypeRequest
import com.selvevik.network.api.models.RemoveSignInTypeRequest
import com.selvevik.network.api.models.SignInTypeByUserId
import com.selvevik.shareui.normalizeNumber

/**
 * The server's type string goes through valueOf, so a null type throws via the non-null assertion,
 * and any name other than PHONE or EMAIL throws IllegalArgumentException; the main flag is copied
 * as given.
 */
internal fun mapAuthMethod(signIn: SignInTypeByUserId) = AuthMethodDataModel(
    value = signIn.value,
    type = when (SignInTypeByUserId.Type.valueOf(signIn.type!!)) {
        SignInTypeByUserId.Type.PHONE -> AuthMethodDataModel.Type.PHONE
        SignInTypeByUserId.Type.EMAIL -> AuthMethodDataModel.Type.EMAIL
    },
    main = signIn.main
)

internal fun mapAuthMethod(authMethod: AuthMethodDataModel) = when (authMethod.type) {
    // Phone values pass through normalizeNumber before sending, while email values are sent as
    // stored.
    AuthMethodDataModel.Type.PHONE -> AuthWay(
        type = AuthWay.Type.PHONE.value,
        value = authMethod.value.normalizeNumber()
    )

    AuthMethodDataModel.Type.EMAIL -> AuthWay(
        type = AuthWay.Type.EMAIL.value,
        value = authMethod.value
    )
}

internal fun toAddSignInTypeRequest(
    authMethod: AuthMethodDataModel,
    hash: String,
    locale: String,
) = AddSignInTypeRequest(
    authWay = mapAuthMethod(authMethod),
    hash = hash,
    locale = locale

)

internal fun toConfirmCodeRequest(
    authMethod: AuthMethodDataModel,
    hash: String,
    code: String,
) = ConfirmCodeRequest(
    code = code,
    hash = hash,
    authWay = mapAuthMethod(authMethod)
)

/**
 * The old and new methods are mapped separately, so a phone on either side is normalized on its
 * own.
 */
internal fun toEditSignInTypeRequest(
    newAuthMethod: AuthMethodDataModel,
    oldAuthMethod: AuthMethodDataModel,
    hash: String,
    locale: String
) = EditSignInTypeRequest(
    oldAuthWay = mapAuthMethod(oldAuthMethod),
    newAuthWay = mapAuthMethod(newAuthMethod),
    hash = hash,
    locale = locale
)

internal fun toConfirmCodeEditSignInTypeRequest(
    newAuthMethod: AuthMethodDataModel,
    oldAuthMethod: AuthMethodDataModel,
    hash: String,
    code: String
) = ConfirmCodeEditSignInTypeRequest(
    code = code,
    hash = hash,
    oldAuthWay = mapAuthMethod(oldAuthMethod),
    newAuthWay = mapAuthMethod(newAuthMethod)
)

/**
 * Removal sends only the mapped method, with no hash or locale.
 */
internal fun toRemoveSignInTypeRequest(authMethod: AuthMethodDataModel) = RemoveSignInTypeRequest(
    authWay = mapAuthMethod(authMethod)
)
