/*
 * Holds a transfer's outcome: a status code, OK by default, and a message that ProcessTcp and
 * ProcessSsl set, such as SUCC.
 */
package com.pax.poslink;

public class ProcessTransResult {
	public ProcessTransResultCode Code = ProcessTransResultCode.OK;
	public String Msg = "";
	
	public ProcessTransResult() {
		
	}
	
	public ProcessTransResult(ProcessTransResultCode code, String msg) {
		Code = code;
		Msg = msg;
	}
	
	void clear(){
		
	}
	
	public enum ProcessTransResultCode {
		OK,
		TimeOut,
		ERROR
	}
}
