package com.selvevik.data.environment.unread.messages;

import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class UnreadMessagesInWorkspacesDataSourceProvider__Factory implements Factory<UnreadMessagesInWorkspacesDataSourceProvider> {
  @Override
  public UnreadMessagesInWorkspacesDataSourceProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Environment environment = targetScope.getInstance(Environment.class);
    UnreadMessagesInWorkspacesDataSourceKeyValueProvider keyValueProvider = targetScope.getInstance(UnreadMessagesInWorkspacesDataSourceKeyValueProvider.class);
    return new UnreadMessagesInWorkspacesDataSourceProvider(environment, keyValueProvider);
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
