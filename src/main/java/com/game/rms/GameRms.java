/*
 * Stores game data in MIDP record stores and keeps the player's progress in static fields. Two
 * stores are used, one for general records and one for game data. Each is addressed by a
 * zero-based slot that maps to record id slot+1. Writes fill any missing lower ids with one-byte
 * placeholders, and reads treat one-byte records as absent. savePlayerInfo packs the fifteen
 * progress fields as ints into game slot 0, and readPlayerInfo reads them back in the same order.
 * initRms resets the fields for a new game and does not write them.
 */
package com.game.rms;

import com.game.ManagerConture;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

public final class GameRms
{
    private static final String gameName = "CrazyDog";
    /**
     * Name of the store used by writeRecord and readRecord; GAMENAME below is the separate store
     * for player progress.
     */
    private static final String RECORDNAME = gameName + "_record";
    public static final byte SEND = 1;
    private static final byte GAME = 2;
    private static final String GAMENAME = gameName + "_game";

    /**
     * 将数据写入指定记录库的第index条记录，不足的记录用单字节占位补齐
     * @param data byte[]
     * @param recordName String
     * @param index int
     */
    private static final void writeRMS(byte[] data,String recordName,int index){
        // The store is opened fresh on every call, so no handle stays open between calls.
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(recordName, true);
            // RMS record ids start at 1 and grow by one per addRecord, so the store can only reach
            // id index by appending. For example, with an empty store and index 3, ids 1 and 2 get
            // placeholders and data lands on id 3.
            if (rs.getNumRecords() < index) {
                for(int i = 1;  i < index ;  i++){
                    byte[] tem = null;
                    try {
                        // A deleted or missing id throws here, and the catch turns that into null
                        // so a placeholder is added.
                        tem =rs.getRecord(i);
                    }
                    catch (Exception ex) {
                        tem =null;
                    }
                    if(tem == null){
                        rs.addRecord(new byte[]{0} , 0 , 1);
                    }
                }
                rs.addRecord(data , 0 , data.length);
            }
            else {
                // The id already exists, so it is overwritten in place.
                rs.setRecord(index , data , 0 , data.length);
            }
            rs.closeRecordStore();
            rs = null;
        }
        catch (Exception ex) {
            try {
                if(rs!= null){
                    rs.closeRecordStore();
                    rs=null;
                }
               ex.printStackTrace();
            }
            catch (Exception ex1) {
              ex1.printStackTrace();
            }
        }
    }

    private static final byte[] readRMS(String recordName,int index){
         RecordStore rs = null;
         try {
            rs = RecordStore.openRecordStore(recordName, true);
            String[] tem = RecordStore.listRecordStores();
            if(tem != null || rs.getNumRecords() >= index){
                byte[] data = null;
                try {
                   // Any failure, such as an id that was never written, yields null instead of
                   // propagating.
                   data =rs.getRecord(index);
                }
                catch (Exception ex) {
                    data =null;
                }
                rs.closeRecordStore();
                if(data == null){
                    return null;
                }
                else{
                    // 单字节记录是占位数据
                    return data.length==1?null:data;
                }
            }
            else {
               return null;
            }
        }
        catch (Exception ex) {
             try {
                if(rs != null){
                    rs = null;
                }
                ex.printStackTrace();
            }
            catch (Exception ex1) {
               ex1.printStackTrace();
            }

            return null;
        }
    }

    public static final void writeRecord(byte[] data, int index) {
            try {
                // Converts the zero-based slot to the 1-based RMS record id.
                writeRMS(data, RECORDNAME ,index + 1);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
    }

    public static final byte[] readRecord(int index) {
        try {
            return readRMS(RECORDNAME , index + 1);

        }
        catch (Exception ex) {
        	ex.printStackTrace();
        	return null;
        }
    }
    
    /**
     * Slot 0 holds the player progress written by savePlayerInfo.
     */
    public static final void writeGameData(byte[] data, int index) {
        try {
            writeRMS(data , GAMENAME , index +1);
        }
        catch (Exception ex) {
           ex.printStackTrace();
        }
    }

    public static final byte[] readGameData(int index) {
        try {
           return readRMS(GAMENAME , index + 1);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }



    /**
     * Progress fields serialized by savePlayerInfo. Their defaults apply until initRms or
     * readPlayerInfo runs.
     */
    public static int rmsIce = 0;
    public static int rmsCherry = 0;
    public static int rmsGrape= 0;
    public static int rmsMealie = 0;
    public static int rmsPineApple = 0;
    public static int rmsWate = 0;
    public static int rmsBigGun = 0;
    public static int rmsYuanZiDanCount = 0;
    public static int rmsBarrier = 0;
    public static int rmsFireLevel = 1;
    public static int rmsMoney = 0;
    public static int rmsFenShu = 0;
    public static int rmsCurGate = 1;
    public static int rmsCurModel = 0;
    /**
     * Stays 0 until initRms sets it to 10 or readPlayerInfo loads it.
     */
    public static int rmsDogHp ;

    /**
     * Writes fifteen 4-byte ints, 60 bytes in all, to game slot 0. rmsDogHp is written before
     * rmsCurModel, unlike the declaration order, and readPlayerInfo must keep exactly this
     * sequence.
     */
    public static void savePlayerInfo(){
        byte[] bData = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream bos = new DataOutputStream(baos);
        try {
        	bos.writeInt(rmsIce);
    		bos.writeInt(rmsCherry);
    		bos.writeInt(rmsGrape);
    		bos.writeInt(rmsMealie);
    		bos.writeInt(rmsPineApple);
    		bos.writeInt(rmsWate);
    		bos.writeInt(rmsBigGun);
    		bos.writeInt(rmsYuanZiDanCount);
    		bos.writeInt(rmsBarrier);
    		bos.writeInt(rmsFireLevel);
    		bos.writeInt(rmsMoney);
    		bos.writeInt(rmsFenShu);
    		bos.writeInt(rmsCurGate);
    		bos.writeInt(rmsDogHp);
    		bos.writeInt(rmsCurModel);
    		
            bData = baos.toByteArray();
            // Writing happens inside the try, so an IOException while encoding skips the save
            // entirely.
            GameRms.writeGameData(bData,0);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        finally {
            try {
                bos.close();
                baos.close();
            }
            catch (IOException ex1) {
            	ex1.printStackTrace();
            }
        }
     }
    
    /**
     * Expects a progress record in game slot 0. If the record is shorter than 60 bytes, readInt
     * throws EOFException (an IOException) partway. The fields read before that point are updated,
     * and the rest keep their previous values.
     */
    public static void readPlayerInfo(){
        byte[] bData = GameRms.readGameData(0);
        ByteArrayInputStream in = new ByteArrayInputStream(bData, 0, bData.length);
        DataInputStream dIn = new DataInputStream(in);
        try {
        		rmsIce = dIn.readInt();
        		rmsCherry = dIn.readInt();
        		rmsGrape = dIn.readInt();
        		rmsMealie = dIn.readInt();
        		rmsPineApple = dIn.readInt();
        		rmsWate = dIn.readInt();
        		rmsBigGun = dIn.readInt();
        		rmsYuanZiDanCount = dIn.readInt();
        		rmsBarrier = dIn.readInt();
        		rmsFireLevel = dIn.readInt();
        		rmsMoney = dIn.readInt();
        		rmsFenShu = dIn.readInt();
        		rmsCurGate = dIn.readInt();
        		rmsDogHp = dIn.readInt();
        		rmsCurModel = dIn.readInt();
        }
        catch (IOException ex) {
        	ex.printStackTrace();
        }
        finally {
            try {
                dIn.close();
                in.close();
            }
            catch (IOException ex1) {
                ex1.printStackTrace();
            }
        }
    }
    /**
     * 初始化信息
     * @param model int
     */
    public static void initRms(int model){
    	// Only the static fields change here; nothing is persisted until savePlayerInfo is called.
    	rmsCherry = 0;
		rmsGrape = 0;
		rmsMealie = 0;
		rmsPineApple = 0;
		rmsWate = 0;
		rmsBigGun = 0;
		rmsYuanZiDanCount = 1;
		rmsBarrier = 0;
		rmsFireLevel = 1;
		// Default money, kept only when model matches none of the cases below. In that case
		// rmsCurModel is also left unchanged.
		rmsMoney = 100000;
		rmsFenShu = 0;
		rmsCurGate = 1;
		rmsIce = 0;
		rmsDogHp = 10;
    	switch(model){
    	case 0:
    		rmsCurModel = 0;
    		rmsMoney = 30000;
    		break;
    	case 1:
    		rmsCurModel = 1;
    		rmsMoney = 10000;
    		break;
    	case 2:
    		rmsCurModel = 2;
    		rmsMoney = 1000;
    		break;
    	// Starts as model 1 with 10000 money, but at gate 15, and sets the shared
    	// ManagerConture.isWuXian flag.
    	case 3:
    		rmsCurModel = 1;
    		rmsMoney = 10000;
    		rmsCurGate = 15;
    		ManagerConture.isWuXian = true;
    		break;
    	}
    }
}
