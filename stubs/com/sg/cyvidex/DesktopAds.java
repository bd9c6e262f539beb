package com.sg.cyvidex;

/**
 * Stand-in for the ad service on the desktop: it prints the type of ad it was asked for.
 */
public class DesktopAds implements AdInterface {
	@Override
	public void showAd(String type) {
		System.out.println("ad: " + type);
	}
}
