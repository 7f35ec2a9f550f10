/*
 * Checks that the five share-platform flags of SettingsStore start off, persist each under its own
 * key, and are read back by a freshly built store.
 */
package com.valtatix.tubar.manager.account;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.valtatix.tubar.manager.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

	/** The share screens' five platform flags: off at first, each kept under its own key, read back by a new store. */
	@Test
	public void shareFlagsArePersistedEachUnderItsOwnKey() throws Exception {
		TestApp.reset();
		Application app = RuntimeEnvironment.getApplication();
		// A newly built store sees only what earlier writes persisted.
		assertEquals("00000", flags(new SettingsStore(app)));
		SettingsStore store = AppManager.getSettings(app);
		store.setSinaTwitterPfe2(true);
		store.setTencentSpacePfe2(true);
		store.setTencentWechatFriendsPfe2(true);
		// Digits follow flags order: SinaTwitter, TencentTwitter, TencentSpace, TencentWechat,
		// TencentWechatFriends; the three set flags give 10101.
		assertEquals("10101", flags(new SettingsStore(app)));
		AppManager.getSettingsStore(app).setSinaTwitterPfe2(false);
		store.setTencentTwitterPfe2(true);
		store.setTencentWechatPfe2(true);
		assertEquals("01111", flags(new SettingsStore(app)));
	}

	private static String flags(SettingsStore s) {
		// One character per flag, always in the same order, so a mismatch names the flag by its
		// position.
		return (s.isSinaTwitterPfe2() ? "1" : "0") + (s.isTencentTwitterPfe2() ? "1" : "0")
				+ (s.isTencentSpacePfe2() ? "1" : "0") + (s.isTencentWechatPfe2() ? "1" : "0")
				+ (s.isTencentWechatFriendsPfe2() ? "1" : "0");
	}
}
