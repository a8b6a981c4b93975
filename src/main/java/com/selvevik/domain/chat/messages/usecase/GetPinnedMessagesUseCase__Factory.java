/*
 * Creates GetPinnedMessagesUseCase on demand, fetching a PinnedMessagesRepository from the given
 * Toothpick scope and wiring it through the constructor.
 */
package com.selvevik.domain.chat.messages.usecase;

import com.selvevik.domain.chat.messages.PinnedMessagesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetPinnedMessagesUseCase__Factory implements Factory<GetPinnedMessagesUseCase> {
  @Override
  public GetPinnedMessagesUseCase createInstance(Scope scope) {
    // Lookups use the scope returned by getTargetScope, which is the same scope passed in, so the
    // caller's bindings decide the repository.
    Scope targetScope = getTargetScope(scope);
    PinnedMessagesRepository repository = targetScope.getInstance(PinnedMessagesRepository.class);
    return new GetPinnedMessagesUseCase(repository);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // No releasable, singleton or scope marking is reported, so each request for
    // GetPinnedMessagesUseCase produces a new object.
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
