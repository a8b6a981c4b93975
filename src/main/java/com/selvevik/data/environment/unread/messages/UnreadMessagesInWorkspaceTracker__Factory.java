package com.selvevik.data.environment.unread.messages;

import com.selvevik.data.chats.ChatsPicker;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class UnreadMessagesInWorkspaceTracker__Factory implements Factory<UnreadMessagesInWorkspaceTracker> {
  @Override
  public UnreadMessagesInWorkspaceTracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Environment environment = targetScope.getInstance(Environment.class);
    ChatsPicker chatsPicker = targetScope.getInstance(ChatsPicker.class);
    UnreadMessagesInWorkspacesDataSource unreadMessagesInWorkspacesDataSource = targetScope.getInstance(UnreadMessagesInWorkspacesDataSource.class);
    return new UnreadMessagesInWorkspaceTracker(environment, chatsPicker, unreadMessagesInWorkspacesDataSource);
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
