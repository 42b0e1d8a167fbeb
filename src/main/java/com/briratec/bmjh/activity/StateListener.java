/*
 * A single-method listener that is passed a boolean state value.
 */
package com.briratec.bmjh.activity;

public interface StateListener {
	void onStateChanged(boolean state);
}
