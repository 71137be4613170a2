/*
 * Two sliding banners are drawn here. The wave banner is three images tracked as x,y pairs in
 * intBo (backing, number, label); they slide left in turn, pause, then drop off screen. The boss
 * image scrolls left and clears Mission.isBoss once it is off. centerBool becomes true when the
 * wave banner finishes, and after that drawBoNumber draws nothing until a caller sets it false
 * again.
 */
package com.game.map;

import com.MainCanvas;
import com.game.mission.Mission;
import com.game.util.Graphics2D;
import com.game.util.Tools;

import javax.microedition.lcdui.Image;

public class SportFont {
    
	private Image imgBo=null;
	
	private Image imgDi=null;
	
	private Image imgGateNumber=null;
		
	private int[] intBo={242,86,242,94,242,89};
	
	private Image imgBossCome=null;

	 private int[] bossCome={242,86};
    
	private int time=1;
	
	private boolean isSlideOut=false;
	 
	 //如果是true说明播放结束，如果是false，表示播放中
	 public boolean centerBool=true;
     public SportFont(){
    	 imgGateNumber=Tools.loadImage("/res/ui/gatenumber.png");
    	 imgDi=Tools.loadImage("/res/ui/di.png");
    	 imgBo=Tools.loadImage("/res/ui/bo.png");
    	 centerBool=false;
     }

    public final void drawBossCome(Graphics2D g){
    	if(imgBossCome==null){
    		imgBossCome=Tools.loadImage("/res/ui/bosscome.png");
    	}
    	// The x in bossCome is lowered in place by 10 pixels per call and is not reset here.
    	g.drawImage(imgBossCome, bossCome[0]-=10, bossCome[1], 0);
    	
    	if(bossCome[0]<=-150){
    		Mission.isBoss=false;
    	}
    	     	
    }
    
    public final void logic(){
    	
    }
    
	/**
	 * Call this once per frame. It shows number+1, so a zero-based wave index is displayed
	 * starting from 1. The pause lasts until time reaches 10, which is ten calls after the label
	 * stops.
	 */
	public final void drawBoNumber(Graphics2D g, int number) {
		if(!centerBool){
			g.drawImage(imgDi, intBo[0], intBo[1], 0);
			if (number <= 9) {
				g.drawNumber(imgGateNumber, number+1,
						intBo[2], intBo[3],
						imgGateNumber.getWidth() / 10,
						imgGateNumber.getHeight());
			} else {
				g.drawNumber(imgGateNumber, number+1,
						intBo[2], intBo[3],
						imgGateNumber.getWidth() / 10,
						imgGateNumber.getHeight());
			}

			g.drawImage(imgBo, intBo[4], intBo[5], 0);

			// An overshoot is snapped to 58 on the next call so the equality checks below can
			// fire. With a screen width of 240 the step is 40: 242, 202, …, 82, 42, then 58.
			if(intBo[0]>58){
				intBo[0]-=(MainCanvas.SCREEN_WIDTH/6);
			}else{
				 intBo[0]=58;
			}
						
			if(intBo[0]==58){
				if(intBo[2]>115){
					intBo[2]-=(MainCanvas.SCREEN_WIDTH/6);
				}else{
					intBo[2]=115;
				}
			}
			
			if(intBo[2]==115){
				if(intBo[4]>155){
					intBo[4]-=(MainCanvas.SCREEN_WIDTH/6);
				}else{
					intBo[4]=155;
					if (time % 10 != 0) {
						time++;
						return;
					}else{
						isSlideOut=true;
					}
				}				
			}
            
			// The backing image drops 30 per call, the number follows once backing y reaches 163,
			// and the label follows once the number's y does. When the label reaches 360, every
			// field resets for the next wave.
			if(isSlideOut==true&&intBo[0]==58&&intBo[4]==155&&intBo[2]==115){
				intBo[1]+=30;
				if(intBo[1]>=163){
					intBo[3]+=30;
				}
				
				if(intBo[3]>=163){
					intBo[5]+=30;
				}
				
				if(intBo[5]>=360){
					centerBool=true;
					intBo=new int[]{242,86,242,94,242,89};
					time=1;
					isSlideOut=false;
				}
			}
		}	
	}
}
