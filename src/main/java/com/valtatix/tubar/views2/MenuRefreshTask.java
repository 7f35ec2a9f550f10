/*
 * Applies a loaded CountSummary to the menu fragment: top pictures first, then the list, then the
 * counts.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.model.CountSummary;

class MenuRefreshTask implements Runnable
{
	final MenuCallback owner;
	private final CountSummary item;

	MenuRefreshTask(MenuCallback owner, CountSummary item) 
	{
		this.owner = owner; this.item = item;
	}

	@Override
	public void run()
	{
		// Skipped once the fragment has no activity, since it may have been detached before this
		// task ran.
		if(owner.fragment.getActivity() != null)
		{
			owner.fragment.loadTopImage(item.topPictures);
			owner.fragment.setDataList(item.pictures);
			owner.fragment.updateCounts(item);
		}
	}
}
