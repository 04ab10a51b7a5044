/*
 * Holds the title, description and image views of the premium_viewpager layout, whose root is a
 * ConstraintLayout, so one page's content can be set through typed fields. The inflate overloads
 * create the tree and hand it to bind, which checks all three IDs before calling the private
 * constructor.
 */
package com.norroro.azavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norroro.azavpn.R;

public final class PremiumViewpagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pagerDescTxt;

  @NonNull
  public final ImageView pagerImage;

  @NonNull
  public final TextView pagerTitleTxt;

  private PremiumViewpagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pagerDescTxt, @NonNull ImageView pagerImage,
      @NonNull TextView pagerTitleTxt) {
    this.rootView = rootView;
    this.pagerDescTxt = pagerDescTxt;
    this.pagerImage = pagerImage;
    this.pagerTitleTxt = pagerTitleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching is done by addView when
    // attachToParent is true, which keeps the returned binding rooted at the page view.
    View root = inflater.inflate(R.layout.premium_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run description, then image, then title. The first one missing ends the block with
    // its ID still in id, so a layout lacking both image and title reports only the image.
    missingId: {
      id = R.id.pager_desc_txt;
      TextView pagerDescTxt = rootView.findViewById(id);
      if (pagerDescTxt == null) {
        break missingId;
      }

      id = R.id.pager_image;
      ImageView pagerImage = rootView.findViewById(id);
      if (pagerImage == null) {
        break missingId;
      }

      id = R.id.pager_title_txt;
      TextView pagerTitleTxt = rootView.findViewById(id);
      if (pagerTitleTxt == null) {
        break missingId;
      }

      return new PremiumViewpagerBinding((ConstraintLayout) rootView, pagerDescTxt, pagerImage,
          pagerTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
