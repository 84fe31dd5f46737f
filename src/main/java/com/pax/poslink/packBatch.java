/*
 * Builds the framed request string for a batch command from a BatchRequest. pack stores the
 * request in the static m_request, which packItems and its helpers read, so they work only after
 * pack has set it. packItems checks the request, maps TransType to a command code and builds one
 * FS-separated (0x1C) body. pack wraps each body as STX, body, ETX and a check character from
 * common.lrc, and appends it to ReqList without clearing the list.
 */
package com.pax.poslink;

import java.util.ArrayList;

class packBatch {
	static BatchRequest m_request;

	static public int pack(BatchRequest request, ArrayList<String> ReqList) {
		ArrayList<String> SrcList = new ArrayList<String>();
		int iResult = 0;
		
		m_request = request;
		
		// A negative code (-998 null request, -1002 unset TransType, -1000 unmapped type) is
		// returned unchanged and nothing is added to ReqList.
		if ((iResult = packItems(SrcList)) < 0)
			return iResult;
		
		for (int i = 0; i < SrcList.size(); i ++) {
			String Src = SrcList.get(i);

			Src += (char)0x03;
			char ch = common.lrc(Src);

			Src = String.valueOf((char)0x02) + Src + ch;
			ReqList.add(Src);
		}
		
		return 0;
	}

	static private int packItems(ArrayList<String> SrcList) {
		String SrcStr;
        Log m_Log1    = new Log();
        
		if (null == m_request) {
			m_Log1.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "packBatch,request is null");
			return -998;
		}
		if (m_request.TransType <= 0) {
			m_Log1.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "packBatch,request no set");
			return -1002;
		}
		
		String BatchCmd = getBatchCommand(m_request.TransType);
		if (BatchCmd.length() == 0) {
			m_Log1.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "packBatch,trans type error");
			return -1000;
		}
		
		SrcStr = BatchCmd;
		SrcStr += (char)0x1C;
		SrcStr += "1.37";

		SrcStr += pacEachType(BatchCmd);

		SrcList.add(SrcStr);

		return 0;
	};
	
	static private String getBatchCommand(int type)
	{
		for (int i = 0; i < common.BatchMap.length; i ++)
		{
			// Matches the decimal text of type against column 0, so type 5 matches a row "5"; the
			// first match wins, and no match yields an empty command.
			if (Integer.toString(type).compareTo(common.BatchMap[i][0]) == 0)
			{
				return common.BatchMap[i][1];
			}
		}

		return "";
	}

	// Returns only the command-specific fields that follow the version
	static private String pacEachType(String BatchCmd) {	
		String SrcStr = "";
		if (BatchCmd.compareTo("B00") == 0) {
			SrcStr += (char)0x1C;
			SrcStr += m_request.Timestamp;
		} else if (BatchCmd.compareTo("B02") == 0) {
			SrcStr += (char)0x1C;
			SrcStr += m_request.Timestamp;
		} else if (BatchCmd.compareTo("B04") == 0) {
			SrcStr += (char)0x1C;
			SrcStr += getEDCType();
		} else if (BatchCmd.compareTo("B06") == 0) {
			SrcStr += (char)0x1C;
			SrcStr += m_request.Timestamp;
		} else if (BatchCmd.compareTo("B08") == 0) {
			SrcStr += (char)0x1C;
			SrcStr += m_request.SAFIndicator;
		} else if (BatchCmd.compareTo("B10") == 0) {
			SrcStr += (char)0x1C;
			SrcStr += m_request.SAFIndicator;
		}
		
		return SrcStr;
	}

	static private String getEDCType()
	{
		// An out-of-range EDCType still leaves its FS separator in the body, followed by an empty
		// field.
		if (m_request.EDCType >= 0 && m_request.EDCType < common.slEDCpax2tgate_X.length)
			return common.slEDCpax2tgate_X[m_request.EDCType];
		
		return "";
	}

}
