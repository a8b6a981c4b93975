/*
 * Supplies Toothpick with a CanChangeNotificationUseCase whose only dependency, GetChatUseCase, is
 * resolved from the scope making the request. With every annotation flag false, nothing is cached
 * and each request routed here builds a new object.
 */
package com.selvevik.domain.chat.state.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class CanChangeNotificationUseCase__Factory implements Factory<com.selvevik.domain.chat.state.usecase.CanChangeNotificationUseCase> {
  @Override
  public com.selvevik.domain.chat.state.usecase.CanChangeNotificationUseCase createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Unless the scope binds it differently, GetChatUseCase is assembled by its own factory from
    // GetChatStateUseCase.
    com.selvevik.domain.chat.state.usecase.GetChatUseCase getChatUseCase = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatUseCase.class);
    return new com.selvevik.domain.chat.state.usecase.CanChangeNotificationUseCase(getChatUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
