package com.pax.poslink;

import java.util.Arrays;

class ProcessUart extends ProcessBase {
	private String portNum;
	private String baudRate;
	private serialPort m_uart = null;
	
	public ProcessUart(String port, String baudrate) {
		this.portNum = port;
		this.baudRate = baudrate;
	}
 
	@Override
	public ProcessTransResult process() throws Exception {
		
		m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "CommType = UART, SerialPort = " + 
						 this.portNum + ", Baudrate = " + this.baudRate + ", timeOut = " + timeOut);
		
		if(null != ExternalClass.getExtClass(ExternalClass.CLASSTYPE.UART_CASIO_VR100) && 
				null == ExternalClass.getExtClass(ExternalClass.CLASSTYPE.UART_CASIO_VR7000)){		
			m_uart = new serialPort_VR100();	
		}else if(null == ExternalClass.getExtClass(ExternalClass.CLASSTYPE.UART_CASIO_VR100) && 
				null != ExternalClass.getExtClass(ExternalClass.CLASSTYPE.UART_CASIO_VR7000)){		
			m_uart = new serialPort_VR7000();	
		}else if(null != ExternalClass.getExtClass(ExternalClass.CLASSTYPE.UART_CASIO_VR100) && 
				null != ExternalClass.getExtClass(ExternalClass.CLASSTYPE.UART_CASIO_VR7000)){
			this.transResult.Msg = "Loaded Multiple External UART Jar";
			m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
			return this.transResult;																		
		}else{		
			this.transResult.Msg = "No External UART Jar";
			m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
			return this.transResult;	 	
		}		
		
		this.initTran();
		//open serial port
		int ret = m_uart.open(portNum, baudRate);
		
		if(ret < 0){
			this.transResult.Msg = "OPEN SERIAL PORT FAILED" + ret;
			m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
			return this.transResult;
		}
		
		if(isTimeout()){
			m_uart.close();
			m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
			return this.transResult;
		}
			
		for(int i = 0; i < requestsList.size(); i++){
			reportedStatusFlag = -1;
			cancelFlag = 0;
			this.response = "";
			this.setTimerTick(0);
			
			String request = requestsList.get(i);
			ret = UARTSendLimit(request);
			if (ret < 0) {
				this.transResult.Msg = "SEND1 DATA ERROR";
				m_uart.close();
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
				return this.transResult;
			}
			
			if(isTimeout()){
				m_uart.close();
				return this.transResult;
			}
			
			ret = UARTRecv("", timeOut);
			if (ret == -2) {
				this.transResult.Msg = "UART RECV EOT ERROR";
				m_uart.close();
				this.response = "";
				return this.transResult;
			}
			else if (ret < 0) {
				this.transResult.Msg = "RECV DATA ERROR";
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
				m_uart.close();
				this.response = "";
				return this.transResult;
			}else{
				if(!(response.length() < 15)){					
					if(!(response.substring(9, 15).contains("000000"))){	
						this.transResult.Msg = "RECV DATA ERROR";
						m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
						m_uart.close();	
						return this.transResult;
					}
				}else{
					this.transResult.Msg = "RECV DATA ERROR";
					m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
					m_uart.close();	
					return this.transResult;
				}				
			}			
		}		
		
		m_uart.close();
		
		this.transResult.Code = ProcessTransResult.ProcessTransResultCode.OK;
		this.transResult.Msg = "SUCC";
		return this.transResult;
	}
	
	private int UARTSendLimit(String request){
		if(request.length() > 255){
			int readLen = -1;
			m_uart.reset();
			
			int split = request.length() / 255;
			if(request.length() % 255 != 0)
				split++;
			
			int send = 3;
			
			
			while(send != 0){
				int count = 0;
				for (int i = 0; i < split; i++) {
		    		String tmp = null;
		    		if(i == split - 1)
		    			tmp = request.substring(count);
		    		else
		    			tmp = request.substring(count,count + 255);
		    		if(isTimeout()){
					m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
					return -1;
					}
		    		if(m_uart.writeData(tmp) < 0) {
						this.transResult.Msg = "Send Data Error";
						this.transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
						m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
						return -2;
					}
		    		count += 255;
				}
				m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), Log.Convert2Hex(request, 0));
	            byte[] readbuffer = new byte[2];
				int startread = this.getTimerTick();
				// wait up to 30 ticks for the ACK
				while(true){
					if(isTimeout()){
					m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
					return -1;
				}
				readLen = m_uart.readData(readbuffer, 1);				
				if(readLen == 1){
					m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "+++READ CHAR" + (int)readbuffer[0]);
					break;
				}
				else{
					m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "+++READ CHAR ERROR"); 
					m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "+++READ CHAR LEN" + String.valueOf(readLen));
				}
				if(this.getTimerTick() - startread >= 30)
					break;
				}
				String ReadStr = new String(readbuffer);
	            ReadStr = ReadStr.substring(0, 1);
	            m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), Log.Convert2Hex(ReadStr, 1));
	            if (readbuffer[0] != 0x06){
	            	send--;
	            	continue;
		        }else{
		        	int endread1 = this.getTimerTick();
		        	m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "+++ACK RECEIVED" + (endread1 - startread));
		        	break;	
		        	
		        }
			}
			if(send == 0) {
				this.transResult.Msg = "SEND DATA ERROR";
				this.transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
	    		return -3;
			} 
			
		}else{
			int ret = UARTSend(request);
			if (ret < 0) {
				return ret;
			}	
			
		}
		
		return 0;
	}
	
	private int UARTSend(String request)
    {
		int SendCount = 3;
		byte[] readbuffer = new byte[2];
		while (SendCount != 0) {

			int readLen = -1;
			SendCount--;

			readbuffer[0] = 0;

			if (isTimeout()) {
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
				return -1;
			}
			m_uart.reset();

			if (m_uart.writeData(request) < 0)
			{
				this.transResult.Msg = "SEND DATA ERROR";
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
				return -2;
			}
			m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), Log.Convert2Hex(request, 0));
			// wait up to 30 ticks for the ACK
			int startread = getTimerTick();
			while(true){
				if(isTimeout()){
					m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
					return -1;
				}				
				readLen = m_uart.readData(readbuffer, 1);
				
				if(readLen == 1){
					break;
				}
				if(getTimerTick() - startread >= 30)
					break;
				}				
				
							
				String ReadStr = new String(readbuffer);
				ReadStr = ReadStr.substring(0, 1);
				m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), Log.Convert2Hex(ReadStr, 1));
				if (readbuffer[0] == 0x06){
					return 0;
				}
				else{
					if(SendCount == 0){
						this.transResult.Msg = "SEND4 DATA ERROR";
						m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
						return -3;
					}
					continue;
				}
				
			}
		this.transResult.Msg = "SEND DATA ERROR";
		m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
		return -1;    
    }
	
	/**
	 * Receives the response frames, acknowledges them and stores the result in response.
	 */	
	private int UARTRecv(String request, int timeOutMs ){
		byte[] RecvBuf = new byte[1024*5];
		int[] Len = new int[2];
		Arrays.fill(RecvBuf, (byte) 0,1024*5, (byte) 0);
		Len[0] = 1024*5;

		int ret,i,j,k;
		ret = RecvUartByETX(RecvBuf, Len,timeOutMs);
		
		StringBuffer rec = new StringBuffer();
		rec.append(RecvBuf);
		String[] sourceStrArray = rec.toString().split("\u001c");

		int plen = 0;
		int lenont = 100;
		if(sourceStrArray.length >= 7 && sourceStrArray[2].equals("A09")){ //VALIDATION RESPONSE
			String bplen = sourceStrArray[6];
			plen = Integer.parseInt(bplen);
		}else{
			plen = 20 * 1024;

		}
		plen += lenont;

		byte[] retStr = new byte[plen];
		byte[] ctrlBuf = new byte[plen];

		Arrays.fill(retStr, (byte) 0, (plen), (byte) 0);
		Arrays.fill(ctrlBuf, (byte) 0, (plen), (byte) 0);

		if(ret == 0){
			byte[] CtrlCode = new byte[2];
			i = 0;
			j = 0;
			while(true){
				if(i >= 5)
				{
					break;
				}
				if (isTimeout()) {
					this.transResult.Msg = "UART RECV EOT ERROR";
					m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
					return -2;
				}

				ret = uart_read(CtrlCode, 1, 3000);
				if (ret<= 0)
				{
					// nothing received: send ACK again
					i++;
					m_uart.reset();
					m_uart.writeData("\u0006");
					continue;
				}
				// Ctrl Code: EOT ends the response
				if (CtrlCode[0] == 0x04)
				{
					String newStr = new String(CtrlCode);
					newStr = newStr.substring(0, 1);
					m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), Log.Convert2Hex(newStr, 1));	
					break;
				}
				else if (CtrlCode[0] == 0x02)
				{
					// STX: another frame follows when the current one is marked '1'
					if (RecvBuf[0] == 0x31)
					{
						System.arraycopy(RecvBuf, 2, ctrlBuf, j, Len[0]-3);
						j = j + Len[0] - 3;

						Len[0] = 1024 * 5;
						Arrays.fill(RecvBuf, (byte)0, 1024*5, (byte) 0);
						ret = RecvUartByETXwithoutSTX(RecvBuf, Len,timeOutMs);
						if (ret != 0)
						{
							if (ret == -1)
							{
								return -1;
							}
							else
							{
								return -3;
							}
						}
						i = 0;
						continue;
					}
					else
					{
						this.transResult.Msg = "Recv Error";
						m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
						return -1;
					}
				}
				else
				{
					// unexpected byte: send NAK
					i++;
					m_uart.reset();
					m_uart.writeData("\u0015");					
					m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), Log.Convert2Hex("\u0015", 0));
				}

			}
			if(i == 5)
			{
				return -3;
			}

			if (j == 0)
			{
				Arrays.fill(ctrlBuf, (byte) 0, 1024*5, (byte) 0);
				// Omit File Separator
				System.arraycopy(RecvBuf, 2, ctrlBuf, 0, Len[0]-3);
				Arrays.fill(RecvBuf, (byte)0,1024*5, (byte) 0);
				System.arraycopy(ctrlBuf, 0, retStr, 0, Len[0]-3);

				k = Len[0];
				retStr[k-3] = 3;
				Len[0] = k -2;

			}
			else
			{
				System.arraycopy(RecvBuf, 2, ctrlBuf, j, Len[0]-3);
				j = j + Len[0];
				ctrlBuf[j-3] = 3;
				Arrays.fill(RecvBuf, (byte) 0, 1024*5, (byte) 0);
				System.arraycopy(ctrlBuf, 0, retStr, 0, j - 2);
				Len[0] = j - 2;
			}

			this.response = "";
				
			String s1 = new String(retStr);
			this.response = s1.substring(0, s1.indexOf(0)-1);
				
			return 0;
		}else{
			if(ret == -1){
				this.transResult.Msg = "Recv First Error";
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
				return -1;
			}else if(ret == -2){
				this.transResult.Msg = "Session End";
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
				return -2;
			}
			this.transResult.Msg = "Recv timeout";
			m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
			return -3;
		}
		
		
	}

	private int RecvUartByETX( byte[] recvBuf, int[] outLen,int timeOutMs)
    {
		
        byte[] tempBuf = new byte[1024*20];
        byte[] oneByte = new byte[2];
        int startTimer = getTimerTick(), timeLimit = 0, i = 0;
        int rlen = 0, bcc = 0, oLen = 0, retry = 0;
        boolean ETXFound = false, bccFound = false;
        String chk;
        oLen = outLen[0];
        Arrays.fill(tempBuf, (byte) 0, 1024*20, (byte) 0);
        timeLimit = timeOutMs / 100;

        // up to three attempts; a NAK reply starts the next one
        attempt:
        while (retry < 3)
        {
            rlen = 0;
            bcc = 0;
            ETXFound = false;
            bccFound = false;

            while (getTimerTick() - startTimer < timeLimit)
            {
                if (isTimeout())
                {
                    outLen[0] = 0;
                    m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
                    return -2;
                }

                if (1 == cancelFlag)	//if m_uart cancel, abort
                {
                    StringBuffer cancelData = new StringBuffer();

                    packCancelCommand(cancelData);
                    m_uart.reset();
                    if (m_uart.writeData(cancelData.toString()) < 0)
                    {
                    	this.transResult.Msg = "Send cancel command error";
                    	m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
                        return -1;
                    }
                    
                    cancelFlag = 2;
                    m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), Log.Convert2Hex(cancelData.toString(), 0));
                }

                Arrays.fill(oneByte, (byte) 0, 2, (byte) 0);
                i = uart_read(oneByte, 1, 500);

                if (i == 1)
                {
                    if (rlen == 0)	//first char must be STX, EOT ends the session
                    {
                        if (oneByte[0] == 0x04)
                        {
                        	String newStr = new String(oneByte);
                            newStr = newStr.substring(0, 1);
                            m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), Log.Convert2Hex(newStr, 1));
                            return -2;		//session end
                        }
                        else if(oneByte[0] != 0x02)
                        {
                            continue;
                        }
                    }

                    // the byte after ETX is the LRC
                    if (ETXFound)
                    {
                        bccFound = true;

                    }
                    if (oneByte[0] == 0x03)
                    {
                        ETXFound = true;
                    }
                    tempBuf[rlen] = oneByte[0];
                    rlen++;
                }
                else if (i != 0)	//uart abnormal
                {
                	m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Recv data error");
                    return -1;
                }
                
                
                if ( oLen == rlen )		//data length beyond buffer length
                {
                	m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Recv size beyond Max size 4096 bytes");
                	bcc = 0x15;
                }

                if (bcc == 0 && !bccFound)
                	continue;

                if (bccFound)
                {
                    String chkStr = new String(tempBuf);
                    chkStr = chkStr.substring(0, rlen);
                    m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), Log.Convert2Hex(chkStr, 1));

                    // LRC covers the bytes between STX and the LRC itself
                    chk = new String(tempBuf);
                    chk = chk.substring(1, rlen-1);
                    if(tempBuf[rlen-1] != common.lrc(chk)){
                    	this.transResult.Msg = "LRC Verify Error";
                    	m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
                    	bcc = 0x15;
                    }else{
                     	if (chk.substring(2, 5).contentEquals("A35"))
                        {
                         	String sourceStrArray[] = chk.substring(2, chk.length()-1).split("\u001c");
                        	if(!sourceStrArray[4].isEmpty())
                        	{
                        		// status report: keep it and wait for the real response
                        		reportedStatusFlag = Integer.parseInt(sourceStrArray[4]);
                        		reportedStatus = 0x01;	
                            	Arrays.fill(tempBuf, (byte) 0, 1024*20, (byte) 0);
                            	startTimer = getTimerTick();
                           	    rlen = 0;
                            	bcc = 0;
                            	bccFound = false;
                            	ETXFound = false;
                            	continue;
                        	}
                        }
                     	bcc = 6;        	
                    }
                }

                m_uart.reset();
                byte[] reply = { (byte) bcc };
                String replyStr = new String(reply);
                m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), Log.Convert2Hex(replyStr,0));
                
                if (m_uart.writeData(replyStr) < 0)
                {
                	this.transResult.Msg = "send data Error";
                	m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
                    return -1;	//uart error
                }
                
                if ( 0x06 == bcc )	//Read Correct
                {
                    outLen[0] = rlen - 2;

                    Arrays.fill(recvBuf, (byte) 0, outLen[0] + 1, (byte) 0);
                    System.arraycopy(tempBuf,1,recvBuf,0,outLen[0]);
                    return 0;
                }

                Arrays.fill(recvBuf, (byte) 0);
                retry++;
                continue attempt;
            }
            break;
        }

        outLen[0] = 0;
        this.transResult.Msg = "TIME OUT";
        this.transResult.Code = ProcessTransResult.ProcessTransResultCode.TimeOut;
        m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
        return -3;
    }
	
	private int RecvUartByETXwithoutSTX( byte[] recvBuf, int[] outLen,int timeOutMs)
    {
        byte[] tempBuf = new byte[1024*20];
        byte[] oneByte = new byte[2];
        int startTimer = getTimerTick(), timeLimit = 0, i = 0;
        int rlen = 0, bcc = 0, oLen = 0, retry = 0;
        boolean ETXFound = false, bccFound = false;
        String chk;
        oLen = outLen[0];

        Arrays.fill(tempBuf, (byte) 0, 1024*20, (byte) 0);

        timeLimit = timeOutMs / 100;
        
        // up to three attempts; a NAK reply starts the next one
        attempt:
        while (retry < 3)
        {
            rlen = 0;
            bcc = 0;
            ETXFound = false;
            bccFound = false;

            while (getTimerTick() - startTimer < timeLimit)
            {
                if (isTimeout())
                {
                    outLen[0] = 0;
                    m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
                    return -2;
                }

                Arrays.fill(oneByte, (byte) 0, 2, (byte) 0);
                i = uart_read(oneByte, 1, 500);

                if (i == 1)
                {
                    if (rlen == 0)	//a leading STX is skipped
                    {
                        if(oneByte[0] == 0x02)
                            continue;
                    }

                    // the byte after ETX is the LRC
                    if (ETXFound)
                    {
                        bccFound = true;
                    }
                    if (oneByte[0] == 0x03)
                    {
                        ETXFound = true;
                    }
                    tempBuf[rlen] = oneByte[0];
                    rlen++;
                }
                else if(i != 0)	//uart abnormal
                {
                	m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Recv error");
                    return -1;
                }
                
                
                if ( oLen == rlen )		//data length beyond buffer length
                {
                	m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Recv size beyond Max size");
                	bcc = 0x15;
                }

                if (bcc == 0 && !bccFound)
                	continue;

                if (bccFound)
                {
                    chk = new String(tempBuf);
                    chk = chk.substring(0, rlen-1);
                    if(tempBuf[rlen-1] != common.lrc(chk)){
                    	this.transResult.Msg = "LRC Verify Error";
                    	m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
                    	bcc = 0x15;
                    }else{
                    	if (chk.substring(2, 5).contentEquals("A35"))
                        {
                         	String sourceStrArray[] = chk.substring(2, chk.length()-1).split("\u001c");
                        	if(!sourceStrArray[4].isEmpty())
                        	{
                        		// status report: keep it and wait for the real response
                        	 	reportedStatusFlag = Integer.parseInt(sourceStrArray[4]);
                        	 	reportedStatus = 0x01;
                            	Arrays.fill(tempBuf, (byte) 0, 1024*20, (byte) 0);
                            	startTimer = getTimerTick();
                           	    rlen = 0;
                            	bcc = 0;
                            	bccFound = false;
                            	ETXFound = false;
                            	continue;
                        	}
                        }
                     	bcc = 6;        	
                    }
                }

                m_uart.reset();
                byte[] reply = { (byte) bcc };
                if (m_uart.writeData(new String(reply)) < 0)
                {
                	this.transResult.Msg = "send data Error";
                	m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
                    return -1;	//uart error
                }
                
                if ( 0x06 == bcc )	//Read Correct
                {
                    outLen[0] = rlen - 1;

                    Arrays.fill(recvBuf, (byte) 0, outLen[0] + 1, (byte) 0);
                    System.arraycopy(tempBuf,0,recvBuf,0,outLen[0]);
                    return 0;
                }

                Arrays.fill(recvBuf, (byte) 0);
                retry++;
                continue attempt;
            }
            break;
        }

        outLen[0] = 0;
        this.transResult.Code = ProcessTransResult.ProcessTransResultCode.TimeOut;
        this.transResult.Msg = "TIME OUT";
        m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
        return -3;
    }
	
	 private int uart_read(byte[] data, int datalen, int timeoutms)
	    {
	        int uart_len0 = 0;
	        int timer = this.getTimerTick();
	        byte[] read_temp = new byte[1024];

	        while ((getTimerTick() - timer < timeoutms/100) && uart_len0 < datalen)
	        {
	            int uart_len = m_uart.readData(read_temp, datalen - uart_len0);
	            if (uart_len > 0)
	            {
	                System.arraycopy(read_temp, 0, data,uart_len0, uart_len);
	                uart_len0 += uart_len;
	            }
	            else if (uart_len < 0)
	            {
	            	this.m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "ReadData error");
	                return -1;
	            }
	        }
	        return uart_len0;
	    }
	
}
