/*
 * Runs one POS terminal transaction per ProcessTrans call. The caller fills one of the public
 * request fields and a CommSetting. packTrans turns the first non-null request into a list of
 * request strings, a ProcessBase subclass chosen by the comm type string sends them, and
 * unpackTrans parses the returned text into the matching public response field. m_transResult is
 * handed to the processor, so both write the same result object. m_ProcessType, set while packing,
 * tells unpackTrans which parser to use. SetCommSetting must come before ProcessTrans, and
 * CancelTrans and GetReportedStatus only reach a processor once ProcessTrans has built one.
 */
package com.pax.poslink;

import java.util.ArrayList;

public class PosLink {

    public static final String TIMEOUT_SET_ERROR = "TIMEOUT SET ERROR"; //timeout值设置异常
    /**
     * Passed unchanged to ProcessBt when the comm type is BLUETOOTH; the no-argument constructor
     * leaves both null.
     */
    private Object context = null; //used for BT
    private Class<?> contextType = null; //used for BT
    /**
     * Processor built by the latest ProcessTrans, kept so CancelTrans and GetReportedStatus can
     * forward to it; null until the first processor is built.
     */
    private ProcessBase process = null;
    /**
     * Parsed from CommSetting.getTimeOut on each ProcessTrans; becomes -1 when that text is not a
     * number, which ProcessBase.initTran treats as no timeout.
     */
    private int timeOut = -1;

    /**
     * One timer object reused by every transaction of this PosLink and handed to each new
     * processor through initTimer.
     */
    private MTimer timer = new MTimer();

    /**
     * packTrans checks these in the order payment, manage, batch, report, and only the first
     * non-null one is packed and sent.
     */
    public PaymentRequest PaymentRequest = null;
    public ManageRequest ManageRequest = null;
    public BatchRequest BatchRequest = null;
    public ReportRequest ReportRequest = null;

    /**
     * All four are set to null at the start of each ProcessTrans; at most one is filled, the one
     * matching the request that was packed.
     */
    public PaymentResponse PaymentResponse = null;
    public ManageResponse ManageResponse = null;
    public BatchResponse BatchResponse = null;
    public ReportResponse ReportResponse = null;

    /**
     * Static, so it is shared by every PosLink instance; ProcessTrans sets it to the comm type and
     * clears it near its end when the processor returns without throwing.
     */
    private static String m_currentCommType = "";

    /**
     * Passed to unpackManage as its folder argument when a manage response is parsed.
     */
    public String appDataFolder = "";
    private Log m_log;

    /**
     * Set by packTrans and read by unpackTrans to choose the parser.
     */
    private processType m_ProcessType = processType.UNKNOWN;

    private ArrayList<String> m_sRequest = new ArrayList<String>();
    private String m_sResponse = "";
    /**
     * The same object is given to the processor through setTransResult, so codes the processor
     * writes show up here.
     */
    private ProcessTransResult m_transResult = new ProcessTransResult();

    private CommSetting commsetting = null;

    /**
     * @return current com type
     */
    public static String getCurrentCom() {
        return m_currentCommType;
    }

    public PosLink() {
    }

    /**
     * Constructor used for BT
     */
    public PosLink(Object aContext, Class<?> aContexClass) {
        context = aContext;
        contextType = aContexClass;
    }

    /**
     * Always returns true; the setting is only read when ProcessTrans runs, so a change takes
     * effect on the next call.
     */
    public boolean SetCommSetting(CommSetting commsetting) {
        this.commsetting = commsetting;
        return true;
    }

    /**
     * @return commsettting
     */
    public CommSetting GetCommSetting() {
        return this.commsetting;
    }

    /**
     * Presets the result to ERROR with UNKNOWN ERROR, so any early return from ProcessTrans
     * reports failure unless a later step sets a specific message or OK.
     */
    private void initTrans() {
        m_transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
        m_transResult.Msg = "UNKNOWN ERROR";
        if (m_sRequest != null) {
            m_sRequest.clear();
        }
        m_sResponse = "";
    }

    private void initLog() {
        // A fresh Log is made on each ProcessTrans call.
        m_log = new Log();
    }

    private void initResponse() {
        PaymentResponse = null;
        ManageResponse = null;
        BatchResponse = null;
        ReportResponse = null;
    }

    /**
     * @brief 点击取消键，发送取消指令动作
     */
    public void CancelTrans() {
        // Does nothing before a processor exists; otherwise sets that processor's cancelFlag to 1.
        if (process != null) {
            process.CancelTrans();
        }
    }

    /**
     * @return 获取上送状态，无处理对象时返回-1
     */
    public int GetReportedStatus() {
        // Forwards to the processor, which hands out a status once per report; -1 when there is no
        // processor.
        if (process != null) {
            return process.GetReportedStatus();
        }

        return -1;
    }

    /**
     * @return 交易处理结果
     */
    public ProcessTransResult ProcessTrans() {
        // Steps run in order: reset state, check the comm setting, pack the request, read the
        // timeout, build a processor for the comm type, run it, then unpack the response. Each
        // failure before the run returns m_transResult with Code still ERROR and a message naming
        // the step.
        int ret;
        String CommType;
        initTrans();
        initResponse();
        initLog();

        m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "ProcessTrans Start...");
        if (commsetting == null) {
            m_transResult.Msg = "NO COMM SETTING";
            m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), m_transResult.Msg);
            m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "ProcessTrans End...");

            return m_transResult;
        }

        CommType = commsetting.getType();
        m_currentCommType = CommType;
        // Packing happens before the processor is chosen, so a missing request is reported as
        // REQUESTNOTSET ERROR even when the comm type is also unknown.
        ret = packTrans();
        if (ret < 0) {
            m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "packTrans error" + ret);
            m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "ProcessTrans End...");
            return m_transResult;
        }

        /* trans timeout setting */

        String sTimeOut = commsetting.getTimeOut();

        try {
            // For example the text "60000" gives 60000, which initTran later turns into an end
            // tick of 600.
            timeOut = Integer.parseInt(sTimeOut);
        } catch (NumberFormatException ex) {
            Log.exceptionLog(ex.getMessage());
            timeOut = -1;
        }

        // Comm type names are matched exactly and case-sensitively; the four network types share
        // the IP and port reading below.
        if (CommType.compareTo("UART") == 0) {
            process = new ProcessUart(//
                    commsetting.getSerialPort(), commsetting.getBaudRate());
        } else if ((CommType.compareTo("TCP") == 0) || (CommType.compareTo("SSL") == 0) //
                || (CommType.compareTo("HTTP") == 0) || (CommType.compareTo("HTTPS") == 0)) //
        {
            String sIp = commsetting.getDestIP();
            String sPort = commsetting.getDestPort();

            int port = Integer.parseInt(sPort);

            m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), //
                    "CommType = " //
                            + commsetting.getType() + "" + sIp + ", " //
                            + "Port = " + port + ", timeout = " + timeOut);

            if (CommType.equals("TCP")) {
                process = new ProcessTcp(sIp, port);
            } else if (CommType.equals("SSL")) {
                process = new ProcessSsl(sIp, port);
            } else if (CommType.equals("HTTP")) {
                process = new ProcessHttp(sIp, port);
            } else if (CommType.equals("HTTPS")) {
                process = new ProcessHttps(sIp, port);
            }

        } else if (CommType.compareTo("BLUETOOTH") == 0) {
            String sBtMac = commsetting.getMacAddr();
            // The context and class given to the Bluetooth constructor are passed here together
            // with the MAC address from the setting.
            process = new ProcessBt(context, contextType, sBtMac);

        } else {
            m_transResult.Msg = "UNKNOWN COMM TYPE";
            m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), m_transResult.Msg);
            m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "ProcessTrans End...");

            return m_transResult;
        }

        // The result object and request list must be set before process() runs; initTimer gives
        // the processor the shared timer and the timeout parsed above.
        process.setTransResult(m_transResult);
        process.setRequestList(m_sRequest);

        process.initTimer(timer, timeOut);
        //Com Process
        try {
            // m_transResult ends up as whatever getTransResult returns on the next line, replacing
            // the value process() returned.
            m_transResult = process.process();
            m_transResult = process.getTransResult();
        } catch (Exception ex) {
            // A thrown exception skips unpacking and returns the result as it was left when the
            // exception was thrown.
            Log.exceptionLog(ex.getMessage());
            return m_transResult;
        }

        // 解析回包，得到响应包发给APP
        m_sResponse = process.getResponse();
        // An empty response skips unpacking, so the result stays as the processor set it.
        if (m_sResponse.length() > 0) {
            unpackTrans();
        }

        m_currentCommType = ""; //重置
        m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "ProcessTrans End...");
        // APP应该处理m_transResult.Code/m_transResult.Msg事务
        return m_transResult;
    }

    /**
     * Returns the packer's code, negative on failure, or -1002 when no request is set. The message
     * is preset to PACK ERROR with that code even on success; ProcessTrans only returns it when
     * the code is negative, and later steps can overwrite it otherwise.
     */
    private int packTrans() {
        int nRet;
        if (PaymentRequest != null) {
            ArrayList<String> vRequest = new ArrayList<String>();
            nRet = packPayment.pack(PaymentRequest, vRequest);
            // The packed strings replace m_sRequest, which ProcessTrans then hands to the
            // processor.
            m_sRequest = vRequest;
            m_transResult.Msg = "PACK ERROR " + nRet;
            m_ProcessType = processType.PAYMENT;
            if (nRet < 0) {
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Pack paymentrequest error =" + nRet);

            }
            return nRet;
        } else if (ManageRequest != null) {
            ArrayList<String> vRequest = new ArrayList<String>();
            nRet = packManage.pack(ManageRequest, vRequest);
            // -996 from the manage packer is reported as READ ERROR; any other code is reported as
            // PACK ERROR followed by the number.
            if (nRet == -996)
            //读文件异常
            {
                m_transResult.Msg = "READ ERROR";
            } else {
                m_transResult.Msg = "PACK ERROR " + nRet;
            }
            m_sRequest = vRequest;
            m_ProcessType = processType.MANAGE;
            if (nRet < 0) {
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Pack ManageRequest error =" + nRet);

            }
            return nRet;
        } else if (BatchRequest != null) {
            ArrayList<String> vRequest = new ArrayList<String>();
            nRet = packBatch.pack(BatchRequest, vRequest);
            m_sRequest = vRequest;
            m_transResult.Msg = "PACK ERROR " + nRet;
            m_ProcessType = processType.BATCH;
            if (nRet < 0) {
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Pack batchrequest error =" + nRet);
            }
            return nRet;

        } else if (ReportRequest != null) {
            ArrayList<String> vRequest = new ArrayList<String>();

            nRet = packReport.pack(ReportRequest, vRequest);
            m_sRequest = vRequest;
            m_transResult.Msg = "PACK ERROR " + nRet;
            m_ProcessType = processType.REPORT;

            if (nRet < 0) {
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Pack reportrequest error =" + nRet);

            }

            return nRet;
        } else {
            m_ProcessType = processType.UNKNOWN;
            m_transResult.Msg = "REQUESTNOTSET ERROR";
            m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), m_transResult.Msg);

            return -1002;
        }

    }

    /**
     * Picks the parser from m_ProcessType, fills the matching response field, and sets OK and SUCC
     * only when it reaches the end. Every early return sets Msg but leaves Code as it was, and a
     * failed parse leaves the response field null.
     */
    private void unpackTrans() {
        int nTransType;
        int nRet;
        if (m_sResponse.length() < 3) {
            m_transResult.Msg = "UNPACK DATA LEN <3";
            m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), m_transResult.Msg);

            return;
        }
        m_sResponse.substring(0, 3);
        String[] sTransCode = m_sResponse.split("");
        // Characters at index 1 and 2 of the first element form the transaction type, parsed as an
        // integer below; a non-numeric value ends with UNPACK ERROR.
        String sTransType = sTransCode[0].substring(1, 3);

        try {
            nTransType = Integer.parseInt(sTransType);
        } catch (NumberFormatException ex) {
            Log.exceptionLog(ex.getMessage());
            PaymentResponse = null;
            m_transResult.Msg = "UNPACK ERROR";
            m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), m_transResult.Msg);
            return;
        }

        if (m_ProcessType == processType.PAYMENT) {
            unpackPayment ps = new unpackPayment();
            // The request is needed here because unpack reads its TenderType.
            if (PaymentRequest == null) {
                PaymentResponse = null;
                m_transResult.Msg = "INVALID REQUEST";
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), m_transResult.Msg);
                return;
            } else {
                PaymentResponse = new PaymentResponse();
                nRet = ps.unpack(nTransType, sTransCode, PaymentResponse, PaymentRequest.TenderType);
                if (nRet < 0) {
                    PaymentResponse = null;
                    m_transResult.Msg = "UNPACK ERROR";
                    m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "unpack PaymentResponse Error =" + nRet);
                    return;
                } else
                //解包成功，写入解析的交易信息,方便定位交易
                {
                    // Building the log line is wrapped so that an exception in it is only logged
                    // and the unpack still counts as successful.
                    try {
                        String sTrans = "TransType(NULL)";
                        String Trend = "TenderType(NULL)";
                        // Payment TransType and TenderType index the name tables from 0; an
                        // out-of-range value keeps the NULL placeholder text.
                        if (PaymentRequest.TransType >= 0 && PaymentRequest.TransType < common.slTrans.length) {
                            sTrans = common.slTrans[PaymentRequest.TransType];
                        }
                        if (PaymentRequest.TenderType >= 0 && PaymentRequest.TenderType < common.slTrend.length) {
                            Trend = common.slTrend[PaymentRequest.TenderType];
                        }
                        // ResultCode 000000 is logged as success and any other code is logged with
                        // ResultTxt, but both paths still end with OK because the parse itself
                        // worked.
                        if (PaymentResponse.ResultCode.compareTo("000000") == 0) {
                            m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Payment_" + Trend + "_" + sTrans + " Success!");
                        } else {
                            m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Payment_" + Trend + "_" + sTrans + " Fail!,ResultTxt =" + PaymentResponse.ResultTxt);
                        }
                    } catch (Exception ee) {
                        Log.exceptionLog(ee.getMessage());
                    }
                }
            }

        } else if (m_ProcessType == processType.MANAGE) {
            unpackManage ps = new unpackManage();
            ManageResponse = new ManageResponse();

            nRet = ps.unpack(nTransType, sTransCode, ManageResponse, appDataFolder);
            if (nRet < 0) {
                m_transResult.Msg = "UNPACK ERROR";
                ManageResponse = null;
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "unpack ManageResponse Error =" + nRet);
                return;

            } else
            //解包成功，写入解析的交易信息,方便定位交易
            {
                try {
                    String sTrans = "TransType(NULL)";
                    String trendName = "EDCType(NULL)";
                    // Manage TransType counts from 1, so TransType 1 maps to slManageTrans[0]; 0
                    // or a value past the table keeps TransType(NULL).
                    if (ManageRequest.TransType >= 1 && ManageRequest.TransType <= common.slManageTrans.length) {
                        sTrans = common.slManageTrans[ManageRequest.TransType - 1];
                    }
                    if (ManageRequest.EDCType >= 0 && ManageRequest.EDCType < common.slTrend.length) {
                        trendName = common.slTrend[ManageRequest.EDCType];
                    }
                    if (ManageResponse.ResultCode.compareTo("000000") == 0) {
                        m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Manage" + "_" + sTrans + "_" + trendName + " Success!");
                    } else {
                        m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Manage" + "_" + sTrans + "_" + trendName + " Fail!,ResultTxt =" + ManageResponse.ResultTxt);
                    }
                } catch (Exception ee) {
                    Log.exceptionLog(ee.getMessage());
                }
            }
        } else if (m_ProcessType == processType.BATCH) {
            unpackBatch batch = new unpackBatch();
            BatchResponse = new BatchResponse();
            nRet = batch.unpack(nTransType, sTransCode, BatchResponse);
            if (nRet < 0) {
                BatchResponse = null;
                m_transResult.Msg = "UNPACK ERROR";
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "unpack BatchResponse Error =" + nRet);
                return;

            } else
            //解包成功，写入解析的交易信息,方便定位交易
            {
                try {
                    String sTrans = "TransType(NULL)";
                    String trendName = "EDCType(NULL)";
                    // Same 1-based lookup as the manage branch: TransType 1 maps to
                    // slBatchTrans[0].
                    if (BatchRequest.TransType >= 1 && BatchRequest.TransType <= common.slBatchTrans.length) {
                        sTrans = common.slBatchTrans[BatchRequest.TransType - 1];
                    }
                    if (BatchRequest.EDCType >= 0 && BatchRequest.EDCType < common.slTrend.length) {
                        trendName = common.slTrend[BatchRequest.EDCType];
                    }
                    if (BatchResponse.ResultCode.compareTo("000000") == 0) {
                        m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Batch" + "_" + sTrans + "_" + trendName + " Success!");

                    } else {
                        m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Batch" + "_" + sTrans + "_" + trendName + " Fail!,ResultTxt =" + BatchResponse.ResultTxt);

                    }
                } catch (Exception ee) {
                    Log.exceptionLog(ee.getMessage());
                }
            }
        } else if (m_ProcessType == processType.REPORT) {
            unpackReport report = new unpackReport();
            // REPORT, like PAYMENT, needs its request because unpack reads the request's EDCType.
            if (ReportRequest == null) {
                m_transResult.Msg = "INVALID REQUEST";
                ReportResponse = null;
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Invalid ptr of REPORT REQUEST");
                return;
            }
            ReportResponse = new ReportResponse();
            nRet = report.unpack(nTransType, sTransCode, ReportResponse, ReportRequest.EDCType);
            if (nRet < 0) {
                ReportResponse = null;
                m_transResult.Msg = "UNPACK ERROR";
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "unpack ReportResponse Error =" + nRet);
                return;
            } else
            //解包成功，写入解析的交易信息,方便定位交易
            {
                try {
                    String sTrans = "TransType(NULL)";
                    String trendName = "EDCType(NULL)";
                    String CardType = "CardType(NULL)";
                    String PaymentType = "PaymentType(NULL)";
                    if (ReportRequest.TransType >= 1 && ReportRequest.TransType <= common.slReportTrans.length) {
                        sTrans = common.slReportTrans[ReportRequest.TransType - 1];
                    }
                    // The report branch names the EDC type from slTrend_x rather than slTrend.
                    if (ReportRequest.EDCType >= 0 && ReportRequest.EDCType < common.slTrend_x.length) {
                        trendName = common.slTrend_x[ReportRequest.EDCType];
                    }
                    // CardType counts from 1, so CardType 1 maps to slCardType[0].
                    if (ReportRequest.CardType >= 1 && ReportRequest.CardType <= common.slCardType.length) {
                        CardType = common.slCardType[ReportRequest.CardType - 1];
                    }
                    if (ReportRequest.PaymentType >= 1 && ReportRequest.PaymentType <= common.slTrans.length) {
                        PaymentType = common.slTrans[ReportRequest.PaymentType];
                    }
                    if (ReportResponse.ResultCode.compareTo("000000") == 0) {
                        m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Report" + "_" + sTrans + "_" + trendName + "_" + CardType + "_" + PaymentType + " Success!");
                    } else {
                        m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "Report" + "_" + sTrans + "_" + trendName + "_" + CardType + "_" + PaymentType + " Fail!,ResultTxt =" + ReportResponse.ResultTxt);
                    }
                } catch (Exception ee) {
                    Log.exceptionLog(ee.getMessage());
                }
            }

        } else {
            // Any other process type ends here with Code unchanged.
            m_transResult.Msg = "INVALID PROCESS TYPE";
            m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), m_transResult.Msg);
            return;
        }
        // Only a parse that reaches this point marks the transaction OK.
        m_transResult.Code = ProcessTransResult.ProcessTransResultCode.OK;
        m_transResult.Msg = "SUCC";
    }

}
