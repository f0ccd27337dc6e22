package com.inet.report.encode;

import java.awt.Image;
import java.awt.image.BufferedImage;

/** Reporting server stand-in. */
public class ErrDecoder
{
	private final String message;

	public ErrDecoder( String message )
	{
		this.message = message;
	}

	public Image getImage( int width, int height )
	{
		BufferedImage image = new BufferedImage( Math.max( 1, width ), Math.max( 1, height ), BufferedImage.TYPE_INT_RGB );
		image.createGraphics().drawString( String.valueOf( message ), 4, 16 );
		return image;
	}
}
