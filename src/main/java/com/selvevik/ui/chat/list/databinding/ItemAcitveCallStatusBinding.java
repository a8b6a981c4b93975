/*
 * Wraps the item_acitve_call_status layout, whose root is itself an ActiveCallStatusView. There
 * are no child lookups: bind casts the root and stores it both as the root and as
 * activeCallStatus. inflate builds the view, optionally attaches it to a parent, then binds it.
 */
package com.selvevik.ui.chat.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.calls.status.inchatlist.ActiveCallStatusView;
import com.selvevik.ui.chat.list.R;

public final class ItemAcitveCallStatusBinding implements ViewBinding {
  @NonNull
  private final ActiveCallStatusView rootView;

  /**
   * Refers to the same object as rootView; bind sets both fields from one cast.
   */
  @NonNull
  public final ActiveCallStatusView activeCallStatus;

  private ItemAcitveCallStatusBinding(@NonNull ActiveCallStatusView rootView,
      @NonNull ActiveCallStatusView activeCallStatus) {
    this.rootView = rootView;
    this.activeCallStatus = activeCallStatus;
  }

  @Override
  @NonNull
  public ActiveCallStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcitveCallStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcitveCallStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; when attachToParent is true it must be non-null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.item_acitve_call_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcitveCallStatusBinding bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull is not enforced at run time; a null root throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an ActiveCallStatusView.
    ActiveCallStatusView activeCallStatus =  (ActiveCallStatusView) rootView;

    return new ItemAcitveCallStatusBinding((ActiveCallStatusView) rootView, activeCallStatus);
  }
}
