/*
 * Performs the same request and reply exchange as ProcessHttp, but over TLS through an
 * SSLSocketChannel wrapped around a non-blocking SocketChannel. For each request, process connects
 * with up to three handshake attempts and runs the SSL channel on its own thread. SocketSend then
 * writes the Base64 URL text, and SocketRecv polls the channel's available byte count to assemble
 * the reply. The reply's status and LRC are checked, and its framed body is stored in response.
 * The ip and port fields come from ProcessTcp.
 */
package com.pax.poslink;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

class ProcessHttps extends ProcessTcp {

    /**
     * One channel per request, used by process, SocketSend and the cancel write in SocketRecv.
     */
    private SSLSocketChannel m_sslSocketChannel = null;
    /**
     * Two-byte buffers whose first byte is ASCII NAK (0x15) or ACK (0x06); the second byte stays
     * zero.
     */
    private byte[] nak = new byte[2];
    private byte[] ack = new byte[2];
    /**
     * A new thread is started for each request's channel.
     */
    private Thread readThread = null;

    public ProcessHttps(final String ip, final int port) {
        this.ip = ip;
        this.port = port;
        nak[0] = (byte)0x15;
        ack[0] = (byte)0x06;
    }

    @Override
    public ProcessTransResult process() throws Exception {

        initTran();
        // Although i++ is in the loop header, every failure returns, so the next index is reached
        // only after a fully checked reply.
        for (int i = 0; i<this.requestsList.size(); i++) {
            cancelFlag = 0;
            reportedStatus = -1;
            response = "";
            setTimerTick(0);

            SocketChannel channel = null;
            try {
                int connectCount = 0;
                // Each attempt opens a new channel; a handshake result below zero closes the SSL
                // channel and retries. For example, failing on tries one and two and succeeding on
                // try three leaves connectCount at 2 and carries on.
                while (connectCount < 3) {
                    channel = SocketChannel.open();
                    channel.configureBlocking(false);
                    channel.connect(new InetSocketAddress(ip, port));

                    // Spins without sleeping until the connect completes; only the overall timeout
                    // ends it early.
                    while ( !channel.finishConnect() )
                    {
                        if (isTimeout())
                        {
                            m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                            channel.close();
                            return transResult;
                        }
                    }

                    m_sslSocketChannel = new SSLSocketChannel(channel, 5600);
                    if (m_sslSocketChannel.doHandShake() >= 0) {
                        break;
                    }
                    connectCount++;
                    m_sslSocketChannel.close();
                }

                // Reached only when all three handshakes returned a negative result.
                if (connectCount >= 3){
                    transResult.Msg = "CONNECT ERROR";
                    m_sslSocketChannel.close();
                    m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                    return transResult;
                }

            } catch (IOException io){
                // The raw channel is closed too, because the failure may come before the channel
                // is wrapped.
                transResult.Msg = "CONNECT ERROR";
                if (channel != null) {
                    channel.close();
                }
                if (m_sslSocketChannel != null) {
                    m_sslSocketChannel.close();
                }
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                return transResult;
            } catch (IllegalArgumentException iae) {
                transResult.Msg = "IP FORMAT ERROR";
                if (m_sslSocketChannel != null) {
                    m_sslSocketChannel.close();
                }
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                return transResult;
            } catch (Exception e) {
                transResult.Msg = "CONNECT ERROR";
                if (m_sslSocketChannel != null) {
                    m_sslSocketChannel.close();
                }
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                return transResult;
            }

            // Started before sending; SocketRecv sees incoming bytes only through available and
            // read on this object.
            readThread = new Thread(m_sslSocketChannel);
            readThread.start();

            int code = SocketSend(requestsList.get(i), timeOut);
            if (code < 0)
            {
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg + code);
                m_sslSocketChannel.close();
                return transResult;
            }
            if (isTimeout())
            {
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                m_sslSocketChannel.close();
                return transResult;
            }

            // Unlike other failures, an IOException here (such as from the cancel write) closes
            // the channel and is rethrown instead of returning transResult.
            try {
                code = SocketRecv("", timeOut);
            } catch (IOException e) {
                m_sslSocketChannel.close();
                throw e;
            }
            if (code < 0)
            {
                if (code == -2) {
                    transResult.Msg = "SESSION END";
                } else {
                    transResult.Msg = "RECV DATA ERROR";
                    m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg + code);
                }
            }
            // Same six-character window rule as the plain version; a failed receive leaves
            // response as "" and fails here.
            if (response.length()<15 || !response.substring(9,15).contains("000000"))
            {
                transResult.Msg = "RECV DATA ERROR";
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                m_sslSocketChannel.close();
                return transResult;
            }

            m_sslSocketChannel.close();
        }

        transResult.Msg = "SUCC";
        m_sslSocketChannel.close();
        return transResult;
    }

    private int SocketSend (final String data, final int timeout) throws IOException {

        m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), Log.Convert2Hex(data,0));

        String base64Str = BASE64Encoder.encode(data.getBytes());
        // Same URL form as the plain version with an https prefix, written as raw bytes in the
        // platform default charset.
        String sendData = "https://" + ip + ":" + port + "?" + base64Str;
        m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "URL= " + sendData);

        if(isTimeout())
        {
            m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
            return -1;
        }

        try {
            m_sslSocketChannel.write(ByteBuffer.wrap(sendData.getBytes()));
        } catch (Exception e) {
            transResult.Msg = "Send Data Error";
            m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
            return -1;
        }

        return 0;
    }

    private int SocketRecv(final String data, final int timeout) throws IOException {
        String mes = "";

        int start = getTimerTick();
        // Waits up to timeout/100 ticks, polling the available count every 100 ms until bytes
        // appear.
        while (getTimerTick() - start < timeout / 100)
        {
            if (isTimeout())
            {
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                return -1;
            }

            // Sent once per request, since the flag moves from 1 to 2.
            if (1 == cancelFlag) {
                StringBuffer cancelData = new StringBuffer();
                packCancelCommand(cancelData);
                String cancelArgentData = BASE64Encoder.encode(cancelData.toString().getBytes());
                String sendData = "https://" + ip + ":" + port + "?" + cancelArgentData;

                m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Cancelling... " + Log.Convert2Hex(cancelData.toString(), 0));
                m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "URL= " + sendData);

                m_sslSocketChannel.write(ByteBuffer.wrap(sendData.getBytes()));

                cancelFlag = 2;
            }

            try {
                if (m_sslSocketChannel.available() <= 0) {
                    Thread.sleep(100);
                    continue;
                }
            } catch (Exception e) {
                Log.exceptionLog(e.getMessage());
                continue;
            }
            break;
        }

        try {
            // Drains whatever is available, with a 50 ms gap between chunks; when nothing remains
            // it waits 200 ms and stops.
            while (true) {
                start = m_sslSocketChannel.available();
                if (start <= 0) {
                    Thread.sleep(200);
                    break;
                }
                byte[] rsp = new byte[start];
                rsp = m_sslSocketChannel.read(start);
                mes += new String(rsp);
                m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "mes =" + mes.length());
                Thread.sleep(50);
            }
        } catch (InterruptedException e) {
            Log.exceptionLog(e.getMessage());
        }

        if (mes.length() == 0) {
            transResult.Msg = "BAD REQEUST";
            m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
            return -3;
        }

        // The status is parsed as in the plain version: the three characters after the first space
        // must be "200", otherwise -3.
        int start1 = mes.indexOf(" ");
        if (start1 <= 0) {
            transResult.Msg = "BAD REQEUST";
            m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
            return -3;
        }
        String resultcode = mes.substring(start1 + 1, start1 + 4);
        if (!resultcode.equals("200")) {
            transResult.Msg = "BAD REQEUST";
            m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
            return -3;
        }

        int start2 = mes.indexOf("\r\n\r\n");
        String telium = mes.substring(start2 + 4);

        if (!common.checkLrc(telium))    //check lrc
        {
            m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "check lrc error.");
            return -2;
        }

        // Strips three leading and two trailing characters of the LRC-checked body before storing
        // it for process.
        response = telium.substring(3, telium.length() - 2);

        return 0;
    }
}
