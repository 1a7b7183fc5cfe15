/*
 * Drives MainActivity under Robolectric. open launches it with a game code, idle runs main-looper
 * work until no progress dialog shows, and rows joins each list row's texts with spaces. The
 * contact test points HttpClient at a local MallServer through mall.server, stops the server to
 * get the failure prompt, then restarts it on the same port before pressing retry. The sell test
 * reads the bundled catalog, plants a VIP user by reflection, reloads through onRetry and checks
 * the result of picking a row.
 */
package com.telralor.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.telralor.game.data.user.*;
import com.telralor.game.roots.FragmentRoot;
import com.telralor.game.ui.main.MainActivity;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import stubs.MallServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * A null gameCode is still put as an extra, but getStringExtra then returns null, so the
	 * contact list opens.
	 */
	static Activity open(String gameCode) throws InterruptedException {
		return idle(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("gameCode", gameCode)).setup().get());
	}

	/** Waits out the request; no loading dialog may stay. */
	static Activity idle(Activity activity) throws InterruptedException {
		// Allows up to 200 passes of 50 ms, about ten seconds, for the background request thread
		// to post its result.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog d = ShadowDialog.getLatestDialog();
			if (!(d instanceof ProgressDialog && d.isShowing())) {
				break;
			}
			Thread.sleep(50);
		}
		// Any dialog still showing that is not an alert fails the test, such as a progress dialog
		// left open. The retry prompt is allowed to stay.
		assertEquals(false, ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && !(d instanceof AlertDialog)));
		return activity;
	}

	static List<String> rows(Activity activity) {
		// Assumes the fragment's root view, the first child of the content root, is the ListView.
		ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		List<String> rows = new ArrayList<>();
		// A list without an adapter gives no rows, as after a failed load.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			// Each row must be a ViewGroup made only of TextViews. An empty text leaves a double
			// space after joining, as in the second contact row.
			ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
			String text = "";
			for (int j = 0; j < row.getChildCount(); j++) {
				text += ((TextView) row.getChildAt(j)).getText() + " ";
			}
			rows.add(text.trim());
		}
		return rows;
	}

	@Test
	public void contactUsListsTheServersContactsAndRetryRefetchesThem() throws Exception {
		// Port 0 lets the system pick a free port. The server reads the file on every request.
		var server = MallServer.start(0, "stubs/contacts.json");
		System.setProperty("mall.server", "http://127.0.0.1:" + server.getAddress().getPort());
		var contacts = Arrays.asList("客服小王 400-800-1234 10001 mall_wang wang@mall.example",
				"客服小李 400-800-5678  mall_li li@mall.example");
		assertEquals(contacts, rows(open(null)));
		assertEquals("客服大全", shadowOf(ShadowDialog.getShownDialogs().get(0)).getTitle());
		// With the server stopped, the next open fails, shows no rows and leaves the failure
		// prompt.
		server.stop(0);

		var activity = open(null);
		assertEquals(0, rows(activity).size());
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("加载失败", shadowOf(prompt).getTitle());
		// Restarting on the same port keeps the mall.server value valid for the retry.
		server = MallServer.start(server.getAddress().getPort(), "stubs/contacts.json");
		// The button calls onRetry(0), which fetches again. idle then waits for the new rows.
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(contacts, rows(idle(activity)));
	}

	@Test
	public void sellListsVisibleProductsWithVipHintReloadsOnRetryAndPicksOne() throws Exception {
		Activity activity = open("game1");
		assertEquals(Arrays.asList("金币", "稀有坐骑 需要开通vip", "至尊礼包"), rows(activity));
		// UserManager has no setter, so currentUser is written by reflection with a user whose
		// isVip is true.
		var user = UserManager.class.getDeclaredField("currentUser");
		user.setAccessible(true);
		user.set(GameApp.getUserManager(null), new UserInfo() {
			@Override
			public boolean isVip() {
				return true;
			}
		});
		((FragmentRoot) activity.getFragmentManager().findFragmentById(android.R.id.content)).onRetry(0);
		// After the onRetry reload, the VIP user's row no longer carries the hint.
		assertEquals(Arrays.asList("金币", "稀有坐骑", "至尊礼包"), rows(idle(activity)));
		ListView list = activity.findViewById(R.id.product_game_lv);
		// The row view is passed so the listener can read its tag.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("game1", shadowOf(activity).getResultIntent().getStringExtra("gameCode"));
		// Position 1 gives productIndex 2, so one catalog entry before it is not listed.
		assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("productIndex", -1));
		assertEquals(true, activity.isFinishing());

		// A game code missing from the catalog opens an empty list without failing.
		assertEquals(0, rows(open("nogame")).size());
	}
}
