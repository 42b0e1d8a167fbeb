package com.briratec.bmjh.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-looper timer of CycleViewPager: the auto turn, the jump off a copy page and the end of
 * a settle that was not drawn.
 */
class CycleHandler extends Handler {
	static final int MSG_TURN = 1;
	static final int MSG_JUMP = 2;
	static final int MSG_SETTLE = 3;

	private final CycleViewPager pager;

	CycleHandler(CycleViewPager pager) {
		super(Looper.getMainLooper());
		this.pager = pager;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == MSG_TURN) {
			pager.turn();
		} else if (msg.what == MSG_JUMP) {
			pager.jumpFromCopy();
		} else if (msg.what == MSG_SETTLE) {
			pager.finishSettle();
		}
	}
}
