/*
 * Flips the first toggle view and stores its new checked state as the comment-post-to-Sina
 * setting.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class ToggleOneClickListener implements View.OnClickListener {
    ToggleOneClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.toggleOneView.toggle();
        // This is read after toggle(), so the stored value is the state now shown.
        this.fragment.settingsStore.setCommentPostToSina(this.fragment.toggleOneView.isChecked());
    }

    final SettingFragment fragment;
}
