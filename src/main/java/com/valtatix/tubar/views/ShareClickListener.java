package com.valtatix.tubar.views;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final EnlargeFragment fragment;

    ShareClickListener(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Has no null checks, so it needs an attached activity and a picture with a source id.
        FolderDialog fullScreenDialog = new FolderDialog(fragment.getActivity(), fragment.picture.source.id, fragment.imageLoader, fragment.picture.order);
        fullScreenDialog.show();
    }
}
