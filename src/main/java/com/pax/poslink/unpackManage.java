/*
 * Turns one already-split management response from a terminal into the fields of a ManageResponse.
 * The command index picks a row of a position table that says which response slot each incoming
 * field fills; the slots go into a MANAGEPAX_struct and are then copied onto the response.
 * Extended data made of key=value items is rebuilt as XML element text. A signature payload, if
 * present, is written to a timestamped .sig file under the given folder, and the file path is
 * returned through the response.
 */
package com.pax.poslink;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Not thread-safe: each unpack call overwrites appFolder and m_managepax, and saveSig reads
 * appFolder set by that same call.
 */
class unpackManage 
{
	/**
	 * Base folder for signature files, copied from the folder argument at the start of every
	 * unpack; an empty value makes saveSig return -2.
	 */
	private String appFolder = "";
	
	/**
	 * Holds one parsed response, one String per named slot; every field starts as "" so unmapped
	 * slots never hold null.
	 */
	class MANAGEPAX_struct
	{
		/**
		 * Size of the slot array in unpack, so valid slot numbers in pax_manage rows are 0 to 35.
		 */
		private static final int MEMBER_NUM = 36;
		
		public int getMembernum()
		{
			return MEMBER_NUM;
		}
		
		public MANAGEPAX_struct()
		{
		}
		
		public String command = "";  /*[Command]*/
		public String version = "";
		public String responseCode = "";
		public String responseMsg = "";
		public String sn = "";
		/**
		 * Filled from slot 5 with each 0x1f character replaced by the text "[US]".
		 */
		public String varvalue = "";
		public String buttonnum = "";
		public String totallen = "";
		public String resplen = "";
		/**
		 * A non-empty value here makes unpack write it to a .sig file through saveSig.
		 */
		public String signature = "";
		public String pinblock = "";
		public String ksn = "";
		public String entryMode = "";
		public String track1 = "";
		public String track2 = "";
		public String track3 = "";
		public String pan = "";
		public String expiryDate = "";
		public String QRCode = "";
		public String Text = "";
		public String emvData = "";
		/**
		 * Holds items separated by 0x1f, each of the form key=value, which unpack turns into XML.
		 */
		public String extData = "";
		public String authorizeCard = "";
		public String signatureFlag = "";
		public String tagList = "";
		public String ModelName = "";
		public String FirmwareVer = "";
		public String MACAddress = "";
		public String NumOfLinesPerScreen = "";
		public String NumOfCharsPerLine = "";		
		public String varvalue1 = "";
		public String varvalue2 = "";
		public String varvalue3 = "";
		public String varvalue4 = "";
	}
	
	/**
	 * item list correspond with command in manager interface.
	 */
	static int[][] pax_manage = 
		{
			{-1},
			{0,1,2,3,4,27,28,29,30,31,23},
			{-1},
			{0,1,2,3,5,32,33,34,35},
			{-1},
			{0,1,2,3},
			{-1},
			{0,1,2,3,6},
			{-1},
			{0,1,2,3,7,8,9},
			{-1},
			{0,1,2,3},
			{-1},
			{0,1,2,3},
			{-1},
			{0,1,2,3},
			{-1},
			{0,1,2,3},
			{-1},
			{0,1,2,3},
			{-1},
			{0,1,2,3},
			{-1},
			{0,1,2,3},
			{-1},
			{0,1,2,3},
			{-1},
			{0,1,2,3},
			{-1},
			{0,1,2,3,12,13},
			{-1},
			{0,1,2,3,14,15,16,17,18,19,20,13},
			{-1},
			{0,1,2,3},
			{-1},
			{-1},
			{-1},
			{0,1,2,3,21},
			{-1},
			{0,1,2,3},
			{-1},
			{0,1,2,3,24,25,12,13,22,23},
			{-1},
			{0,1,2,3,24,25,22,23},
			{-1},
			{0,1,2,3,23},
			{-1},
			{0,1,2,3,22,23},
			{-1},
			{0,1,2,3,26,23},
			{-1},
			{0,1,2,3,14,15,16,17,18,19,20,13,22,23},
			{-1},
			{0,1,2,3,23},
			{-1},
			{0,1,2,3},
			{-1},
			{0,1,2,3,6},
	 	};          
	
	private static  String Replace1F(String buf)
	{
		return (buf.replaceAll(String.valueOf((char)0x1f), "[US]"));
	}
	
	/**
	 * Maps buf positions to slots using row pax_manage[index], fills rsp, and returns 0, or a
	 * negative saveSig code if the signature file could not be written. index must be a valid row
	 * of pax_manage, otherwise an ArrayIndexOutOfBoundsException is thrown.
	 */
	public int  unpack(int index, String[] buf,ManageResponse rsp,String folder) 
	{	
		String szSigFileName;
		m_managepax = new MANAGEPAX_struct();
		this.appFolder = folder;
		Log log = new Log();
		int m_membernum = m_managepax.getMembernum();//成员数
		
		/*add object array of respone message*/
		String[] rsp_field_value = new String[m_membernum];//[36]
		
		int len_buf = buf.length;
		int len_pax_manage = pax_manage[index].length;
		
		// Only as many table entries are used as buf has fields; for example, with row 3
		// ({0,1,2,3,5,32,33,34,35}) and a 6-element buf, only varvalue and varvalue1 are set, and
		// varvalue2 to varvalue4 stay "".
		if (len_buf < len_pax_manage)			
			len_pax_manage=buf.length;
		
		// Pre-filling with "" keeps unmapped slots non-null, which Replace1F, isEmpty and length
		// further down depend on.
		for(int i=0; i<m_membernum; i++)
			rsp_field_value[i] = ""; 
			
		for(int i=0; i<len_pax_manage; i++)
		{
			// buf[i] lands in slot pax_manage[index][i]; the {-1} rows and any out-of-range entry
			// map nothing, so those commands leave every slot empty.
			int field_index = pax_manage[index][i];
			if(field_index>=0 && field_index<m_membernum)
				rsp_field_value[field_index] = buf[i];
		}
		
		/*assign to the structure*/
		m_managepax.command = rsp_field_value[0];
		m_managepax.version = rsp_field_value[1];
		m_managepax.responseCode = rsp_field_value[2];
		m_managepax.responseMsg = rsp_field_value[3];
		m_managepax.sn = rsp_field_value[4];
		m_managepax.varvalue = Replace1F(rsp_field_value[5]);
		m_managepax.buttonnum = rsp_field_value[6];
		m_managepax.totallen = rsp_field_value[7];
		m_managepax.resplen = rsp_field_value[8];
		m_managepax.signature = rsp_field_value[9];
		m_managepax.pinblock = rsp_field_value[12];
		m_managepax.ksn = rsp_field_value[13];
		m_managepax.entryMode = rsp_field_value[14];
		m_managepax.track1 = rsp_field_value[15];
		m_managepax.track2 = rsp_field_value[16];
		m_managepax.track3 = rsp_field_value[17];
		m_managepax.pan = rsp_field_value[18];
		m_managepax.expiryDate = rsp_field_value[19];
		m_managepax.QRCode = rsp_field_value[20];
		m_managepax.Text = rsp_field_value[21];
		m_managepax.emvData = rsp_field_value[22];
		m_managepax.extData = rsp_field_value[23];
		m_managepax.authorizeCard = rsp_field_value[24];
		m_managepax.signatureFlag = rsp_field_value[25];
		m_managepax.tagList = rsp_field_value[26];
		m_managepax.ModelName = rsp_field_value[27];
		m_managepax.FirmwareVer =rsp_field_value[28];
		m_managepax.MACAddress = rsp_field_value[29];
		m_managepax.NumOfLinesPerScreen = rsp_field_value[30];
		m_managepax.NumOfCharsPerLine = rsp_field_value[31];
		m_managepax.varvalue1 = rsp_field_value[32];
		m_managepax.varvalue2 = rsp_field_value[33];
		m_managepax.varvalue3 = rsp_field_value[34];
		m_managepax.varvalue4 = rsp_field_value[35];
		
		// From here the response is set only from the struct, so a field with no slot in the
		// chosen row is set to "" on rsp.
		rsp.ButtonNum = m_managepax.buttonnum;
		rsp.ResultCode = m_managepax.responseCode;
		rsp.ResultTxt = m_managepax.responseMsg;
		rsp.VarValue = m_managepax.varvalue; 
		rsp.SN = m_managepax.sn;
		rsp.PinBlock = m_managepax.pinblock;
		rsp.KSN = m_managepax.ksn;
		rsp.EntryMode = m_managepax.entryMode;
		rsp.Track1Data = m_managepax.track1;
		rsp.Track2Data = m_managepax.track2;
		rsp.Track3Data = m_managepax.track3;
		rsp.ExpiryDate = m_managepax.expiryDate;
		rsp.PAN = m_managepax.pan;
		rsp.QRCode = m_managepax.QRCode;
		rsp.Text = m_managepax.Text;
		rsp.EMVData = m_managepax.emvData;
		rsp.AuthorizationResult = m_managepax.authorizeCard;
		rsp.SignatureFlag = m_managepax.signatureFlag;
		rsp.TagList = m_managepax.tagList;
		rsp.ModelName = m_managepax.ModelName;
		rsp.PrimaryFirmVersion =m_managepax.FirmwareVer;
		rsp.MacAddress = m_managepax.MACAddress;
		rsp.LinesPerScreen = m_managepax.NumOfLinesPerScreen;
		rsp.CharsPerLine = m_managepax.NumOfCharsPerLine;
		rsp.VarValue1 = m_managepax.varvalue1;
		rsp.VarValue2 = m_managepax.varvalue2;
		rsp.VarValue3 = m_managepax.varvalue3;
		rsp.VarValue4 = m_managepax.varvalue4;
				
		if (!m_managepax.extData.isEmpty())
		{
			// An empty piece between two separators, or a piece without '=', adds no element.
			String[] ary = m_managepax.extData.split(String.valueOf((char)0x1f));
			
			DocumentBuilderFactory dbf;
			DocumentBuilder db;
			Document doc = null;
			try
			{
				dbf = DocumentBuilderFactory.newInstance();
				db = dbf.newDocumentBuilder();
				doc = db.newDocument();
			}
			catch (ParserConfigurationException e)
			{
				Log.exceptionLog(e.getMessage());
			}
			// doc comes from the try block above; the root element is created only so the
			// serialized text can be cut back to its children below.
			Element root = doc.createElement("ExtData");
			
			doc.appendChild(root);
			
			for(int i = 0 ; i < ary.length ; i++)
			{
				Element elem1 = null;
				String itemBuf = ary[i];
				if(ary[i].indexOf("=") != -1)
				{
					// Splits at the first '=' only, so "TOKEN=a=b" gives key TOKEN and text "a=b".
					int f_index = itemBuf.indexOf("=");
					String f_left = itemBuf.substring(0,f_index);
					String f_right = itemBuf.substring(f_index + 1);
					
					// Known keys get fixed element names; for example TABLE=5 becomes
					// <TableNum>5</TableNum>.
					if ("TABLE".equals(f_left))
					{
						elem1 = doc.createElement("TableNum");
						elem1.appendChild(doc.createTextNode(f_right));
						root.appendChild(elem1);
					}
					else if("GUEST".equals(f_left))
					{
						elem1 = doc.createElement("GuestNum");
						elem1.appendChild(doc.createTextNode(f_right));
						root.appendChild(elem1);
					}
					else if("TICKET".equals(f_left))
					{
						elem1 = doc.createElement("TicketNum");
						elem1.appendChild(doc.createTextNode(f_right));
						root.appendChild(elem1);
					}
					else if("DISAMT".equals(f_left))
					{
						elem1 = doc.createElement("DisamtNum");
						elem1.appendChild(doc.createTextNode(f_right));
						root.appendChild(elem1);
					}
					else if("CHGAMT".equals(f_left))
					{
						elem1 = doc.createElement("ChgamtNum");
						elem1.appendChild(doc.createTextNode(f_right));
						root.appendChild(elem1);
					}
					else if("SIGNSTATUS".equals(f_left))
					{
						elem1 = doc.createElement("SignStatusNum");
						elem1.appendChild(doc.createTextNode(f_right));
						root.appendChild(elem1);
					}
					else if("FPS".equals(f_left))
					{
						elem1 = doc.createElement("FPSOffline");
						elem1.appendChild(doc.createTextNode(f_right));
						root.appendChild(elem1);
					}
					else if("FPSSIGN".equals(f_left))
					{
						elem1 = doc.createElement("FPSSignStatusNum");
						elem1.appendChild(doc.createTextNode(f_right));
						root.appendChild(elem1);
					}
					else if("FPSRECEIPT".equals(f_left))
					{
						elem1 = doc.createElement("FPSReceiptModeNum");
						elem1.appendChild(doc.createTextNode(f_right));
						root.appendChild(elem1);
					}
					else if("REPORTSTATUS".equals(f_left))
					{
						elem1 = doc.createElement("ReportStatusNum");
						elem1.appendChild(doc.createTextNode(f_right));
						root.appendChild(elem1);
					}
					else if("TOKEN".equals(f_left))
					{
						elem1 = doc.createElement("Token");
						elem1.appendChild(doc.createTextNode(f_right));
						root.appendChild(elem1);
					}
					else
					{
						// Any other key is used as the element name exactly as received; for
						// example ABC=1 becomes <ABC>1</ABC>.
						elem1 = doc.createElement(f_left);
						elem1.appendChild(doc.createTextNode(f_right));
						root.appendChild(elem1);
					}
				}
				
			}
			TransformerFactory tff = TransformerFactory.newInstance();
			Transformer tf = null;
			DOMSource source = null;
			ByteArrayOutputStream bos = null;
			PrintWriter pw = null;
			StreamResult result = null;
			String xmlStr = "";
			try
			{
				tf = tff.newTransformer();
				source = new DOMSource(doc);
				// No indentation and no XML declaration, so the output starts with "<ExtData>" and
				// ends with "</ExtData>", which the fixed offsets below rely on.
				tf.setOutputProperty(OutputKeys.INDENT, "no");
				tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
				bos = new ByteArrayOutputStream(1024);
				pw = new PrintWriter(bos);
				result = new StreamResult(pw);
				
				tf.transform(source, result);
				
				// If the transform fails, xmlStr stays "", and the length check below then sets
				// ExtData to "".
				xmlStr = bos.toString();
			}
			catch (TransformerConfigurationException e)
			{
				Log.exceptionLog(e.getMessage());
			}
			catch(IllegalArgumentException e)
			{
				Log.exceptionLog(e.getMessage());
			}
			catch (TransformerException e)
			{
				Log.exceptionLog(e.getMessage());
			}

			// A root with no children serializes as "<ExtData/>" (10 characters), which is under
			// 12, so ExtData becomes "" rather than a wrong substring.
			if(xmlStr.length() < 12)
			{
				rsp.ExtData = "";
			}
			else
			{
				// 9 is the length of "<ExtData>" and 10 the length of "</ExtData>"; for example
				// "<ExtData><Token>x</Token></ExtData>" yields "<Token>x</Token>".
				rsp.ExtData = xmlStr.substring(9, xmlStr.length() - 10);  /*strip the <ExtData> root tags*/
			}
			
		}
		
		if ( m_managepax.signature.length() > 0 )
		{
			StringBuffer strBuf = new StringBuffer("");
			int retval = saveSig(m_managepax.totallen,m_managepax.resplen,m_managepax.signature,strBuf);
			szSigFileName = strBuf.toString();
			if(retval < 0)
			{
				log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(),"save sig error ="+retval);
				// All rsp fields except SigFileName are already set when this error code is
				// returned.
				return retval;
			}
			rsp.SigFileName = szSigFileName;
		}
		
		return 0;
	}
	
	/**
	 * Writes SigData as text to a new file in appFolder's img/receipt subfolder and puts its full
	 * path in strBuf. Returns 0 on success, -2 if appFolder is empty, -3 if appFolder does not
	 * exist, and -1 if the file cannot be created or opened.
	 */
	private int saveSig(String totallen,String resplen,String SigData,StringBuffer strBuf)
	{
		int index = 0;
		Log log = new Log();
		File file;
		String file_path = appFolder;	
		
        if ( file_path.length() == 0 )
        {
        	return -2;
        }
        
		file = new File(file_path);
		// Only the base folder has to exist; the img/receipt subfolders are created below.
		if(!file.exists())
		{
			log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(),"The sig save path invalid");
			return -3;
		}
		
		// Adds a separator only when needed: "/data/app" becomes "/data/app/img/receipt/", and
		// "C:\app\" becomes "C:\app\img/receipt/".
		if ((!file_path.endsWith("/")) && (!file_path.endsWith("\\")) && (file_path.length()>0))
		{
			file_path += "/img/receipt/";
		}
		else
			file_path += "img/receipt/";
		file = new File(file_path);
		// Creates any missing img and receipt folders; if they cannot be made, createNewFile fails
		// below and the method returns -1.
		file.mkdirs();
		
		Date dt = new Date();
		SimpleDateFormat format;
		// Names the file after the current time down to the second; "hh" is the 12-hour clock
		// field, so it gives no AM/PM marker.
		format = new SimpleDateFormat("yyyyMMddhhmmss");
		String fileName = format.format(dt);
		String file_p = file_path + fileName + ".sig";
		file = new File(file_p);
		// On a name clash the suffixes run in order: first NAME.sig, then NAME_0.sig, then
		// NAME_1.sig, and so on until a free name is found.
		while(file.exists())
		{
			file_p = file_path + fileName +"_" + String.valueOf(index) + ".sig";
			index++;
			file = new File(file_p);
		}
			
	    try 
	    {
			file.createNewFile();
		} 
	    catch (IOException e) 
		{
	    	Log.exceptionLog(e.getMessage());
			return -1;
		}
	    
		FileWriter writer;
		try 
		{
			// FileWriter uses the platform default charset and opens the file just created.
			writer = new FileWriter(file_p);
		}
		catch (IOException e) 
	    {
			Log.exceptionLog(e.getMessage());
			return -1;
		}
		   
		PrintWriter printWriter = new PrintWriter(writer);
		printWriter.print(SigData);
		printWriter.flush();
		printWriter.close();
			
	    // strBuf is cleared first, so any earlier contents are replaced by the path, not added to.
	    strBuf.delete(0, strBuf.length());
		strBuf.append(file_p);
				
		return 0;
	}
	
	/**
	 * Replaced on every unpack call, so it holds only the most recently parsed response.
	 */
	private MANAGEPAX_struct m_managepax;
	}
