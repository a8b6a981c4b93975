/*
 * Creates a SetCustomServerUseCase for Toothpick, resolving a ServerConfigRepository from the
 * given scope as its single constructor argument. Every annotation flag is false, so nothing is
 * cached and each request constructs a new use case.
 */
package com.selvevik.domain.server.config.usecase;

import com.selvevik.domain.server.config.ServerConfigRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SetCustomServerUseCase__Factory implements Factory<SetCustomServerUseCase> {
  @Override
  public SetCustomServerUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved from the caller's scope unchanged; any stored server setting lives behind this
    // repository rather than in the use case.
    ServerConfigRepository repository = targetScope.getInstance(ServerConfigRepository.class);
    return new SetCustomServerUseCase(repository);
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
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
