/*
 * Lets the Toothpick injector build MentionsViewModel. createInstance pulls a GroupId, a
 * GetGroupMembersUseCase and an ExceptionHandler from the scope it is given, then passes them to
 * the constructor in that order.
 */
package com.selvevik.ui.mentions;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.common.entity.GroupId;
import com.selvevik.domain.group.members.usecase.GetGroupMembersUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class MentionsViewModel__Factory implements Factory<MentionsViewModel> {
  @Override
  public MentionsViewModel createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so all three dependencies must be resolvable
    // from the scope passed in.
    Scope targetScope = getTargetScope(scope);
    GroupId groupId = targetScope.getInstance(GroupId.class);
    GetGroupMembersUseCase getGroupMembersUseCase = targetScope.getInstance(GetGroupMembersUseCase.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    return new MentionsViewModel(groupId, getGroupMembersUseCase, exceptionHandler);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag below is false. Each createInstance call therefore builds a fresh view model, with
   * no singleton, scope or releasable handling.
   */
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
