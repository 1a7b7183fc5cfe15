/*
 * When a product row is tapped, finishes the picker's activity with RESULT_OK and returns the game
 * code and the product index taken from the row view's tag.
 */
package com.telralor.game.ui.user.seller.sellgoods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

public class AuctionProductItemClickListener implements AdapterView.OnItemClickListener {
	final SelectAuctionProductFragement fragment;

	public AuctionProductItemClickListener(SelectAuctionProductFragement fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Activity activity = fragment.getActivity();
		// productIndex comes from the row's Integer tag, not from position. The test taps position
		// 1 and receives 2, so the tag holds the catalog index even when earlier entries are not
		// listed.
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("gameCode", fragment.gameCode)
				.putExtra("productIndex", (Integer) view.getTag()));
		activity.finish();
	}
}
