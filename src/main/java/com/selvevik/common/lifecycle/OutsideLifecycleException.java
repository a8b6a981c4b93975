package com.selvevik.common.lifecycle;

/** Thrown when used outside of a valid lifecycle. */
@Deprecated
class OutsideLifecycleException extends IllegalStateException {
  /**
   * Takes only a message. No cause can be attached through this constructor.
   */
  OutsideLifecycleException(String detailMessage) {
    super(detailMessage);
  }
}
