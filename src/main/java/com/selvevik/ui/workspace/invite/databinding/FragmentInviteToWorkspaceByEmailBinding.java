/*
 * Gives typed access to the invite-by-email screen: a LinearLayout root with a MaterialButton, an
 * InviteViaEmailView and a MaterialToolbar. inflate builds the layout and calls bind. bind looks
 * up the three children by ID and returns a binding only when all are present; otherwise it
 * throws, naming the missing one.
 */
package com.selvevik.ui.workspace.invite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.workspace.invite.R;
import com.selvevik.ui.workspace.invite.email.InviteViaEmailView;

public final class FragmentInviteToWorkspaceByEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnInviteViaEmails;

  /**
   * bind only checks that this view exists and has the InviteViaEmailView type; it does no setup
   * on it.
   */
  @NonNull
  public final InviteViaEmailView evInviteView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentInviteToWorkspaceByEmailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnInviteViaEmails, @NonNull InviteViaEmailView evInviteView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnInviteViaEmails = btnInviteViaEmails;
    this.evInviteView = evInviteView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteToWorkspaceByEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteToWorkspaceByEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root that bind expects, with parent used only
    // for layout params; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_invite_to_workspace_by_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteToWorkspaceByEmailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order btnInviteViaEmails, evInviteView, toolbar, so the first of these
    // that is missing is the one reported.
    missingId: {
      id = R.id.btnInviteViaEmails;
      MaterialButton btnInviteViaEmails = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteViaEmails == null) {
        break missingId;
      }

      id = R.id.evInviteView;
      InviteViaEmailView evInviteView = ViewBindings.findChildViewById(rootView, id);
      if (evInviteView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if bind gets a root of another type.
      return new FragmentInviteToWorkspaceByEmailBinding((LinearLayout) rootView,
          btnInviteViaEmails, evInviteView, toolbar);
    }
    // getResourceName gives the failing ID in package:id/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
