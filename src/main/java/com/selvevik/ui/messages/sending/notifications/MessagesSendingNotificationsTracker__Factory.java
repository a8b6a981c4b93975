/*
 * Toothpick factory that assembles MessagesSendingNotificationsTracker from five scope lookups.
 * When the scope has no explicit binding for SendingNotificationsViewModel, Toothpick uses
 * SendingNotificationsViewModel__Factory, so that lookup builds a new view model as part of
 * creating the tracker.
 */
package com.selvevik.ui.messages.sending.notifications;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class MessagesSendingNotificationsTracker__Factory implements Factory<MessagesSendingNotificationsTracker> {

  @Override
  public MessagesSendingNotificationsTracker createInstance(Scope scope) {
    Scope targetScope = (Scope) getTargetScope(scope);
    // Context is resolved from the scope like any other dependency, so the scope in use must bind
    // one. Which Context arrives depends on that binding.
    android.content.Context param1 = (android.content.Context) targetScope.getInstance(android.content.Context.class);
    com.selvevik.common.exception.ExceptionHandler param2 = (com.selvevik.common.exception.ExceptionHandler) targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    com.selvevik.ui.messages.sending.notifications.SendingNotificationsViewModel param3 = (com.selvevik.ui.messages.sending.notifications.SendingNotificationsViewModel) targetScope.getInstance(com.selvevik.ui.messages.sending.notifications.SendingNotificationsViewModel.class);
    com.selvevik.ui.kit.ThemeHelper param4 = (com.selvevik.ui.kit.ThemeHelper) targetScope.getInstance(com.selvevik.ui.kit.ThemeHelper.class);
    com.selvevik.common.AppInfo param5 = (com.selvevik.common.AppInfo) targetScope.getInstance(com.selvevik.common.AppInfo.class);
    return new MessagesSendingNotificationsTracker(param1, param2, param3, param4, param5);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * All flags are false, so the tracker is unscoped. Each injection that reaches this factory
   * creates a separate tracker.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
