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
		item.post = fragment.picture;

		// The voice note is optional; without it the new LocalPicture keeps its default description
		// and voice.
		if(fragment.picture.voice != null)
		{
			item.description = fragment.picture.caption;
			item.voicePath = fragment.picture.voice.url;
		}

		EditPictureActivity.launch(fragment.getActivity(), item);

		// Pop this fragment after launching the editor, so going back does not return to it.
		fragment.getActivity().getSupportFragmentManager().popBackStack();
	}
}
