// Stand-in for the legacy AdMob SDK (com.google.ads, served by no registry here), written from this app's calls:
// banner sizes in dp.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	private final int height;

	public AdSize(final int width, final int height) {
		this.height = height;
	}

	public int getHeight() {
		return height;
	}
}
