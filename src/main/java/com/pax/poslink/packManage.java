/*
 * Builds the framed request messages for management (admin) commands from a ManageRequest. pack
 * stores the request in the static m_request and calls packItems. packItems picks a chunk size
 * from the current communication type, maps TransType to a command code and asks
 * packEachTypeAsArray for the message bodies. pack then wraps each resulting item in STX/ETX and
 * adds a check character. The helpers read the shared static m_request and m_packSize, so they
 * only give meaningful output after pack has set the request and packItems has set the size.
 */
package com.pax.poslink;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

class packManage {
	/**
	 * Set at the start of every pack call and read by the field builders below; it still refers to
	 * the last request after pack returns.
	 */
	static ManageRequest m_request;
	/**
	 * Chunk size in bytes for file data; the initial 1000 is overwritten on every packItems call
	 * before readImageToArray or the offset calculation use it.
	 */
	private static int m_packSize=1000;
	/**
	 * Returns 0 on success or the negative code from packItems; retString is only appended to,
	 * never cleared, and gets nothing when packItems fails because framing happens after the
	 * check.
	 */
	public static int pack(ManageRequest request,ArrayList<String> retString)
	{
		m_request = request;
		int res;
		ArrayList<String> sItems = new ArrayList<String>();
		res = packItems(sItems);
		if(0>res)
			return res;
		
		// frame each item as <STX>data<ETX><LRC>
		for(int i = 0;i<sItems.size();i++)
		{
			String sd = sItems.get(i)+(char)0x03;
			// The check character covers the data plus the trailing ETX but not the leading STX,
			// which is prepended afterwards.
			char cLrc = common.lrc(sd);
			retString.add(((char)0x02)+sd+cLrc);
		}
		return 0;
	}
	private static int packItems(ArrayList<String> sItems)
	{
		ArrayList<String> PackString = new ArrayList<String>();

		Log slog = new Log();
		String backStr="";
		// Transport decides the chunk size: HTTP gives 500, SSL and HTTPS give 2000, BLUETOOTH and
		// any other value give 1000; this runs before the request checks, so the size changes even
		// when the call then fails.
		if (PosLink.getCurrentCom().compareTo("HTTP")==0)
			m_packSize=500;
		else if(PosLink.getCurrentCom().compareTo("BLUETOOTH")==0)
			m_packSize=1000;
		else if(PosLink.getCurrentCom().compareTo("SSL")==0) {
			m_packSize=2000;
		}
		else if(PosLink.getCurrentCom().compareTo("HTTPS")==0) {
			m_packSize=2000;
		}
		else
			m_packSize=1000;

		// Checks run in a fixed order, so a null request is reported before an unset TransType,
		// which is reported before an unknown command or an empty body list.
		if(m_request == null) { slog.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(),  "packManage,request is null");return -998; }
		if(m_request.TransType <= 0 ){ slog.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(),  "packManage,request no set");return -1002; }
	
		// The TransType is looked up as its decimal text in common.ManageMap; an empty result
		// means no row matched.
		backStr = getManageCommand(m_request.TransType);
		if(backStr.length()==0) 
		{ slog.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(),  "packManage,trans type error");
		return -1000; }
		// strCommand keeps the bare code for choosing the body layout, while backStr becomes the
		// header "code FS 1.37" that is prefixed to every item; for example a code of A10 with
		// message HI gives "A10" FS "1.37" FS "HI".
		String strCommand = backStr;
		backStr += "\u001c";
		backStr+="1.37";
		ArrayList<String> PackArray = packEachTypeAsArray(strCommand);

		// Non-A18 codes always return exactly one item, so this only triggers for A18: null when
		// the image path is null or empty, and an empty list when the file produced no chunks, for
		// example a missing file whose length reads as 0.
		if(PackArray==null || PackArray.size()==0)
		{
			slog.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(),  "read Data error");
			return -996;
		}

		for(int i = 0;i<PackArray.size();i++)
		{
			// For A18 each chunk becomes its own item carrying the same header, so pack frames
			// each chunk as a separate message.
			sItems.add(backStr+PackArray.get(i));
		}

		return 0;
	}
	
	private static String getManageCommand(int nType)
	{
		// Rows are scanned in order and the first row whose key column equals the type text wins.
		for(int i = 0; i< common.ManageMap.length;i++)
		{
			if(Integer.toString(nType).compareTo(common.ManageMap[i][0])==0)
				return common.ManageMap[i][1];
		}
		return "";
	}
	
	/**
	 * Returns the body that follows the header; every field is written with its own leading FS, so
	 * an empty field still keeps its position. Codes with empty branches, and codes matching no
	 * branch, return "" and leave the message as the header alone.
	 */
	private static String pacEachType(String strFormatID)
	{
		String backStr="";
		if("A00".equals(strFormatID))
		{
				
		}
		else if("A02".equals(strFormatID))
		{
			//<ADMIN><FS><EDC TYPE><FS><VAR_NAME><FS><VAR_NAME1><FS><VAR_NAME2><FS><VAR_NAME3><FS><VAR_NAME4>
			backStr+="\u001c";
			// getEDCType yields an empty field when EDCType is out of table range, so the
			// separators still line up.
			backStr+= getEDCType();
			backStr+="\u001c";
			backStr+=m_request.VarName;
			backStr+="\u001c";
			backStr+=m_request.VarName1;
			backStr+="\u001c";
			backStr+=m_request.VarName2;
			backStr+="\u001c";
			backStr+=m_request.VarName3;
			backStr+="\u001c";
			backStr+=m_request.VarName4;
		}
		else if("A04".equals(strFormatID))
		{
			//<ADMIN><FS><EDC TYPE><FS><VAR_NAME><FS><VAR_VALUE><FS><VAR_NAME1><FS><VAR_VALUE1><FS><VAR_NAME2><FS><VAR_VALUE2><FS><VAR_NAME3><FS><VAR_VALUE3><FS><VAR_NAME4><FS><VAR_VALUE4>

			backStr+="\u001c";
			backStr+= getEDCType();
			backStr+="\u001c";
			backStr+=m_request.VarName;
			backStr+="\u001c";
			// Values go through ReplaceUS, so a literal [US] typed inside a value becomes the 0x1F
			// separator; names are written unchanged.
			backStr+= ReplaceUS(m_request.VarValue);
			backStr+="\u001c";
			backStr+=m_request.VarName1;
			backStr+="\u001c";
			backStr+= ReplaceUS(m_request.VarValue1);
			backStr+="\u001c";
			backStr+=m_request.VarName2;
			backStr+="\u001c";
			backStr+= ReplaceUS(m_request.VarValue2);
			backStr+="\u001c";
			backStr+=m_request.VarName3;
			backStr+="\u001c";
			backStr+= ReplaceUS(m_request.VarValue3);
			backStr+="\u001c";
			backStr+=m_request.VarName4;
			backStr+="\u001c";
			backStr+= ReplaceUS(m_request.VarValue4);
		}
		else if("A06".equals(strFormatID))
		{
			//<ADMIN><FS><TITLE><FS><BTN1><FS><BTN2><FS><BTN3><FS><BTN4>
			backStr+="\u001c";
			backStr+= m_request.Title;
			backStr+="\u001c";
			backStr+= m_request.Button1;
			backStr+="\u001c";
			backStr+= m_request.Button2;
			backStr+="\u001c";
			backStr+= m_request.Button3;
			backStr+="\u001c";
			backStr+= m_request.Button4;
		}
		else if("A08".equals(strFormatID))
		{
			// Both fields here are fixed text, "0" then "90000", and do not depend on the request.
			backStr+="\u001c";
			backStr+= "0";
			backStr+="\u001c";
			backStr+= "90000";
		}
		else if("A10".equals(strFormatID))
		{
			//<ADMIN><FS><DISPLAY_MESSAGE>
			backStr+="\u001c";
			backStr+= m_request.DisplayMessage;
		}
		else if("A12".equals(strFormatID) || "A16".equals(strFormatID))
		{
			
		}
		else if("A18".equals(strFormatID))
		{
			//<ADMIN><FS><IMAGE_PATH>
			backStr+="\u001c";
			backStr+= m_request.ImagePath;
		}
		else if("A20".equals(strFormatID))
		{
			//<ADMIN><FS><UPLOAD><FS><HREF_NUM><FS><EDC TYPE><FS><TIMEOUT>
			backStr+="\u001c";
			backStr+= m_request.Upload;
			backStr+="\u001c";
			backStr+= m_request.HRefNum;
			backStr+="\u001c";
			backStr+= getEDCType();
			backStr+="\u001c";
			backStr+= m_request.TimeOut;
		}
		else if("A22".equals(strFormatID))
		{
			//<ADMIN><FS><Image_NAME>
			backStr+="\u001c";
			backStr+= m_request.ImageName;
		}
		else if("A24".equals(strFormatID))
		{
			//<ADMIN><FS><TITLE><FS><DISPLAY_MESSAGE1><FS><DISPLAY_MESSAGE2><FS><TIME_OUT>
			backStr+="\u001c";
			backStr+= m_request.ThankYouTitle;
			backStr+="\u001c";
			backStr+= m_request.ThankYouMessage1;
			backStr+="\u001c";
			backStr+= m_request.ThankYouMessage2;
			backStr+="\u001c";
			backStr+= m_request.ThankYouTimeOut;
		}
		else if("A26".equals(strFormatID))
		{
		}
		else if("A28".equals(strFormatID))
		{
			//<ADMIN><FS><ACCOUNT_NUMBER><FS><ENCRYPTION_TYPE><FS><KEY_SLOT><FS><PIN_MIN><FS><PIN_MAX><FS><NULL_PIN><FS><PIN_BLOCK_ALGORITHM><FS><TIMEOUT><FS><EDCType><FS><PAYTYPE><FS><TITLE>
			backStr+="\u001c";
			// The empty-check on EncryptionType below calls isEmpty directly, so this layout
			// expects EncryptionType to be a non-null string.
			backStr+=m_request.AccountNumber;
			backStr+="\u001c";
			// encryption type defaults to "1" when not set
			if (!m_request.EncryptionType.isEmpty())
				backStr += m_request.EncryptionType;
			else
				backStr += "1";
			backStr+="\u001c";
			backStr+=m_request.KeySlot;
			backStr+="\u001c";
			backStr+=m_request.PinMinLength;
			backStr+="\u001c";
			backStr+=m_request.PinMaxLength;
			backStr+="\u001c";
			backStr+=m_request.NullPinFlag;
			backStr+="\u001c";
			backStr+=m_request.PinAlgorithm;
			backStr+="\u001c";
			backStr+=m_request.TimeOut;
			backStr+="\u001c";
			backStr+= getEDCType();
			backStr+="\u001c";
			// The pay type field is taken from m_request.Trans through common.getPayType rather
			// than from a stored string.
			backStr+=common.getPayType(m_request.Trans);
			backStr+="\u001c";
			backStr+=m_request.Title;
		}
		else if("A30".equals(strFormatID))
		{	
			//<ADMIN><FS><MagEnt><FS><MANEnt><FS><CTLSEnt><FS><SCANNER><FS><EXP PROMPT><FS><TIMEOUT>	
			//<FS><ENCRYPTION><FS><KEY_SLOT><FS><MINPAN><FS><MAXPAN><FS><EDC TYPE><FS><PAY TYPE><FS><ADDS>

			backStr+="\u001c";
			backStr+=m_request.MagneticSwipeEntryFlag;
			backStr+="\u001c";
			backStr+=m_request.ManualEntryFlag;
			backStr+="\u001c";
			backStr+=m_request.ContactlessEntryFlag;
			backStr+="\u001c";
			backStr+=m_request.ScannerEntryFlag;
			backStr+="\u001c";
			backStr+=m_request.ExpiryDatePrompt;
			backStr+="\u001c";
			backStr+=m_request.TimeOut;
			backStr+="\u001c";
			backStr+=m_request.EncryptionFlag;
			backStr+="\u001c";
			backStr+=m_request.KeySlot;
			backStr+="\u001c";
			backStr+=m_request.MINAccountLength;
			backStr+="\u001c";
			backStr+=m_request.MAXAccountLength;
			backStr+="\u001c";
			backStr+= getEDCType();
			backStr+="\u001c";
			backStr+=common.getPayType(m_request.Trans);
			backStr+="\u001c";
			// makeAdds is the last field and may itself contain several 0x1F-separated KEY=value
			// pairs.
			backStr+= makeAdds();
		}
		else if("A32".equals(strFormatID))
		{

		}
		else if("A36".equals(strFormatID))
		{
			//<ADMIN><FS><TITLE><FS><INPUT_TYPE><FS><MIN_LEN><FS><MAX_LEN>
			//	<FS><DEFAULT_VALUE><FS><TIMEOUT>
			backStr+="\u001c";
			backStr+=m_request.Title;
			backStr+="\u001c";
			backStr+=m_request.InputType;
			backStr+="\u001c";
			backStr+=m_request.MINLength;
			backStr+="\u001c";
			backStr+=m_request.MAXLength;
			backStr+="\u001c";
			backStr+=m_request.DefaultValue;
			backStr+="\u001c";
			backStr+=m_request.TimeOut;
		}
		else if("A38".equals(strFormatID))
		{
			//<ADMIN><FS><FILENAME>
			backStr+="\u001c";
			backStr+=m_request.FileName;

		}
		else if("A40".equals(strFormatID))
		{
			//<ADMIN><FS><EDC TYPE><FS><PAY TYPE><FS><AMOUNT><FS><CURRENCY CODE><FS><COUNTRY CODE><FS><MERCHANT DECISION><FS><ENCRYPTION_TYPE><FS><KEYSLOT ID><FS><PIN_MIN><FS><PIN_MAX><FS><NULL_PIN><FS><PIN_BLOCK_ALGORITHM><FS><TIMEOUT>
			//	<FS><TITLE><FS><ADDS>
			backStr+="\u001c";
			backStr+=getEDCType();
			backStr+="\u001c";
			backStr+=common.getPayType(m_request.Trans);
			backStr+="\u001c";
			// makeAmount packs the non-empty amounts into this single field, joined by 0x1F.
			backStr+=makeAmount();
			backStr+="\u001c";
			backStr+=m_request.CurrencyCode;
			backStr+="\u001c";
			backStr+=m_request.CountryCode;
			backStr+="\u001c";
			backStr+=m_request.MerchantDecision;
			backStr+="\u001c";
			// encryption type defaults to "1" when not set
			if (!m_request.EncryptionType.isEmpty())
				backStr += m_request.EncryptionType;
			else
				backStr += "1";
			backStr+="\u001c";
			backStr+=m_request.KeySlot;
			backStr+="\u001c";
			backStr+=m_request.PinMinLength;
			backStr+="\u001c";
			backStr+=m_request.PinMaxLength;
			backStr+="\u001c";
			backStr+=m_request.NullPinFlag;
			backStr+="\u001c";
			backStr+=m_request.PinAlgorithm;
			backStr+="\u001c";
			backStr+=m_request.TimeOut;
			backStr+="\u001c";
			backStr+=m_request.Title;
			backStr+="\u001c";
			backStr+= makeAdds();
		}
		else if("A42".equals(strFormatID))
		{
			//<ADMIN><FS><EDC TYPE><FS><PAY TYPE><FS><ONLINE RESULT><FS><RESP CODE>
			//	<FS><AUTH CODE><FS><ISS AUTH DATA><FS><ISS SCRIPT><FS><ISS SCRIPT 2><FS><TITLE><FS><ADDS>
			backStr+="\u001c";
			backStr+=getEDCType();
			backStr+="\u001c";
			backStr+=common.getPayType(m_request.Trans);
			backStr+="\u001c";
			backStr+=m_request.OnlineAuthorizationResult;
			backStr+="\u001c";
			backStr+=m_request.ResponseCode;
			backStr+="\u001c";
			backStr+=m_request.AuthorizationCode;
			backStr+="\u001c";
			backStr+=m_request.IssuerAuthenticationData;
			backStr+="\u001c";
			backStr+=m_request.IssuerScript1;
			backStr+="\u001c";
			backStr+=m_request.IssuerScript2;
			backStr+="\u001c";
			backStr+=m_request.Title;
			backStr+="\u001c";
			backStr+= makeAdds();
		}

		else if("A44".equals(strFormatID))
		{
			// Message1 and Message2 come before the additional-data field built by makeAdds.
			backStr+="\u001c";
			backStr+=m_request.Message1;
			backStr+="\u001c";
			backStr+=m_request.Message2;
			backStr+="\u001c";
			backStr+=makeAdds();
		}
		else if("A46".equals(strFormatID))
		{
			backStr+="\u001c";
			backStr+=m_request.TLVType;
			backStr+="\u001c";
			backStr+=m_request.TagList;
			backStr+="\u001c";
			backStr+=makeAdds();
		}

		else if("A48".equals(strFormatID))
		{
			backStr+="\u001c";
			backStr+=m_request.TLVType;
			backStr+="\u001c";
			backStr+=m_request.EMVData;
			backStr+="\u001c";
			backStr+=makeAdds();
		}
		else if("A50".equals(strFormatID))
		{
			//<ADMIN><FS><MagEnt><FS><MANEnt><FS><CTLSEnt><FS><CONTACT EMV><FS><SCANNER>
			//<FS><EXP PROMPT><FS><TIMEOUT><FS><ENCRYPTION><FS><KEY_SLOT><FS><MINPAN><FS><MAXPAN>
			//	<FS><EDC TYPE><FS><PAY TYPE><FS><ADDS>

			backStr+="\u001c";
			backStr+=m_request.MagneticSwipeEntryFlag;
			backStr+="\u001c";
			backStr+=m_request.ManualEntryFlag;
			backStr+="\u001c";
			backStr+=m_request.ContactlessEntryFlag;
			backStr+="\u001c";
			backStr+=m_request.ContactEMVEntryFlag;
			backStr+="\u001c";
			backStr+=m_request.ScannerEntryFlag;
			backStr+="\u001c";
			backStr+=m_request.ExpiryDatePrompt;
			backStr+="\u001c";
			backStr+=m_request.TimeOut;
			backStr+="\u001c";
			backStr+=m_request.EncryptionFlag;
			backStr+="\u001c";
			backStr+=m_request.KeySlot;
			backStr+="\u001c";
			backStr+=m_request.MINAccountLength;
			backStr+="\u001c";
			backStr+=m_request.MAXAccountLength;
			backStr+="\u001c";
			backStr+= getEDCType();
			backStr+="\u001c";
			backStr+=common.getPayType(m_request.Trans);
			backStr+="\u001c";
			backStr+= makeAdds();
		}
		else if("A52".equals(strFormatID))
		{
			//<ADMIN><FS><ISS AUTH DATA><FS><ISS SCRIPT><FS><ISS SCRIPT 2><FS><ADDS>
			backStr+="\u001c";
			backStr+=m_request.IssuerAuthenticationData;
			backStr+="\u001c";
			backStr+=m_request.IssuerScript1;
			backStr+="\u001c";
			backStr+=m_request.IssuerScript2;
			backStr+="\u001c";
			backStr+= makeAdds();
		}
		else if("A54".equals(strFormatID))
		{
			//<ADMIN><FS><SAF_Mode><FS><Start Time><FS><End Time>
			//	<FS><DURATION><FS><MAX TRANS><FS><CEILING_LIMIT><FS><SPECIFIC_CARD_CEILING_LIMITS>
			//	<FS><HALO_PER_CARD><FS><SAF_Upload_Mode><FS><AUTO_UPLOAD_PERIOD>
			//	<FS><DELETE_SAF_CONFIRM>
			backStr+="\u001c";
			// The SAF settings are written in the order shown in the layout above, each copied
			// unchanged from the request.
			backStr+=m_request.SAFMode;
			backStr+="\u001c";
			backStr+=m_request.StartDateTime;
			backStr+="\u001c";
			backStr+=m_request.EndDateTime;
			backStr+="\u001c";
			backStr+=m_request.DurationInDays;
			backStr+="\u001c";
			backStr+=m_request.MaxNumber;
			backStr+="\u001c";
			backStr+=m_request.TotalCeilingAmount;
			backStr+="\u001c";
			backStr+=m_request.CeilingAmountPerCardType;
			backStr+="\u001c";
			backStr+=m_request.HALOPerCardType;
			backStr+="\u001c";
			backStr+=m_request.SAFUploadMode;
			backStr+="\u001c";
			backStr+=m_request.AutoUploadIntervalTime;
			backStr+="\u001c";
			backStr+=m_request.DeleteSAFConfirmation;

		}
		else if("A56".equals(strFormatID))
		{
			//<ADMIN><FS><TITLE><FS><TEXT><FS><BUTTON1><FS><BUTTON1_COLOR><FS><BUTTON2>
			//<FS><BUTTON2_COLOR><FS><BUTTON3><FS><BUTTON3_COLOR><FS><TIMEOUT><FS><BUTTON1_HOT_KEY>
			//<FS><BUTTON2_HOT_KEY><FS><BUTTON3_HOT_KEY><FS><ENABLE_HARD_KEY><FS><HARD_KEY_LIST>

			backStr+="\u001c";
			backStr+=m_request.Title;
			backStr+="\u001c";
			backStr+=m_request.Text;
			backStr+="\u001c";
			backStr+=m_request.Button1;
			backStr+="\u001c";
			backStr+=m_request.ButtonColor1;
			backStr+="\u001c";
			backStr+=m_request.Button2;
			backStr+="\u001c";
			backStr+=m_request.ButtonColor2;
			backStr+="\u001c";
			backStr+=m_request.Button3;
			backStr+="\u001c";
			backStr+=m_request.ButtonColor3;
			backStr+="\u001c";
			backStr+=m_request.TimeOut;
			backStr+="\u001c";
			backStr+=m_request.ButtonKey1;
			backStr+="\u001c";
			backStr+=m_request.ButtonKey2;
			backStr+="\u001c";
			backStr+=m_request.ButtonKey3;
			backStr+="\u001c";
			backStr+=m_request.EnableHardKey;
			backStr+="\u001c";
			backStr+=m_request.HardKeyList;
		}
		
		// Result is "" for codes with no fields and for codes matching no branch.
		return backStr;
	}
	
	private static String getEDCType()
	{
		// Both bounds are checked, so a negative EDCType or one past the table end gives an empty
		// string instead of an index error.
		if(m_request.EDCType >= 0 && m_request.EDCType<common.slEDCpax2tgate_X.length )
			return common.slEDCpax2tgate_X[m_request.EDCType];
		else
		return "";
	}
	
	// reads the file in m_packSize chunks, each Base64-encoded into DataAry
	private static int readImageToArray(String strFileName,ArrayList<String> DataAry)
	{

		// Returns -1 only for a null or empty file name; any I/O failure is logged and still
		// returns 0, leaving DataAry with whatever chunks were read before the failure.
		File file =null;
		InputStream in = null;
		if(strFileName == null || strFileName=="")
			return -1;
		byte[] data = null;
		try {
			file = new File(strFileName);
			// File.length returns 0 for a missing file, so no chunks are planned and the open that
			// follows throws, which the catch logs.
			long instance = file.length();

			data  = new byte[m_packSize];
			Arrays.fill(data, (byte) 0);
			in = new FileInputStream(file);
			BASE64Encoder encoder = new BASE64Encoder();
			
			// Ceiling division. For example, 2500 bytes with a size of 1000 gives 2500 % 1000 =
			// 500, so 2 + 1 = 3 chunks, while exactly 2000 bytes gives 2 chunks.
			long lTimes=(instance%m_packSize==0? instance/m_packSize : instance/m_packSize+1);
			
			for(int i = 0;i<lTimes;i++)
			{
				int nRead = in.read(data, 0, m_packSize);
				// A short final read is trimmed with copyOf so the encoded chunk holds only the
				// bytes read and not the leftover buffer tail.
				String strData = encoder.encode(nRead < m_packSize ? Arrays.copyOf(data, nRead) : data);
				DataAry.add(strData);
				// The buffer is zeroed again so bytes from this chunk cannot leak into the next
				// one.
				Arrays.fill(data, (byte) 0);
			}
		} catch (Exception e) {Log.exceptionLog(e.getMessage());} finally { 
			try {
				if(in!=null)
					in.close();
			} catch (Exception e2) {Log.exceptionLog(e2.getMessage());} }
		return 0;
	}
	private static ArrayList<String> packEachTypeAsArray(String strFormatID)
	{
		ArrayList<String> sItems = new ArrayList<String>();
		// Only A18 reads a file and can yield several items; every other code yields exactly one
		// item from pacEachType.
		if(strFormatID == "A18")
		{
			int nRes=0;
			String sTmp = "";
			ArrayList<String> DataAry=new ArrayList<String>();
			// ImagePath is the file that is read and split into m_packSize-byte chunks, each
			// Base64-encoded.
			nRes = readImageToArray(m_request.ImagePath,DataAry);
			if(nRes ==-1)
				return null;
			// <FS><OFFSET><FS><DATA><FS><1 = more chunks follow, 0 = last chunk>
			for(int i = 0;i<DataAry.size();i++)
			{
				sTmp =  "\u001c";
				// The offset is the byte position of the chunk in the file, before encoding. With
				// a size of 1000, chunks 0, 1 and 2 get offsets 0, 1000 and 2000.
				sTmp = sTmp+(m_packSize*i);
			
				sTmp+="\u001c";
				sTmp+=DataAry.get(i);
				sTmp+="\u001c";
				// In that three-chunk example the flags are 1, 1 and 0, so only the final item
				// says no more chunks follow.
				if(i == DataAry.size()-1)
					sTmp+=("0");
				else
					sTmp+=("1");
				
				sItems.add(sTmp);
			}
		}
		else
		{
			String sItem = "";
			sItem = pacEachType(strFormatID);
			sItems.add(sItem);
		}
		
		return sItems;
	}

	private static String ReplaceUS(String strInput)
	{
		String backStr="";
		// Replaces every literal [US] marker with the 0x1F unit separator; other text is left
		// unchanged.
		backStr  = strInput.replace("[US]", String.valueOf((char)0x1F));
		return backStr;
	}
	private static String makeAdds()
	{
		String strAdd="";
		
		String strAddTemp = "";
		// Each ExtData key is checked in a fixed order and only non-empty values are added as
		// KEY=value followed by 0x1F. For example, TableNum 5 and GuestNum 2 give TABLE=5 0x1F
		// GUEST=2 once the trailing separator is removed.
		strAddTemp = common.readFromExt(m_request.ExtData,"TableNum");
		if(!strAddTemp.isEmpty())
		{
			strAdd+="TABLE=";
			strAdd=strAdd+strAddTemp;
			strAdd+="\u001f";
		}
		strAddTemp = common.readFromExt(m_request.ExtData,"GuestNum");
		if(!strAddTemp.isEmpty())
		{
			strAdd+="GUEST=";
			strAdd+=strAddTemp;
			strAdd+="\u001f";
		}
		strAddTemp = common.readFromExt(m_request.ExtData,"SignatureCapture");
		if(!strAddTemp.isEmpty())
		{
			strAdd+="SIGN=";
			strAdd+=strAddTemp;
			strAdd+="\u001f";
		}
		strAddTemp = common.readFromExt(m_request.ExtData,"TicketNum");
		if(!strAddTemp.isEmpty())
		{
			strAdd+="TICKET=";
			strAdd+=strAddTemp;
			strAdd+="\u001f";
		}
		strAddTemp = common.readFromExt(m_request.ExtData,"HRefNum");
		if(!strAddTemp.isEmpty())
		{
			strAdd+="HREF=";
			strAdd+=strAddTemp;
			strAdd+="\u001f";
		}
		strAddTemp = common.readFromExt(m_request.ExtData,"TipRequest");
		if(!strAddTemp.isEmpty())
		{
			strAdd+="TIPREQ=";
			strAdd+=strAddTemp;
			strAdd+="\u001f";
		}
		strAddTemp = common.readFromExt(m_request.ExtData,"SignUploadFlag");
		if(!strAddTemp.isEmpty())
		{
			strAdd+="SIGNUPLOAD=";
			strAdd+=strAddTemp;
			strAdd+="\u001f";
		}
		strAddTemp = common.readFromExt(m_request.ExtData,"ReportStatus");
		if(!strAddTemp.isEmpty())
		{
			strAdd+="REPORTSTATUS=";
			strAdd+=strAddTemp;
			strAdd+="\u001f";
		}
		strAddTemp = common.readFromExt(m_request.ExtData,"Token");
		if(!strAddTemp.isEmpty())
		{
			strAdd+="TOKEN=";
			strAdd+=strAddTemp;
			strAdd+="\u001f";
		}
		strAddTemp = common.readFromExt(m_request.ExtData,"TokenRequest");
		if(!strAddTemp.isEmpty())
		{
			strAdd+="TOKENREQUEST=";
			strAdd+=strAddTemp;
			strAdd+="\u001f";
		}
		strAddTemp = common.readFromExt(m_request.ExtData,"CardType");
		if(!strAddTemp.isEmpty())
		{
			strAdd+="CARDTYPE=";
			strAdd+=strAddTemp;
			strAdd+="\u001f";
		}
		strAddTemp = common.readFromExt(m_request.ExtData,"CardTypeBitmap");
		if(!strAddTemp.isEmpty())
		{
			strAdd+="CARDTYPEBITMAP=";
			strAdd+=strAddTemp;
			strAdd+="\u001f";
		}

		// drop the trailing separator
		if(strAdd!="")
			strAdd = strAdd.substring(0, strAdd.length()-1);
		// Returns "" when none of the keys are present in ExtData.
		return strAdd;
	}	
	private static String makeAmount()
	{
		String strAmt="";
		
		
		// Amounts are added in the order Amount, TipAmt, CashBackAmt, SurchargeAmt, TaxAmt. Empty
		// ones are skipped without a placeholder, so Amount 100 and TaxAmt 5 give 100 0x1F 5.
		if(!m_request.Amount.isEmpty())
		{
			strAmt += m_request.Amount;
			strAmt += "\u001f";	
		}
		if(!m_request.TipAmt.isEmpty())
		{
			strAmt += m_request.TipAmt;
			strAmt += "\u001f";	
		}
		if(!m_request.CashBackAmt.isEmpty())
		{
			strAmt += m_request.CashBackAmt;
			strAmt += "\u001f";	
		} 
		
		if(!m_request.SurchargeAmt.isEmpty())
		{
			strAmt += m_request.SurchargeAmt;
			strAmt += "\u001f";	
		}
		if(!m_request.TaxAmt.isEmpty())
		{
			strAmt += m_request.TaxAmt;
			strAmt += "\u001f";	
		}
		// Removes the separator left after the last amount; when every amount is empty the field
		// stays "".
		if(!strAmt.isEmpty())
			strAmt = strAmt.substring(0, strAmt.length()-1);
		return strAmt;
	}

}
