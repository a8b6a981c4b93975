/*
 * Models each state a call can be in as a sealed hierarchy with one-to-one, group and external
 * branches, plus a single no-call state and a shared connection-quality type. Each branch fixes
 * the fields its states share, and each state adds what that phase carries, such as ids, a start
 * time, members or a reason. The three Active states hold StateFlow fields for live values such as
 * voice levels and screen sharing, and they override equality and hashing to skip them, so
 * comparing states looks only at snapshot fields. hasCall reduces any state to a yes-or-no answer
 * through an exhaustive when.
 */
package com.selvevik.domain.calls.entity

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.ExternalCallId
import com.selvevik.domain.common.entity.GroupCallId
import com.selvevik.domain.common.entity.P2PCallId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.user.entity.User
import kotlinx.coroutines.flow.StateFlow
import com.selvevik.domain.chat.entity.Group as GroupChat

/**
 * Because the interface is sealed, hasCall's when needs no else branch, and adding a state makes
 * that when fail to compile until the new state is handled.
 */
sealed interface Call {
    /**
     * hasCall returns false for this state.
     */
    object NoCall : Call

    /**
     * Every one-to-one state repeats these four fields, so the opponent and own mute flag can be
     * read without knowing the phase.
     */
    sealed interface P2P : Call {
        val environment: Environment
        val chatStateId: ChatStateId
        val opponent: User
        val meMuted: Boolean

        /**
         * Incoming, Calling and Active carry a P2PCallId; Connecting, Completed, Failed and
         * ActiveOnAnotherDevice do not, so code that needs the id can only get it from the first
         * three.
         */
        data class Incoming(
            override val environment: Environment,
            override val chatStateId: ChatStateId,
            override val opponent: User,
            override val meMuted: Boolean,
            val callId: P2PCallId
        ) : P2P

        /**
         * Besides the id, this state carries the camera flag.
         */
        data class Calling(
            override val environment: Environment,
            override val chatStateId: ChatStateId,
            override val opponent: User,
            override val meMuted: Boolean,
            val callId: P2PCallId,
            val isCameraEnabled: Boolean
        ) : P2P

        /**
         * No call id is available in this phase.
         */
        data class Connecting(
            override val environment: Environment,
            override val chatStateId: ChatStateId,
            override val opponent: User,
            override val meMuted: Boolean
        ) : P2P

        /**
         * The StateFlow fields are read by collecting them, so voice levels and screen sharing can
         * change without a new Active value being built.
         */
        data class Active(
            override val environment: Environment,
            override val chatStateId: ChatStateId,
            override val opponent: User,
            override val meMuted: Boolean,
            val callId: P2PCallId,
            val startTimeInMillis: Long,
            val opponentMuted: Boolean,
            val connectionQuality: ConnectionQuality,
            val opponentVoiceLevel: StateFlow<VoiceLevel>,
            val meVoiceLevel: StateFlow<VoiceLevel>,
            val isCameraEnabled: Boolean,
            val isOpponentShareScreen: StateFlow<Boolean>
        ) : P2P {
            // The StateFlow fields are left out of equality and hashing.
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // Comparing javaClass returns false for null and for any other Call state, so only
                // another P2P.Active can be equal.
                if (javaClass != other?.javaClass) return false
                // The explicit cast lets the field checks below read other's properties.
                other as Active
                if (environment != other.environment) return false
                if (chatStateId != other.chatStateId) return false
                if (opponent != other.opponent) return false
                if (meMuted != other.meMuted) return false
                if (callId != other.callId) return false
                if (startTimeInMillis != other.startTimeInMillis) return false
                if (opponentMuted != other.opponentMuted) return false
                if (connectionQuality != other.connectionQuality) return false
                // The last field is returned directly instead of through one more if.
                return isCameraEnabled == other.isCameraEnabled
            }

            /**
             * Hashes exactly the fields equals compares, so equal values share a hash;
             * Boolean.hashCode is 1231 for true and 1237 for false, so flipping only
             * isCameraEnabled, the last term, shifts the result by 6.
             */
            override fun hashCode(): Int {
                var result = environment.hashCode()
                result = 31 * result + chatStateId.hashCode()
                result = 31 * result + opponent.hashCode()
                result = 31 * result + meMuted.hashCode()
                result = 31 * result + callId.hashCode()
                // Long.hashCode folds the high and low 32 bits into one Int.
                result = 31 * result + startTimeInMillis.hashCode()
                result = 31 * result + opponentMuted.hashCode()
                result = 31 * result + connectionQuality.hashCode()
                result = 31 * result + isCameraEnabled.hashCode()
                return result
            }
        }

        /**
         * Keeps the start time after the call ends but has no call id.
         */
        data class Completed(
            override val environment: Environment,
            override val chatStateId: ChatStateId,
            override val opponent: User,
            override val meMuted: Boolean,
            val startTimeInMillis: Long,
        ) : P2P

        /**
         * The reason tells who ended or blocked the call, or that it timed out, failed to connect
         * or hit a busy line.
         */
        data class Failed(
            override val environment: Environment,
            override val chatStateId: ChatStateId,
            override val opponent: User,
            override val meMuted: Boolean,
            val reason: Reason
        ) : P2P {
            enum class Reason {
                CONNECTING_FAILED,
                REJECTED_BY_OPPONENT,
                REJECTED_BY_ME,
                BUSY,
                CANCELED_BY_ME,
                CANCELED_BY_OPPONENT,
                CANCELED_BY_TIMEOUT
            }
        }

        /**
         * hasCall returns false here, so a call running on another device does not count as a call
         * on this one.
         */
        data class ActiveOnAnotherDevice(
            override val environment: Environment,
            override val chatStateId: ChatStateId,
            override val opponent: User,
            override val meMuted: Boolean,
        ) : P2P
    }

    /**
     * Group states have no opponent; the chat is identified by chatStateId and, in some states, a
     * nullable group.
     */
    sealed interface Group : Call {
        val chatStateId: ChatStateId
        val environment: Environment
        val meMuted: Boolean

        /**
         * group is nullable, so the group details may be absent even while chatStateId is set.
         */
        data class Incoming(
            override val environment: Environment,
            override val chatStateId: ChatStateId,
            override val meMuted: Boolean,
            val callId: GroupCallId,
            val group: GroupChat?
        ) : Group


        data class Connecting(
            override val environment: Environment,
            override val chatStateId: ChatStateId,
            override val meMuted: Boolean,
            val group: GroupChat?
        ) : Group


        /**
         * members is compared as a List, so the same members in a different order make two Active
         * values unequal.
         */
        data class Active(
            override val environment: Environment,
            override val chatStateId: ChatStateId,
            override val meMuted: Boolean,
            val callId: GroupCallId,
            val group: GroupChat?,
            val members: List<CallMember>,
            val connectionQuality: ConnectionQuality,
            val isCameraEnabled: Boolean,
            val isOpponentShareScreen: StateFlow<Boolean>
        ) : Group {
            // The StateFlow field is left out of equality and hashing.
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false
                // As in the P2P Active, the class check above makes this cast safe to perform.
                other as Active
                if (environment != other.environment) return false
                if (chatStateId != other.chatStateId) return false
                if (meMuted != other.meMuted) return false
                if (callId != other.callId) return false
                if (group != other.group) return false
                if (members != other.members) return false
                if (connectionQuality != other.connectionQuality) return false
                return isCameraEnabled == other.isCameraEnabled
            }

            override fun hashCode(): Int {
                var result = environment.hashCode()
                result = 31 * result + chatStateId.hashCode()
                result = 31 * result + meMuted.hashCode()
                result = 31 * result + callId.hashCode()
                // A null group hashes as 0, which keeps hashCode defined when group is absent.
                result = 31 * result + (group?.hashCode() ?: 0)
                result = 31 * result + members.hashCode()
                result = 31 * result + connectionQuality.hashCode()
                result = 31 * result + isCameraEnabled.hashCode()
                return result
            }
        }

        /**
         * callName is nullable and stands in place of the group field the other group states hold.
         */
        data class Finished(
            override val environment: Environment,
            override val chatStateId: ChatStateId,
            override val meMuted: Boolean,
            val callName: String?,
            val reason: Reason
        ) : Group {
            /**
             * hasCall maps ME_LEFT to true and the other two reasons to false.
             */
            enum class Reason {
                CONNECTING_FAILED,
                FINISHED,
                ME_LEFT
            }
        }
    }

    /**
     * External states have no chatStateId, and hasCall returns false for every one of them, Active
     * included.
     */
    sealed interface External : Call {
        val environment: Environment
        val meMuted: Boolean

        /**
         * Identified by an ExternalCallId rather than a P2P or group id.
         */
        data class Active(
            override val environment: Environment,
            override val meMuted: Boolean,
            val callId: ExternalCallId,
            val members: List<CallMember>,
            val connectionQuality: ConnectionQuality,
            val isCameraEnabled: Boolean,
            val isOpponentShareScreen: StateFlow<Boolean>
        ) : External {
            // The StateFlow field is left out of equality and hashing.
            override fun equals(other: Any?): Boolean {
                // Same equality scheme as the other Active states, over the fields this state has.
                if (this === other) return true
                if (javaClass != other?.javaClass) return false
                other as Active
                if (environment != other.environment) return false
                if (meMuted != other.meMuted) return false
                if (callId != other.callId) return false
                if (members != other.members) return false
                if (connectionQuality != other.connectionQuality) return false
                return isCameraEnabled == other.isCameraEnabled
            }

            override fun hashCode(): Int {
                var result = environment.hashCode()
                result = 31 * result + meMuted.hashCode()
                result = 31 * result + callId.hashCode()
                result = 31 * result + members.hashCode()
                result = 31 * result + connectionQuality.hashCode()
                result = 31 * result + isCameraEnabled.hashCode()
                return result
            }
        }

        data class Connecting(
            override val environment: Environment,
            override val meMuted: Boolean,
        ) : External

        /**
         * Keeps the ExternalCallId after the call ends; Connecting has no id.
         */
        data class Finished(
            override val environment: Environment,
            override val meMuted: Boolean,
            val callId: ExternalCallId,
        ) : External
    }

    /**
     * Only Low carries extra data, naming the side where the quality drops.
     */
    sealed interface ConnectionQuality {
        object Unknown : ConnectionQuality
        object High : ConnectionQuality
        object Medium : ConnectionQuality

        data class Low(
            val place: Place
        ) : ConnectionQuality {
            enum class Place {
                MY_SIDE,
                OPPONENT_SIDE,
                ALL_SIDES
            }
        }

        object NoConnection : ConnectionQuality
    }
}

/**
 * Returns true for ringing, connecting and active one-to-one and group calls, and false for ended,
 * failed, external and no-call states; for example Group.Finished with ME_LEFT gives true, while
 * the same state with FINISHED gives false.
 */
fun Call.hasCall(): Boolean {
    return when (this) {
        is Call.P2P.Active, is Call.P2P.Calling, is Call.P2P.Connecting, is Call.P2P.Incoming,
        is Call.Group.Incoming, is Call.Group.Connecting, is Call.Group.Active -> true
        is Call.P2P.ActiveOnAnotherDevice, is Call.External, is Call.P2P.Failed, is Call.P2P.Completed, Call.NoCall -> false
        is Call.Group.Finished -> when (reason) {
            Call.Group.Finished.Reason.FINISHED, Call.Group.Finished.Reason.CONNECTING_FAILED -> false
            Call.Group.Finished.Reason.ME_LEFT -> true
        }
    }
}
