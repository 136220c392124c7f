package com.cyridex.piramid;

/**
 * StartApp account ids. Placeholders: the real ids are not part of the code.
 */
public class Config {
	public static final String sDevStartApp="DEV_ID_PLACEHOLDER";
	public static final String sAppStartApp="APP_ID_PLACEHOLDER";
}
