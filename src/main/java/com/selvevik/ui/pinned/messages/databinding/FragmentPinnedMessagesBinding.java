/*
 * Holds typed references to the views of the pinned-messages screen layout: a ConstraintLayout
 * root, a toolbar, a RecyclerView, and a Group with a title and subtitle text. An instance comes
 * either from inflating the layout or from binding an already inflated root. Both paths go through
 * bind, which looks up every child by ID and throws if any is absent. As a result, every public
 * field is non-null once an instance exists.
 */
package com.selvevik.ui.pinned.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.ui.pinned.messages.R;

public final class FragmentPinnedMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group applies one visibility change to every view it references, so the views in this group
   * can be shown or hidden together.
   */
  @NonNull
  public final Group groupEmptyState;

  @NonNull
  public final RecyclerView rvPinnedMessages;

  @NonNull
  public final TextView textEmptyListSubTitle;

  @NonNull
  public final TextView textEmptyListTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentPinnedMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupEmptyState, @NonNull RecyclerView rvPinnedMessages,
      @NonNull TextView textEmptyListSubTitle, @NonNull TextView textEmptyListTitle,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.groupEmptyState = groupEmptyState;
    this.rvPinnedMessages = rvPinnedMessages;
    this.textEmptyListSubTitle = textEmptyListSubTitle;
    this.textEmptyListTitle = textEmptyListTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinnedMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinnedMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added to parent afterwards
    // only when requested, and a null parent with true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_pinned_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinnedMessagesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming exactly the view
    // that was not found. For example, if groupEmptyState and rvPinnedMessages are found but
    // textEmptyListSubTitle is not, id holds R.id.textEmptyListSubTitle when control reaches the
    // throw.
    missingId: {
      id = R.id.groupEmptyState;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when the root is not a ViewGroup, which also leads to the break.
      Group groupEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyState == null) {
        break missingId;
      }

      id = R.id.rvPinnedMessages;
      RecyclerView rvPinnedMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvPinnedMessages == null) {
        break missingId;
      }

      id = R.id.textEmptyListSubTitle;
      TextView textEmptyListSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyListSubTitle == null) {
        break missingId;
      }

      id = R.id.textEmptyListTitle;
      TextView textEmptyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyListTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast assumes the layout's top element is
      // a ConstraintLayout.
      return new FragmentPinnedMessagesBinding((ConstraintLayout) rootView, groupEmptyState,
          rvPinnedMessages, textEmptyListSubTitle, textEmptyListTitle, toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, and
    // itself throws Resources.NotFoundException if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
