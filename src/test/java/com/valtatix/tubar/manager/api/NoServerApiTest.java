/*
 * Checks that error replies and a stopped server come back as null results or IOExceptions, never
 * as empty lists.
 */
package com.valtatix.tubar.manager.api;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.valtatix.tubar.model.Post;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Error replies and a server that is gone: what the callers' failure branches rest on. */
@RunWith(RobolectricTestRunner.class)
public class NoServerApiTest extends ApiTestBase {

	@Test
	public void errorRepliesAndAMissingServerAreFailuresNotEmptyResults() throws Exception {
		signIn("1001");
		Post sky = picture("蓝天");
		assertNull("no such bar", api.getBarInfo(new ArrayList(Collections.singletonList("b0"))));
		assertNull("a refused page has no items", api.getBarPictures("b0", null, null, 5).items);
		try {
			api.getPictureInfo("p0");
			fail();
		} catch (IOException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("404"));
		}

		// Stops this class's server mid-test, so later calls find no server to reach.
		server.TubarServer.stop();
		try {
			// An unreachable server throws, with a message starting "no reply", instead of giving
			// a refusal.
			api.likePicture(sky.source.id);
			fail("no server is no answer, not a refusal");
		} catch (IOException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("no reply"));
		}
		// Page and search calls instead return null when no server answers.
		assertNull(api.getBarPictures(sky.album.photo.id, null, null, 5).items);
		assertNull(api.searchPictures(sky.source.id, sky.album.photo.id, 2, "", ""));
	}
}
