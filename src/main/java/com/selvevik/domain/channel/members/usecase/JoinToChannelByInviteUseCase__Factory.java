/*
 * Creates JoinToChannelByInviteUseCase objects for Toothpick, passing in a
 * ChannelMembersRepository resolved from the scope making the request. No annotation flag is set,
 * so the result carries no scope, singleton or releasable marking.
 */
package com.selvevik.domain.channel.members.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class JoinToChannelByInviteUseCase__Factory implements Factory<JoinToChannelByInviteUseCase> {
  @Override
  public JoinToChannelByInviteUseCase createInstance(Scope scope) {
    // Because the target scope is the given one, a child scope with its own repository binding
    // would supply that binding here.
    toothpick.Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.channel.members.ChannelMembersRepository channelMembersRepository = targetScope.getInstance(com.selvevik.domain.channel.members.ChannelMembersRepository.class);
    JoinToChannelByInviteUseCase joinToChannelByInviteUseCase = new JoinToChannelByInviteUseCase(channelMembersRepository);
    return joinToChannelByInviteUseCase;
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

  /**
   * False: the instance is not marked releasable, so it is not dropped when the scope releases its
   * releasable objects.
   */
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
