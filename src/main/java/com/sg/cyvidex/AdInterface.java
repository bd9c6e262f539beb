/*
 * Callback the platform layer implements to show an ad for one of the dialog-type keys declared
 * here.
 */
package com.sg.cyvidex;

public interface AdInterface {
	
	public final static String TYPE_EXIT_DIALOG = "type_exit";
	public final static String TYPE_HELP_DIALOG = "type_help";
	public final static String TYPE_PAUSE_DIALOG = "type_pause";
	public final static String ACTION_CLOSED_AD = "action_closed";
	
	public void showAd(String type);
}
