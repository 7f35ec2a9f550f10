/*
 * On click, asks the hosting EditPictureActivity to remove this fragment's picture.
 */
package com.valtatix.tubar.views;

import android.view.View;

/* Edit picture fragment click listener */
class EditFragmentClickListener
implements View.OnClickListener {

    /* Parent fragment */
    final EditPictrueFragment fragment;

    EditFragmentClickListener(EditPictrueFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Precondition: the fragment must be attached to an EditPictureActivity. A detached
        // fragment gives null here, and a different host fails the cast.
        EditPictureActivity activity = (EditPictureActivity)fragment.getActivity();
        activity.removePicture(fragment.picture);
    }

}
