/*
 * Binds the item_deleted layout, whose root is a SingleViewLayout holding one required TextView,
 * tvText. Both inflate overloads build the view detached, optionally add it to parent, then
 * delegate to bind. bind throws a NullPointerException naming the ID when tvText cannot be found
 * under the root.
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

public final class ItemDeletedBinding implements ViewBinding {
  @NonNull
  private final SingleViewLayout rootView;

  @NonNull
  public final TextView tvText;

  private ItemDeletedBinding(@NonNull SingleViewLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public SingleViewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent for layout parameters only. A true
    // attachToParent combined with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_deleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeletedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the error path below can report which view was missing.
      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast means bind only accepts a root that is a SingleViewLayout.
      return new ItemDeletedBinding((SingleViewLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
