package com.inet.report.encode;

import com.inet.report.PictureProperties;

import java.awt.*;
import java.awt.geom.Point2D;
import java.io.ByteArrayInputStream;

/** Reporting server stand-in. */
public abstract class Decoder2
{
	protected byte[] buffer;
	protected int offset, length;

	public abstract boolean isMultiPage();
	public abstract boolean isFinished();
	public abstract void reset();
	public abstract Point draw( Graphics2D g, PictureProperties blob, int maxWidth, int maxHeight );
	public abstract int getWidth();
	public abstract int getHeight();

	protected Point2D.Double getScaling( PictureProperties blob, int width, int height )
	{
		return new Point2D.Double( (double)blob.getWidth() / width, (double)blob.getHeight() / height );
	}

	protected int getUsedWidth( PictureProperties blob, int width, int maxWidth )
	{
		return Math.min( width, maxWidth );
	}

	protected int getUsedHeight( PictureProperties blob, int height, int maxHeight )
	{
		return Math.min( height, maxHeight );
	}

	protected Point getDrawPosition( PictureProperties blob, int width, int height, int maxWidth, int maxHeight )
	{
		return new Point( ( blob.getWidth() - width ) / 2, ( blob.getHeight() - height ) / 2 );
	}

	public static void addTempFont( byte[] fontData )
	{
		try
		{
			GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(
				Font.createFont( Font.TRUETYPE_FONT, new ByteArrayInputStream( fontData ) ) );
		}
		catch( Exception e )
		{
			// passed over
		}
	}
}
