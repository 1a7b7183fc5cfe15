/*
 * Finishes a contact-list request for TouchMeFgt on the main thread. Both outcomes close the
 * progress and service dialogs. Success then parses and binds the list, while failure shows a
 * retry prompt with code 0.
 */
package com.telralor.game.ui.user;

import com.telralor.game.util.HttpClient;

public class FeedbackListCallback implements HttpClient.Callback {
	final TouchMeFgt fragment;

	public FeedbackListCallback(TouchMeFgt fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String body) {
		fragment.showProgress(false, false);
		fragment.serviceDialog.dismiss();
		fragment.parseFeedback(body);
		fragment.bindFeedbackList();
	}

	@Override
	public void onFailure(Exception e) {
		fragment.showProgress(false, false);
		fragment.serviceDialog.dismiss();
		fragment.showRetryPrompt(0);
	}
}
