/*
 * Drives the PDF decoder as the host does: decoder() registers the plug-in with a new manager and
 * builds a decoder over data, which is a generated two-page PDF unless a test has replaced it. The
 * tests draw pages into one shared image and check its pixels and the reported sizes.
 */
package com.inet.report.encode.pdf;

import static org.junit.jupiter.api.Assertions.*;

import com.inet.plugin.ServerPluginManager;
import com.inet.report.PictureProperties;
import com.inet.report.encode.*;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.apache.pdfbox.pdmodel.*;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.junit.jupiter.api.Test;

/** The jobs, through the plug-in as the host joins it. */
public class PDFDecoderTest
{
	/**
	 * The box at 15 twips a pixel: 12240 / 15 = 816 and 15840 / 15 = 1056.
	 */
	private final BufferedImage image = new BufferedImage( 816, 1056, BufferedImage.TYPE_INT_RGB );

	/**
	 * PDFBox's default letter page, 612 x 792 points, at 20 twips a point.
	 */
	private final Point box = new Point( 12240, 15840 );

	/** Other data, or else a letter page with an embedded font and a page of 300 x 400 points. */
	private byte[] data;

	private Decoder2 decoder() throws Exception
	{
		if( data == null )
		{
			PDDocument document = new PDDocument();
			PDPage page = new PDPage();
			page.setResources( new PDResources() );
			// The whole font is embedded (no subset) and only listed in the page resources, never
			// used in content.
			page.getResources().add( PDType0Font.load( document,
				PDDocument.class.getResourceAsStream( "/org/apache/pdfbox/resources/ttf/LiberationSans-Regular.ttf" ), false ) );
			document.addPage( page );
			document.addPage( new PDPage( new PDRectangle( 300, 400 ) ) );
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			document.save( out );
			data = out.toByteArray();
		}
		ServerPluginManager spm = new ServerPluginManager();
		new PDFDecoderPlugin().registerExtension( spm );
		DecoderFactory factory = spm.get( DecoderFactory.class ).get( 0 );
		// No extension is given, so only the bytes decide; a refusal gives null.
		return factory.accepts( data, null ) ? factory.create( data ) : null;
	}

	private Point draw( Decoder2 decoder )
	{
		return decoder.draw( image.createGraphics(), new PictureProperties( box.x, box.y ), box.x, box.y );
	}

	private boolean white( int x, int y )
	{
		return image.getRGB( x, y ) == Color.WHITE.getRGB();
	}

	@Test
	public void registration() throws Exception
	{
		assertTrue( decoder() instanceof PDFDecoder );
		data = "Text".getBytes();
		assertNull( decoder() );
	}

	@Test
	public void sizeOrFallback() throws Exception
	{
		Decoder2 decoder = decoder();
		assertEquals( box, new Point( decoder.getWidth(), decoder.getHeight() ) );
		// Starts like a PDF header but cannot be parsed; the decoder must still report a 2000 x
		// 2000 size and draw into the full box.
		data = "%PDF-1.4 x".getBytes();
		decoder = decoder();
		assertEquals( new Point( 2000, 2000 ), new Point( decoder.getWidth(), decoder.getHeight() ) );
		assertEquals( box, draw( decoder ) );
	}

	@Test
	public void drawPages() throws Exception
	{
		Decoder2 decoder = decoder();
		assertEquals( box, draw( decoder ) );
		assertTrue( white( 5, 500 ) && !decoder.isFinished() && decoder.isMultiPage() );
		assertEquals( box, draw( decoder ) );
		// After the second draw, the size is that of page 2: 300 points × 20 = 6000 twips.
		assertEquals( 6000, decoder.getWidth() );
		assertTrue( decoder.isFinished() );
		draw( decoder );
		assertFalse( white( 20, 500 ) );
	}

	@Test
	public void resetWithoutParsing() throws Exception
	{
		Decoder2 decoder = decoder();
		draw( decoder );
		draw( decoder );
		// Zeroes the bytes given to create, so the white pixel after reset shows that page 1 is
		// drawn again without parsing them anew.
		Arrays.fill( data, (byte)0 );
		decoder.reset();
		draw( decoder );
		assertTrue( white( 5, 500 ) );
	}

	@Test
	public void embeddedFont() throws Exception
	{
		draw( decoder() );
		assertTrue( Arrays.asList( GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames() )
			.contains( "Liberation Sans" ) );
	}
}
