/*
 * Checked exception for a port that is not a serial port; its toString hands a fixed message to
 * writeLog.
 */
package com.pax.poslink;

public class NotASerialPort extends Exception
{
	/**
	 * Version
	 */
	private static final long serialVersionUID = 1L;
	private Log m_log;
	
	/** 
	 * Log the exception
	 * @return null
	 */
	public String toString()
	{
		m_log = null;
		m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Not a serial Port");
		return null;
	}
}
