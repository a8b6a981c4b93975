/*
 * Gives Toothpick a way to build GetChannelMembersUseCase from a ChannelMembersRepository found in
 * the scope it is asked to serve.
 */
package com.selvevik.domain.channel.members.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetChannelMembersUseCase__Factory implements Factory<GetChannelMembersUseCase> {
  @Override
  public GetChannelMembersUseCase createInstance(Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.channel.members.ChannelMembersRepository channelMembersRepository = targetScope.getInstance(com.selvevik.domain.channel.members.ChannelMembersRepository.class);
    // A fresh use case is constructed on every createInstance call, and the factory itself keeps
    // no state between calls.
    GetChannelMembersUseCase getChannelMembersUseCase = new GetChannelMembersUseCase(channelMembersRepository);
    return getChannelMembersUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag method returns false, so the built instance is neither releasable nor
   * provider-scoped by annotation.
   */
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
