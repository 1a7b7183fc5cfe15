/*
 * Entry screen that picks its one fragment from the launch intent. With a gameCode extra it shows
 * the product picker for that game, and otherwise it shows the contact list.
 */
package com.telralor.game.ui.main;

import android.app.Activity;
import android.os.Bundle;

import com.telralor.game.ui.user.TouchMeFgt;
import com.telralor.game.ui.user.seller.sellgoods.SelectAuctionProductFragement;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String gameCode = getIntent().getStringExtra("gameCode");
		SelectAuctionProductFragement select = new SelectAuctionProductFragement();
		select.setGameCode(gameCode);
		// android.R.id.content is the activity's root view, and the tests read the fragment's list
		// as its first child.
		getFragmentManager().beginTransaction().add(android.R.id.content, gameCode == null ? new TouchMeFgt() : select).commit();
	}
}
