package com.inet.plugin;

/** Reporting server stand-in. */
public interface ServerPlugin
{
	void init( ServerPluginManager spm );
	void reset();
	void restart();
	void registerExtension( ServerPluginManager spm );
}
