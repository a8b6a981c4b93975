/*
 * Supplies Toothpick with CanFinishPollUseCase, whose only dependency is the current user's
 * channel role use case, resolved from the requesting scope. No annotation flag is set, so no
 * instance is shared.
 */
package com.selvevik.domain.chat.messages.usecase.rules;

import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class CanFinishPollUseCase__Factory implements Factory<CanFinishPollUseCase> {
  @Override
  public CanFinishPollUseCase createInstance(Scope scope) {
    // The lookup scope and the target scope are the same object, so the role use case comes from
    // the scope that requested the poll check.
    GetMyChannelRoleUseCase getMyChannelRoleUseCase = (GetMyChannelRoleUseCase) getTargetScope(scope).getInstance(GetMyChannelRoleUseCase.class);
    return new CanFinishPollUseCase(getMyChannelRoleUseCase);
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
