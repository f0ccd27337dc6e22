package com.sun.pdfview.font;

import java.awt.Font;

/** PDF library replacement, over PDFBox. */
public interface FontGenerationListener
{
	void fontGenerated( Font font, byte[] fontFileData );
}
