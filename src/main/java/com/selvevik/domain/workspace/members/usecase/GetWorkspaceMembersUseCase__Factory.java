/*
 * Builds GetWorkspaceMembersUseCase for Toothpick by fetching a WorkspaceMembersRepository from
 * the requesting scope and passing it to the constructor.
 */
package com.selvevik.domain.workspace.members.usecase;

import com.selvevik.domain.workspace.members.WorkspaceMembersRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "rawtypes",
        "unchecked",
        "MethodName",
        "unused",
})
public final class GetWorkspaceMembersUseCase__Factory implements Factory<GetWorkspaceMembersUseCase> {
  @Override
  public GetWorkspaceMembersUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Nothing else is requested, so a repository is the only thing the scope must supply for this
    // use case. getTargetScope returns the caller's scope unchanged.
    WorkspaceMembersRepository workspaceMembersRepository = targetScope.getInstance(WorkspaceMembersRepository.class);
    return new GetWorkspaceMembersUseCase(workspaceMembersRepository);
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
    // False keeps the scope from caching, so every request builds a new instance.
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
