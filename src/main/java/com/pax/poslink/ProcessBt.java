/*
 * Runs a sequence of request strings over one Bluetooth link and checks each reply. process
 * connects once, then for each request sends it through BLUETOOTHSend and reads the reply through
 * BLUETOOTHRecv. BLUETOOTHSend splits long text into 255-character pieces and waits for a 0x06 ACK
 * after the last piece. BLUETOOTHRecv gets the first framed message from RecvBlueToothByETX. While
 * the peer keeps starting new frames with STX, it pulls more frames from
 * RecvBlueToothtByETXwithoutSTX and joins them until EOT. Inherited state such as transResult,
 * response, timeOut, cancelFlag and the timer tick is shared by all these methods, and each
 * failure path leaves its message in transResult.Msg.
 */
package com.pax.poslink;

import java.util.Arrays;

/**
 * BLUETOOTH comm Class
 */
class ProcessBt extends ProcessBase {

    /**
     * Address handed to the bluetooth constructor in process; package-visible.
     */
    String macAddr;
    private Object context;
    private Class<?> contextType;
    /**
     * Link built anew on each process call; every helper below uses it, so they may only run after
     * connect has succeeded.
     */
    private bluetooth icomm = null;

    /**
     * Only stores the arguments; no connection is made until process runs.
     */
    public ProcessBt(Object context, Class<?> contextType, String macAddr) {
        this.context = context;
        this.contextType = contextType;
        this.macAddr = macAddr;

    }

    /**
     * Returns transResult with Code set to OK only when every request got an accepted reply; any
     * failure after connecting disconnects and returns at once, with transResult.Msg naming the
     * step that failed.
     */
    @Override
    public ProcessTransResult process() throws Exception {
        // Without the Bluetooth class available through ExternalClass nothing is attempted, and
        // the result goes back with only Msg set.
        if (ExternalClass.getExtClass(ExternalClass.CLASSTYPE.BT) == null) {
            transResult.Msg = "NO BLUETOOTH JAR";
            m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
            return transResult;
        }
        initTran();


        icomm = new bluetooth(this.context, this.contextType, macAddr);

        try {
            // The connect timeout is the same timeOut that is later passed to BLUETOOTHRecv.
            icomm.setConnectTimeout(timeOut);
            icomm.connect();
        } catch (BluetoothException e) {
            Log.exceptionLog(e.getMessage());
            transResult.Msg = "CONNECT ERROR";
            m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
            return transResult;
        }

        m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "CONNECTED");

        // Requests go strictly in order over the one connection; a failure on request i stops all
        // later ones.
        for (int i = 0; i < requestsList.size(); i++) {
            // Per-request reset of the cancel request, any reported status, the reply text and the
            // tick base that the receive loops measure their timeouts from.
            cancelFlag = 0;
            reportedStatus = -1;
            response = "";
            setTimerTick(0);
            m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Sending Start " + i);
            int iRet = this.BLUETOOTHSend(requestsList.get(i));
            if (iRet < 0) {
                transResult.Msg = "SEND DATA ERROR";
                icomm.disconnect();
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg + " " + iRet);
                return transResult;
            }

            // isTimeout is checked between sending and receiving; when it fires, the message it
            // left in transResult is logged and returned.
            if (isTimeout()) {
                icomm.disconnect();
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                return transResult;
            }

            m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Recving Start " + i);
            iRet = this.BLUETOOTHRecv("", timeOut);
            if (iRet < 0) {
                transResult.Msg = "RECV DATA ERROR";
                icomm.disconnect();
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg + " " + iRet);
                return transResult;
            }
            // A reply is accepted only if it has at least 15 characters and characters 9 to 14
            // contain "000000"; a 14-character reply fails on the length test, so substring is
            // never called on it.
            if ((response.length() < 15) || (!response.substring(9, 15).contains("000000"))) {
                transResult.Msg = "RECV DATA ERROR";
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                icomm.disconnect();
                return transResult;
            }
        }


        // Reached only when every request passed both the receive and the reply check.
        icomm.disconnect();
        transResult.Code = ProcessTransResult.ProcessTransResultCode.OK;
        transResult.Msg = "SUCC";
        return transResult;
    }


    /**
     * Returns 0 when all text is sent, or the first negative code from BLUETOOTHSendLimit. Text
     * over 255 characters goes as ceil(length/255) pieces and only the last piece waits for an
     * ACK. For example, 600 characters give count 2+1=3 pieces: 0-255, 255-510 and 510-600;
     * exactly 510 characters give 2 pieces with no remainder.
     */
    private int BLUETOOTHSend(String buf) {
        String temp;
        int limit;
        boolean next = false;
        if (buf.length() > 255) {
            icomm.reset();
            limit = 0;
            int count = buf.length() / 255;
            if (buf.length() % 255 != 0) {
                ++count;
            }
            for (int i = 0; i < count; i++) {
                if (i == count - 1) {
                    // The last piece takes whatever remains, from 1 to 255 characters.
                    temp = buf.substring(limit);
                    next = false;
                } else {
                    temp = buf.substring(limit, limit + 255);
                    next = true;
                }

                m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "count " + count + " send str:" + temp);
                int iRet = this.BLUETOOTHSendLimit(next, temp);
                if (iRet < 0) {
                    m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "SendLimit error " + iRet);
                    return iRet;
                }
                limit += 255;
            }
        } else {
            m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "buf =" + buf);
            int iRet = this.BLUETOOTHSendLimit(false, buf);
            if (iRet < 0) {
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "SendLimit error " + iRet);
                return iRet;
            }
        }

        m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "send all data success");
        return 0;
    }

    /**
     * Sends one piece and, unless next is true, waits up to 3000 ms for a single 0x06 byte. A
     * missing byte, any other byte or a receive exception uses one of 3 attempts, and the whole
     * piece is resent. A send exception returns -2 at once, a fired isTimeout returns -1, and
     * three failed attempts return -3.
     */
    private int BLUETOOTHSendLimit(boolean next, String buf) {

        m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "start bluetooth send");
        int count = 0;

        while (count < 3) {
            if (isTimeout()) {
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                return -1;
            }
            try {
                icomm.reset();
                icomm.send(buf.getBytes());
            } catch (BluetoothException e) {
                Log.exceptionLog(e.getMessage());
                transResult.Msg = "SEND DATA ERROR";
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                return -2;
            }
            // Pieces that are followed by more pieces are not acknowledged one by one, so they
            // return right after sending.
            if (next == true) {
                return 0;
            }
            m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "wait for ACK...");
            icomm.setTransTimeout(3000);

            try {
                byte[] bt = icomm.recv(1);
                if (bt.length == 0) {
                    ++count;
                    continue;
                }

                if (bt[0] == 0x06) {
                    m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "RECV ACK, return");
                    return 0;
                } else {
                    m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "READ Not ACK" + bt[0] + " TRY RESEND");
                    ++count;
                    continue;
                }
            } catch (BluetoothException e) {
                Log.exceptionLog(e.getMessage());
                ++count;
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "RECV ERROR, TRY RESEND");
            }

        }
        if (count == 3) {
            transResult.Msg = "SEND DATA ERROR";
            m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "SEND DATA ADD RECV ACK ERROR");

            return -3;
        }

        transResult.Msg = "SEND DATA ERROR";
        m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
        return -4;
    }

    /**
     * Reads one full reply into response and returns 0. It returns -1 on a protocol or send error,
     * -2 when isTimeout fires, and -3 on a timeout or after 5 failures in a row. After the first
     * frame, one control byte decides what follows: 0x02 starts another frame and 0x04 ends the
     * reply.
     */
    private int BLUETOOTHRecv(String m_sCancelJson, int timeout) {

        // MaxRecvLen[0] is in/out: it carries the capacity into a receive helper, and on success
        // it carries back the payload length plus the ETX byte.
        int[] MaxRecvLen = new int[2];
        int UsbRecvMaxLen;
        byte[] bRecvBlue = new byte[5 * 1024];
        byte[] btRecvBlue;
        byte[] m_btRecvBlue;
        byte ch = 0;
        String tmp;
        Arrays.fill(bRecvBlue, 0, 5 * 1024, (byte) 0);

        MaxRecvLen[0] = 5 * 1024;

        ch = 0;
        int iRet = this.RecvBlueToothByETX(bRecvBlue, MaxRecvLen, timeout);

        // The first frame is split on 0x1C. When there are at least 7 fields and field 2 is "A09",
        // field 6 sets the size of the join buffers; otherwise 20 KB is used. For example, field 6
        // "4096" gives 4096+100=4196 bytes.
        String[] bRecvUsbSplit = new String(bRecvBlue).split("\u001C");
        if ((bRecvUsbSplit.length >= 7) && (bRecvUsbSplit[2].equals("A09")))
            UsbRecvMaxLen = Integer.parseInt(bRecvUsbSplit[6]);
        else
            UsbRecvMaxLen = 20 * 1024;

        UsbRecvMaxLen += 100;

        m_btRecvBlue = new byte[UsbRecvMaxLen];
        btRecvBlue = new byte[UsbRecvMaxLen];
        Arrays.fill(m_btRecvBlue, 0, UsbRecvMaxLen, (byte) 0);
        Arrays.fill(btRecvBlue, 0, UsbRecvMaxLen, (byte) 0);


        if (iRet == 0) {
            int recvTimes = 0;
            int nECRDataLength = 0;
            // recvTimes counts bad control bytes and receive exceptions and is reset whenever a
            // frame arrives, so 5 failures in a row end the loop; empty reads are not counted and
            // only isTimeout ends them.
            while (recvTimes < 5) {
                if (isTimeout()) {
                    m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                    return -2;
                }
                try {

                    icomm.setTransTimeout(30 * 1000);
                    byte[] bt = icomm.recv(1);
                    if (bt.length != 0) {
                        ch = bt[0];
                    } else {
                        continue;
                    }

                    // Any byte other than 0x04 or 0x02 is answered with a 0x15 NAK and followed by
                    // another read.
                    if (ch != 4) {
                        if (ch != 2) {
                            recvTimes++;
                            icomm.reset();
                            tmp = new StringBuilder("").append((char) 0x15).toString();
                            try {
                                icomm.send(tmp.getBytes());
                                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "recv not STX or EOT, continue");
                                continue;


                            } catch (BluetoothException e) {
                                Log.exceptionLog(e.getMessage());
                                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "send NAK error");
                                return -1;
                            }
                        } else {
                            recvTimes = 0;
                            // Another frame is taken only if the frame now held starts with 0x31.
                            // Its bytes from offset 2 up to but not including the ETX
                            // (MaxRecvLen[0]-3 bytes) are appended before the next frame
                            // overwrites bRecvBlue. For example, a held payload "10ABC" plus ETX
                            // has MaxRecvLen[0]=6 and appends the 3 bytes "ABC".
                            if (bRecvBlue[0] == 0x31) {
                                // The test uses >= so that one byte always stays free for the ETX
                                // written after the last frame.
                                if (nECRDataLength + MaxRecvLen[0] - 3 >= UsbRecvMaxLen) {
                                    transResult.Msg = "Recv Error";
                                    m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                                    return -1;
                                }
                                System.arraycopy(bRecvBlue, 2, m_btRecvBlue, nECRDataLength, MaxRecvLen[0] - 3);
                                nECRDataLength = nECRDataLength + (MaxRecvLen[0] - 3);
                                MaxRecvLen[0] = 5 * 1024;
                                Arrays.fill(bRecvBlue, 0, 5 * 1024, (byte) 0);
                                // The 0x02 byte was already consumed by the single-byte read
                                // above, so this frame is read by the variant that does not expect
                                // STX.
                                iRet = this.RecvBlueToothtByETXwithoutSTX(bRecvBlue, MaxRecvLen, timeout);

                                if (iRet != 0) {
                                    if (iRet == -1) {
                                        transResult.Msg = "Recv Error";
                                        m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                                        return -1;
                                    } else {
                                        transResult.Msg = "TIME OUT";
                                        transResult.Code = ProcessTransResult.ProcessTransResultCode.TimeOut;
                                        m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                                        return -3;
                                    }
                                }

                                recvTimes = 0;
                                continue;
                            } else {
                                transResult.Msg = "Recv Error";
                                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                                return -1;
                            }
                        }
                    }
                    // On 0x04 the frame still held in bRecvBlue has not been appended yet; a
                    // single-frame reply takes its bytes from offset 2 and places an ETX right
                    // after them.
                    if (nECRDataLength == 0) {
                        Arrays.fill(m_btRecvBlue, 0, 5 * 1024, (byte) 0);
                        System.arraycopy(bRecvBlue, 2, m_btRecvBlue, 0, MaxRecvLen[0] - 3);
                        Arrays.fill(bRecvBlue, 0, 5 * 1024, (byte) 0);
                        System.arraycopy(m_btRecvBlue, 0, btRecvBlue, 0, MaxRecvLen[0] - 3);
                        btRecvBlue[MaxRecvLen[0] - 3] = 3;
                        // Now counts the copied bytes plus the ETX, the same meaning it gets in
                        // the multi-frame branch.
                        MaxRecvLen[0] -= 2;
                    } else {
                        // Same bound as for the earlier frames, which leaves room for the ETX at
                        // index nECRDataLength.
                        if (nECRDataLength + MaxRecvLen[0] - 3 >= UsbRecvMaxLen) {
                            transResult.Msg = "Recv Error";
                            m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                            return -1;
                        }
                        System.arraycopy(bRecvBlue, 2, m_btRecvBlue, nECRDataLength, MaxRecvLen[0] - 3);
                        nECRDataLength = nECRDataLength + MaxRecvLen[0] - 3;
                        m_btRecvBlue[nECRDataLength] = 3;
                        Arrays.fill(bRecvBlue, 0, 5 * 1024, (byte) 0);
                        // copy the collected data including the trailing ETX
                        System.arraycopy(m_btRecvBlue, 0, btRecvBlue, 0, nECRDataLength + 1);
                        MaxRecvLen[0] = nECRDataLength + 1;
                    }

                    break;
                } catch (BluetoothException e) {
                    Log.exceptionLog(e.getMessage());
                    recvTimes++;
                    icomm.reset();
                    byte[] bt1 = {0x06};
                    try {
                        icomm.send(bt1);
                    } catch (BluetoothException e1) {
                        Log.exceptionLog(e1.getMessage());
                        m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "send ACK error");
                        return -1;
                    }
                    m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "recv error, continue to recv");
                    continue;
                }


            }
            if (recvTimes == 5) {
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "recv error");
                return -3;
            }
            response = "";
            tmp = new String(btRecvBlue);
            // Keeps the text before the first zero byte minus one character, which drops the ETX
            // placed above; for example, "ABC", ETX, 0 gives indexOf(0)=4 and response "ABC".
            response = tmp.substring(0, tmp.indexOf(0) - 1);
            m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "recv success, m_sResponse = " + response);
            return 0;
        } else {
            // A -1 from the first frame is passed on; -2 and -3 both become -3 with "Recv
            // timeout".
            if (iRet == -1) {
                transResult.Msg = "Recv First Error";
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                return -1;
            } else {
                transResult.Msg = "Recv timeout";
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                return -3;
            }

        }
    }

    /**
     * Reads one STX-framed message a byte at a time with 500 ms reads and answers it. The byte
     * after ETX is taken as the LRC and checked with common.lrc over the bytes after STX up to and
     * including ETX. On a match it sends 0x06, copies the payload plus ETX (without STX and LRC)
     * into pcRecvBuf, and returns 0 with that length in pnMaxRecvLen[0]. For example,
     * STX,'a','b','c',ETX,LRC gives sNumRead 6, a length of 4 and "abc" plus ETX.
     */
    private int RecvBlueToothByETX(byte[] pcRecvBuf, int[] pnMaxRecvLen, int Timeout) {
        int i, sNumRead, bETX, nNow, ndatalen, CanFlag;
        int UsbRecvMaxLen = 20 * 1024;
        byte[] RecvBuff = new byte[UsbRecvMaxLen];
        byte[] buffer = new byte[2];
        byte ch, Retflag, LRC;
        bETX = 0;

        nNow = getTimerTick();

        // ndatalen is the caller's capacity, 5*1024 when called from BLUETOOTHRecv; reaching it
        // forces a NAK and a restart.
        ndatalen = pnMaxRecvLen[0];
        Arrays.fill(RecvBuff, 0, UsbRecvMaxLen, (byte) 0);

        i = 0;
        sNumRead = 0;
        Retflag = 0;
        bETX = 0;
        while (i < 3) {

            // the tick base is only reset by a status report, so once the timeout has passed all retries run out
            if (getTimerTick() - nNow >= Timeout / 100) {
                i++;
                continue;
            }
            if (isTimeout()) {
                pnMaxRecvLen[0] = 0;
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                return -2;
            }
            // A cancel request is sent only once, because cancelFlag moves from 1 to 2 and later
            // passes skip it.
            if (1 == cancelFlag) {
                StringBuffer outApdu = new StringBuffer();
                packCancelCommand(outApdu);
                try {
                    icomm.reset();
                    icomm.send(outApdu.toString().getBytes());
                } catch (BluetoothException e) {
                    Log.exceptionLog(e.getMessage());
                    transResult.Msg = "Send cancel command error";
                    m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                    return -1;
                }
                cancelFlag = 2;
            }

            CanFlag = 0;
            Arrays.fill(buffer, 0, buffer.length, (byte) 0);
            try {
                icomm.setTransTimeout(500);
                buffer = icomm.recv(1);
            } catch (BluetoothException e) {
                Log.exceptionLog(e.getMessage());
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "recv error, continue to recv...");
                continue;
            }

            if (buffer.length == 0) {
                continue;
            }

            ch = (byte) buffer[0];

            // Retflag 0 means keep reading, 0x15 sends a NAK and restarts the frame, and 0x06
            // sends an ACK; a first byte other than 0x02 is NAKed at once.
            if (sNumRead == 0) {
                if (ch != 0x02) {
                    Retflag = 0x15;
                }
            } else {
                // CanFlag marks the byte just after ETX, which is treated as the LRC.
                if (bETX == 1) {
                    CanFlag = 1;
                }
                if (ch == 0x03) {
                    bETX = 1;
                }
            }

            RecvBuff[sNumRead++] = ch;

            if (ndatalen == sNumRead) {
                Retflag = 0x15;
            }

            if (Retflag != 0x00 || CanFlag == 1) {

                LRC = 0x00;
                if (CanFlag == 1) {
                    // the last byte received is the LRC, the text before it starts after STX
                    String TmpLrcStr = new String(RecvBuff).substring(1, sNumRead - 1);
                    LRC = common.lrc(TmpLrcStr);
                    if (RecvBuff[sNumRead - 1] != LRC) {
                        Retflag = 0x15;
                        transResult.Msg = "LRC Verify Error";
                    } else {
                        // A frame whose characters 2-4 are "A35" and whose field 4 (after
                        // splitting on 0x1C) is non-empty is a status report. It is stored in
                        // reportedStatusFlag and reportedStatus, dropped without any reply byte,
                        // and the timeout base restarts.
                        String text = TmpLrcStr.substring(2, 5);
                        if (text.contentEquals("A35")) {
                            TmpLrcStr = TmpLrcStr.substring(2, TmpLrcStr.length() - 1);
                            String[] data = TmpLrcStr.split("\u001C");

                            if (!data[4].isEmpty()) {
                                this.reportedStatusFlag = Integer.parseInt(data[4]);
                                this.reportedStatus = 1;
                                Arrays.fill(RecvBuff, 0, UsbRecvMaxLen, (byte) 0);
                                nNow = getTimerTick();
                                sNumRead = 0;
                                bETX = 0;
                                Retflag = 0x00;
                                continue;
                            }
                        }
                        Retflag = 0x06;
                    }
                }
                icomm.reset();

                byte[] btByte = new byte[1];
                btByte[0] = Retflag;
                String tmp = new String(btByte);
                try {
                    icomm.send(tmp.getBytes());
                } catch (BluetoothException e) {
                    Log.exceptionLog(e.getMessage());
                    transResult.Msg = "send data Error";
                    m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                    return -1;
                }

                if (Retflag == 0x06) {
                    // sNumRead-2 drops STX and LRC but keeps the ETX, which BLUETOOTHRecv counts
                    // on when it subtracts 3.
                    pnMaxRecvLen[0] = sNumRead - 2;
                    Arrays.fill(pcRecvBuf, 0, sNumRead - 1, (byte) 0);
                    System.arraycopy(RecvBuff, 1, pcRecvBuf, 0, pnMaxRecvLen[0]);
                    return 0;
                }
                // After a NAK the whole frame is thrown away and reading starts again from an
                // empty buffer.
                Retflag = 0x00;
                bETX = 0;
                sNumRead = 0;
                Arrays.fill(RecvBuff, 0, UsbRecvMaxLen, (byte) 0);
            }
        }

        // Reached only once three timeout periods have passed; sets the TimeOut code and returns
        // -3.
        pnMaxRecvLen[0] = 0;
        transResult.Msg = "TIME OUT";
        transResult.Code = ProcessTransResult.ProcessTransResultCode.TimeOut;
        m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
        return -3;
    }

    /**
     * Does the same exchange as RecvBlueToothByETX for a frame whose STX the caller already read.
     * Bytes are stored from index 0 and the LRC covers everything before it. On ACK,
     * pnMaxRecvLen[0] is sNumRead-1 (the payload plus ETX), so both helpers leave pcRecvBuf in the
     * same layout. There is no first-byte check and no cancel send here.
     */
    private int RecvBlueToothtByETXwithoutSTX(byte[] pcRecvBuf, int[] pnMaxRecvLen, int Timeout) {
        int i, sNumRead, bETX, nNow, ndatalen, CanFlag;
        int UsbRecvMaxLen = 20 * 1024;
        byte[] RecvBuff = new byte[UsbRecvMaxLen];
        byte[] buffer = new byte[2];
        byte ch, LRC;
        byte Retflag = 0x00;
        bETX = 0;

        nNow = getTimerTick();
        ndatalen = pnMaxRecvLen[0];
        Arrays.fill(RecvBuff, 0, UsbRecvMaxLen, (byte) 0);

        i = 0;
        sNumRead = 0;
        bETX = 0;
        while (i < 3) {

            // the tick base is only reset by a status report, so once the timeout has passed all retries run out
            if (getTimerTick() - nNow >= Timeout / 100) {
                i++;
                continue;
            }
            // Unlike the STX variant, this return leaves transResult.Msg as it was and writes no
            // log line.
            if (isTimeout()) {
                pnMaxRecvLen[0] = 0;
                return -2;
            }
            CanFlag = 0;
            Arrays.fill(buffer, 0, buffer.length, (byte) 0);
            try {
                icomm.setTransTimeout(500);
                buffer = icomm.recv(1);
            } catch (BluetoothException e) {
                Log.exceptionLog(e.getMessage());
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "recv error, continue to recv...");
                continue;
            }

            if (buffer.length == 0) {
                continue;
            }
            if (bETX == 1) {
                CanFlag = 1;
            }
            ch = (byte) buffer[0];
            if (ch == 0x03) {
                bETX = 1;
            }

            RecvBuff[sNumRead++] = ch;

            // Reaching the caller's capacity sends a NAK and restarts the frame.
            if (ndatalen == sNumRead) {
                Retflag = 0x15;
            }

            if (Retflag != 0x00 || CanFlag == 1) {
                LRC = 0x00;

                if (CanFlag == 1) {
                    // the last byte received is the LRC
                    String TmpLrcStr = new String(RecvBuff).substring(0, sNumRead - 1);
                    LRC = common.lrc(TmpLrcStr);
                    if (RecvBuff[sNumRead - 1] == LRC) {
                        // Characters 2-4 line up with the STX variant's check, because there the
                        // text also starts after the STX.
                        String text = TmpLrcStr.substring(2, 5);
                        if (text.contentEquals("A35")) {
                            TmpLrcStr = TmpLrcStr.substring(2, TmpLrcStr.length() - 1);
                            String[] data = TmpLrcStr.split("\u001C");

                            if (!data[4].isEmpty()) {
                                this.reportedStatusFlag = Integer.parseInt(data[4]);
                                this.reportedStatus = 1;
                                Arrays.fill(RecvBuff, 0, UsbRecvMaxLen, (byte) 0);
                                nNow = getTimerTick();
                                sNumRead = 0;
                                bETX = 0;
                                Retflag = 0x00;
                                continue;
                            }
                        }

                        Retflag = 0x06;
                    } else {
                        Retflag = 0x15;
                    }
                }


                icomm.reset();
                byte[] btByte = new byte[1];
                btByte[0] = Retflag;
                String tmp = new String(btByte);
                try {
                    icomm.send(tmp.getBytes());
                } catch (BluetoothException e) {
                    Log.exceptionLog(e.getMessage());
                    transResult.Msg = "send data Error";
                    m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), transResult.Msg);
                    return -1;
                }

                if (Retflag == 0x06) {
                    // Drops only the LRC; for example, 'a','b','c',ETX,LRC gives sNumRead 5 and a
                    // length of 4.
                    pnMaxRecvLen[0] = sNumRead - 1;
                    Arrays.fill(pcRecvBuf, 0, sNumRead, (byte) 0);
                    System.arraycopy(RecvBuff, 0, pcRecvBuf, 0, pnMaxRecvLen[0]);
                    return 0;
                }


                Retflag = 0x00;
                bETX = 0;
                sNumRead = 0;
                Arrays.fill(RecvBuff, 0, UsbRecvMaxLen, (byte) 0);
            }
        }

        pnMaxRecvLen[0] = 0;
        transResult.Msg = "TIME OUT";
        transResult.Code = ProcessTransResult.ProcessTransResultCode.TimeOut;
        m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), ">recv timeout");
        return -3;
    }

}
