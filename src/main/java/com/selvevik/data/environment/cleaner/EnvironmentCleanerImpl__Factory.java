/*
 * Assembles EnvironmentCleanerImpl for Toothpick from fifteen collaborators resolved in the
 * caller's scope. These include the environment database provider, the selected-workspace source,
 * the unread-message store, the active-call handler, two cross-reference DAOs, the group-event
 * confirmation manager, several chat caches, the last-chat-states DAO, and the message and voice
 * cleaners. getTargetScope returns the given scope unchanged, and every annotation flag is false,
 * so Toothpick gets no singleton, scope or releasable hint from this class.
 */
package com.selvevik.data.environment.cleaner;

import com.selvevik.data.calls.ActiveCallHandler;
import com.selvevik.data.chat.messages.source.LastMessagesStateCache;
import com.selvevik.data.chats.ChannelDtoCache;
import com.selvevik.data.chats.GroupDtoCache;
import com.selvevik.data.chats.TrackedChatsStateCache;
import com.selvevik.data.chats.TrackedChatsStateDtoCache;
import com.selvevik.data.db.app.dao.AccountWorkspaceCrossRefDao;
import com.selvevik.data.db.app.dao.LastChatStatesUpdatedDao;
import com.selvevik.data.db.app.dao.WorkspaceUserCrossRefDao;
import com.selvevik.data.db.environment.EnvironmentDBProvider;
import com.selvevik.data.db.environment.source.message.MessagesCacheCleaner;
import com.selvevik.data.environment.unread.messages.UnreadMessagesInWorkspacesDataSourceKeyValueProvider;
import com.selvevik.data.space.source.SelectedWorkspaceDataSource;
import com.selvevik.data.sse.confirmation.GroupEventsConfirmationManager;
import com.selvevik.data.voice.source.VoiceCleaner;

import toothpick.Factory;
import toothpick.Scope;

public final class EnvironmentCleanerImpl__Factory implements Factory<EnvironmentCleanerImpl> {
  @Override
  public EnvironmentCleanerImpl createInstance(Scope scope) {
    // All fifteen lookups below go through this one scope. The cleaner therefore receives the same
    // cache and DAO instances that other classes resolved from this scope would get, whenever
    // those types are bound as shared instances.
    Scope targetScope = getTargetScope(scope);
    // Lookups run top to bottom. If any binding is missing, getInstance throws and no cleaner is
    // built, even though the earlier dependencies have already been resolved.
    EnvironmentDBProvider environmentDBProvider = targetScope.getInstance(EnvironmentDBProvider.class);
    SelectedWorkspaceDataSource selectedWorkspaceDataSource = targetScope.getInstance(SelectedWorkspaceDataSource.class);
    UnreadMessagesInWorkspacesDataSourceKeyValueProvider unreadMessagesInWorkspacesDataSourceKeyValueProvider = targetScope.getInstance(UnreadMessagesInWorkspacesDataSourceKeyValueProvider.class);
    ActiveCallHandler activeCallHandler = targetScope.getInstance(ActiveCallHandler.class);
    AccountWorkspaceCrossRefDao accountWorkspaceCrossRefDao = targetScope.getInstance(AccountWorkspaceCrossRefDao.class);
    WorkspaceUserCrossRefDao workspaceUserCrossRefDao = targetScope.getInstance(WorkspaceUserCrossRefDao.class);
    GroupEventsConfirmationManager groupEventsConfirmationManager = targetScope.getInstance(GroupEventsConfirmationManager.class);
    TrackedChatsStateCache trackedChatsStateCache = targetScope.getInstance(TrackedChatsStateCache.class);
    TrackedChatsStateDtoCache trackedChatsStateDtoCache = targetScope.getInstance(TrackedChatsStateDtoCache.class);
    GroupDtoCache groupDtoCache = targetScope.getInstance(GroupDtoCache.class);
    ChannelDtoCache channelDtoCache = targetScope.getInstance(ChannelDtoCache.class);
    LastChatStatesUpdatedDao lastChatStatesUpdatedDao = targetScope.getInstance(LastChatStatesUpdatedDao.class);
    MessagesCacheCleaner messagesCacheCleaner = targetScope.getInstance(MessagesCacheCleaner.class);
    LastMessagesStateCache lastMessagesStateCache = targetScope.getInstance(LastMessagesStateCache.class);
    VoiceCleaner voiceCleaner = targetScope.getInstance(VoiceCleaner.class);
    // Arguments are passed positionally in exactly the order the constructor declares them.
    // Several share no common type, so a reordering there without a matching change here fails to
    // compile, while adjacent parameters of the same type would be silently swapped.
    return new EnvironmentCleanerImpl(environmentDBProvider, selectedWorkspaceDataSource, unreadMessagesInWorkspacesDataSourceKeyValueProvider, activeCallHandler, accountWorkspaceCrossRefDao, workspaceUserCrossRefDao, groupEventsConfirmationManager, trackedChatsStateCache, trackedChatsStateDtoCache, groupDtoCache, channelDtoCache, lastChatStatesUpdatedDao, messagesCacheCleaner, lastMessagesStateCache, voiceCleaner);
  }

  /**
   * Returning the incoming scope keeps resolution in the scope where the cleaner is requested,
   * rather than in a parent or named scope.
   */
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
