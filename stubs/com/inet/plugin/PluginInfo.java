package com.inet.plugin;

import java.lang.annotation.*;

/** Reporting server stand-in. */
@Retention( RetentionPolicy.RUNTIME )
public @interface PluginInfo
{
	String id();
	String[] packages();
	String[] dependencies();
	String[] internal();
	String description();
	String description_de();
	String group();
	String flags();
	String version();
	String icon();
}
