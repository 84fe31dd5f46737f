/*
 * Writes POSLink log messages to a per-day file in the directory set in LogSetting, masking card
 * data first. writeLog returns early unless logging is enabled, the output directory exists and
 * the level passes. It then attaches a temporary FileHandler to the shared logger, derives a
 * command code from the hex-rendered message, masks the fields chosen by that code, logs the
 * result, detaches the handler and prunes expired files. Convert2Hex builds the "Send Message ="
 * and "Receive Message =" strings that this masking parses. Instance fields carry command and
 * delimiter counts between calls, so a split response is tracked only when its parts go through
 * one Log in order.
 */
package com.pax.poslink;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

class Log {
    /**
     * This is the same named logger that LogSetting configures, so the level set there also
     * filters the severe and info calls made here.
     */
    private static Logger log = (Logger) Logger.getLogger("POSLink");

    private String ClientID = "";
    /**
     * g_command keeps the command of a response split over several messages between calls. g_seq
     * counts the parts after the first. g_fs_count accumulates delimiter counts from earlier parts
     * so that field numbers carry across them.
     */
    private String g_command = "";
    private int g_fs_count = 0;
    private int g_seq = 0;
    /**
     * Each track flag becomes 1 once its track field has been masked after its separator was
     * found, which skips that track on later calls of this instance.
     */
    private int g_track1Flag = 0;
    private int g_track2Flag = 0;
    private int g_track3Flag = 0;

    public Log() {
    }

    public void setClientID(String ClientID) {
        this.ClientID = ClientID;
    }

    /**
     * Logs at SEVERE through the shared logger. When called between addHandler and removeHandler
     * in writeLog, the message also reaches that day's file.
     */
    public static void exceptionLog(String errMessage)
    {
        log.severe(errMessage);
    }

    /**
     * level is a LogSetting.LOGLEVEL ordinal (ERROR 0, DEBUG 1). _File, _Line and _Func appear
     * only in the written header.
     */
    public void writeLog(int level, String _File, int _Line, String _Func,
            String message)
    {
        String Msg;

        // 0. check log print is allowed
        if(message == null)
            return;

        if (!LogSetting.isLoggable()) {
            return;
        }

        // 1. return if the log directory does not exist
        File logFolder = new File(LogSetting.getOutputPath());
        // The default output path is "", and new File("").isDirectory() is false, so nothing is
        // written until LogSetting.setOutputPath names an existing directory.
        if (!logFolder.isDirectory()) {
            return;
        }

        // 2. create a file with current date.
        // the file name should be like LogFileName if it is set with
        // LogSetting.setLogFileName().
        // the file extension should be like .log

        if (level > LogSetting.getLevel().ordinal()) {
            // With LogSetting at ERROR (ordinal 0), a DEBUG call (1) stops here; at DEBUG both
            // levels pass.
            return;
        }

        String command = new String("");
        
        // create a date stamp
        // 创建时间
        Date createTime = new Date();
		// 将time格式转化为日期字符串："yyyyMMdd"
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// The file name is the configured name followed by eight digits for year, month and day,
		// so every call on one day appends to one file and a new day starts a new file.
		String strTime = sdf.format(createTime);
		String name = LogSetting.getLogFileName();
		FileHandler fileHandler = null;
		try {
			// limit 0 means no size limit, count 1 means a single file, and append true adds to an
			// existing file instead of truncating it. The handler lives for this one message only.
			fileHandler = new FileHandler(LogSetting.getOutputPath() + "/"
					+ name + strTime + ".log", 0, 1, true);
		} catch (Exception e) {
			exceptionLog(e.getMessage());
			return;
		}
		fileHandler.setLevel(Level.ALL);// 设置日志输出等级
		fileHandler.setFormatter(new CustomLogHander());// 构建日志格式类

		// The handler is attached just before the try, so the finally block can always detach and
		// close it; otherwise each call would leave one more handler on the logger.
		log.addHandler(fileHandler);// 添加处理器进日志记录器
		// tmpMessage receives every masking replacement and is what gets logged, while message
		// stays unmasked for field lookups.
		try {

		// 3. write a header for the file, line and method name.
		// 4. write the message to the file.
		
		String tmpMessage = new String(message);

        // The command is the three characters before the first [1c]; for "Send Message
        // =[02]T00[1c]..." that gives "T00".
        if(message.startsWith("Send Message")) {
            int index = message.indexOf("[1c]");
            if(index >= 0) {
                // get 3 bytes ahead
                command = message.substring(index-3, index);
            }
        }else if(message.startsWith("Receive Message")) {
            // substring(17) drops the 17-character "Receive Message =" prefix made by Convert2Hex.
            // Field 0 is everything before the first [1c].
            String RspHeadField = elementAt(message.substring(17, message.length()), "[1c]", 0, 1);

            try {
                if (RspHeadField.substring(0, 4).compareTo("[02]") == 0) {
                    // When the character after "[02]" is "1", the first such message takes the
                    // command from field 1 and stores it, and each later one reuses it and
                    // increments g_seq. Any other character uses the stored command and then
                    // clears it. Trace: parts marked "1", "1", then "0" give g_seq 0, 1, 2 and
                    // leave g_command empty.
                    if (RspHeadField.substring(4, 5).compareTo("1") == 0) {

                        if (g_command.length() == 0) {
                            command = elementAt(message, "[1c]", 1, 1);
                            g_command = command;
                            g_seq = 0;
                        } else {
                            command = g_command;
                            g_seq++;
                        }

                    } else {
                        if (g_command.length() > 0) {
                            command = g_command;
                            g_seq++;
                        } else {
                            command = elementAt(message, "[1c]", 1, 1);
                        }
                        g_command = "";
                    }
                }
            } catch (Exception e) {
                // A head too short for these substrings makes substring throw. The exception is
                // logged here, command stays "" and no masking runs for this message.
                exceptionLog(e.getMessage());
            }
        }

        if (command.compareTo("T00") == 0 || command.compareTo("T02") == 0 || command.compareTo("T04") == 0 || command.compareTo("T06") == 0 || command.compareTo("T08") == 0) {
            // credit card : print PAN only (last 4 digits)
            Msg = elementAt(message, "[1c]", 4, 1);
            if (Msg.length() > 0) {
                String accountNo = elementAt(Msg, "[1f]", 0, 1);
                if (accountNo.length() > 0) {
                    if (accountNo.length() > 4) {
                    	//截取“*”
                        String str = accountNo.substring(0, accountNo.length() - 4);
                        // replaceAll(".", "*") turns each character into '*', giving a mask
                        // exactly as long as the hidden part.
                        String mask = str.replaceAll(".", "*");
                        tmpMessage = tmpMessage.replace(accountNo, mask + accountNo.substring(accountNo.length()-4));//截取最后四位
                    }
                }
            }
        } else if (command.compareTo("T12") == 0) {
            // For T12, the whole of field 4 except its last four characters is masked whenever
            // subfield 1, 2 or 3 is longer than four. Once replaced, tmpMessage no longer contains
            // Msg, so the later checks change nothing more.
            Msg = elementAt(message, "[1c]", 4, 1);
            if (Msg.length() > 0) {
                if (elementAt(Msg, "[1f]", 1, 1).length() > 4) {
                    String str = Msg.substring(0, Msg.length() - 4);
                    String mask = str.replaceAll(".", "*");
                    tmpMessage = tmpMessage.replace(Msg, mask + Msg.substring(Msg.length() - 4));//截取最后四位
                }
                if (elementAt(Msg, "[1f]", 2, 1).length() > 4) {
                    String str = Msg.substring(0, Msg.length() - 4);
                    String mask = str.replaceAll(".", "*");
                    tmpMessage = tmpMessage.replace(Msg, mask + Msg.substring(Msg.length() - 4));//截取最后四位
                }
                if (elementAt(Msg, "[1f]", 3, 1).length() > 4) {
                    String str = Msg.substring(0, Msg.length() - 4);
                    String mask = str.replaceAll(".", "*");
                    tmpMessage = tmpMessage.replace(Msg, mask + Msg.substring(Msg.length() - 4));//截取最后四位
                }
            }
        } else if (command.compareTo("A31") == 0 || command.compareTo("A51") == 0) {
            String tmpStr = message;
            // Each removed [1c] shortens the string by four characters, so this counts
            // occurrences: three delimiters shorten it by 12, giving 3.
            int numFields = (tmpStr.length() - tmpStr.replace("[1c]",
                    "").length()) / 4;
            if (g_track1Flag == 0) {
                // Single-message case: field 6 holds track 1, and its account part ends at '^'.
                // Since that part is a prefix of Msg, Msg.substring yields the same characters
                // that get masked.
                if (numFields > 6 && g_seq == 0) {
                    Msg = elementAt(tmpStr, "[1c]", 6, 0);
                    if (Msg.length() > 4) {
                        String accountNo = elementAt(Msg, "^", 0, 1);
                        if (accountNo.length() > 4) {
                            String str = Msg.substring(0, accountNo.length() - 4);
                            String mask = str.replaceAll(".", "*");
                            tmpMessage = tmpStr.replace(accountNo, mask + accountNo.substring(accountNo.length()-4));//截取最后四位
                        }
                    }
                    g_track1Flag = 1;
                } else {
                    // Continuation case: g_fs_count delimiters came in earlier parts, so field 6
                    // of the whole response is field 6 - g_fs_count here. For example, g_fs_count
                    // 3 and numFields 4 give 7 >= 6, so field 3 is read.
                    if (((g_fs_count + numFields) >= 6) && (g_fs_count != 6)) {
                        Msg = elementAt(tmpStr, "[1c]", 6 - g_fs_count, 1);
                        if (Msg.length() > 0) {
                            String accountNo = elementAt(Msg, "[03]", 0, 1);
                            if (accountNo.length() > 0) {
                                // With forword 0, a missing '^' yields "". That sends control to
                                // the whole-field mask below and leaves g_track1Flag at 0, so the
                                // next part is checked again.
                                String track1 = elementAt(accountNo, "^", 0, 0);
                                if (track1.isEmpty()) {
                                    // no separator yet: mask the whole field
                                    String mask = accountNo.replaceAll(".", "*");
                                    tmpMessage = tmpStr.replace(accountNo, mask);
                                } else {
                                    if (track1.length() > 4) {
                                        String str = accountNo.substring(0, track1.length() - 4);
                                        String mask = str.replaceAll(".", "*");
                                        tmpMessage = tmpStr.replace(track1, mask + track1.substring(track1.length()-4));
                                    }
                                    g_track1Flag = 1;
                                }
                            }
                        }
                    }
                }
            }

            if (g_track2Flag == 0) {
                // Track 2 is field 7 and ends at '='. The search runs on tmpMessage, so masks
                // already applied for track 1 carry over.
                if (numFields > 7 && g_seq == 0) {
                    Msg = elementAt(tmpMessage, "[1c]", 7, 0);
                    if (Msg.length() > 4) {
                        String accountNo = elementAt(Msg, "=", 0, 1);
                        if (accountNo.length() > 4) {
                            String str = Msg.substring(0, accountNo.length() - 4);
                            String mask = str.replaceAll(".", "*");
                            tmpMessage = tmpMessage.replace(accountNo, mask + accountNo.substring(accountNo.length()-4));
                        }
                    }
                    g_track2Flag = 1;
                } else {
                    if (((g_fs_count + numFields) >= 7) && (g_fs_count != 7)) {
                        Msg = elementAt(tmpMessage, "[1c]", 7 - g_fs_count, 1);
                        if (Msg.length() > 0) {
                            String accountNo = elementAt(Msg, "[03]", 0, 1);
                            if (accountNo.length() > 0) {
                                // When the wanted field is field 0 of this part, it still carries
                                // the 17-character "Receive Message =" prefix, which is removed
                                // before the split.
                                if (accountNo.startsWith("Receive Message")) {
                                    accountNo = accountNo.substring(17);
                                }
                                String track2 = elementAt(accountNo, "=", 0, 0);
                                if (track2.isEmpty()) {
                                    // no separator yet: mask the whole field
                                    String mask = accountNo.replaceAll(".", "*");
                                    tmpMessage = tmpMessage.replace(accountNo, mask);
                                } else {
                                    if (track2.length() > 4) {
                                        String str = accountNo.substring(0, track2.length() - 4);
                                        String mask = str.replaceAll(".", "*");
                                        tmpMessage = tmpMessage.replace(track2, mask + track2.substring( track2.length()-4));
                                    }
                                    g_track2Flag = 1;
                                }
                            }
                        }
                    }
                }
            }

            if (g_track3Flag == 0) {
                // Track 3 follows the same pattern, using field 8 and '='.
                if (numFields > 8 && g_seq == 0) {
                    Msg = elementAt(tmpMessage, "[1c]", 8, 0);
                    if (Msg.length() > 4) {
                        String accountNo = elementAt(Msg, "=", 0, 1);
                        if (accountNo.length() > 4) {
                            String str = Msg.substring(0, accountNo.length() - 4);
                            String mask = str.replaceAll(".", "*");
                            tmpMessage = tmpMessage.replace(accountNo, mask + accountNo.substring(accountNo.length()-4));
                        }
                    }
                    g_track3Flag = 1;
                } else {
                    if (((g_fs_count + numFields) >= 8) && (g_fs_count != 8)) {
                        Msg = elementAt(tmpMessage, "[1c]", 8 - g_fs_count, 1);
                        if (Msg.length() > 0) {
                            String accountNo = elementAt(Msg, "[03]", 0, 1);
                            if (accountNo.length() > 0) {
                                if (accountNo.startsWith("Receive Message")) {
                                    accountNo = accountNo.substring(17);
                                }
                                String track3 = elementAt(accountNo, "=", 0, 0);
                                if (track3.isEmpty()) {
                                    // no separator yet: mask the whole field
                                    String mask = accountNo.replaceAll(".", "*");
                                    tmpMessage = tmpMessage.replace(accountNo, mask);
                                } else {
                                    if (track3.length() > 4) {
                                        String str = accountNo.substring(0, track3.length() - 4);
                                        String mask = str.replaceAll(".", "*");
                                        tmpMessage = tmpMessage.replace(track3, mask + track3.substring( track3.length()-4));
                                    }
                                    g_track3Flag = 1;
                                }
                            }
                        }
                    }
                }
            }
            // Field 9 has no flag and is rechecked on every A31 or A51 message; everything except
            // its last four characters is masked.
            if (numFields > 9 && g_seq == 0) {
                Msg = elementAt(tmpMessage, "[1c]", 9, 1);
                if (Msg.length() > 4) {
                    String str = Msg.substring(0, Msg.length() - 4);
                    String mask = str.replaceAll(".", "*");
                    tmpMessage = tmpMessage.replace(Msg, mask + Msg.substring(Msg.length()-4));
                }
            } else {
                if ((g_fs_count + numFields) >= 9) {
                    Msg = elementAt(tmpMessage, "[1c]", 9 - g_fs_count, 1);
                    if ( !Msg.isEmpty() ) {
                        String accountNo = elementAt(Msg, "[03]", 0, 1);
                        if ( !accountNo.isEmpty() ) {
                            if (accountNo.startsWith("Receive Message")) {
                                accountNo = accountNo.substring(17);
                            }
                            if (accountNo.length() > 4) {
                                String str = accountNo.substring(0,accountNo.length() - 4);
                                String mask = str.replaceAll(".", "*");
                                tmpMessage = tmpMessage.replace(accountNo, mask + accountNo.substring(accountNo.length()-4));
                            }
                        }
                    }
                }
            }
            // Adds this part's delimiter count less one; for example, parts with 5 and then 3
            // delimiters leave 4 and then 6.
            g_fs_count = g_fs_count + numFields - 1;
        }

        // ERROR messages go through severe and DEBUG messages through info. Each is prefixed with
        // the client ID, file, line, method, thread ID and the value from PosLink.getCurrentCom().
        if (level == LogSetting.LOGLEVEL.ERROR.ordinal()) {
            String errMsg = "{" + ClientID + "}ERROR:" + "[" + _File + "-"
                    + _Line + " ] " + _Func + " [ "
                    + Thread.currentThread().getId() + " ] {"
                    + PosLink.getCurrentCom() + "} :" + tmpMessage;
            log.severe(errMsg);
        }

        if (level == LogSetting.LOGLEVEL.DEBUG.ordinal()) {
            String errMsg = "{" + ClientID + "}DEBUG:" + "[" + _File + "-"
                    + _Line + " ] " + _Func + " [ "
                    + Thread.currentThread().getId() + " ] {"
                    + PosLink.getCurrentCom() + "} :" + tmpMessage;
            log.info(errMsg);
        }

        // 5. close the file.
        
        } finally {
        // This runs even when masking throws, so the handler never stays attached. The exception
        // still propagates and skips deleteExpiredLog, which otherwise runs after every written
        // message.
        log.removeHandler(fileHandler);
		fileHandler.close();
        }

        // 6. delete files which were created before the log period date.
        deleteExpiredLog(logFolder);
    }

    /**
     * Splits sourceString on delimiter and returns the piece at index, counted from 0. With
     * forword 1, the last piece (which has no delimiter after it) can be returned, as can the
     * whole string for index 0; with forword 0 these cases yield "". For "a[1c]b[1c]c": index 1
     * gives "b", index 2 gives "c" or "" depending on forword, and index 5 gives "".
     */
    private String elementAt(String sourceString, String delimiter, int index,
            int forword) {
        int index_tmp = 0;
        String sourceTmp = sourceString;
        String delimiterTmp = delimiter;
        int startpos = sourceTmp.indexOf(delimiterTmp);
        int delimiterlen = delimiterTmp.length();

        while (true) {
            if (startpos == -1) {
                if (forword == 1) {
                    if ((index == index_tmp) || (index == 0)) {
                        return sourceTmp;
                    } else {
                        return "";
                    }
                } else {
                    return "";
                }
            }

            if (index_tmp == index) {
                return sourceTmp.substring(0, startpos);
            } else {
                sourceTmp = sourceTmp.substring(startpos + delimiterlen);
                startpos = sourceTmp.indexOf(delimiterTmp);
                index_tmp++;
            }
        }
    }

    /**
     * Characters 32 to 127 are copied as they are; any other character becomes "[hh]", the low
     * eight bits in lowercase hex, so 0x02 becomes "[02]" and 0x1C becomes "[1c]", the forms
     * writeLog searches for. direct 0 prefixes "Send Message =" and any other value prefixes
     * "Receive Message =". The result is "" while logging is disabled.
     */
    public static String Convert2Hex(String message, int direct) {
        int i;

        if (!LogSetting.isLoggable()) {
            return "";
        }
        String hexMessage = "";
        String tmpMessage = "";
        tmpMessage = new String(message);

        for (i = 0; i < tmpMessage.length(); i++) {
            if ((((int) (tmpMessage.charAt(i))) >= 32)
                    && ((((int) (tmpMessage.charAt(i))) <= 127))) {
                hexMessage = hexMessage + tmpMessage.charAt(i);
            } else {
                hexMessage = hexMessage + "[";
                // high
                hexMessage = hexMessage
                        + Integer
                                .toHexString((tmpMessage.charAt(i) >> 4) & 0x0F);
                // low
                hexMessage = hexMessage + Integer.toHexString(tmpMessage.charAt(i)
                        & 0x0F);
                hexMessage = hexMessage + "]";
            }
        }

        if (direct == 0) {
            return "Send Message =" + hexMessage;
        } else {
            return "Receive Message =" + hexMessage;
        }
    }

    public static String _FILE_() {
        // Index 0 is this method's own frame, so index 1 is the direct caller, whose file is
        // reported. _LINE_ and _FUNC_ use the same rule.
        StackTraceElement traceElement = ((new Throwable()).getStackTrace())[1];
        return traceElement.getFileName();
    }

    public static int _LINE_() {
        StackTraceElement traceElement = ((new Throwable()).getStackTrace())[1];
        return traceElement.getLineNumber();
    }

    public static String _FUNC_() {
        StackTraceElement traceElement = ((new Throwable()).getStackTrace())[1];
        return traceElement.getMethodName();
    }

    public static void deleteExpiredLog(File logFile) {
    	
        if (logFile.isDirectory()) {
            Date currentDay = new Date();
            SimpleDateFormat ft = new SimpleDateFormat("yyyyMMdd");
            String filename = LogSetting.getLogFileName();
            // "0" disables pruning. A negative value, such as the -1 that setLogDays accepts,
            // makes every file dated today or earlier match below.
            int Days = Integer.parseInt(LogSetting.getLogDays());

            if (Days == 0) {
                return;
            }

            File[] dirname = logFile.listFiles();

            for (int i = 0; i < dirname.length; i++) {
                if (!dirname[i].isDirectory()) {
                    if (dirname[i].getName().startsWith(filename)
                            && dirname[i].getName().endsWith(".log")) {
                        // The eight characters before ".log" must be the yyyyMMdd stamp that
                        // writeLog writes; a file whose stamp fails to parse is skipped.
                        String fDate = dirname[i].getName().substring(
                                dirname[i].getName().length() - 12,
                                dirname[i].getName().length() - 4);
                        Date lastModified = null;
						try {
							lastModified = ft.parse(fDate);
						} catch (ParseException e) {
							e.printStackTrace();
							continue;
						}

                        // A file is deleted only when strictly older than Days: with 30, a file 31
                        // days old is deleted and one 30 days old stays.
                        if (getGapCount(lastModified, currentDay) > Days) {
                            dirname[i].delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * Both dates are moved to local midnight before subtracting, so the result counts calendar
     * days. Late evening to early next morning gives 1, and a startDate after endDate gives a
     * negative count.
     */
    public static int getGapCount(Date startDate, Date endDate) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        return (int)((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }
}
