/*
 * Gives typed access to the invite-to-workspace screen: a LinearLayout root with a
 * MaterialToolbar, a tvInviteTitle text view and three more text views, btnInviteByContact,
 * btnInviteByEmail and btnInviteByLink. inflate creates the layout and passes its root to bind.
 * bind resolves all five children by ID and either returns a binding holding them or throws,
 * naming the first one not found.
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

public final class FragmentInviteToWorkspaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatTextView despite the btn prefix, so callers get TextView methods, and
   * click listeners come from View.
   */
  @NonNull
  public final AppCompatTextView btnInviteByContact;

  @NonNull
  public final AppCompatTextView btnInviteByEmail;

  @NonNull
  public final AppCompatTextView btnInviteByLink;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvInviteTitle;

  private FragmentInviteToWorkspaceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnInviteByContact, @NonNull AppCompatTextView btnInviteByEmail,
      @NonNull AppCompatTextView btnInviteByLink, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvInviteTitle) {
    this.rootView = rootView;
    this.btnInviteByContact = btnInviteByContact;
    this.btnInviteByEmail = btnInviteByEmail;
    this.btnInviteByLink = btnInviteByLink;
    this.toolbar = toolbar;
    this.tvInviteTitle = tvInviteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteToWorkspaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteToWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root for bind; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_invite_to_workspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteToWorkspaceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks to the throw below, so the constructor only ever receives five
    // non-null views.
    missingId: {
      id = R.id.btnInviteByContact;
      AppCompatTextView btnInviteByContact = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteByContact == null) {
        break missingId;
      }

      id = R.id.btnInviteByEmail;
      AppCompatTextView btnInviteByEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteByEmail == null) {
        break missingId;
      }

      id = R.id.btnInviteByLink;
      AppCompatTextView btnInviteByLink = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteByLink == null) {
        break missingId;
      }

      // R.id.toolbar is the same ID the invite-contacts binding reads as a SearchToolbar; here the
      // view must be a MaterialToolbar, or this assignment's cast fails.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvInviteTitle;
      AppCompatTextView tvInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentInviteToWorkspaceBinding((LinearLayout) rootView, btnInviteByContact,
          btnInviteByEmail, btnInviteByLink, toolbar, tvInviteTitle);
    }
    // The message carries the resource name of the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
