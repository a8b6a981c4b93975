/*
 * Converts authentication models between the network API layer, the local database DTOs and the
 * domain entities, in both directions for workspace profiles and auth ways. The response mappers
 * for code-confirmation flows share one pattern. The response's code block becomes a ConfirmState,
 * and the process id is wrapped in an AuthProcessId together with the Server the caller passes in.
 * Some mappers read the next step from the response, while others fix it to FA2 and reuse an
 * existing process id. The functions keep no state and can be called in any order.
 */
package com.selvevik.data.auth

import com.selvevik.data.db.app.dto.AuthWayDto
import com.selvevik.data.db.app.dto.AuthWayTypeDto
import com.selvevik.domain.auth.entity.AuthProcess
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthProcessStep
import com.selvevik.domain.auth.entity.ConfirmState
import com.selvevik.domain.auth.entity.LoginWorkspace
import com.selvevik.domain.auth.entity.RecoveryProcess
import com.selvevik.domain.auth.entity.WorkspaceInvitation
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.network.api.models.AddSignInTypeResponse
import com.selvevik.network.api.models.AuthDisableTFAResponse
import com.selvevik.network.api.models.AuthSendRecoveryEmailResponse
import com.selvevik.network.api.models.AuthWay
import com.selvevik.network.api.models.AuthorizationProcessResponse
import com.selvevik.network.api.models.GetInviteResponse
import com.selvevik.network.api.models.StartAuthorizationProcessResponse
import com.selvevik.network.api.models.TfaEmailVerificationCodeResponse
import com.selvevik.network.api.models.TfaRecoveryCodeToEmailResponse
import com.selvevik.network.api.models.WorkspaceProfile
import com.selvevik.network.encryption.mapper.toApiResourceRef
import com.selvevik.network.encryption.mapper.toRID
import com.selvevik.network.utils.isGlobalspace

/**
 * Mirrors toWorkspaceProfile field for field; only the id and image change type, and a null image
 * stays null.
 */
fun WorkspaceProfile.toLoginWorkspace() = LoginWorkspace(
    active = active,
    id = WorkspaceId(id),
    name = name,
    userRole = userRole,
    description = description,
    image = image?.toRID(),
    inviteCode = inviteCode,
    deleteOn = deleteOn,
    notificationType = notificationType
)

/**
 * Inverse of toLoginWorkspace: it unwraps the id to its raw value and converts the image back to
 * an API resource reference, leaving null as null.
 */
fun LoginWorkspace.toWorkspaceProfile() = WorkspaceProfile(
    active = active,
    id = id.value,
    name = name,
    userRole = userRole,
    description = description,
    image = image?.toApiResourceRef(),
    inviteCode = inviteCode,
    deleteOn = deleteOn,
    notificationType = notificationType
)

/**
 * nextStep is resolved by enum name through valueOf, which throws IllegalArgumentException for any
 * string matching no Step constant, such as a differently cased name. A null code hash becomes an
 * empty string so ConfirmState always gets a non-null value.
 */
fun StartAuthorizationProcessResponse.toAuthProcess(server: Server) = AuthProcess(
    ConfirmState(
        attempts = code.attempts,
        hash = code.hash.orEmpty(),
        isSent = code.isSent,
        timeLeft = code.nextAttemptIn
    ),
    AuthProcessStep(
        nextStep = AuthProcessStep.Step.valueOf(nextStep),
        authProcessId = AuthProcessId(
            server = server,
            value = processId
        )
    )
)

/**
 * Keeps the caller's existing AuthProcessId instead of reading one from the response, and always
 * sets the next step to FA2.
 */
fun AuthSendRecoveryEmailResponse.toAuthProcess(authProcessId: AuthProcessId) =
    AuthProcess(
        ConfirmState(
            attempts = code.attempts,
            hash = code.hash.orEmpty(),
            isSent = code.isSent,
            timeLeft = code.nextAttemptIn
        ),
        AuthProcessStep(
            nextStep = AuthProcessStep.Step.FA2,
            authProcessId = authProcessId
        )
    )

/**
 * Produces only the step, with no ConfirmState; the same valueOf rule applies, so an unknown
 * nextStep name throws.
 */
fun AuthorizationProcessResponse.toProcessStep(server: Server) = AuthProcessStep(
    AuthProcessStep.Step.valueOf(nextStep),
    AuthProcessId(
        server = server,
        value = processId
    )
)

/**
 * Builds a RecoveryProcess that carries the recovery email alongside the confirmation state and a
 * process id bound to the given server.
 */
fun TfaRecoveryCodeToEmailResponse.toRecoveryProcess(server: Server) = RecoveryProcess(
    ConfirmState(
        attempts = code.attempts,
        hash = code.hash.orEmpty(),
        isSent = code.isSent,
        timeLeft = code.nextAttemptIn
    ),
    authProcessId = AuthProcessId(
        server = server,
        value = processId
    ),
    recoveryEmail = recoveryEmail
)

/**
 * Same shape as the TfaRecoveryCodeToEmailResponse mapping, so both responses lead into the same
 * kind of recovery state.
 */
fun AuthDisableTFAResponse.toRecoveryProcess(server: Server) = RecoveryProcess(
    ConfirmState(
        attempts = code.attempts,
        hash = code.hash.orEmpty(),
        isSent = code.isSent,
        timeLeft = code.nextAttemptIn
    ),
    authProcessId = AuthProcessId(
        server = server,
        value = processId
    ),
    recoveryEmail = recoveryEmail
)

/**
 * Like the recovery-email mapping, it reuses the passed process id and fixes the step to FA2.
 */
fun TfaEmailVerificationCodeResponse.toAuthProcess(authProcessId: AuthProcessId) = AuthProcess(
    ConfirmState(
        attempts = code.attempts,
        hash = code.hash.orEmpty(),
        isSent = code.isSent,
        timeLeft = code.nextAttemptIn
    ),
    AuthProcessStep(
        nextStep = AuthProcessStep.Step.FA2,
        authProcessId = authProcessId
    )
)

/**
 * Reads the confirmation fields directly from the response rather than from a nested code object,
 * keeps its hash as given, and turns nextAttempt into timeLeft.
 */
fun AddSignInTypeResponse.mapConfirmCode(): ConfirmState = ConfirmState(
    attempts = attempts,
    hash = hash,
    isSent = isSent,
    timeLeft = nextAttempt
)

/**
 * Domain-to-API direction: the exhaustive when turns each domain type into the string value of the
 * matching API enum constant.
 */
fun mapAuthWay(authWay: com.selvevik.domain.auth.entity.AuthWay) = AuthWay(
    type = when (authWay.type) {
        com.selvevik.domain.auth.entity.AuthWay.Type.PHONE -> AuthWay.Type.PHONE.value
        com.selvevik.domain.auth.entity.AuthWay.Type.EMAIL -> AuthWay.Type.EMAIL.value
    },
    value = authWay.value
)

/**
 * Database-to-domain direction; the server comes from the caller and is placed first in the domain
 * AuthWay.
 */
fun mapAuthWay(server: Server, authWay: AuthWayDto) = com.selvevik.domain.auth.entity.AuthWay(
    server,
    authWay.value,
    when (authWay.type) {
        AuthWayTypeDto.PHONE -> com.selvevik.domain.auth.entity.AuthWay.Type.PHONE
        AuthWayTypeDto.EMAIL -> com.selvevik.domain.auth.entity.AuthWay.Type.EMAIL
        else -> TODO()
    }
)

/**
 * The same raw id is wrapped as either a GlobalspaceId or a WorkspaceId, chosen only by
 * isGlobalspace.
 */
fun mapSpace(workspace: WorkspaceProfile): SpaceId =
    if (workspace.isGlobalspace) GlobalspaceId(workspace.id) else WorkspaceId(workspace.id)

/**
 * A null userId stays null instead of being wrapped, and workspaceId is always wrapped as a
 * WorkspaceId, never as the GlobalspaceId that mapSpace may choose.
 */
fun mapInvitation(invite: GetInviteResponse): WorkspaceInvitation = WorkspaceInvitation(
    userId = invite.userId?.let { UserId(it) },
    invitationCode = invite.invitationCode,
    workspaceId = WorkspaceId(invite.workspaceId),
    workspaceImage = invite.workspaceImage?.toRID(),
    workspaceName = invite.workspaceName
)
