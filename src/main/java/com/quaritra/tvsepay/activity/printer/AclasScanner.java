/*
 * Controls a scanner through an AclasDevice that AclasFactory returns for type 5. The constructor
 * obtains it the same way the LCD wrapper does, with native-linking errors caught so dev can stay
 * null. openScanner opens the device on the name that USBPort gives for index 1 and must succeed
 * before operateScanner or closeScanner is used. operateScanner sends one control byte.
 */
package com.quaritra.tvsepay.activity.printer;

import CommDevice.USBPort;

import norlavio.AclasDevice;
import norlavio.AclasFactory;

import android.os.Build;
import android.util.Log;

public class AclasScanner {
    private final String tag="AclasDrawer";
    /**
     * Null when no listed ABI matches or loading fails, and the methods below call it without
     * checking.
     */
    public AclasDevice dev;
    public AclasScanner() {
        dev = null;
        for (String abi : Build.SUPPORTED_ABIS) {
            Log.d("arch",""+abi);
            switch (abi) {
                case "armeabi-v7a":
                    try {
                        dev = AclasFactory.getInstance().GetAclasDevice(5);
                    } catch (UnsatisfiedLinkError err) {
                        err.printStackTrace();
                    }catch(NoClassDefFoundError err2){
                        err2.printStackTrace();
                    }
                    break;
                case "armeabi":
                    try {
                        dev = AclasFactory.getInstance().GetAclasDevice(5);
                    } catch (UnsatisfiedLinkError err) {
                        err.printStackTrace();
                    }catch(NoClassDefFoundError err2){
                        err2.printStackTrace();
                    }
                    break;
                case "x86":
                    try {
                        dev = AclasFactory.getInstance().GetAclasDevice(5);
                    } catch (UnsatisfiedLinkError err) {
                        err.printStackTrace();
                    }catch(NoClassDefFoundError err2){
                        err2.printStackTrace();
                    }
                    break;
            }
        }
    }
    public boolean openScanner(){
        boolean bret=true;
        String spname= USBPort.getDeviceName(1);
        // Any negative return counts as failure, and the port name is logged together with the
        // result.
        if(dev.AclasOpen(spname)<0) bret=false;
        Log.d(tag,"openScanner:"+spname+" "+bret);
        return bret;
    }
    public void closeScanner(){
        dev.AclasClose();
    }
    public void operateScanner(boolean bOn){
        byte[] btmp=new byte[1];
        // The byte is inverted: bOn true sends 0 and false sends 1.
        btmp[0]=(byte)(bOn ? 0 : 1);
        dev.AclasWrite(btmp,btmp.length,0);
    }
}
