/*
 * Produces GetChannelLinkUseCase instances for Toothpick. It resolves a ChannelMembersRepository
 * and the CanCopyChannelLinkUseCase rule from the caller's scope and passes both to the
 * constructor.
 */
package com.selvevik.domain.channel.members.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetChannelLinkUseCase__Factory implements Factory<GetChannelLinkUseCase> {
  @Override
  public GetChannelLinkUseCase createInstance(Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.channel.members.ChannelMembersRepository channelMembersRepository = targetScope.getInstance(com.selvevik.domain.channel.members.ChannelMembersRepository.class);
    // The copy-link rule is injected rather than constructed here, so the scope decides which
    // instance the use case receives.
    com.selvevik.domain.channel.members.usecase.rules.CanCopyChannelLinkUseCase canCopyChannelLinkUseCase = targetScope.getInstance(com.selvevik.domain.channel.members.usecase.rules.CanCopyChannelLinkUseCase.class);
    GetChannelLinkUseCase getChannelLinkUseCase = new GetChannelLinkUseCase(channelMembersRepository, canCopyChannelLinkUseCase);
    return getChannelLinkUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Returning false means Toothpick does not treat this type as a singleton, so each request can
   * yield a fresh use case.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
