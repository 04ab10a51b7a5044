/*
 * Binds the allow_apps_item layout, a GridLayout root holding an app icon, an app name and a
 * selection checkbox. inflate creates the layout and bind finds the three views by id, throwing a
 * NullPointerException that names the first one missing.
 */
package com.norroro.azavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norroro.azavpn.R;

public final class AllowAppsItemBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final CheckBox appSelected;

  private AllowAppsItemBinding(@NonNull GridLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView appName, @NonNull CheckBox appSelected) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appSelected = appSelected;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllowAppsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllowAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the view being attached. The view is added only
    // when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.allow_apps_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllowAppsItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so the message after the block can name the view that
    // failed.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_selected;
      CheckBox appSelected = rootView.findViewById(id);
      if (appSelected == null) {
        break missingId;
      }

      // The root must be a GridLayout for this cast to succeed.
      return new AllowAppsItemBinding((GridLayout) rootView, appIcon, appName, appSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
