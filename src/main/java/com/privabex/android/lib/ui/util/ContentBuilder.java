package com.privabex.android.lib.ui.util;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The idea of the Content Builder is to place all the shapes dynamically within a bounding shape like (Rectangle)
 *
 */
public class ContentBuilder {
	
	// ===========================================================
	// Constants
	// ===========================================================
	
	public static final int DISPLAY_BLOCK = 0;
	/**
	 * DISPLAY_BLOCK gives each shape its own row: after it is added, x returns to the left padding
	 * and y moves down by the shape's height. DISPLAY_INLINE leaves x just past the shape, so the
	 * next shape continues on the same row.
	 */
	public static final int DISPLAY_INLINE = DISPLAY_BLOCK + 1;
	
	/**
	 * Alignment values are 0, 1 and 2. Only center and right are tested in addShape, so any other
	 * value places the shape like ALIGN_LEFT.
	 */
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = ALIGN_LEFT + 1;
	public static final int ALIGN_RIGHT = ALIGN_LEFT + 2;
	
	// ===========================================================
	// Variables
	// ===========================================================
	
	private final IShape mContainer;
	
	/** Default alignment for adding shapes. */
	private int mAlignment = ALIGN_LEFT;
	
	/** Default display style for adding shapes. */
	private int mDisplayStyle = DISPLAY_BLOCK;
	
	/** Default autowrap style for adding shapes. */
	private boolean mAutoWrap = true;
	
	/** Default paddings for shapes within the container or a previous shape
	 * Padding for the container itself is set the same! so the next shapes spaces from the container by the padding!
	 * or spaces from the previous shapes by the padding. */
	private float mPaddingTop = 0;
	private float mPaddingRight = 0;
	private float mPaddingBottom = 0;
	private float mPaddingLeft = 0;
	
	/** Padding of the shape itself, due to for example shadows or morphing effects of the shape */ 
	private float mShapePaddingTop = 0;
	private float mShapePaddingRight = 0;
	private float mShapePaddingBottom = 0;
	private float mShapePaddingLeft = 0;
	
	/** Current X, Y position, and current width and height of the Default position where the next shape will get added */
	private float mX = 0;
	/**
	 * mX/mY is where the next shape's box starts. mWidth/mHeight are the farthest right and bottom
	 * edges reached by placed boxes, not the container size.
	 */
	private float mY = 0;
	private float mWidth = 0;
	private float mHeight = 0;
	
	// ===========================================================
	// Constructors
	// ===========================================================
	/**
	 * Base class constructor
	 * 
	 * @param Container
	 * 			The container Shape that contains all other shapes managed by the ContentBuilder,
	 * 				default position [0, 0] will be set, if not set before
	 */
	public ContentBuilder(IShape Container) {
		// The container is not checked here; a null container throws on the first add, when its
		// width is read.
		mContainer = Container;
	}
	
	// ===========================================================
	// Getter & Setter
	// ===========================================================
	public void setDisplayStyle(int DisplayStyle)	{ mDisplayStyle = DisplayStyle; }
	public void setAlignment(int Alignment)			{ mAlignment = Alignment; }
	public void setAutoWrap(boolean AutoWrap)		{ mAutoWrap = AutoWrap; }
	
	/**
	 * Set padding of the container and the default padding for shapes put into the container, all 4 sides
	 * Padding for the container means the next shapes spaces from the container by the padding
	 * or it spaces from previous shapes by the padding.
	 * @param Padding
	 */
	public void setPadding(float Padding) {
		// sets all default paddings and the container padding
		setPadding(Padding, Padding, Padding, Padding);
	}
	/**
	 * Set padding of the container and the default padding for shapes put into the container
	 * Padding for the container means the next shapes spaces from the container by the padding
	 * or it spaces from previous shapes by the padding.
	 * 
	 * @param Top
	 * @param Right
	 * @param Bottom
	 * @param Left
	 */
	public void setPadding(float Top, float Right, float Bottom, float Left) {
		//sets all default paddings and the container padding
		mPaddingTop = Top;
		mPaddingRight = Right;
		mPaddingBottom = Bottom;
		mPaddingLeft = Left;
		
		// start position [0, 0] is only adjusted by the container padding, IF not set before
		if(mX == 0)
			mX = mPaddingLeft;
		if(mY == 0)
			mY = mPaddingTop;
	}
	/**
	 * Set Shape padding, this padding is important when the shape has shadows or morphing effects on it, or to align shapes and flip them
	 * @param Padding
	 */
	public void setShapePadding(float Padding) {
		// set all default shape paddings
		setShapePadding(Padding, Padding, Padding, Padding);
	}
	/**
	 * Set Shape padding, this padding is important when the shape has shadows or morphing effects on it, or to align shapes and flip them
	 * 
	 * @param Top
	 * @param Right
	 * @param Bottom
	 * @param Left
	 */
	public void setShapePadding(float Top, float Right, float Bottom, float Left) {
		// set all default shape paddings
		mShapePaddingTop = Top;
		mShapePaddingRight = Right;
		mShapePaddingBottom = Bottom;
		mShapePaddingLeft = Left;
	}
	
	/**
	 * @return
	 *		Returns the width of the content
	 */
	public float getWidth()	{ return mWidth + mPaddingRight; }
	/**
	 * @return
	 *		Returns the height of the content
	 */
	public float getHeight() { return mHeight + mPaddingBottom; }

	// ===========================================================
	// Methods
	// ===========================================================

	/** AddShape
	 *  With this function an already initialized shape will be added to the content of the container.
	 * 
	 * @param Shape
	 * 			Shape to be added to the content
	 * 
	 * @see
	 *		addShape(IShape, <display>, <align>, <autowrap>, <padding-top>,  <padding-right>,  <padding-bottom>,  <padding-left>,
	 *				 <shape-padding-top>, <shape-padding-right>, <shape-padding-bottom>, <shape-padding-left>)
	 */
	public void addShape(IShape Shape) {
		
		addShape(Shape,
				mDisplayStyle, mAlignment,
				mAutoWrap,
				mPaddingTop, mPaddingRight, mPaddingBottom, mPaddingLeft,
				mShapePaddingTop, mShapePaddingRight, mShapePaddingBottom, mShapePaddingLeft);
	}
	/** AddShape
	 *  With this function an already initialized shape will be added to the content of the container.
	 * 
	 * @param Shape
	 * 			Shape to be added to the content
	 * @param DisplayStyle
	 * 			Display style for shape block or inline
	 * @param Alignment
	 * 			Alignment for shape left, center, right
	 * @param AutoWrap
	 * 			AutoWrap for shape to wrap it within the container
	 * 
	 * @see
	 *		addShape(IShape, <display>, <align>, <autowrap>, <padding-top>,  <padding-right>,  <padding-bottom>,  <padding-left>,
	 *				 <shape-padding-top>, <shape-padding-right>, <shape-padding-bottom>, <shape-padding-left>)
	 */
	public void addShape(IShape Shape, int DisplayStyle, int Alignment, boolean AutoWrap) {
		
		addShape(Shape,
				DisplayStyle, Alignment,
				AutoWrap,
				mPaddingTop, mPaddingRight, mPaddingBottom, mPaddingLeft,
				mShapePaddingTop, mShapePaddingRight, mShapePaddingBottom, mShapePaddingLeft);
	}
	/** AddShape
	 *  With this function an already initialized shape will be added to the content of the container.
	 *  This function has to be called, if you want to change the shape padding of text-length morphing shapes
	 * 
	 * @param Shape
	 * 			Shape to be added to the content
	 * @param DisplayStyle
	 * 			Display style for shape block or inline
	 * @param Alignment
	 * 			Alignment for shape left, center, right
	 * @param AutoWrap
	 * 			AutoWrap for shape to wrap it within the container
	 * @param PaddingTop
	 * 			Padding for the shape towards container or previous shape, top
	 * @param PaddingRight
	 * 			Padding for the shape towards container or previous shape, right
	 * @param PaddingBottom
	 * 			Padding for the shape towards container or previous shape, bottom
	 * @param PaddingLeft
	 * 			Padding for the shape towards container or previous shape, left
	 * @param ShapePaddingTop
	 * 			Padding for the shape itself, due to shadows or morphing effects on shape
	 * @param ShapePaddingRight
	 * 			Padding for the shape itself, due to shadows or morphing effects on shape
	 * @param ShapePaddingBottom
	 * 			Padding for the shape itself, due to shadows or morphing effects on shape
	 * @param ShapePaddingLeft
	 * 			Padding for the shape itself, due to shadows or morphing effects on shape
	 */
	public void addShape(IShape Shape, int DisplayStyle, int Alignment, boolean AutoWrap,
						float PaddingTop, float PaddingRight, float PaddingBottom, float PaddingLeft,
						float ShapePaddingTop, float ShapePaddingRight, float ShapePaddingBottom, float ShapePaddingLeft) {
		// content width
		float containerwidth = mContainer.getWidth();
		
		// width with padding
		float shapewidth = Shape.getWidth() + ShapePaddingLeft + ShapePaddingRight;
		// height with padding
		float shapeheight = Shape.getHeight() + ShapePaddingTop + ShapePaddingBottom;
		
		// In block mode, if x is not at this call's left padding, the previous shape was inline or
		// the padding changed. The new row then starts at the bottom of everything placed so far.
		if(DisplayStyle == DISPLAY_BLOCK)
		{
			// only x was reset, if the overgiven padding is not equal to the saved one -> set new padding for next shapes
			if(mX != PaddingLeft) {
				// set the new x value, because the padding changed
				mX = PaddingLeft;
				// set the y position to last height, otherwise the shape will be put to top
				mY = mHeight;
			}
		}
		
		// Alignment: align new shape at its x-pos
		if(Alignment == ALIGN_CENTER)			// the center position is calculated from the current mX
		{
			// With R = containerwidth - PaddingRight, this centres the shape in the space from mX
			// to R. Example: container 200, right padding 10, mX 10, shape 40 gives R = 190 and x
			// = 190 - 90 - 20 = 80, so the shape spans 80..120 around the midpoint 100.
			mX = (containerwidth - PaddingRight ) - ((containerwidth - PaddingRight) - mX) / 2f	// adjust position to center
					- (shapewidth / 2); 														// center it
		}
		else if(Alignment == ALIGN_RIGHT)	{
			// The box's right edge lands exactly on the container's right padding.
			mX = containerwidth - shapewidth - PaddingRight;
		}
		
		// check for autowrap
		if(AutoWrap && mX + shapewidth > containerwidth - PaddingRight)
		{
			// set x to padding min, and y below everything placed so far
			mX = PaddingLeft;
			mY = Math.max(mY, mHeight);
		}
		
		// set position and add shape to container
		Shape.setPosition(mX + ShapePaddingLeft, mY + ShapePaddingTop);
		mContainer.attachChild(Shape);
		
		// update width and height
		if(mX + shapewidth > mWidth)
			mWidth = mX + shapewidth;
		if(mY + shapeheight > mHeight)
			mHeight = mY + shapeheight;
		
		// update last x position and height
		mX += shapewidth;					// add shape width to current x position
		
		// BLOCK after this shape shall not be inside a line with other shapes
		if(DisplayStyle == DISPLAY_BLOCK){
			mX = PaddingLeft;				// reset to left padding
			mY += shapeheight;			// add height to current y position
		}
	}
	
	/**
	 * AddText
	 * 	Add text uses the autowrap by creating a neat line-break, not by wrapping the text to the next line
	 * 
	 * @param Font
	 * 			Font used for displaying text and caclulation string width
	 * @param String
	 * 			String to add to container
	 */
	public void addText(Font Font, String String) {
		addText(Font, String, mDisplayStyle, mAlignment,
				mAutoWrap,
				mPaddingTop, mPaddingRight, mPaddingBottom, mPaddingLeft,
				mShapePaddingTop, mShapePaddingRight, mShapePaddingBottom, mShapePaddingLeft);
	}
	/**
	 * AddText
	 * 	Add text uses the autowrap by creating a neat line-break, not by wrapping the text to the next line
	 * 
	 * @param Font
	 * 			Font used for displaying text and caclulation string width
	 * @param String
	 * 			String to add to container
	 * @param DisplayStyle
	 * 			Display style for shape block or inline
	 * @param Alignment
	 * 			Alignment for shape left, center, right
	 * @param AutoWrap
	 * 			AutoWrap for shape to wrap it within the container
	 */
	public void addText(Font Font, String String, int DisplayStyle, int Alignment, boolean AutoWrap) {
		addText(Font, String, DisplayStyle, Alignment, AutoWrap,
				mPaddingTop, mPaddingRight, mPaddingBottom, mPaddingLeft,
				mShapePaddingTop, mShapePaddingRight, mShapePaddingBottom, mShapePaddingLeft);
	}
	/**
	 * AddText
	 * 	Add text uses the autowrap by creating a neat line-break, not by wrapping the text to the next line
	 * 
	 * @param Font
	 * 			Font used for displaying text and caclulation string width
	 * @param String
	 * 			String to add to container
	 * @param DisplayStyle
	 * 			Display style for shape block or inline
	 * @param Alignment
	 * 			Alignment for shape left, center, right
	 * @param AutoWrap
	 * 			AutoWrap for shape to wrap it within the container
	 * @param PaddingTop
	 * 			Padding for the shape towards container or previous shape, top
	 * @param PaddingRight
	 * 			Padding for the shape towards container or previous shape, right
	 * @param PaddingBottom
	 * 			Padding for the shape towards container or previous shape, bottom
	 * @param PaddingLeft
	 * 			Padding for the shape towards container or previous shape, left
	 * @param ShapePaddingTop
	 * 			Padding for the shape itself, due to shadows or morphing effects on shape
	 * @param ShapePaddingRight
	 * 			Padding for the shape itself, due to shadows or morphing effects on shape
	 * @param ShapePaddingBottom
	 * 			Padding for the shape itself, due to shadows or morphing effects on shape
	 * @param ShapePaddingLeft
	 * 			Padding for the shape itself, due to shadows or morphing effects on shape
	 */
	public void addText(Font Font, String String, int DisplayStyle, int Alignment, boolean AutoWrap,
						float PaddingTop, float PaddingRight, float PaddingBottom, float PaddingLeft,
						float ShapePaddingTop, float ShapePaddingRight, float ShapePaddingBottom, float ShapePaddingLeft) {
		String newstring;

		// AutoWrap WIDTH
		if(AutoWrap)
		{
			// The wrap width runs from where the text will start (this call's left padding for a
			// block, the current x inline) to this call's right padding. Example: container 300,
			// paddings 10 and 10 give 280 for a block.
			float innerwidth = mContainer.getWidth() - PaddingRight - (DisplayStyle == DISPLAY_BLOCK ? PaddingLeft : mX);
										// sub paddings, and current next x position					
										// container.getWidth >> w/o padding! Padding is placed, but not subed from width!
			newstring = wordWrapString(String, Font, innerwidth);
		}
		else
		{
			newstring = String;
		}
		
		// create text shape
		Text text = new Text(0, 0,											// set x = 0 and y = 0 values, because the content needs to calc the correct position for new shape
							Font,											// font type
							newstring);										// text
		// add shape
		addShape(text,
				DisplayStyle, Alignment, AutoWrap,
				PaddingTop, PaddingRight, PaddingBottom, PaddingLeft,
				ShapePaddingTop, ShapePaddingRight, ShapePaddingBottom, ShapePaddingLeft);
	}
	
	/** 
	 * @see
	 *		addSprite(TextureRegion, <display>, <align>, <autowrap>, <padding-top>,  <padding-right>,  <padding-bottom>,  <padding-left>,
	 *				 <shape-padding-top>, <shape-padding-right>, <shape-padding-bottom>, <shape-padding-left>)
	 */
	public void addSprite(TextureRegion TextureRegion) {
		
		addSprite(TextureRegion,
				mDisplayStyle, mAlignment,
				mAutoWrap,
				mPaddingTop, mPaddingRight, mPaddingBottom, mPaddingLeft,
				mShapePaddingTop, mShapePaddingRight, mShapePaddingBottom, mShapePaddingLeft);
	}
	/** 
	 * @see
	 *		addSprite(TextureRegion, <display>, <align>, <autowrap>, <padding-top>,  <padding-right>,  <padding-bottom>,  <padding-left>,
	 *				 <shape-padding-top>, <shape-padding-right>, <shape-padding-bottom>, <shape-padding-left>)
	 */
	public void addSprite(TextureRegion TextureRegion, int DisplayStyle, int Alignment, boolean AutoWrap) {
		
		addSprite(TextureRegion,
				DisplayStyle, Alignment,
				AutoWrap,
				mPaddingTop, mPaddingRight, mPaddingBottom, mPaddingLeft,
				mShapePaddingTop, mShapePaddingRight, mShapePaddingBottom, mShapePaddingLeft);
	}
	/** 
	 * Create a sprite shape size of Texture and add it to the container
	 * 
	 * @param TextureRegion
	 * 			Texture as sprite texture
	 * @param DisplayStyle
	 * 			Display style for shape block or inline
	 * @param Alignment
	 * 			Alignment for shape left, center, right
	 * @param AutoWrap
	 * 			AutoWrap for shape to wrap it within the container
	 * @param PaddingTop
	 * 			Padding for the shape towards container or previous shape, top
	 * @param PaddingRight
	 * 			Padding for the shape towards container or previous shape, right
	 * @param PaddingBottom
	 * 			Padding for the shape towards container or previous shape, bottom
	 * @param PaddingLeft
	 * 			Padding for the shape towards container or previous shape, left
	 * @param ShapePaddingTop
	 * 			Padding for the shape itself, due to shadows or morphing effects on shape
	 * @param ShapePaddingRight
	 * 			Padding for the shape itself, due to shadows or morphing effects on shape
	 * @param ShapePaddingBottom
	 * 			Padding for the shape itself, due to shadows or morphing effects on shape
	 * @param ShapePaddingLeft
	 * 			Padding for the shape itself, due to shadows or morphing effects on shape
	 */
	public void addSprite(TextureRegion TextureRegion, int DisplayStyle, int Alignment, boolean AutoWrap,
						float PaddingTop, float PaddingRight, float PaddingBottom, float PaddingLeft,
						float ShapePaddingTop, float ShapePaddingRight, float ShapePaddingBottom, float ShapePaddingLeft) {
		// create sprite shape with dimension of texture
		Sprite sprite = new Sprite(0, 0, TextureRegion);				// set x = 0 and y = 0 values, because the content needs to calc the correct position for new shape
		// add shape
		addShape(sprite, DisplayStyle, Alignment, AutoWrap,
						PaddingTop, PaddingRight, PaddingBottom, PaddingLeft,
						ShapePaddingTop, ShapePaddingRight, ShapePaddingBottom, ShapePaddingLeft);
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	
	/**
	 * Helper for wrapping a text to preset ContainerWidth
	 * 
	 * @param String
	 * 			Text to get wrapped
	 * @param Font
	 * 			Font that is used for measurement
	 * @param MaxWidth
	 * 			Container width
	 * @return
	 * 			Returns the wrapped string
	 */
	public static String wordWrapString(String String, Font Font, float MaxWidth)
	{   
		// Nur wenn der String Inhalt hat, kann er exportiert werden!
		if(String.length()!=0)
		{
			// String das umzubrechende Enthalten wird
			StringBuilder sb = new StringBuilder(String);

			// Puffer
			StringBuilder line = new StringBuilder(String.length());
			
			// das wird spaeter der umgebrochene String
			StringBuilder workingtext = new StringBuilder(String.length());

			// Variablen
			int i;
			int spcindex;
			char c;

			String str;

			String tmp;

			// Each pass removes one word and the separator that followed it from sb. Text ends up
			// in workingtext only as whole lines.
			while (sb.length()>0)
			{
				// Reset for every word. After the scan, c holds the separator only when one was
				// found; otherwise it is the last character scanned.
				spcindex = -1;
				c = 0;

				// Trennzeichen (Zeilenumbruch oder Leerzeichen) innerhalb sb suchen
				for (i=0;i<sb.length();i++)
				{
					c = sb.charAt(i);
					
					if ((c == '\n')||(c == ' '))
					{
						spcindex = i;
						break;
					}
				}

				// With no space or newline left, the rest of sb is the final word and sb is
				// emptied, which ends the loop.
				if (spcindex==-1)
				{
					// kein Trennzeichen gefunden
					str = sb.toString();
					sb.setLength(0);
				}
				else
				{
					str = sb.substring(0, spcindex);

					// Plus Trennzeichen raus
					sb.delete(0, spcindex+1);
				}
				
				// wenn die tmp zeile blank ist, den neuen String direkt rein kopieren
				if(line.length()==0)
				{
					line.append(str);
				}
				else {
					// neue Zeile erstellen
					tmp = (line.toString()) + " " + str;

					// Laenge ermitteln
					if (Font.getStringWidth(tmp)>MaxWidth)
					{
						// wenn die Zeile zu lang wird, tmp-Zeile an workingtext uebertragen mit Zeilenumbruch
						workingtext.append(line + "\n");

						line.setLength(0);
						// aktullen String als neue Zeile uebertragen
						line.append(str);
					}
					else
					{
						// wenn die Breite noch ok , String in tmp-Zeile gehängt
						line.append(" " + str);
					}
				}
				// A newline separator ends a paragraph. It is kept in the line and the line is
				// flushed, so the next word starts a fresh line. The spcindex test keeps a
				// trailing word's last character from being mistaken for a separator.
				if(spcindex != -1 && c != ' ')	// durch Absatz getrennt -> also Trennzeichen miteinbeziehen !!!
				{
					line.append(c);
					workingtext.append(line);

					line.setLength(0);
				}				
			}
			// The last line is appended without a trailing newline. Input made of words only never
			// ends in "\n".
			workingtext.append(line); // vergessen letzte Zeile anfuegen
			return workingtext.toString();
		}
		else {
			// Empty input returns an empty string. A null input throws at the length check.
			return "";
		}
	}
	
	// ===========================================================
}
