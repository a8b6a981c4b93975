/*
 * Builds SubscribeToChannelUseCase instances for Toothpick from a ChannelMembersRepository
 * resolved in the scope that asked for one. Every flag method returns false, so the type is not
 * tied to a scope or kept as a singleton.
 */
package com.selvevik.domain.channel.members.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class SubscribeToChannelUseCase__Factory implements Factory<SubscribeToChannelUseCase> {
  @Override
  public SubscribeToChannelUseCase createInstance(Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.channel.members.ChannelMembersRepository channelMembersRepository = targetScope.getInstance(com.selvevik.domain.channel.members.ChannelMembersRepository.class);
    // A new use case is constructed for each call around the repository just resolved.
    SubscribeToChannelUseCase subscribeToChannelUseCase = new SubscribeToChannelUseCase(channelMembersRepository);
    return subscribeToChannelUseCase;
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
   * Returning false keeps this type out of singleton handling, so repeated requests may each build
   * a new use case.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
