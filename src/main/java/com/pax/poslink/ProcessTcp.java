package com.pax.poslink;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

class ProcessTcp extends ProcessBase {
	protected String ip = "";
	protected int port = 0;
	protected Socket m_Socket = null;
	protected PrintWriter wStream = null;
	protected BufferedReader rStream = null;
	
	protected ProcessTcp() {		
	}
	
	public ProcessTcp(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}
	
	@Override
	public ProcessTransResult process() throws Exception {
		this.initTran();

		for (int i = 0; i < requestsList.size(); i++) { // one exchange per request
			this.cancelFlag = 0; // reset before do next time
			this.reportedStatus = -1; // reset before do next time
			this.response = "";
			this.setTimerTick(0);

			if (i > 0) { // sleep 500 milliseconds between multi-loop transactions
				Thread.sleep(500L);
			}

			try {
				m_Socket = new Socket();
				InetSocketAddress socAdd = new InetSocketAddress(ip, port);
				m_Socket.connect(socAdd, this.timeOut);
				m_Socket.setSoTimeout(this.timeOut);
			} catch (IOException e) {
				this.transResult.Msg = "CONNECT ERROR";
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
				return this.transResult;
			} catch (IllegalArgumentException e1) {
				this.transResult.Msg = "IP FORMAT ERROR";
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
				return this.transResult;
			} catch (Exception e) {
				this.transResult.Msg = "CONNECT ERROR";
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
				return this.transResult;
			}
			
			try {
				wStream = new PrintWriter(m_Socket.getOutputStream(), true);
				rStream = new BufferedReader(new InputStreamReader(m_Socket.getInputStream()));
			} catch (IOException e) {
				Log.exceptionLog(e.getMessage());
			}

			if (this.isTimeout()) {
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
				rStream=null;
				wStream = null;
                m_Socket.close();
				return this.transResult;
			}

			int result = this.SocketSend(requestsList.get(i), timeOut);
			if (result < 0) {
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg + result);
				rStream=null;
				wStream = null;
                m_Socket.close();
				return this.transResult;
			}

			if (this.isTimeout()) {
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
				rStream=null;
				wStream = null;
                m_Socket.close();
				return this.transResult;
			}
			 
			result = this.SocketRecv("", this.timeOut);
			if (result < 0) {
				if (result == -2) {
					this.transResult.Msg = "SESSION END";
				} else if (result == -3) {
					this.transResult.Msg = "SOCKET RECV EOT ERROR";
					m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
					rStream=null;
					wStream = null;
					m_Socket.close();
					return this.transResult;
				} else {
					this.transResult.Msg = "RECV DATA ERROR";
					m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg + result);
				}
			}
			
			// response code must be 000000
			if (response.length() < 15 || !response.substring(9, 15).contains("000000")) {
				this.transResult.Msg = "RECV DATA ERROR";
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
				rStream=null;
				wStream = null;
				m_Socket.close();
				return this.transResult;
			}
            m_Socket.close();
		}
		rStream=null;
		wStream = null;
		transResult.Msg = "SUCC";
        m_Socket.close();
		return this.transResult;
	}

	private int SocketSend(String req, int timeOut) throws IOException {
		m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(),Log.Convert2Hex(req, 0));

		if (this.isTimeout()) {
			m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
			return -1;
		}

		wStream.write(req);
		wStream.flush();

		char[] mes = new char[] { 0x00, 0x00 };
		int timerTick = this.getTimerTick();
		while ((this.getTimerTick() - timerTick) < 90) { // wait for ACK
			if (this.isTimeout()) {
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
				return -1;
			}
            
			try {
				if (rStream.ready()){
					rStream.read(mes, 0, 1);
					break;
				}
			} catch (IOException e1){
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), e1.getMessage());
				continue;
			}
		}

		m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), Log.Convert2Hex(String.valueOf(mes[0]), 1));
		if (mes[0] == '\u0006')
			return 0;

		this.transResult.Msg = "RECV ACK ERROR";
		m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
		return -1;
	}

	private int SocketRecv(String bufferIgnore, int timeOut) {
		int sendNum = 0;
		char[] temp1 = new char[1024]; 
		int count = 0;
		StringBuffer buffer;

		for (int i = 0; i < 6; i++) {
			// wait for data, sending a cancel command if one was requested
			int timerTick = getTimerTick();
			while ((getTimerTick() - timerTick) < (timeOut / 100)) {	
				if (this.isTimeout()) {
					if (sendNum == 1){
						this.response = "";
						return -3;
					}
					else
					{
						m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(),transResult.Msg);
						return -1;
					}
				}
				
				if (1 == this.cancelFlag)
				{
					buffer = new StringBuffer();
					packCancelCommand(buffer);
					
					wStream.print(buffer.toString());
					wStream.flush();		
					
					this.cancelFlag = 2;
					m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Cancelling... " + Log.Convert2Hex(buffer.toString(), 0));
				}
				
				try {
	            	if( rStream.ready() ) break;
	            	Thread.sleep(200);
				} catch (Exception e1){
					Log.exceptionLog(e1.getMessage());
					continue;
				}
            }

			String mes = "";
			try {
				do {
					try {
						count = rStream.read(temp1, 0, 1024);
					} catch (IOException e) {
						Log.exceptionLog(e.getMessage());
						count = 0;
					}
					
					if (count > 0) {
						mes += new String(temp1, 0, count);
						m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "mes =" + mes.length());
					}
					
					Thread.sleep(100);
				} while( rStream.ready() );
            
            } catch (Exception e) {
				Log.exceptionLog(e.getMessage());
            }
			
			m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), Log.Convert2Hex(mes, 1));
			
			if (mes.length() == 0) {
				try {
					rStream.reset();
				} catch (IOException e) {
					Log.exceptionLog(e.getMessage());
				}
				wStream.print('\u0015');
				wStream.flush();
				break;
			} else {
				if (mes.charAt(0) == 0x04) {
					if (sendNum == 1)
						return 0;
					else
						return -2;
				} else {
					if (i == 5) {
						m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "TIME OUT");
						return -1;
					}
				}
			}
			if (!common.checkLrc(mes)) {
				try {
					rStream.reset();
				} catch (IOException e) {
					Log.exceptionLog(e.getMessage());
				}
				wStream.print('\u0015');
				wStream.flush();
				m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(),Log.Convert2Hex(String.valueOf('\u0015'), 1));
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "check lrc error,socket send NAK");
			}else{			
				if (mes.substring(3, 6).contentEquals("A35")) {
					String[] resArray = mes.substring(3, mes.length() - 2).split("\u001c");
					if (!resArray[4].isEmpty()){
						this.reportedStatusFlag = Integer.parseInt(resArray[4]);
						this.reportedStatus = 1;
						timerTick = this.getTimerTick();
						i--;
						sendNum = 0;
						continue;
					}
				}
	
				this.response = mes.substring(3, mes.length() - 2);					
				wStream.print('\u0006');
				wStream.flush();
				m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), Log.Convert2Hex(String.valueOf('\u0006'), 0));
				sendNum = 1;					
			}
		}

		m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(),"socket recv error over 6 times");
		this.response = "";
		return -3;
	}

	
}
