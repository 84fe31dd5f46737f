package com.pax.poslink;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

class ProcessSsl extends ProcessTcp {
	private SSLSocketChannel m_sslSocketChannel=null;
	private byte[] nak = new byte[2];
	private byte[] ack = new byte[2];
	private Thread readThread = null;
	
	@Override
	public ProcessTransResult process() throws Exception {
		initTran();
		
		for (int i = 0; i < requestsList.size(); i++) { // one exchange per request
			this.cancelFlag = 0; // reset before do next time
			this.reportedStatus = -1; // reset before do next time
			this.response = "";
			this.setTimerTick(0);
			int count = 0;
			try {
				// up to 3 connect and handshake attempts
				while( count < 3) {
					SocketChannel sc = SocketChannel.open();
					sc.configureBlocking(false);
					InetSocketAddress socAdd = new InetSocketAddress(ip, port);
					sc.connect(socAdd);
					boolean state = false;
					while( state == false) {
						if(sc.finishConnect()) {
							m_sslSocketChannel = new SSLSocketChannel(sc, 5600); 
							int iresult = m_sslSocketChannel.doHandShake();
							if(iresult < 0) {
								count++;
								m_sslSocketChannel.close();
								break;
							}
							state = true;
							break;
						}
						
						if(this.isTimeout()) {
							m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
							sc.close();
							return this.transResult;
						}
					}
					
					if(state == true) {
						break;
					}
				}
				if( count >= 3) {
					this.transResult.Msg = "CONNECT ERROR";
					m_sslSocketChannel.close();
					m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
					return this.transResult;
				}
			} catch (IOException e) {
				this.transResult.Msg = "CONNECT ERROR";
				if (m_sslSocketChannel != null) {
					m_sslSocketChannel.close();
				}
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
				return this.transResult;
			} catch (IllegalArgumentException e1) {
				this.transResult.Msg = "IP FORMAT ERROR";
				if (m_sslSocketChannel != null) {
					m_sslSocketChannel.close();
				}
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
				return this.transResult;
			}catch (Exception e) {
				this.transResult.Msg = "CONNECT ERROR";
				if (m_sslSocketChannel != null) {
					m_sslSocketChannel.close();
				}
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
				return this.transResult;
			}
			
			readThread = new Thread(m_sslSocketChannel);
			readThread.start();
			int result = this.SocketSend(requestsList.get(i), timeOut);
			if (result < 0) {
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg + result);
				m_sslSocketChannel.close();
				return this.transResult;
			}

			if (this.isTimeout()) {
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
				m_sslSocketChannel.close();
				return this.transResult;
			}
			 
			try {
				result = this.SocketRecv("", this.timeOut);
			} catch (IOException e) {
				m_sslSocketChannel.close();
				throw e;
			}
			if (result < 0) {
				if (result == -2) {
					this.transResult.Msg = "SESSION END";
				} else if (result == -3) {
					this.transResult.Msg = "SOCKET RECV EOT ERROR";
					m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
					rStream=null;
					wStream = null;
					m_sslSocketChannel.close();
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
				m_sslSocketChannel.close();
				return this.transResult;
			}
			m_sslSocketChannel.close();
		}
		
		transResult.Msg = "SUCC";
		m_sslSocketChannel.close();
		return this.transResult;
		}
	
	public ProcessSsl(String ip, int port) {
		this.ip = ip;
		this.port = port;
		this.nak[0] = 21;
		this.ack[0] = 6;
	}
	
	private int SocketSend(String req, int timeOut) throws IOException {
		m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(),Log.Convert2Hex(req, 0));

		int sendNum = 0;

		while (sendNum < 3){
			if (this.isTimeout()) {
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
				return -1;
			}

			try {
				ByteBuffer sBuff = ByteBuffer.wrap(req.getBytes());
				m_sslSocketChannel.write(sBuff);
				Thread.sleep(req.length()/10);
				break;
			} catch (Exception e) { 
				Log.exceptionLog(e.getMessage());
				sendNum++;
				continue;
			}
		}
		if (sendNum == 3) {
			this.transResult.Msg = "Send Data Error";
			m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
			return -1;
		}

		byte[] mes = new byte[] { 0x00, 0x00 };
		int timerTick = this.getTimerTick();
		while ((this.getTimerTick() - timerTick) < 90) { // wait for ACK
			if (this.isTimeout()) {
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
				return -1;
			}
			
			if( m_sslSocketChannel.available() > 0) { 
				mes = m_sslSocketChannel.read(1);
				break; 
			}
			try {
				Thread.sleep(200);
			} catch (Exception e1){
				Log.exceptionLog(e1.getMessage());
			}
		}
		
		m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), Log.Convert2Hex(new String(mes), 1));
		if (mes[0] == ack[0])
			return 0;

		this.transResult.Msg = "RECV ACK ERROR";
		m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg);
		return -1;
	}
	
	private int SocketRecv(String bufferIgnore, int timeOut) throws IOException {
		int sendNum = 0;
		for (int i = 0; i < 6; i++) {
			// busy-wait before reading the reply
			int timerTick = getTimerTick();
			while ((this.getTimerTick() - timerTick) < (timeOut / 100)) {
			}

			byte[] temp1 = null;
			String mes = "";
			int count = 0;
			try {
				while(true){
					count = m_sslSocketChannel.available();
					if( count > 0 ) { 
						byte[] tmpLen = new byte[count]; 
						temp1 = m_sslSocketChannel.read(count); 
						mes += new String(temp1);
						m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "mes =" + mes.length());
		            } else { 
	            		Thread.sleep(200);
	            		break; 
	            	}
					Thread.sleep(50);
	            }
	        } catch (InterruptedException e) {
				Log.exceptionLog(e.getMessage());
	        }
	                   
			
			m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), Log.Convert2Hex(mes, 1));
			if (mes.length() == 0) {
				m_sslSocketChannel.write(ByteBuffer.wrap(nak));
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
				
				m_sslSocketChannel.write(ByteBuffer.wrap(nak));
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
				m_sslSocketChannel.write(ByteBuffer.wrap(ack));
				m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), Log.Convert2Hex(String.valueOf('\u0006'), 0));
				sendNum = 1;					
			}
		}

		m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(),"socket recv error over 6 times");
		this.response = "";
		return -3;
	}
}
