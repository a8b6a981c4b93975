/*
 * Builds a ManageWorkspaceViewModel for the Toothpick injector. It asks the scope it is given for
 * each of the four constructor dependencies, in the order the constructor takes them. Every
 * annotation query answers false and the target scope is the caller's own. So the injector creates
 * a new view model on each request instead of keeping one.
 */
package com.selvevik.ui.workspaces.menu;

import com.selvevik.domain.account.spaces.usecase.ArchiveWorkspaceUseCase;
import com.selvevik.domain.account.spaces.usecase.DeleteWorkspaceUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class ManageWorkspaceViewModel__Factory implements Factory<ManageWorkspaceViewModel> {

  @Override
  public ManageWorkspaceViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so all four lookups run against the
    // requesting scope and whatever that scope can reach.
    Scope targetScope = getTargetScope(scope);
    return
        new ManageWorkspaceViewModel(
            targetScope.getInstance(Environment.class)
            , targetScope.getInstance(ArchiveWorkspaceUseCase.class)
            , targetScope.getInstance(DeleteWorkspaceUseCase.class)
            , targetScope.getInstance(GetFeatureEnabledUseCase.class)
    );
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
  public boolean hasSingletonAnnotation() {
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
}
