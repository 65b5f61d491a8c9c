/*
 * Called by the adapter when the user confirms quitting; Kinside reports EXIT_GAME.
 */
package com.dorvazo.kinside.callback;

/**
 * 渠道退出页面确认退出。
 */
public interface KExitCallback {

	void exit();
}
