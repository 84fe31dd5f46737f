/*
 * Drives a serial port through a serial API loaded at runtime, reaching the SerialCom and
 * DeviceCommon classes only by reflection and reading their constants as static fields. open
 * creates the SerialCom object, opens the chosen port and configures the line, and close
 * disconnects and then closes it in reverse order. readData puts a 1024-byte leftover buffer in
 * front of device reads, so bytes beyond the caller's count are kept for the next call; reset
 * empties that buffer and drains the device. Every open failure sets mSerialPort and m_uart_buffer
 * back to null, which makes close do nothing.
 */
package com.pax.poslink;

import java.util.Arrays;

class serialPort_VR100 extends serialPort {
	public serialPort_VR100() {
        try {
        	// A loading failure is only printed; the constructor does not report it to the caller.
        	ClassLoader extClassLoader = ExternalClass.getExtClass(ExternalClass.CLASSTYPE.UART_CASIO_VR100);
        	SerialCom = extClassLoader.loadClass("jp.co.casio.caios.framework.device.SerialCom");
        	DeviceCommon = extClassLoader.loadClass("jp.co.casio.caios.framework.device.DeviceCommon");
    	} catch (Exception ee) {
    		ee.printStackTrace();
    	}
	}
	
	@Override
	public int open(String portname, String baudrate) {
    	try {
    		int nPort = SerialCom.getField("SERIAL_BOUDRATE_9600").getInt(SerialCom);
    		mSerialPort = SerialCom.newInstance();
    		m_uart_buffer = new byte[1024];
    		
			// Only COM1 to COM6, written all upper case or all lower case, are accepted; any other
			// name returns -1 before the baud rate is parsed.
			if (portname.compareTo("COM1") == 0 || portname.compareTo("com1") == 0)
				nPort = SerialCom.getField("SERIAL_TYPE_COM1").getInt(SerialCom);
			else if (portname.compareTo("COM2") == 0 || portname.compareTo("com2") == 0)
				nPort = SerialCom.getField("SERIAL_TYPE_COM2").getInt(SerialCom);
			else if (portname.compareTo("COM3") == 0 || portname.compareTo("com3") == 0)
				nPort = SerialCom.getField("SERIAL_TYPE_COM3").getInt(SerialCom);
			else if (portname.compareTo("COM4") == 0 || portname.compareTo("com4") == 0)
				nPort = SerialCom.getField("SERIAL_TYPE_COM4").getInt(SerialCom);
			else if (portname.compareTo("COM5") == 0 || portname.compareTo("com5") == 0)
				nPort = SerialCom.getField("SERIAL_TYPE_COM5").getInt(SerialCom);
			else if (portname.compareTo("COM6") == 0 || portname.compareTo("com6") == 0)
				nPort = SerialCom.getField("SERIAL_TYPE_COM6").getInt(SerialCom);
			else
			{
				mSerialPort = null;
				m_uart_buffer = null;
				return -1;
			}
			
    		// A non-numeric baudrate throws NumberFormatException, which the catch below turns
    		// into -1.
    		int baudRate = Integer.parseInt(baudrate);
    		int iBaudrate;

    		switch(baudRate) {
	    		case 115200:
	    			iBaudrate = SerialCom.getField("SERIAL_BOUDRATE_115000").getInt(SerialCom);
	    			break;
	    		case 38400:
	    			iBaudrate = SerialCom.getField("SERIAL_BOUDRATE_38400").getInt(SerialCom);
	    			break;
	    		case 19200:
	    			iBaudrate = SerialCom.getField("SERIAL_BOUDRATE_19200").getInt(SerialCom);
	    			break;
	    		case 14400:
	    			iBaudrate = SerialCom.getField("SERIAL_BOUDRATE_14400").getInt(SerialCom);	    			
	    			break;
	    		case 9600:
	    			iBaudrate = SerialCom.getField("SERIAL_BOUDRATE_9600").getInt(SerialCom);	    			
	    			break;
	    		case 4800:
	    			iBaudrate = SerialCom.getField("SERIAL_BOUDRATE_4800").getInt(SerialCom);	    			
	    			break;
	    		case 2400:
	    			iBaudrate = SerialCom.getField("SERIAL_BOUDRATE_2400").getInt(SerialCom);	    			
	    			break;
	    		case 1200:
	    			iBaudrate = SerialCom.getField("SERIAL_BOUDRATE_1200").getInt(SerialCom);	    			
	    			break;
	    		// Rates not listed, such as 57600, fall back to the 9600 constant instead of
	    		// failing.
	    		default:
	    			iBaudrate = SerialCom.getField("SERIAL_BOUDRATE_9600").getInt(SerialCom);
	    			break;
	    	}
    		
    		Class<?> cls = SerialCom;
    		Class<?>[] param = {int.class, int.class, String.class};
    		
    		method = cls.getDeclaredMethod("open", param);
    		Object obj = mSerialPort;
            // Returns -2 when the library's open reports a negative result; it is called with the
            // common device mode and the local host from DeviceCommon.
            if (((Integer)method.invoke(obj, nPort, DeviceCommon.getField("DEVICE_MODE_COMMON").getInt(DeviceCommon), (String)DeviceCommon.getField("DEVICE_HOST_LOCALHOST").get(DeviceCommon))).intValue() < 0) {
				mSerialPort = null;
				m_uart_buffer = null;
				return -2;
			}

			method = SerialCom.getDeclaredMethod("connectCom", new Class<?>[]{
					int.class, int.class, int.class, int.class, int.class});
			obj = mSerialPort;
			// Configures the line with the 8-bit, no-parity, one-stop and no-flow constants at the
			// chosen rate; a false result returns -3.
			if(!(Boolean)method.invoke(obj, iBaudrate, 
					SerialCom.getField("SERIAL_BITLEN_8").getInt(SerialCom),
					SerialCom.getField("SERIAL_PARITY_NON").getInt(SerialCom), 
					SerialCom.getField("SERIAL_STOP_1").getInt(SerialCom),
					SerialCom.getField("SERIAL_FLOW_NON").getInt(SerialCom)
			)) {
				mSerialPort = null;
				m_uart_buffer = null;
				return -3;
			}
    	} catch (Exception ex) {
			Log.exceptionLog(ex.getMessage());
			mSerialPort = null;
			m_uart_buffer = null;
			return -1;
		}	
		
		return 0;
	}

	@Override
	public void close() {
    	try {
        	if (mSerialPort != null) {
        		method = SerialCom.getDeclaredMethod("disconnectCom", (Class<?>[])null);
        		method.invoke(mSerialPort, (Object[])null);
        		
        		method = SerialCom.getDeclaredMethod("close", (Class<?>[])null);
        		method.invoke(mSerialPort, (Object[])null);
        		
        		mSerialPort = null;
        		m_uart_buffer = null;
        		m_uart_bufferLen = 0;
        	}
    	} catch (Exception ex) {
			Log.exceptionLog(ex.getMessage());
		}	
	}

	@Override
	public int writeData(String reqStr) {
		int iRet = 0;
		// getBytes uses the platform default charset; only a getEndStatus of 0 after the write
		// counts as success, and anything else returns -1.
		byte[] bTemp = reqStr.getBytes();
		
		try {
			method = SerialCom.getDeclaredMethod("writeData", byte[].class, int.class);
			method.invoke(mSerialPort, bTemp, bTemp.length);
			method = SerialCom.getDeclaredMethod("getEndStatus", (Class<?>[])null);
			iRet = ((Integer)method.invoke(mSerialPort, (Object[])null)).intValue();				
			if (iRet == 0)
				return 0;				
		} catch (Exception ex) {
			Log.exceptionLog(ex.getMessage());
		}	  

		return -1;
	}

	@Override
	public int readData(byte[] buffer, int count) {
      	int iRet = 0;
      	int iLen = 0;
      	byte[] cTemp = new byte[1024];
      	
		// serve from the leftover buffer first
		if (m_uart_bufferLen > 0) {
			// Example with count 10 and 15 leftover bytes: 10 are copied out, the other 5 move to
			// the front of m_uart_buffer, m_uart_bufferLen becomes 5, and the method returns 10
			// without reading the device.
			if (m_uart_bufferLen > count)
				iLen = count;
			else 
				iLen = m_uart_bufferLen;
			
			System.arraycopy(m_uart_buffer, 0, buffer, 0, iLen);
			
			System.arraycopy(m_uart_buffer, iLen, cTemp, 0, m_uart_bufferLen - iLen);
			Arrays.fill(m_uart_buffer, 0, m_uart_buffer.length, (byte)0);
			System.arraycopy(cTemp, 0, m_uart_buffer, 0, m_uart_bufferLen);
			
			m_uart_bufferLen -= iLen;
		}
		
		// Returns without a device read when leftover bytes filled the request, and at once with 0
		// when count is 0.
		if (iLen == count) {
			return iLen;
		}
		
		Arrays.fill(cTemp, 0, cTemp.length, (byte)0);
		
		try {
			method = SerialCom.getDeclaredMethod("readData", byte[].class);			
			iRet = ((Integer)method.invoke(mSerialPort, new Object[]{cTemp})).intValue();
		}
		catch (Exception e) {
			Log.exceptionLog(e.getMessage());
			iRet = -1;
		}
		
		// A read failure returns -1. Example with count 10, 4 leftover bytes already copied and 9
		// bytes read: 13 exceeds 10, so 6 more are copied and the remaining 3 are kept in
		// m_uart_buffer.
		if (iRet < 0)
			return -1;
		else if ((iRet + iLen) <= count) {
			System.arraycopy(cTemp, 0, buffer, iLen, iRet);
			iLen += iRet;
		} else {
			// keep what does not fit for the next call
			int iCopy = count - iLen;
			System.arraycopy(cTemp, 0, buffer, iLen, iCopy);
			iLen = count;
			
			m_uart_bufferLen = iRet - iCopy;
			Arrays.fill(m_uart_buffer, 0, m_uart_buffer.length, (byte)0);
			System.arraycopy(cTemp, iCopy, m_uart_buffer, 0, m_uart_bufferLen);
		}
		
		return iLen;
	}

	@Override
	public void reset() {
    	// Drains up to 5 KB of pending input and discards it, and drops the bytes held in
    	// m_uart_buffer.
    	byte[] cTemp = new byte[5 * 1024];
    	m_uart_bufferLen = 0;
    	
		try {
			method = SerialCom.getDeclaredMethod("readData", byte[].class);			
			// Neither the number of bytes read nor the end status is checked; an error is only
			// logged.
			method.invoke(mSerialPort, new Object[]{cTemp});
			
			method = SerialCom.getDeclaredMethod("getEndStatus", (Class<?>[])null);
			method.invoke(mSerialPort, (Object[])null);				
		} catch (Exception ex) {
			Log.exceptionLog(ex.getMessage());
		}
	}
}
