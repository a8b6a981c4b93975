package com.selvevik.data.db.environment.dao;

import com.selvevik.data.db.environment.dto.message.MessageDto;
import com.selvevik.data.db.environment.dto.message.system.CallType;
import com.selvevik.data.db.environment.dto.message.system.EndCallStatus;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl extends MessageDao {
  // Declares no converter classes; the enums are mapped by the private methods below.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private String __StatusDelete_enumToString(MessageDto.StatusDelete _value) {
    // A null status throws NullPointerException from the switch, not the exception below. The
    // default only fires for a constant added to the enum without a case here.
    switch (_value) {
      case NOT_DELETED:
      return "NOT_DELETED";
      case DELETED_SYNC:
      return "DELETED_SYNC";
      case DELETED_SYNC_FAILED:
      return "DELETED_SYNC_FAILED";
      case DELETED_SYNC_READY:
      return "DELETED_SYNC_READY";
      case DELETED_SYNC_IN_PROGRESS:
      return "DELETED_SYNC_IN_PROGRESS";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Each enum is stored as its constant name, e.g. BUSY as "BUSY". Renaming a constant changes
  // what new rows hold and leaves older rows unreadable by the matching stringToEnum method.
  private String __EndCallStatus_enumToString(EndCallStatus _value) {
    switch (_value) {
      case INITIATOR_CANCELLED:
      return "INITIATOR_CANCELLED";
      case INITIATOR_CANCELLED_BY_TIMEOUT:
      return "INITIATOR_CANCELLED_BY_TIMEOUT";
      case REJECTED:
      return "REJECTED";
      case FINISHED:
      return "FINISHED";
      case BUSY:
      return "BUSY";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private String __CallType_enumToString(CallType _value) {
    switch (_value) {
      case VOICE:
      return "VOICE";
      case VIDEO:
      return "VIDEO";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Must list the same names as __StatusDelete_enumToString. Matching is exact and case-sensitive,
  // so an unknown stored value throws rather than falling back.
  private MessageDto.StatusDelete __StatusDelete_stringToEnum(String _value) {
    switch (_value) {
      case "NOT_DELETED":
      return MessageDto.StatusDelete.NOT_DELETED;
      case "DELETED_SYNC":
      return MessageDto.StatusDelete.DELETED_SYNC;
      case "DELETED_SYNC_FAILED":
      return MessageDto.StatusDelete.DELETED_SYNC_FAILED;
      case "DELETED_SYNC_READY":
      return MessageDto.StatusDelete.DELETED_SYNC_READY;
      case "DELETED_SYNC_IN_PROGRESS":
      return MessageDto.StatusDelete.DELETED_SYNC_IN_PROGRESS;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private EndCallStatus __EndCallStatus_stringToEnum(String _value) {
    switch (_value) {
      case "INITIATOR_CANCELLED":
      return EndCallStatus.INITIATOR_CANCELLED;
      case "INITIATOR_CANCELLED_BY_TIMEOUT":
      return EndCallStatus.INITIATOR_CANCELLED_BY_TIMEOUT;
      case "REJECTED":
      return EndCallStatus.REJECTED;
      case "FINISHED":
      return EndCallStatus.FINISHED;
      case "BUSY":
      return EndCallStatus.BUSY;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private CallType __CallType_stringToEnum(String _value) {
    // A null string also throws NullPointerException from the switch.
    switch (_value) {
      case "VOICE":
      return CallType.VOICE;
      case "VIDEO":
      return CallType.VIDEO;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
