/*
 * Binds the phone sign-in settings layout, whose root is a LinearLayout, to typed references for
 * its eight views. Either inflate overload inflates the layout detached and passes the root to
 * bind. bind resolves each view by id in a fixed order and builds the object only when all of them
 * are found. An instance holds only final references, so one instance serves for the life of the
 * inflated view tree.
 */
package com.selvevik.featureSettingsAuthMethods.databinding;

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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.featureSettingsAuthMethods.R;
import com.selvevik.shareui.views.input.InputField;
import com.selvevik.shareui.views.input.SavedStateTextView;

public final class FragmentSettingsPhoneAuthWorkspaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSendCode;

  @NonNull
  public final MaterialButton buttonRemove;

  @NonNull
  public final ConstraintLayout emailInput;

  @NonNull
  public final InputField ifPhone;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final SavedStateTextView tvCode;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentSettingsPhoneAuthWorkspaceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSendCode, @NonNull MaterialButton buttonRemove,
      @NonNull ConstraintLayout emailInput, @NonNull InputField ifPhone,
      @NonNull MaterialToolbar toolbar, @NonNull SavedStateTextView tvCode,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.buttonRemove = buttonRemove;
    this.emailInput = emailInput;
    this.ifPhone = ifPhone;
    this.toolbar = toolbar;
    this.tvCode = tvCode;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsPhoneAuthWorkspaceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsPhoneAuthWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root and not the parent,
    // which bind needs. Attaching is then done by hand, and passing the parent still lets the root
    // take layout params from it.
    View root = inflater.inflate(R.layout.fragment_settings_phone_auth_workspace, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsPhoneAuthWorkspaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnSendCode;
      // findChildViewById searches only below rootView, so every id here must belong to a
      // descendant. The first null result stops the lookups, and later views are never searched.
      AppCompatButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.buttonRemove;
      MaterialButton buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.emailInput;
      ConstraintLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.ifPhone;
      InputField ifPhone = ViewBindings.findChildViewById(rootView, id);
      if (ifPhone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCode;
      SavedStateTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, for example
      // when bind gets a different layout's root.
      return new FragmentSettingsPhoneAuthWorkspaceBinding((LinearLayout) rootView, btnSendCode,
          buttonRemove, emailInput, ifPhone, toolbar, tvCode, tvMessage, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form. If tvCode is absent,
    // for example, the message ends with that view's id name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
