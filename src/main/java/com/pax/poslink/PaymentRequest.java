/*
 * Holds the fields of a payment request as public members, starting the two int codes at -1 and
 * every string empty, with two lookups that turn a display name into its table index.
 */
package com.pax.poslink;

public class PaymentRequest {
  public int            TenderType;
  public int            TransType;
  public String           Amount;
  public String           CashBackAmt;
  public String           ClerkID;
  public String           CssPath;
  public String           CustomFields;
  public String           UserID;
  public String           PassWord;
  public String           CustomerName;
  public String           Zip;
  public String           TipAmt;
  public String           TaxAmt;
  public String           Street;
  public String           Street2;
  public String           SurchargeAmt;
  public String           ServerID;
  public String           AutoSubmit;
  public String           PONum;
  public String           OrigRefNum;
  public String           Misc3Amt;
  public String           Misc2Amt;
  public String           Misc1Amt;
  public String          MerchantKey;
  public String         InvNum;
  public String         ECRRefNum;
  public String          ECRTransID;
  public String           AuthCode;
  public String          ExtData;
  public String          FuelAmt;
  
  public PaymentRequest()
 {

 // -1 is the same value the Parse methods return for an unknown name.
 TenderType = -1; //TenderType as an int value
 TransType = -1; //Transtype as an int value
 Amount = "";
 CashBackAmt = "";
 ClerkID = "";
 CssPath = "";
 CustomFields = "";
 UserID = "";
 PassWord = "";
 CustomerName = "";
 Zip = "";
 TipAmt = "";
 TaxAmt = "";
 Street = "";
 Street2 = "";
 SurchargeAmt = "";
 ServerID = "";
 AutoSubmit = "";
 PONum = "";
 OrigRefNum = "";
 Misc3Amt = "";
 Misc2Amt = "";
 Misc1Amt = "";
 MerchantKey = "";
 InvNum = "";
 ECRRefNum = "";
 ECRTransID = "";
 AuthCode = "";
 ExtData = "";
 FuelAmt = "";
 }

//----------------------------------------------------------------------------------
	public int ParseTenderType(String transType)
	{
		// Returns the 0-based index of the first slTrend entry equal to the argument, trimming
		// both sides and comparing case-sensitively, or -1 when none matches; a null argument
		// throws on trim.
		for(int i=0; i<common.slTrend.length; i++)
		{
			if (transType.trim().compareTo(common.slTrend[i].trim()) == 0)
				return i;
		}
		return -1;
	}
//----------------------------------------------------------------------------------
	public int ParseTransType(String transType)
	{
		// Same lookup over slTrans, 0-based like ManageRequest.ParseTrans on the same table,
		// whereas ManageRequest.ParseTransType counts from 1.
		for(int i=0; i<common.slTrans.length; i++)
		{
			if (transType.trim().compareTo(common.slTrans[i].trim()) == 0)
				return i;
		}
		return -1;
	}
}
