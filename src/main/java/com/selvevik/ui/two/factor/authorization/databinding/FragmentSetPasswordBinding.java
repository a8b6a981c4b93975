/*
 * Keeps typed references to the views of the fragment_set_password layout: a set-password button,
 * a key image, the toolbar and two text views under a ConstraintLayout root. inflate creates the
 * layout and passes it to bind. bind finds the five children by id in order, failing on the first
 * one that is missing. The binding object exists only when every view was found, so its fields are
 * never null.
 */
package com.selvevik.ui.two.factor.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.ui.two.factor.authorization.R;

public final class FragmentSetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSetPassword;

  @NonNull
  public final AppCompatImageView ivKeys;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tv2FADisabledDescription;

  @NonNull
  public final AppCompatTextView tv2FADisabledTitle;

  private FragmentSetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSetPassword, @NonNull AppCompatImageView ivKeys,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tv2FADisabledDescription,
      @NonNull AppCompatTextView tv2FADisabledTitle) {
    this.rootView = rootView;
    this.btnSetPassword = btnSetPassword;
    this.ivKeys = ivKeys;
    this.toolbar = toolbar;
    this.tv2FADisabledDescription = tv2FADisabledDescription;
    this.tv2FADisabledTitle = tv2FADisabledTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The code below performs it only on request.
    View root = inflater.inflate(R.layout.fragment_set_password, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out here to the error code, so construction only happens when all
    // five views resolve.
    missingId: {
      id = R.id.btnSetPassword;
      // A null result means the id is absent. A view of another class under the id fails the
      // generic cast with ClassCastException.
      AppCompatButton btnSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnSetPassword == null) {
        break missingId;
      }

      id = R.id.ivKeys;
      AppCompatImageView ivKeys = ViewBindings.findChildViewById(rootView, id);
      if (ivKeys == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv2FADisabledDescription;
      AppCompatTextView tv2FADisabledDescription = ViewBindings.findChildViewById(rootView, id);
      if (tv2FADisabledDescription == null) {
        break missingId;
      }

      id = R.id.tv2FADisabledTitle;
      AppCompatTextView tv2FADisabledTitle = ViewBindings.findChildViewById(rootView, id);
      if (tv2FADisabledTitle == null) {
        break missingId;
      }

      // The layout's top element must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new FragmentSetPasswordBinding((ConstraintLayout) rootView, btnSetPassword, ivKeys,
          toolbar, tv2FADisabledDescription, tv2FADisabledTitle);
    }
    // id is left at the failed step. A missing title, for example, gives a message ending with
    // ":id/tv2FADisabledTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
