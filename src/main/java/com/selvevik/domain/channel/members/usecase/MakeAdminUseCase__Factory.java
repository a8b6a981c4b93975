/*
 * Builds MakeAdminUseCase for Toothpick from a single ChannelMembersRepository resolved in the
 * requesting scope. All annotation flags are false, so the instance is neither scoped nor reused
 * by annotation.
 */
package com.selvevik.domain.channel.members.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class MakeAdminUseCase__Factory implements Factory<MakeAdminUseCase> {
  @Override
  public MakeAdminUseCase createInstance(Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.channel.members.ChannelMembersRepository channelMembersRepository = targetScope.getInstance(com.selvevik.domain.channel.members.ChannelMembersRepository.class);
    // The repository is handed over as is, and a new use case is made every time the factory is
    // called.
    MakeAdminUseCase makeAdminUseCase = new MakeAdminUseCase(channelMembersRepository);
    return makeAdminUseCase;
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

  /**
   * No scope annotation, so getTargetScope simply returns the scope it received.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
