/*
 * Builds a GetInvitedChatUseCase for Toothpick from the ChatInviteRepository resolved in the scope
 * that requests it.
 */
package com.selvevik.domain.intent.chat.invite.usecase;

import com.selvevik.domain.intent.chat.invite.ChatInviteRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetInvitedChatUseCase__Factory implements Factory<GetInvitedChatUseCase> {
  @Override
  public GetInvitedChatUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChatInviteRepository repository = targetScope.getInstance(ChatInviteRepository.class);
    return new GetInvitedChatUseCase(repository);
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
   * No singleton or scope flag is set, so each injection calls createInstance and receives its own
   * instance.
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
