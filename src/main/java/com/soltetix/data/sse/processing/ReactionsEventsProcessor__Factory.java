/*
 * Creates a ReactionsEventsProcessor for Toothpick from a single dependency, the message database
 * source found in the requesting scope. No flag is set, so the processor is unscoped.
 */
package com.soltetix.data.sse.processing;

import com.selvevik.data.db.environment.source.message.MessagesDBSource;

import toothpick.Factory;
import toothpick.Scope;

public final class ReactionsEventsProcessor__Factory implements Factory<ReactionsEventsProcessor> {
  public ReactionsEventsProcessor createInstance(Scope scope) {
    // Looking the dependency up through getTargetScope keeps this factory on the same resolution
    // path as the other processors in the package.
    Scope targetScope = getTargetScope(scope);
    return
      new ReactionsEventsProcessor(
        (MessagesDBSource)
          targetScope.getInstance(MessagesDBSource.class)
    );
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
