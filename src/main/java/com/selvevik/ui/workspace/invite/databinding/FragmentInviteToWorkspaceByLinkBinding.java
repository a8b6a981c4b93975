/*
 * Holds typed references to the views of the invite-by-link screen layout: a LinearLayout root
 * with a toolbar, seven text views and a divider. Both inflate overloads expand the layout and
 * hand its root to bind. bind looks up every child by ID in a fixed order, then either builds the
 * holder from all of them or throws on the first one absent. Callers reach the root through
 * getRoot and the children through the public final fields, which do not change after
 * construction.
 */
package com.selvevik.ui.workspace.invite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.ui.workspace.invite.R;

public final class FragmentInviteToWorkspaceByLinkBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as the layout's
   * top-level LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCopyLink;

  @NonNull
  public final AppCompatTextView tvGenerateNewLink;

  @NonNull
  public final AppCompatTextView tvInviteDescription;

  @NonNull
  public final AppCompatTextView tvInviteHint;

  @NonNull
  public final AppCompatTextView tvInviteLink;

  @NonNull
  public final AppCompatTextView tvInviteTitle;

  @NonNull
  public final AppCompatTextView tvShareLink;

  @NonNull
  public final View vDivider;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentInviteToWorkspaceByLinkBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvCopyLink,
      @NonNull AppCompatTextView tvGenerateNewLink, @NonNull AppCompatTextView tvInviteDescription,
      @NonNull AppCompatTextView tvInviteHint, @NonNull AppCompatTextView tvInviteLink,
      @NonNull AppCompatTextView tvInviteTitle, @NonNull AppCompatTextView tvShareLink,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvCopyLink = tvCopyLink;
    this.tvGenerateNewLink = tvGenerateNewLink;
    this.tvInviteDescription = tvInviteDescription;
    this.tvInviteHint = tvInviteHint;
    this.tvInviteLink = tvInviteLink;
    this.tvInviteTitle = tvInviteTitle;
    this.tvShareLink = tvShareLink;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteToWorkspaceByLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller adds it to a
    // hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteToWorkspaceByLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to addView below. Inflating with attach set to true would return the parent instead of
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_invite_to_workspace_by_link, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteToWorkspaceByLinkBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its ID for the error message.
    int id;
    // A break from this block skips the return and falls through to the throw, with id still
    // holding the last ID looked up. For example, if toolbar is found but tvCopyLink is not, id
    // equals R.id.tvCopyLink and the message names that view.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCopyLink;
      AppCompatTextView tvCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = R.id.tvGenerateNewLink;
      AppCompatTextView tvGenerateNewLink = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateNewLink == null) {
        break missingId;
      }

      id = R.id.tvInviteDescription;
      AppCompatTextView tvInviteDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteDescription == null) {
        break missingId;
      }

      id = R.id.tvInviteHint;
      AppCompatTextView tvInviteHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteHint == null) {
        break missingId;
      }

      id = R.id.tvInviteLink;
      AppCompatTextView tvInviteLink = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteLink == null) {
        break missingId;
      }

      id = R.id.tvInviteTitle;
      AppCompatTextView tvInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      id = R.id.tvShareLink;
      AppCompatTextView tvShareLink = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLink == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, so any other root type ends in a
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentInviteToWorkspaceByLinkBinding((LinearLayout) rootView, toolbar,
          tvCopyLink, tvGenerateNewLink, tvInviteDescription, tvInviteHint, tvInviteLink,
          tvInviteTitle, tvShareLink, vDivider);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
