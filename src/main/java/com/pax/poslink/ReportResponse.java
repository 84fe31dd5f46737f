/*
 * Plain data holder for a report reply: every field is a public String that starts as an empty
 * string, so a field the reply never sets reads as "" instead of null. Nothing in this class
 * fills, parses or checks the values.
 */
package com.pax.poslink;

public class ReportResponse {//报表响应数据

	public String ResultCode = "";  //命令执行结果代码
	
	public String ResultTxt = "";   //失败时的原因描述信息
	
	public String EDCType = "";     //EDC类型
	
	public String TotalRecord = ""; //总的记录条数
	
	public String RecordNumber = "";
	
	public String PaymentType = "";
	
	public String OrigPaymentType = ""; //原交易类型
	
	public String HostTraceNum = "";
	
	public String BatchNum = "";
	
	public String AuthCode = "";
	
	public String HostCode = "";

	public String HostResponse = "";
	
	public String Message = "";
	
	public String ApprovedAmount = "";
	
	public String RemainingBalance = "";
	
	public String ExtraBalance = "";
	
	public String BogusAccountNum = "";
	
	public String CardType = "";
	
	public String CvResponse = "";
	
	public String RefNum = "";

	public String ECRRefNum = "";
	
	public String Timestamp = "";	
	
	public String ClerkID = "";
	
	public String ShiftID = "";
	
	public String ReportType = "";

	/**
	 * Counts and amounts come in pairs per payment type and are both kept as text, so any sum or
	 * comparison needs the caller to parse them first.
	 */
	public String CreditCount = "";
		
	public String CreditAmount = "";
	
	public String DebitCount = ""; 
	
	public String DebitAmount = "";
	
	public String EBTCount = "";
	
	public String EBTAmount = "";
	
	public String GiftCount = ""; 
	
	public String GiftAmount = "";
	
	public String LoyaltyCount = "";
	
	public String LoyaltyAmount = ""; 
	
	public String CashCount = "";
	
	public String CashAmount = ""; 
	
	public String CHECKCount = "";
	
	public String CHECKAmount = "";
	
	public String ExtData = "";
	
	public String TransTotal = "";
	
	/**
	 * Per-card-brand totals follow the same pattern: the amounts come first here, and the matching
	 * counts run from VisaCount down.
	 */
	public String VisaAmount = "";
	
	public String MasterCardAmount = "";
	
	public String AMEXAmount = ""; 
	
	public String DinersAmount = "";
	
	public String DiscoverAmount = ""; 
	
	public String JCBAmount = "";
	
	public String enRouteAmount = "";
	
	public String ExtendedAmount = ""; 
	
	public String VisaCount = "";
	
	public String MasterCardCount = "";
	
	public String AMEXCount = ""; 
	
	public String DinersCount = "";
	
	public String DiscoverCount = "";
	
	public String JCBCount = ""; 
	
	public String enRouteCount = "";
	
	public String ExtendedCount = "";	
		

}
