package com.sun.pdfview;

import org.apache.pdfbox.pdmodel.PDDocument;

/** PDF library replacement, over PDFBox. */
public class PDFPage
{
	final PDDocument document;
	final int index;

	PDFPage( PDDocument document, int index )
	{
		this.document = document;
		this.index = index;
	}

	public float getWidth()
	{
		return document.getPage( index ).getCropBox().getWidth();
	}

	public float getHeight()
	{
		return document.getPage( index ).getCropBox().getHeight();
	}
}
