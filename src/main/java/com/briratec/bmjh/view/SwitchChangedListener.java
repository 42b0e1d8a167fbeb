package com.briratec.bmjh.view;

/**
 * Called after a tap flipped the switch; status is 1 for on, 0 for off.
 */
public interface SwitchChangedListener {
	void onSwitchChanged(SlideSwitch slideSwitch, int status);
}
