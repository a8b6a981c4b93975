/*
 * Gives Toothpick a FinishPollUseCase wired to the PollMessageRepository found in the requesting
 * scope. That repository is its only dependency.
 */
package com.selvevik.domain.chat.messages.usecase.actions;

import com.selvevik.domain.chat.messages.PollMessageRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class FinishPollUseCase__Factory implements Factory<FinishPollUseCase> {
  @Override
  public FinishPollUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PollMessageRepository repository = targetScope.getInstance(PollMessageRepository.class);
    return new FinishPollUseCase(repository);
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

  /**
   * No singleton or scope flag is set, so Toothpick keeps no copy. A holder of one instance does
   * not share it with other injection points.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
