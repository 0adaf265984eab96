// Stand-in for the legacy AdMob SDK (com.google.ads, served by no registry here), written from this app's calls:
// what to ask the ad service for.
package com.google.ads;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public void addTestDevice(final String testDevice) {
	}
}
