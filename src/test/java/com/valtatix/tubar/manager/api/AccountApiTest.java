/*
 * API tests against the stub server. A Sina sign-in creates, then recognises, an account whose
 * home counts follow the bars it makes. The SMS requests return the status codes the verification
 * screens branch on.
 */
package com.valtatix.tubar.manager.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valtatix.tubar.manager.api.result.ApiResponse;
import com.valtatix.tubar.model.IntRange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new account and its home counts; the SMS replies the verification screens branch on. */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest extends ApiTestBase {

	@Test
	public void aNewSinaUserGetsAnAccountWhoseHomeCountsFollowItsBars() throws Exception {
		signIn("5005");
		assertEquals("new user", signedIn);
		signIn("5005");
		assertEquals("known user", signedIn);
		ApiResponse home = api.getUserInfo("");
		// A fresh account: nickname from the Sina uid, no bars and no pictures.
		assertEquals("图友5005 0 0", home.nickname + " " + home.albumCount + " " + home.photoCount);
		assertTrue(api.createBar("我的吧", "第一个") != null);
		assertNull("the name is taken", api.createBar("我的吧", "第二个"));
		assertEquals(1, api.getUserInfo("").albumCount);
		// Appending x yields a uid the server does not know.
		ApiResponse other = api.getUserInfo(home.user.uid + "x");
		assertFalse(other.success);
		assertEquals(404, other.code);
	}

	@Test
	public void smsRepliesCarryTheServersCodeAndTheSendingsNumber() throws Exception {
		assertEquals("not signed in", 401, api.requestVerify("13700000000").start);
		signIn("1001");
		// Each SMS reply carries a status in start (401, 201, 200, 202, 203, 204 as labelled), and
		// a sending's end holds its number.
		assertEquals("not a phone number", 201, api.requestVerify("12345").start);
		IntRange sent = api.requestVerify("13700000000");
		assertEquals(200, sent.start);
		assertEquals("too soon again", 202, api.requestVerify("13700000000").start);
		String code = server.TubarServer.sentCode("13700000000");
		String seq = String.valueOf(sent.end);
		// Appending 0 turns the number into another one, for example 7 into 70.
		assertEquals("another sending's number", 203, api.verifyPhone("13700000000", code, seq + "0").start);
		assertEquals(200, api.verifyPhone("13700000000", code, seq).start);
		assertEquals("a code works once", 204, api.verifyPhone("13700000000", code, seq).start);
	}
}
