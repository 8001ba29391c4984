/*
 * Runs the game screen, in which the player moves an aim mark, fires a bomb from a gun at the
 * bottom, and scores by hitting enemies that appear at fixed slots and, from level 7, a ship
 * crossing the top. run advances play by one step, the key and pointer handlers set the mark and
 * firing flags that run reads, and paint draws from the same fields. Per-step counters (count,
 * count1, count2, count3, stcnt) tie the animation and timing together. state moves from state3
 * (start prompt) to state1 (play) to state2 (result screen), and from there back to state1 or out
 * through mainView.resetGameMode(6). Damage from enemies and ship shots is queued in shieldHits
 * and added to shield in paint. A level is lost when shield reaches 91, is cleared after 91
 * seconds, and the game finishes once level reaches 10.
 */
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import vAdEngine.VservManager;

public class GameView extends Canvas

{

	/**
	 * Owner screen, used for the menu flag menuView.hasContinue, for leaving through
	 * resetGameMode, and for vibration, sound and the ad hookup.
	 */
	public static MainView mainView;
	Thread t;

	/**
	 * Selected button on the lost screen: 0 for playAgain and 1 for menu. Up/down keys and taps
	 * set it, and FIRE reads it.
	 */
	public static byte resumeIndex;

	/**
	 * Current screen: state1 is play, state2 is the result screen and state3 is the start prompt.
	 * run, paint and every input handler branch on it.
	 */
	int state;

	static final int state0 = 0 ,state1 = 1 ,state2 = 2, state3 = 3;

	// Anchors for drawImage. LEFT hides Canvas.LEFT, so the game action is written in full.
	static final int TOP = Graphics.TOP, BOTTOM = Graphics.BOTTOM, LEFT = Graphics.LEFT;

	/**
	 * Current level, 1..9 during play. run raises it on each cleared level, and a value of 10 ends
	 * the game. It is static, so every GameView shares it.
	 */
	static int level;

	Image imgnumber,  scoreNumber, scoreImg ,leve ,bg ,gameover,levelcmp,
	Imgshield,press5,playerWon,imgMark,timeBand,shieldBand,alienShipFly[] =
	new Image[2],enemyFly[] = new Image[2],glowImage;

	/**
	 * enemyType 1 (level 4 on) makes enemies take two hits and slows their frame step from 7 to 8
	 * ticks. alienShipType 1 (level 9) needs six hits, moves 2 px per step and uses the second
	 * ship image.
	 */
	int enemyType,alienShipType;

	Random random;

	/**
	 * Wall-clock time of the last timing update. run adds the gap since then to
	 * timeElapsedInMillSec and then moves it forward.
	 */
	long playStartTime;

	/**
	 * Game action of the held direction key, or 0 when no key is held. input() reads it on each
	 * step.
	 */
	int key_val = 0;

	boolean ispaused,fired,hit,enemyHit1,enemyHit2,enemyHit3,
	shipAway,shipblast;

	/**
	 * Coordinates of the five enemy slots. randChange and randChangelevel1 draw from 1 upward, so
	 * slot 0 is never picked.
	 */
	int positionX[] = new int[5],positionY[] = new int[5];

	int width,timeElapsedInMillSec;

	/**
	 * stcnt counts steps: it serves as the sprite clock in play and as an input delay on the
	 * result screens. count is enemy 1's clock. ballOX/ballOY is the launch point, and ballRadius
	 * is how far the bomb has flown along ballAngle.
	 */
	int height,stcnt,rand,score,markX, markY,Key_Val,
	   count, ballX, ballY, ballOX, ballOY, ballRadius,
	   ballAngle,ballspeed,shipFrame,gunMark,bombType,firekey, y[] = new int[4],x[] = new int[4];

	/**
	 * enemyFrame holds each enemy's animation frame 0..19, which also widens its hit box.
	 * enemyFrame1 keeps a copy written in drawEnemy. count1 and count2 are the clocks of enemies 2
	 * and 3, and rand2 and rand3 are their slots.
	 */
	int enemyFrame[] = new int[4], enemyFrame1[] = new int[4],count1,count2,count3,rand2,rand3,

	shipRand,exRand, gunAngle,gunType,shieldHits;

	/**
	 * A flyAway flag marks an enemy that reached frame 18 and is playing its exit animation.
	 * bombLive ends a shot once the bomb sprite reaches frame 8.
	 */
	boolean   flyAway, flyAway1, flyAway2,haswon,hasfinished,
	doubleEnemy, multipleEnemy,bombLive,alienShipHit,shipHit,alienHit,soundPending,alaralSound;

	Image GunBottom[] = new Image[21],GunTop[] = new Image[21],			
	BlueBlast[] = new Image[7] , BombBlast[] = new Image[6];

	/**
	 * Only element 0 is created and drawn.
	 */
	Sprite Bombsprite[] = new Sprite[2];

	int   BombFrame,  blastFrame;

	/**
	 * Shield damage, drawn as the right bar 93 - shield px wide. A value of 91 or more ends the
	 * level as lost. It is static and shared by all instances.
	 */
	static int shield;

	/**
	 * Hits taken by enemies 1, 2 and 3. A shielded enemy (enemyType 1) dies on its second hit, and
	 * its mask overlay shows while the count is 0.
	 */
	int alienShield,alienShield1,alienShield2;

	boolean isshipKilled, isVibrateon,shipAttack,isShipBullet,showBomb,isGlowStart,
	issameMode,isMarkDrag,isDownDraged,rightDraged,LeftDraged,isUpDraged,gunShake;

	/**
	 * alienShipShield counts ship hits and picks the smoke and health strip. dir is +1 or -1 for
	 * ship motion. limit..limit3 hold glow repetition counts. alienkillFrame[0..2] step the enemy
	 * exit animations, and [3] steps the ship-shot glow.
	 */
	public int smokeFrame,alienShipShield,shipBullet,dir,shipX,limit,limit1,limit2, limit3,shipY,glowCnt,

	alienkillFrame[]=new int[4];

	int dragedX,dragedY,dragCntLeft,dragCntdown,dragCntUp,dragCntRight,markx1,marky1;

	Image blueBlast,imgShipBullet,press5contin,imgWhiteBar,scoreBand,imgShieldBar,imgSmoke;

	/**
	 * distX/distY hold the aim point taken when a shot starts: the mark minus 10 for keys, or the
	 * touch minus 15 for taps. masterScore is the score at the last cleared level and is restored
	 * on retry. timeval and shieldval freeze the bars for the result screen.
	 */
	int   distX,distY,masterScore,pointx,timeval,shieldval;

	/**
	 * Steps since the ship was destroyed; the ship returns when this reaches 250.
	 */
	int shipLifecnt;

	public Button  playAgain,menu,menu1;

	/**
	 * Sets up the random source, level 1 and the start prompt. Images are not loaded here, so
	 * loadImages or reset must run before the first paint.
	 */
	public GameView(MainView mv)
	{
		mainView = mv;

		try 
		{
			random = new Random();

			level = 1;

			init();

			state = state3;

			width = 240;
			height = 320;

			resumeIndex =0;

			rand = randomN(1,4);
		}
		catch(Exception e)
		{
			System.out.println(e);
		}

	}

	/**
	 * Loads every image and creates the three buttons. One try block wraps them all, so a failed
	 * load prints a trace and leaves every field after it unloaded.
	 */
	public void loadImages()
	{
		try 
		{
			bg = Image.createImage("/res/bg1.png");
			scoreNumber = Image.createImage("/res/numbr 2 copy.png");
			imgnumber = Image.createImage("/res/numb1 copy.png");
			scoreImg = Image.createImage("/res/score1.png");

			enemyFly[0] = Image.createImage("/res/alien1.png"); 
			enemyFly[1] = Image.createImage("/res/mask1.png");

			alienShipFly[0]=Image.createImage("/res/alien-ship2.png");
			alienShipFly[1]=Image.createImage("/res/alienSHIP.png");


			// Twenty gun frames, indices 0..19. fixTheAngle keeps gunAngle within 2..17 during
			// play, and init and assign set 9 and 8.
			for(int j=0; j < 20; j++) 
			{
				GunBottom[j] = Image.createImage("/res/Gun_02/gun-"+(j+1)+".png");
				GunTop[j] = Image.createImage("/res/Gun_02/bull_"+(j+1)+".png");
			}

			for(int j=0; j < 6; j++) 
			{
				BombBlast[j] = Image.createImage("/res/Blast/blast"+(j+1)+".png");
			}

			for(int j=0; j <7; j++) 
			{
				BlueBlast[j] = Image.createImage("/res/Blast/BlueBlast"+(j+1)+".png");
			}

			timeBand   = Image.createImage("/res/red.png");
			shieldBand = Image.createImage("/res/green.png");
			// The bomb image is cut into 72x70 frames, and drawBall selects frame BombFrame, which
			// runs 0..8.
			Bombsprite[0] = new Sprite(Image.createImage("/res/bomb.png"),72, 70);
			imgMark = Image.createImage("/res/target.png");
			gameover = Image.createImage("/res/game-over.png");
			press5 = Image.createImage("/res/press-5.png");
			levelcmp =Image.createImage("/res/levek.png");
			playerWon = Image.createImage("/res/won.png");

			glowImage = Image.createImage("/res/glowScreen11.png");
			imgShipBullet = Image.createImage("/res/shipBullet.png");
			press5contin = Image.createImage("/res/pressStart.png");
			imgWhiteBar = Image.createImage("/res/whitebar.png");
			scoreBand = Image.createImage("/res/scorebox.png");	
			imgShieldBar = Image.createImage("/res/top bar.png");
			imgSmoke = Image.createImage("/res/smoke01.png");

			// play again 
			menu = new Button(0,0,"MENU");
			playAgain = new Button(0,0,"PLAY AGAIN");
			menu1 = new Button(0,0,"MENU");
			playAgain.setXY(45,197);
			menu1.setXY(172,304);			// menu1 is the MENU box during play, menu the one on the game-over screen
			menu.setXY(83,245);

			menu1.buttonState=1;
		}

		catch(Exception e)
		{
			e.printStackTrace();

		}
	}  

	/**
	 * Drops the images when the game screen is left. loadImages must run again before the next
	 * paint.
	 */
	public void clearImages()
	{
		try
		{
			bg=null;
			imgMark=null;
			imgnumber=null;
			scoreImg=null;
			leve=null;
			enemyFly[0]=null;
			enemyFly[1]=null;
			alienShipFly[0]=null;
			alienShipFly[1]=null;
			Bombsprite[0]=null;

			for(int j=0; j<20; j++) 
			{
				GunTop[j] =null;
				GunBottom[j]=null;
			}
			for(int i=0; i<6; i++) 
			{
				BombBlast[i] =null;
				BlueBlast[i]=null;
			}
			BlueBlast[6]=null;
			glowImage = null;
			timeBand =null;
			shieldBand =null;
			gameover =null;
			playAgain= null;
			menu = null;
			press5 =null;
			levelcmp=null;
			playerWon=null;
			Imgshield=null;
		}
		catch(Exception e)
		{
			e.printStackTrace();   
		}
	}   

	/**
	 * Reloads the images and restores first-level state, then shows the start prompt.
	 */
	public void reset(boolean res)
	{	
		res =true;

		if(res != false)
		{
			loadImages();
		}

		init();

		state = state3;
	}

	/**
	 * Resets the whole run to level 1 with score 0: slot coordinates, bomb and mark positions,
	 * counters, hit flags, shield and ship state. assign does the lighter reset between levels and
	 * keeps level and score.
	 */
	public void init() 
	{
		positionX[1] = -20;
		positionX[2] = 50;
		positionX[3] = 110;
		positionX[4] = 140;

		positionY[1] = 240;
		positionY[2] = 180;
		positionY[3] = 210;
		positionY[4] = 180;

		ballX = width / 2 - 25;
		// While idle, the bomb rests 10 px below the bottom edge.
		ballY = height + 10;
		ballOX = width / 2 - 25;
		ballOY = height + 10;
		markX = width / 2;  
		markY = 70;

		markx1=width / 2;
		marky1=70;

		shipRand = 1;
		gunMark =1;
		alienShield=0;
		alienShield1=0;
		alienShield2=0;
		ballRadius = 1;
		ballAngle = 270;
		ballspeed = 5;

		score = 0;
		masterScore = 0;

		enemyFrame[0] = 0;
		enemyFrame[1] = 0;
		enemyFrame[2] = 0;
		// control timer
		count = 0;
		// control second enemy  timer 
		count1 = 0;
		// control third enemy timer
		count2 = 0;
		rand2   =1;
		rand3   =4;
		
		level   =1;
		timeElapsedInMillSec=0;

		fired = false;

		enemyHit1 = false;
		enemyHit2 = false;
		enemyHit3 = false;
		hit = false;

		gunAngle=9;
		shield=0;
		shieldHits=0;

		resumeIndex =0;

		hasfinished=false;
		haswon=false;
		dir=1;
		shipX=0;
		shipY=120;
		alienShipShield=0;
		smokeFrame=0;
		isshipKilled=false;
		isVibrateon=false;
		glowCnt=0;
		isGlowStart=false;
		// these are  to set in random function
		rand =2;
		rand2 = 1;
		rand3=4;
	}

	/**
	 * Clears per-level state before play starts or restarts: hit flags, counters, frames, shield,
	 * timer, mark and bomb position. Level, score and the ship's position and direction are left
	 * alone, so callers restore score themselves when needed.
	 */
	public void assign()
	{
		shipHit = false;
		alienShipHit = false;
		shipblast = false;
		blastFrame=0;
		shipFrame=0;
		gunAngle=8;
		markX=width/2;   
		markY=75;
		count = 0;
		count1 = 0;
		count2 = 0;
		count3 = 0;
		shield=0;
		timeElapsedInMillSec=0;
		BombFrame  = 0;
		blastFrame =0;
		shipFrame=0;
		enemyFrame[0] = 0;
		enemyFrame1[0] = 0;
		enemyFrame[1] = 0;
		enemyFrame1[1] = 0;
		enemyFrame[2] = 0;
		enemyFrame1[2] = 0;
		enemyHit1 = false;
		enemyHit2 = false;
		enemyHit3 = false;
		alienShield=0;
		alienShield1=0;
		alienShield2=0;
		BombFrame=0;


		ballX = width / 2 - 25;
		ballY = height + 10;
		ballOX = width / 2 - 25;
		ballOY = height + 10;

	}

	/**
	 * Registers mainView as the displayable, then hands a configuration table to a new
	 * VservManager along with the midlet. run calls this when a level clear brings level to a
	 * multiple of 3.
	 */
	void vservAd()
	{
		MainView.midlet.vservDisplayable = mainView;

		Hashtable vservConfigTableAd = new Hashtable();

		vservConfigTableAd.put("adTitle", "");


		vservConfigTableAd.put("showAt", "mid");

		vservConfigTableAd.put("appId", "YOUR_APP_ID");

		vservConfigTableAd.put("categoryId ", "30");
		vservConfigTableAd.put("viewMandatory", "true");
		new VservManager(MainView.midlet, vservConfigTableAd);
	}





	/**
	 * Returns a value from min to max - 1, because abs(nextInt) % (max - min) lies in
	 * 0..max-min-1. For example, randomN(1, 4) gives 1, 2 or 3. max must exceed min, or the modulo
	 * divides by zero.
	 */
	public   int randomN(int min, int max) 
	{
		return min + Math.abs(random.nextInt()) % (max - min);
	}

	/**
	 * Draws the screen for the current state. In play it layers the background, ship, enemies,
	 * mark, bomb, gun, bars and menu box in that order, so later items cover earlier ones.
	 */
	public void paint(Graphics g) 
	{
		switch(state)  
		{

		case state1:

			g.drawImage(bg,0, 0,TOP|LEFT);
			g.setColor(250, 0, 0);

			// The ship only appears from level 7, which matches run, since run only advances it
			// from that level.
			if(level>=7)
			{
				drawAlienship(g);
			}
			drawEnemy(g);
			drawMark(g);
			drawBall(g);
			drawGun(g);  
			g.drawImage(imgShieldBar ,2 ,2,TOP|LEFT);	  	

			drawNumber(level , g,104,8); // level and mark			 	 
			drawTimeBand(g);	       
			menu1.paintofoption(g);

			// Damage for each hit counted in shieldHits is added here in paint, so it lands on the
			// next repaint after advanceEnemies or advanceShip counts it.
			while(shieldHits > 0)
			{
				// Example: at level 1 each hit adds 8, so the 12th hit brings shield to 96 and run
				// ends the level as lost. At level 2 it takes 16 hits, and from level 3 on it
				// takes 23 (92).
				if(level==1)
				{
					shield = shield+8;
				}
				else if(level==2)
				{
					shield = shield+6;
				}
				else
				{
					shield = shield+4;

				}
				shieldHits--;
			}

			break;

		// Result screen, with both bars frozen at timeval and shieldval. With haswon false it is
		// the lost screen showing the score and two buttons; otherwise it is the level-clear
		// screen, or the final screen when hasfinished is set.
		case state2:
			g.drawImage(bg, 0, 0,TOP|LEFT);
			drawGun(g);
			g.drawImage(imgShieldBar ,2 ,2,TOP|LEFT);	  
			drawTimeBand(g,timeval,shieldval);

			g.setColor(0, 0, 250);
			if(haswon !=true)
			{
				drawNumber(level-1 , g,104,8); 
				menu.setXY(83,245);
				g.drawImage(scoreBand,11 , 86,TOP|LEFT); 
				g.drawImage(gameover,40 ,110, TOP|LEFT);       

				g.drawImage(scoreImg, 52 , 137,TOP|LEFT);       
				// Score moves in steps of 50, so these bands choose the x for a 1-, 2-, 3- or
				// 4-digit number: below 50 means 0, below 100 means 50, and 100..950 has three
				// digits.
				if(score<50)
				{
					drawNumberScore(score , g,107,160);
				}
				else if(score<100)
				{
					drawNumberScore(score , g,92,160);
				}
				else if((score>=100) && (score<=950))
				{
					drawNumberScore(score , g,77,160);
				}
				else if(score>=1000)
				{
					drawNumberScore(score , g,62,160);
				}
				switch(resumeIndex)
				{
				case 0:    
					System.out.println("play again");
					playAgain.paintofString(g); // display selected string
					menu.paintofString(g);

				case 1: 
					System.out.println("menu");
					playAgain.paintofString(g);// display selected string
					menu.paintofString(g);
					break;
				}


				System.out.println("resume index"+resumeIndex);	

			}	
			else
			{
				if(hasfinished)

				{
					drawNumber(level , g,104,8);
					g.drawImage(scoreBand,11 , 86,TOP|LEFT);

					// The final screen stays up for 75 steps of stcnt. After that it clears
					// hasContinue and leaves for the menu by itself, without waiting for a key.
					if(stcnt <= 75)
					{
						g.drawImage(scoreImg, 53 , 134,TOP|LEFT);
						if(score<50)
						{
							drawNumberScore(score , g,107,158);
						}
						else if(score<100)
						{
							drawNumberScore(score , g,92,158);
						}
						else if((score>=100) && (score<=950))
						{
							drawNumberScore(score , g,77,158);
						}
						else if(score>=1000)
						{
							drawNumberScore(score , g,62,158);
						}	
						g.drawImage(playerWon,50 ,109,TOP|LEFT);
					}

					else
					{
						mainView.menuView.hasContinue=false;
						clearImages();
						mainView.resetGameMode(6);
					}

				}
				else
				{
					// run has already raised level, so the number shown here is the level about to
					// start.
					drawNumber(level , g,104,8);
					g.drawImage(scoreBand,11 , 86,TOP|LEFT); 		   
					g.drawImage(scoreImg, 59 , 142,TOP|LEFT);		   
					if(score<50)
					{
						drawNumberScore(score , g,107,162); 	       
					}
					else if(score<100)
					{
						drawNumberScore(score , g,102,162);

					}
					else if((score>=100) && (score<=950))
					{
						drawNumberScore(score , g,87,162);
					}
					else if(score>=1000)
					{
						drawNumberScore(score , g,77,162);

					}	
					g.drawImage(press5,37 ,217,TOP|LEFT);
					g.drawImage(levelcmp,53 ,101,TOP|LEFT); 
				}

			}
			break;

		// Start prompt: the background, the gun, and the press image centred just below mid-screen
		// and anchored at its bottom.
		case state3:

			g.drawImage(bg, 0, 0,TOP|LEFT);
			drawGun(g);
			g.drawImage(press5,width/2, height/2 +5,BOTTOM|Graphics.HCENTER);     
			break;
		}
	}

	/**
	 * Draws the barrel frame and the base for the same gunAngle index. gunShake, set when a shot
	 * starts, drops the barrel 5 px for a single paint.
	 */
	public void drawGun(Graphics g)
	{
		if(gunShake)
		{
			// The barrel moves 3 px per gunAngle step. gunAngle must stay within the images 0..19
			// loaded in loadImages.
			g.drawImage(GunTop[gunAngle],70+gunAngle*3,230,TOP|LEFT);
			gunShake=false;
		}

		else 
		{
			g.drawImage(GunTop[gunAngle],70+gunAngle*3,225,TOP|LEFT);
		}

		g.drawImage(GunBottom[gunAngle],80,285,TOP|LEFT);
	}

	/**
	 * Draws both live bars by clipping a full-size image. The left bar is 93 - elapsed seconds
	 * wide and the right one 93 - shield. Example: 40 s into a level with shield 24 gives bars of
	 * 53 and 69 px. The clip is restored to the full screen after each bar, because later drawing
	 * needs it.
	 */
	public void drawTimeBand(Graphics g)
	{

		g.drawImage(imgWhiteBar,2 ,17,TOP|LEFT); // white bar for timeband
		g.setClip(2 ,17,93 - (timeElapsedInMillSec / 1000 ),17);
		g.drawImage(timeBand,2 ,17,TOP|LEFT); 

		g.setClip(0, 0, width, height);
		g.drawImage(imgWhiteBar ,145 ,17,TOP|LEFT);  // white bar for shieldbar   
		g.setClip(145 , 17 , 93 - shield,17);
		g.drawImage(shieldBand,145,17,TOP|LEFT); 

		g.setClip(0, 0, width, height);

	}

	/**
	 * Draws the same bars from the saved values for the result screen, one pixel higher and with a
	 * 15 px high shield clip.
	 */
	public void drawTimeBand(Graphics g,int timeval,int shieldval)
	{
		g.drawImage(imgWhiteBar,2 ,16,TOP|LEFT); // white bar for timeband
		g.setClip(2 ,16,93 - (timeval),17);
		g.drawImage(timeBand,2 ,16,TOP|LEFT); 

		g.setClip(0, 0, width, height);
		g.drawImage(imgWhiteBar ,145 ,16,TOP|LEFT);  // white bar for shieldbar   
		g.setClip(145 , 16 , 93 - shieldval,15);
		g.drawImage(shieldBand,145,16,TOP|LEFT); 

		g.setClip(0, 0, width, height); 
	}

	/**
	 * Draws nothing while isshipKilled is set. Otherwise, while alive and unhit, it draws the
	 * ship, its shot, damage smoke, the health strip and the shot glow; once hit, it draws the
	 * explosion. Bullet and smoke images are strips: a clip 23 or 28 px wide, with the image
	 * shifted left by frame times width, shows one frame.
	 */
	public void drawAlienship(Graphics g)
	{
		if(isshipKilled !=true)
		{
			if((alienShipHit !=true) && (shipHit !=true))
			{

				if(alienShipType==0)
				{
					g.drawImage(alienShipFly[0],shipX,shipY,BOTTOM|LEFT);
				}	  
				else if(alienShipType==1)//alienShipType==1
				{
					g.drawImage(alienShipFly[1],shipX,shipY,BOTTOM|LEFT);
				}  

				if((isShipBullet ==true) && (alienShipType== 0))
				{
					g.setClip(shipX+25,0,23,360);
					// Example: with shipBullet 2 and the ship at x 60, the strip is drawn at 85 -
					// 46 = 39, so the clip window at 85..107 shows its third frame.
					g.drawImage(imgShipBullet, (shipX+25) - (shipBullet* 23), shipY+180,BOTTOM|LEFT);
					g.setClip(0,0,width, height);
				}

				else if((isShipBullet ==true) && (alienShipType== 1))//alienShipType==1
				{
					g.setClip(shipX+30,0,23,360);
					g.drawImage(imgShipBullet, (shipX+30) - (shipBullet* 23), shipY+180,BOTTOM|LEFT);
					g.setClip(0,0,width, height);
				}

				if((alienShipType ==0) && (alienShipShield>=1))
				{

					switch(alienShipShield)
					{
					case 1:
						g.setClip(shipX+15,0,28,360);
						g.drawImage(imgSmoke,(shipX+15) - (smokeFrame*28), shipY-10,BOTTOM|LEFT);
						g.setClip(0, 0, width, height);
						break;

					case 2:
						g.setClip(shipX+15,0,28,360);
						g.drawImage(imgSmoke,(shipX+15) - (smokeFrame*28), shipY-10,BOTTOM|LEFT);
						g.setClip(0, 0, width, height);
						g.setClip(shipX+3,0,28,360);
						g.drawImage(imgSmoke,(shipX+3) - (smokeFrame*28), shipY-30,BOTTOM|LEFT);
						g.setClip(0, 0, width, height);
						break;

					case 3:
						g.setClip(shipX+15,0,28,360);
						g.drawImage(imgSmoke,(shipX+15) - (smokeFrame*28), shipY-10,BOTTOM|LEFT);
						g.setClip(0, 0, width, height);
						g.setClip(shipX+3,0,28,360);
						g.drawImage(imgSmoke,(shipX+3) - (smokeFrame*28), shipY-30,BOTTOM|LEFT);
						g.setClip(0, 0, width, height);
						g.setClip(shipX+8,0,28,360);
						g.drawImage(imgSmoke,(shipX+8) - (smokeFrame*28), shipY-20,BOTTOM|LEFT);
						g.setClip(0, 0, width, height);
						break;
					}
				}

				else if((alienShipType ==1) && (alienShipShield>=2))
				{			 
					switch(alienShipShield)
					{	

					case 2:
						g.setClip(shipX+15,0,28,360);
						g.drawImage(imgSmoke,(shipX+15) - (smokeFrame*28), shipY-10,BOTTOM|LEFT);
						g.setClip(0, 0, width, height);
						break;

					case 4:
						g.setClip(shipX+15,0,28,360);
						g.drawImage(imgSmoke,(shipX+15) - (smokeFrame*28), shipY-10,BOTTOM|LEFT);
						g.setClip(0, 0, width, height);
						g.setClip(shipX+3,0,28,360);
						g.drawImage(imgSmoke,(shipX+3) - (smokeFrame*28), shipY-30,BOTTOM|LEFT);
						g.setClip(0, 0, width, height);
						break;

					case 5:
						g.setClip(shipX+15,0,28,360);
						g.drawImage(imgSmoke,(shipX+15) - (smokeFrame*28), shipY-10,BOTTOM|LEFT);
						g.setClip(0, 0, width, height);
						g.setClip(shipX+3,0,28,360);
						g.drawImage(imgSmoke,(shipX+3) - (smokeFrame*28), shipY-30,BOTTOM|LEFT);
						g.setClip(0, 0, width, height);
						g.setClip(shipX+8,0,28,360);
						g.drawImage(imgSmoke,(shipX+8) - (smokeFrame*28), shipY-20,BOTTOM|LEFT);
						g.setClip(0, 0, width, height);
						break;
					}							 
				}

				if(alienShipType==0)
				{		

					// Health strip: for type 0 it is 20 px and loses 5 per hit, empty at 4 hits.
					// For type 1 it is 30 px and empty at 6 hits, matching the kill counts in run.
					g.fillRect(shipX+25,shipY-65,20 - (alienShipShield*5),5);
				}
				else
				{

					g.fillRect(shipX+30,shipY-85,30 - (alienShipShield*5),5);
				}

				// glowImage is stacked limit3 + 1 times, rising from 1 to 7 copies over frames
				// 0..6 and falling back to 1 by frame 12.
				if((shipAttack ==true)&& (alienkillFrame[3] <= 12))
				{
					if(alienkillFrame[3]<=6)
					limit3=alienkillFrame[3];

					else
					limit3=12-alienkillFrame[3];

					for(int i=0; i<=limit3;i++)
					{
						g.drawImage(glowImage,0, 0,TOP|LEFT);	
					}		
				}
			}

			if(alienShipHit==true && shipFrame <=4)
			{
				if(shipblast == true)
				{
					// The ship image stays under the blast for the first three blast frames.
					if((blastFrame<=2))
					{
						if(alienShipType==0)
						{
							g.drawImage(alienShipFly[0],shipX,shipY,BOTTOM|LEFT);
						}	  
						else if(alienShipType==1)//alienShipType==1
						{
							g.drawImage(alienShipFly[1],shipX,shipY,BOTTOM|LEFT);
						}
					}

					switch(alienShipType)
					{
					case 0:	    
						g.drawImage(BombBlast[blastFrame],shipX, shipY,BOTTOM|LEFT);
						break;

					case 1:
						g.drawImage(BombBlast[blastFrame],shipX, shipY,BOTTOM|LEFT); 
						break;	    	    
					}
				}	
			}
		}
	}

	/**
	 * Draws up to three enemies, each in one of three phases. Flying shows strip frame enemyFrame,
	 * with the mask overlay on higher levels until the first hit. Exploding after a bomb hit uses
	 * BombBlast. Leaving after the attack frame uses BlueBlast plus the screen glow. Enemies 1, 2
	 * and 3 appear from count 15, count1 90 and count2 150, matching advanceEnemies.
	 */
	public void drawEnemy(Graphics g) 
	{	  

		if(count>= 15)
		{
			if((enemyHit1 !=true) && (flyAway !=true))
			{
				// The enemy image is a strip of 110 px frames. The clip shows frame enemyFrame[0]
				// at the slot position.
				g.setClip(positionX[rand],0,110 ,height);
				g.drawImage(enemyFly[0], positionX[rand]-(enemyFrame[0] * 110), positionY[rand],BOTTOM|LEFT);
				g.setClip(0, 0,width, height);

				// The mask overlay, a strip of 108 px frames, shows from level 4 while the enemy
				// has taken no hit. For enemies 2 and 3 the thresholds are levels 5 and 6, the
				// first levels where they need two hits.
				if(level>3)
				{

					if(alienShield<1)
					{
						g.setClip(positionX[rand],0,108,height);
						g.drawImage(enemyFly[1], positionX[rand]-(enemyFrame[0] * 108), positionY[rand],BOTTOM|LEFT);
						g.setClip(0, 0,width, height);
					}
					if(enemyFrame[0] >=18)
					{
						alienShield=0;
					}

				}	

				enemyFrame1[0] = enemyFrame[0];
			}

			else if(enemyHit1 ==true)
			{

				if(blastFrame<=2)
				{
					g.setClip(positionX[rand],0,110 ,height);
					g.drawImage(enemyFly[0], positionX[rand]-(enemyFrame[0] * 110), positionY[rand],BOTTOM|LEFT);
					g.setClip(0, 0,width, height);
				}						
				g.drawImage(BombBlast[blastFrame],positionX[rand], positionY[rand],BOTTOM|LEFT);  
			}

			else if(flyAway ==true)
			{
				if(alienkillFrame[0]<=2)
				{
					g.setClip(positionX[rand],0,110 ,height);
					g.drawImage(enemyFly[0], positionX[rand]-(enemyFrame[0] * 110), positionY[rand],BOTTOM|LEFT);
					g.setClip(0, 0,width, height);
				}

				g.drawImage(BlueBlast[alienkillFrame[0]], positionX[rand], positionY[rand],BOTTOM|LEFT);	
				// Glow copies rise from 1 to 5 over exit frames 0..4 and fall back to 2 by frame
				// 7.
				if((alienkillFrame[0] <=8))
				{
					if(alienkillFrame[0]<=4)
					limit=alienkillFrame[0];

					else
					limit=8-alienkillFrame[0];

					for(int i=0; i<=limit;i++)
					{
						g.drawImage(glowImage,0, 0,TOP|LEFT);	
					}


				}

			}
		}


		// The second enemy exists on levels where doubleEnemy or multipleEnemy is set.
		if(((doubleEnemy == true) || (multipleEnemy == true)) && (count1>= 90))
		{

			if((enemyHit2 !=true) && (flyAway1 !=true))
			{
				g.setClip(positionX[rand2],0,110 ,height);
				g.drawImage(enemyFly[0], positionX[rand2]-(enemyFrame[1] * 110), positionY[rand2],BOTTOM|LEFT);
				g.setClip(0, 0,width, height);

				if(level>4)
				{ 

					if(alienShield1<1)
					{
						g.setClip(positionX[rand2],0,108 ,height);
						g.drawImage(enemyFly[1], positionX[rand2]-(enemyFrame[1] * 108), positionY[rand2],BOTTOM|LEFT);
						g.setClip(0, 0,width, height);
					}

					if(enemyFrame[1] >=18)
					{
						alienShield1 = 0;
					}




				}


				enemyFrame1[1] = enemyFrame[1];	  
			}

			else if(enemyHit2 ==true)
			{

				if(blastFrame<=2)
				{
					g.setClip(positionX[rand2],0,110 ,height);
					g.drawImage(enemyFly[0], positionX[rand2]-(enemyFrame[1] * 110), positionY[rand2],BOTTOM|LEFT);
					g.setClip(0, 0,width, height);
				}	

				g.drawImage(BombBlast[blastFrame],positionX[rand2], positionY[rand2],BOTTOM|LEFT);
			}

			else if(flyAway1==true)
			{
				if(alienkillFrame[1]<=2)
				{
					g.setClip(positionX[rand2],0,110 ,height);
					g.drawImage(enemyFly[0], positionX[rand2]-(enemyFrame[1] * 110), positionY[rand2],BOTTOM|LEFT);
					g.setClip(0, 0,width, height);
				}
				g.drawImage(BlueBlast[alienkillFrame[1]], positionX[rand2],positionY[rand2],BOTTOM|LEFT);

				if((alienkillFrame[1] <=8))
				{
					if(alienkillFrame[1]<=4)
					limit1=alienkillFrame[1];

					else
					limit1=8-alienkillFrame[1];

					for(int i=0; i<=limit1;i++)
					{
						g.drawImage(glowImage,0, 0,TOP|LEFT);	
					}		
				}
			}

		}
		if((multipleEnemy == true) && (count2>= 150))
		{
			if((enemyHit3 !=true) && (flyAway2 !=true))
			{

				g.setClip(positionX[rand3],0,110 ,height);
				g.drawImage(enemyFly[0], positionX[rand3]-(enemyFrame[2] * 110), positionY[rand3],BOTTOM|LEFT); 		 
				g.setClip(0, 0,width, height);

				if(level>5)
				{
					if(alienShield2<1)
					{
						g.setClip(positionX[rand3],0,108 ,height);
						g.drawImage(enemyFly[1], positionX[rand3]-(enemyFrame[2] * 108), positionY[rand3],BOTTOM|LEFT); 
						g.setClip(0, 0,width, height);									  
					}
					if(enemyFrame[2] >=18)
					{
						alienShield2=0;
					}									
				}

				enemyFrame1[2] = enemyFrame[2];	  				 			  
			}

			else if(enemyHit3 ==true)
			{


				if(blastFrame<=2)
				{
					g.setClip(positionX[rand3],0,110 ,height);
					g.drawImage(enemyFly[0], positionX[rand3]-(enemyFrame[2] * 110), positionY[rand3],BOTTOM|LEFT);
					g.setClip(0, 0,width, height);
				}		    	    			   

				g.drawImage(BombBlast[blastFrame],positionX[rand3], positionY[rand3],BOTTOM|LEFT);

			}

			else if(flyAway2==true)
			{
				if(alienkillFrame[2]<=2)
				{
					g.setClip(positionX[rand3],0,110 ,height);
					g.drawImage(enemyFly[0], positionX[rand3]-(enemyFrame[2] * 110), positionY[rand3],BOTTOM|LEFT);
					g.setClip(0, 0,width, height);
				}		    	   

				g.drawImage(BlueBlast[alienkillFrame[2]], positionX[rand3], positionY[rand3],BOTTOM|LEFT);

				if((alienkillFrame[2] <=8))
				{
					if(alienkillFrame[2]<=4)
					limit2=alienkillFrame[2];

					else
					limit2=8-alienkillFrame[2];

					for(int i=0; i<=limit2;i++)
					{
						g.drawImage(glowImage,0, 0,TOP|LEFT);	
					}	
				}
			}			                 	        
		}	                                          	                 	                 		           

	}

	// sin method

	public static final short sinValue[] = { 0, 286, 572, 857, 1143, 1428,
		1713, 1997, 2280, 2563, 2845, 3126, 3406,
		3686, 3964, 4240, 4516, 4790, 5063, 5334, 5604, 5872, 6138,
		6402, 6664, 6924, 7182, 7438, 7692, 7943,
		8192, 8438, 8682, 8923, 9162,
		9397, 9630, 9860, 10087, 10311, 10531, 10749, 10963, 11174, 11381,
		11585, 11786, 11982, 12176, 12365, 12551,
		12733, 12911, 13085, 13255, 13421, 13583, 13741, 13894, 14044,
		14189, 14330, 14466, 14598, 14726, 14849, 14968,
		15082, 15191, 15296, 15396, 15491, 15582, 15668, 15749, 15826,
		15897, 15964, 16026, 16083, 16135, 16182,
		16225, 16262, 16294, 16322, 16344, 16362, 16374, 16382, 16384 };

	/**
	 * Looks up sinValue, a 91-entry table for whole degrees 0..90 scaled so 90 gives 16384, and
	 * folds other angles in by quadrant. Negative input is first brought into 0..360 and input
	 * above 360 is reduced modulo 360. Example: sin(-192) becomes 168 and returns sinValue[12],
	 * which is positive; sin(282) returns -sinValue[78]. Callers multiply and shift right by 14 to
	 * undo the scale.
	 */
	public static final int sin(int degree) 
	{
		if (degree < 0)
		degree = degree % 360 + 360;
		else if (degree > 360)
		degree = degree % 360;

		if (degree < 91)
		return sinValue[degree];
		else if (degree < 181)
		return sinValue[180 - degree];
		else if (degree < 271)
		return -sinValue[degree - 180];
		else
		return -sinValue[360 - degree];
	}

	/**
	 * Table for 0..45 degrees scaled by 1024 (its last entry), which matches the shift by 10 in
	 * findAngle.
	 */
	public static final short tanValue[] = { 0, 18, 36, 54, 72, 90, 108, 126, 
		144, 162, 181, 199, 218, 236, 255, 274, 294, 313, 333, 353, 
		373, 393, 414, 435, 456, 477, 499, 522, 544, 568, 591, 615, 
		640, 665, 691, 717, 744, 772, 800, 829, 859, 890, 922, 955, 989, 1024 
	};

	/**
	 * Shifts the angle by 90 and reuses sin. 90 - degree may be negative, and sin folds that back
	 * into range.
	 */
	public static int cos(int degree) 
	{
		return sin(90 - degree);
	}

	/**
	 * Returns the direction from (ox,oy) to (tx,ty) in whole degrees, in a form that cos and sin
	 * turn straight into screen x and y steps. The smaller side over the larger, scaled by 1024,
	 * is matched against tanValue to give 0..45. That value becomes 90 - i when the move is
	 * steeper than 45 degrees, then 180 - i for a leftward target and 360 - i for an upward one.
	 * Example: (79,215) to (110,60) gives dx 31, dy 155, tan 204, index 12, then 78, then 282.
	 */
	public static final int findAngle(int ox, int oy, int tx, int ty) 
	{
		int dx = Math.abs(tx - ox);
		int dy = Math.abs(ty - oy);
		int i, tan;

		tan = 0;
		if (dx != 0 && dy != 0) 
		{
			if (dx >= dy)
			tan = (dy << 10) / dx;
			else
			tan = (dx << 10) / dy;
		}
		switch (tan) 
		{
		// A zero ratio means a purely horizontal or vertical move, or equal points. These end as
		// 0, 90, 180 or 270, or 0 for equal points.
		case 0:
			i = tan;
			break;
		case 1024:
			i = 45;
			break;
		default:
			if (tan < 181)
			i = 1;
			else if (tan < 353)
			i = 10;
			else if (tan < 544)
			i = 19;
			else if (tan < 772)
			i = 28;
			else
			i = 37;

			// The starting bucket keeps the scan to a few steps. The smaller side is divided by
			// the larger, so tan never exceeds 1024 and the scan stops by index 45.
			while (tan > tanValue[i]) 
			{
				i++;
			}
			break;
		}

		if (dx < dy)
		i = 90 - i;
		if (tx < ox)
		i = 180 - i;
		if (ty < oy)
		i = 360 - i;
		return i;
	}
	/* method of score with background image*/

	public void drawNumber(int number1, Graphics g,int x, int y)
	{
		// Zero or a negative number shows only the strip's first glyph.
		if(number1<=0)
		{
			g.setClip(x+10, y,12, 15);
			g.drawImage(imgnumber, x+12 , y, TOP|LEFT);
			g.setClip(0, 0, width, height);	
			return;
		}

		// The first loop walks x right by one 12 px slot per digit, so the second loop can draw
		// from the last digit back to the first. Example: 23 at x 104 ends at 128, so 3 is drawn
		// there with the strip shifted 36 px left, then 2 at 116.
		int temp=number1;

		do
		{
			x=x+12;
			temp/=10;

		}while(temp>0);
		do
		{
			temp=number1%10;
			g.setClip(x, y,12, 15);
			g.drawImage(imgnumber, x-(temp*12) , y, TOP|LEFT);
			x=x-12;
			number1/=10;

		}while(number1 !=0);	
		g.setClip(0, 0, width, height);
	}

	/*  method of score without background image for report score*/ 

	public void drawNumberScore(int number1, Graphics g,int x, int y)
	{
		// Zero shows only the first glyph of the score strip.
		if(number1<=0)
		{
			g.setClip(x, y,15, 10);
			g.drawImage(scoreNumber, x , y, TOP|LEFT);
			g.setClip(0, 0, width, height);	
			return;
		}
		// Same layout as drawNumber, but for scoreNumber, whose glyphs sit 15 px apart in the
		// strip. The screen step stays 12 px, and each clip is 15 x 10.
		int temp=number1;

		do
		{
			x=x+12;
			temp/=10;

		}while(temp>0);
		do
		{
			temp=number1%10;
			g.setClip(x, y,15, 10 );
			g.drawImage(scoreNumber, x-(temp*15) , y, TOP|LEFT);
			x=x-12;
			number1/=10;

		}while(number1 !=0);	
		g.setClip(0, 0, width, height);
	}

	/**
	 * Moves the pending aim point markx1/marky1 by the held direction, 5 px vertically or 7 px
	 * sideways; run copies it to markX/markY afterwards. key_val holds the Canvas game action UP,
	 * LEFT, RIGHT or DOWN. keyReleased clears it, so the mark moves only while a key is held.
	 */
	public void input()
	{  	
		switch(key_val)
		{
		// Each bound is tested on markX/markY, the last committed mark, so one step can pass it.
		// Stepping by 7 from 120, markX 218 lets markx1 reach 225.
		case Canvas.UP : if(markY >0)
			{
				marky1 = marky1-5;
			}	  		
			break;

		case Canvas.RIGHT : if(markX <220) 
			{
				markx1 = markx1+7;   
			}
			break;

		case Canvas.LEFT : if(markX >-5) 
			{
				markx1=markx1-7;
			}
			break;

		case Canvas.DOWN : if(markY <180) 
			{
				marky1 = marky1 +5;
			}
			break;
		}
	}

	/**
	 * Advances the game by one step. In play it adds elapsed time, applies key movement and the
	 * gun angle, commits the mark, and sets the level's enemy mix. It then advances enemies and
	 * ship, checks for loss, level clear and finish, and finally moves the bomb and tests its
	 * hits. Other states only count stcnt.
	 */
	public void run()
	{
		switch(state)
		{
		case state1: 		

			long currentTime = System.currentTimeMillis();
			// While paused, no time is added and playStartTime is kept, so the gap counts on the
			// first unpaused step unless playStartTime is reset or timeAdjust runs.
			if (!ispaused) 
			{
				timeElapsedInMillSec= (int) (timeElapsedInMillSec + (currentTime - playStartTime));
				playStartTime = currentTime;

			}

			// input must run before fixTheAngle, which reads the moved markx1. Both must run
			// before the mark is committed to markX/markY below.
			input();
			fixTheAngle();

			markX=markx1;
			markY=marky1;	  
			// Per-level enemy mix: level 1 has one enemy, level 2 two and level 3 three. Levels 4
			// to 9 use shielded enemies, and level 7 drops the third enemy. Levels 8 and 9 place
			// the ship at y 160 and 130, and level 9 uses the faster ship type.
			switch(level)
			{
			case 1:
				bombType=0;
				enemyType =0;
				gunType=0;
				multipleEnemy=false;
				doubleEnemy=false;
				break;

			case 2:
				bombType=0;
				enemyType =0;
				gunType=0;
				doubleEnemy=true;
				multipleEnemy=false;
				break;

			case 3:
				bombType=0;
				enemyType =0;
				gunType=0;
				doubleEnemy=true;
				multipleEnemy=true;
				break;

			case 4:
				bombType=0;			      
				alienShipType =0;
				enemyType =1;
				gunType=0;	
				multipleEnemy=true;
				doubleEnemy=true;
				break;			

			case 5:	
				bombType=0;
				alienShipType=0;
				enemyType =1;
				gunType=0;
				doubleEnemy=true;
				multipleEnemy=true;
				break;	                   

			case 6:
				bombType=0;
				alienShipType=0;	   		    
				enemyType =1;
				gunType=0;
				doubleEnemy=true;
				multipleEnemy=true;
				break;

			case 7:
				bombType=0;
				alienShipType=0;
				enemyType =1;
				gunType=0;
				doubleEnemy=true;
				multipleEnemy=false;
				break;

			case 8:
				bombType=0;
				alienShipType=0;
				enemyType =1;
				gunType=0;
				multipleEnemy=true;
				doubleEnemy=true;
				shipY=160;
				break;

			case 9:
				bombType=0;
				alienShipType=1;
				enemyType =1;
				gunType=0;
				multipleEnemy=true;
				doubleEnemy=true;
				shipY=130;
				break; 
			}

			advanceEnemies();

			if(level>=7)
			{
				advanceShip(); 
			}

			// Lost level: shield is saved for the frozen bar and then cleared, and the screen
			// opens with playAgain selected.
			if(shield >=91)
			{
				playVibrate();
				shieldval=shield;
				state=state2;
				fired = false;
				shield=0;
				haswon=false;
				stcnt=0;

				resumeIndex =0;
				playAgain.buttonState=1;
				menu.buttonState=0;
			}

			// Surviving 91 s of play clears the level. Checking level%3 after the increment shows
			// the ad when entering levels 3, 6 and 9.
			if(((timeElapsedInMillSec / 1000) >=91) && (level <= 9))
			{
				shieldval=shield;
				masterScore=score;
				state=state2;
				level=level+1;
				haswon=true;
				
				if(level%3==0)
				{
				vservAd();	
				}
				
				stcnt=0;
			}
			
			timeval=timeElapsedInMillSec / 1000;			  
			// Clearing level 9 raises level to 10, which turns the level-clear screen into the
			// final screen.
			if(level >= 10)
			{
				state=state2;
				haswon=true;
				stcnt=0;
				hasfinished=true;
			}

			if(isVibrateon ==true)
			{
				playVibrate();
				isVibrateon=false;
			}

			// A shot flies while the bomb is on screen and bombLive is false. Otherwise the else
			// branch below returns the bomb to rest.
			if(fired ==true)
			{	
				if(soundPending ==true)
				{
					playsound();
					soundPending=false;
				}
				if((ballY> 0) && ((ballX > (0-10)) && (ballX<=240)) && (bombLive !=true))
				{
					// The bomb moves ballRadius px from the launch point along the angle to the
					// aim point, using the 2^14-scaled cos and sin. Once it is at or above the
					// mark its position stops changing, and it waits there until BombFrame ends
					// the shot.
					if (ballY > markY)
					{
						ballAngle = findAngle(ballOX,ballOY,distX,distY);
						ballX = ballOX + (ballRadius * cos(ballAngle) >> 14);
						ballY   = ballOY + (ballRadius * sin(ballAngle) >> 14);

					}	  	

					// The sprite frame steps on every third stcnt. Reaching frame 8 sets bombLive,
					// so a shot lasts up to about 24 steps before it is reset.
					if(stcnt % 3 == 0)
					{
						BombFrame = (BombFrame + 1)%9;
					}

					if(BombFrame ==8)
					{
						bombLive=true;
					}

					// Speed grows by 1 per step and the radius by 2 plus speed, so the bomb
					// accelerates. From radius 5 and speed 5, the radius goes 13, 22, 32.
					ballspeed++;
					ballRadius = ballRadius+ 2 +ballspeed;			  	

					// first enemy: both the bomb and the aimed point must be on it
					if((ballX > positionX[rand]) && (ballX < (positionX[rand]+(10 + (enemyFrame[0]*5)))) && (ballY > positionY[rand]-80) 
							&& (ballY < (positionY[rand])) && (enemyHit1 !=true) && (flyAway !=true)
							&& ((distX +10) > positionX[rand]) && ((distX +10) < (positionX[rand]+(10 + (enemyFrame[0]*5)))) && 
								( (distY+10) > positionY[rand]-80) && ( (distY+10) < (positionY[rand])) )
					{  		  		  			
						// The hit box starts at the slot x and is 10 px plus 5 per frame wide,
						// spanning 80 px above the slot y. Example: slot 2 (50,180) at frame 6
						// accepts 50 < x < 90 and 100 < y < 180.
						x[0] = ballX;
						y[0] = ballY;
						// A shielded enemy dies only on its second hit. A first hit still uses up
						// the shot but scores nothing, because hit stays false.
						alienShield=alienShield+1;

						if((enemyType ==1) && (alienShield >=2))
						{          			  
							enemyHit1 =true;	    		 
							showBomb =true;
							hit =true;
							alienShield=0;
						}		    		    	   
						else if(enemyType ==0)
						{  			
							enemyHit1 =true;	    	    	
							showBomb =true;
							hit =true;			
						}

						ballX = 200;
						ballY = 350;
						fired = false;
						ballRadius = 5;
						ballspeed =5;
					}
					//for alienship	
					else if((ballX > (shipX-20)) && (ballX < (shipX+80)) && (ballY > (shipY-60)) &&
							(ballY < (shipY +10)) && alienShipHit !=true && isshipKilled !=true && level >=7
							&& ((distX +10) > shipX+20) && ((distX +10) < (shipX+80) ) && ( 
								(distY) > shipY-50) && ((distY) < (shipY+10)) )
					{  		  		  						   
						// Type 0 dies at the fourth hit and type 1 at the sixth. Earlier hits only
						// add smoke and shorten the health strip.
						alienShipShield = alienShipShield+1;

						if((alienShipShield >=4) && alienShipType==0)
						{
							alaralSound =true;
							shipHit = true;
							alienShipHit = true;
							shipblast = true; 
							shipFrame=0;
							hit = true;
						}  	
						else if((alienShipShield >=6))
						{
							alaralSound =true;
							shipHit = true;
							alienShipHit = true;
							shipblast = true; 
							shipFrame=0;
							hit = true;
						}  	

						fired = false;
						ballX = 200;
						ballY = 350;
						ballRadius = 5;
						ballspeed =5;			 		    		   	        	 
					}	              
					else if((ballX > positionX[rand2]) && (ballX < (positionX[rand2]+(10+(enemyFrame[1]*5)))) && (ballY > positionY[rand2]-80) &&
							(ballY < (positionY[rand2])) && (enemyHit2 !=true) && (flyAway1 !=true)
							&& ((distX +10) > positionX[rand2]) && ((distX +10) < (positionX[rand2]+(10+(enemyFrame[1]*5)))) 
								&& ((distY +10) > positionY[rand2]-80)  && ((distY +10) < (positionY[rand2])))
					{  		  		  
						x[1] = positionX[rand2];
						y[1] = positionY[rand2];	
						x[0] = ballX;
						y[0] = ballY;
						alienShield1=alienShield1+1;

						// At level 4 enemy 2 dies on its first hit even though enemies are
						// shielded, and enemy 3 does the same at levels 4 and 5.
						if((level==4) && (enemyType ==1))
						{
							enemyHit2 =true;	    		 
							showBomb = true;
							hit = true;  
						}
						else if((enemyType ==1) && (alienShield1>=2))
						{
							enemyHit2 =true;	    		 
							showBomb =true;
							hit =true;
							alienShield1=0;
						}
						else if(enemyType ==0)
						{
							enemyHit2 =true;	    		 
							showBomb =true;
							hit =true;	
						}

						ballX = 300;
						ballY = 390;
						fired = false;
						ballRadius = 5;
						ballspeed =5;
					}
					else if((ballX > positionX[rand3]) && (ballX < (positionX[rand3]+(10+(enemyFrame[2]*5)))) && (ballY > positionY[rand3]-80) &&
							(ballY < (positionY[rand3])) && (enemyHit3 !=true) && (flyAway2 !=true)
							&& ((distX +10) > positionX[rand3]) && ((distX +10) < (positionX[rand3]+(10+(enemyFrame[2]*5)))) 
								&&	((distY +10) > positionY[rand3]-80) && ((distY +10) < (positionY[rand3])))
					{  		  		  	
						x[2] = positionX[rand3];
						y[2] = positionY[rand3];	
						x[0] = ballX;
						y[0] = ballY;
						alienShield2=alienShield2+1;

						if(((level==4) || (level==5)) && (enemyType ==1))
						{  		    		 
							showBomb =true;
							enemyHit3 =true;
							hit =true;		    		  
						}
						else if((enemyType ==1) && (alienShield2>=2))
						{  		    	 
							showBomb =true;
							enemyHit3 =true;
							hit =true;
							alienShield2=0;

						}
						else if(enemyType ==0)
						{  		    	 
							showBomb =true;
							enemyHit3 =true;
							hit =true;	
						}

						ballX = 300;
						ballY = 390;		      
						fired = false;
						ballRadius = 5;
						ballspeed =5;
					}
					else
					{			
						hit = false;
					}	

					if(alaralSound !=false)
					{
						alaralSound=false;
					}

					//if any hit can happen, then prepare for next bullet, else do nothing 
					if(hit == true)
					{
						// Player got some score

						score = score +50;

						// Only kills reach this point with hit set. The bomb then returns to rest
						// below the screen centre, ready for the next shot.
						fired = false;
						ballX = width / 2;
						ballY = height + 10;  
						ballRadius = 5;
						ballspeed =5;
						hit = false;
					}

				}
				else {
					// The bomb left the screen or its animation ended, so it returns to rest.
					// Clearing bombLive lets the next shot fly.
					hit = false;
					fired = false;
					ballX = width / 2;
					ballY = height + 10;
					ballRadius = 5;
					ballspeed =5;
					bombLive=false;
				}
			}
			else  
			{
				// With no shot in flight, the bomb stays at rest with its sprite at frame 0.
				hit = false;
				fired = false;
				ballRadius = 5;
				ballspeed =5;
				BombFrame = 0;
			}	       

			stcnt++;
			break; 

		// stcnt keeps counting on the result and start screens, and the handlers compare it with
		// 10 and 75 to ignore early input.
		case state2:
			stcnt++;
			break; 

		case state3:
			stcnt++;
			break;
		}
	}

	/**
	 * Picks the gun frame and launch point from the pending mark x in 14 px bands. Up to 14 gives
	 * frame 2, and each further band adds one, up to frame 17 for 211..224. Example: markx1 120
	 * falls in 113..126, giving frame 10 with the bomb starting at (83,210). Past 224 no band
	 * matches, and the previous values stay.
	 */
	public void fixTheAngle()
	{
		if(markx1 <=14)
		{
			gunAngle= 2;	 
			ballOX = 48;
			ballOY = 250;
		}
		else if((markx1 >14) && (markx1 <=28))
		{
			gunAngle=3;   
			ballOX = 53;
			ballOY = 245;


		}

		else if((markx1 >28) && (markx1 <=42))
		{
			gunAngle=4;   
			ballOX = 55;	  
			ballOY = 240;	 
		}

		else if((markx1 >42) && (markx1 <=56))
		{
			gunAngle=5;   
			ballOX = 60; 
			ballOY = 235;		 
		}

		else if((markx1 >56) && (markx1 <=70))
		{
			gunAngle=6;   
			ballOX = 65;   
			ballOY = 230;	
		}

		else if((markx1 >70) && (markx1 <=84))
		{
			gunAngle=7;
			ballOX = 69;
			ballOY = 225;	
		}
		else if((markx1 >84) && (markx1 <=98))
		{
			gunAngle=8;
			ballOX = 75;
			ballOY = 220;
		}

		else if((markx1 >98) && (markx1 <=112))
		{
			gunAngle=9;
			ballOX = 79;
			ballOY = 215;
		}	

		else if((markx1 >112) && (markx1 <=126))
		{
			gunAngle=10;
			ballOX = 83;
			ballOY = 210;	
		}	

		else if((markx1 >126) && (markx1 <=140))
		{
			gunAngle=11;
			ballOX = 92;
			ballOY = 210;	
		}

		else if((markx1 >140) && (markx1 <=154))
		{
			gunAngle=12;
			ballOX = 96;
			ballOY	= 210;
		}	

		else if((markx1 >154) && (markx1 <=168))
		{
			gunAngle=13;
			ballOX = 104;
			ballOY = 215;
		}

		else if((markx1 >168) && (markx1 <=182))
		{
			gunAngle=14;
			ballOX = 111;
			ballOY = 220;	
		}	

		else if((markx1 >182) && (markx1 <=196))
		{
			gunAngle=15;
			ballOX = 116;
			ballOY = 225;
		}	
		else if((markx1 >196) && (markx1 <=210))
		{
			gunAngle=16;
			ballOX = 121;
			ballOY = 230;	  	
		}	    
		else if((markx1 >210) && (markx1 <=224))
		{
			gunAngle=17;
			ballOX = 128;
			ballOY = 231;		 
		}	
	}

	/**
	 * Moves the ship and its shot, using count3 as a cycle clock that restarts at 70. The ship
	 * flies during counts 1..20 and 29..70, pauses to shoot during 21..28, then turns. Once hit,
	 * it plays a blast and then stays away for 250 steps before reappearing at the left edge.
	 */
	public void advanceShip()
	{

		count3++;

		if(isshipKilled !=true)
		{
			if(alienShipHit !=true)
			{	

				// The ship stops to shoot while count3 is 21..28, advancing bullet frames on even
				// counts. When shipBullet reaches 3 the shot lands: damage via shieldHits, vibration
				// and the glow flash.
				if((count3 >= 21) && (count3 <=28))
				{
					if((count3 >= 21) && (count3 <=26))
					{	 
						isShipBullet=true;

						if(count3 %2 == 0)
						{
							// Example: counts 22, 24 and 26 take shipBullet to 1, 2 and 3, so the
							// shot lands at count 26 and shipBullet returns to 0 for the next
							// pause.
							shipBullet=(shipBullet+1) %4;	    		 
						}

						if(shipBullet >=3)
						{   
							isVibrateon=true;
							shipAttack=true;
							isShipBullet=false;
							shieldHits++;
							shipBullet=0;
						}

					}
				}
				else
				{       
					// Type 0 moves 1 px per step and type 1 moves 2, so over the 62 moving steps
					// of a cycle they travel 62 or 124 px before turning.
					shipX =shipX + dir *(1+alienShipType);

					if(count3 % (70) == 0)
					{
						dir = dir * -1;
						count3=0;
						isShipBullet=false;
					}
				}
				if(shipAttack == true)
				{
					// Glow clock for a landed shot. It runs up to 12 and then clears shipAttack,
					// which drawAlienship reads to stack glowImage.
					alienkillFrame[3]=(alienkillFrame[3]+1)%13;
					if(alienkillFrame[3] >=12)
					{
						alienkillFrame[3]=0;
						shipAttack = false;
					}



				}	 	  		        
				// Smoke loops over 9 frames while the ship is damaged but not yet at its kill
				// count.
				if((alienShipShield >=1) && (alienShipType==0) && (alienShipShield <4))
				{

					smokeFrame=smokeFrame+1;

					if(smokeFrame >=9)
					{
						smokeFrame=0;
					}
				}
				else if( (alienShipShield >=2) && (alienShipType==1) && (alienShipShield <6))	
				{

					smokeFrame=smokeFrame+1;

					if(smokeFrame >=9)
					{
						smokeFrame=0;
					}
				}	
			}
			else if(alienShipHit ==true)   
			{

				// The ship blast steps on even count3 and ends at frame 6. blastFrame is the same
				// field the enemy blasts use.
				if(count3 %2 == 0)
				{
					blastFrame =(blastFrame + 1)%7;
				}

				if(blastFrame >= 6)
				{
					alienShipHit = false;
					shipHit = false;
					blastFrame = 0;
					shipRand=  randChange(rand);
					isshipKilled=true;
					dir=1;
				}
			}
		}
		else if(isshipKilled ==true)
		{
			shipLifecnt++;

			if(shipLifecnt >=250)
			{ 			 		 	
				isshipKilled = false;
				alienShipHit	 = false;
				alienShipShield=0;
				shipX    = 0;
				shipHit =false;
				count3=0;
				shipLifecnt=0;
			}			
		}
	}
	// advances the enemy animations, blasts and respawn positions

	public void advanceEnemies()
	{
		// count is enemy 1's clock. After 15 steps, the frame advances on each multiple of 7, or 8
		// for shielded enemies. Example with enemyType 0: the first step comes at count 21 and
		// frame 18 at count 140.
		count = count + 1;
		if (count >= 15) 
		{		
			if (( enemyHit1 !=true) && (flyAway !=true)) 
			{
				if (count % (7+enemyType) == 0) 
				{
					// move the image towards its last frame
					enemyFrame[0] = (enemyFrame[0] + 1) % 20; 	   


					// Frame 18 is the attack: the enemy adds one shield hit, requests vibration
					// and switches to its exit animation.
					if(enemyFrame[0] >=18)
					{
						isGlowStart	=true;
						flyAway = true;
						isVibrateon=true;
						alienkillFrame[0]=0;

						shieldHits++;
					}

					if(enemyFrame[0] >=19)
					{				 		 
						alienShield=0;
						if(level ==1)
						{
							rand  = randChangelevel1(exRand);
							exRand = rand;
						}
						else if(level ==2)
						{
							rand  = randChangelevel1(rand2);
						}
						else
						{
							rand  = randChange(rand2);
						}
						
					}
				}
			} 

			else if(enemyHit1==true)
			{  

				// blastFrame is shared by all blasts and steps on even counts. The reset at 6
				// comes right after the increment, so paint only ever indexes the six BombBlast
				// images.
				if(count % 2 == 0)
				{
					blastFrame = (blastFrame + 1)%8;	    	 
				}

				if(blastFrame >= 6)
				{		 				 		
					blastFrame = 0;
					showBomb   = false;
					enemyHit1  = false;
					enemyFrame[0] = 0;
					enemyFrame1[0] = 0;
					
					if(level==1)
					{
						rand  = randChangelevel1(exRand);
						exRand = rand;
					}	
					
					else if(level ==2)
					{
						rand  = randChangelevel1(rand2);
					}
					else
					{
						rand  = randChange(rand2);
					}

					// After a kill, enemy 1 returns 6 steps later on level 1 (count from 9 up to
					// 15) and 15 steps later on other levels.
					if(level ==1)
					{
						count=9;
					}
					else
					{
						count=0;
					}
				}
			}
		}

		// Exit animation: enemyFrame is held at 19 while alienkillFrame counts up. At 7 the enemy
		// resets with count 0 and a new slot.
		if(flyAway ==true)   
		{
			alienkillFrame[0]=(alienkillFrame[0]+1)%8;	

			enemyFrame[0]=19;


			if(alienkillFrame[0] >=7)
			{
				count=0;		
				flyAway = false;
				enemyFrame[0] = 0;
				alienkillFrame[0]=0;

				if(level==1)
				{
					rand  = randChangelevel1(exRand);
					exRand = rand;
				}	
				
				else if(level ==2)
				{
					rand  = randChangelevel1(rand2);
				}
				else
				{
					rand  = randChange(rand2);
				}					
			}
		}
		//count for second enemy

		if((doubleEnemy ==true ) || (multipleEnemy==true))
		{
			count1 = count1 +1;			

			if(count1 >= 90)
			{			  

				if(enemyHit2 !=true)
				{
					if (count1 % (7+enemyType) == 0) 
					{
						enemyFrame[1] = (enemyFrame[1] + 1) % 20;

						if(enemyFrame[1]>=18)
						{
							isGlowStart	=true;
							isVibrateon=true;
							flyAway1 = true;
							alienkillFrame[1]=0;

							shieldHits++;
						}

						if(enemyFrame[1] >=19)
						{	 					
							alienShield1=0;

							// Enemy 2 takes the slot after enemy 1's, stepping back by 2 past the
							// top slot (4 on level 2, 3 otherwise), so it lands one slot from rand
							// and never on it. Example: rand 3 on level 3 gives 4, which becomes
							// 2.
							rand2  = rand+1;
							if(level ==2)
							{
								if(rand2>4)
								{
									rand2 = rand2-2;
								}
							}

							else 
							{
								if(rand2>3)
								{
									rand2 = rand2-2;
								}
							}
						}
					}	
				}

				else if(enemyHit2==true)
				{  

					if(count1 % 2 == 0)
					{
						blastFrame = (blastFrame + 1)%8;	    	 
					}

					if(blastFrame >= 6)
					{			 		 	
						blastFrame = 0;
						showBomb   = false;
						enemyHit2  = false;
						enemyFrame[1] = 0;

						rand2  = rand+1;
						if(level ==2)
						{
							if(rand2>4)
							{
								rand2 = rand2-2;
							}
						}
						else 
						{
							if(rand2>3)
							{
								rand2 = rand2-2;
							}
						}

						count1=0;
					}
				}
			}	
		}	
		if(flyAway1 ==true)
		{				    
			alienkillFrame[1]=(alienkillFrame[1]+1)%8;	
			enemyFrame[1]=19;
			if(alienkillFrame[1] >=7)
			{	
				flyAway1 = false;
				enemyFrame[1] = 0;
				count1=0;
				alienkillFrame[1]=0;

				rand2  = rand+1;

				if(level==2)
				{
					if(rand2>4)
					{
						rand2 = rand2-2;
					}
				}
				else
				{
					if(rand2>3)
					{
						rand2 = rand2-2;
					}
				}
			}
		}
		// count for third enemy
		if(multipleEnemy==true)
		{
			count2= count2+1;

			if(count2 >= 150)
			{
				if(enemyHit3 !=true)
				{
					if(count2 % (7+enemyType) == 0) 
					{
						enemyFrame[2] = (enemyFrame[2] + 1) % 20;

						if(enemyFrame[2] >=18)
						{
							isGlowStart	=true;
							isVibrateon=true;
							flyAway2 = true;
							alienkillFrame[2]=0;

							shieldHits++;
						}

						if(enemyFrame[2] >=19)
						{	
							alienShield2=0;
							// Enemy 3 always uses slot 4.
							rand3 =4;
						}
					}     			
				}

				else if(enemyHit3==true)
				{  

					if(count2 % 2 == 0)
					{
						blastFrame = (blastFrame + 1)%8;	    	 
					}

					if(blastFrame >= 6)
					{				 	
						blastFrame = 0;
						showBomb   = false;
						enemyHit3  = false;
						enemyFrame[2] = 0;
						count2	   = 0;
						rand3 =4;
					}
				}
			}
		}

		if(flyAway2 ==true)
		{				    
			alienkillFrame[2]=(alienkillFrame[2]+1)%8;	
			enemyFrame[2]=19;
			if(alienkillFrame[2] >=7)
			{	
				flyAway2 = false;
				enemyFrame[2] = 0;
				count2= 0;
				alienkillFrame[2]=0;
				rand3 =4;
			}

		}
	}      	   

	// picks a new position index different from exRand

	public   int randChange(int exRand) 
	{
		// Draws from 1..3 (randomN(1, 4)) until the value differs from exRand. Levels 3 on use it
		// for enemy 1.
		int newRand;

		do 
		{
			newRand = randomN(1, positionX.length-1);

		} while(exRand == newRand);

		return newRand;
	}

	/**
	 * Like randChange, but draws from 1..4, so slot 4 is also possible. Levels 1 and 2 use it.
	 */
	public   int randChangelevel1(int exRand) 
	{
		int newRand;

		do 
		{
			newRand = randomN(1, positionX.length);

		} while(exRand == newRand);

		return newRand;
	}

	/**
	 * Keeps key_val on the held direction while the device repeats the key, and keyReleased clears
	 * it.
	 */
	public void keyRepeated(int keyCode)
	{
		switch(getGameAction(keyCode))
		{
		case Canvas.UP:
			key_val=Canvas.UP;

			break;

		case Canvas.LEFT:
			key_val=Canvas.LEFT;
			break;
		case Canvas.RIGHT:
			key_val=Canvas.RIGHT;
			break;

		case Canvas.DOWN:
			key_val=Canvas.DOWN;
			break;
		}
	}

	public void keyReleased(int keyCode)
	{
		key_val=0;
	}

	public void drawMark(Graphics g)
	{
		g.drawImage(imgMark, markX ,markY,TOP|LEFT);
	}

	/**
	 * The clip stops the bomb at y 275, above the gun base drawn at y 285.
	 */
	public void drawBall(Graphics g)
	{
		g.setClip(0, 0, 240, 275);		
		Bombsprite[0].setFrame(Math.abs(BombFrame));
		Bombsprite[0].setPosition(ballX,ballY);
		Bombsprite[0].paint(g);
		g.setClip(0, 0, width, height);

	}

	/**
	 * Subtracts the time since playStartTime without moving playStartTime. The next run adds the
	 * time since playStartTime, so only the time after this call is counted.
	 */
	public void timeAdjust()
	{
		long current = System.currentTimeMillis();
		timeElapsedInMillSec =	timeElapsedInMillSec -	(int)(current - playStartTime);
	}

	/**
	 * Handles a key in two passes. The first uses the raw key code: the soft key, #, and the digit
	 * keys 2/4/6/8 for movement and button selection. The second uses the key's game action, which
	 * also covers FIRE. The digit keys set the same values as their direction actions.
	 */
	public void keyPressed(int key)
	{
		switch(key)
		{
		// The right soft key and # both quit to the menu during play, with hasContinue set.
		case MenuView.KEY_RIGHT_SOFT:
			switch(state)
		{
		case state1:
			mainView.menuView.hasContinue=true;
			clearImages();		
			mainView.resetGameMode(6);

			break;
		}
			break;	

		case KEY_POUND:
			// same as the soft key
			keyPressed(MenuView.KEY_RIGHT_SOFT);	


			break;

		case KEY_NUM2:   
			if(haswon !=true)
		{
			resumeIndex =0;
			playAgain.buttonState=1;
			menu.buttonState=0;
		}		
			key_val=Canvas.UP;
			break;

		case KEY_NUM4:   
			key_val=Canvas.LEFT;
			break;

		case KEY_NUM6:   
			key_val=Canvas.RIGHT;
			break;

		case KEY_NUM8:    
			// key 8 for key_val
			if(haswon !=true)
		{	   
			resumeIndex =1;
			playAgain.buttonState=0;
			menu.buttonState=1;
		}

			key_val=Canvas.DOWN;
			break;       
		}

		switch(getGameAction(key))
		{
		case Canvas.UP:
			if(haswon !=true)
		{
			System.out.println("up");
			resumeIndex=0;
			playAgain.buttonState=1;
			menu.buttonState=0;
		}		
			key_val=Canvas.UP;		    
			break;

		case Canvas.LEFT:
			key_val=Canvas.LEFT;
			break;
		case Canvas.RIGHT:
			key_val=Canvas.RIGHT;
			break;

		case Canvas.DOWN:  

			if(haswon !=true)
		{
			System.out.println("down");
			resumeIndex=1;
			playAgain.buttonState=0;
			menu.buttonState=1;
		}
			key_val=Canvas.DOWN;
			break;

		case FIRE:
		switch (state)
		{
		case state1:	      
			// A shot already in flight ignores FIRE. The aim point is set 10 px up-left of the
			// mark, and the hit tests add the 10 back.
			if(fired ==false)
			{
				distX = markX-10;
				distY = markY-10;
				fired = true;
				soundPending=true;
				gunShake=true;
				System.out.println("gunAngele"+gunAngle);

			}				 
			break;
		case state2:	
			// On the lost screen, once stcnt passes 10, FIRE acts on the selected button. Menu
			// leaves with hasContinue cleared; playAgain restarts the same level with the score
			// saved at the last clear.
			if(  (haswon !=true) && (stcnt>10) )
		{                         	      	  
			if(resumeIndex==1)
			{
				mainView.menuView.hasContinue=false;
				clearImages();
				mainView.resetGameMode(6);
				return;
			}

			else if(resumeIndex ==0)
			{			  
				ispaused = false;	 	  
				stcnt = 0;	 	  
				assign();
				score =masterScore;
				state = state1;
				playStartTime = System.currentTimeMillis();				    
			}
		}

			else if((hasfinished ==true) && (stcnt>75))
		{		    	
			// Final screen: after 75 steps, FIRE returns the game to level 1 and the menu.
			mainView.menuView.hasContinue=false;
			level=1;
			hasfinished=false;
			clearImages();
			mainView.resetGameMode(6);
			return;
		}
			else if((haswon ==true) && (hasfinished !=true) && (stcnt>10))
		{
			// Level cleared: play continues at the level run already raised, keeping the current
			// score.
			ispaused = false;	 	  
			stcnt = 0;	 	  
			assign();	
			playStartTime = System.currentTimeMillis();		     
			state = state1;			    
		}
			break;
		case state3:
			// Start prompt: FIRE begins play and starts the clock.
			ispaused = false;
			state = state1;	 			 
			playStartTime = System.currentTimeMillis();
			break;
		}

		}
	}

	/**
	 * In play, a tap in the field (x below 230, y below 240) moves the mark to 15 px up-left of
	 * the finger and arms issameMode, so a release in the field fires. Pressing the menu box only
	 * highlights it. On the lost screen, a tap selects a button.
	 */
	public  void pointerPressed(int x , int y)
	{     	    
		if(state ==state1 )
		{	
			pointx=x;   	    

			if((x>0) && (x<230) && (y>0) && (y<240))
			{

				if(fired !=true)
				{
					markx1 = x;
					marky1 = y;
					markX= distX = markx1-15;
					markY= distY = marky1-15;
					issameMode=true;
				}
			}

			if((x>170) && (x<240) && (y>290) && (y<320))
			{
				menu1.buttonState=0;
			}
		}


		if(state ==state2)
		{

			// These boxes match playAgain at (45,197) and menu at (83,245), 120 x 30 each. Keep
			// them in step with the setXY calls in loadImages.
			if((x>45) && (x<165) && (y>197) && (y<227))
			{
				resumeIndex=0;
			}

			if((x>83) && (x<203) && (y>245) && (y<275))
			{
				resumeIndex=1;
			}	    
		}
	}		

	public  void pointerDragged(int x,int y)
	{
	}    

	/**
	 * Completes a tap. In play it fires if the press armed issameMode, or leaves for the menu from
	 * the menu box with hasContinue set. On the result screens it acts like FIRE on the tapped
	 * button, and on the start prompt any release starts play.
	 */
	public  void pointerReleased(int x , int y)	
	{
		System.out.println("x="+x+"y"+y);	    
		isMarkDrag=false;


		switch(state)
		{

		case state1:

			if((x>0) && (x<230) && (y>0) && (y<240))
			{

				if(fired !=true)
				{
					if(issameMode==true)
					{
						fired=true;
						gunShake=true;
						BombFrame=0;
						soundPending=true;
						issameMode=false;


					}


				}
				System.out.println("GunAngle"+gunAngle);		    
			}

			if((x>170) && (x<240) && (y>290) && (y<320))
			{

				mainView.menuView.hasContinue=true;
				clearImages();		
				menu1.buttonState=1;
				mainView.resetGameMode(6);	
				return;
			}
			break;

		case state2:

			// Button taps count only after stcnt passes 10, the same delay FIRE uses on this
			// screen.
			if((haswon !=true) && (stcnt>10) )
		{
			if((x>45) && (x<165) && (y>197) && (y<227))
			{
				ispaused = false;
				stcnt = 0;
				assign();
				score =masterScore;
				state = state1;
				playStartTime = System.currentTimeMillis();
				playAgain.buttonState=0;
			}

			if((x>83) && (x<203) && (y>245) && (y<275))
			{ 
				mainView.menuView.hasContinue=false;
				menu.buttonState=0;
				clearImages();
				mainView.resetGameMode(6);	
				return;

			}
		}

			else if((hasfinished ==true) && (stcnt>75))
		{
			mainView.menuView.hasContinue=false;
			level=1;
			hasfinished=false;
			clearImages();
			mainView.resetGameMode(6);
			return;

		}
			else if((haswon ==true) && (hasfinished !=true) && (stcnt>10) )
		{
			// Level cleared: a tap anywhere continues at the next level, keeping the score.
			ispaused = false;
			stcnt = 0;
			assign();
			playStartTime = System.currentTimeMillis();
			state = state1;
		}

			break;
		case state3:
			ispaused = false;
			state = state1;
			playStartTime = System.currentTimeMillis();

			break;
		}
	} 

	public void playVibrate()
	{
		mainView.vibrate();		
	}

	public void playsound()
	{
		mainView.playSound();
	}

	protected void showNotify()
	{

	}

	protected void hideNotify()
	{
	}



}
