/*
 * Inflates the verify-code screen layout and keeps typed references to its root ConstraintLayout
 * and seven child views, so callers avoid repeated lookups. Both inflate overloads end in bind.
 * bind looks up each required child by ID in a fixed order and builds the binding only if every
 * one is found; otherwise it throws, naming the first missing ID.
 */
package com.selvevik.ui.two.factor.authorization.databinding;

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
import com.selvevik.ui.two.factor.authorization.R;

public final class FragmentVerifyCodeBinding implements ViewBinding {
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
  public final AppCompatTextView tvResendCodeTimer;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind after every view has been found; each field is set
   * once here.
   */
  private FragmentVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull InputField ifCode,
      @NonNull LinearLayout llResendCode, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvResendCodeTimer,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ifCode = ifCode;
    this.llResendCode = llResendCode;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvResendCodeTimer = tvResendCodeTimer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false leaves the new view detached, so no container supplies its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view afterwards, so bind receives the
    // layout's own root rather than the parent, which inflate returns when asked to attach.
    View root = inflater.inflate(R.layout.fragment_verify_code, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyCodeBinding bind(@NonNull View rootView) {
    // Holds the ID last tried, so after a break it names the view that was not found.
    int id;
    missingId: {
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentVerifyCodeBinding((ConstraintLayout) rootView, btnNext, ifCode,
          llResendCode, toolbar, tvDescription, tvResendCodeTimer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. If, say, tvTitle is absent, id still holds R.id.tvTitle, and
    // the message ends with its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
