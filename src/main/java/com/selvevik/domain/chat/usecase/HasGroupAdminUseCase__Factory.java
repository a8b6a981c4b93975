/*
 * Lets Toothpick build HasGroupAdminUseCase. Its constructor parameter named repository receives
 * the ChatRepository resolved from the requesting scope.
 */
package com.selvevik.domain.chat.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class HasGroupAdminUseCase__Factory implements Factory<com.selvevik.domain.chat.usecase.HasGroupAdminUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public com.selvevik.domain.chat.usecase.HasGroupAdminUseCase createInstance(Scope scope) {
    // getTargetScope is consulted first and returns the same scope, so the dependency lookup
    // happens where the request came from.
    Scope targetScope = this.getTargetScope(scope);
    com.selvevik.domain.chat.usecase.HasGroupAdminUseCase HasGroupAdminUseCase = new com.selvevik.domain.chat.usecase.HasGroupAdminUseCase(
        /* repository */ targetScope.getInstance(com.selvevik.domain.chat.ChatRepository.class)
    );
    return HasGroupAdminUseCase;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // There is no scope annotation and no singleton or releasable marker, so each request yields a
    // new HasGroupAdminUseCase.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
