/*
 * Defines integer result codes for serial-port operations and maps each one to a short English
 * message.
 */
package com.selderix.serial.common;

public class GlobalConstant {
    /**
     * Success is 0, Unknown is -1, and the errors run from 1 to 7. Interface fields are implicitly
     * static final compile-time constants, so they can serve as case labels in getErrorMessage.
     */
    public interface SerialPortResp {
        int Success = 0;//成功
        int Unknown = -1;
        int InvalidParameter = 1;//无效参数
        int PermissionDenied = 2;//无权限访问
        int IoException = 3;//IO异常
        int ParameterError = 4;//参数异常
        int NotConnected = 5;//设备没有连接
        int FailedToSend = 6;//发送失败
        int TimeOut = 7;//超时
    }

    /**
     * Any code outside the nine defined values, for example 8 or -2, falls to default and returns
     * "Unknown error", the same text as code -1.
     */
    public static String getErrorMessage(int error){
        switch (error){
            case SerialPortResp.Success:
                return "Success";
            case SerialPortResp.Unknown:
                return "Unknown error";
            case SerialPortResp.InvalidParameter:
                return "Invalid parameter";
            case SerialPortResp.PermissionDenied:
                return "Permission denied";
            case SerialPortResp.IoException:
                return "Io Exception";
            case SerialPortResp.ParameterError:
                return "Parameter error";
            case SerialPortResp.NotConnected:
                return "Not connected";
            case SerialPortResp.FailedToSend:
                return "Failed to send";
            case SerialPortResp.TimeOut:
                return "Time out";
            default:
                break;
        }
        return "Unknown error";
    }
}
