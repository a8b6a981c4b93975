/*
 * Produces an EnableAutoDeleteMessagesUseCase for Toothpick from the ChatStateRepository in the
 * scope that asks. All annotation flags are false, so each request yields a new instance.
 */
package com.selvevik.domain.chat.state.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class EnableAutoDeleteMessagesUseCase__Factory implements Factory<com.selvevik.domain.chat.state.usecase.EnableAutoDeleteMessagesUseCase> {
  @Override
  public com.selvevik.domain.chat.state.usecase.EnableAutoDeleteMessagesUseCase createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This lookup mirrors DisableAutoDeleteMessagesUseCase__Factory, so both use cases get their
    // repository from the same scope when requested from it.
    com.selvevik.domain.chat.state.ChatStateRepository chatStateRepository = targetScope.getInstance(com.selvevik.domain.chat.state.ChatStateRepository.class);
    return new com.selvevik.domain.chat.state.usecase.EnableAutoDeleteMessagesUseCase(chatStateRepository);
  }

  /**
   * The scope is passed through unchanged.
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
