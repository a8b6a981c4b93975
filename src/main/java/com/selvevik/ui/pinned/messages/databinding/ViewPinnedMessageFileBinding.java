/*
 * Binds the pinned-message file layout, a title and a subtitle text view, by inflating it into a
 * required parent and collecting both views by id. The parent serves as root, and bind throws a
 * NullPointerException that names the first required id it cannot find.
 */
package com.selvevik.ui.pinned.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.pinned.messages.R;

public final class ViewPinnedMessageFileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvFileTitle;

  @NonNull
  public final TextView tvSubtitle;

  private ViewPinnedMessageFileBinding(@NonNull View rootView, @NonNull TextView tvFileTitle,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.tvFileTitle = tvFileTitle;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinnedMessageFileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the views to it. The parent, not a new view, is then bound
    // and becomes getRoot.
    inflater.inflate(R.layout.view_pinned_message_file, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPinnedMessageFileBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the failure path below can report which view was absent.
    // tvFileTitle is checked first, so if both are missing only tvFileTitle is named.
    missingId: {
      id = R.id.tvFileTitle;
      TextView tvFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new ViewPinnedMessageFileBinding(rootView, tvFileTitle, tvSubtitle);
    }
    // Reached only via break. getResourceName turns the numeric id into its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
