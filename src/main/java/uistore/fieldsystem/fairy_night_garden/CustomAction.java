/*
 * Holds the shared state and drawing helpers for a layered 2D OpenGL ES 1.x wallpaper scene.
 * CustomEngine keeps each sprite part as a scene rectangle in a 1024-unit space plus a matching
 * rectangle in texture space, alongside touch, sensor and dialog state. setAllResizer takes the
 * surface size and sets the view size and the mBg_y, mBaseX and mBaseY offsets. Per frame,
 * singleMC draws one content tree through matrix transforms. draw2D batches many rotated, faded
 * quads from one texture into a single triangle draw.
 */
package uistore.fieldsystem.fairy_night_garden;

import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PointF;
import android.hardware.SensorEvent;
import android.view.MotionEvent;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import jp.co.fieldsystem.real3d_livewallpaper_lib.GraphicUtil;
import jp.co.fieldsystem.real3d_livewallpaper_lib.MyContent;
import jp.co.fieldsystem.real3d_livewallpaper_lib.MyWallpaperServiceCustom;

/**
 * Besides the inner engine, the only member is a static preferences name with no initializer, so
 * it reads null until something assigns it.
 */
public abstract class CustomAction extends MyWallpaperServiceCustom {
	public static String SHARED_PREFS_NAME;
    /**
     * Non-static inner class, so every engine instance belongs to an enclosing CustomAction. It is
     * abstract, so scene behaviour beyond the empty hooks below comes from subclasses.
     */
    abstract class CustomEngine extends MyEngine {

    	public SharedPreferences mPref;
		PackageInfo packageInfo;
		public boolean dialogFlg=false,trialFlg=false;
		public int dialogCount=0;
		/**
		 * Logical scene size. setAllResizer compares the screen's longer side against mMaxX and
		 * subtracts mMaxX and mMaxY from the screen size. The X/Y/W/H constants below are in this
		 * 1024-unit space.
		 */
		public int mMaxX=1024;
		public int mMaxY=1024;
		public int mAdjustY;
		public boolean settingFlg = true;

		/**
		 * Compile-time constant false; startDialog reads its own freeFlg argument rather than this
		 * field.
		 */
		public static final boolean freeVerFlg = false;

		public static final float ease03=0.3f, ease07=0.7f, ease10=1.0f;

    /**
     * Map* values are fractions of 1.0 and the plain X/Y/W/H values are scene units for the same
     * part. A fraction times 1024 lands close to its unit value: bg_horizeonMapY 0.576 × 1024 ≈
     * 590, and MapH 0.423 × 1024 ≈ 433 against H 434.
     */
    public final static float bg_horizeonMapX=0.000f, bg_horizeonMapY=0.576f, bg_horizeonMapW=1.0f, bg_horizeonMapH=0.423f;
    public final static float bg_horizeonX=0, bg_horizeonY=590f, bg_horizeonW=1024,  bg_horizeonH=434; 

		//touch
		public int mTouchX=-1;
		public int mTouchY=-1;
		public int mTapX=-1;
		public int mTapY=-1;
		public int mWidth,mHeight;
		
		public int mBg_x=0,mBg_y=0;
		public float mBaseX=0f,mBaseY=0f;
		public int yokoLoc,tateLoc;
		
		public int bg01Texture;
		public MyContent bg;
		public texContent bg01Tex,bg02Tex;
		
		public int curtainTexture;
		public texContent curtainTex;

		/**
		 * Grows by one entry per getTex call, so its indexes follow the order of those calls.
		 */
		public ArrayList<texContent> texList=new ArrayList<texContent>();

		//bg_horizeon
		public int bg_horizeonNumber;
		public MyContent dummy;

		//owl
		//owl-body
		public int owl_bodyNumber;
    public final static float owl_bodyMapX=0.663f, owl_bodyMapY=0.355f, owl_bodyMapW=0.036f, owl_bodyMapH=0.057f;
    public final static float owl_bodyX=737, owl_bodyY=136f, owl_bodyW=37, owl_bodyH=59;
		//owl_head
		public int owl_headNumber;
		public MyContent owl_head;
    public final static float owl_headX=742, owl_headY=122f, owl_headW=29, owl_headH=22;
    /**
     * Parallel arrays for the owl head: index i of each array describes the same frame. All four
     * hold four entries, so any frame index must stay in 0–3, while the head's position stays the
     * single owl_headX/owl_headY.
     */
    public final float[] owl_headMapX = {0.706f,0.743f,0.706f,0.743f};
    public final float[] owl_headMapY = {0.357f,0.356f,0.384f,0.356f};
    public final float[] owl_headMapW = {0.029f,0.029f,0.030f,0.029f};
    public final float[] owl_headMapH = {0.021f,0.021f,0.021f,0.021f};
		//blue_inko
		public MyContent blue_inko;
		public int blue_inko_wingleftNumber;
		public MyContent blue_inko_wingleft;
    public final static float blue_inko_wingleftMapX=0.847f, blue_inko_wingleftMapY=0.338f, blue_inko_wingleftMapW=0.049f, blue_inko_wingleftMapH=0.036f;
    public final static float blue_inko_wingleftX=580, blue_inko_wingleftY=158f, blue_inko_wingleftW=51, blue_inko_wingleftH=37;
		public int blue_inko_wingrightNumber;
		public MyContent blue_inko_wingright;
    public final static float blue_inko_wingrightMapX=0.791f, blue_inko_wingrightMapY=0.344f, blue_inko_wingrightMapW=0.051f, blue_inko_wingrightMapH=0.030f;
    public final static float blue_inko_wingrightX=523, blue_inko_wingrightY=166f, blue_inko_wingrightW=53, blue_inko_wingrightH=31;
		public int blue_inko_headNumber;
		public MyContent blue_inko_head;
    public final static float blue_inko_headMapX=0.906f, blue_inko_headMapY=0.339f, blue_inko_headMapW=0.029f, blue_inko_headMapH=0.020f;
    public final static float blue_inko_headX=552f, blue_inko_headY=164f, blue_inko_headW=30f, blue_inko_headH=21f;
		public int blue_inko_bodyNumber;
		public MyContent blue_inko_body;
    /**
     * Eight parallel four-entry arrays. Each index gives one body frame's scene rectangle and its
     * texture rectangle, so an index must stay in 0–3.
     */
    public final float[] blue_inko_bodyX = {559f,556f,564f,559f};
    public final float[] blue_inko_bodyY = {160f,163f,171f,160f};
    public final float[] blue_inko_bodyW = {31f,34f,26f,31f};
    public final float[] blue_inko_bodyH = {65f,59f,50f,65f};
    public final float[] blue_inko_bodyMapX= {0.228f,0.265f,0.307f,0.343f};
    public final float[] blue_inko_bodyMapY = {0.389f,0.389f,0.389f,0.389f};
    public final float[] blue_inko_bodyMapW = {0.031f,0.034f,0.027f,0.031f};
    public final float[] blue_inko_bodyMapH = {0.063f,0.057f,0.048f,0.063f};
	public int blue_inko_bodyCnt=0;
	
		//yellow_inko
		public MyContent yellow_inko;
		public int yellow_inko_wingleftNumber;
		public MyContent yellow_inko_wingleft;
    public final static float yellow_inko_wingleftMapX=0.847f, yellow_inko_wingleftMapY=0.444f, yellow_inko_wingleftMapW=0.022f, yellow_inko_wingleftMapH=0.036f;
    public final static float yellow_inko_wingleftX=544, yellow_inko_wingleftY=164f, yellow_inko_wingleftW=23, yellow_inko_wingleftH=37;
		public int yellow_inko_wingrightNumber;
		public MyContent yellow_inko_wingright;
    public final static float yellow_inko_wingrightMapX=0.786f, yellow_inko_wingrightMapY=0.444f, yellow_inko_wingrightMapW=0.049f, yellow_inko_wingrightMapH=0.036f;
    public final static float yellow_inko_wingrightX=487, yellow_inko_wingrightY=169f, yellow_inko_wingrightW=51, yellow_inko_wingrightH=37;
		public int yellow_inko_headNumber;
		public MyContent yellow_inko_head;
    public final static float yellow_inko_headMapX=0.903f, yellow_inko_headMapY=0.380f, yellow_inko_headMapW=0.020f, yellow_inko_headMapH=0.022f;
    public final static float yellow_inko_headX=539f, yellow_inko_headY=165f, yellow_inko_headW=20f, yellow_inko_headH=23f;
		public int yellow_inko_bodyNumber;
		public MyContent yellow_inko_body;
    /**
     * Same layout as the blue body frames: four entries per array, read index by index.
     */
    public final float[] yellow_inko_bodyX = {527f,524f,529f,529f};
    public final float[] yellow_inko_bodyY = {174f,176f,182f,174f};
    public final float[] yellow_inko_bodyW = {27f,33f,26f,25f};
    public final float[] yellow_inko_bodyH = {56f,54f,46f,56f};
    public final float[] yellow_inko_bodyMapX= {0.786f,0.821f,0.862f,0.938f};
    public final float[] yellow_inko_bodyMapY = {0.380f,0.380f,0.380f,0.380f};
    public final float[] yellow_inko_bodyMapW = {0.027f,0.033f,0.026f,0.024f};
    public final float[] yellow_inko_bodyMapH = {0.055f,0.053f,0.045f,0.055f};
    
	public int yellow_inko_bodyCnt=0;
	
		//kongou_inko
		public int kongou_inko_wingleftNumber;
		public MyContent kongou_inko_wingleft;
    public final static float kongou_inko_wingleftMapX=0.387f, kongou_inko_wingleftMapY=0.000f, kongou_inko_wingleftMapW=0.083f, kongou_inko_wingleftMapH=0.131f;
    public final static float kongou_inko_wingleftX=323, kongou_inko_wingleftY=675f, kongou_inko_wingleftW=85, kongou_inko_wingleftH=135;
		public int kongou_inko_wingrightNumber;
		public MyContent kongou_inko_wingright;
    public final static float kongou_inko_wingrightMapX=0.488f, kongou_inko_wingrightMapY=0.000f, kongou_inko_wingrightMapW=0.144f, kongou_inko_wingrightMapH=0.080f;
    public final static float kongou_inko_wingrightX=392, kongou_inko_wingrightY=657f, kongou_inko_wingrightW=148, kongou_inko_wingrightH=82;
		public int kongou_inko_headNumber;
		public MyContent kongou_inko_head;
    public final static float kongou_inko_headMapX=0.329f, kongou_inko_headMapY=0.47f, kongou_inko_headMapW=0.057f, kongou_inko_headMapH=0.043f;
    public final static float kongou_inko_headX=345, kongou_inko_headY=640f, kongou_inko_headW=59, kongou_inko_headH=45;
		public int kongou_inko_bodyNumber;
		public MyContent kongou_inko_body;
    public final static float kongou_inko_bodyMapX=0.288f, kongou_inko_bodyMapY=0.0f, kongou_inko_bodyMapW=0.072f, kongou_inko_bodyMapH=0.109f;
    public final static float kongou_inko_bodyX=368, kongou_inko_bodyY=668f, kongou_inko_bodyW=74, kongou_inko_bodyH=112;
		public int kongou_inko_taleNumber;
		public MyContent kongou_inko_tale;
    public final static float kongou_inko_taleMapX=0.387f, kongou_inko_taleMapY=0.381f, kongou_inko_taleMapW=0.057f, kongou_inko_taleMapH=0.178f;
    public final static float kongou_inko_taleX=398, kongou_inko_taleY=738, kongou_inko_taleW=59, kongou_inko_taleH=183;
		public int kongou_inko_wingNumber;
		public MyContent kongou_inko_wing;
    public final static float kongou_inko_wingMapX=0.199f, kongou_inko_wingMapY=0.0f, kongou_inko_wingMapW=0.087f, kongou_inko_wingMapH=0.128f;
    public final static float kongou_inko_wingX=368, kongou_inko_wingY=680f, kongou_inko_wingW=90, kongou_inko_wingH=132;
		public int kongou_inko_footNumber;
		public MyContent kongou_inko_foot;
    public final static float kongou_inko_footX=363, kongou_inko_footY=723f;
    /**
     * The two foot frames share one anchor (kongou_inko_footX/Y) and differ only in size and
     * texture rectangle. Every foot array holds two entries, so an index must be 0 or 1.
     */
    public final float[] kongou_inko_footW = {28,34};
    public final float[] kongou_inko_footH = {35,27};
    public final float[] kongou_inko_footMapX= {0.971f,0.937f};
    public final float[] kongou_inko_footMapY = {0.337f,0.338f};
    public final float[] kongou_inko_footMapW = {0.027f,0.033f};
    public final float[] kongou_inko_footMapH = {0.034f,0.026f};
    public int kongou_inko_footCnt=0;

	public int inkoStats;

	//rabbit
		public int rabbit_bodyNumber;
    public final static float rabbit_bodyMapX=0.782f, rabbit_bodyMapY=0.487f, rabbit_bodyMapW=0.068f, rabbit_bodyMapH=0.066f;
    public final static float rabbit_bodyX=859, rabbit_bodyY=866f, rabbit_bodyW=70, rabbit_bodyH=68;
		public int rabbit_headNumber;
		public MyContent rabbit;
    /**
     * The two head frames differ in place as well as size: the second sits 30 units higher (810 vs
     * 840) and is 67 tall instead of 36.
     */
    public final float[] rabbit_headX = {859f,861f};
    public final float[] rabbit_headY = {840f,810f};
    public final float[] rabbit_headW = {36f,35f};
    public final float[] rabbit_headH = {36f,67f};
    public final float[] rabbit_headMapX= {0.897f,0.859f};
    public final float[] rabbit_headMapY = {0.447f,0.485f};
    public float[] rabbit_headMapW = {0.035f,0.034f};
    public float[] rabbit_headMapH = {0.035f,0.065f};
    public int rabbit_headCnt=0;
    public int rabbit_eyesNumber;
		public MyContent rabbit_eyes;
    public final static float rabbit_eyesX=863, rabbit_eyesY=854f, rabbit_eyesW=19, rabbit_eyesH=8;
    public final static float rabbit_eyesMapX=0.904f, rabbit_eyesMapY=0.510f, rabbit_eyesMapW=0.018f, rabbit_eyesMapH=0.007f;
    public int rabbit_mouthNumber;
		public MyContent rabbit_mouth;
    public final static float rabbit_mouthX=862, rabbit_mouthY=863f, rabbit_mouthW=5, rabbit_mouthH=9;
    public final static float rabbit_mouthMapX=0.904f, rabbit_mouthMapY=0.529f, rabbit_mouthMapW=0.004f, rabbit_mouthMapH=0.008f;
		public int rabbit_earrightNumber;
		public MyContent rabbit_earright;
    public final static float rabbit_earrightX=866, rabbit_earrightY=806f, rabbit_earrightW=14, rabbit_earrightH=41;
    public final static float rabbit_earrightMapX=0.944f, rabbit_earrightMapY=0.445f, rabbit_earrightMapW=0.013f, rabbit_earrightMapH=0.040f;
		public int rabbit_earleftNumber;
		public MyContent rabbit_earleft;
    public final static float rabbit_earleftX=880, rabbit_earleftY=809f, rabbit_earleftW=23, rabbit_earleftH=38;
    public final static float rabbit_earleftMapX=0.965f, rabbit_earleftMapY=0.446f, rabbit_earleftMapW=0.022f, rabbit_earleftMapH=0.037f;
		
		//butterfly
		public MyContent butterfly1;
		public MyContent butterfly1_wingleft;
		public MyContent butterfly1_wingright;
		public boolean butterfly1XFlag;
		public boolean butterfly1YFlag;
		public int butterfly1Y;
		public MyContent butterfly2;
		public MyContent butterfly2_wingleft;
		public MyContent butterfly2_wingright;
		public boolean butterfly2XFlag;
		public boolean butterfly2YFlag;
		public int butterfly2Y;
		
		//fairy
		public MyContent fairy;
		public MyContent fairy_body;
		public MyContent fairy_wing;
		public MyContent fairy_parasol;
		public MyContent fairy_shoulderleft;
		public MyContent fairy_shoulderright;
		public MyContent fairy_armleft;
		public MyContent fairy_armright;
		public MyContent fairy_handleft;
		public MyContent fairy_handright;
		public MyContent fairy_futomomoleft;
		public MyContent fairy_futomomoright;
		public MyContent fairy_legleft;
		public MyContent fairy_legright;
		public MyContent fairy_heart;
		public int fairy_heartNumber;
    public final static float fairy_heartX=0, fairy_heartY=18f, fairy_heartW=15, fairy_heartH=14;
    public final static float fairy_heartMapX=0.937f, fairy_heartMapY=0.500f, fairy_heartMapW=0.016f, fairy_heartMapH=0.015f;
    public final static int fairyX=580;
    public final static int fairyY=525;
    public final static int fairy_handrightDegrees = -100;
    public final static int fairy_shoulderleftDegrees = -9;
    public final static int fairy_shoulderrightDegrees = -15;
    public final static int fairy_armleftDegrees = 60;	
    public final static int fairy_armrightDegrees = 120;
    public final static int fairy_legleftDegrees = -30;	
    public final static int fairy_legrightDegrees = -10;
		
		//fairyTouch
		public MotionEvent event;
		public boolean fairyTouchMoveFlag;
		public boolean fairyXFlag;

		//curtain
		public int left_curtainNumber;
    public final static float left_curtainMapX=0.000f, left_curtainMapY=0.000f, left_curtainMapW=0.574f, left_curtainMapH=0.960f;
    public final static float left_curtainX=0, left_curtainY=0f, left_curtainW=588, left_curtainH=984;
		public int right_curtainNumber;
    public final static float right_curtainMapX=0.725f, right_curtainMapY=0.000f, right_curtainMapW=0.274f, right_curtainMapH=0.960f;
    public final static float right_curtainX=744, right_curtainY=0f, right_curtainW=281, right_curtainH=984;

		//top_lace
		public int top_chainNumber;
    public final static float top_chainMapX=0.000f, top_chainMapY=0.136f, top_chainMapW=0.651f, top_chainMapH=0.238f;
    public final static float top_chainX=210, top_chainY=0f, top_chainW=667, top_chainH=244;
		/**
		 * Six tiles spaced 183 apart, equal to top_laceW, so neighbours meet edge to edge;
		 * together they span 6 × 183 = 1098, past the 1024-wide scene.
		 */
		public final float[] top_laceX={0,183,366,549,732,915};
		public final static float top_laceMapX=0, top_laceMapY=0.000f, top_laceMapW=0.178f, top_laceMapH=0.125f;
    public final static float top_laceY=0f, top_laceW=183, top_laceH=128;
    public int top_lace01Number;
    public int top_lace02Number;
    public int top_lace03Number;
    public int top_lace04Number;
    public int top_lace05Number;
    public int top_lace06Number;

		//bottom_lace
    public int bottom_lace01Number;
    public int bottom_lace02Number;
    public int bottom_lace03Number;
    public int bottom_lace04Number;
    public int bottom_lace05Number;
    public int bottom_lace06Number;

    /**
     * Same six positions as top_laceX, but this array is not final, so its entries can change at
     * run time.
     */
    public float[] bottom_laceX={0,183,366,549,732,915};
    public final static float bottom_laceMapX=0.457f, bottom_laceMapY=0.381f, bottom_laceMapW=0.178f, bottom_laceMapH=0.120f;
    public final static float bottom_laceY=901f, bottom_laceW=183, bottom_laceH=123;

    public final long stopTime=150;

    
    //number
		public int moonNumber;
    public final static float moonMapX=0.772f, moonMapY=0.255f, moonMapW=0.070f, moonMapH=0.072f;
    public final static float moonX=590, moonY=580f, moonW=72, moonH=74;
		public int catNumber;
		public float catJumpPower;
		public int catStats;
		public boolean jumpFlg;

		//cat
    public final static float catX=118f, catY=475f;
		/**
		 * catPosX/catPosY start at the same values as the fixed catX/catY, and catPosR starts
		 * unrotated at 0.
		 */
		public float catPosX=118f;
		public float catPosY=475f;
		public float catPosR=0f;
    /**
     * Four parallel entries per cat array, so a frame index must stay in 0–3.
     */
    public final float[] catW = {112f,152f,63f,151f};
    public final float[] catH = {87f,100f,91f,96f};
    public final float[] catMapX = {0.005f,0.0f,0.138f,0.153f};
    public final float[] catMapY = {0.385f,0.474f,0.385f,0.474f};
    public final float[] catMapW = {0.109f,0.148f,0.061f,0.147f};
    public final float[] catMapH = {0.085f,0.097f,0.088f,0.093f};
		public int catCnt=0;

		//flower
		public static final int flowerMaxSize=100;
		public int flowerSize;
		public texContent flowerTex;	  
		public int[] flowerObjNumber=new int[flowerMaxSize];
		public float[] flowerObjSpeedX=new  float[flowerMaxSize];
		public float[] flowerObjSpeedY=new  float[flowerMaxSize];
		public float[] flowerObjSpeedR=new  float[flowerMaxSize];

		/**
		 * Eight flower variants as parallel arrays; a variant index must stay in 0–7, independent
		 * of the 100 flower slots.
		 */
		public final float flowerObjW[] = {28f,27f,29f,29f,29f,28f,28f,27f};
		public final float flowerObjH[] = {19f,21f,16f,20f,23f,19f,19f,21f};
		public final float flowerObjMapX[] = {0.460f,0.495f,0.530f,0.564f,0.459f,0.493f,0.527f,0.56f};
		public final float flowerObjMapY[] = {0.510f,0.510f,0.510f,0.510f,0.535f,0.535f,0.535f,0.535f};
		public final float flowerObjMapW[] = {0.027f,0.026f,0.028f,0.028f,0.028f,0.027f,0.027f,0.026f};
		public final float flowerObjMapH[] = {0.018f,0.020f,0.015f,0.019f,0.022f,0.018f,0.018f,0.020f};

		public ArrayList<PointF> loc01=new ArrayList<PointF>();
		public ArrayList<PhysicalPoint> ppt01=new ArrayList<PhysicalPoint>();
		public int speedin=10;
		public int speedout=100;

  //staindglass_left
		public int staindglass_leftNumber;
    public final static float staindglass_leftMapX=0.746f, staindglass_leftMapY=0.000f, staindglass_leftMapW=0.114f, staindglass_leftMapH=0.244f;
    public final static float staindglass_leftX=155, staindglass_leftY=75f, staindglass_leftW=117, staindglass_leftH=250;

		//staindglass_center
		public int staindglass_centerNumber;
    public final static float staindglass_centerMapX=0.865f, staindglass_centerMapY=0.000f, staindglass_centerMapW=0.134f, staindglass_centerMapH=0.297f;
    public final static float staindglass_centerX=330, staindglass_centerY=240f, staindglass_centerW=137, staindglass_centerH=305;

		//staindglass_right
		public int staindglass_rightNumber;
    public final static float staindglass_rightMapX=0.652f, staindglass_rightMapY=0.000f, staindglass_rightMapW=0.088f, staindglass_rightMapH=0.320f;
    public final static float staindglass_rightX=601, staindglass_rightY=80f, staindglass_rightW=90, staindglass_rightH=328;

		public float grav_sensorX;	  
		public float grav_sensorY;
		public SensorEvent sensorEv;

		//Effect
		public float[] fairy_rotate= {20.0f, 100f, 0f, -0.2f, 1.00f};
		public float[] staindglass_left_rotate = {0f, 10.0f, 0f, -0.8f, 0.99f};
		public float[] staindglass_center_rotate = {0f, 10.0f, 0f, -0.8f, 0.99f};
		public float[] staindglass_right_rotate = {0f, 10.0f, 0f, -0.8f, 0.99f};
		/**
		 * Six rows, the same count as the six furikoObj constant groups below. Each row is its own
		 * array object, so changing one row's values leaves the others untouched.
		 */
		public float[][] furikoObj_rotate = 
			{	{4f,0f,1f,-1f,0.999f}, {4f,0f,1f,-1f,0.999f}, {4f,0f,1f,-1f,0.999f},{4f,0f,1f,-1f,0.999f}, {4f,0f,1f,-1f,0.999f},{4f,0f,1f,-1f,0.999f}
			};

		//furiko
	furiko_animation furiko;

	public int furikoObj01Number;
    public final static float furikoObj01MapX=0.652f, furikoObj01MapY=0.421f, furikoObj01MapW=0.016f, furikoObj01MapH=0.100f;
    public final static float furikoObj01X=288, furikoObj01Y=214f, furikoObj01W=17, furikoObj01H=103;

	public int furikoObj02Number; 
    public final static float furikoObj02MapX=0.672f, furikoObj02MapY=0.421f, furikoObj02MapW=0.017f, furikoObj02MapH=0.112f;
    public final static float furikoObj02X=330, furikoObj02Y=208f, furikoObj02W=18, furikoObj02H=115;

		public int furikoObj03Number;
    public final static float furikoObj03MapX=0.695f, furikoObj03MapY=0.421f, furikoObj03MapW=0.013f, furikoObj03MapH=0.112f;
    public final static float furikoObj03X=454, furikoObj03Y=211f, furikoObj03W=14, furikoObj03H=115;

	public int furikoObj04Number;
    public final static float furikoObj04MapX=0.714f, furikoObj04MapY=0.421f, furikoObj04MapW=0.016f, furikoObj04MapH=0.100f;
    public final static float furikoObj04X=509, furikoObj04Y=221f, furikoObj04W=17, furikoObj04H=103;

	public int furikoObj05Number;
    public final static float furikoObj05MapX=0.735f, furikoObj05MapY=0.421f, furikoObj05MapW=0.017f, furikoObj05MapH=0.112f;
    public final static float furikoObj05X=700, furikoObj05Y=147f, furikoObj05W=18, furikoObj05H=115;

		public int furikoObj06Number;
    public final static float furikoObj06MapX=0.757f, furikoObj06MapY=0.421f, furikoObj06MapW=0.013f, furikoObj06MapH=0.112f;
    public final static float furikoObj06X=784, furikoObj06Y=164f, furikoObj06W=14, furikoObj06H=115;

	public long setTime;
	
	public float[] dx=new float[100];
	public float[] dy=new float[100];
	public float[] dist=new float[100];
	public float[] par=new float[100];
	public float maxDist=250;	
	public float mOffset=0.5f;

	public Random rand=new Random();
	public getCalendar cal=new getCalendar();

    public CustomEngine(Context ctx) {
    	super(ctx);
    }

    public void packageInfo() {
    	// Reset first so that a failed lookup leaves null rather than an earlier value. The
    	// exception is only printed. GET_META_DATA also fills in the application's meta-data.
    	packageInfo=null;
        try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(),PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}	
    }
    
  	/**
  	 * Appends one new texContent, then returns the entry at num. It returns the new entry only
  	 * when num equals the list size before the call: on an empty list, getTex(0) returns the added
  	 * entry, then getTex(1), and so on. A smaller num returns an older entry while the list still
  	 * grows, and a larger num throws IndexOutOfBoundsException.
  	 */
  	public texContent getTex(int num){
		texList.add(new texContent());
	  	return texList.get(num);
	  }

		//MyContent
	  public MyContent setget(String str){
	    	set(str);
		    	return get(str);
		    }

	  /**
	   * Same two-step pattern one level down: the name is registered on info, and whatever info
	   * returns for it is handed back.
	   */
	  public MyContent setget(String str,MyContent info){
		    	info.set(str);
		    	return info.get(str);
		    }

	  /**
	   * Stores the surface size and takes the longer side. When magnify is true and that side is
	   * under mMaxX, the view becomes that side square; otherwise it stays mMaxX × mMaxY with
	   * mBg_y 0. Example: 720×1280 gives 1280, which is not under 1024, so the else branch runs;
	   * with topType 0.5, mBaseY = (1280 − 1024) × 0.5 = 128.
	   */
	  public void setAllResizer( boolean magnify,final int width,final int height, final float topType ){
		    	mWidth=width;
		    	mHeight=height;
		    	
		    	int tempSize;
		    	if(mWidth<mHeight){
		    		tempSize=mHeight;
		    	}else{
		    		tempSize=mWidth;
		    	}

		    	if(magnify&&tempSize<mMaxX){
		    		setViewSize(tempSize,tempSize,topType);
		    		// Every operand is an int, so the division truncates toward zero before
		    		// Math.round sees it. Height 800 with mAdjustY 0 gives (800 − 1024) / 2 =
		    		// −112, and an odd −113 gives −56, not −57.
		    		mBg_y=Math.round((height-mMaxY+mAdjustY)/2);
		    	}else{
		    		setViewSize(mMaxX,mMaxY,topType);
		    		mBg_y=0;
		    	}
		    	
		    	sizeExecute();
		    	
		    	// Both offsets are negative when the screen is smaller than the scene. topType 0
		    	// keeps mBaseY at 0, and 1 uses the whole vertical gap.
		    	mBaseX=(mWidth-mMaxX)/getUiPer();
		    	mBaseY=(mHeight-mMaxY)*topType;
		    }

    /**
     * Copies the named content's X move type, position, size, scale, rotation and base point onto
     * a content named hitArea. It shifts that copy by plusX/plusY, grows it by plusW/plusH, and
     * hit-tests the copy, so the target content itself is never changed. Example: plusX −10 with
     * plusW 20 widens the area by 10 on each side. super.isTouch is called directly, so any
     * isTouch override in this class or below is bypassed.
     */
    public boolean isTouchCustom(String str,int x,int y,int plusX,int plusY,int plusW,int plusH){
    	set("hitArea");
    	get("hitArea").setMoveType(get(str).getMoveTypeX());
    	get("hitArea").nowX=get(str).nowX+plusX;
    	get("hitArea").nowY=get(str).nowY+plusY;
    	get("hitArea").setWidth((get(str).getWidth()+plusW));
    	get("hitArea").setHeight((get(str).getHeight()+plusH));
    	get("hitArea").nowScaleX=get(str).nowScaleX;
    	get("hitArea").nowScaleY=get(str).nowScaleY;
    	get("hitArea").nowDegrees=get(str).nowDegrees;
    	get("hitArea").setBasePoint(get(str).getBasePointX(),get(str).getBasePointY());

    	return super.isTouch("hitArea",x,y);
    }

	  public boolean isLock(){
	        KeyguardManager km = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
	        // True while the keyguard restricts input, that is, while the lock screen is showing.
	        return km.inKeyguardRestrictedInputMode();
		    }

   @Override
	public void startAction(GL10 gl) {
    	unsetAll();
       setPreviewX(0.5f);
       setBgColor(Color.WHITE,false);
    }

	/**
	 * Empty hooks: this class does nothing on restart, per frame or on touch.
	 */
	@Override
	public void reStartAction(final int width,final int height) {}
	@Override
	public void roopAction(final long nowTime,final long deltaTime,final float xOffset, final float yOffset ) {
		}
		
	@Override
	public String prefName(){
        // Null unless SHARED_PREFS_NAME has been assigned, because the static field has no
        // initializer.
        return SHARED_PREFS_NAME;
    }

    @Override
    public void onTouchEvent(final MotionEvent event){
    	// Stored before delegating, so anything that reads this.event during or after the base
    	// handling sees this event, not the previous one.
    	this.event=event;
    	super.onTouchEvent(event);
    }
	@Override
	public void touchAction(final int action,final int x,final int y) {}

    
    /**
     * Does nothing unless freeFlg is true. Each call increments dialogCount until the count passes
     * 10. The next call, if trialFlg is set and no dialog was shown, launches this package's
     * FreeVerDialog activity. From 0, eleven calls bring the count to 11 and the twelfth launches.
     * Once dialogFlg is true the else branch runs again, so the launch happens at most once.
     */
    public void startDialog(boolean freeFlg){
        if(!freeFlg) return;

    	if(dialogCount>10&&!dialogFlg&&trialFlg){
    	Intent intent = new Intent(Intent.ACTION_VIEW);

        // An activity started from outside an Activity context needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName(getApplicationContext(), getPackageName()+".FreeVerDialog");
        // If no such activity exists, the exception is swallowed, but dialogFlg is still set, so
        // there is no second attempt.
        try {
               startActivity(intent);
         } catch (ActivityNotFoundException e) {
       }
    	dialogFlg=true;
    	}else{
    		dialogCount++;
    	}
    }

	/**
	 * Draws mMapTexCoord_number rotated, faded quads from one texture in a single glDrawArrays
	 * call. For quad i, base_x/base_y/w/h give its scene rectangle, degrees its rotation about its
	 * own centre, and log_alpha its opacity. mapFrame holds four floats per quad (x, y, w, h) in
	 * texture space. Each quad becomes two triangles (six vertices), using 12 position floats, 12
	 * texture floats and 24 color floats.
	 */
	public void draw2D(GL10 gl,final float base_x[],final float base_y[],final float w[],final float h[],final float degrees[],final float log_alpha[],final float[] mapFrame,int texture,int mMapTexCoord_number){
		//各ベクトル取得
		float[] vertices=GraphicUtil.getVertices(mMapTexCoord_number*12);
		float[] coords=GraphicUtil.getCoords(mMapTexCoord_number*12);
		//カラー指定
		float[] colors=GraphicUtil.getColors(mMapTexCoord_number*24);

		int len=0,len2=0,len3=0;

		//ベクトルの計算
		for(int i=0;i<mMapTexCoord_number;i+=1) {
		//角度指定
		if(degrees[i]>360){
			degrees[i] -= 360;
		}
		if(degrees[i]<0){
			degrees[i] += 360;
		}
		
		//回転の中心は矩形の中央
		float rotateX=w[i]/2;
		float rotateY=h[i]/2;

		// p1 is the top-left corner rotated about the centre. The centre sits at base + (w/2,
		// h/2), and the corner lies distance away at atan2(h/2, w/2) + 180° + degrees. At 0° the
		// offset is exactly (−w/2, −h/2), so p1 = base.
		double distance = Math.sqrt(rotateX*rotateX+rotateY*rotateY);
		double rad = Math.atan2(rotateY, rotateX)+(180+degrees[i])*(Math.PI/180);

		double p1x,p1y,p2x,p2y,p3x,p3y,p4x,p4y;
		
		p1x=base_x[i]+rotateX+Math.cos(rad)*distance;
		p1y=base_y[i]+rotateY+Math.sin(rad)*distance;

		// The remaining corners walk the edges from p1: w along the angle to p2, h at +90° to p3,
		// then w at +180° to p4. Example at 0° with base (10, 5), w 40, h 20: p1 (10, 5), p2 (50,
		// 5), p3 (50, 25), p4 (10, 25).
		rad = (degrees[i]) * (Math.PI / 180);
		p2x =p1x+ Math.cos(rad)*w[i];
		p2y =p1y+ Math.sin(rad)*w[i];

		rad = (90+degrees[i]) * (Math.PI / 180);
		p3x =p2x+ Math.cos(rad)*h[i];
		p3y =p2y+ Math.sin(rad)*h[i];

		rad = (180+degrees[i]) * (Math.PI / 180);
		p4x =p3x+ Math.cos(rad)*w[i];
		p4y =p3y+ Math.sin(rad)*w[i];
		
		// Two triangles, p1-p4-p2 and p2-p4-p3, cover the quad. The texture loop below emits
		// corners in the same order, so each vertex gets its matching texture corner.
		vertices[len++] = (float) p1x;//x座標
		vertices[len++] = (float) p1y;//y座標	

		vertices[len++] = (float) p4x;//x座標
		vertices[len++] = (float) p4y;//y座標	

		vertices[len++] = (float) p2x;//x座標
		vertices[len++] = (float) p2y;//y座標	

		vertices[len++] = (float) p2x;//x座標
		vertices[len++] = (float) p2y;//y座標	

		vertices[len++] = (float) p4x;//x座標
		vertices[len++] = (float) p4y;//y座標	

		vertices[len++] = (float) p3x;//x座標
		vertices[len++] = (float) p3y;//y座標	
		
		//カラーの指定
		for(int colorfor=0;colorfor<6;colorfor++){
			colors[len3++]=1.0f*log_alpha[i];
			colors[len3++]=1.0f*log_alpha[i];
			colors[len3++]=1.0f*log_alpha[i];
			colors[len3++]=log_alpha[i];
			}
		
		}
		// Reads mapFrame four floats at a time and emits (x, y), (x, y+h), (x+w, y), then (x+w,
		// y), (x, y+h), (x+w, y+h). These pair with p1, p4, p2 and p2, p4, p3 above.
		for(int i=0;i<mMapTexCoord_number*4;i+=4){

			float base_x2=mapFrame[i];
			float base_y2=mapFrame[i+1];
			float w2=mapFrame[i+2];
			float h2=mapFrame[i+3];

			coords[len2++]=base_x2;
			coords[len2++]=base_y2;	

			coords[len2++]=base_x2;
			coords[len2++]=base_y2+h2;

			coords[len2++]=base_x2+w2;
			coords[len2++]=base_y2;

			coords[len2++]=base_x2+w2;
			coords[len2++]=base_y2;

			coords[len2++]=base_x2;
			coords[len2++]=base_y2+h2;

			coords[len2++]=base_x2+w2;
			coords[len2++]=base_y2+h2;
			
		}

		//バッファ作成
		FloatBuffer vertexBuffer=GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer coordBuffer=GraphicUtil.makeTexCoordsBuffer(coords);
		FloatBuffer colorBuffer=GraphicUtil.makeColorsBuffer(colors);

		//テクスチャ有効化
		gl.glEnable(GL10.GL_TEXTURE_2D);

		//テクスチャバインド
		gl.glBindTexture(GL10.GL_TEXTURE_2D,texture);

		//マップチップの指定
		gl.glVertexPointer(2,GL10.GL_FLOAT,0,vertexBuffer);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		//カラーの指定
		gl.glColorPointer(4,GL10.GL_FLOAT,0,colorBuffer);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		//テクスチャの貼り付け
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, coordBuffer);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		// Clamping keeps coordinates at or beyond the texture's edges on the edge texels instead
		// of wrapping around. The setting is stored on the bound texture, so it persists for later
		// draws of that texture.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S,GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T,GL10.GL_CLAMP_TO_EDGE);

		// The count is in vertices, six per quad, not in triangles.
		gl.glDrawArrays(GL10.GL_TRIANGLES,0,(mMapTexCoord_number*6));

		// Texturing, the texture-coordinate and color arrays are switched off, so singleMC's
		// glColor4f counts again. The vertex array stays enabled after return.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}
	

	/**
	 * Same batch draw as the overload above, except that quad i rotates about base + (rcx[i],
	 * rcy[i]) instead of its centre. rcx and rcy each need mMapTexCoord_number entries, and
	 * passing w/2 and h/2 reproduces the centred overload.
	 */
	public void draw2D(GL10 gl,final float base_x[],final float base_y[],final float w[],final float h[],final float degrees[],final float log_alpha[],final float[] mapFrame,int texture,int mMapTexCoord_number,float rcx[],float rcy[]){
		//各ベクトル取得
		float[] vertices=GraphicUtil.getVertices(mMapTexCoord_number*12);
		float[] coords=GraphicUtil.getCoords(mMapTexCoord_number*12);
		//カラー指定
		float[] colors=GraphicUtil.getColors(mMapTexCoord_number*24);

		int len=0,len2=0,len3=0;

		//ベクトルの計算
		for(int i=0;i<mMapTexCoord_number;i+=1) {
		//角度指定
		if(degrees[i]>360){
			degrees[i] -= 360;
		}
		if(degrees[i]<0){
			degrees[i] += 360;
		}
		
		//回転の中心は指定座標
		float rotateX=rcx[i];
		float rotateY=rcy[i];

		double distance = Math.sqrt(rotateX*rotateX+rotateY*rotateY);
		double rad = Math.atan2(rotateY, rotateX)+(180+degrees[i])*(Math.PI/180);

		double p1x,p1y,p2x,p2y,p3x,p3y,p4x,p4y;
		
		p1x=base_x[i]+rotateX+Math.cos(rad)*distance;
		p1y=base_y[i]+rotateY+Math.sin(rad)*distance;

		rad = (degrees[i]) * (Math.PI / 180);
		p2x =p1x+ Math.cos(rad)*w[i];
		p2y =p1y+ Math.sin(rad)*w[i];

		rad = (90+degrees[i]) * (Math.PI / 180);
		p3x =p2x+ Math.cos(rad)*h[i];
		p3y =p2y+ Math.sin(rad)*h[i];

		rad = (180+degrees[i]) * (Math.PI / 180);
		p4x =p3x+ Math.cos(rad)*w[i];
		p4y =p3y+ Math.sin(rad)*w[i];
		
		vertices[len++] = (float) p1x;//x座標
		vertices[len++] = (float) p1y;//y座標	

		vertices[len++] = (float) p4x;//x座標
		vertices[len++] = (float) p4y;//y座標	

		vertices[len++] = (float) p2x;//x座標
		vertices[len++] = (float) p2y;//y座標	

		vertices[len++] = (float) p2x;//x座標
		vertices[len++] = (float) p2y;//y座標	

		vertices[len++] = (float) p4x;//x座標
		vertices[len++] = (float) p4y;//y座標	

		vertices[len++] = (float) p3x;//x座標
		vertices[len++] = (float) p3y;//y座標	
		
		//カラーの指定
		for(int colorfor=0;colorfor<6;colorfor++){
			colors[len3++]=1.0f*log_alpha[i];
			colors[len3++]=1.0f*log_alpha[i];
			colors[len3++]=1.0f*log_alpha[i];
			colors[len3++]=log_alpha[i];
			}
		
		}
		for(int i=0;i<mMapTexCoord_number*4;i+=4){

			float base_x2=mapFrame[i];
			float base_y2=mapFrame[i+1];
			float w2=mapFrame[i+2];
			float h2=mapFrame[i+3];

			coords[len2++]=base_x2;
			coords[len2++]=base_y2;	

			coords[len2++]=base_x2;
			coords[len2++]=base_y2+h2;

			coords[len2++]=base_x2+w2;
			coords[len2++]=base_y2;

			coords[len2++]=base_x2+w2;
			coords[len2++]=base_y2;

			coords[len2++]=base_x2;
			coords[len2++]=base_y2+h2;

			coords[len2++]=base_x2+w2;
			coords[len2++]=base_y2+h2;
			
		}

		//バッファ作成
		FloatBuffer vertexBuffer=GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer coordBuffer=GraphicUtil.makeTexCoordsBuffer(coords);
		FloatBuffer colorBuffer=GraphicUtil.makeColorsBuffer(colors);

		//テクスチャ有効化
		gl.glEnable(GL10.GL_TEXTURE_2D);

		//テクスチャバインド
		gl.glBindTexture(GL10.GL_TEXTURE_2D,texture);

		//マップチップの指定
		gl.glVertexPointer(2,GL10.GL_FLOAT,0,vertexBuffer);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		//カラーの指定
		gl.glColorPointer(4,GL10.GL_FLOAT,0,colorBuffer);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		//テクスチャの貼り付け
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, coordBuffer);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S,GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T,GL10.GL_CLAMP_TO_EDGE);

		gl.glDrawArrays(GL10.GL_TRIANGLES,0,(mMapTexCoord_number*6));

		// Leaves texturing and the color and texture-coordinate arrays off, the same state the
		// centred overload leaves behind.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}
	
	
    /**
     * Draws one content, and through setSubContent its nested contents, shifted right by plusX.
     * Animation and image state are advanced to nowTime first, so the alpha, color, position and
     * image read below are this frame's values. The texture-coordinate array and texturing are
     * switched on here because draw2D leaves both off.
     */
    public void singleMC(MyContent info,long nowTime,float plusX){
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY); 

		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		info.animExcute(nowTime);
		info.imageExcute(nowTime);

    	// 0.003921569 is about 1/255, so a value of 255 becomes about 1.0 and 128 about 0.5.
    	// glColor4f multiplies the RGB factors by alpha, so a half-transparent content also has
    	// its color halved.
    	float myA=0.003921569f*info.nowAlpha;
    	float myR=0.003921569f*info.colorFilterR;
    	float myG=0.003921569f*info.colorFilterG;
    	float myB=0.003921569f*info.colorFilterB;
    	
        gl.glPushMatrix();
	    	gl.glColor4f(myR*myA,myG*myA,myB*myA,myA);
	
	        // With no current image, nothing is bound or drawn for this content, but its transform
	        // is still applied and its sub-contents are still drawn.
	        if(info.nowImage!=null){
	        	gl.glBindTexture(GL10.GL_TEXTURE_2D, myContentImages.getOpenGLID(info.imageIdList.get(info.nowImage)));	// get texture id
		    	// When set, a custom vertex buffer replaces the image's own three-component
		    	// vertices. Texture coordinates come from the shared textureBuffer in both cases.
		    	if(info.getCustomBuffer()!=null){
		    		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, info.getCustomBuffer());	            	
		    	}else{
		    		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, myContentImages.getTextureBuffer(info.imageIdList.get(info.nowImage)));	            	
		    	}
	            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
	        }
  	        
	        
  	        // The sequence moves to the position plus plusX, then to the base point, scales and
  	        // rotates, and moves back. That makes scaling and rotation pivot on the base point.
  	        // glScalef with z 0 flattens any z coordinate to 0.
  	        gl.glTranslatef(info.nowX+plusX,info.nowY,0);
			gl.glTranslatef(info.getBasePointX(),info.getBasePointY(),0);
	        
			gl.glScalef(info.nowScaleX, info.nowScaleY, 0);
			gl.glRotatef(info.nowDegrees, 0, 0, 1);
			
			gl.glTranslatef(-info.getBasePointX(), -info.getBasePointY(), 0);
	        if(info.nowImage!=null){
            	gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP,0, 4);
	        }
			// Sub-contents are drawn inside the same push/pop, so they inherit this content's
			// transform and are passed its alpha and color factors.
			if(info.contents!=null){
			  setSubContent(nowTime,info.contents,myA,myR,myG,myB);	
			}
		// The pop runs whether or not an image was drawn, so each call leaves the matrix stack as
		// it found it.
		gl.glPopMatrix();
	}
    
    }
}
