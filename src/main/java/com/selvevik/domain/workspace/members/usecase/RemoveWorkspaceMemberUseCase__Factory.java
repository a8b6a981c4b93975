/*
 * Builds RemoveWorkspaceMemberUseCase for Toothpick from a WorkspaceMembersRepository and the
 * CanRemoveWorkspaceMemberUseCase rule, both taken from the requesting scope.
 */
package com.selvevik.domain.workspace.members.usecase;

import com.selvevik.domain.workspace.members.WorkspaceMembersRepository;
import com.selvevik.domain.workspace.members.rule.CanRemoveWorkspaceMemberUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "rawtypes",
        "unchecked",
        "MethodName",
        "unused",
})
public final class RemoveWorkspaceMemberUseCase__Factory implements Factory<RemoveWorkspaceMemberUseCase> {
  @Override
  public RemoveWorkspaceMemberUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    WorkspaceMembersRepository workspaceMembersRepository = targetScope.getInstance(WorkspaceMembersRepository.class);
    // The rule's factory shown here also asks for Environment and FeatureFlagRepository. Building
    // this use case therefore requires the scope to provide those as well as the repository.
    CanRemoveWorkspaceMemberUseCase canRemoveWorkspaceMemberUseCase = targetScope.getInstance(CanRemoveWorkspaceMemberUseCase.class);
    return new RemoveWorkspaceMemberUseCase(workspaceMembersRepository, canRemoveWorkspaceMemberUseCase);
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
    // With all annotation checks false, the scope neither caches nor releases the instance, so
    // each request calls createInstance again.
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
