/*
 * Shows a list of customer-service contacts. Creating the view opens a loading dialog and sends an
 * HTTP request, and each retry does the same; the reply goes to a FeedbackListCallback built on
 * this fragment. parseFeedback turns a JSON reply into ContactInfo entries and appends them to
 * feedbackItems. bindFeedbackList attaches a FeedbackAdapter, which fills one row per contact from
 * that same list.
 */
package com.telralor.game.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telralor.game.GameApp;
import com.telralor.game.R;
import com.telralor.game.util.JsonUtil;
import com.telralor.game.roots.FragmentRoot;
import com.telralor.game.ui.main.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系我们的fragment
 */
public class TouchMeFgt extends FragmentRoot {
	View contentView;
	LoadingDialog serviceDialog;
	// listview数据
	List<ContactInfo> feedbackItems = new ArrayList<ContactInfo>();

	@Override
	public View createView(LayoutInflater Inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		// Kept in contentView because bindFeedbackList later looks up the list view inside it.
		contentView = Inflater.inflate(R.layout.personal_touch_me_fgt, null);
		showServiceDialog();
		loadFeedback();
		return contentView;
	}

	void loadFeedback() {
		showProgress(true, false);
		GameApp.getHttpClient(this.getActivity()).request("https://api.mall.example/mall/index.php/common/get_feedback_list",
				null, null, true, new FeedbackListCallback(this));
	}

	/**
	 * Expects an object with an items array, and each element fills one ContactInfo appended to
	 * feedbackItems. A JSONException ends the loop at that element: if element 2 is malformed,
	 * elements 0 and 1 stay in the list and later ones are skipped. A missing items array adds
	 * nothing.
	 */
	void parseFeedback(String json) {
		try {
			JSONObject o = new JSONObject(json);
			JSONArray items = o.getJSONArray("items");
			int count = items.length();
			for (int i = 0; i < count; i++) {
				o = items.getJSONObject(i);
				ContactInfo info = new ContactInfo();
				info.parse(o);
				feedbackItems.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	void bindFeedbackList() {
		ListView listView = contentView.findViewById(R.id.waiter_lv);
		listView.setAdapter(new FeedbackAdapter());
	}
	
	/**
	 * Repeats what createView does after inflating, without inflating the view again.
	 */
	@Override
	public void onRetry(int what) {
		showServiceDialog();
		loadFeedback();
	}

	void showServiceDialog() {
		serviceDialog=new LoadingDialog(this.getActivity());
		serviceDialog.setTitle("客服大全");
		serviceDialog.show();
	}
	
	class ContactInfo {
		public String service;
		public String phone;
		public String qq;
		public String weixin;
		public String mail;

		/**
		 * Each field is read by its own key with JsonUtil.getString; the service text comes from
		 * the cservice key.
		 */
		public void parse(JSONObject o) {
			service = JsonUtil.getString(o, "cservice");
			phone = JsonUtil.getString(o, "phone");
			qq = JsonUtil.getString(o, "qq");
			weixin = JsonUtil.getString(o, "weixin");
			mail = JsonUtil.getString(o, "mail");
		}
	}
	private class FeedbackAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return (feedbackItems != null) ? feedbackItems.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns null for every row; rows are filled straight from feedbackItems by position
			// instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private View createItemView(int position) {
			return LayoutInflater.from(TouchMeFgt.this.getActivity())
					.inflate(R.layout.waiter_listview_item, null);
		}

		public void bindItemView(View ItemView, int position) {
			ContactInfo contact = feedbackItems.get(position);
			TextView tv = ItemView.findViewById(R.id.cservice_tv);
			tv.setText(contact.service);

			tv = ItemView.findViewById(R.id.phone_tv);
			tv.setText(contact.phone);
			
			tv = ItemView.findViewById(R.id.qq_tv);
			tv.setText(contact.qq);
			
			tv = ItemView.findViewById(R.id.weixin_tv);
			tv.setText(contact.weixin);
			
			tv = ItemView.findViewById(R.id.mail_tv);
			tv.setText(contact.mail);

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as it is, and bindItemView sets all five text fields again,
			// so no text from an earlier contact stays.
			if (convertView == null) {
				convertView = createItemView(position);
			}
			bindItemView(convertView, position);
			return convertView;
		}
	}
}
