/*
 * Manual run that opens MainActivity with the gameCode system property, or the contact list when
 * that property is unset. It prints the rows and, if the latest dialog still shows, that dialog's
 * title.
 */
package com.telralor.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		var rows = MainActivityTest.rows(MainActivityTest.open(System.getProperty("gameCode")));
		Dialog d = ShadowDialog.getLatestDialog();
		System.out.println("rows: " + rows + (d.isShowing() ? ", dialog: " + shadowOf(d).getTitle() : ""));
	}
}
