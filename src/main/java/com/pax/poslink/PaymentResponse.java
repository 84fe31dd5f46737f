/*
 * Holds the result fields of a payment, all starting as empty strings, and can render signature
 * point data into an image file. ConvertSigToPic takes the point string directly and passes it to
 * generateimage. generateimage finds the bounding box, draws the joined segments on a white canvas
 * and returns the image for ImageIO to write in the chosen format.
 */
package com.pax.poslink;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

public class PaymentResponse {
public String AuthCode;
public String ApprovedAmount;
public String         AvsResponse;
public String         BogusAccountNum;
public String         CardType;
public String         CvResponse;
public String        HostCode;
public String         HostResponse;
public String         Message;
public String         RefNum;
public String          RawResponse;
public String         RemainingBalance;
public String         ExtraBalance;
public String        RequestedAmount;
public String  	      ResultCode;
public String  	      ResultTxt;
public String  	      Timestamp;
public String  	      SigFileName;
public String  	      SignData;
public String  	      ExtData;
 
 public PaymentResponse()
 {

   AuthCode = "";
   ApprovedAmount = "";
 AvsResponse = "";
 BogusAccountNum = "";
 CardType = "";
 CvResponse = "";
HostCode = "";
 HostResponse = "";
 Message = "";
 RefNum = "";
  RawResponse = "";
 RemainingBalance = "";
 ExtraBalance = "";
RequestedAmount = "";
  	     ResultCode = "";
  	     ResultTxt = "";
  	      Timestamp = "";
  	    SigFileName = "";
  	      SignData = "";
  	      ExtData = "";
 }
 
 /**
  * Same drawing as ManageRequest.generateimage. A first pass over the caret-separated x,y tokens
  * finds the minimum and maximum of the parseable points whose y is not 65535. The canvas is sized
  * to that span plus a 10-pixel margin per side plus 1. A second pass draws a black line between
  * each pair of neighbouring tokens when neither has y 65535, and null comes back when no point is
  * usable.
  */
 private BufferedImage generateimage(String sig)
 {
		String PpointX, PpointY;
		String CpointX, CpointY;
		int IpPointX, IpPointY, xposcnt,yposcnt;
		BufferedImage image;
		Graphics2D g2d;
		int i=0;
		int sigcnt = sig.split("\\^").length;

		ArrayList<Integer> temppos1 = new ArrayList<Integer>(sigcnt);
		ArrayList<Integer> temppos2 = new ArrayList<Integer>(sigcnt);
		String tempPoint;
		// The -1 limit keeps a trailing empty token and reading stops before the last token, so
		// the data must end with a caret for its final point to count.
		String[] pointarraystr = sig.split("\\^", -1);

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

		if (temppos1.isEmpty())
			return null;

		//find min max values 
		Collections.sort(temppos2);
		Collections.sort(temppos1);

		xposcnt =  Integer.parseInt(temppos1.get(0).toString()); //min
		yposcnt =  Integer.parseInt(temppos2.get(0).toString()); //min

		// Example: points 10,20 and 50,30 give width 50-10+21=61 and height 30-20+21=31, and their
		// shifted coordinates 10..50 and 10..20 fit inside with a 10-pixel border.
		int imgWidth=  Integer.parseInt(temppos1.get(temppos1.size()-1).toString())  - xposcnt +20+1;  //max - min
		int imgHeight=  Integer.parseInt(temppos2.get(temppos2.size()-1).toString()) - yposcnt +20+1; //max - min

		image = new BufferedImage(imgWidth,imgHeight,BufferedImage.TYPE_INT_RGB);
		g2d = image.createGraphics();
		g2d.setBackground(Color.white);
		g2d.clearRect(0,0,imgWidth,imgHeight);

		g2d.setPaint(Color.black);

		for (i=1; i<pointarraystr.length-1; i++)
		{
			tempPoint = pointarraystr[i-1];
			int rtpos = tempPoint.indexOf(",");
			PpointY =	tempPoint.substring(rtpos+1);
			PpointX =	tempPoint.substring(0,rtpos);

			// IpPointX holds the previous y only for the 65535 check, then is reassigned to the
			// shifted x.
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

 public int ConvertSigToPic(String FileName, String fType ,String Path) throws IOException
	{
    	// Returns 0 once written, -1 for empty data or data with no usable point, -2 for an empty
    	// path, and -3 for a type other than bmp, jpeg, jpg or png in any case; an empty type
    	// means bmp.
    	if (FileName.length() == 0)
    		return -1;
    	if (Path.length() == 0)
    		return -2;
    	
   	 	// FileName holds the signature point data itself
   	 	final BufferedImage img = generateimage(FileName);
   	 	if (img == null)
   	 		return -1;
	   	// Write failures from ImageIO surface as IOException through the method's throws clause.
	   	File outputfile = new File(Path);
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
	   	return -3;
	   	}
	   	
		return 0;
	}
}
