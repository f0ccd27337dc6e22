package com.sun.pdfview;

import java.util.Arrays;

/** PDF library replacement, over PDFBox. */
public class ArrayBuffer
{
	public static IDataBuffer wrap( byte[] buffer, int offset, int length )
	{
		return () -> Arrays.copyOfRange( buffer, offset, offset + length );
	}
}
