/*
 * Holds direct references to the views of the fragment_invite_account_input layout, so a fragment
 * can reach its title, logo, toolbar and account-input section without its own lookups. inflate
 * creates the view tree and passes its root to bind. bind finds each required child by id, wraps
 * the included account-input layout in its own binding, and then calls the private constructor. A
 * missing child makes bind throw with that view's resource name, so a binding is either complete
 * or not created.
 */
package com.selvevik.featureauthworkspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.featureauthworkspace.R;
import com.selvevik.ui.auth.databinding.LayoutAccountInputBinding;
import com.selvevik.ui.auth.view.WorkspaceInvitationToolbar;

public final class FragmentInviteAccountInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the included account-input layout rather than the include's plain view,
   * so its inner views are reached through it.
   */
  @NonNull
  public final LayoutAccountInputBinding accountInput;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final WorkspaceInvitationToolbar toolbar;

  private FragmentInviteAccountInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAccountInputBinding accountInput, @NonNull AppCompatImageView logo,
      @NonNull AppCompatTextView textTitle, @NonNull WorkspaceInvitationToolbar toolbar) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.logo = logo;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteAccountInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteAccountInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand instead of through inflate's own flag, because inflate would then
    // return the parent, while bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_invite_account_input, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteAccountInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in field order: if both logo and toolbar are missing, the block is left at the
    // logo check and the error names logo.
    missingId: {
      id = R.id.accountInput;
      View accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }
      LayoutAccountInputBinding binding_accountInput = LayoutAccountInputBinding.bind(accountInput);

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      WorkspaceInvitationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentInviteAccountInputBinding((ConstraintLayout) rootView,
          binding_accountInput, logo, textTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
