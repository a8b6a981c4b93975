/*
 * Gives typed access to the onboarding call dialog's layout. inflate builds the view tree and
 * hands its root to bind. bind looks up the one required button and returns the binding, or throws
 * an exception that names the missing id.
 */
package com.selvevik.ui.calls.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.calls.onboarding.R;

public final class DialogOnboardingCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonOk;

  private DialogOnboardingCallBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonOk) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnboardingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets fitting layout params. Attaching is done by hand
    // below, so the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.dialog_onboarding_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnboardingCallBinding bind(@NonNull View rootView) {
    int id = R.id.buttonOk;
    MaterialButton buttonOk = ViewBindings.findChildViewById(rootView, id);
    if (buttonOk == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // bind expects the layout's own root, a LinearLayout; a root of any other type fails this
    // cast.
    return new DialogOnboardingCallBinding((LinearLayout) rootView, buttonOk);
  }
}
