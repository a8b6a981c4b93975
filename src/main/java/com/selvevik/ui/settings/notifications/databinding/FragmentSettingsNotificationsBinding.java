/*
 * Gives typed references to the views of the notification settings layout so a fragment can use
 * them without repeated lookups. Each inflate overload builds the view tree and hands its root to
 * bind. bind looks up twelve child views by id and either builds the binding or throws, naming the
 * first id it could not find. The constructor is private, so an instance exists only after bind
 * has found every view, and all fields are then non-null.
 */
package com.selvevik.ui.settings.notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.shareui.views.SubTextRadioButton;
import com.selvevik.ui.settings.notifications.R;

public final class FragmentSettingsNotificationsBinding implements ViewBinding {
  /**
   * The layout's root view, exposed through getRoot; bind casts it to LinearLayout, so the
   * layout's root element must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExample;

  @NonNull
  public final SwitchCompat notificationPreviewVisibility;

  @NonNull
  public final AppCompatRadioButton rbAllUnreadMessages;

  @NonNull
  public final SubTextRadioButton rbIncomingRingtoneDefault;

  @NonNull
  public final SubTextRadioButton rbIncomingRingtoneSystem;

  @NonNull
  public final AppCompatRadioButton rbNumberOfChatsWithUnreadMessages;

  @NonNull
  public final RadioGroup rgIncomingRingtone;

  @NonNull
  public final RadioGroup rgUnreadMessages;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvIncomingRingtone;

  @NonNull
  public final TextView tvSystemSettings;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views that bind has already checked for null and does no checks of its own.
   */
  private FragmentSettingsNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExample, @NonNull SwitchCompat notificationPreviewVisibility,
      @NonNull AppCompatRadioButton rbAllUnreadMessages,
      @NonNull SubTextRadioButton rbIncomingRingtoneDefault,
      @NonNull SubTextRadioButton rbIncomingRingtoneSystem,
      @NonNull AppCompatRadioButton rbNumberOfChatsWithUnreadMessages,
      @NonNull RadioGroup rgIncomingRingtone, @NonNull RadioGroup rgUnreadMessages,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvIncomingRingtone,
      @NonNull TextView tvSystemSettings, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivExample = ivExample;
    this.notificationPreviewVisibility = notificationPreviewVisibility;
    this.rbAllUnreadMessages = rbAllUnreadMessages;
    this.rbIncomingRingtoneDefault = rbIncomingRingtoneDefault;
    this.rbIncomingRingtoneSystem = rbIncomingRingtoneSystem;
    this.rbNumberOfChatsWithUnreadMessages = rbNumberOfChatsWithUnreadMessages;
    this.rgIncomingRingtone = rgIncomingRingtone;
    this.rgUnreadMessages = rgUnreadMessages;
    this.toolbar = toolbar;
    this.tvIncomingRingtone = tvIncomingRingtone;
    this.tvSystemSettings = tvSystemSettings;
    this.tvTitle = tvTitle;
  }

  /**
   * The view to use as the fragment's content view, as the ViewBinding contract requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so inflate returns the root view itself
    // rather than the parent. bind then needs that root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_settings_notifications, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsNotificationsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order, so only the first missing view in that order is reported. For
    // example, if both toolbar and tvTitle are absent, the error names toolbar.
    missingId: {
      id = R.id.ivExample;
      // The lookup searches below the root, and its result type is taken from the variable. A view
      // with this id but a different class therefore fails here with ClassCastException, not with
      // the missing-view error.
      ImageView ivExample = ViewBindings.findChildViewById(rootView, id);
      if (ivExample == null) {
        break missingId;
      }

      id = R.id.notificationPreviewVisibility;
      SwitchCompat notificationPreviewVisibility = ViewBindings.findChildViewById(rootView, id);
      if (notificationPreviewVisibility == null) {
        break missingId;
      }

      id = R.id.rbAllUnreadMessages;
      AppCompatRadioButton rbAllUnreadMessages = ViewBindings.findChildViewById(rootView, id);
      if (rbAllUnreadMessages == null) {
        break missingId;
      }

      id = R.id.rbIncomingRingtoneDefault;
      SubTextRadioButton rbIncomingRingtoneDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbIncomingRingtoneDefault == null) {
        break missingId;
      }

      id = R.id.rbIncomingRingtoneSystem;
      SubTextRadioButton rbIncomingRingtoneSystem = ViewBindings.findChildViewById(rootView, id);
      if (rbIncomingRingtoneSystem == null) {
        break missingId;
      }

      id = R.id.rbNumberOfChatsWithUnreadMessages;
      AppCompatRadioButton rbNumberOfChatsWithUnreadMessages = ViewBindings.findChildViewById(rootView, id);
      if (rbNumberOfChatsWithUnreadMessages == null) {
        break missingId;
      }

      id = R.id.rgIncomingRingtone;
      RadioGroup rgIncomingRingtone = ViewBindings.findChildViewById(rootView, id);
      if (rgIncomingRingtone == null) {
        break missingId;
      }

      id = R.id.rgUnreadMessages;
      RadioGroup rgUnreadMessages = ViewBindings.findChildViewById(rootView, id);
      if (rgUnreadMessages == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvIncomingRingtone;
      TextView tvIncomingRingtone = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomingRingtone == null) {
        break missingId;
      }

      id = R.id.tvSystemSettings;
      TextView tvSystemSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemSettings == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new FragmentSettingsNotificationsBinding((LinearLayout) rootView, ivExample,
          notificationPreviewVisibility, rbAllUnreadMessages, rbIncomingRingtoneDefault,
          rbIncomingRingtoneSystem, rbNumberOfChatsWithUnreadMessages, rgIncomingRingtone,
          rgUnreadMessages, toolbar, tvIncomingRingtone, tvSystemSettings, tvTitle);
    }
    // id still holds the last value assigned before the break, which is the id of the missing
    // view. getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException even though nothing was dereferenced, so
    // callers catching it must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
