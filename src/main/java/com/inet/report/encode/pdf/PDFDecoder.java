/*
 * Decodes PDF data from the inherited buffer, offset and length into drawn pages, one page per
 * draw call. getPage parses the document lazily on first use and returns the page at pageIndex,
 * while draw scales and renders that page into the graphics context and then advances pageIndex.
 * isFinished and reset read and reset that same counter, and getWidth and getHeight report the
 * size in twips of the last page drawn or measured.
 */
package com.inet.report.encode.pdf;

import com.inet.logging.LogManager;
import com.inet.logging.Logger;
import com.inet.report.PictureProperties;
import com.inet.report.config.structure.model.client.Unit;
import com.inet.report.encode.Decoder2;
import com.inet.report.encode.ErrDecoder;
import com.sun.pdfview.ArrayBuffer;
import com.sun.pdfview.IDataBuffer;
import com.sun.pdfview.PDFFile;
import com.sun.pdfview.PDFPage;
import com.sun.pdfview.PDFRenderer;
import com.sun.pdfview.error.PDFParseException;
import com.sun.pdfview.font.FontGenerationListener;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

/**
 * Decoder for pdf data
 */
public class PDFDecoder extends Decoder2
{

    /**
     * Parsed document, created once by getPage and then reused for every later page.
     */
    private transient PDFFile pdfFile;

    /**
     * Zero-based index of the next page to draw.
     */
    private transient int pageIndex;

    /**
     * Number of pages, set only when getPage first parses the document and zero before that.
     */
    private transient int pageCount;

    /**
     * Page width in twips, where -1 means no page has been measured yet.
     */
    private transient int width = -1;

    private transient int height = -1;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isMultiPage()
    {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isFinished()
    {
        return pageIndex >= pageCount;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reset()
    {
        pageIndex = 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Point draw( Graphics2D g, PictureProperties blob, int maxWidth, int maxHeight )
    {
        try
        {
            PDFPage page = getPage();
            // A null page means the index is past the last page, so an error image the size of the
            // blob is drawn and its size is returned in twips.
            if( page == null )
            {
                Image image = new ErrDecoder( "End of pages" ).getImage(
                    (int)Unit.PIXEL.convertTwipsToUnit( blob.getWidth() ),
                    (int)Unit.PIXEL.convertTwipsToUnit( blob.getHeight() ) );
                g.drawImage( image, 0, 0, null );
                return new Point( Unit.PIXEL.getTwips( image.getWidth( null ) ),
                    Unit.PIXEL.getTwips( image.getHeight( null ) ) );
            }
            // The size is updated for each page, so getWidth and getHeight follow the current
            // page.
            width = toTwips( page.getWidth() );
            height = toTwips( page.getHeight() );
            Point2D.Double scaling = getScaling( blob, toTwips( page.getWidth() ), toTwips( page.getHeight() ) );
            // The scaled size is rounded up, so a page 612 points wide at scale 0.5 gives 12240
            // twips times 0.5, which is 6120.
            int usedHeight = getUsedHeight( blob, (int)Math.ceil( toTwips( page.getHeight() ) * scaling.y ), maxHeight );
            int usedWidth = getUsedWidth( blob, (int)Math.ceil( toTwips( page.getWidth() ) * scaling.x ), maxWidth );
            Point drawPosition =
                getDrawPosition( blob, toTwips( page.getWidth() * scaling.x ), toTwips( page.getHeight() * scaling.y ),
                    maxWidth, maxHeight );
            // The renderer works in pixels, so the twip draw position and the point page size are
            // converted here.
            Rectangle rectangle = new Rectangle( (int)Unit.PIXEL.convertTwipsToUnit( drawPosition.x ),
                (int)Unit.PIXEL.convertTwipsToUnit( drawPosition.y ), toPixels( page.getWidth() * scaling.x),
                toPixels( page.getHeight() * scaling.y ) );

            PDFRenderer renderer = new PDFRenderer( page, g, rectangle, null );
            // run renders the page and waitForFinish blocks until it is done, so the page is
            // complete before the index moves on.
            renderer.run();
            renderer.waitForFinish();
            pageIndex++;
            return new Point( usedWidth, usedHeight );
        }
        catch( Exception e )
        {
            // Any failure draws an error image with the exception message, and pageIndex stays
            // unchanged.
            Image image = new ErrDecoder( e.getMessage() ).getImage(
                (int)Unit.PIXEL.convertTwipsToUnit( blob.getWidth() ),
                (int)Unit.PIXEL.convertTwipsToUnit( blob.getHeight() ) );
            g.drawImage( image, 0, 0, null );
            return new Point( Unit.PIXEL.getTwips( image.getWidth( null ) ),
                Unit.PIXEL.getTwips( image.getHeight( null ) ) );
        }
    }

    private synchronized PDFPage getPage() throws PDFParseException
    {
        if( pdfFile == null )
        {
            // Only the range from offset to offset plus length of the shared buffer is parsed.
            IDataBuffer buffer = ArrayBuffer.wrap( this.buffer, offset, length );
            pdfFile = new PDFFile( buffer, "", null, new FontGenerationListener()
            {
                @Override
                public void fontGenerated( Font font, byte[] fontFileData )
                {
                    Logger applicationLogger = LogManager.getApplicationLogger();
                    if( applicationLogger.isDebug() )
                    {
                        applicationLogger.debug( "PDFDecoder.getPage().new FontGenerationListener() {...}.fontGenerated() "
                            + font.getName() + "  bytes:" + fontFileData.length );
                    }
                    // Fonts embedded in the PDF are handed to Decoder2 as temporary fonts so they
                    // can be used when rendering.
                    Decoder2.addTempFont( fontFileData );
                }
            }, null );
            pageCount = pdfFile.getNumPages();
        }
        // The zero-based index is shifted by one, so index 0 requests page 1.
        PDFPage page = pdfFile.getPage( pageIndex + 1 );
        // The first page fetched sets the initial size when no draw has set it yet.
        if( width == -1 && page != null )
        {
            width = toTwips( page.getWidth() );
            height = toTwips( page.getHeight() );
        }
        return page;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getWidth()
    {
        try
        {
            if( width == -1 )
            {
                getPage();
            }
            return width;
        }
        catch( PDFParseException e )
        {
            // A fallback of 2000 twips is used when the PDF cannot be parsed.
            return 2000;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getHeight()
    {
        try
        {
            if( height == -1 )
            {
                getPage();
            }
            return height;
        }
        catch( PDFParseException e )
        {
            return 2000;
        }
    }

    private static int toTwips( double points )
    {
        // A point is 20 twips, so 72 points become 1440 twips.
        return (int)( points * 20 );
    }

    private static int toPixels( double points )
    {
        // Points are converted to twips first and then to pixels, because Unit converts through
        // twips.
        return (int)Unit.PIXEL.convertTwipsToUnit( Unit.POINT.getTwips( points ) );
    }

}
