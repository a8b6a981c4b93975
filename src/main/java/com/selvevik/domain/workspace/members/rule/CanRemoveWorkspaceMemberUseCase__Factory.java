/*
 * Creates CanRemoveWorkspaceMemberUseCase for Toothpick from three values taken from the
 * requesting scope: Environment, FeatureFlagRepository and WorkspaceMembersRepository. They are
 * passed to the constructor in exactly that order.
 */
package com.selvevik.domain.workspace.members.rule;

import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.feature.flag.FeatureFlagRepository;
import com.selvevik.domain.workspace.members.WorkspaceMembersRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "rawtypes",
        "unchecked",
        "MethodName",
        "unused",
})
public final class CanRemoveWorkspaceMemberUseCase__Factory implements Factory<CanRemoveWorkspaceMemberUseCase> {
  @Override
  public CanRemoveWorkspaceMemberUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Environment environment = targetScope.getInstance(Environment.class);
    // Of the factories here, only this one asks for FeatureFlagRepository. The scope must
    // therefore provide it whenever member removal is injected, including through
    // RemoveWorkspaceMemberUseCase__Factory.
    FeatureFlagRepository featureFlagRepository = targetScope.getInstance(FeatureFlagRepository.class);
    WorkspaceMembersRepository workspaceMembersRepository = targetScope.getInstance(WorkspaceMembersRepository.class);
    return new CanRemoveWorkspaceMemberUseCase(environment, featureFlagRepository, workspaceMembersRepository);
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
    // Like the other annotation checks, false means the scope keeps no instance, so each request
    // builds a new one.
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
