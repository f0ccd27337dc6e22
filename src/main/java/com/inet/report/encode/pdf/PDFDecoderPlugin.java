/*
 * Registers the PDF decoder with the server plugin manager, and all its other lifecycle methods
 * are empty.
 */
package com.inet.report.encode.pdf;

import com.inet.plugin.PluginInfo;
import com.inet.plugin.ServerPlugin;
import com.inet.plugin.ServerPluginManager;
import com.inet.report.encode.DecoderFactory;

/**
 * Plugin which registers the decoder for PDF documents.
 */
@PluginInfo( id = "decoder.pdf", packages = {"com.inet.report.encode.pdf"}, dependencies = {"reporting"}, internal = {
    "PDFParser.jar;jbig2.jar;log4j.jar"}, description = "Decoder for the PDF file format", description_de = "Decoder f\u00fcr PDF-Dateien", group = "reporting", flags = "designer", version = "18.1", icon = "com/inet/report/encode/pdf/structure/pluginpdf_48.png" )
public class PDFDecoderPlugin implements ServerPlugin
{

    /**
     * Creates the plugin.
     */
    public PDFDecoderPlugin()
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void init( ServerPluginManager spm )
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reset()
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void restart()
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void registerExtension( ServerPluginManager spm )
    {

        // Binds PDFDecoder to the DOCUMENT data type and the "pdf" extension, with a magic
        // condition on the leading bytes so that data can also be recognized by its content.
        spm.register( DecoderFactory.class, new DecoderFactory( PDFDecoder.class, DecoderFactory.DataType.DOCUMENT, "pdf",
            new DecoderFactory.MagicCondition[]{new DecoderFactory.MagicCondition( "%25PDF" ) } ) );
    }
}
