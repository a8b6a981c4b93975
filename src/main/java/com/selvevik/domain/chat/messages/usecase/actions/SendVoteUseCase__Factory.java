/*
 * Supplies Toothpick with SendVoteUseCase instances, each built around a PollMessageRepository
 * taken from the requesting scope. Every flag reports false, so Toothpick treats the class as
 * unscoped and not a singleton.
 */
package com.selvevik.domain.chat.messages.usecase.actions;

import com.selvevik.domain.chat.messages.PollMessageRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SendVoteUseCase__Factory implements Factory<SendVoteUseCase> {
  @Override
  public SendVoteUseCase createInstance(Scope scope) {
    // Resolving through getTargetScope keeps the lookup in the caller's scope; an unbound
    // repository makes this call throw before construction.
    PollMessageRepository pollMessageRepository = (PollMessageRepository) getTargetScope(scope).getInstance(PollMessageRepository.class);
    return new SendVoteUseCase(pollMessageRepository);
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
  public boolean hasProvidesSingletonAnnotation() {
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
}
