package com.selvevik.data.feature.flag;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class FeatureFlagDataSourceProvider__Factory implements Factory<FeatureFlagDataSourceProvider> {
  @Override
  public FeatureFlagDataSourceProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    return new FeatureFlagDataSourceProvider(context);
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
  public boolean hasSingletonAnnotation() {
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
}
