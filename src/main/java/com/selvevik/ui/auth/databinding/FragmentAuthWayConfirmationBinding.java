/*
 * Turns the fragment_auth_way_confirmation layout into a holder of typed references to its root
 * ConstraintLayout and eight required children: a button, an InputField, a LinearLayout, a toolbar
 * and four text views. Both inflate methods build the view tree and pass its root to bind, which
 * is also the entry point for a tree inflated elsewhere. bind checks the children one at a time in
 * a fixed order and builds the holder only if all eight are found. Otherwise it throws, naming the
 * first absent id, so every public field is set once an instance exists.
 */
package com.selvevik.ui.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.shareui.views.input.InputField;
import com.selvevik.ui.auth.R;
import com.selvevik.ui.auth.view.WorkspaceInvitationToolbar;

public final class FragmentAuthWayConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnVerifyCode;

  @NonNull
  public final InputField etConfirmationCode;

  @NonNull
  public final LinearLayout lResendCode;

  @NonNull
  public final WorkspaceInvitationToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCodeTitle;

  @NonNull
  public final AppCompatTextView tvEmailAddress;

  @NonNull
  public final AppCompatTextView tvResendCode0;

  @NonNull
  public final AppCompatTextView tvResendCode1;

  private FragmentAuthWayConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnVerifyCode, @NonNull InputField etConfirmationCode,
      @NonNull LinearLayout lResendCode, @NonNull WorkspaceInvitationToolbar toolbar,
      @NonNull AppCompatTextView tvCodeTitle, @NonNull AppCompatTextView tvEmailAddress,
      @NonNull AppCompatTextView tvResendCode0, @NonNull AppCompatTextView tvResendCode1) {
    this.rootView = rootView;
    this.btnVerifyCode = btnVerifyCode;
    this.etConfirmationCode = etConfirmationCode;
    this.lResendCode = lResendCode;
    this.toolbar = toolbar;
    this.tvCodeTitle = tvCodeTitle;
    this.tvEmailAddress = tvEmailAddress;
    this.tvResendCode0 = tvResendCode0;
    this.tvResendCode1 = tvResendCode1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthWayConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not turned into layout
    // parameters, so the caller that later adds getRoot() to a container decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthWayConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind always receives the inflated root itself. A true
    // attachToParent with a null parent fails at addView, so callers pass a parent whenever they
    // ask for attachment.
    View root = inflater.inflate(R.layout.fragment_auth_way_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthWayConfirmationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it holds exactly the id that came
    // back null. The lookups run in this order and stop at the first miss.
    missingId: {
      id = R.id.btnVerifyCode;
      AppCompatButton btnVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyCode == null) {
        break missingId;
      }

      id = R.id.etConfirmationCode;
      // The generic lookup result is cast to the declared type on assignment. A view with this id
      // that is not an InputField therefore throws ClassCastException here instead of taking the
      // missing-view path.
      InputField etConfirmationCode = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmationCode == null) {
        break missingId;
      }

      id = R.id.lResendCode;
      LinearLayout lResendCode = ViewBindings.findChildViewById(rootView, id);
      if (lResendCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      WorkspaceInvitationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCodeTitle;
      AppCompatTextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvEmailAddress;
      AppCompatTextView tvEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailAddress == null) {
        break missingId;
      }

      id = R.id.tvResendCode0;
      AppCompatTextView tvResendCode0 = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode0 == null) {
        break missingId;
      }

      id = R.id.tvResendCode1;
      AppCompatTextView tvResendCode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode1 == null) {
        break missingId;
      }

      // The root is cast without a check, so bind needs a ConstraintLayout root or this line
      // throws ClassCastException.
      return new FragmentAuthWayConfirmationBinding((ConstraintLayout) rootView, btnVerifyCode,
          etConfirmationCode, lResendCode, toolbar, tvCodeTitle, tvEmailAddress, tvResendCode0,
          tvResendCode1);
    }
    // For example, if the layout lacks tvEmailAddress, the first five lookups succeed and the
    // sixth breaks out. getResourceName then turns that id into its full package:id/tvEmailAddress
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
