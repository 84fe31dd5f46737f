package com.pax.poslink;

public class NoSuchPort extends Exception
{
	/**
	 * Version
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Describe the exception
	 * @return empty text
	 */
	public String toString()
	{
		return "";
	}
}
