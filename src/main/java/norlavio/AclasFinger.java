/*
 * Wraps a native fingerprint module driver loaded through JNI. Opening the device with a listener
 * starts a background thread that polls native event bytes, turns them into a St_FingerCallback
 * with a readable message, and reports wake-ups, sleeping 100 ms between polls. Enroll and
 * identify run the blocking native calls on a shared thread pool and wait for their results.
 * Identify passes the parsed id and score through fields on this object back to the calling
 * thread. Close stops the polling thread before closing the native side.
 */
package norlavio;

import norlavio.data.St_FingerCallback;
import norlavio.data.St_FingerIdentify;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import util.FutureThreadPool;

public class AclasFinger {
	public interface FingerListener {
		void onEventCallback(St_FingerCallback callback);
		void onWakeUp();
	}
	
	final class EventThread extends Thread {

		private AclasFinger finger = AclasFinger.this;
		private boolean running = false;
		/**
		 * One instance is overwritten and passed on every event, so a listener that keeps it sees
		 * later values.
		 */
		private St_FingerCallback callback = new St_FingerCallback();
				
		@Override
		public final void run() {
			byte[] dat = null;
			while (running) {
				try {
					dat = finger.getEventInfo();
					if (null != dat && null != finger.listener) {						
						if (dat.length >= 4) {
							// unsigned value of the byte
							callback.m_iEvent = ((dat[2]&0x80)!=0?128:0) + (dat[2]&0x7F);
							callback.m_iEventPara = ((dat[3]&0x80)!=0?128:0) + (dat[3]&0x7F);
							// Turns the parameter into an ordinal prefix; for example 5 becomes
							// "5th " through the default case.
							switch(callback.m_iEventPara) {
							case 1:
								callback.m_strInfo = "1st "; break;
							case 2:
								callback.m_strInfo = "2nd "; break;
							case 3:
								callback.m_strInfo = "3rd "; break;
							case 4:
								callback.m_strInfo = "4th "; break;
							default:
								callback.m_strInfo = String.format("%dth ", callback.m_iEventPara); break;
							}
							// Uses the raw signed byte, so any code other than 1 to 3 leaves only
							// the ordinal prefix before the result word.
							switch(dat[2]) {
							case 1:
								callback.m_strInfo += "Fingerprint Capturing"; break;
							case 2:
								callback.m_strInfo += "Fingerprint Enrolling"; break;
							case 3:
								callback.m_strInfo += "Remove Finger pls"; break;
							}
							// A zero in byte 1 marks success; any other value is reported as a
							// failure.
							if (0 == dat[1]) {
								callback.m_bSuccess = true;
								callback.m_strInfo += " Successful";
							} else {
								callback.m_bSuccess = false;
								callback.m_strInfo += " failed";
							}
							finger.listener.onEventCallback(callback);
						}
						Log.d(tag, "getEventInfo:"+AclasTool.bytesToHexString(dat, dat.length));						
					}
					// Exceptions, including the interrupt sent while sleeping, are caught below so
					// the loop continues and rechecks running.
					sleep(100);
					if (null != finger.listener && 1 == finger.readWakeUp()) {
						finger.listener.onWakeUp();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		public final void startListening() {
			running = true;
			super.start();
		}
		
		public final void stopListening() {
			running = false;
			// Interrupting cuts a pending sleep short so join does not wait a full poll cycle.
			interrupt();
			try {
				sleep(100);
				join();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
    static {
        System.loadLibrary("AclasArmPos");
    }
    
    private final String tag = "AclasFinger";
    private Integer eventId = -1;
    private Integer eventScore = -1;
    private FingerListener listener = null;
    
    private EventThread eventThread = null;
    
    public int FingerEnroll(final int iUserId,final int iStartBuffer,final int iEndBuffer,final int iStartPage,final int iTempNum) {
    	Future<Integer> task = FutureThreadPool.getInstance().executeTask(new Callable<Integer>() {
			@Override
			public final Integer call() throws Exception {
    			return AclasFingerAutoEnroll(iUserId, iStartBuffer, iEndBuffer, iStartPage, iTempNum);
			}
    	});
    	// Stays -1 when the task throws or the wait fails.
    	Integer ret = Integer.valueOf(-1);    	
    	try {
			ret = task.get();
		} catch (Exception e) {
			e.printStackTrace();
		}			
    	return ret;
    }
    
    public int FingerIdentify(final int iStartBuffer,final int iEndBuffer,final int iStartPage,final int iEndPage,St_FingerIdentify identify) {
    	Future<Integer> task = FutureThreadPool.getInstance().executeTask(new Callable<Integer>() {
			@Override
			public final Integer call() throws Exception {
				byte ret = -1;
				byte[] dat = AclasFingerAutoIdentify(iStartBuffer, iEndBuffer, iStartPage, iEndPage);
				if (null != dat) {
					ret = dat[0];
					// Byte 0 is the status; id and score are parsed only on status 0 with at least
					// five bytes.
					if (0 == ret && dat.length >= 5) {						
						// Byte 1 is the high byte and byte 2 the low byte, so 0x01 and 0x2C give
						// 300; the score uses bytes 3 and 4 the same way.
						eventId = (AclasTool.getInstance().byteToInt(dat[1])<<8)+AclasTool.getInstance().byteToInt(dat[2]);
						eventScore = (AclasTool.getInstance().byteToInt(dat[3])<<8)+AclasTool.getInstance().byteToInt(dat[4]);
					}
				}			
    			return Integer.valueOf(ret);
			}
    	});
    	Integer ret = Integer.valueOf(-1);    	
    	try {
			ret = task.get();
			// The status is always copied, while id and score are filled only on success.
			identify.ret = ret;
			if (0 == ret) {
				identify.id = eventId;
				identify.score = eventScore;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}			
    	return ret;
    }
    
 
    public int AclasFingerOpen(FingerListener listener) {
    	// Opens the default serial device with a timeout of 10.
    	return AclasFingerOpen("/dev/ttyS4".getBytes(), 10, listener);    	
    }
    
    public int AclasFingerOpen(byte[] dev,int dwTimeout,FingerListener listener) {
    	int ret = AclasFingerOpen(dev, dwTimeout);
    	// The listener is stored even when opening fails, but the polling thread starts only on
    	// success and only once.
    	this.listener = listener;
    	if (0 == ret && null != listener && null == eventThread) {
    		eventThread = new EventThread();
    		eventThread.startListening();
    	}
    	return ret;
    }

    public void AclasFingerClose() {
    	// Stops polling before the native close so the thread does not read from a closed device.
    	if (null != eventThread) {
    		eventThread.stopListening();
    		eventThread = null;
    	}
    	AclasFingerClose_Native();
    }

    
    private native int AclasFingerOpen(byte[] dev,int dwTimeout);
    private native void AclasFingerClose_Native();
    public native int AclasFingerReadNum();
    public native int AclasFingerDelChar(int place,int num);
    public native int AclasFingerEmpty();
    public native int AclasFingerSetPassword(byte[] psd,int psdLength);
    public native int AclasFingerVfyPassword(byte[] psd,int psdLength);
    private native int AclasFingerAutoEnroll(int iUserId,int iStartBuffer,int iEndBuffer,int iStartPage,int iTmpNum);
    private native byte[] AclasFingerAutoIdentify(int iStartBuffer,int iEndBuffer,int iStartPage,int iEndPage);
    public native int AclasFingerCancel();
    public native int AclasFingerSleep();
    public native int AclasFingerPowerOff();
    private native byte[] getEventInfo();
    private native int readWakeUp();
}
