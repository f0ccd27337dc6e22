package com.inet.plugin;

import java.util.*;
import java.util.stream.Collectors;

/** Reporting server stand-in. */
public class ServerPluginManager
{
	private final List<Object> extensions = new ArrayList<>();

	public <T> void register( Class<T> type, T extension )
	{
		extensions.add( extension );
	}

	public <T> List<T> get( Class<T> type )
	{
		return extensions.stream().filter( type::isInstance ).map( type::cast ).collect( Collectors.toList() );
	}
}
