/*
 * Converts between an int array and bytes laid out as a 4-byte big-endian count followed by each
 * value as 4 big-endian bytes, the format DataOutputStream writes and DataInputStream reads back;
 * {1, 2} becomes 12 bytes.
 */
package com.game.rms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class  ContorStream {
    /**
     * 将字节数组转换成Int数组
     * @param data byte[]
     * @return int[]
     */
    private static final int[] toIntArray(byte[] data){
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream bis = new DataInputStream(bais);
        int[] aData = null;
        try {
            int len = bis.readInt();
            // A negative count fails here and null is returned; if the bytes end before count
            // values are read, the array comes back with unread slots left as 0.
            aData = new int[len];
            for (int i = 0; i < len; i++) {
                aData[i] = bis.readInt();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return aData;
    }

    /**
     * 将Int转换为 byte[]
     * @param data int[]
     * @return byte[]
     */
    private static final byte[] toByteArray(int[] data){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream bos = new DataOutputStream(baos);
        if(data!=null){
            try {
                int len = data.length;
                bos.writeInt(len);
                for (int i = 0; i < len; i++) {
                        bos.writeInt(data[i]);
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            return baos.toByteArray();
        }
        // Null input gives null rather than the 4-byte encoding of an empty array.
        return null;
    }
}
