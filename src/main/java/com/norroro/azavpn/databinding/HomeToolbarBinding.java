/*
 * Binds the home_toolbar_ layout, a ConstraintLayout root holding two ImageViews, a LinearLayout
 * and an androidx Toolbar. inflate creates the root without attaching it, adds it to the parent
 * when attachToParent is true, and passes it to bind. bind resolves drawer_btn, prem_icon,
 * title_layout and toolbar in that order. It throws a NullPointerException naming the first id
 * that finds no view.
 */
package com.norroro.azavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norroro.azavpn.R;

public final class HomeToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView drawerBtn;

  @NonNull
  public final ImageView premIcon;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * This is the androidx.appcompat Toolbar, not the platform android.widget.Toolbar; a platform
   * toolbar under this id fails the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  private HomeToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView drawerBtn,
      @NonNull ImageView premIcon, @NonNull LinearLayout titleLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.drawerBtn = drawerBtn;
    this.premIcon = premIcon;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_toolbar_, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drawer_btn;
      ImageView drawerBtn = (ImageView) rootView.findViewById(id);
      if (drawerBtn == null) {
        break missingId;
      }

      id = R.id.prem_icon;
      ImageView premIcon = (ImageView) rootView.findViewById(id);
      if (premIcon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four child lookups succeed, so a wrong
      // root type surfaces only when every child is present.
      return new HomeToolbarBinding((ConstraintLayout) rootView, drawerBtn, premIcon, titleLayout,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
