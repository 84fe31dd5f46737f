/*
 * Drives a serial port through device classes that are loaded at run time from a separate class
 * loader, calling every device operation by reflection. The constructor resolves the SerialCom and
 * DeviceCommon classes, and open then creates the port object. open maps the port name and baud
 * rate to the device's constants, opens the port, and connects it at 8 data bits, no parity, one
 * stop bit and no flow control. readData, reset and close share m_uart_buffer and
 * m_uart_bufferLen, which hold bytes that were read from the device but not yet returned. Each
 * call reuses the shared method field for its reflected lookup.
 */
package com.pax.poslink;

import java.util.Arrays;

class serialPort_VR7000 extends serialPort {

    public serialPort_VR7000() {


        try {
            // A failure to load either class is only logged and not rethrown, so the object is
            // still built and its later calls fail inside their own try blocks.
            ClassLoader classLoader = ExternalClass.getExtClass(ExternalClass.CLASSTYPE.UART_CASIO_VR7000);
            SerialCom = classLoader.loadClass("jp.co.casio.vx.framework.device.SerialCom");
            DeviceCommon = classLoader.loadClass("jp.co.casio.vx.framework.device.DeviceCommon");
        } catch (Exception ex) {
            Log.exceptionLog(ex.getMessage());
        }
    }



    @Override
    public int open(String String_COM,String Baud_Rate){
        int comL;
        int baudRate;
        try{
            comL = SerialCom.getField("SERIAL_BOUDRATE_9600").getInt(SerialCom);

            //Creating Object of class
            mSerialPort = SerialCom.newInstance();
            // The 1024-byte carry-over buffer matches the 1024-byte array that readData reads
            // into, so any leftover from one device read always fits.
            m_uart_buffer = new byte[1024];
            if ((String_COM.compareTo("COM1") == 0)
                    || (String_COM.compareTo("com1") == 0))
                comL = SerialCom.getField("SERIAL_TYPE_COM1").getInt(SerialCom);
            else if ((String_COM.compareTo("COM2") == 0)
                    || (String_COM.compareTo("com2") == 0))
                comL = SerialCom.getField("SERIAL_TYPE_COM2").getInt(SerialCom);
            else if ((String_COM.compareTo("COM3") == 0)
                    || (String_COM.compareTo("com3") == 0))
                comL = SerialCom.getField("SERIAL_TYPE_COM3").getInt(SerialCom);
            else if ((String_COM.compareTo("COM4") == 0)
                    || (String_COM.compareTo("com4") == 0))
                comL = SerialCom.getField("SERIAL_TYPE_COM4").getInt(SerialCom);
            else if ((String_COM.compareTo("COM5") == 0)
                    || (String_COM.compareTo("com5") == 0))
                comL = SerialCom.getField("SERIAL_TYPE_COM5").getInt(SerialCom);
            else if ((String_COM.compareTo("COM6") == 0)
                    || (String_COM.compareTo("com6") == 0))
                comL = SerialCom.getField("SERIAL_TYPE_COM6").getInt(SerialCom);
            else {
                // A port name outside COM1 to COM6 (upper or lower case) drops the new port object
                // and returns -1 before anything is opened.
                mSerialPort = null;
                m_uart_buffer = null;
                return -1;
            }
            // A non-numeric rate makes parseInt throw, and the catch below turns that into -1.
            baudRate = Integer.parseInt(Baud_Rate);
            switch(baudRate) {
                // The default label falls through to 9600, so an unlisted rate such as 57600
                // silently opens at 9600.
                default:
                case 9600:
                    baudRate = SerialCom.getField("SERIAL_BOUDRATE_9600").getInt(SerialCom);
                    break;

                case 115200:
                    baudRate = SerialCom.getField("SERIAL_BOUDRATE_115000").getInt(SerialCom);
                    break;

                case 1200:
                    baudRate = SerialCom.getField("SERIAL_BOUDRATE_1200").getInt(SerialCom);
                    break;

                case 2400:
                    baudRate = SerialCom.getField("SERIAL_BOUDRATE_2400").getInt(SerialCom);
                    break;

                case 4800:
                    baudRate = SerialCom.getField("SERIAL_BOUDRATE_4800").getInt(SerialCom);
                    break;

                case 14400:
                    baudRate = SerialCom.getField("SERIAL_BOUDRATE_14400").getInt(SerialCom);
                    break;

                case 19200:
                    baudRate = SerialCom.getField("SERIAL_BOUDRATE_19200").getInt(SerialCom);
                    break;

                case 38400:
                    baudRate = SerialCom.getField("SERIAL_BOUDRATE_38400").getInt(SerialCom);
                    break;
            }

            //Get the Method
            method = SerialCom.getDeclaredMethod("open", int.class,int.class,String.class);
            //Pass the Argument
            int Result = (Integer) method.invoke(mSerialPort, comL,DeviceCommon.getField("DEVICE_MODE_COMMON").getInt(DeviceCommon),(String) DeviceCommon.getField("DEVICE_HOST_LOCALHOST").get(DeviceCommon));
            // The return codes are -1 for a bad port name or any exception, -2 if the device open
            // fails, -3 if the line settings fail, and 0 on success.
            if (Result < 0) {
                mSerialPort = null;
                m_uart_buffer = null;
                return -2;
            }
            //Get the Method
            method = SerialCom.getDeclaredMethod("connectCom", int.class,int.class,int.class,int.class,int.class);
            //Pass the Argument
           Result = (Integer) method.invoke(mSerialPort, baudRate, SerialCom.getField("SERIAL_BITLEN_8").getInt(SerialCom), SerialCom.getField("SERIAL_PARITY_NON").getInt(SerialCom), SerialCom.getField("SERIAL_STOP_1").getInt(SerialCom), SerialCom.getField("SERIAL_FLOW_NON").getInt(SerialCom));
            if (Result < 0) {
                mSerialPort = null;
                m_uart_buffer = null;
                return -3;
            }

        }catch (Exception ex) {
            Log.exceptionLog(ex.getMessage());
            mSerialPort = null;
            m_uart_buffer = null;
            return -1;
        }
        return 0;
    }
    @Override
    public void close(){
        try {
            // Clearing mSerialPort below makes a second close, or a close after a failed open, do
            // nothing.
            if (mSerialPort != null) {
                //Get the Method
                method = SerialCom.getDeclaredMethod("disconnectCom");
                //Pass the Argument
                method.invoke(mSerialPort);
                //Get the Method
                method = SerialCom.getDeclaredMethod("close", null);
                //Pass the Argument
                method.invoke(mSerialPort, null);
                mSerialPort = null;
                m_uart_buffer = null;
                m_uart_bufferLen = 0;
            }
        }catch (Exception ex) {
            Log.exceptionLog(ex.getMessage());
        }
    }
    @Override
    public int writeData(String writeString){
        // getBytes uses the platform default charset.
        byte[] writeBuffer = writeString.getBytes();
        int bRet = 0;
        try {
            //Get the Method
            method = SerialCom.getDeclaredMethod("writeData", byte[].class, int.class);
            //Pass the Argument
            method.invoke(mSerialPort, writeBuffer, writeBuffer.length);
            //Get the Method
            method = SerialCom.getDeclaredMethod("getEndStatus",null);
            //Pass the Argument
            bRet = (Integer) method.invoke(mSerialPort,null);
            // The result of writeData is ignored, and success depends only on getEndStatus
            // returning 0.
            if (bRet == 0)
                return 0;
            return -1;
        } catch (Exception ex) {
            Log.exceptionLog(ex.getMessage());
            return -1;
        }
    }
    @Override
    public int readData(byte[] readString,int iTimeout){
        byte[] readBuffer1 = new byte[1024];
        int iTotalLen = 0;
        int lReadCount = 0;
        // iTimeout is used as the largest number of bytes to return. Stored bytes are served
        // first. For example, with 10 bytes stored and iTimeout 4, four are copied out, the other
        // six move to the front, and the count drops to 6.
        if (m_uart_bufferLen > 0) {
            if (m_uart_bufferLen > iTimeout)
                iTotalLen = iTimeout;
            else
                iTotalLen = m_uart_bufferLen;

            System.arraycopy(m_uart_buffer, 0, readString, 0,
                    iTotalLen);
            System.arraycopy(m_uart_buffer, iTotalLen, readBuffer1, 0,
                    m_uart_bufferLen - iTotalLen);
            Arrays.fill(m_uart_buffer, 0, m_uart_buffer.length,
                    (byte) 0);
            System.arraycopy(readBuffer1, 0, m_uart_buffer, 0,
                    m_uart_bufferLen);
            m_uart_bufferLen -= iTotalLen;
        }
        // When the stored bytes already fill the request, the device is not read. This also
        // happens when iTimeout is 0 and nothing is stored, which returns 0 at once.
        if (iTotalLen == iTimeout) {
            return iTotalLen;
        } else {
            Arrays.fill(readBuffer1, 0, 1024, (byte) 0);
            try{
                //Get the Method
                method = SerialCom.getDeclaredMethod("readData" ,byte[].class);
                //Pass the Argument
                lReadCount = (Integer) method.invoke(mSerialPort, readBuffer1);
            } catch (Exception e) {
                Log.exceptionLog(e.getMessage());
                lReadCount =-1;
            }
            // A failed device read returns -1 even if stored bytes were already copied into
            // readString in this call.
            if (lReadCount < 0)
                return -1;

            // Example: with 2 stored bytes taken, 5 new bytes read and iTimeout 4, the else branch
            // copies 2 of the new bytes, keeps the other 3 for the next call, and returns 4.
            if ((iTotalLen + lReadCount) <= iTimeout) {
                System.arraycopy(readBuffer1, 0, readString, iTotalLen,
                        lReadCount);
                iTotalLen += lReadCount;
            } else {
                int nReadLenLeft = (iTimeout - iTotalLen);
                // Caps the copy to the caller's array so that arraycopy cannot run past its end.
                if(nReadLenLeft> readString.length)
                    nReadLenLeft=readString.length;
                System.arraycopy(readBuffer1, 0, readString, iTotalLen,
                        nReadLenLeft);
                m_uart_bufferLen = lReadCount - nReadLenLeft;

                // Reaching this point means every stored byte was taken in the first block, so the
                // buffer holds nothing that needs keeping before it is overwritten.
                Arrays.fill(m_uart_buffer, 0, m_uart_buffer.length, (byte) 0);
                System.arraycopy(readBuffer1, nReadLenLeft,
                        m_uart_buffer, 0, m_uart_bufferLen);
                iTotalLen = iTimeout;
            }
        }
        return iTotalLen;
    }
    @Override
    public void reset(){
        // Reads up to 5*1024 pending bytes from the device and discards them, and drops the bytes
        // held in m_uart_buffer.
        byte[] readBuffer = new byte[5*1024];
        // The stored count is cleared before the device read, so the carried-over bytes are
        // dropped even if the read below throws.
        m_uart_bufferLen = 0;
        try {
            //Get the Method
            method = SerialCom.getDeclaredMethod("readData" ,byte[].class);
            //Pass the Argument
            method.invoke(mSerialPort,readBuffer);

            //Get the Method
            method = SerialCom.getDeclaredMethod("getEndStatus",null);
            //Pass the Argument
            method.invoke(mSerialPort,null);

        } catch (Exception ex) {
            Log.exceptionLog(ex.getMessage());
        }
    }
    }
