/*
 * Drives a small LCD panel through an AclasDevice that AclasFactory returns for device type 1. The
 * constructor tries to obtain that device for each listed ABI and catches native-linking errors,
 * so devLcd can stay null. openLcd must succeed before drawing: it opens a driver port and reads
 * the panel width and height, which writeBitmap and writeMessage use to size their images. All
 * output goes through AclasWrite, and each operation passes its own third argument: 0 for bitmap
 * dots, 1 for text and clearing, 2 for the backlight and 3 for contrast.
 */
package com.quaritra.tvsepay.activity.printer;

import norlavio.AclasDevice;
import norlavio.AclasFactory;
import norlavio.AclasTool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

public class AclasLcd {
    private final String tag="AclasLcd";
    /**
     * Null when no listed ABI matches or the native driver fails to load; the other methods call
     * it without checking, so construction must have produced a device.
     */
    public AclasDevice devLcd;

    /**
     * Both stay -1 until openLcd reads a size back, and writeMessage draws nothing while either is
     * not positive.
     */
    private int iLcdWidth=-1,iLcdHeight=-1;

    public AclasLcd(){
        devLcd=null;
        // The loop does not stop at the first match, because break only leaves the switch, so a
        // later matching ABI asks the factory again and the last result wins.
        for (String abi : Build.SUPPORTED_ABIS) {
            Log.d("arch","" + abi);
            switch (abi) {
                case "armeabi-v7a":
                    // Catching these errors means a device without the native library gets a null
                    // devLcd rather than a crash in the constructor.
                    try{
                        devLcd  = AclasFactory.getInstance().GetAclasDevice(1);
                    }catch (UnsatisfiedLinkError err){
                        err.printStackTrace();
                    }catch(NoClassDefFoundError err2){
                        err2.printStackTrace();
                    }
                    break;
                case "armeabi":
                    try{
                        devLcd  = AclasFactory.getInstance().GetAclasDevice(1);
                    }catch (UnsatisfiedLinkError err){
                        err.printStackTrace();
                    }catch(NoClassDefFoundError err2){
                        err2.printStackTrace();
                    }
                    break;
                case "x86":
                    try{
                        devLcd  = AclasFactory.getInstance().GetAclasDevice(1);
                    }catch (UnsatisfiedLinkError err){
                        err.printStackTrace();
                    }catch(NoClassDefFoundError err2){
                        err2.printStackTrace();
                    }
                    break;
            }
        }
    }
    /**
     * Maps devType to a port string, so 0 gives "5", 1 gives "0", 2 gives "1", 3 gives "4" and 4
     * gives "2". Any other value falls back to "0", the same as type 1. The open succeeds on any
     * non-negative return.
     */
    public boolean openLcd(int devType){
        int iRet=-1;
        // map the device type to the driver port number
        switch (devType){
            case 0:
                iRet=5;
                break;
            case 1:
                iRet=0;
                break;
            case 2:
                iRet=1;
                break;
            case 3:
                iRet=4;
                break;
            case 4:
                iRet=2;
                break;
            default:
                iRet=0;
                break;
        }
        boolean bret=devLcd.AclasOpen(""+iRet)>=0;
        if (bret) {
            // One two-byte buffer is reused: read code 0 gives the width and read code 1 the
            // height. Each value is stored only when exactly 2 bytes come back, otherwise the
            // field keeps its old value, which is -1 on a first open.
            byte[] btmpdata = new byte[2];
            if (devLcd.AclasRead(btmpdata, 0) == 2) {
                iLcdWidth = AclasTool.getInstance().bytesToInt(btmpdata, btmpdata.length);
            }
            if (devLcd.AclasRead(btmpdata, 1) == 2) {
                iLcdHeight = AclasTool.getInstance().bytesToInt(btmpdata, btmpdata.length);
            }
        }
        return bret;
    }
    public void closeLcd() {
        devLcd.AclasClose();
    }

    public int getLcdWidth() {
        return iLcdWidth;
    }

    public int getLcdHeight() {
        return iLcdHeight;
    }

    public void setLcdLight(boolean bOn){
        byte[] btmpData=new byte[]{0x00};
        if (bOn) btmpData[0]=0x01;
        else btmpData[0]=0x00;
        devLcd.AclasWrite(btmpData,1,2);
    }
    /**
     * Only the low 8 bits are sent, so 300 becomes 300 & 0xff = 44.
     */
    public void setLcdContrast(int iValue){
        byte[] btmpData=new byte[]{0x00};
        btmpData[0]=(byte)(iValue & 0xff);
        devLcd.AclasWrite(btmpData,1,3);
    }
    /**
     * Sends the first iCnt bytes of btData with code 1, the same code that clearLcd uses.
     */
    public void writeText(byte[] btData, int iCnt){
        devLcd.AclasWrite(btData,iCnt,1);
    }
    public void writeBitmap(Bitmap btmp){
        // Scaling without filtering to the panel size needs positive sizes from openLcd, because
        // createScaledBitmap throws IllegalArgumentException for a width or height of zero or
        // less.
        Bitmap btmpTemp= Bitmap.createScaledBitmap(btmp, iLcdWidth,iLcdHeight,false);
        byte[] btmpData=AclasTool.getInstance().getBitmapDotData(btmpTemp,iLcdWidth);
        devLcd.AclasWrite(btmpData,btmpData.length,0);
    }
    public void clearLcd(){
        // Clearing is a single 0x0c byte sent through the same code-1 path as writeText.
        byte[] btmp=new byte[]{0x0c};
        devLcd.AclasWrite(btmp, btmp.length, 1);
    }
    /**
     * Renders msg as black text of size ifanyh, wrapped to the panel width with alignment alg,
     * into a bitmap the size of the panel, then sends it through writeBitmap.
     */
    public void writeMessage(String msg,int ifanyh,Layout.Alignment alg){
        if(iLcdHeight>0&&iLcdWidth>0) {
            boolean bAntiAlias = false;
            TextPaint tpDraw = new TextPaint();
            tpDraw.setARGB(0xff, 0x00, 0x00, 0x00);
            tpDraw.setTextSize(ifanyh);
            tpDraw.setAntiAlias(bAntiAlias);
            tpDraw.setColor(Color.BLACK);
            // A new ARGB_8888 bitmap starts fully transparent, so only the glyph pixels are drawn
            // onto it.
            Bitmap bitmap = Bitmap.createBitmap(iLcdWidth, iLcdHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // StaticLayout wraps at the bitmap width with spacing multiplier 1.0 and no extra
            // spacing, and lines below the panel height fall outside the canvas.
            StaticLayout layoutDraw = new StaticLayout(msg, tpDraw, bitmap.getWidth(), alg, 1.0f, 0.0f, false);
            layoutDraw.draw(canvas);
            writeBitmap(bitmap);
        }
    }

    private void createLcd() {}
}
