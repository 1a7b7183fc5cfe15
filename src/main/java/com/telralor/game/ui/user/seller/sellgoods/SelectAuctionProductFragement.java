/*
 * Lists the products of one game so a seller can choose one to auction. createView copies the
 * game's product list from ProductRepository into an array and builds an AuctionProductAdapter.
 * The adapter shows only products that are not hidden and marks the ones the current user can't
 * sell without VIP. createView then attaches a click listener. gameCode has to be set with
 * setGameCode before the view is created, since loadProducts reads it.
 */
package com.telralor.game.ui.user.seller.sellgoods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telralor.game.GameApp;
import com.telralor.game.R;
import com.telralor.game.data.goods.catalog.Product;
import com.telralor.game.data.goods.catalog.ProductList;
import com.telralor.game.data.goods.catalog.ProductRepository;
import com.telralor.game.data.goods.catalog.ProductSpec;
import com.telralor.game.data.user.UserInfo;
import com.telralor.game.roots.FragmentRoot;
import com.telralor.game.ui.main.LoadingDialog;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * 发布拍卖/选择商品
 */
public class SelectAuctionProductFragement extends FragmentRoot{
	private static final Logger LOG =
			Logger.getLogger(SelectAuctionProductFragement.class);

	View contentView;
	ListView productListView;
	String gameCode;             // 游戏代码
	Product[] products;
	LoadingDialog loadingDialog;

	public SelectAuctionProductFragement() {
		// Hands this class's logger to FragmentRoot.
		super(LOG);
	}
	@Override
	public View createView(LayoutInflater Inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstance) {
		this.contentView = Inflater.inflate(R.layout.listview_common, viewGroup , false);
		// loadProducts has to run first, because it assigns productListView, which bindListeners
		// uses.
		loadProducts();
		bindListeners();
		return this.contentView;
	}

	@Override
	public void onRetry(int what) {
		loadProducts();
	}

	public void setGameCode(String gameCode){
		this.gameCode = gameCode;
	}

	private void showLoading() {
		loadingDialog = new LoadingDialog(this.getActivity());
		loadingDialog.setTitle("出售");
		loadingDialog.show();
		loadingDialog.setCancelable(false);
	}

	private void loadProducts() {
		showLoading();

		ProductList pl = ProductRepository.getInstance().getProductList(gameCode);
		// The array is sized from the list and filled by copyTo, so the adapter can index products
		// directly.
		products = new Product[pl.size()];
		pl.copyTo(products);

		productListView = contentView.findViewById(R.id.product_game_lv);
		AuctionProductAdapter adapter = new AuctionProductAdapter();
		adapter.collectAvailable();
		productListView.setAdapter(adapter);
		// The dialog is shown and dismissed within this one call.
		loadingDialog.dismiss();
	}

	private class AuctionProductAdapter extends BaseAdapter {
		/**
		 * Maps a row position to its index in products; for products [hidden A, B, C] it holds [1,
		 * 2], so row 0 shows B.
		 */
		private 	ArrayList<Integer> availableIndexes = new ArrayList<Integer>();		// 可见的商品
		private boolean vipEnabled = false;

		public AuctionProductAdapter() {
		}

		private void collectAvailable() {
			if (products == null) {
				return;
			}
			int n = products.length;
			for (int i = 0; i < n; i++) {
				if (!products[i].isHidden()) {
					this.availableIndexes.add(i);
				}
			}

			// VIP status is read once per adapter, so a change shows only after loadProducts
			// builds a new adapter.
			vipEnabled = isVip();
		}

		@Override
		public int getCount() {
			return this.availableIndexes.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private View createItemView(int position) {
			return LayoutInflater.from(SelectAuctionProductFragement.this.getActivity()).inflate(R.layout.listview_common_one_item, null);
		}

		public void bindItemView(View ItemView, int position) {
			TextView tv = ItemView.findViewById(R.id.lv_item_title);
			TextView tvRight = ItemView.findViewById(R.id.lv_item_subtitle);

			int index = this.availableIndexes.get(position);
			// The tag holds the index into products, not the row position.
			ItemView.setTag(index);

			Product product = products[index];
			tv.setText(product.name);

			// The hint shows only when the user isn't VIP and the product is VIP-only. It is
			// cleared if the first spec has any item that doesn't need VIP; other specs aren't
			// checked. For a VIP-only product whose spec 0 has items [VIP-only, open], no hint
			// appears, and with no specs the hint stays.
			boolean vipProduct = false;
			if (!vipEnabled && product.isVipOnly()) {
				vipProduct = true;
			}
			// 只要有一项不需要vip, 就不提示
			if (vipProduct && product.getSpecCount() > 0) {
				ProductSpec ps = product.getSpec(0);
				int n = ps.getItemCount();
				for (int i = 0; i < n; i++) {
					if (!ps.getItem(i).isVipOnly()) {
						vipProduct = false;
						break;
					}
				}
			}
			if (vipProduct) {
				tvRight.setText("需要开通vip");
				tvRight.setVisibility(View.VISIBLE);
			} else {
				tvRight.setText("");
				tvRight.setVisibility(View.GONE);
			}
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = createItemView(position);
			}
			bindItemView(convertView, position);
			
		    return convertView;
		}
	}

	private void bindListeners() {
		productListView.setOnItemClickListener(new AuctionProductItemClickListener(this));
	}

	/**
	 * 是否是vip
	 */
	private boolean isVip() {
		UserInfo user = GameApp.getUserManager(null).getCurrentUser();
		if (user != null) {
			return user.isVip();
		}
		return false;
	}
}
