/*
 * Builds the framed request string for a report command from a ReportRequest. pack puts the
 * request in the static m_request before packItems and the field helpers read it. packItems checks
 * the request, maps TransType through common.ReportMap to a command such as R02, and joins the
 * command, the fixed "1.37" field and the command's own fields with FS (0x1C). Each body then
 * becomes STX, body, ETX and the common.lrc check character, appended to ReqList.
 */
package com.pax.poslink;

import java.util.ArrayList;

class packReport {
	static private ReportRequest m_request;

	static public int pack(ReportRequest request, ArrayList<String> ReqList) {
		ArrayList<String> SrcList = new ArrayList<String>();
		int iResult = 0;
		
		m_request = request;
		
		if ((iResult = packItems(SrcList)) < 0)
			return iResult;
		
		for (int i = 0; i < SrcList.size(); i ++) {
			String Src = SrcList.get(i);

			Src += (char)0x03;
			char ch = common.lrc(Src);

			// The check character is computed over the body including the trailing ETX, but before
			// STX is prepended.
			Src = String.valueOf((char)0x02) + Src + ch;
			ReqList.add(Src);
		}
		
		return 0;
	}

	static private int packItems(ArrayList<String> SrcList) {
		String SrcStr;
        Log m_Log1    = new Log();
        
		if (m_request == null) {
			m_Log1.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "packReport,request is null");
			return -998;
		}
		if (m_request.TransType <= 0) {
			m_Log1.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "packReport,request no set");
			return -1002;
		}
		
		String ReportCmd = getReportCommand(m_request.TransType);
		if (ReportCmd.length() == 0) {
			m_Log1.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "packReport,trans type error");
			return -1000;
		}
		
		SrcStr = ReportCmd;
		SrcStr += (char)0x1C;
		SrcStr += "1.37";

		SrcStr += pacEachType(ReportCmd);

		SrcList.add(SrcStr);

		return 0;
	};
	
	static private String getReportCommand(int type)
	{
		for (int i = 0; i < common.ReportMap.length; i ++)
		{
			if (Integer.toString(type).compareTo(common.ReportMap[i][0]) == 0)
			{
				return common.ReportMap[i][1];
			}
		}

		return "";
	}

	// Returns only the command-specific fields that follow the version
	static private String pacEachType(String ReportCmd) {	
		String SrcStr = "";
		// A command that takes no branch with fields, including R04 to R08, gets nothing after
		// "1.37".
		if ("R00".compareTo(ReportCmd) == 0) {
			SrcStr += (char)0x1C;
			SrcStr += getEDCType();
			SrcStr += (char)0x1C;
			SrcStr += getCardType();
		} else if ("R02".compareTo(ReportCmd) == 0) {
			SrcStr += (char)0x1C;
			SrcStr += getEDCType();
			SrcStr += (char)0x1C;
			SrcStr += common.getPayType(m_request.PaymentType);
			SrcStr += (char)0x1C;
			SrcStr += getCardType();
			SrcStr += (char)0x1C;
			SrcStr += m_request.RecordNum;
			SrcStr += (char)0x1C;
			SrcStr += m_request.RefNum;
			SrcStr += (char)0x1C;
			SrcStr += m_request.AuthCode;
			SrcStr += (char)0x1C;
			SrcStr += m_request.ECRRefNum;
		} else if ("R04".compareTo(ReportCmd) == 0) {
			// no extra fields
		} else if ("R06".compareTo(ReportCmd) == 0) {
			// no extra fields
		} else if ("R08".compareTo(ReportCmd) == 0) {
			// no extra fields
		} else if ("R10".compareTo(ReportCmd) == 0) {
			SrcStr += (char)0x1C;
			SrcStr += m_request.SAFIndicator;
		}
		
		return SrcStr;
	}

	static private String getEDCType()
	{
		if (m_request.EDCType >= 0 && m_request.EDCType < common.slEDCpax2tgate_X.length)
			return common.slEDCpax2tgate_X[m_request.EDCType];
		
		return "";
	}

	static private String getCardType()
	{
		// CardType counts from one: 1 selects slCardpax2tgate[0], while 0, negatives or values
		// past the table give an empty field.
		if (m_request.CardType > 0 && ((m_request.CardType - 1) < common.slCardpax2tgate.length))
			return common.slCardpax2tgate[m_request.CardType - 1];
		
		return "";
	}

}
