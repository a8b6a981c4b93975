/*
 * Creates a PollEventsProcessor for Toothpick from three collaborators found in the caller's
 * scope: the environment, a message database source and a message-updated events source. No flag
 * is set, so instances are unscoped.
 */
package com.soltetix.data.sse.processing;

import com.selvevik.data.db.environment.source.message.MessagesDBSource;
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSource;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class PollEventsProcessor__Factory implements Factory<PollEventsProcessor> {
  public PollEventsProcessor createInstance(Scope scope) {
    // Each lookup resolves in this scope; a missing binding surfaces here, while the processor is
    // being created.
    Scope targetScope = getTargetScope(scope);
    return
      new PollEventsProcessor(
        (Environment)
          targetScope.getInstance(Environment.class),
        (MessagesDBSource)
          targetScope.getInstance(MessagesDBSource.class),
        (MessageUpdatedEventsDataSource)
          targetScope.getInstance(MessageUpdatedEventsDataSource.class)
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
