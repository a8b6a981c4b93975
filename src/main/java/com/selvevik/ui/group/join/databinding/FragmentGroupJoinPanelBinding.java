/*
 * Wraps the inflated group join panel layout, a FrameLayout root holding one required
 * MaterialButton, so callers reach the button through a typed field. Both inflate overloads end in
 * bind, which checks that the button exists before building the binding.
 */
package com.selvevik.ui.group.join.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.group.join.R;

public final class FragmentGroupJoinPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonJoin;

  private FragmentGroupJoinPanelBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton buttonJoin) {
    this.rootView = rootView;
    this.buttonJoin = buttonJoin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupJoinPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupJoinPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent here only supplies layout params,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_group_join_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupJoinPanelBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // id is set before the lookup so the code after the block can turn it into a resource name
      // for the message.
      id = R.id.buttonJoin;
      MaterialButton buttonJoin = ViewBindings.findChildViewById(rootView, id);
      if (buttonJoin == null) {
        break missingId;
      }

      // The view passed in must be a FrameLayout or this cast throws.
      return new FragmentGroupJoinPanelBinding((FrameLayout) rootView, buttonJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
