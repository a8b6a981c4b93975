package com.selvevik.data.environment.unread.messages;

import toothpick.Factory;
import toothpick.Scope;

public final class EnvironmentUnreadMessagesRepositoryImpl__Factory implements Factory<EnvironmentUnreadMessagesRepositoryImpl> {
  @Override
  public EnvironmentUnreadMessagesRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UnreadMessagesInWorkspacesDataSourceKeyValueProvider keyValueProvider = targetScope.getInstance(UnreadMessagesInWorkspacesDataSourceKeyValueProvider.class);
    return new EnvironmentUnreadMessagesRepositoryImpl(keyValueProvider);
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
