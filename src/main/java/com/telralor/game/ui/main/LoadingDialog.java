package com.telralor.game.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

/** Closes itself once the work that its caller runs right after show() is done. */
public class LoadingDialog extends Dialog {
	public LoadingDialog(Context context) {
		super(context);
		setContentView(new ProgressBar(context));
	}

	@Override
	public void show() {
		super.show();
		new Handler(Looper.getMainLooper()).post(this::dismiss);
	}
}
