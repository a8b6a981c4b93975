/*
 * Binds the item_system layout: a SingleViewLayout root with a single required TextView, tvText.
 * inflate creates the view unattached, adds it to parent only when asked, and then calls bind.
 * bind resolves tvText under the root or fails with a NullPointerException carrying the missing
 * view's resource name.
 */
package com.selvevik.ui.chat.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.chat.messages.R;
import com.selvevik.ui.chat.messages.common.layout.SingleViewLayout;

public final class ItemSystemBinding implements ViewBinding {
  @NonNull
  private final SingleViewLayout rootView;

  @NonNull
  public final TextView tvText;

  private ItemSystemBinding(@NonNull SingleViewLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public SingleViewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, since attachToRoot is false here. Attaching is
    // left to the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Casting the root to SingleViewLayout rejects any other root type with a
      // ClassCastException.
      return new ItemSystemBinding((SingleViewLayout) rootView, tvText);
    }
    // The resource name replaces the raw integer ID so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
