/*
 * Holds typed references to the ConstraintLayout root and the eight required child views of the
 * fragment_tfa_verify_code layout, so callers can reach them without repeated lookups. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds each child by ID and
 * calls the private constructor only once all eight are found. If one is absent it throws a
 * NullPointerException naming the first missing one. Every field is final and set once, so a
 * binding keeps pointing at the views it was bound to even if the tree is later changed.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.shareui.views.input.InputField;
import com.selvevik.ui.auth.R;

public final class FragmentTfaVerifyCodeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final InputField ifCode;

  @NonNull
  public final LinearLayout llResendCode;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvResendCode;

  @NonNull
  public final AppCompatTextView tvResendCodeTimer;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private FragmentTfaVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull InputField ifCode,
      @NonNull LinearLayout llResendCode, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvResendCode,
      @NonNull AppCompatTextView tvResendCodeTimer, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ifCode = ifCode;
    this.llResendCode = llResendCode;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvResendCode = tvResendCode;
    this.tvResendCodeTimer = tvResendCodeTimer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's XML layout parameters are not resolved against
   * any container and the view is returned detached.
   */
  @NonNull
  public static FragmentTfaVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTfaVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the call returns the layout's own root rather than the parent.
    // The parent is still passed so its layout parameters can be generated for the root. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_tfa_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTfaVerifyCodeBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and overwrite id before each one. If btnNext is found but
      // ifCode is not, id holds R.id.ifCode at the break, and the message names ifCode.
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ifCode;
      InputField ifCode = ViewBindings.findChildViewById(rootView, id);
      if (ifCode == null) {
        break missingId;
      }

      id = R.id.llResendCode;
      LinearLayout llResendCode = ViewBindings.findChildViewById(rootView, id);
      if (llResendCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvResendCode;
      AppCompatTextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      id = R.id.tvResendCodeTimer;
      AppCompatTextView tvResendCodeTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCodeTimer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a view that is not a
      // ConstraintLayout, for example a child view instead of the layout root.
      return new FragmentTfaVerifyCodeBinding((ConstraintLayout) rootView, btnNext, ifCode,
          llResendCode, toolbar, tvDescription, tvResendCode, tvResendCodeTimer, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
