package com.sun.pdfview;

/** PDF library replacement, over PDFBox. */
public interface IDataBuffer
{
	byte[] getBytes();
}
