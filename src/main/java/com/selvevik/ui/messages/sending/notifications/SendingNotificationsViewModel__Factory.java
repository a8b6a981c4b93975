/*
 * Toothpick factory that creates SendingNotificationsViewModel from one dependency, the messages
 * sending state use case, taken from the requesting scope. Every annotation flag is false, so each
 * call produces a new view model instead of one shared through the scope.
 */
package com.selvevik.ui.messages.sending.notifications;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SendingNotificationsViewModel__Factory implements Factory<SendingNotificationsViewModel> {

  @Override
  public SendingNotificationsViewModel createInstance(Scope scope) {
    Scope targetScope = (Scope) getTargetScope(scope);
    com.selvevik.domain.messages.sending.usecase.GetMessagesSendingStateUseCase param1 = (com.selvevik.domain.messages.sending.usecase.GetMessagesSendingStateUseCase) targetScope.getInstance(com.selvevik.domain.messages.sending.usecase.GetMessagesSendingStateUseCase.class);
    // The factory holds no fields; everything it needs comes from the scope argument on each call.
    return new SendingNotificationsViewModel(param1);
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
