/*
 * Wraps the inflated activity_outdated_server layout as a ViewBinding that holds only its
 * LinearLayout root and no child views. Both inflate overloads end in bind, which null-checks and
 * casts the root.
 */
package com.selvevik.ui.out.of.date.server.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.out.of.date.server.R;

public final class ActivityOutdatedServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityOutdatedServerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutdatedServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutdatedServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below; passing
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_outdated_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutdatedServerBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with the parameter name
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
    return new ActivityOutdatedServerBinding((LinearLayout) rootView);
  }
}
