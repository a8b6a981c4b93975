package com.selvevik.data.environment.unread.messages;

import toothpick.Factory;
import toothpick.Scope;

public final class UnreadMessagesInWorkspacesDataSourceKeyValueProvider__Factory implements Factory<UnreadMessagesInWorkspacesDataSourceKeyValueProvider> {
  @Override
  public UnreadMessagesInWorkspacesDataSourceKeyValueProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new UnreadMessagesInWorkspacesDataSourceKeyValueProvider();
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
