/*
 * Binds the views of the chat mentions fragment layout into typed fields. inflate expands the
 * layout without attaching it, optionally adds it to the parent itself, then hands the root to
 * bind, which looks up each required child by id and builds the binding. The root must be a
 * CoordinatorLayout because bind casts it. A missing child stops binding with a
 * NullPointerException naming that child's resource.
 */
package com.selvevik.ui.chat.mentions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.chat.mentions.R;

public final class FragmentChatMentionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout mentionDialog;

  @NonNull
  public final RecyclerView rvMentions;

  private FragmentChatMentionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout mentionDialog, @NonNull RecyclerView rvMentions) {
    this.rootView = rootView;
    this.mentionDialog = mentionDialog;
    this.rvMentions = rvMentions;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatMentionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated view is neither attached nor given layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatMentionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned root as the inflated view rather than
    // the parent; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_chat_mentions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatMentionsBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.mentionDialog;
      LinearLayout mentionDialog = ViewBindings.findChildViewById(rootView, id);
      if (mentionDialog == null) {
        break missingId;
      }

      id = R.id.rvMentions;
      RecyclerView rvMentions = ViewBindings.findChildViewById(rootView, id);
      if (rvMentions == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new FragmentChatMentionsBinding((CoordinatorLayout) rootView, mentionDialog,
          rvMentions);
    }
    // Turns the numeric id of the first view not found into its resource name, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
