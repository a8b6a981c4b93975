/*
 * Supplies Toothpick with a ThemeTracker built from the ExceptionHandler, the feature-flag use
 * case and the ThemeHelper bound in the requesting scope.
 */
package com.selvevik.setup;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase;
import com.selvevik.ui.kit.ThemeHelper;

import toothpick.Factory;
import toothpick.Scope;

public final class ThemeTracker__Factory implements Factory<ThemeTracker> {
  @Override
  public ThemeTracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookups run in constructor order against the caller's scope, which getTargetScope returns
    // unchanged. Every annotation query returns false, so Toothpick does not keep the tracker and
    // builds a new one for each request.
    return new ThemeTracker(
        targetScope.getInstance(ExceptionHandler.class), 
        targetScope.getInstance(GetFeatureEnabledUseCase.class), 
        targetScope.getInstance(ThemeHelper.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
