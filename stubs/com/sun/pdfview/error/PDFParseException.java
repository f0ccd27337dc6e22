package com.sun.pdfview.error;

import java.io.IOException;

/** PDF library replacement, over PDFBox. */
public class PDFParseException extends IOException
{
	public PDFParseException( IOException cause )
	{
		super( cause.getMessage(), cause );
	}
}
