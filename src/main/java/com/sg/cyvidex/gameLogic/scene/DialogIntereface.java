/*
 * Declares three callbacks: send an int message, exit, and record a log string.
 */
package com.sg.cyvidex.gameLogic.scene;

public interface DialogIntereface
{
	void sendMessage(int msg);
    void exit();
    void recordLog(String msg);
}
