package com.sun.pdfview;

import com.sun.pdfview.error.PDFParseException;
import com.sun.pdfview.font.FontGenerationListener;

import java.awt.Font;
import java.io.*;
import java.util.*;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.*;
import org.apache.pdfbox.pdmodel.common.PDStream;
import org.apache.pdfbox.pdmodel.font.PDFontDescriptor;

/** PDF library replacement, over PDFBox. */
public class PDFFile
{
	private final PDDocument document;
	private final FontGenerationListener listener;
	private final Set<Object> fontsPassed = new HashSet<>();

	public PDFFile( IDataBuffer buffer, String password, Object unused, FontGenerationListener listener, Object unused2 )
		throws PDFParseException
	{
		try
		{
			document = Loader.loadPDF( buffer.getBytes(), password );
		}
		catch( IOException e )
		{
			throw new PDFParseException( e );
		}
		this.listener = listener;
	}

	public int getNumPages()
	{
		return document.getNumberOfPages();
	}

	public PDFPage getPage( int number )
	{
		if( number > getNumPages() )
		{
			return null;
		}
		PDResources resources = document.getPage( number - 1 ).getResources();
		for( COSName name : resources == null ? new HashSet<COSName>() : resources.getFontNames() )
		{
			try
			{
				PDFontDescriptor descriptor = resources.getFont( name ).getFontDescriptor();
				PDStream file = descriptor.getFontFile2() != null ? descriptor.getFontFile2() : descriptor.getFontFile3();
				if( fontsPassed.add( file.getCOSObject() ) )
				{
					byte[] data = file.toByteArray();
					listener.fontGenerated( Font.createFont( Font.TRUETYPE_FONT, new ByteArrayInputStream( data ) ), data );
				}
			}
			catch( Exception e )
			{
				// passed over
			}
		}
		return new PDFPage( document, number - 1 );
	}
}
