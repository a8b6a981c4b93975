/*
 * Lets Toothpick construct RemoveMemberUseCase, resolving its ChannelMembersRepository from the
 * scope it was asked for. Each flag returns false, so the instance is not bound to a scope or
 * shared.
 */
package com.selvevik.domain.channel.members.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class RemoveMemberUseCase__Factory implements Factory<RemoveMemberUseCase> {
  @Override
  public RemoveMemberUseCase createInstance(Scope scope) {
    // The scope returned here is the argument itself, so no other scope is searched first.
    toothpick.Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.channel.members.ChannelMembersRepository channelMembersRepository = targetScope.getInstance(com.selvevik.domain.channel.members.ChannelMembersRepository.class);
    RemoveMemberUseCase removeMemberUseCase = new RemoveMemberUseCase(channelMembersRepository);
    return removeMemberUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * False: no provider singleton annotation applies, so nothing here makes Toothpick cache the
   * provided value.
   */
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
