/*
 * Registers the PDF decoder plug-in with a new plug-in manager, takes the first decoder factory
 * that accepts the input file's bytes and extension, and writes each page as its own PNG. The
 * decoder holds the page position: each draw renders the next page, and isFinished ends the loop.
 */
import com.inet.plugin.*;
import com.inet.report.PictureProperties;
import com.inet.report.encode.*;
import com.inet.report.encode.pdf.PDFDecoderPlugin;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** The host's part: draws the pages of a file (args[0]) to page1.png, ... in a folder (args[1]). */
public class PdfToPng
{
	public static void main( String[] args ) throws Exception
	{
		PluginInfo info = PDFDecoderPlugin.class.getAnnotation( PluginInfo.class );
		System.out.println( info.id() + " " + info.version() );
		ServerPluginManager spm = new ServerPluginManager();
		ServerPlugin plugin = new PDFDecoderPlugin();
		plugin.registerExtension( spm );
		byte[] data = Files.readAllBytes( new File( args[0] ).toPath() );
		DecoderFactory factory = spm.get( DecoderFactory.class ).stream()
			.filter( f -> f.accepts( data, args[0].replaceAll( ".*\\.", "" ) ) ).findFirst().orElse( null );
		if( factory == null )
		{
			System.out.println( "No decoder takes " + args[0] );
			System.exit( 1 );
		}
		Decoder2 decoder = factory.create( data );
		int width = decoder.getWidth(), height = decoder.getHeight();
		System.out.println( "Size in twips: " + width + " x " + height );
		new File( args[1] ).mkdirs();
		// Page 1 is drawn whatever isFinished says; after that, the loop runs only while the
		// decoder reports pages left.
		for( int page = 1; page == 1 || !decoder.isFinished(); page++ )
		{
			// 15 twips a pixel
			BufferedImage image = new BufferedImage( width / 15, height / 15, BufferedImage.TYPE_INT_RGB );
			// Paints the background first, since a new TYPE_INT_RGB image starts out black.
			image.createGraphics().fillRect( 0, 0, width, height );
			Point used = decoder.draw( image.createGraphics(), new PictureProperties( width, height ), width, height );
			ImageIO.write( image, "png", new File( args[1], "page" + page + ".png" ) );
			System.out.println( "Page " + page + ": " + used.x + " x " + used.y );
		}
	}
}
