/*
 * Static helpers that read, write, append, copy, delete and test files on disk, logging problems
 * through logfile.printLog. Each writer creates missing parent directories and the file before it
 * opens a stream. Every method that opens a stream closes it in a finally block through
 * closeStream, which logs close errors instead of throwing them. readFileContent and copyFile let
 * an IOException propagate. Other methods catch their I/O failures, log them, and return false or
 * null where they return a value. The four path constants are built once under the external
 * storage directory when the class is initialised.
 */
package com.selderix.sdk.utils;

import android.os.Environment;

import com.selderix.file.logfile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class IOUtil {
    public static final String TAG = "IOUtils===>";
    /**
     * Environment.getExternalStorageDirectory() is read once at class initialisation, so this path
     * and the three below stay fixed for the life of the process.
     */
    public static final String PATH_PUBLIC_KEY = Environment.getExternalStorageDirectory() + "/com.selderix.rsa/public_key.txt";
    public static final String PATH_PRIVATE_KEY = Environment.getExternalStorageDirectory() + "/com.selderix.rsa/private_key.txt";
    public static final String PATH_ROM_KEY = Environment.getExternalStorageDirectory() + "/com.selderix.rsa/rom_key.txt";
    public static final String PATH_COUNTER_KEY = Environment.getExternalStorageDirectory() + "/com.selderix.rsa/counter.txt";


    /**
     * readLine strips every line ending and the loop adds "\n" back, so each line, including the
     * last, ends in "\n"; for example "a\r\nb" becomes "a\nb\n". A path that is not a regular file
     * gives null, while an existing empty file gives "". Bytes are decoded with the platform
     * default charset.
     */
    public static String readFileContent(String filePath) throws IOException {
        File file = new File(filePath);
        String content = null;
        if (file.isFile()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            try {
                StringBuffer cBuffer = new StringBuffer();
                String line = null;
                while ((line = in.readLine()) != null) {
                    cBuffer.append(line + "\n");
                }
                content = cBuffer.toString();
            } finally {
                // Closing the reader also closes the wrapped FileInputStream. It runs in finally
                // so it also happens when readLine throws.
                closeStream(in);
            }
        } else {
            logfile.printLog(TAG + " IOUtils -> file not exist, filePath:" + filePath);
        }
        return content;
    }

    /**
     * FileWriter is opened without the append flag, so the whole file content is replaced. Returns
     * true on success, or false after logging any IOException.
     */
    public static boolean writeContentIntoFile(String filePath, String content) {
        logfile.printLog(TAG + "save file path:" + filePath);
        FileWriter writer = null;
        try {
            File file = new File(filePath);
            // isFile is false both for a missing path and for a directory. For a directory,
            // createNewFile returns false and the FileWriter constructor then throws, which ends
            // in the false return.
            if (!file.isFile()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            writer = new FileWriter(file);
            writer.write(content);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
            logfile.printLog(TAG + "IOUtils -> write content into file failed:" + e.getMessage());
            return false;
        } finally {
            // Runs on both paths, including after the return false in the catch block.
            closeStream(writer);
        }
        return true;
    }


    /**
     * Creates filePath and any missing ancestors as directories. Does nothing when the path is an
     * existing regular file, and the mkdirs result is not checked.
     */
    public static void createRootPath(String filePath) {
        File file = new File(filePath);
        if (!file.isFile()) {
            file.mkdirs();
        }
    }

    /**
     * 复制文件
     *
     * @param sourceFile 源文件
     * @param targetFile 目的文件
     * @throws IOException exception exception
     */
    public static void copyFile(File sourceFile, String targetFile) throws IOException {
        // FileOutputStream truncates an existing target, so any earlier content is overwritten.
        File target = new File(targetFile);
        if (!target.isFile()) {
            target.getParentFile().mkdirs();
            target.createNewFile();
        }

        BufferedInputStream inBuff = null;
        BufferedOutputStream outBuff = null;
        try {
            inBuff = new BufferedInputStream(new FileInputStream(sourceFile));
            outBuff = new BufferedOutputStream(new FileOutputStream(target));
            byte[] b = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read returns -1, writing only the first len bytes
            // because the last chunk is usually short; for example, a 2500-byte file is written as
            // 1024, 1024 and 452 bytes.
            while ((len = inBuff.read(b)) != -1) {
                outBuff.write(b, 0, len);
                outBuff.flush();
            }
        } finally {
            // The output is closed before the input. closeStream still tries every stream when one
            // close fails.
            closeStream(outBuff, inBuff);
        }
    }

    /**
     * 文件转换为 byte数组
     *
     * @param file file
     * @return byte[] byte[]
     */
    public static byte[] getBytesByFile(File file) {
        // A null file or a non-regular path such as a directory returns null without opening a
        // stream.
        if (file == null || !file.isFile()) {
            logfile.printLog(TAG + "file is null or not exist");
            return null;
        }
        byte[] imgData = null;
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            fis = new FileInputStream(file);
            baos = new ByteArrayOutputStream(2048);
            byte[] buffer = new byte[2048];
            int len;
            // FileInputStream returns -1 at end of file, which ends the loop. The
            // ByteArrayOutputStream grows past its initial 2048 bytes as needed.
            while ((len = fis.read(buffer)) > 0) {
                baos.write(buffer, 0, len);
            }
            baos.flush();
            imgData = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            logfile.printLog(TAG + "converse file to bytes array failed:" + e.getMessage());
        } finally {
            closeStream(baos, fis);
        }
        return imgData;
    }

    /**
     * 将byte[]数据保存为file
     *
     * @param imgData  byte[]数据
     * @param filePath 文件保存目录
     * @param fileName 文件名称
     */
    public static boolean saveFileFromBytes(byte[] imgData, String filePath, String fileName) {
        // Both parts must be non-empty. The target is filePath + File.separator + fileName, so
        // "/data/x" and "a.bin" give "/data/x/a.bin".
        if (isEmpty(filePath) || isEmpty(fileName)) {
            logfile.printLog(TAG + "filePath or fileName is null");
            return false;
        }
        BufferedOutputStream bos = null;
        try {
            //确保父目录是否存在，不存在则创建
            File fileDir = new File(filePath);
            // The mkdirs result is ignored, so a failure to create the directory surfaces as an
            // IOException when the stream opens.
            if (!fileDir.exists() && !fileDir.isDirectory()) {
                //noinspection ResultOfMethodCallIgnored
                fileDir.mkdirs();
            }
            File file = new File(filePath + File.separator + fileName);
            // An existing file is truncated. A null imgData raises NullPointerException from
            // write, which propagates because only IOException is caught.
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(imgData);
            bos.flush();
        } catch (IOException e) {
            logfile.printLog(TAG + "write byte arrys to file found Exception:" + e.getMessage());
            return false;
        } finally {
            closeStream(bos);
        }
        return true;
    }

    /**
     * 将byte[]数据保存为file
     *
     * @param dataBytes    byte[]数据
     * @param absolutePath 文件路径
     */
    public static boolean saveFileFromBytes(byte[] dataBytes, String absolutePath) {
        // Writes the same way as the three-argument overload, but the caller gives the full path,
        // and the file is created first when it is not already a regular file.
        if (isEmpty(absolutePath)) {
            logfile.printLog(TAG + "the absolutePath is null");
            return false;
        }
        File file = new File(absolutePath);
        BufferedOutputStream bos = null;
        try {
            //确保父目录是否存在，不存在则创建
            if (!file.isFile()) {
                File pFile = file.getParentFile();
                if (!pFile.exists() && !pFile.isDirectory()) {
                    //noinspection ResultOfMethodCallIgnored
                    pFile.mkdirs();
                }
                file.createNewFile();
            }
            // FileOutputStream opens without append, so earlier content is replaced.
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(dataBytes);
            bos.flush();
        } catch (IOException e) {
            logfile.printLog(TAG + "write byte arrys to file found Exception:" + e.getMessage());
            return false;
        } finally {
            closeStream(bos);
        }
        return true;
    }

    /**
     * 删除文件
     *
     * @param filePath filePath
     */
    public static boolean delFile(String filePath) {
        // Returns false for an empty path, a directory or a missing file; otherwise returns the
        // result of File.delete.
        if (isEmpty(filePath)) {
            logfile.printLog(TAG + "filePath is null");
            return false;
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            logfile.printLog(TAG + "The file to be deleted dose not exist");
            return false;
        }
        return file.delete();
    }

    /**
     * 查看文件是否存在
     *
     * @param filePath filePath
     * @return boolean boolean
     */
    public static boolean fileIsExist(String filePath) {
        // A directory at the path also gives false, because only isFile is tested.
        if (isEmpty(filePath)) {
            logfile.printLog(TAG + "filePath is null");
            return false;
        }
        File file = new File(filePath);
        return file.isFile();
    }

    /**
     * Appends text plus the platform line separator, creating parent directories and the file when
     * needed. Failures are only logged, so the caller gets no signal.
     */
    public static void appendWriteData(String filePath, String text) {
        File file = new File(filePath);
        PrintWriter out = null;
        try {
            if (!file.isFile()) {
                File pFile = file.getParentFile();
                if (!pFile.exists() && !pFile.isDirectory()) {
                    //noinspection ResultOfMethodCallIgnored
                    pFile.mkdirs();
                }
                file.createNewFile();
            }
            // The true argument opens FileWriter in append mode, so earlier lines are kept.
            out = new PrintWriter(new FileWriter(file, true));
            out.println(text);
            out.flush();
        } catch (IOException e) {
            logfile.printLog(TAG + "Append write data exception:" + e.getMessage());
        } finally {
            closeStream(out);
        }
    }

    /**
     * Null entries are skipped, so callers can pass streams that were never opened. An IOException
     * from one close is logged and the loop goes on to the rest.
     */
    public static void closeStream(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    logfile.printLog(TAG + "IOUtils -> close stream failed:" + e.getMessage());
                }
            }
        }
    }

    /**
     * String判空
     *
     * @param str String
     * @return boolean
     */
    public static boolean isEmpty(String str) {
        // Only null and "" count as empty; a string of spaces does not.
        return str == null || str.length() == 0;
    }
}
