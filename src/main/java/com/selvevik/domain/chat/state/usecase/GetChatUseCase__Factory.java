/*
 * Creates a GetChatUseCase for Toothpick whose sole dependency, GetChatStateUseCase, is resolved
 * from the requesting scope. The false flags mean no instance is kept between requests.
 */
package com.selvevik.domain.chat.state.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetChatUseCase__Factory implements Factory<com.selvevik.domain.chat.state.usecase.GetChatUseCase> {
  @Override
  public com.selvevik.domain.chat.state.usecase.GetChatUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This lookup may in turn reach GetChatStateUseCase__Factory, which needs a
    // ChatStateRepository in the same scope.
    com.selvevik.domain.chat.state.usecase.GetChatStateUseCase getChatStateUseCase = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatStateUseCase.class);
    return new com.selvevik.domain.chat.state.usecase.GetChatUseCase(getChatStateUseCase);
  }

  /**
   * Returns the scope it was given.
   */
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
