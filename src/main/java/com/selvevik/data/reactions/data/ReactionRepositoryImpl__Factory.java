/*
 * Builds a ReactionRepositoryImpl for the Toothpick injector. createInstance pulls seven
 * collaborators out of the scope returned by getTargetScope and passes them, in order, to the
 * constructor. getTargetScope hands back the requesting scope and every annotation flag reports
 * false, so nothing is cached here and each call produces a new repository wired to whatever that
 * scope binds.
 */
package com.selvevik.data.reactions.data;

import toothpick.Factory;
import toothpick.Scope;

public final class ReactionRepositoryImpl__Factory implements Factory<ReactionRepositoryImpl> {
    @Override
    public ReactionRepositoryImpl createInstance(Scope scope) {
        // Lookups go through getTargetScope rather than the argument directly, so they stay
        // consistent with the scope the flags declare; here the two are the same object.
        Scope targetScope = getTargetScope(scope);
        android.content.Context context = targetScope.getInstance(android.content.Context.class);
        com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
        com.selvevik.data.db.environment.dao.ReactionDao reactionDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.ReactionDao.class);
        com.selvevik.data.db.app.dao.OftenUseReactionDao oftenUseReactionDao = targetScope.getInstance(com.selvevik.data.db.app.dao.OftenUseReactionDao.class);
        com.selvevik.data.db.environment.source.message.MessagesDBSource messagesDBSource = targetScope.getInstance(com.selvevik.data.db.environment.source.message.MessagesDBSource.class);
        com.selvevik.network.api.apis.MessageSpaceControllerApi messageSpaceControllerApi = targetScope.getInstance(com.selvevik.network.api.apis.MessageSpaceControllerApi.class);
        com.selvevik.network.utils.JsonModelParser jsonModelParser = targetScope.getInstance(com.selvevik.network.utils.JsonModelParser.class);
        // Every lookup above finishes first, so if one throws, the constructor is never reached.
        return new ReactionRepositoryImpl(context, environment, reactionDao, oftenUseReactionDao, messagesDBSource, messageSpaceControllerApi, jsonModelParser);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
