/*
 * Builds a SpaceStateEventsProcessor for Toothpick from five lookups in the requesting scope.
 * These are the environment, the group-event confirmation manager, a last-updated chat-states DAO
 * and two sibling processors, ChatStateEventsProcessor and CallEventsProcessor. The flags mark it
 * as unscoped.
 */
package com.soltetix.data.sse.processing;

import com.selvevik.data.db.app.dao.LastChatStatesUpdatedDao;
import com.selvevik.data.sse.confirmation.GroupEventsConfirmationManager;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class SpaceStateEventsProcessor__Factory implements Factory<SpaceStateEventsProcessor> {
  public SpaceStateEventsProcessor createInstance(Scope scope) {
    // Resolving ChatStateEventsProcessor and CallEventsProcessor here builds those processors
    // first; GroupEventsProcessor__Factory also asks for ChatStateEventsProcessor from the scope
    // it receives.
    Scope targetScope = getTargetScope(scope);
    return
      new SpaceStateEventsProcessor(
        (Environment)
          targetScope.getInstance(Environment.class),
        (GroupEventsConfirmationManager)
          targetScope.getInstance(GroupEventsConfirmationManager.class),
        (ChatStateEventsProcessor)
          targetScope.getInstance(ChatStateEventsProcessor.class),
        (CallEventsProcessor)
          targetScope.getInstance(CallEventsProcessor.class),
        (LastChatStatesUpdatedDao)
          targetScope.getInstance(LastChatStatesUpdatedDao.class)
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
