/*
 * Builds GetMessagesSendingStateUseCase for the Toothpick injector, taking its
 * MessagesSendingRepository from the scope that asked for it and returning a new object per
 * request, because no scope or singleton flag is raised below.
 */
package com.selvevik.domain.messages.sending.usecase;

import com.selvevik.domain.messages.sending.MessagesSendingRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetMessagesSendingStateUseCase__Factory implements Factory<GetMessagesSendingStateUseCase> {
  @Override
  public GetMessagesSendingStateUseCase createInstance(Scope scope) {
    // The target scope must be fetched before the lookup, and because getTargetScope returns the
    // argument unchanged, the repository comes from the caller's scope chain.
    Scope targetScope = getTargetScope(scope);
    MessagesSendingRepository repository = targetScope.getInstance(MessagesSendingRepository.class);
    return new GetMessagesSendingStateUseCase(repository);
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
