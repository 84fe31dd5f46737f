/*
 * Sends each queued request to a host over a plain socket and checks the reply, stopping at the
 * first failure. process walks requestsList in order and opens a fresh socket for each request. It
 * calls SocketSend to write the Base64-encoded request as URL text, then SocketRecv to collect an
 * HTTP-style reply and store its framed body in response. The socket and its two streams are
 * fields, so SocketRecv can also write a cancel message on the same connection. Every exit records
 * its outcome in transResult.Msg and returns transResult, and "SUCC" is set only after every
 * request has passed.
 */
package com.pax.poslink;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

class ProcessHttp extends ProcessBase {

    /**
     * Host and port are used both to connect and to build the URL text written to the socket; the
     * no-argument constructor leaves them as "" and 0.
     */
    protected String ip  = "";
    protected int port = 0;
    /**
     * Holds the socket for the request in progress; it is replaced on each pass and closed before
     * the next pass opens another.
     */
    protected Socket m_Socket = null;
    protected PrintWriter wStream = null;
    protected BufferedReader rStream = null;

    protected ProcessHttp() {
        super();
    }

    public ProcessHttp(final String ip, final int port) {
        super();
        this.ip = ip;
        this.port = port;
    }

    @Override
    public ProcessTransResult process() throws Exception {

        initTran();
        // The index advances only at the end of a pass whose reply passed every check; any failure
        // returns at once, so later requests are never sent.
        for (int i = 0; i<this.requestsList.size(); )
        {
            // Per-request state is reset here so that a cancel, status or reply left from the
            // previous request cannot carry into this one.
            cancelFlag = 0;
            reportedStatus = -1;
            response = "";
            setTimerTick(0);

            try {
                m_Socket = new Socket();
                InetSocketAddress remoteAddress = new InetSocketAddress(ip, port);
                // The same timeOut bounds the connect and each blocking read on the socket.
                m_Socket.connect(remoteAddress, timeOut);
                m_Socket.setSoTimeout(timeOut);

            } catch (IOException io){
                transResult.Msg = "CONNECT ERROR";
                m_Socket.close();
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                return transResult;
            } catch (IllegalArgumentException iae) {
                transResult.Msg = "IP FORMAT ERROR";
                m_Socket.close();
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                return transResult;
            } catch (Exception e) {
                transResult.Msg = "CONNECT ERROR";
                m_Socket.close();
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                return transResult;
            }
            try {
                // Autoflush only acts on println, printf and format, so SocketSend and the cancel
                // path call flush after write.
                wStream = new PrintWriter(m_Socket.getOutputStream(), true);
                rStream = new BufferedReader(new InputStreamReader(m_Socket.getInputStream()));

            } catch (IOException io){
                Log.exceptionLog(io.getMessage());
            }

            if (isTimeout())
            {
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                rStream = null;
                wStream = null;
                m_Socket.close();
                return transResult;
            }

            // A negative result means the overall timeout hit before writing; Msg is logged with
            // the code appended.
            int result = SocketSend(requestsList.get(i), timeOut);
            if (result < 0)
            {
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg + result);
                rStream = null;
                wStream = null;
                m_Socket.close();
                return transResult;
            }
            if (isTimeout())
            {
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                rStream = null;
                wStream = null;
                m_Socket.close();
                return transResult;
            }

            result = SocketRecv("", timeOut);
            if (result < 0)
            {
                // -2 comes from a failed LRC check, -1 from the overall timeout and -3 from an
                // empty or non-200 reply.
                if (result == -2) {
                    transResult.Msg = "SESSION END";
                } else {
                    transResult.Msg = "RECV DATA ERROR";
                    m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg + result);
                }
            }
            // Runs even after a failed receive, because response was reset to "" and is only set
            // on success, so such a pass always ends here. A six-character window can contain
            // "000000" only by equalling it, so indexes 9 to 14 must be exactly that.
            if (response.length()<15 || !response.substring(9,15).contains("000000"))
            {
                transResult.Msg = "RECV DATA ERROR";
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                rStream = null;
                wStream = null;
                m_Socket.close();
                return transResult;
            }
            m_Socket.close();
            // Each socket is closed before moving on, so at most one connection is open at a time.
            i++;
        }

        rStream = null;
        wStream = null;
        transResult.Msg = "SUCC";
        m_Socket.close();
        return transResult;
    }

    private int SocketSend (final String data, final int timeout) throws IOException {

        m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), Log.Convert2Hex(data, 0));

        String base64Str = BASE64Encoder.encode(data.getBytes());
        String sendData = "http://" + ip + ":" + port + "?" + base64Str;

        m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "URL= " + sendData);

        if(isTimeout())
        {
            m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
            return -1;
        }

        wStream.write(sendData);
        wStream.flush();

        try {
            // The pause grows with length at 1 ms per 10 characters, for example 25 ms for 250
            // characters.
            Thread.sleep((sendData.length() / 10));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private int SocketRecv(final String data, final int timeout)
    {
        char[] buffer = new char[1024];
        String mes = "";

        int start = getTimerTick();
        // Waits at most timeout/100 ticks (60000 gives 600) for the stream to become ready. It
        // leaves by break once data is ready, or returns -1 on the overall timeout.
        while (getTimerTick() - start < timeout / 100)
        {
            if (isTimeout())
            {
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                return -1;
            }

            // The cancel is written only once: moving the flag from 1 to 2 stops it being resent
            // on later polls.
            if (1 == cancelFlag) {
                StringBuffer cancelData = new StringBuffer();
                packCancelCommand(cancelData);
                String cancelArgentData = BASE64Encoder.encode(cancelData.toString().getBytes());
                String sendData = "http://" + ip + ":" + port + "?" + cancelArgentData;

                m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Cancelling... " + Log.Convert2Hex(cancelData.toString(), 0));
                m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "URL= " + sendData);

                wStream.write(sendData);
                wStream.flush();

                cancelFlag = 2;
            }

            try {
                // Polls readiness every 200 ms; an exception is logged and the wait goes on.
                if (!rStream.ready()) {
                    Thread.sleep(200);
                    continue;
                }
            } catch (Exception e) {
                Log.exceptionLog(e.getMessage());
                continue;
            }
            break;
        }

        int count = 0;

        try {
            // Reads up to 1024 characters per pass and sleeps 100 ms so trailing data can arrive.
            // It stops once the stream is no longer ready.
            do {
                try {
                    count = rStream.read(buffer, 0, 1024);
                } catch (IOException io) {
                    Log.exceptionLog(io.getMessage());
                }
                if (count > 0) {
                    mes = mes + new String(buffer, 0, count);
                    m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "mes =" + mes.length());
                }
                Thread.sleep(100);
            } while (rStream.ready());
        } catch (Exception e) {
            Log.exceptionLog(e.getMessage());
        }

        if (mes.length() <= 0) {
            transResult.Msg = "BAD REQEUST";
            m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
            return -3;
        }

        // For "HTTP/1.1 200 OK" the first space is at 8, so characters 9 to 11 give "200"; no
        // space, or one at index 0, is rejected.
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

        // The body starts after the first blank line. If none is found, indexOf gives -1 and the
        // body starts at index 3.
        int start2 = mes.indexOf("\r\n\r\n");
        String telium = mes.substring(start2 + 4);

        if (!common.checkLrc(telium))    //check lrc
        {
            m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "check lrc error.");
            return -2;
        }

        // Drops three leading and two trailing characters, so a 20-character body leaves 15.
        response = telium.substring(3, telium.length() - 2);

        return 0;
    }
}
