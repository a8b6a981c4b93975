/*
 * Builds an AdditionalWorkspacesEventsProcessor for Toothpick from one dependency, the
 * unread-messages data source taken from the given scope. With every annotation flag false the
 * binding is unscoped, so each request gets a new processor, and getTargetScope leaves the scope
 * unchanged.
 */
package com.soltetix.data.sse.processing;

import com.selvevik.data.environment.unread.messages.UnreadMessagesInWorkspacesDataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class AdditionalWorkspacesEventsProcessor__Factory implements Factory<AdditionalWorkspacesEventsProcessor> {
  @Override
  public AdditionalWorkspacesEventsProcessor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The data source is resolved at the moment the processor is created, not later.
    return new AdditionalWorkspacesEventsProcessor(
        scope.getInstance(UnreadMessagesInWorkspacesDataSource.class)
    );
  }

  @Override
  public boolean hasScopeAnnotation() {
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
