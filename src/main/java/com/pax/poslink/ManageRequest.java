/*
 * Carries the fields of a management request as public members, maps display names to numeric
 * codes, and turns captured signature data into an image file. The constructor gives every field a
 * starting value, so no string field starts out null. The Parse methods look a trimmed name up in
 * a table of the common class and return its position, or -1 when nothing matches. ConvertSigToPic
 * reads a text file of caret-separated x,y points and passes the joined text to generateimage.
 * generateimage measures the bounding box and draws line segments between neighbouring points, and
 * ConvertSigToPic then writes the picture through ImageIO.
 */
package com.pax.poslink;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

public class ManageRequest {
	public int            TransType;
	public int            EDCType;
	public int            Trans;
	public String         VarName;
	public String         VarValue;
	//count 1
	public String         VarName1;
	public String         VarValue1;
	//count 2
	public String         VarName2;
	public String         VarValue2;
	//count 3
	public String         VarName3;
	public String         VarValue3;
	//count 4
	public String         VarName4;
	public String         VarValue4;

	public String         Title;
	public String         Button1;
	public String         Button2;
	public String         Button3;
	public String         Button4;
	public String         DisplayMessage;
	public String         X;
	public String         Y;
	public String         W;
	public String         H;
	public String         ImagePath;
	public String         ImageName;
	public int         Upload;
	public String         HRefNum;
	public String         TimeOut;
	
      //For Endorse
	   public String		  ThankYouTitle;
	   public String          ThankYouMessage1;
	   public String          ThankYouMessage2;
	   public String          ThankYouTimeOut;	
   //For Get Card
	   public String        AccountNumber;
	   public String        EncryptionType;
	   public String        KeySlot;    
	   public String        PinMinLength;
	   public String        PinMaxLength; 
	   public String        NullPinFlag;
	   public String        PinAlgorithm;
	   public String        MagneticSwipeEntryFlag;
	   public String        ManualEntryFlag;  
	   public String        ContactlessEntryFlag;
	   public String        ContactEMVEntryFlag;
	   public String        ScannerEntryFlag;
	   public String        ExpiryDatePrompt;
	   public String        EncryptionFlag;
       public String        MINAccountLength;
       public String        MAXAccountLength;
	   public String        InputType;
	   public String        DefaultValue;
	   public String        MINLength;    
	   public String        MAXLength;  
	   public String        FileName;
	   public String        SigSavePath;
	   public String        Amount;
	   public String        CashBackAmt;
	   public String        SurchargeAmt;
	   public String        TipAmt;
	   public String        TaxAmt;
	   public String        CurrencyCode;
	   public String        CountryCode; 
	   public String        MerchantDecision;
	   public String        ExtData;
	   
	   public String        OnlineAuthorizationResult;
	   public String        ResponseCode;
	   public String        AuthorizationCode;
	   public String        IssuerAuthenticationData;
	   public String        IssuerScript1;
	   public String        IssuerScript2;
	   public String        Message1;
	   public String        Message2;
	   public String        TLVType;
	   public String        TagList;
	   public String        EMVData;
	   
	   //For Store and forward
	   public String SAFMode;
	   public String StartDateTime; 
	   public String       EndDateTime;  
	   public String       DurationInDays;
	   public String       MaxNumber  ;
       public String       TotalCeilingAmount  ;
       public String       CeilingAmountPerCardType ;
       public String        HALOPerCardType;
       public String       SAFUploadMode ;
       public String       AutoUploadIntervalTime ;
       public String       DeleteSAFConfirmation ;

	
	//For Sign
       public String       ButtonColor1;
       public String       ButtonColor2;
       public String       ButtonColor3;
       public String       Text; 
 
	//For Hardkey	
       public String       ButtonKey1;
       public String       ButtonKey2;
       public String       ButtonKey3;
       public String       EnableHardKey;  
       public String       HardKeyList  ; 

	public ManageRequest()
	{
		// Each int code starts at -1, the value the Parse methods return when no table entry
		// matches, so an unset field and an unknown name read the same.
		TransType = -1; //Transtype as an int value
		EDCType = -1; //EDCType as an int value

		Trans = -1; //Trans as an int value
		VarName     = "";
		VarValue    = "";
		//count 1
		VarName1     = "";
		VarValue1    = "";
		//count 2
		VarName2     = "";
		VarValue2    = "";
		//count 3
		VarName3     = "";
		VarValue3    = "";
		//count 4
		VarName4     = "";
		VarValue4    = "";
		
		Title       = "";
		Button1     = "";
		Button2     = "";
		Button3     = "";
		Button4     = "";
		DisplayMessage ="";
		X           = "";
		Y           = "";
		W           = "";
		H           = "";
		ImagePath   ="";
		ImageName   ="";
		Upload      =0;
		HRefNum     ="";
		TimeOut =     "";

	    ThankYouTitle =                 "";
	    ThankYouMessage1 =        "";
	    ThankYouMessage2 =         "";
	    ThankYouTimeOut =            "";	
	//For Get Card
	    AccountNumber =                 "";
	    // Unlike most string fields, which start empty, the Get Card settings start with preset
	    // values: PIN length 4 to 12, account length 10 to 19, input length 0 to 32, slot and
	    // encryption type 1, and each entry flag 0.
	    EncryptionType =        "1";
	    KeySlot =        "1"; 
	    PinMinLength =           "4";
	    PinMaxLength =        "12"; 
	    NullPinFlag =        "0";
	    PinAlgorithm =        "0";
	    MagneticSwipeEntryFlag="0";
	    ManualEntryFlag  =    "0";  
	    ContactlessEntryFlag =    "0";
	    ContactEMVEntryFlag =     "0";
	    ScannerEntryFlag =        "0";
	    ExpiryDatePrompt    =         "0";
	    EncryptionFlag  =         "0";
	    MINAccountLength =    "10";
	    MAXAccountLength =    "19";
	    InputType           =  "0";
	    DefaultValue =           "";
	    MINLength =    "0";    
	    MAXLength =   "32"; 
	    FileName  =                  ""; 
	   
	//For sign
	    SigSavePath =                  "";
	//For pay
	    Amount    =                  "";
	    CashBackAmt =              "";
	    SurchargeAmt =           "";
	    TipAmt       =                "";
	    TaxAmt        =              "";
	    CurrencyCode =            "0840";
	    CountryCode =             "0840"; 
	    MerchantDecision =             "0";
	    ExtData  =          ""; 
	    
	    OnlineAuthorizationResult =    "";
		ResponseCode =                 "";
		AuthorizationCode =            "";
		IssuerAuthenticationData =     "";
		IssuerScript1 =                "";
		IssuerScript2 =                "";     
		Message1  =                    "";
		Message2  =                    "";
	    TLVType   =                    "";
	    TagList  =                     "";
	    EMVData  =                     "";
	  
	   //For Store and forward
	      SAFMode           =  "";
	      StartDateTime         =    ""; 
	      EndDateTime          =   "";  
	      DurationInDays       =   "";
	      // Among the store-and-forward fields only MaxNumber and DeleteSAFConfirmation start
	      // non-empty.
	      MaxNumber            ="9999";
        TotalCeilingAmount   =      "";
        CeilingAmountPerCardType  =   "";
        HALOPerCardType       =   "";
        SAFUploadMode           =   "";
        AutoUploadIntervalTime   =   ""; 
        DeleteSAFConfirmation     ="0"; 

	
	//For Sign
        ButtonColor1     ="";
        ButtonColor2     ="";
        ButtonColor3     ="";
        Text             ="";
 	
	//For Hardkey	
        ButtonKey1    ="";
        ButtonKey2         =  "";
        ButtonKey3         =  "";
        EnableHardKey      =  "0"; 
        HardKeyList        =   "";
	}
//----------------------------------------------------------------------------------
	public int ParseTransType(String transType)
	{
		// Returns a 1-based position, so a match on the first entry of slManageTrans gives 1,
		// unlike ParseEDCType and ParseTrans, which return the 0-based index. Both sides are
		// trimmed and compared case-sensitively, so surrounding spaces are ignored but a
		// difference in case means no match. The first matching entry wins, and a null argument
		// throws on trim.
		for(int i=0; i<common.slManageTrans.length; i++)
		{
			if (transType.trim().compareTo(common.slManageTrans[i].trim()) == 0)
				return i+1;
		}
		return -1;
	}
//----------------------------------------------------------------------------------
	public int ParseEDCType(String edcType)
	{
		// Linear search over slTrend_x with the same trimmed, case-sensitive comparison; the first
		// entry gives 0 and -1 means no match.
		for (int j=0; j<common.slTrend_x.length; j++)
		{
			if (edcType.trim().compareTo(common.slTrend_x[j].trim()) == 0)
				return j;
		}
		return -1;
	}
//--------------------------------------------------------------------
	public int ParseTrans(String trans)
	{
		// Same lookup over slTrans, 0-based, with the same table and numbering as
		// PaymentRequest.ParseTransType.
		for (int j=0; j<common.slTrans.length; j++)
		{
			if (trans.trim().compareTo(common.slTrans[j].trim()) == 0)
				return j;
		}
		return -1;
	}
//--------------------------------------------------------------------------------------------------
   private BufferedImage generateimage(String sig)
   {
		//generate image using java code
		String PpointX, PpointY;
		String CpointX, CpointY;
		int IpPointX, IpPointY, xposcnt,yposcnt;
		BufferedImage image;
		Graphics2D g2d;
		int i=0;
		// Used only as the initial capacity of the lists; split without a limit drops trailing
		// empty tokens, so this count can be smaller than the token array below.
		int sigcnt = sig.split("\\^").length;

		ArrayList<Integer> temppos1 = new ArrayList<Integer>(sigcnt);
		ArrayList<Integer> temppos2 = new ArrayList<Integer>(sigcnt);
		String tempPoint;
		// The -1 limit keeps the empty token left by a final caret, and both loops stop before the
		// last token. Input "65535,65535^160,115^66,71^" gives four tokens, of which the first
		// three are read; a last point with no caret after it is never read.
		String[] pointarraystr = sig.split("\\^", -1);

		// First pass only gathers coordinates for the bounding box; a token without a comma or
		// with a non-numeric part throws inside the try and is dropped, and y 65535 points stay
		// out so they do not widen the box.
		for (i=0; i<pointarraystr.length-1; i++)
		{
			try 
			{
				tempPoint = pointarraystr[i];
				int rtpos = tempPoint.indexOf(",");
				PpointX =	tempPoint.substring(0,rtpos); 
				PpointY =	tempPoint.substring(rtpos+1);

				IpPointY = Integer.parseInt(PpointY);

				// points with y == 65535 are skipped
				if (IpPointY == 65535)
					continue;

				IpPointX =  Integer.parseInt(PpointX);
				temppos1.add(Integer.valueOf(IpPointX));
				temppos2.add(Integer.valueOf(IpPointY));
			}
			catch (Exception e)
			{
				continue;
			}
		}	

		// With no usable point there is nothing to draw, and null makes ConvertSigToPic return -1.
		if (temppos1.isEmpty())
			return null;

		//find min max values 
		Collections.sort(temppos2);
		Collections.sort(temppos1);

		xposcnt =  Integer.parseInt(temppos1.get(0).toString()); //min
		yposcnt =  Integer.parseInt(temppos2.get(0).toString()); //min


		// Size is the span plus a 10-pixel margin on each side plus 1, so the largest shifted
		// coordinate still lands inside. For 160,115 and 66,71 the width is 160-66+21=115 and the
		// height is 115-71+21=65.
		int imgWidth=  Integer.parseInt(temppos1.get(temppos1.size()-1).toString())  - xposcnt +20+1;  //max - min
		int imgHeight=  Integer.parseInt(temppos2.get(temppos2.size()-1).toString()) - yposcnt +20+1; //max - min

		image = new BufferedImage(imgWidth,imgHeight,BufferedImage.TYPE_INT_RGB);
		g2d = image.createGraphics();
		g2d.setBackground(Color.white);
		g2d.clearRect(0,0,imgWidth,imgHeight);

		g2d.setPaint(Color.black);
		//65535,65535^160,115^66,71^

		for (i=1; i<pointarraystr.length-1; i++)
		{
			// Each step joins token i-1 to token i and skips the segment when either has y 65535,
			// so such a point splits the trace into separate strokes. On the sample, i=1 is
			// skipped because token 0 has y 65535. At i=2, 160,115 and 66,71 are shifted by +10
			// minus the minimums 66 and 71, giving a line from 104,54 to 10,10.
			tempPoint = pointarraystr[i-1];
			int rtpos = tempPoint.indexOf(",");
			PpointY =	tempPoint.substring(rtpos+1);
			PpointX =	tempPoint.substring(0,rtpos);

			// IpPointX holds the previous point's y only for the 65535 test and is then
			// overwritten with the shifted x.
			IpPointX = Integer.parseInt(PpointY);

			if (IpPointX == 65535)
				continue;

			IpPointX = Integer.parseInt(PpointX) + 10 - xposcnt;
			IpPointY = Integer.parseInt(PpointY) + 10 - yposcnt;

			tempPoint = pointarraystr[i];
			rtpos = tempPoint.indexOf(",");
			CpointY = tempPoint.substring(rtpos+1);
			CpointX = tempPoint.substring(0,rtpos);

			if (Integer.parseInt(CpointY) == 65535)
				continue;

			//Draw line from previous point to current point
			g2d.drawLine(IpPointX, IpPointY, Integer.parseInt(CpointX) + 10 - xposcnt, Integer.parseInt(CpointY) + 10 - yposcnt);
		}
 
	    g2d.dispose();
	    image.flush();
	    return image;
   }

public int ConvertSigToPic(String FileName , String fType,String Path) throws IOException
{
    	// Returns 0 once the image is written, -1 for an empty file name, a file that cannot be
    	// opened or data with no usable point, -2 for an empty output path, and -3 for an
    	// unsupported image type.
    	if (FileName.length() == 0)
    		return -1;
    	
    	if (Path.length() == 0)
    		return -2;
    	
    	File LogicalFile = new File(FileName);

    	String sigData = "";
    	String line = "";
    	BufferedReader br=null;
    	try {
    		FileInputStream fis = new FileInputStream(LogicalFile);
    		br = new BufferedReader(new InputStreamReader(fis));
    		// Lines are joined without separators, so points must be delimited by carets rather
    		// than by line breaks: "1,2^" and "3,4^" on two lines become "1,2^3,4^".
    		while (true) 
    		{  
    			line = br.readLine();
    			if( line==null)
    				break;
    			else
    				sigData+=line;
    		}      

    	}
    	catch(Exception e) 
    	{
    		// A failure while opening leaves br null, which becomes -1 below; a failure after
    		// opening keeps br and goes on with the lines read so far.
    		e.printStackTrace();
    	}
    	if (br == null)
    		return -1;
    	// Closing may throw IOException, which the method passes on to its caller.
    	br.close();

   	 	final BufferedImage img = generateimage(sigData);
   	 	if (img == null)
   	 		return -1;
   	 	
   	 	if (Path.lastIndexOf("")== Path.length()-3)
   	 		Path = Path.replaceAll("", fType);
	   	File outputfile = new File(Path);
	   	// The type is matched without regard to case, and an empty type falls back to BMP.
	   	if (fType.length() == 0 || fType.toLowerCase().equals("bmp"))
	   	{
	   		ImageIO.write(img, "bmp", outputfile);
	   	}
	   	else if (fType.toLowerCase().equals("jpeg"))
	   	{
	   		ImageIO.write(img, "jpeg", outputfile);
	   	}
	   	else if (fType.toLowerCase().equals("jpg"))
	   	{
	   		ImageIO.write(img, "jpg", outputfile); 
	   	}
	   	else if (fType.toLowerCase().equals("png"))
	   	{
	   		ImageIO.write(img, "png", outputfile); 
	   	}
	   	else
	   	{
	   		// An unrecognised type returns -3 before anything is written, although the image has
	   		// already been built.
	   		return -3;
	   	}
	   	
		return 0;
}
}
