/*
 * Holds typed references to the views of the fragment_channel_preview layout, whose root is a
 * LinearLayout. Both inflate overloads create that layout, optionally attach it to a parent, and
 * hand the root to bind. bind looks up twenty-six required children by id and constructs a binding
 * only when every one is found. Otherwise it throws, naming the first id it could not find. All
 * fields are final and set once, so a binding describes exactly one inflated view tree. It must be
 * rebuilt whenever that tree is inflated again.
 */
package com.selvevik.ui.chat.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.chat.preview.R;
import com.selvevik.ui.common.view.CircularImageView;

/**
 * Instances exist only through bind, after every lookup has succeeded. For that reason, none of
 * the public view fields can be null.
 */
public final class FragmentChannelPreviewBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton attachments;

  @NonNull
  public final MaterialButton copyLink;

  @NonNull
  public final TextView description;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references. Toggling these
   * three fields shows or hides whole sections with one call.
   */
  @NonNull
  public final Group groupNotificationSettings;

  @NonNull
  public final Group groupSettings;

  @NonNull
  public final Group groupTransferOwnership;

  @NonNull
  public final CircularImageView image;

  @NonNull
  public final MaterialButton invite;

  @NonNull
  public final MaterialButton leave;

  @NonNull
  public final TextView name;

  @NonNull
  public final SwitchCompat notification;

  @NonNull
  public final View notificationDividerBottom;

  @NonNull
  public final View notificationDividerTop;

  @NonNull
  public final MaterialButton pinned;

  @NonNull
  public final MaterialButton remove;

  @NonNull
  public final MaterialButton search;

  @NonNull
  public final MaterialButton settings;

  @NonNull
  public final View settingsDividerBottom;

  @NonNull
  public final View settingsDividerTop;

  @NonNull
  public final MaterialButton subscribe;

  @NonNull
  public final MaterialButton subscribers;

  @NonNull
  public final TextView subtitle;

  /**
   * The barrier is a layout helper positioned from other views. It has no visible content of its
   * own.
   */
  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton transfer;

  @NonNull
  public final TextView transferDescription;

  /**
   * The argument order mirrors the field order. The call in bind must keep the same order, because
   * many parameters share a type, such as the fifteen MaterialButtons.
   */
  private FragmentChannelPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton attachments, @NonNull MaterialButton copyLink,
      @NonNull TextView description, @NonNull Group groupNotificationSettings,
      @NonNull Group groupSettings, @NonNull Group groupTransferOwnership,
      @NonNull CircularImageView image, @NonNull MaterialButton invite, @NonNull MaterialButton leave,
      @NonNull TextView name, @NonNull SwitchCompat notification,
      @NonNull View notificationDividerBottom, @NonNull View notificationDividerTop,
      @NonNull MaterialButton pinned, @NonNull MaterialButton remove, @NonNull MaterialButton search,
      @NonNull MaterialButton settings, @NonNull View settingsDividerBottom,
      @NonNull View settingsDividerTop, @NonNull MaterialButton subscribe,
      @NonNull MaterialButton subscribers, @NonNull TextView subtitle,
      @NonNull Barrier titleBarrier, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialButton transfer, @NonNull TextView transferDescription) {
    this.rootView = rootView;
    this.attachments = attachments;
    this.copyLink = copyLink;
    this.description = description;
    this.groupNotificationSettings = groupNotificationSettings;
    this.groupSettings = groupSettings;
    this.groupTransferOwnership = groupTransferOwnership;
    this.image = image;
    this.invite = invite;
    this.leave = leave;
    this.name = name;
    this.notification = notification;
    this.notificationDividerBottom = notificationDividerBottom;
    this.notificationDividerTop = notificationDividerTop;
    this.pinned = pinned;
    this.remove = remove;
    this.search = search;
    this.settings = settings;
    this.settingsDividerBottom = settingsDividerBottom;
    this.settingsDividerTop = settingsDividerTop;
    this.subscribe = subscribe;
    this.subscribers = subscribers;
    this.subtitle = subtitle;
    this.titleBarrier = titleBarrier;
    this.toolbar = toolbar;
    this.transfer = transfer;
    this.transferDescription = transferDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root is created without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attachment happens manually below. When
    // attachToParent is true, parent must be non-null, or the addView call fails.
    View root = inflater.inflate(R.layout.fragment_channel_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so the returned binding already reflects a view in its
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentChannelPreviewBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. When a check fails, it still names that
    // view for the error message.
    int id;
    // Any missing view breaks out of this labelled block to the throw at its end. Only the path
    // where all twenty-six lookups succeed reaches the return.
    missingId: {
      id = R.id.attachments;
      // A null result here means no view with this id was found under rootView. That is the only
      // condition that leaves the block early.
      MaterialButton attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.copyLink;
      MaterialButton copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.groupNotificationSettings;
      // Groups are looked up the same way as visible views, so a layout without this helper fails
      // binding just like one missing a button.
      Group groupNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (groupNotificationSettings == null) {
        break missingId;
      }

      id = R.id.groupSettings;
      Group groupSettings = ViewBindings.findChildViewById(rootView, id);
      if (groupSettings == null) {
        break missingId;
      }

      id = R.id.groupTransferOwnership;
      Group groupTransferOwnership = ViewBindings.findChildViewById(rootView, id);
      if (groupTransferOwnership == null) {
        break missingId;
      }

      id = R.id.image;
      CircularImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.invite;
      MaterialButton invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.leave;
      MaterialButton leave = ViewBindings.findChildViewById(rootView, id);
      if (leave == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notification;
      // The notification switch is bound as SwitchCompat. The view found under this id must be of
      // that type for the assignment to succeed.
      SwitchCompat notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.notificationDividerBottom;
      View notificationDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (notificationDividerBottom == null) {
        break missingId;
      }

      id = R.id.notificationDividerTop;
      View notificationDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (notificationDividerTop == null) {
        break missingId;
      }

      id = R.id.pinned;
      MaterialButton pinned = ViewBindings.findChildViewById(rootView, id);
      if (pinned == null) {
        break missingId;
      }

      id = R.id.remove;
      MaterialButton remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.search;
      MaterialButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.settings;
      MaterialButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.settingsDividerBottom;
      View settingsDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (settingsDividerBottom == null) {
        break missingId;
      }

      id = R.id.settingsDividerTop;
      View settingsDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (settingsDividerTop == null) {
        break missingId;
      }

      id = R.id.subscribe;
      MaterialButton subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.subscribers;
      MaterialButton subscribers = ViewBindings.findChildViewById(rootView, id);
      if (subscribers == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.titleBarrier;
      // Helpers with no visible content, such as this barrier, are still required. Removing one
      // from the layout makes bind throw.
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transfer;
      MaterialButton transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      id = R.id.transferDescription;
      TextView transferDescription = ViewBindings.findChildViewById(rootView, id);
      if (transferDescription == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all children are found. A root of
      // another type therefore throws ClassCastException only once every child lookup has passed.
      return new FragmentChannelPreviewBinding((LinearLayout) rootView, attachments, copyLink,
          description, groupNotificationSettings, groupSettings, groupTransferOwnership, image,
          invite, leave, name, notification, notificationDividerBottom, notificationDividerTop,
          pinned, remove, search, settings, settingsDividerBottom, settingsDividerTop, subscribe,
          subscribers, subtitle, titleBarrier, toolbar, transfer, transferDescription);
    }
    // Only reached on failure. The numeric id is turned into its resource name so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is raised as a NullPointerException rather than returned as null, so callers never
    // receive a partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
