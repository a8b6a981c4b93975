/*
 * Binds a user row of the add-users list: a round avatar, a title, a subtitle and a selected icon,
 * all inside a LinearLayout. inflate builds item_user and passes the root to bind, which looks the
 * four children up in that order. It stops at the first one absent and throws with its resource
 * name, so a row is either complete or not built at all. The fields are public and final, so
 * holders set the views directly.
 */
package com.selvevik.ui.chat.add.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selvevik.ui.chat.add.users.R;
import com.selvevik.ui.common.view.CircularImageView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView ivContactAvatar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView selectedIcon;

  private ItemUserBinding(@NonNull LinearLayout rootView, @NonNull CircularImageView ivContactAvatar, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.ivContactAvatar = ivContactAvatar;
    this.title = title;
    this.subtitle = subtitle;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent still shapes the layout params, and
    // addView below attaches only when asked.
    View root = inflater.inflate(R.layout.item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so a break out of this block names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.ivContactAvatar;
      CircularImageView ivContactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivContactAvatar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The selected icon is looked up last, so a row lacking both the subtitle and the icon
      // reports the subtitle.
      id = R.id.selectedIcon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      return new ItemUserBinding((LinearLayout) rootView, ivContactAvatar, title, subtitle, selectedIcon);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message; for
    // example, a missing title gives a name ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
