/*
 * Binds the blocked-user panel layout, which has a FrameLayout root holding an unblock button.
 * inflate builds the view tree without attaching it, adds it to the parent only when
 * attachToParent is true, and then calls bind. bind looks the button up by ID and throws an
 * exception naming the missing resource if it is absent.
 */
package com.selvevik.ui.user.blocking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.user.blocking.R;

public final class FragmentUserBlockedPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonUnblock;

  private FragmentUserBlockedPanelBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton buttonUnblock) {
    this.rootView = rootView;
    this.buttonUnblock = buttonUnblock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBlockedPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBlockedPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent is used only for layout parameters; the optional attachment
    // is done below.
    View root = inflater.inflate(R.layout.fragment_user_blocked_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBlockedPanelBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id keeps the ID being looked up, so a break leaves it pointing at the missing
    // view for the message below.
    missingId: {
      id = R.id.buttonUnblock;
      MaterialButton buttonUnblock = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnblock == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of any other type throws ClassCastException here.
      return new FragmentUserBlockedPanelBinding((FrameLayout) rootView, buttonUnblock);
    }
    // The resource name of the missing ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
