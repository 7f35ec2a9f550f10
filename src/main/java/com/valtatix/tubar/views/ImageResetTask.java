/*
 * Runnable that returns the fragment's image view to a placeholder state. It fits the view to
 * AppConfig.DEFAULT_SIZE on both sides, hides titleView and sets default_loading_image as the
 * image. It runs without checking that the fragment is attached.
 */
package com.valtatix.tubar.views;

import android.view.View;
import android.widget.ImageView;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.R;

class ImageResetTask implements Runnable {
  final ImageEnlargeCallback owner;
  private final ImageView view;

  ImageResetTask(ImageEnlargeCallback owner, ImageView view) {
    this.owner = owner;
    this.view = view;
  }

    @Override
    public void run() {
      owner.fragment.fitImage(view, AppConfig.DEFAULT_SIZE, AppConfig.DEFAULT_SIZE);
      owner.fragment.titleView.setVisibility(View.GONE);
      view.setImageResource(R.drawable.default_loading_image);
}
}
