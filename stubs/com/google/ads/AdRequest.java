// Stand-in for the legacy AdMob SDK (com.google.ads, served by no registry here), written from this app's calls:
// what to ask the ad service for.
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	private final Set<String> testDevices = new HashSet<String>();

	public void addTestDevice(final String testDevice) {
		testDevices.add(testDevice);
	}
}
