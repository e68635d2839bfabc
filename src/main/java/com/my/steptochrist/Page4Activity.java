/*
 * Displays the Confession chapter, a title and a long body of selectable text, beneath a banner
 * ad, and closes the page a moment after its image is tapped. After onCreate inflates
 * R.layout.page4, initialize looks up the views and creates the tap and ad listeners, and
 * initializeLogic then starts the ad requests and sets both texts. A tap changes the image and
 * schedules a TimerTask on _timer; that task runs on the timer thread and uses runOnUiThread to
 * call finish 350 ms later. onDestroy cancels _timer, and the deprecated helpers below use only
 * their arguments, resources or context.
 */
package com.my.steptochrist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Page4Activity extends Activity {
	
	/**
	 * The timer thread is already running once this field is set. After cancel in onDestroy, the
	 * timer refuses new tasks with IllegalStateException.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * Null until initialize runs after setContentView has inflated R.layout.page4.
	 */
	private LinearLayout linear1;
	private AdView adview1;
	private ScrollView vscroll1;
	private ImageView imageview1;
	private TextView textview1;
	private LinearLayout linear2;
	private TextView textview2;
	
	private InterstitialAd iad;
	/**
	 * Refers only to the task made by the latest tap; earlier tasks remain in the timer queue, not
	 * here.
	 */
	private TimerTask t;
	
	/**
	 * Holds the title, then the body; once setText is called, reassigning p does not alter a view.
	 */
	private String p = "";
	/**
	 * Created in initialize and handed to the interstitial in initializeLogic, so this field must
	 * be set before initializeLogic runs.
	 */
	private AdListener _iad_ad_listener;
	
	/**
	 * setContentView must come first so findViewById finds the views, and initializeLogic depends
	 * on the fields initialize fills.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.page4);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Any finish still pending from a tap is discarded by the cancel, which is fine since the page
	 * is ending.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// the timer's thread would otherwise outlive the page
		_timer.cancel();
	}
	
	/**
	 * The saved state bundle is ignored, so after recreation the page is rebuilt from the same
	 * fixed content.
	 */
	private void initialize(Bundle _savedInstanceState) {
		
		// A missing id gives null here; imageview1 gets a listener right away, so its id must be
		// in the layout.
		linear1 = findViewById(R.id.linear1);
		adview1 = findViewById(R.id.adview1);
		vscroll1 = findViewById(R.id.vscroll1);
		imageview1 = findViewById(R.id.imageview1);
		textview1 = findViewById(R.id.textview1);
		linear2 = findViewById(R.id.linear2);
		textview2 = findViewById(R.id.textview2);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// show the pressed image, then close the page after a short delay
				imageview1.setImageResource(R.drawable.back);
				// The task's run executes on the Timer thread, so it cannot call finish directly
				// and posts it to the main thread.
				t = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Finishing leads to onDestroy, where _timer is cancelled and any
								// remaining queued tasks are thrown away.
								finish();
							}
						});
					}
				};
				// The page closes 350 ms after the tap so the pressed image is seen first. Every
				// tap queues another task and overwrites t; tasks queued earlier still fire
				// until the page is destroyed.
				_timer.schedule(t, 350);
			}
		});
		
		// The callbacks have empty bodies; interstitial events change nothing on the page.
		_iad_ad_listener = new AdListener() {
			@Override
			public void onAdLoaded() {
			}
			
			@Override
			public void onAdFailedToLoad(int _param1) {
			}
			
			@Override
			public void onAdOpened() {
			}
			
			@Override
			public void onAdClosed() {
			}
		};
	}
	
	/**
	 * Both ad loads proceed in the background; the title, body and image are set without waiting
	 * on them.
	 */
	private void initializeLogic() {
		iad = new InterstitialAd(getApplicationContext());
		iad.setAdListener(_iad_ad_listener);
		// The interstitial needs its unit id before loadAd, so this call must stay above it.
		iad.setAdUnitId("YOUR_AD_UNIT_ID");
		// The test device id goes into the request so that device is served test ads; the banner
		// builds a separate request.
		iad.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
		adview1.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
		// Starts with backs; the tap listener swaps in back before closing.
		imageview1.setImageResource(R.drawable.backs);
		p = "Chapter 04 - Confession";
		textview1.setText(p);
		p = "\u201cHe that covereth his sins shall not prosper: but whoso confesseth and forsaketh them shall have mercy.\u201d\u00a0Proverbs 28:13.\n\n"
		+"\u00a0\n\n"
		+"The conditions of obtaining mercy of God are simple and just and reasonable.\n"
		+"The Lord does not require us to do some grievous thing in order that we may have the forgiveness of sin.\n"
		+"We need not make long and wearisome pilgrimages, or perform painful penances, to commend our souls to the God of heaven or to expiate our transgression; but he that confesseth and forsaketh his sin shall have mercy.\n\n"
		+"\u00a0\n\n"
		+"The apostle says, \u201cConfess your faults one to another, and pray one for another, that ye may be healed.\u201d\u00a0James 5:16.\n"
		+"\nConfess your sins to God, who only can forgive them, and your faults to one another.\n"
		+"If you have given offense to your friend or neighbor, you are to acknowledge your wrong, and it is his duty freely to forgive you.\n"
		+"Then you are to seek the forgiveness of God, because the brother you have wounded is the property of God, and in injuring him you sinned against his Creator and Redeemer.\n\n"
		+"The case is brought before the only true Mediator, our great High Priest, who \u201cwas in all points tempted like as we are, yet without sin,\u201d and who is \u201ctouched with the feeling of our infirmities,\u201d and is able to cleanse from every stain of iniquity.\u00a0Hebrews 4:15.\n\n"
		+"\u00a0\n\n"
		+"Those who have not humbled their souls before God in acknowledging their guilt, have not yet fulfilled the first condition of acceptance.\n"
		+"If we have not experienced that repentance which is not to be repented of, and have not with true humiliation of soul and brokenness of spirit confessed our sins, abhorring our iniquity, we have never truly sought for the forgiveness of sin; and if we have never sought, we have never found the peace of God.\n"
		+"The only reason why we do not have remission of sins that are past is that we are not willing to humble our hearts and comply with the conditions of the word of truth.\n"
		+"Explicit instruction is given concerning this matter.\n"
		+"\nConfession of sin, whether public or private, should be heartfelt and freely expressed.\n"
		+"It is not to be urged from the sinner.\n"
		+"It is not to be made in a flippant and careless way, or forced from those who have no realizing sense of the abhorrent character of sin.\n"
		+"The confession that is the outpouring of the inmost soul finds its way to the God of infinite pity.\n"
		+"The psalmist says, \u201cThe Lord is nigh unto them that are of a broken heart; and saveth such as be of a contrite spirit.\u201d\u00a0Psalm 34:18.\n\n"
		+"\u00a0\n\n"
		+"True confession is always of a specific character, and acknowledges particular sins.\n"
		+"They may be of such a nature as to be brought before God only; they may be wrongs that should be confessed to individuals who have suffered injury through them; or they may be of a public character, and should then be as publicly confessed.\n"
		+"But all confession should be definite and to the point, acknowledging the very sins of which you are guilty.\n\n"
		+"\u00a0\n\n"
		+"In the days of Samuel the Israelites wandered from God. They were suffering the consequences of sin; for they had lost their faith in God, lost their discernment of His power and wisdom to rule the nation, lost their confidence in His ability to defend and vindicate His cause.\n"
		+"They turned from the great Ruler of the universe and desired to be governed as were the nations around them. Before they found peace they made this definite confession: \u201cWe have added unto all our sins this evil, to ask us a king.\u201d\u00a01 Samuel 12:19.\n"
		+"The very sin of which they were convicted had to be confessed. Their ingratitude oppressed their souls and severed them from God.\n\n"
		+"\u00a0\n\n"
		+"Confession will not be acceptable to God without sincere repentance and reformation.\n"
		+"There must be decided changes in the life; everything offensive to God must be put away.\n"
		+"This will be the result of genuine sorrow for sin.\n"
		+"The work that we have to do on our part is plainly set before us: \u201cWash you, make you clean; put away the evil of your doings from before Mine eyes; cease to do evil; learn to do well; seek judgment, relieve the oppressed, judge the fatherless, plead for the widow.\u201d\u00a0Isaiah 1:16, 17.\n"
		+"\n\u201cIf the wicked restore the pledge, give again that he had robbed, walk in the statutes of life, without committing iniquity; he shall surely live, he shall not die.\u201d\u00a0Ezekiel 33:15.\n"
		+"Paul says, speaking of the work of repentance: \u201cYe sorrowed after a godly sort, what carefulness it wrought in you, yea, what clearing of yourselves, yea, what indignation, yea, what fear, yea, what vehement desire, yea, what zeal, yea, what revenge! In all things ye have approved yourselves to be clear in this matter.\u201d\u00a02 Corinthians 7:11.\n\n"
		+"\u00a0\n\n"
		+"When sin has deadened the moral perceptions, the wrongdoer does not discern the defects of his character nor realize the enormity of the evil he has committed; and unless he yields to the convicting power of the Holy Spirit he remains in partial blindness to his sin. His confessions are not sincere and in earnest. To every acknowledgment of his guilt he adds an apology in excuse of his course, declaring that if it had not been for certain circumstances he would not have done this or that for which he is reproved.\n\n"
		+"\u00a0\n\n"
		+"After Adam and Eve had eaten of the forbidden fruit, they were filled with a sense of shame and terror.\n"
		+"At first their only thought was how to excuse their sin and escape the dreaded sentence of death.\n"
		+"When the Lord inquired concerning their sin, Adam replied, laying the guilt partly upon God and partly upon his companion: \u201cThe woman whom Thou gavest to be with me, she gave me of the tree, and I did eat.\u201d The woman put the blame upon the serpent, saying, \u201cThe serpent beguiled me, and I did eat.\u201d\u00a0Genesis 3:12, 13.\n"
		+"\nWhy did You make the serpent? Why did You suffer him to come into Eden? These were the questions implied in her excuse for her sin, thus charging God with the responsibility of their fall.\n"
		+"The spirit of self-justification originated in the father of lies and has been exhibited by all the sons and daughters of Adam.\n"
		+"Confessions of this order are not inspired by the divine Spirit and will not be acceptable to God.\n"
		+"True repentance will lead a man to bear his guilt himself and acknowledge it without deception or hypocrisy.\n"
		+"Like the poor publican, not lifting up so much as his eyes unto heaven, he will cry, \u201cGod be merciful to me a sinner,\u201d and those who do acknowledge their guilt will be justified, for Jesus will plead His blood in behalf of the repentant soul.\n\n"
		+"\u00a0\n\n"
		+"The examples in God's word of genuine repentance and humiliation reveal a spirit of confession in which there is no excuse for sin or attempt at self-justification.\n"
		+"Paul did not seek to shield himself; he paints his sin in its darkest hue, not attempting to lessen his guilt.\n"
		+"He says, \u201cMany of the saints did I shut up in prison, having received authority from the chief priests; and when they were put to death, I gave my voice against them.\n"
		+"And I punished them oft in every synagogue, and compelled them to blaspheme; and being exceedingly mad against them, I persecuted them even unto strange cities.\u201d\u00a0Acts 26:10, 11.\n"
		+"He does not hesitate to declare that \u201cChrist Jesus came into the world to save sinners; of whom I am chief.\u201d\u00a01 Timothy 1:15.\n\n"
		+"\u00a0\n\n"
		+"The humble and broken heart, subdued by genuine repentance, will appreciate something of the love of God and the cost of Calvary; and as a son confesses to a loving father, so will the truly penitent bring all his sins before God. And it is written, \u201cIf we confess our sins, He is faithful and just to forgive us our sins, and to cleanse us from all unrighteousness.\u201d\u00a01 John 1:9.\n\n";
		textview2.setText(p);
		// Both views become selectable so text can be copied; they remain non-editable.
		textview1.setTextIsSelectable(true);
		textview2.setTextIsSelectable(true);
	}
	
	/**
	 * Nothing is started for a result here, so this only calls the superclass.
	 */
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	
	
	/**
	 * Short toast of _s; call it from the UI thread, since Toast.makeText needs a Looper.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	/**
	 * Reads the view's window position into a two-slot array and returns slot 1, the y offset.
	 */
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Inclusive range: for 3 and 5, nextInt(3) yields 0 to 2 and adding 3 gives 3 to 5. When _max
	 * - _min + 1 is zero or negative, through _max < _min or overflow, nextInt throws
	 * IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Positions whose flag is false are skipped; the survivors come out in ascending key order as
	 * Double, so {0: true, 4: true, 6: false} gives [0.0, 4.0].
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Multiplies _input by the display density: at 1.5, 10 dp becomes 15.0 px, returned unrounded.
	 */
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	/**
	 * Height in raw pixels from the current display metrics.
	 */
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
