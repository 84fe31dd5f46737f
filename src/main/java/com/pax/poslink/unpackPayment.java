/*
 * Turns one payment response, already split into positional fields, into the caller's
 * PaymentResponse. unpack first routes each received field to a numbered group through the pax_pay
 * row chosen by the response type. It then splits each group on the \037 separator into
 * sub-fields. The pay_pax_tgate table names, for each output item, its group and sub-field, a
 * conversion format, and whether the item goes to a response field through setResponseValue or
 * into an XML ExtData element named by getItemName. NAME=VALUE pairs from the additions group (12)
 * become further elements, and the serialized XML, minus its root tags, is stored in
 * response.ExtData.
 */
package com.pax.poslink;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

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
 * Holds the lookup tables and the per-call state used by unpack; between calls an instance keeps
 * only m_paypax, which unpack rebuilds each time.
 */
class unpackPayment{	
	/**
	 * Named view of the received groups; the group numbers 0 to 13 assigned into these fields are
	 * the same indexes used by the CLASSES column and by tempInfo.
	 */
	class PAYPAX_struct
	{
		/**
		 * Sizes pax_info in unpack and bounds the group indexes taken from pax_pay, so a mapped
		 * index of 15 or more is dropped.
		 */
		private final static int		MEMBER_NUM	= 15;
		
		public String 	command 		    	= "";
		public String 	version			    	= "";
		public String 	responseCode 	    	= "";
		public String 	responseMsg	        	= "";
		public String 	hosts            		= "";
		public String 	transType    	    	= "";
		public String 	amounts				    = "";
		public String 	accounts        		= "";
		public String 	traces	        		= "";
		public String 	AVSs             		= "";
		public String 	commercials  	        = "";
		public String 	MOTOs	               	= "";
		public String 	additions	        	= "";
		public String 	checks           		= "";
		
		/**
		 * Returns MEMBER_NUM, which unpack uses as the number of groups.
		 */
		public int getMembernum()
		{
			return MEMBER_NUM;
		}
	}
	
	/**
	 * Recreated at the start of every unpack call and filled from pax_info, so it reflects only
	 * the most recent response.
	 */
	private PAYPAX_struct	m_paypax = null;
	
	/**
	 * Item identifiers, each used both as the NAME column of pay_pax_tgate and as the index into
	 * slItemNames, so the order here must match slItemNames. Only ids 0 through 16 have a response
	 * field in setResponseValue; the others appear, if at all, as ExtData elements.
	 */
	class PAYPAXTGATE
	{
		static final int AuthCode					= 0;	//授权代码
		static final int ApprovedAmount  			= 1;	//通过金额
		static final int AvsResponse				= 2;	//AVS响应
		static final int BogusAccountNum			= 3;	//虚假帐号
		static final int CardType					= 4;	//卡类型
		static final int CvResponse					= 5;	//CV响应
		static final int HostCode					= 6;	//主机代码
		static final int HostResponse				= 7;	//主机响应
		static final int Message					= 8;	//消息
		static final int RefNum     				= 9;	//参考号
		static final int RawResponse				= 10;	//原始响应
		static final int RemainingBalance			= 11;	//剩余余额
		static final int ExtraBalance				= 12;	//额外余额
		static final int RequestedAmount			= 13;	//请求金额
		static final int ResultCode					= 14;	//结果代码
		static final int ResultTxt      			= 15;	//结果文本
		static final int Timestamp					= 16;	//时间戳
		static final int SignatureResponse			= 17;	//签名响应
		
		static final int PLCardPresent				= 18;	//PLCARDPRES
		static final int PLStreet					= 19;	//PLSTREET
		static final int PLEntryMode				= 20;	//PLENTRYMODE
		static final int PLNameOnCard				= 21;	//PLNAMEONCARD
		static final int PLZip						= 22;	//PLZIP
		static final int PLPONumber					= 23;	//PLPONUMBER
		static final int PLCustCode					= 24;	//PLCUSTCODE
		static final int AmountDue					= 25;	//AMOUNTDUE
		static final int TipAmount					= 26;	//小费金额
		static final int CashBackAmount				= 27;	//CASHBACKAMOUNT
		static final int MerchantFee 				= 28;	//商人费
		static final int TaxAmount  				= 29;	//税额
		static final int ExpDate					= 30;	//到期有效期
		static final int EBTFoodStampVoucher		= 31;	//EBT券类型
		static final int VoucherNum					= 32;	//凭单号码
		static final int NewAccountNo				= 33;	//新帐号
		static final int CVVMessage					= 34;	//CVV消息
		static final int CheckSaleType				= 35;	//CHECKSALETYPE
		static final int CheckRoutingNum			= 36;	//CHECKROUTINGNUM
		static final int CheckNum					= 37;	//CHECKNUM
		static final int CheckType					= 38;	//CHECKTYPE
		static final int CheckIDType				= 39;	//CHECKIDTYPE
		static final int CheckIDValue	   			= 40;	//CHECKIDVALUE
		static final int Birth						= 41;  	//生日
		static final int PhoneNum					= 42;  	//电话号码
		static final int ECRRefNum					= 43;  	//ECR参考号
		static final int AVSMessgae					= 44;	//AVS消息
		static final int TaxExempt					= 45;	//TAXEXEMPT
		static final int TaxExemptID				= 46;	//TAXEXEMPTID 税务优惠识别代码
		static final int MOTOECommerceMode			= 47;	//MOTOECOMMERCEMODE邮件/电话/计算机商务模式
		static final int MOTOECommerceTransType		= 48;	//MOTOECOMMERCETRANSTYPE交易类型代码
		static final int ECommerceSecureType  		= 49;	//ECOMMERCESECURETYPE
		static final int MOTOECommerceOrderNum		= 50;	//MOTOECOMMERCEORDERNUM
		static final int Installments  				= 51;	//INSTALLMENTS
		static final int CurrentInstallment  		= 52;	//CURRENTINSTALLMENT
		static final int HostTraceNum               = 53;   //HOSTTRACENUM 
		static final int BatchNum               	= 54;   //BATCHNUM
		static final int TableNum               	= 55;   //TABLENUM
		static final int GuestNum               	= 56;   //GUESTNUM
		static final int TicketNum               	= 57;   //TICKETNUM
		static final int DisamtNum               	= 58;   //DISAMOUNT
		static final int ChgamtNum                	= 59;   //CHGAMOUNT
		static final int SignStatusNum             	= 60;   //签名状态
		static final int FPSOffline             	= 61;   //FPS脱机状态
		static final int FPSSignStatusNum           = 62;   //FPS签名状态
		static final int FPSReceiptModeNum          = 63;   //FPS票据状态
	}
	
	// per response type: position in the received data -> PAYPAX_struct member index
	static int [][] pax_pay = {
		{-1},
		{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12},
		{-1},
		{0, 1, 2, 3, 4, 5, 6, 7, 8, 12},
		{-1},
		{0, 1, 2, 3, 4, 5, 6, 7, 8, 12},
		{-1},
		{0, 1, 2, 3, 4, 5, 6, 7, 8, 12},
		{-1},
		{0, 1, 2, 3, 4, 5, 6, 7, 8, 12},
		{-1},
		{0, 1, 2, 3, 4, 5, 6, 8, 12},
		{-1},
		{0, 1, 2, 3, 4, 5, 6, 13, 8, 12},
		};
	
	// NAME, CLASSES, SUB, FORMAT, EXTDATA, USED, BACKUP1, BACKUP2
	static int[][] pay_pax_tgate = {
		{PAYPAXTGATE.AuthCode,				4,	2,	common.TRANSFER.COPY.ordinal(),			0, 1, -1, -1},
		{PAYPAXTGATE.ApprovedAmount,		6,	0,	common.TRANSFER.COPY.ordinal(),			0, 1, -1, -1},
		{PAYPAXTGATE.AvsResponse,			9,	0,	common.TRANSFER.COPY.ordinal(),			0, 1, -1, -1},
		{PAYPAXTGATE.BogusAccountNum,		7,	0,	common.TRANSFER.ACCTNUM.ordinal(),		0, 1, 13, 2},
		{PAYPAXTGATE.CardType,				7,	6,	common.TRANSFER.CARDTYPE.ordinal(),		0, 1, -1, -1},
		{PAYPAXTGATE.CvResponse,			7,	8,	common.TRANSFER.COPY.ordinal(),			0, 1, -1, -1},
		{PAYPAXTGATE.HostCode,				4,	3,	common.TRANSFER.COPY.ordinal(),			0, 1, -1, -1},
		{PAYPAXTGATE.HostResponse,			4,	0,	common.TRANSFER.COPY.ordinal(),			0, 1, -1, -1},
		{PAYPAXTGATE.Message,				4,	1,	common.TRANSFER.COPY.ordinal(),			0, 1, -1, -1},
		{PAYPAXTGATE.RefNum,				8,	0,	common.TRANSFER.COPY.ordinal(),			0, 1, -1, -1},
		{PAYPAXTGATE.RawResponse,			-1,	-1,	common.TRANSFER.COPY.ordinal(),			0, 0, -1, -1},
		{PAYPAXTGATE.RemainingBalance,		6,	6,	common.TRANSFER.BALANCE.ordinal(),		0, 1, -1, -1},
		{PAYPAXTGATE.ExtraBalance,			6,	7,	common.TRANSFER.BALANCE.ordinal(),		0, 1, -1, -1},
		{PAYPAXTGATE.RequestedAmount,		6,	0,	common.TRANSFER.REQUESTAMT.ordinal(),	0, 1, 6, 1},
		{PAYPAXTGATE.ResultCode,			2,	-1,	common.TRANSFER.COPY.ordinal(),			0, 1, -1, -1},
		{PAYPAXTGATE.ResultTxt,				3,	-1,	common.TRANSFER.COPY.ordinal(),			0, 1, -1, -1},
		{PAYPAXTGATE.Timestamp,				8,	2,	common.TRANSFER.COPY.ordinal(),			0, 1, -1, -1},
		{PAYPAXTGATE.SignatureResponse,		-1,	-1,	common.TRANSFER.COPY.ordinal(),			1, 0, -1, -1},
		{PAYPAXTGATE.PLCardPresent,			7,	10,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.PLStreet,				-1,	-1,	common.TRANSFER.COPY.ordinal(),			1, 0, -1, -1},
		{PAYPAXTGATE.PLEntryMode,			7,	1,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.PLNameOnCard,			7,	7,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.PLZip,					13,	9,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.PLPONumber,			10,	0,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.PLCustCode,			10,	1,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.AmountDue,				6,	1,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.TipAmount,				6,	2,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.CashBackAmount,		6,	3,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.MerchantFee,			6,	4,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.TaxAmount,				6,	5,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.ExpDate,				7,	2,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.EBTFoodStampVoucher,	7,	3,	common.TRANSFER.EBTVOUCHER.ordinal(),	1, 1, -1, -1},
		{PAYPAXTGATE.VoucherNum,			7,	4,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.NewAccountNo,			7,	5,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.CVVMessage,			7,	9,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.CheckSaleType,			13,	0,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.CheckRoutingNum,		13,	1,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.CheckNum,				13,	3,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.CheckType,				13,	4,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.CheckIDType,			13,	5,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.CheckIDValue,			13,	6,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.Birth,					13,	7,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.PhoneNum,				13,	8,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.ECRRefNum,				8,	1,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.AVSMessgae,			9,	1,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.TaxExempt,				10,	2,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.TaxExemptID,			10,	3,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.MOTOECommerceMode,		11,	0,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.MOTOECommerceTransType,11,	1,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.ECommerceSecureType,	11,	2,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.MOTOECommerceOrderNum,	11,	3,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.Installments,			11,	4,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.CurrentInstallment,	11,	5,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.HostTraceNum,			4,	4,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		{PAYPAXTGATE.BatchNum,				4,	5,	common.TRANSFER.COPY.ordinal(),			1, 1, -1, -1},
		};
	
	/**
	 * Column indexes into each pay_pax_tgate row. CLASSES is the group index into tempInfo and
	 * pax_info, and SUB is the position within the split group, or -1 for the whole group. EXTDATA
	 * is 0 for a response field and 1 for an XML element. USED set to 0 skips the row. BACKUP1 and
	 * BACKUP2 hold the second group and position read by formats 1 and 4.
	 */
	private static final int NAME 		= 0;
	private static final int CLASSES 	= 1;
	private static final int SUB 		= 2;
	private static final int FORMAT 	= 3;
	private static final int EXTDATA 	= 4;
	private static final int USED 		= 5;
	private static final int BACKUP1 	= 6;
	private static final int BACKUP2 	= 7;
	
	/**
	 * Element names for ExtData, indexed by the PAYPAXTGATE constants; getItemName trims the entry
	 * before use.
	 */
	static String[] slItemNames = {
		"AuthCode",
		"ApprovedAmount",
		"AvsResponse",
		"BogusAccountNum",
		"CardType",
		"CvResponse",
		"HostCode",
		"HostResponse",
		"Message",
		"RefNum",
		"RawResponse",
		"RemainingBalance",
		"ExtraBalance",
		"RequestedAmount",
		"ResultCode",
		"ResultTxt",
		"Timestamp",
		"SignatureResponse",
		"PLCardPresent",
		"PLStreet",
		"PLEntryMode",
		"PLNameOnCard",
		"PLZip",
		"PLPONumber",
		"PLCustCode",
		"AmountDue",
		"TipAmount",
		"CashBackAmount",
		"MerchantFee",
		"TaxAmount",
		"ExpDate",
		"EBTFoodStampVoucher",
		"VoucherNum",
		"NewAccountNo",
		"CVVMessage",
		"CheckSaleType",
		"CheckRoutingNum",
		"CheckNum",
		"CheckType",
		"CheckIDType",
		"CheckIDValue",
		"Birth",
		"PhoneNum",
		"ECRRefNum",
		"AVSMessgae",
		"TaxExempt",
		"TaxExemptID",
		"MOTOECommerceMode",
		"MOTOECommerceTransType",
		"ECommerceSecureType",
		"MOTOECommerceOrderNum",
		"Installments",
		"CurrentInstallment",
		"HostTraceNum",
		"BatchNum",
		"TableNum",
		"GuestNum",
		"TicketNum",
		"DisamtNum",
		"ChgamtNum",
		"SignStatusNum",
		"FPSOffline",
		"FPSSignStatusNum",
		"FPSReceiptModeNum",
		
	};
	
	/**
	 * Fills response from the received fields. no selects the pax_pay row and must be a valid
	 * index into it; operation affects only format 5. Returns 0 on success and -1 on a table error
	 * or an unknown card-type code; on -1, response may already hold fields set by earlier rows,
	 * and ExtData is not written.
	 */
	public int unpack(int no, String[] data, PaymentResponse response, int operation)
	{
		m_paypax = new PAYPAX_struct();
		Log log = new Log();
		int pax_member = m_paypax.getMembernum();
		String[] pax_info = new String[pax_member];
		int count = data.length;
		int count2 = pax_pay[no].length;

		// Reads only as many fields as both the data and the mapping row provide; for example, 12
		// received fields against a 10-entry row read just 10, and the extra data is ignored.
		count = count < count2 ? data.length:pax_pay[no].length;

		// Every group starts as "", so groups the mapping row never reaches still split and copy
		// without a null.
		for (int infoIndex = 0; infoIndex < pax_member; infoIndex ++) {
			pax_info[infoIndex] = "";
		}
		// Field i of data goes to group pax_pay[no][i]. For no = 3, data[9] lands in group 12, the
		// additions group, because that row skips groups 9 to 11. Rows of {-1} map nothing and
		// leave every group empty.
		for (int infoIndex = 0; infoIndex < count; infoIndex ++) {
			int tag = pax_pay[no][infoIndex];
			if (tag < 0 || tag >= pax_member) {
				continue;
			}
			pax_info[tag] = data[infoIndex];
		}

		m_paypax.command = pax_info[0];
		m_paypax.version = pax_info[1];
		m_paypax.responseCode = pax_info[2];
		m_paypax.responseMsg = pax_info[3];
		m_paypax.hosts = pax_info[4];
		m_paypax.transType = pax_info[5];

		m_paypax.amounts = pax_info[6];
		m_paypax.accounts = pax_info[7];
		m_paypax.traces = pax_info[8];
		m_paypax.AVSs = pax_info[9];

		m_paypax.commercials = pax_info[10];
		m_paypax.MOTOs = pax_info[11];
		m_paypax.additions = pax_info[12];
		m_paypax.checks = pax_info[13];

		Document doc = null;
		try {
			DocumentBuilderFactory docf = DocumentBuilderFactory.newInstance();
			DocumentBuilder docb = docf.newDocumentBuilder();
			doc = docb.newDocument();
		} catch (ParserConfigurationException ex) {
			Log.exceptionLog(ex.getMessage());
		}

		// Root element that collects every extended item; its tags are cut off again before
		// ExtData is stored.
		Element element = doc.createElement("ExtData");
		doc.appendChild(element);
		// Splits each group on the \037 separator. An empty group splits to a one-element array
		// holding "", so SUB 0 reads "" and any higher SUB falls to the length check below.
		String[][] tempInfo = new String[14][];

		for (int infoIndex = 0; infoIndex < 14; infoIndex++)
			tempInfo[infoIndex] = pax_info[infoIndex].split("\037");

		// Walks the item table in row order. The rows for RefNum and Timestamp come earlier, so
		// their response fields are set before the SIGNDATA pair below reads them.
		for (int ji = 0; ji < pay_pax_tgate.length; ji++) {
			if (pay_pax_tgate[ji][USED] == 0) {
				continue;
			}

			int tIndex = pay_pax_tgate[ji][SUB];
			int sIndex = pay_pax_tgate[ji][CLASSES];
			String ItemField = "";

			// set tmpString
			if (tIndex >= 0 && sIndex >= 0) {
				if (tempInfo[sIndex].length > tIndex) {
					ItemField = tempInfo[sIndex][tIndex];
				} else {
					ItemField = "";
				}
			} else if (pay_pax_tgate[ji][CLASSES] >= 0) {
				ItemField = pax_info[pay_pax_tgate[ji][CLASSES]];
			} else {
				// A used row with no group is a table error and ends the call with -1.
				log.writeLog(0, Log._FILE_(), Log._LINE_(),
						Log._FUNC_(), "unpackPayment program error");
				return -1;
			}

			// adjust tmpStr by SubTgate
			int format = pay_pax_tgate[ji][FORMAT];
			// FORMAT values 0 and 3 keep the text as read.
			if (format == 0) {
			} else if (format == 1) {
				// a value shorter than 4 characters is replaced by the backup field
				int tIndex1 = pay_pax_tgate[ji][BACKUP1];
				int sIndex1 = pay_pax_tgate[ji][BACKUP2];
				String ItemField1 = "";
				if (tIndex1 < 0 || sIndex1 < 0) {
					log.writeLog(0, Log._FILE_(), Log._LINE_(),
							Log._FUNC_(), "unpackPayment program error");
					return -1;
				}
				if (tempInfo[tIndex1].length > sIndex1) {
					ItemField1 = tempInfo[tIndex1][sIndex1];
				} else {
					ItemField1 = "";
				}
				if (ItemField.length() < 4 && ItemField1.length() >= 4) {
					ItemField = ItemField1;
				}
			} else if (format == 2) { // 银行卡类型
				// Empty text is left empty. Otherwise the code is numeric: 1 up to
				// slCardType.length - 1 maps to slCardType[code - 1] (for example, "2" gives
				// slCardType[1]), and 99 maps to the last entry. Any other number returns -1, and
				// non-numeric text throws NumberFormatException out of unpack.
				if (ItemField.length() != 0) {
					int tmp = Integer.parseInt(ItemField);
					if (tmp >= 1 && tmp < common.slCardType.length) {
						ItemField = common.slCardType[tmp - 1];
					} else if (tmp == 99) {
						ItemField = common.slCardType[common.slCardType.length - 1];
					} else {
						log.writeLog(0, Log._FILE_(), Log._LINE_(),
								Log._FUNC_(), "unpackPayment error");
						return -1;
					}
				}
			} else if (format == 3) {
			} else if (format == 4) { // 两个金额相加
				// BACKUP1 and BACKUP2 give the group and position of the second amount. For
				// example, a primary "1000" and a second "250" give "1250"; an empty side counts
				// as 0, and two empty sides give "". Both parts are parsed as int, so non-numeric
				// text or a value beyond int range throws NumberFormatException.
				int tIndex2 = pay_pax_tgate[ji][BACKUP1];
				int sIndex2 = pay_pax_tgate[ji][BACKUP2];
				String ItemField2 = "0";
				String ItemField1 = "";
				if (tIndex2 < 0 || sIndex2 < 0) {
					log.writeLog(0, Log._FILE_(), Log._LINE_(),
							Log._FUNC_(), "unpackPayment program error");
					return -1;
				} else {
					if (tempInfo[tIndex2].length > sIndex2) {
						ItemField1 = tempInfo[tIndex2][sIndex2];
					} else {
						ItemField1 = "";
					}
				}
				if (ItemField.length() == 0 && ItemField1.length() == 0) {
					ItemField2 = "";
				} else {
					int balance = (ItemField.length() > 0) ? Integer
							.parseInt(ItemField) : 0;
					int balance1 = (ItemField1.length() > 0) ? Integer
							.parseInt(ItemField1) : 0;
					ItemField2 = Integer.toString(balance + balance1);
				}
				ItemField = ItemField2;
			} else if (format == 5) {
				// "V" becomes "T"; for operation 4, "F" and "C" become "F"; anything else is cleared
				if (operation == 4) {
					if (ItemField.compareTo("V") == 0) {
						ItemField = "T";
					} else if (ItemField.compareTo("F") == 0 || ItemField.compareTo("C") == 0) {
						ItemField = "F";
					} else {
						ItemField = "";
					}
				} else if (operation == 9 && ItemField.compareTo("V") == 0) {
					ItemField = "T";
				} else {
					ItemField = "";
				}
			} else {
				// An unknown format number ends the call with -1.
				log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(),
						"unpackPayment error");
				return -1;
			}

			// set ItemField
			if (pay_pax_tgate[ji][EXTDATA] == 0) {
				// Items with a response field are written straight into response; an id without a
				// case in setResponseValue is dropped.
				setResponseValue(pay_pax_tgate[ji][NAME], ItemField, response);
			} else {
				// Extended items become children of ExtData only when non-empty, so absent values
				// leave no empty tags.
				if (ItemField.length() > 0 && (pay_pax_tgate[ji][USED] > 0)) {
					Element ex = doc.createElement(getItemName(pay_pax_tgate[ji][NAME]));
					ex.appendChild(doc.createTextNode(ItemField));
					element.appendChild(ex);
				}
			}
		}
		// Group 12 carries NAME=VALUE pairs, split at the first "=", so a value may itself contain
		// "=", and pieces without "=" are skipped. Known names get fixed element names; for
		// example, "TABLE=5" yields <TableNum>5</TableNum>.
		for (int i = 0; i < tempInfo[12].length; i++) {
			int pos = tempInfo[12][i].indexOf("=");
			if (-1 != pos) {
				String name = tempInfo[12][i].substring(0, pos);
				String value = tempInfo[12][i].substring(pos + 1);
				if (name.equals("TABLE")) {
					Element e = doc.createElement("TableNum");
					e.appendChild(doc.createTextNode(value));
					element.appendChild(e);
				} else if (name.equals("GUEST")) {
					Element e = doc.createElement("GuestNum");
					e.appendChild(doc.createTextNode(value));
					element.appendChild(e);
				} else if (name.equals("TICKET")) {
					Element e = doc.createElement("TicketNum");
					e.appendChild(doc.createTextNode(value));
					element.appendChild(e);
				} else if (name.equals("DISAMT")) {
					Element e = doc.createElement("DisamtNum");
					e.appendChild(doc.createTextNode(value));
					element.appendChild(e);
				} else if (name.equals("CHGAMT")) {
					Element e = doc.createElement("ChgamtNum");
					e.appendChild(doc.createTextNode(value));
					element.appendChild(e);
				} else if (name.equals("SIGNSTATUS")) {
					Element e = doc.createElement("SignStatusNum");
					e.appendChild(doc.createTextNode(value));
					element.appendChild(e);
				} else if (name.equals("FPS")) {
					Element e = doc.createElement("FPSOffline");
					e.appendChild(doc.createTextNode(value));
					element.appendChild(e);
				} else if (name.equals("FPSSIGN")) {
					Element e = doc.createElement("FPSSignStatusNum");
					e.appendChild(doc.createTextNode(value));
					element.appendChild(e);
				} else if (name.equals("FPSRECEIPT")) {
					Element e = doc.createElement("FPSReceiptModeNum");
					e.appendChild(doc.createTextNode(value));
					element.appendChild(e);
				} else if (name.equals("REPORTSTATUS")) {
					Element e = doc.createElement("ReportStatusNum");
					e.appendChild(doc.createTextNode(value));
					element.appendChild(e);
				} else if (name.equals("TOKEN")) {
					Element e = doc.createElement("Token");
					e.appendChild(doc.createTextNode(value));
					element.appendChild(e);
				}	else if (name.equals("ADDLRSPDATA")) {
					Element e = doc.createElement("ADDLRSPDATA");
					e.appendChild(doc.createTextNode(value));
					element.appendChild(e);	
				}	else if (name.equals("SIGNDATA")) {
					// Builds the signature file name from Timestamp and RefNum padded to four
					// digits; for example, Timestamp "T1" with RefNum "7" gives "T1_0007". The
					// name is set only when both are non-empty, and a non-numeric RefNum throws
					// NumberFormatException.
					if ((response.RefNum.length()>0) && (response.Timestamp.length()>0)){
						Integer intvalue = Integer.valueOf(response.RefNum);
						intvalue.intValue();
						response.SigFileName = String.format("%s_%04d", response.Timestamp, intvalue);
					}					
					Element e = doc.createElement("SIGNDATA");
					e.appendChild(doc.createTextNode(value));
					element.appendChild(e);	
					// The raw value is also kept on response.SignData, next to the element.
					response.SignData = value;
				}else {
					// Any other name is used unchanged as the element name, so it must be a valid
					// XML name, or createElement throws a DOMException.
					Element e = doc.createElement(name);
					e.appendChild(doc.createTextNode(value));
					element.appendChild(e);
				}
			}

		}

		// Serializes the tree without indentation or XML declaration, so the text starts directly
		// with the root tag.
		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer t;
		String strXML = "";
		try {
			t = tf.newTransformer();
			DOMSource source = new DOMSource(doc);

			t.setOutputProperty(OutputKeys.INDENT, "no");
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			ByteArrayOutputStream out1 = new ByteArrayOutputStream(1024);
			PrintWriter pw1 = new PrintWriter(out1);
			StreamResult xmlResult = new StreamResult(pw1);
			t.transform(source, xmlResult);
			strXML = out1.toString();
		} catch (TransformerConfigurationException e) {
			Log.exceptionLog(e.getMessage());
		} catch (IllegalArgumentException e) {
			Log.exceptionLog(e.getMessage());
		} catch (TransformerException e) {
			Log.exceptionLog(e.getMessage());		
		}
    // strip the surrounding <ExtData> and </ExtData> tags
    if(strXML.length()<12)
    {
    	// With no child elements the output is "<ExtData/>", 10 characters, which is below 12 and
    	// gives an empty ExtData; a failed transform leaves strXML as "" with the same result.
    	response.ExtData = "";
    }
    else
    {
    	// Cuts the 9-character "<ExtData>" and the 10-character "</ExtData>"; for example,
    	// "<ExtData><TableNum>5</TableNum></ExtData>" yields "<TableNum>5</TableNum>".
    	response.ExtData = strXML.substring(9, strXML.length()-10);
    }
	return 0;
}
	/**
	 * Copies value into the response field for item ids 0 to 16; any other id falls to default and
	 * is ignored.
	 */
	private void setResponseValue(int item, String value, PaymentResponse response){
		switch (item){
			case PAYPAXTGATE.AuthCode:
				response.AuthCode = value;
				break;
			case PAYPAXTGATE.ApprovedAmount:
				response.ApprovedAmount = value;
				break;
			case PAYPAXTGATE.AvsResponse:
				response.AvsResponse = value;
				break;
			case PAYPAXTGATE.BogusAccountNum:
				response.BogusAccountNum = value;
				break;
			case PAYPAXTGATE.CardType:
				response.CardType = value;
				break;
			case PAYPAXTGATE.CvResponse:
				response.CvResponse = value;
				break;
			case PAYPAXTGATE.HostCode:
				response.HostCode = value;
				break;
			case PAYPAXTGATE.HostResponse:
				response.HostResponse = value;
				break;
			case PAYPAXTGATE.Message:
				response.Message = value;
				break;
			case PAYPAXTGATE.RefNum:
				response.RefNum = value;
				break;
			case PAYPAXTGATE.RawResponse:
				response.RawResponse = value;
				break;
			case PAYPAXTGATE.RemainingBalance:
				response.RemainingBalance = value;
				break;
			case PAYPAXTGATE.ExtraBalance:
				response.ExtraBalance = value;
				break;
			case PAYPAXTGATE.RequestedAmount:
				response.RequestedAmount = value;
				break;
			case PAYPAXTGATE.ResultCode:
				response.ResultCode = value;
				break;
			case PAYPAXTGATE.ResultTxt:
				response.ResultTxt = value;
				break;
			case PAYPAXTGATE.Timestamp:
				response.Timestamp = value;
				break;
			default:
				break;	
		}
	}
	/**
	 * Maps an item id to its trimmed slItemNames entry and returns "" for ids past the end of the
	 * list.
	 */
	private String getItemName(int itemIndex){
		if (itemIndex >= slItemNames.length){
 			return "";
		}
		
		return slItemNames[itemIndex].trim();
	}
}
