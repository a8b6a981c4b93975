/*
 * Holds typed references to the views of the chat messages layout, fragment_chat_messages, whose
 * root is a CoordinatorLayout: two floating action buttons, the message list and two unread
 * counters. Callers either inflate the layout with one of the inflate overloads or wrap an already
 * inflated root with bind. Both paths end in bind, which looks up every required child and throws
 * if any is absent, so a returned binding always has all five fields set. The fields are assigned
 * once in the private constructor and never change.
 */
package com.selvevik.ui.chat.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvevik.ui.chat.messages.R;

public final class FragmentChatMessagesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabDown;

  @NonNull
  public final FloatingActionButton fabMention;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final TextView tvUnreadMentionsCount;

  @NonNull
  public final TextView tvUnreadMessageCount;

  private FragmentChatMessagesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabDown, @NonNull FloatingActionButton fabMention,
      @NonNull RecyclerView rvMessages, @NonNull TextView tvUnreadMentionsCount,
      @NonNull TextView tvUnreadMessageCount) {
    this.rootView = rootView;
    this.fabDown = fabDown;
    this.fabMention = fabMention;
    this.rvMessages = rvMessages;
    this.tvUnreadMentionsCount = tvUnreadMentionsCount;
    this.tvUnreadMessageCount = tvUnreadMessageCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so parent only supplies layout
    // parameters and attaching is done separately below. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_chat_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatMessagesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is assigned
    // before each lookup, so after a break it still holds the ID of the first view found missing.
    missingId: {
      id = R.id.fabDown;
      FloatingActionButton fabDown = ViewBindings.findChildViewById(rootView, id);
      if (fabDown == null) {
        break missingId;
      }

      id = R.id.fabMention;
      FloatingActionButton fabMention = ViewBindings.findChildViewById(rootView, id);
      if (fabMention == null) {
        break missingId;
      }

      id = R.id.rvMessages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.tvUnreadMentionsCount;
      TextView tvUnreadMentionsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadMentionsCount == null) {
        break missingId;
      }

      id = R.id.tvUnreadMessageCount;
      TextView tvUnreadMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadMessageCount == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so binding a root of any other type fails with a
      // ClassCastException.
      return new FragmentChatMessagesBinding((CoordinatorLayout) rootView, fabDown, fabMention,
          rvMessages, tvUnreadMentionsCount, tvUnreadMessageCount);
    }
    // The numeric ID is turned into its resource name, of the form package:id/entry, so the
    // exception message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
