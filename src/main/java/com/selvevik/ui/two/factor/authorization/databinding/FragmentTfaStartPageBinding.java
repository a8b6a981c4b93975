/*
 * Binds the views of the fragment_tfa_start_page layout to typed fields. inflate builds the view
 * tree and hands its root to bind. bind looks up each required child by id and passes them all to
 * the private constructor. The fields are final and set once, so a binding holds the views of one
 * inflated tree for its whole life. A lookup that finds nothing ends bind with a
 * NullPointerException that names the missing id.
 */
package com.selvevik.ui.two.factor.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.two.factor.authorization.R;

public final class FragmentTfaStartPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonEnable;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentTfaStartPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonEnable, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.buttonEnable = buttonEnable;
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
  public static FragmentTfaStartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added by hand only when asked. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_tfa_start_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTfaStartPageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last. When a lookup breaks out of this block, the code
    // after it can name that view. The checks run in field order, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.buttonEnable;
      MaterialButton buttonEnable = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnable == null) {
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

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, the type that getRoot returns.
      return new FragmentTfaStartPageBinding((ConstraintLayout) rootView, buttonEnable, toolbar,
          tvDescription, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/toolbar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
