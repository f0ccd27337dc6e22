package com.inet.report;

/** Reporting server stand-in. */
public class PictureProperties
{
	private final int width, height;

	public PictureProperties( int width, int height )
	{
		this.width = width;
		this.height = height;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}
}
