/*
 * Runs every AppConfig request method called here against a failing server, and checks that each
 * one reports failure. Each request runs twice: once with a JSON error body and once with a
 * plain-text error body. All callbacks add a "name outcome" string to one shared list. The test
 * waits until that list holds fourteen answers, then checks the word after the space in each
 * answer.
 */
package com.briratec.bmjh;

import static org.junit.Assert.assertEquals;

import com.briratec.bmjh.util.AppConfig;
import com.briratec.bmjh.util.ResultCallback;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Each request of AppConfig tells its caller of a failure, whether the error body is JSON or text. */
public class FailedRepliesTest extends WikiTestBase {

	@Test
	public void everyRequestTellsItsCallerOfAFailure() {
		// When json is true, only the JSON failure is switched on; when it is false, only the text
		// failure is. Each pass therefore has exactly one failure mode set.
		for (boolean json : new boolean[] { true, false }) {
			server.setFailingJson(json);
			server.setFailing(!json);
			List<String> told = new ArrayList<String>();
			String url = AppConfig.BASE_URL + "juese";
			AppConfig.loadMainList(callback("banner", told));
			AppConfig.loadPostList(url, callback("post", told));
			AppConfig.loadStrategyDetail(url, callback("strings", told));
			AppConfig.loadKcwqList(url, callback("kcwq", told));
			AppConfig.getRoleList(url, callback("role", told));
			AppConfig.loadPersons(url, callback("person", told));
			AppConfig.loadGameList(callback("game", told));
			AppConfig.getMomoList(callback("momo", told));
			AppConfig.loadScreenData(callback("roleScreen", told));
			AppConfig.getScreenModel(callback("weaponScreen", told));
			AppConfig.loadStrategyList(url, 1, 10, callback("strategy", told));
			AppConfig.searchStrategies("攻略", 12, 1, callback("search", told));
			AppConfig.loadIllustratedList(10, 1, "", "", "", "", "", callback("roleList", told));
			AppConfig.getWeaponList(10, 1, "", "", "", "", "", "", "", callback("weaponList", told));
			// Fourteen is the number of requests issued above. A request that calls neither
			// callback keeps this condition false instead of letting the checks run early.
			waitFor(() -> told.size() == 14);
			for (String answer : told) {
				// Cuts the answer after its first space, e.g. "kcwq failure" leaves "failure". The
				// message carries the mode and the whole answer, so a failed pass names both.
				assertEquals(json + " " + answer, "failure", answer.substring(answer.indexOf(' ') + 1));
			}
		}
	}

	/** Records "name success" or "name failure" as each answer comes (on the main looper). */
	private static ResultCallback callback(String name, List<String> told) {
		return new ResultCallback() {
			@Override
			public void onSuccess(Object obj, Object... aobj) {
				told.add(name + " success");
			}

			@Override
			public void onFailure(Object obj, Object... aobj) {
				told.add(name + " failure");
			}
		};
	}
}
