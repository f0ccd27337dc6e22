package com.inet.report.encode;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** Reporting server stand-in. */
public class DecoderFactory
{
	public enum DataType
	{
		DOCUMENT
	}

	public static class MagicCondition
	{
		private final String magic;

		public MagicCondition( String urlEncodedMagic )
		{
			this.magic = URLDecoder.decode( urlEncodedMagic );
		}
	}

	private final Class<? extends Decoder2> decoderClass;
	private final String extension;
	private final MagicCondition[] conditions;

	public DecoderFactory( Class<? extends Decoder2> decoderClass, DataType type, String extension, MagicCondition[] conditions )
	{
		this.decoderClass = decoderClass;
		this.extension = extension;
		this.conditions = conditions;
	}

	public boolean accepts( byte[] data, String extension )
	{
		for( MagicCondition condition : conditions )
		{
			if( new String( data, StandardCharsets.ISO_8859_1 ).startsWith( condition.magic ) )
			{
				return true;
			}
		}
		return this.extension.equalsIgnoreCase( extension );
	}

	public Decoder2 create( byte[] data ) throws ReflectiveOperationException
	{
		Decoder2 decoder = decoderClass.newInstance();
		decoder.buffer = data;
		decoder.length = data.length;
		return decoder;
	}
}
