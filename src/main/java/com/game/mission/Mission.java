/*
 * Monster lists for each wave of a mission are built from text scripts. The constructor loads a
 * per-mode table of monster stats. readMissionFile splits a script into lines, and getMonsterArray
 * turns one wave line into monsters through getMonsterForId. That method loads and caches each
 * type's image and sprite data on first use and copies its stats from the table. A wave line
 * tagged boss sets the static isBoss flag, which SportFont clears when its boss banner has
 * scrolled away.
 */
package com.game.mission;

import com.game.attribute.Attribute;
import com.game.monster.BearMonster;
import com.game.monster.DogMonster;
import com.game.monster.FireBossMoster;
import com.game.monster.FrogMonster;
import com.game.monster.HowletMonster;
import com.game.monster.LionMonster;
import com.game.monster.MonkeyMonster;
import com.game.monster.Monster;
import com.game.monster.OrangMonster;
import com.game.monster.OstrichMonster;
import com.game.monster.PigMonster;
import com.game.monster.SheepMonster;
import com.game.monster.SnakeMonster;
import com.game.monster.SpookMonster;
import com.game.monster.SquirreMonster;
import com.game.monster.WitchKingMonster;
import com.game.rms.GameRms;
import com.game.script.ScriptParse;
import com.game.util.ArrayList;
import com.game.util.Tools;
import com.game.xrole.Role;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public class Mission {
	
    private ScriptParse scriptParse=new ScriptParse();
    
    private Role player=null;
    
    private String[] missionFile=null;
    
    private Image imgMonster1=null;
    
    private byte[] byteLion1=null;
    
    private byte[] byteLion2=null;
    
    private Image imgMonster2=null;
    
    private Image bossImage=null;
    
    private Image imgShiZi=null;
    
    private byte[] byteShiZi=null;
    
    private byte[] bossByte=null;
        
    public static  boolean isBoss=false;
    
    /**
     * Holds one row of stat fields per monster, indexed by id minus one.
     */
    private String[][] monsterInfo=new String[0][];
    
    /**
     * Each byteN/imgN pair caches the sprite data and image for one monster type and stays null
     * until that type is first requested, so repeated waves reuse the loaded assets.
     */
    private byte[]byte1=null; // 猴子

    private Image img1=null;

    private byte[]byte2=null;

    private Image img2=null;

    private byte[]byte3=null;

    private Image img3=null;

    private byte[]byte4=null;

    private Image img4=null;

    private byte[]byte5=null;

    private Image img5=null;

    private byte[]byte6=null;

    private Image img6=null;

    private byte[]byte7=null;

    private Image img7=null;

    private byte[]byte8=null;

    private Image img8=null;

    private byte[]byte9=null;

    private Image img9=null;

    private byte[]byte10=null;

    private Image img10=null;

    private byte[]byte11=null;

    private Image img11=null;

    private byte[]byte12=null;

    private Image img12=null;

    private Image img14=null;

    private byte[]byte14=null;

    private Image img15=null;

    private byte[]byte15=null;

    public Mission(Role player) throws IOException{
    	this.player=player;
    	
    	// The game mode picks the stats file. Any other mode leaves monsterInfo with zero rows,
    	// and every later lookup in getMonsterForId then throws ArrayIndexOutOfBoundsException.
    	switch (GameRms.rmsCurModel) {
		case 0:
			 monsterInfo=readMonsterInfo("/res/monster/monsterInfo1.txt");
			break;
		case 1:
			 monsterInfo=readMonsterInfo("/res/monster/monsterInfo2.txt");
			break;
		case 2:
			 monsterInfo=readMonsterInfo("/res/monster/monsterInfo3.txt");
			break;

		default:
			break;
		}
    }

  
    public int getAllCount(){
    return Integer.parseInt(missionFile[0].substring(9,missionFile[0].length()));	
    }

	public ScriptParse getScriptParse() {
		return scriptParse;
	}

	public void setScriptParse(ScriptParse scriptParse) {
		this.scriptParse = scriptParse;
	}

	/**
	 * Splits the script into lines on CRLF. An IOException is only printed, and missionFile then
	 * keeps its earlier value, which may be null.
	 */
	public String[] readMissionFile(String file){
	  scriptParse.loadScriptFile(file);
	   try {
		String string= scriptParse.readFile();
		  missionFile=scriptParse.splitStr(string, "\r\n");
	} catch (IOException e) {
		e.printStackTrace();
	}
	
	return missionFile;
	}
     
	
    /**
     * count indexes missionFile directly. A line reads tag:group|group, where each group is
     * id,count,probability. For example, boss:13,1,50|3,2,20 yields one id 13 monster with
     * probability 50 and two id 3 monsters with 20, and sets isBoss. Other tags leave isBoss
     * unchanged.
     */
    public ArrayList getMonsterArray(int count){
    	String[] str1=scriptParse.splitStr(missionFile[count], ":");
    	if(str1[0].equals("boss")){
    		isBoss=true;
    	}
    	
    	str1=scriptParse.splitStr(str1[1], "|");
    	ArrayList list=new ArrayList();

    	for(int i=0; i< str1.length; i++){
    		String[] countWave=scriptParse.splitStr(str1[i], ",");
    		// The fields are ordered id, count, probability; a count of 0 adds no monster for that
    		// group.
    		int id=Integer.parseInt(countWave[0]);
    		int probability=Integer.parseInt(countWave[2]);
    		int countMonster=Integer.parseInt(countWave[1]);
    		Monster littlemoster=null;
    		// Each copy is a new Monster object, but copies of one type share the cached image and
    		// sprite bytes.
    		for(int j=0; j< countMonster; j++){
    			littlemoster=getMonsterForId(id);
    			littlemoster.setProbability(probability);
    			list.add(littlemoster);
    		}
    	}
    	return list;
    }
     
    
    /**
     * The first switch loads assets and the second picks the subclass. Ids 13 and 14 take the
     * monster14 and monster15 files, and id 15 takes the lion files. An id outside 1 to 15 leaves
     * littlemoster null, so the player assignment throws a NullPointerException.
     */
    private Monster getMonsterForId(int id){
    	Monster littlemoster=null;

    	switch (id) {
		case 1:
			if(img1==null){
				img1=Tools.loadImage("/res/monster/monster1.png");
				byte1=Tools.loadFile("/res/monster/monster1.sprite");
			}
			break;
		case 2:
			if(img2==null){
				img2=Tools.loadImage("/res/monster/monster2.png");
				byte2=Tools.loadFile("/res/monster/monster2.sprite");
			}	
			break;
		case 3:
				if(img3==null){
					img3=Tools.loadImage("/res/monster/monster3.png");
					byte3=Tools.loadFile("/res/monster/monster3.sprite");
				}	
				break;
		case 4:
			if(img4==null){
				img4=Tools.loadImage("/res/monster/monster4.png");
				byte4=Tools.loadFile("/res/monster/monster4.sprite");
			}	
			break;
		case 5:
			if(img5==null){
				img5=Tools.loadImage("/res/monster/monster5.png");
				byte5=Tools.loadFile("/res/monster/monster5.sprite");
			}	
			break;
		case 6:
			if(img6==null){
				img6=Tools.loadImage("/res/monster/monster6.png");
				byte6=Tools.loadFile("/res/monster/monster6.sprite");
			}	
			break;
		case 7:
			if(img7==null){
				img7=Tools.loadImage("/res/monster/monster7.png");
				byte7=Tools.loadFile("/res/monster/monster7.sprite");
			}	
			break;
		case 8:
			if(img8==null){
				img8=Tools.loadImage("/res/monster/monster8.png");
				byte8=Tools.loadFile("/res/monster/monster8.sprite");
			}	
			break;
		case 9:
			if(img9==null){
				img9=Tools.loadImage("/res/monster/monster9.png");
				byte9=Tools.loadFile("/res/monster/monster9.sprite");
			}	
			break;
		case 10:
			if(img10==null){
				img10=Tools.loadImage("/res/monster/monster10.png");
				byte10=Tools.loadFile("/res/monster/monster10.sprite");
			}	
			break;
		case 11:
			if(img11==null){
				img11=Tools.loadImage("/res/monster/monster11.png");
				byte11=Tools.loadFile("/res/monster/monster11.sprite");
			}	
			break;
		case 12:
			if(img12==null){
				img12=Tools.loadImage("/res/monster/monster12.png");
				byte12=Tools.loadFile("/res/monster/monster12.sprite");
			}	
			break;
		case 13:
			if(img14==null){
				img14=Tools.loadImage("/res/monster/monster14.png");
				byte14=Tools.loadFile("/res/monster/monster14.sprite");
			}
		case 14:
			if(img15==null){
				img15=Tools.loadImage("/res/monster/monster15.png");
				byte15=Tools.loadFile("/res/monster/monster15.sprite");
			}	
			break;
		case 15:
			if(imgShiZi==null){
				imgShiZi=Tools.loadImage("/res/monster/lion.png");
				byteShiZi=Tools.loadFile("/res/monster/lion.sprite");
			}	
			break;

			
		default:
			break;
		}
    	switch (id) {

		case 1:
			littlemoster=new MonkeyMonster(byte1, img1, id);
			break;
		case 2:
			littlemoster=new HowletMonster(byte2, img2, id);
			break;
		case 3:
			littlemoster=new DogMonster(byte3, img3, id);
			break;
		case 4:
			littlemoster=new BearMonster(byte4, img4, id);
			break;
		case 5:
			littlemoster=new OrangMonster(byte5, img5, id);
			break;
		case 6:
			littlemoster=new SnakeMonster(byte6, img6, id);
			break;
		case 7:
			littlemoster=new PigMonster(byte7, img7, id);
			break;
		case 8:
			littlemoster=new FrogMonster(byte8, img8, id);
			break;
		case 9:
			littlemoster=new OstrichMonster(byte9, img9, id);
			break;
		case 10:
			littlemoster=new SpookMonster(byte10, img10, id);
			break;
		case 11:
			littlemoster=new SquirreMonster(byte11, img11, id);
			break;
		case 12:
			littlemoster=new SheepMonster(byte12, img12, id);
			break;
		case 13:
			littlemoster=new FireBossMoster(byte14, img14, id);
			break;
		case 14:
			littlemoster=new WitchKingMonster(byte15, img15, id);
			break;
		case 15:
			littlemoster=new LionMonster(byteShiZi, imgShiZi, id);
			break;

		default:
			break;
		}
    	littlemoster.player=player;
    	
		// Stats come from row id-1. Column 0 is the name, 1 hp, 2 the worth-money value, 3
		// defence, 4 speed, and 5 is passed to setFenShu. A non-numeric field makes
		// Integer.parseInt throw NumberFormatException.
		Attribute attribute=new Attribute();
		attribute.setCurHp(Integer.parseInt(monsterInfo[id-1][1]));
		attribute.setSpeed(Integer.parseInt(monsterInfo[id-1][4]));
		attribute.setDefenceVal(Integer.parseInt(monsterInfo[id-1][3]));
		littlemoster.setName(monsterInfo[id-1][0]);
		littlemoster.setWorthMoney(Integer.parseInt(monsterInfo[id-1][2]));
		littlemoster.setFenShu(Integer.parseInt(monsterInfo[id-1][5]));
		littlemoster.setAttribute(attribute);

    	return littlemoster;
    }
    
    /**
     * Reads the whole resource in 1024-byte chunks, decodes it as UTF-8, trims it, splits it into
     * CRLF lines, then splits each line on commas into a six-slot row. A missing resource gives a
     * null stream and a NullPointerException. A line with more than six fields overflows its row;
     * a line with fewer leaves null slots that parseInt later rejects.
     */
    public String[][] readMonsterInfo(String file) throws IOException{
    	InputStream in=this.getClass().getResourceAsStream(file);
		ByteArrayOutputStream out=new ByteArrayOutputStream();
		
		String str=null;
		
		byte[] bData = new byte[1024];
		
		int len;
		while((len=in.read(bData))!=-1){
			out.write(bData, 0, len);
		}
		in.close();
		
		byte[] monster=out.toByteArray();
		
		str=new String(monster, "UTF-8");
		
		String[] info=scriptParse.splitStr(str.trim(), "\r\n");
		
		String[][] infoTemp=new String[info.length][6];
		
		String[] temp=null;
		
		for(int i=0; i< info.length; i++){
		   temp=	scriptParse.splitStr(info[i].trim(), ",");
		   // Every raw line is echoed to standard output while it is parsed.
		   System.out.println("信息："+info[i]);
			for(int j=0; j< temp.length; j++){
				infoTemp[i][j]=temp[j];
			}
		}
    	
    	return infoTemp;
    }
}
