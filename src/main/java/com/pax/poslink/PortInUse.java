package com.pax.poslink;

public class PortInUse extends Exception
{
	/**
	 * Version
	 */
	private static final long serialVersionUID = 1L;

	/** 
	 * Describe the exception
	 * @return the port-in-use message
	 */
	public String toString()
	{
		return "PORT ALREADY OPEN";
	}	
}
