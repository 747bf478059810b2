/*
 * Dialog click listener that ignores every click, for buttons needing no action.
 */
package com.welnofen.zeemish;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// NO-OP, intentionally empty
	}

}
