/*
 * Base for fragments that load data. Subclasses build their view in createView and reload in
 * onRetry. The base shows at most one modal progress dialog at a time, plus a retry prompt whose
 * button passes the caller's code back to onRetry.
 */
package com.telralor.game.roots;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.apache.log4j.Logger;

public abstract class FragmentRoot extends Fragment {
	ProgressDialog progress;

	public FragmentRoot() {
	}

	public FragmentRoot(Logger log) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createView(inflater, container, savedInstanceState);
	}

	public abstract View createView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState);

	public abstract void onRetry(int what);

	/**
	 * Dismisses any dialog already showing before it creates a new one, so repeated calls never
	 * stack dialogs. Passing show as false only clears the dialog. The message reads "loading".
	 */
	public void showProgress(boolean show, boolean cancelable) {
		if (progress != null) {
			progress.dismiss();
		}
		progress = show ? ProgressDialog.show(getActivity(), null, "加载中…", true, cancelable) : null;
	}

	/**
	 * what is handed back unchanged to onRetry when the user presses the button. The title reads
	 * "load failed" and the button reads "retry".
	 */
	public void showRetryPrompt(final int what) {
		new AlertDialog.Builder(getActivity()).setTitle("加载失败")
				.setPositiveButton("重试", (dialog, which) -> onRetry(what)).show();
	}
}
