/*
 * Makes a SlidingMenu the activity's root, with two menu frames filled by fragments in onCreate.
 * It reroutes setContentView so that later layouts go into the menu's content area instead of
 * replacing the root.
 */
package com.valtatix.tubar.common.slidingMenu;

import android.os.Bundle;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.views2.MenuFragment;
import com.valtatix.tubar.views2.SettingFragment;

/**
 * Activity inside a SlidingMenu: setContentView fills the content, MenuFragment the menu and
 * SettingFragment the secondary menu.
 */
public class MenuActivity extends BaseActivity {
	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = (SlidingMenu) getLayoutInflater().inflate(R.layout.slidingmenumain, null);
		slidingMenu.setMenu(getLayoutInflater().inflate(R.layout.menu_frame, slidingMenu, false));
		slidingMenu.setSecondaryMenu(getLayoutInflater().inflate(R.layout.menu_frame_two, slidingMenu, false));
		// Calls super here because this class's own setContentView would put the menu inside
		// itself.
		super.setContentView(slidingMenu);
		// The frames must already be in the view tree when these replaces run, which is why the
		// content view is set before the transaction.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame, new MenuFragment())
				.replace(R.id.menu_frame_two, new SettingFragment())
				.commit();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Works only after onCreate has set slidingMenu, so subclasses must call super.onCreate
		// before setting their layout.
		slidingMenu.setContent(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}
}
