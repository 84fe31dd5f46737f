/*
 * Holds the state every comm processor shares: the request list to send, the response text, the
 * result object, and a tick timer with a deadline. initTimer and then initTran must run before
 * isTimeout gives a meaningful answer, since initTran resets the timer and computes end from the
 * timeout. CancelTrans and GetReportedStatus work through the cancelFlag and reported-status
 * fields.
 */
package com.pax.poslink;

import java.util.ArrayList;

abstract class ProcessBase {

    protected ProcessTransResult transResult = new ProcessTransResult();
    protected int timeOut = -1;
    private MTimer timer = null;
    /**
     * Deadline tick; -1 until initTran sets it.
     */
    protected int end = -1;
    protected ArrayList<String> requestsList = new ArrayList<String>();
    protected String response = "";

    protected int cancelFlag = 0;//点击取消，标志1
    protected int reportedStatus = 0;
    /**
     * Value handed out by GetReportedStatus while reportedStatus is 1.
     */
    protected int reportedStatusFlag = -1;
    protected Log m_log = new Log();

    /**
     * @return 返回处理结果码
     */
    public abstract ProcessTransResult process() throws Exception;

    /**
     * @return transResult 返回处理结果
     */
    public ProcessTransResult getTransResult() {
        return transResult;
    }

    /**
     * @param transResult 设置返回结果信息
     */
    public void setTransResult(ProcessTransResult transResult) {
        this.transResult = transResult;
    }

    /**
     * @param timeOut 通信超时设置
     */

    public void initTimer(MTimer timer, int timeOut) {
        this.timer = timer;
        this.timeOut = timeOut;
    }

    /**
     * @return procTimer 获取当前时间
     */
    protected int getTimerTick() {
        if (this.timer == null) return 0;

        return timer.getTick();
    }

    /**
     * @param count 设置当前时间
     */
    protected void setTimerTick(int count) {
        if (this.timer != null) {
            timer.setTick(count);
        }
    }

    /**
     * @return 返回击统处理请求包体
     */
    public ArrayList<String> getRequestList() {
        return requestsList;
    }

    /**
     * @param requestsList 储存击统处理请求包体
     */
    public void setRequestList(ArrayList<String> requestsList) {
        this.requestsList = requestsList;
    }

    /**
     * @return 返回响应数据
     */
    public String getResponse() {
        return response;
    }

    /**
     * @param data 储存响应数据
     */
    protected void setResponse(String data) {
        this.response = data;
    }

    protected boolean isTimeout() {
        if (this.timer != null) {
            // With no timeout set, end is Integer.MAX_VALUE and this check cannot pass; on timeout
            // Code becomes TimeOut with an empty message.
            if (this.end < this.timer.getTick()) {
                transResult.Code = ProcessTransResult.ProcessTransResultCode.TimeOut;
                transResult.Msg = "";
                return true;
            }
        }

        return false;
    }

    protected void initTran() {
        this.reportedStatusFlag = -1;
        this.reportedStatus = 0;

        // With no timer or a timeout of -1, the deadline becomes Integer.MAX_VALUE. Otherwise the
        // timer is reset and end is timeOut/100 ticks ahead: 30000 gives 300, and integer division
        // turns any value under 100 into an end of 0.
        if (timer == null || timeOut == -1) {
            this.end = Integer.MAX_VALUE;
            this.timeOut = Integer.MAX_VALUE;
        } //若初始化发现timer没有配置,那么永远不会超时
        else {
            this.timer.setTick(0);
            this.end = this.timer.getTick() + (timeOut / 100);
        }

    }

    protected void packCancelCommand(StringBuffer buffer) {
        String reqBody = "";
        char xor = common.lrc(reqBody);
        buffer.append("" + xor);

    }

    /**
     * @return 获取上送状态，无上送状态时返回-1
     */
    public int GetReportedStatus() {
        // Returns the flag once per report: reportedStatus is cleared, so a second call gives -1
        // until it is set to 1 again.
        int retValue = -1;
        if (reportedStatus == 1) {
            reportedStatus = 0;
            retValue = reportedStatusFlag;
        }
        return retValue;
    }

    /**
     * @brief 被点击取消按钮，会被调用
     */
    public void CancelTrans() {
        cancelFlag = 1;
    }
}
