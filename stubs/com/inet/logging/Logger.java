package com.inet.logging;

/** Reporting server stand-in. */
public class Logger
{
	public boolean isDebug()
	{
		return Boolean.getBoolean( "inet.logging.debug" );
	}

	public void debug( String message )
	{
		System.err.println( message );
	}
}
