/*
 * No-argument action run on a button press or on close.
 */
package com.jalrerio.play.base.dialog;

public interface ICallBack {
	void call();
}
