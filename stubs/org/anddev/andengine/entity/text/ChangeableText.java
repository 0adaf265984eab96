// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: a
// text that can be changed. The real engine reserves room for pCharactersMaximum characters;
// nothing is reserved here.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {
	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final int pCharactersMaximum) {
		super(pX, pY, pFont, pText);
	}

	public void setText(final String pText) {
		this.updateText(pText);
	}
}
