package com.pax.poslink;

import java.util.ArrayList;

/**
 * Packs a PaymentRequest into framed messages.
 * Each message is wrapped in STX/ETX and followed by its LRC checksum.
 */

class packPayment{
	private static PaymentRequest	m_request;
	
	packPayment()
	{
		m_request = null;
	}
	
	static int pack(PaymentRequest paymentRequest, ArrayList<String> out)
	{
		int iRet = 0;
		ArrayList<String> sField = new ArrayList<String>();
		m_request = paymentRequest;
		
		iRet = packItems(paymentRequest, sField);
		if(iRet<0)
		{
			return iRet;
		}
		
		for (int i=0; i<sField.size(); ++i)
		{
			String sMessage = sField.get(i);
			sMessage += '\u0003';
			//LRC covers the message and ETX, not STX
			char lrc = common.lrc(sMessage);
			sMessage = "\u0002" + sMessage;
			sMessage += lrc;
			
			out.add(sMessage);
		}
		
		return 0;
	}
	
	private static int packItems(PaymentRequest paymentRequest, ArrayList<String> out)
	{
		Log log = new Log();
		String packedData = "";

		if(-1==paymentRequest.TransType || -1==paymentRequest.TenderType){
			log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "packPayment,request no TransType or TenderType");
			return -1002;
		}
		
		String strType = getPayCommand(paymentRequest.TenderType);
		if (strType.length() == 0) {
			log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "packPayment,tender type error");
			return -1001;
		}
		
		packedData = strType;
		//Seperator
		packedData += '\u001c';
		
		//version
		packedData += "1.37";
		//Seperator
		packedData += '\u001c';
		
		String strField = common.getPayType(paymentRequest.TransType);
		if(strField.length() == 0){
			log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "packPayment,trans type error");
			return -1000;
		}
		packedData += strField;
		//Seperator
		packedData += '\u001c';
		
		packedData += pacEachType(strType);
		
		out.add(packedData);
		
		return 0;
	}
	
	private static String getPayCommand(int iType) {
		for (int i = 0; i < common.EDCMap.length; i++) {
			if (Integer.toString(iType).compareTo(common.EDCMap[i][0]) == 0) {
				return common.EDCMap[i][1];
			}
		}
		return "";
	}

	
	private static String pacEachType(String strType) {
		String packedData = "";
		String sField02 = makeAmount();
		String sField03 = makeAccount();
		String sField04 = makeTrace();
		String sField05 = makeAvs();
		String sField06 = makeCashier();
		String sField07 = makeCommerial();
		String sField08 = makeMOTO();
		String sField09 = makeAdds();
		String sField10 = makeChecks();
		if ("T00".equals(strType)) {
			packedData = sField02;
			packedData += '\u001c';
			packedData += sField03;
			packedData += '\u001c';
			packedData += sField04;
			packedData += '\u001c';
			packedData += sField05;
			packedData += '\u001c';
			packedData += sField06;
			packedData += '\u001c';
			packedData += sField07;
			packedData += '\u001c';
			packedData += sField08;
			packedData += '\u001c';
			packedData += sField09;
			packedData += '\u001c';
			packedData += common.readFromExt(m_request.ExtData, "POSEchoData");
		}else if ("T02".equals(strType) || "T04".equals(strType) || "T06".equals(strType) || "T08".equals(strType)) {
			packedData = sField02;
			packedData += '\u001c';
			packedData += sField03;
			packedData += '\u001c';
			packedData += sField04;
			packedData += '\u001c';
			packedData += sField06;
			packedData += '\u001c';
			packedData += sField09;
		}else if ("T10".equals(strType)) {
			packedData = sField02;
			packedData += '\u001c';
			packedData += sField04;
			packedData += '\u001c';
			packedData += sField06;
			packedData += '\u001c';
			packedData += sField09;
		}else if ("T12".equals(strType)) {
			packedData = sField02;
			packedData += '\u001c';
			packedData += sField10;
			packedData += '\u001c';
			packedData += sField04;
			packedData += '\u001c';
			packedData += sField06;
			packedData += '\u001c';
			packedData += sField09;
		}else if ("T14".equals(strType)) {
			packedData = sField02;
			packedData += '\u001c';
			packedData += sField03;
			packedData += '\u001c';
			packedData += sField04;
			packedData += '\u001c';
			packedData += sField05;
			packedData += '\u001c';
			packedData += sField06;
			packedData += '\u001c';
			packedData += sField07;
			packedData += '\u001c';
			packedData += sField08;
			packedData += '\u001c';
			packedData += sField09;
		}
		
		return packedData;
	}
	
	private static String makeAmount() {
		String sRet = "";
		sRet += m_request.Amount;
		sRet += '\u001f';
		sRet += m_request.TipAmt;
		sRet += '\u001f';
		sRet += m_request.CashBackAmt;
		sRet += '\u001f';
		sRet += m_request.SurchargeAmt;
		sRet += '\u001f';
		sRet += m_request.TaxAmt;
		sRet += '\u001f';
		sRet += m_request.FuelAmt;
		sRet = removeUnuseUS(sRet);
		return sRet;
	}

	private static String makeAccount() {
		String sRet = "";
		sRet += common.readFromExt(m_request.ExtData, "Account");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "ExpDate");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "CVV");
		sRet += '\u001f';
		sRet += getEBTtype(common.readFromExt(m_request.ExtData, "EBTFoodStampVoucher"));
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "VoucherNum");
		sRet += '\u001f';
		if("T".equals(common.readFromExt(m_request.ExtData, "Force")))
		{
			sRet += "1";
		}
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "FirstName");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "LastName");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "CountryCode");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "StateCode");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "CityName");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "EmailAddress");
		sRet += '\u001f';
		sRet = removeUnuseUS(sRet);
		return sRet;
	}
	
	private static String makeTrace() {
		String sRet = "";
		sRet += m_request.ECRRefNum;
		sRet += '\u001f';
		sRet += m_request.InvNum;
		sRet += '\u001f';
		sRet += m_request.AuthCode;
		sRet += '\u001f';
		sRet += m_request.OrigRefNum;
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "TimeStamp");
		sRet += '\u001f';
		sRet += m_request.ECRTransID;
		sRet = removeUnuseUS(sRet);
		return sRet;
	}
	
	private static String makeAvs() {
		String sRet = "";
		sRet += m_request.Zip;
		sRet += '\u001f';
		sRet += m_request.Street;
		sRet += '\u001f';
		sRet += m_request.Street2;
		sRet = removeUnuseUS(sRet);
		return sRet;
	}
	
	private static String makeCashier() {
		String sRet = "";
		sRet += m_request.ClerkID;
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "ShiftID");
		sRet = removeUnuseUS(sRet);
		return sRet;
	}

	private static String makeCommerial() {
		String sRet = "";
		sRet += m_request.PONum;
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "CustomerCode");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "TaxExempt");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "TaxExemptID");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "MerchantTaxID");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "DestinationZipCode");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "ProductDescription");
		sRet = removeUnuseUS(sRet);
		return sRet;
	}
	
	private static String makeMOTO() {
		String sRet = "";
		sRet += common.readFromExt(m_request.ExtData, "MOTOECommerceMode");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "MOTOECommerceTransType");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "ECommerceSecureType");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "MOTOECommerceOrderNum");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "Installments");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "CurrentInstallment");
		sRet = removeUnuseUS(sRet);
		return sRet;
	}
	
	private static String makeAdds() {
		String sRet = "";
		String sTmp = "";
		if (! (sTmp = common.readFromExt(m_request.ExtData, "TableNum")).isEmpty()) {
			sRet += "TABLE=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "GuestNum")).isEmpty()) {
			sRet += "GUEST=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "SignatureCapture")).isEmpty()) {
			sRet += "SIGN=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "TicketNum")).isEmpty()) {
			sRet += "TICKET=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "HRefNum")).isEmpty()) {
			sRet += "HREF=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "TipRequest")).isEmpty()) {
			sRet += "TIPREQ=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "SignUploadFlag")).isEmpty()) {
			sRet += "SIGNUPLOAD=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "ReportStatus")).isEmpty()) {
			sRet += "REPORTSTATUS=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "Token")).isEmpty()) {
			sRet += "TOKEN=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "TokenRequest")).isEmpty()) {
			sRet += "TOKENREQUEST=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "CardType")).isEmpty()) {
			sRet += "CARDTYPE=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "CardTypeBitmap")).isEmpty()) {
			sRet += "CARDTYPEBITMAP=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "PassthruData")).isEmpty()) {
			sRet += "PASSTHRUDATA=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "Odometer")).isEmpty()) {
			sRet += "ODOMETER=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "VehicleNo")).isEmpty()) {
			sRet += "VEHICLENO=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "JobNo")).isEmpty()) {
			sRet += "JOBNO=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "DriverID")).isEmpty()) {
			sRet += "DRIVERID=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "EmployeeNo")).isEmpty()) {
			sRet += "EMPLOYEENO=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "LicenseNo")).isEmpty()) {
			sRet += "LICENSENO=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "JobID")).isEmpty()) {
			sRet += "JOBID=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "DepartmentNo")).isEmpty()) {
			sRet += "DEPARTMENTNO=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "CustomerData")).isEmpty()) {
			sRet += "CUSTOMERDATA=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "UserID")).isEmpty()) {
			sRet += "USERID=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "VehicleID")).isEmpty()) {
			sRet += "VEHICLEID=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "ReturnReason")).isEmpty()) {
			sRet += "RETURNREASON=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "OrigTransDate")).isEmpty()) {
			sRet += "ORIGTRANSDATE=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "OrigPAN")).isEmpty()) {
			sRet += "ORIGPAN=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "OrigExpiryDate")).isEmpty()) {
			sRet += "ORIGEXPIRYDATE=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "OrigTransTime")).isEmpty()) {
			sRet += "ORIGTRANSTIME=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "DisProgPrompts")).isEmpty()) {
			sRet += "DISPROGPROMPTS=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "GatewayID")).isEmpty()) {
			sRet += "GATEWAYID=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "EntryModeBitmap")).isEmpty()) {
			sRet += "ENTRYMODEBITMAP=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "GetSign")).isEmpty()) {
			sRet += "GETSIGN=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		if (! (sTmp = common.readFromExt(m_request.ExtData, "ReceiptPrint")).isEmpty()) {
			sRet += "RECEIPTPRINT=";
			sRet += sTmp;
			sRet += '\u001f';
		}
		
		sRet = removeUnuseUS(sRet);
		return sRet;
	}
	
	private static String makeChecks() {
		String sRet = "";
		sRet += common.readFromExt(m_request.ExtData, "CheckSaleType");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "CheckRoutingNum");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "Account");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "CheckNum");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "CheckType");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "CheckIDType");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "CheckIDValue");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "Birth");
		sRet += '\u001f';
		sRet += common.readFromExt(m_request.ExtData, "PhoneNum");
		sRet += '\u001f';
		sRet += m_request.Zip;
		sRet = removeUnuseUS(sRet);
		return sRet;
	}

	//Strips trailing unit separators
	private static String removeUnuseUS(String string)
	{
		int count = 0;
		while(count < string.length() && ('\u001f' == string.charAt(string.length()-1-count)))
		{
			++count;
		}
		string = string.substring(0, string.length()-count);
		return string;
	}
	
	private static String getEBTtype(String s) {
		if (m_request.TenderType == 5)
			return "C";
		if (m_request.TenderType == 4 && s.compareTo("T") == 0)
			return "V";
		else if (m_request.TenderType == 4)
			return "F";
		else if (m_request.TenderType == 9 && s.compareTo("T") == 0)
			return "V";
		return "";
	}
}
