/*
 * Supplies CanMakeWorkspaceAdminUseCase to Toothpick. createInstance asks the scope from
 * getTargetScope for an Environment and a WorkspaceMembersRepository, then hands both to the
 * constructor in that order.
 */
package com.selvevik.domain.workspace.members.rule;

import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.workspace.members.WorkspaceMembersRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "rawtypes",
        "unchecked",
        "MethodName",
        "unused",
})
public final class CanMakeWorkspaceAdminUseCase__Factory implements Factory<CanMakeWorkspaceAdminUseCase> {
  @Override
  public CanMakeWorkspaceAdminUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Environment environment = targetScope.getInstance(Environment.class);
    WorkspaceMembersRepository workspaceMembersRepository = targetScope.getInstance(WorkspaceMembersRepository.class);
    return new CanMakeWorkspaceAdminUseCase(environment, workspaceMembersRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the incoming scope means dependencies come from whichever scope requested this use
    // case, so that scope's own bindings for Environment or the repository are the ones used.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // False here keeps the result uncached, so each injection gets a new instance.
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
