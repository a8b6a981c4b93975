/*
 * Binds the fragment_group_invite_link layout to typed fields. inflate builds the view tree,
 * optionally attaches it to a parent, and passes the root to bind. bind looks up ten child views
 * by ID and hands them to the private constructor. Callers then reach the views through the public
 * final fields and the whole tree through getRoot. A binding comes into being only through these
 * static methods, so each field is set once, after every lookup has succeeded.
 */
package com.selvevik.ui.chat.invite.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.ui.chat.invite.link.R;

public final class FragmentGroupInviteLinkBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to ConstraintLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView copyLink;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView generateLink;

  @NonNull
  public final AppCompatTextView generateLinkDescription;

  @NonNull
  public final AppCompatTextView inviteDescription;

  @NonNull
  public final AppCompatTextView inviteHint;

  @NonNull
  public final AppCompatTextView inviteLink;

  @NonNull
  public final AppCompatTextView inviteTitle;

  @NonNull
  public final AppCompatTextView shareLink;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so a binding is built only by bind, after every child lookup has returned a view; the
   * arguments follow the order of the fields.
   */
  private FragmentGroupInviteLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView copyLink, @NonNull View divider,
      @NonNull AppCompatTextView generateLink, @NonNull AppCompatTextView generateLinkDescription,
      @NonNull AppCompatTextView inviteDescription, @NonNull AppCompatTextView inviteHint,
      @NonNull AppCompatTextView inviteLink, @NonNull AppCompatTextView inviteTitle,
      @NonNull AppCompatTextView shareLink, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.copyLink = copyLink;
    this.divider = divider;
    this.generateLink = generateLink;
    this.generateLinkDescription = generateLinkDescription;
    this.inviteDescription = inviteDescription;
    this.inviteHint = inviteHint;
    this.inviteLink = inviteLink;
    this.inviteTitle = inviteTitle;
    this.shareLink = shareLink;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentGroupInviteLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupInviteLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is set to false, so the parent only supplies the root's
    // layout params and the attach happens separately below. When attachToParent is true, parent
    // must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_group_invite_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupInviteLinkBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first ID
    // that was not found. For example, if copyLink and divider exist but generateLink does not,
    // the error names generateLink and the remaining seven lookups never run.
    missingId: {
      id = R.id.copyLink;
      AppCompatTextView copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.generateLink;
      AppCompatTextView generateLink = ViewBindings.findChildViewById(rootView, id);
      if (generateLink == null) {
        break missingId;
      }

      id = R.id.generateLinkDescription;
      AppCompatTextView generateLinkDescription = ViewBindings.findChildViewById(rootView, id);
      if (generateLinkDescription == null) {
        break missingId;
      }

      id = R.id.inviteDescription;
      AppCompatTextView inviteDescription = ViewBindings.findChildViewById(rootView, id);
      if (inviteDescription == null) {
        break missingId;
      }

      id = R.id.inviteHint;
      AppCompatTextView inviteHint = ViewBindings.findChildViewById(rootView, id);
      if (inviteHint == null) {
        break missingId;
      }

      id = R.id.inviteLink;
      AppCompatTextView inviteLink = ViewBindings.findChildViewById(rootView, id);
      if (inviteLink == null) {
        break missingId;
      }

      id = R.id.inviteTitle;
      AppCompatTextView inviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteTitle == null) {
        break missingId;
      }

      id = R.id.shareLink;
      AppCompatTextView shareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view, so every constructor argument is
      // non-null.
      return new FragmentGroupInviteLinkBinding((ConstraintLayout) rootView, copyLink, divider,
          generateLink, generateLinkDescription, inviteDescription, inviteHint, inviteLink,
          inviteTitle, shareLink, toolbar);
    }
    // Turns the numeric ID into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
