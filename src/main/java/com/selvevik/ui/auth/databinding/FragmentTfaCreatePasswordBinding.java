/*
 * Binds the fragment_tfa_create_password layout to an object holding its LinearLayout root and six
 * required children: a next button, two InputField views, a toolbar and two text views. Inflation
 * through either inflate method ends in bind, as does binding a tree inflated elsewhere. bind
 * finds each child by id from the root and constructs the holder only when none is missing.
 * Otherwise it throws a NullPointerException naming the absent view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.shareui.views.input.InputField;
import com.selvevik.ui.auth.R;
import com.selvevik.ui.auth.view.WorkspaceInvitationToolbar;

public final class FragmentTfaCreatePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * ifPassword and ifRepeatPassword share a type, so only the argument order in bind's constructor
   * call keeps each field on its own view.
   */
  @NonNull
  public final InputField ifPassword;

  @NonNull
  public final InputField ifRepeatPassword;

  @NonNull
  public final WorkspaceInvitationToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvYourPasswordDescription;

  @NonNull
  public final AppCompatTextView tvYourPasswordTitle;

  private FragmentTfaCreatePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull InputField ifPassword,
      @NonNull InputField ifRepeatPassword, @NonNull WorkspaceInvitationToolbar toolbar,
      @NonNull AppCompatTextView tvYourPasswordDescription,
      @NonNull AppCompatTextView tvYourPasswordTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ifPassword = ifPassword;
    this.ifRepeatPassword = ifRepeatPassword;
    this.toolbar = toolbar;
    this.tvYourPasswordDescription = tvYourPasswordDescription;
    this.tvYourPasswordTitle = tvYourPasswordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTfaCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unapplied, so whoever adds
    // getRoot() to a container supplies its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTfaCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the inflated root rather than the parent, and that
    // root is what bind expects.
    View root = inflater.inflate(R.layout.fragment_tfa_create_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTfaCreatePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Assigning id before each lookup is what lets the throw below report the right view. For
    // instance, a missing ifRepeatPassword leaves id at R.id.ifRepeatPassword after btnNext and
    // ifPassword were found.
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ifPassword;
      InputField ifPassword = ViewBindings.findChildViewById(rootView, id);
      if (ifPassword == null) {
        break missingId;
      }

      id = R.id.ifRepeatPassword;
      InputField ifRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (ifRepeatPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      WorkspaceInvitationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvYourPasswordDescription;
      // The assignment casts the lookup result, so a view with this id that is not an
      // AppCompatTextView throws ClassCastException here.
      AppCompatTextView tvYourPasswordDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvYourPasswordDescription == null) {
        break missingId;
      }

      id = R.id.tvYourPasswordTitle;
      AppCompatTextView tvYourPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYourPasswordTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentTfaCreatePasswordBinding((LinearLayout) rootView, btnNext, ifPassword,
          ifRepeatPassword, toolbar, tvYourPasswordDescription, tvYourPasswordTitle);
    }
    // getResourceName expands the numeric id kept in id into the full resource name, so the
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
