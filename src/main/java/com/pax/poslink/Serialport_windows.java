/*
 * Serial port access through the RXTX gnu.io library. open sets 8 data bits, 1 stop bit and no
 * parity at the given baud rate. writeData sends a string, and readData returns up to len bytes.
 * Bytes from a port read that do not fit in the caller's array are kept in the inherited
 * m_uart_buffer, and the next readData returns them first. reset drops those kept bytes and drains
 * the port's input. On failure, a method prints a stack trace and returns -1. The custom
 * exceptions are thrown and caught inside each method, and only their stack traces are printed.
 */
package com.pax.poslink;

import gnu.io.CommPort;
import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

class Serialport_windows extends serialPort {
    /**
     * Assigned only by open when the opened port is a SerialPort. Every method except close uses
     * it without a null check, so open must have succeeded first.
     */
    SerialPort serialPort;

    @Override
    public int open(String port, String baudrate) {
        try {
            CommPortIdentifier port_name = CommPortIdentifier.getPortIdentifier(port);
            // The first argument is the owner name given to RXTX; 2000 is the time in milliseconds
            // to wait for another owner to release the port.
            CommPort commPort = port_name.open(port, 2000);

            if (commPort instanceof SerialPort){
                serialPort = (SerialPort)commPort;
                try {
                    // A baud string that does not parse, or settings the port rejects, close the
                    // port and return -1.
                    serialPort.setSerialPortParams(Integer.parseInt(baudrate),
                                    SerialPort.DATABITS_8, SerialPort.STOPBITS_1,SerialPort.PARITY_NONE);
                } catch (NumberFormatException e) {
                    commPort.close();
                    e.printStackTrace();
                    return -1;
                } catch (UnsupportedCommOperationException e) {
                    commPort.close();
                    e.printStackTrace();
                    return -1;
                }

                System.out.println("Open " + port +  " sucessfully !");
            }else{
                try {
                    commPort.close();
                    throw new NotASerialPort();
                } catch (NotASerialPort e1) {
                    e1.printStackTrace();
                }
            }
        } catch (NoSuchPortException e2) {
            try {
                if (serialPort != null) {
                    serialPort.close();
                }
                throw new NoSuchPort();
            } catch (NoSuchPort e3) {
                e3.printStackTrace();
                return -1;
            }
        } catch (PortInUseException e4) {
            try {
                if (serialPort != null) {
                    serialPort.close();
                }
                throw new PortInUse();
            } catch (PortInUse e5) {
                e5.printStackTrace();
                return -1;
            }
        }

        return 0;
    }

    @Override
    public void close() {
        // Turns off data notifications and removes the event listener before closing the port.
        if(serialPort != null) {
            serialPort.notifyOnDataAvailable(false);
            serialPort.removeEventListener();
            serialPort.close();
        }
        // Dropping the kept-byte count means no stale bytes are returned after the port is
        // reopened.
        m_uart_bufferLen = 0;
    }

    @Override
    public int writeData(String data) {
        OutputStream outputStream = null;
        try {
            outputStream = serialPort.getOutputStream();
            outputStream.write(data.getBytes());
            outputStream.flush();
        }catch (IOException e) {
            try {
                serialPort.close();
                System.out.println("SendDataToSerialPortFailure");
                throw new SendDataToSerialPortFailure();
            } catch (SendDataToSerialPortFailure e1) {
                serialPort.close();
                e1.printStackTrace();
                return -1;
            }
        }finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                try {
                    serialPort.close();
                    System.out.println("SerialPortOutputStreamCloseFailure");
                    throw new SerialPortOutputStreamCloseFailure();
                } catch (SerialPortOutputStreamCloseFailure e1) {
                    serialPort.close();
                    e1.printStackTrace();
                }
            }
        }
        return 0;
    }

    @Override
    public int readData(byte[] msg, int len) {
        InputStream inputStream = null ;

        byte[] readBuffer = new byte[1024];
        byte[] rmsBuff = new byte[1024];
        int bytesNum = -1,i,j;
        // Kept bytes go out first. For example, with 5 kept and len 3, j is 3. Three bytes go to
        // msg, the other 2 move to the front of m_uart_buffer, and the count drops to 2.
        if(m_uart_bufferLen > 0) {
            if(m_uart_bufferLen > len)	j = len;
            else	j = m_uart_bufferLen;
            System.arraycopy(m_uart_buffer, 0, msg, 0, j);
            System.arraycopy(m_uart_buffer, j, rmsBuff, 0, m_uart_bufferLen);
            Arrays.fill(m_uart_buffer, 0,m_uart_buffer.length,(byte)0);
            System.arraycopy(rmsBuff, 0, m_uart_buffer, 0, m_uart_bufferLen);
            m_uart_bufferLen -= j;
        } else {
            j = 0;
        }
        // If the kept bytes alone filled msg, the port is not read.
        if(j == len) return j;

        Arrays.fill(rmsBuff, 0,1024,(byte)0);
        try {
            try {
                inputStream = serialPort.getInputStream();
                bytesNum = inputStream.available();
                // The read array is sized to exactly the available count, so when 0 bytes are
                // available the result is just the kept bytes.
                readBuffer = new byte[bytesNum];
                inputStream.read(readBuffer);
            } catch (IOException e) {
                try {
                    serialPort.close();
                    throw new ReadDataFromSerialPortFailure();
                } catch (ReadDataFromSerialPortFailure e1) {
                    serialPort.close();
                    e1.printStackTrace();
                    bytesNum = -1;
                }
            }
        }finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                try {
                    serialPort.close();
                    throw new SerialPortInputStreamCloseFailure();
                } catch (SerialPortInputStreamCloseFailure e1) {
                    serialPort.close();
                    e1.printStackTrace();
                }
            }
        }

        if(bytesNum < 0){
            return -1;
        } else if(bytesNum + j <= len) {
            i = bytesNum + j;
            System.arraycopy(readBuffer, 0, msg, j, bytesNum);
        } else {
            i = len;
            System.arraycopy(readBuffer,0, msg, j, i - j);
            m_uart_bufferLen = bytesNum + j - len;
            Arrays.fill(m_uart_buffer, 0,m_uart_buffer.length,(byte)0);
            // keep the bytes that did not fit into msg for the next call
            System.arraycopy(readBuffer, i - j, m_uart_buffer, 0, m_uart_bufferLen);
        }
        return i;
    }

    @Override
    public void reset() {
        byte[] readBuffer = new byte[5*1024];
        int bytesNum;
        InputStream inputStream = null;
        m_uart_bufferLen = 0;
        try {
            inputStream = serialPort.getInputStream();
        } catch (IOException e) {
            serialPort.close();
            e.printStackTrace();
        }
        try {
            bytesNum = inputStream.available();
        } catch (IOException e) {
            serialPort.close();
            e.printStackTrace();
            bytesNum = 0;
        }
        while (bytesNum !=0) {
            try {
                inputStream.read(readBuffer);
            } catch (IOException e) {
                serialPort.close();
                e.printStackTrace();
            }

            try {
                bytesNum = inputStream.available();
            } catch (IOException e) {
                serialPort.close();
                e.printStackTrace();
                bytesNum = 0;
            }
        }
    }
}
