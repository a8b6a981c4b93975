/*
 * Keeps typed references to the views of the fragment_check_password layout: a done button, a
 * forgot-password button, an InputField, the toolbar and two text views. inflate creates the
 * layout and passes it to bind, which looks up all six children by id in a fixed order. The
 * binding is built only when every lookup succeeds. Otherwise the first missing id is reported by
 * resource name in a NullPointerException.
 */
package com.selvevik.ui.two.factor.authorization.databinding;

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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.shareui.views.input.InputField;
import com.selvevik.ui.two.factor.authorization.R;

public final class FragmentCheckPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final MaterialButton btnForgotPassword;

  @NonNull
  public final InputField ifPassword;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentCheckPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDone, @NonNull MaterialButton btnForgotPassword,
      @NonNull InputField ifPassword, @NonNull MaterialToolbar toolbar,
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
  public static FragmentCheckPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater and handled below, so the parent only supplies
    // layout parameters here.
    View root = inflater.inflate(R.layout.fragment_check_password, parent, false);
    // When attaching, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckPasswordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed check break out to the error code after it, skipping
    // construction.
    missingId: {
      id = R.id.btnDone;
      // The result is cast to AppCompatButton through the generic return, so a view of an
      // unrelated class under btnDone would throw ClassCastException. A null result means the id
      // is absent.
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
      // InputField is a custom view from the shared UI module. The lookup only needs a descendant
      // of that class with this id.
      InputField ifPassword = ViewBindings.findChildViewById(rootView, id);
      if (ifPassword == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentCheckPasswordBinding((ConstraintLayout) rootView, btnDone,
          btnForgotPassword, ifPassword, toolbar, tvDescription, tvTitle);
    }
    // id names whichever lookup failed. If ifPassword is missing, for instance, the message ends
    // with ":id/ifPassword".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
