/*
 * Supplies Toothpick with RevokeAdminUseCase objects built around a ChannelMembersRepository
 * resolved in the requesting scope. With every flag false, nothing marks the result as scoped,
 * singleton or releasable.
 */
package com.selvevik.domain.channel.members.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class RevokeAdminUseCase__Factory implements Factory<RevokeAdminUseCase> {
  @Override
  public RevokeAdminUseCase createInstance(Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // The repository comes from whatever the scope binds for that class, so changing that binding
    // changes what this use case works against.
    com.selvevik.domain.channel.members.ChannelMembersRepository channelMembersRepository = targetScope.getInstance(com.selvevik.domain.channel.members.ChannelMembersRepository.class);
    RevokeAdminUseCase revokeAdminUseCase = new RevokeAdminUseCase(channelMembersRepository);
    return revokeAdminUseCase;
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
   * Not a singleton, so separate requests for this use case may each receive a separate instance.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
