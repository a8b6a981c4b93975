/*
 * Builds a GetChatStateUseCase from the scope's ChatStateRepository for Toothpick, with no
 * singleton, releasable or scope annotation reported.
 */
package com.selvevik.domain.chat.state.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetChatStateUseCase__Factory implements Factory<com.selvevik.domain.chat.state.usecase.GetChatStateUseCase> {
  @Override
  public com.selvevik.domain.chat.state.usecase.GetChatStateUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // GetChatUseCase__Factory resolves this use case from the scope, so the repository obtained
    // here sits at the root of the chain that GetChatUseCase and the rule use cases taking it
    // depend on.
    com.selvevik.domain.chat.state.ChatStateRepository chatStateRepository = targetScope.getInstance(com.selvevik.domain.chat.state.ChatStateRepository.class);
    return new com.selvevik.domain.chat.state.usecase.GetChatStateUseCase(chatStateRepository);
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
