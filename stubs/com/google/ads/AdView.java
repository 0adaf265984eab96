// Stand-in for the legacy AdMob SDK (com.google.ads, served by no registry here), written from this app's calls:
// the banner view. loadAd shows no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
	public AdView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(final AdRequest adRequest) {
	}
}
