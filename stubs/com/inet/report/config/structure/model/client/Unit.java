package com.inet.report.config.structure.model.client;

/** Reporting server stand-in. */
public enum Unit
{
	PIXEL( 15 ), POINT( 20 );

	private final int twips;

	Unit( int twips )
	{
		this.twips = twips;
	}

	public double convertTwipsToUnit( int twips )
	{
		return (double)twips / this.twips;
	}

	public int getTwips( double value )
	{
		return (int)Math.round( value * twips );
	}
}
