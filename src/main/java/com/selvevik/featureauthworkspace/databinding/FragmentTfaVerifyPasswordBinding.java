/*
 * Gives the fragment_tfa_verify_password screen typed references to its done and forgot-password
 * buttons, password InputField, toolbar, title and description. inflate builds the layout, adds it
 * to a parent only when asked, and passes the root to bind. bind finds each child by id in field
 * order and calls the private constructor once all six are present. No child here is an include,
 * so every field holds the found view itself; if one is absent, bind throws naming it and returns
 * nothing.
 */
package com.selvevik.featureauthworkspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.featureauthworkspace.R;
import com.selvevik.shareui.views.input.InputField;
import com.selvevik.ui.auth.view.WorkspaceInvitationToolbar;

public final class FragmentTfaVerifyPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDone;

  /**
   * Typed as MaterialButton, unlike btnDone, so the view with this id must be a MaterialButton or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton btnForgotPassword;

  @NonNull
  public final InputField ifPassword;

  @NonNull
  public final WorkspaceInvitationToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentTfaVerifyPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDone, @NonNull MaterialButton btnForgotPassword,
      @NonNull InputField ifPassword, @NonNull WorkspaceInvitationToolbar toolbar,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnForgotPassword = btnForgotPassword;
    this.ifPassword = ifPassword;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTfaVerifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTfaVerifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root for bind; attaching happens by
    // addView just below.
    View root = inflater.inflate(R.layout.fragment_tfa_verify_password, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTfaVerifyPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups stop at the first absent view. For example, with btnDone present and
    // btnForgotPassword missing, id holds R.id.btnForgotPassword when the block is left, and later
    // views are not searched.
    missingId: {
      id = R.id.btnDone;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnForgotPassword;
      MaterialButton btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.ifPassword;
      InputField ifPassword = ViewBindings.findChildViewById(rootView, id);
      if (ifPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      WorkspaceInvitationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentTfaVerifyPasswordBinding((ConstraintLayout) rootView, btnDone,
          btnForgotPassword, ifPassword, toolbar, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
