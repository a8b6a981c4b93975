package com.selvevik.data.feature.flag;

import com.selvevik.common.configuration.AppConfig;
import com.selvevik.data.feature.flag.source.FeatureFlagDataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class FeatureFlagRepositoryImpl__Factory implements Factory<FeatureFlagRepositoryImpl> {
  @Override
  public FeatureFlagRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FeatureFlagDataSource dataSource = targetScope.getInstance(FeatureFlagDataSource.class);
    AppConfig config = targetScope.getInstance(AppConfig.class);
    return new FeatureFlagRepositoryImpl(dataSource, config);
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
