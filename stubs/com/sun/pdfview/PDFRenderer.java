package com.sun.pdfview;

import java.awt.*;
import java.io.IOException;

/** PDF library replacement, over PDFBox. */
public class PDFRenderer
{
	private final PDFPage page;
	private final Graphics2D g;

	public PDFRenderer( PDFPage page, Graphics2D g, Rectangle rectangle, Object observer )
	{
		this.page = page;
		this.g = (Graphics2D)g.create();
		this.g.setBackground( Color.WHITE );
		this.g.translate( rectangle.x, rectangle.y );
		this.g.scale( rectangle.width / page.getWidth(), rectangle.height / page.getHeight() );
	}

	public void run() throws IOException
	{
		new org.apache.pdfbox.rendering.PDFRenderer( page.document ).renderPageToGraphics( page.index, g );
	}

	/**
	 * Empty; the library's version blocks until rendering has finished.
	 */
	public void waitForFinish()
	{
	}
}
