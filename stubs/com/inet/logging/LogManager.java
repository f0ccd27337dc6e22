package com.inet.logging;

/** Reporting server stand-in. */
public class LogManager
{
	public static Logger getApplicationLogger()
	{
		return new Logger();
	}
}
