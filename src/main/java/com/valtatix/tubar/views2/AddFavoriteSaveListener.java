package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.model.comment.LocalPicture;
import com.valtatix.tubar.views.EditPictureActivity;

class AddFavoriteSaveListener implements View.OnClickListener
{
	final AddFavoriteFragment fragment;

	AddFavoriteSaveListener(AddFavoriteFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		LocalPicture item = new LocalPicture();
		item.picture = fragment.picture;
		item.placeholder = fragment.picture.placeholderBitmap;

		// pendingData is optional; without it the new LocalPicture keeps its default description
		// and voice.
		if(fragment.picture.pendingData != null)
		{
			item.description = fragment.picture.pendingData.description;
			item.voice = fragment.picture.pendingData.voice;
		}

		EditPictureActivity.launch(fragment.getActivity(), item);

		// Pop this fragment after launching the editor, so going back does not return to it.
		fragment.getActivity().getSupportFragmentManager().popBackStack();
	}
}
