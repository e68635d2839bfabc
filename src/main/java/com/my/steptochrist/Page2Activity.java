/*
 * Shows one chapter as a page of selectable text with a banner ad, and closes when its image is
 * tapped. onCreate inflates R.layout.page2, then initialize binds the views and builds the click
 * and ad listeners, and initializeLogic requests the ads and fills in the title and body. A tap
 * swaps the image and hands a TimerTask to the shared _timer, whose background thread posts finish
 * back to the UI thread 350 ms later; onDestroy cancels that timer. The deprecated helpers at the
 * end act only on their arguments, resources or context and read no fields of this page.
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

public class Page2Activity extends Activity {
	
	/**
	 * Timer starts its worker thread when it is constructed, so the thread exists from the moment
	 * the activity object does, before onCreate. Once onDestroy has cancelled it, any further
	 * schedule call throws IllegalStateException.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * These view fields stay null until initialize runs, and initialize needs setContentView to
	 * have inflated R.layout.page2 first.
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
	 * Holds only the task from the most recent tap; a replaced task is no longer reachable through
	 * this field.
	 */
	private TimerTask t;
	
	/**
	 * Scratch text used twice in initializeLogic, first for the title and then for the body.
	 * Reassigning it does not change text already passed to a view.
	 */
	private String p = "";
	/**
	 * Assigned in initialize and attached in initializeLogic, so initialize must run first or the
	 * interstitial is given null.
	 */
	private AdListener _iad_ad_listener;
	
	/**
	 * The order is required: findViewById only finds views after setContentView, and
	 * initializeLogic uses the fields that initialize sets.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.page2);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Cancelling also drops any finish task still waiting from a tap, which does no harm because
	 * the page is already closing.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// the timer's thread would otherwise outlive the page
		_timer.cancel();
	}
	
	/**
	 * Nothing is read from _savedInstanceState, so a recreated page starts over and
	 * initializeLogic fills it again.
	 */
	private void initialize(Bundle _savedInstanceState) {
		
		// Each lookup returns null if its id is absent from the layout; imageview1 is used just
		// below, so that id must be present.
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
				// run is called on the Timer's own thread rather than the main thread, which is
				// why it only posts work back through runOnUiThread.
				t = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Closing the page leads to onDestroy, which cancels _timer, so
								// tasks queued by repeated taps are dropped from then on.
								finish();
							}
						});
					}
				};
				// The 350 ms delay keeps the swapped "back" image on screen before the page
				// closes. Each tap schedules a fresh task and replaces t, so earlier tasks stay
				// queued and still run while the page lives.
				_timer.schedule(t, 350);
			}
		});
		
		// All four callbacks are empty, so loading, failure, opening and closing of the
		// interstitial leave the page unchanged.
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
	 * Ad loads are asynchronous, so the text is set straight away without waiting for either
	 * request.
	 */
	private void initializeLogic() {
		iad = new InterstitialAd(getApplicationContext());
		iad.setAdListener(_iad_ad_listener);
		// The unit id must be set before loadAd below, because the interstitial needs it when the
		// request is sent.
		iad.setAdUnitId("YOUR_AD_UNIT_ID");
		// addTestDevice puts the given id into the request so that device receives test ads. Each
		// build call makes a separate request, so the banner gets its own.
		iad.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
		adview1.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
		// backs is the resting image; a tap replaces it with back just before the page closes.
		imageview1.setImageResource(R.drawable.backs);
		p = "Chapter 02 - The Sinner's Need of Christ";
		textview1.setText(p);
		p = "Man was originally endowed with noble powers and a well-balanced mind. He was perfect in his being, and in harmony with God. His thoughts were pure, his aims holy.\nBut through disobedience, his powers were perverted, and selfishness took the place of love.\nHis nature became so weakened through transgression that it was impossible for him, in his own strength, to resist the power of evil.\nHe was made captive by Satan, and would have remained so forever had not God specially interposed.\nIt was the tempter's purpose to thwart the divine plan in man's creation, and fill the earth with woe and desolation. And he would point to all this evil as the result of God's work in creating man.\n\n"
		+"\u00a0\n\n"
		+"In his sinless state, man held joyful communion with Him \u201cin whom are hid all the treasures of wisdom and knowledge.\u201d\u00a0Colossians 2:3.\n"
		+"But after his sin, he could no longer find joy in holiness, and he sought to hide from the presence of God.\n"
		+"Such is still the condition of the unrenewed heart. It is not in harmony with God, and finds no joy in communion with Him.\n"
		+"The sinner could not be happy in God's presence; he would shrink from the companionship of holy beings.\n"
		+"Could he be permitted to enter heaven, it would have no joy for him.\n"
		+"The spirit of unselfish love that reigns there\u2014every heart responding to the heart of Infinite Love\u2014would touch no answering chord in his soul.\n"
		+"His thoughts, his interests, his motives, would be alien to those that actuate the sinless dwellers there. He would be a discordant note in the melody of heaven.\n"
		+"Heaven would be to him a place of torture; he would long to be hidden from Him who is its light, and the center of its joy. It is no arbitrary decree on the part of God that excludes the wicked from heaven; they are shut out by their own unfitness for its companionship.\n"
		+"The glory of God would be to them a consuming fire. They would welcome destruction, that they might be hidden from the face of Him who died to redeem them.\n\n"
		+"\u00a0\n\n"
		+"It is impossible for us, of ourselves, to escape from the pit of sin in which we are sunken.\n"
		+"Our hearts are evil, and we cannot change them. \u201cWho can bring a clean thing out of an unclean? not one.\u201d \u201cThe carnal mind is enmity against God: for it is not subject to the law of God, neither indeed can be.\u201d\u00a0Job 14:4; Romans 8:7.\n"
		+"\nEducation, culture, the exercise of the will, human effort, all have their proper sphere, but here they are powerless.\n"
		+"They may produce an outward correctness of behavior, but they cannot change the heart; they cannot purify the springs of life.\n"
		+"There must be a power working from within, a new life from above, before men can be changed from sin to holiness. That power is Christ.\n"
		+"His grace alone can quicken the lifeless faculties of the soul, and attract it to God, to holiness.\n\n"
		+"\u00a0\n\n"
		+"The Saviour said, \u201cExcept a man be born from above,\u201d unless he shall receive a new heart, new desires, purposes, and motives, leading to a new life, \u201che cannot see the kingdom of God.\u201d\u00a0John 3:3, margin.\n"
		+"The idea that it is necessary only to develop the good that exists in man by nature, is a fatal deception.\n"
		+"\n\u201cThe natural man receiveth not the things of the Spirit of God: for they are foolishness unto him: neither can he know them, because they are spiritually discerned.\u201d \u201cMarvel not that I said unto thee, Ye must be born again.\u201d\u00a01 Corinthians 2:14; John 3:7.\n"
		+"\nOf Christ it is written, \u201cIn Him was life; and the life was the light of men\u201d\u2014the only \u201cname under heaven given among men, whereby we must be saved.\u201d\u00a0John 1:4; Acts 4:12.\n\n"
		+"\u00a0\n\n"
		+"It is not enough to perceive the loving-kindness of God, to see the benevolence, the fatherly tenderness, of His character.\n"
		+"It is not enough to discern the wisdom and justice of His law, to see that it is founded upon the eternal principle of love. Paul the apostle saw all this when he exclaimed, \u201cI consent unto the law that it is good.\u201d \u201cThe law is holy, and the commandment holy, and just, and good.\u201d\n"
		+"\nBut he added, in the bitterness of his soul-anguish and despair, \u201cI am carnal, sold under sin.\u201d\u00a0Romans 7:16, 12, 14.\n"
		+"\nHe longed for the purity, the righteousness, to which in himself he was powerless to attain, and cried out, \u201cO wretched man that I am! who shall deliver me from this body of death?\u201d\u00a0Romans 7:24,\u00a0margin.\n"
		+"\nSuch is the cry that has gone up from burdened hearts in all lands and in all ages. To all, there is but one answer, \u201cBehold the Lamb of God, which taketh away the sin of the world.\u201d\u00a0John 1:29.\n\n"
		+"\u00a0\n\n"
		+"Many are the figures by which the Spirit of God has sought to illustrate this truth, and make it plain to souls that long to be freed from the burden of guilt.\n"
		+"When, after his sin in deceiving Esau, Jacob fled from his father's home, he was weighed down with a sense of guilt. Lonely and outcast as he was, separated from all that had made life dear, the one thought that above all others pressed upon his soul, was the fear that his sin had cut him off from God, that he was forsaken of Heaven.\n"
		+"\n"
		+"In sadness he lay down to rest on the bare earth, around him only the lonely hills, and above, the heavens bright with stars. As he slept, a strange light broke upon his vision; and lo, from the plain on which he lay, vast shadowy stairs seemed to lead upward to the very gates of heaven, and upon them angels of God were passing up and down; while from the glory above, the divine voice was heard in a message of comfort and hope.\n"
		+"\n"
		+"Thus was made known to Jacob that which met the need and longing of his soul\u2014a Saviour. With joy and gratitude he saw revealed a way by which he, a sinner, could be restored to communion with God.\n"
		+"The mystic ladder of his dream represented Jesus, the only medium of communication between God and man.\n\n"
		+"\u00a0\n\n"
		+"This is the same figure to which Christ referred in His conversation with Nathanael, when He said, \u201cYe shall see heaven open, and the angels of God ascending and descending upon the Son of man.\u201d\u00a0John 1:51.\n"
		+"\n"
		+"In the apostasy, man alienated himself from God; earth was cut off from heaven.\n"
		+"Across the gulf that lay between, there could be no communion. But through Christ, earth is again linked with heaven.\n"
		+"With His own merits, Christ has bridged the gulf which sin had made, so that the ministering angels can hold communion with man.\n"
		+"Christ connects fallen man in his weakness and helplessness with the Source of infinite power.\n\n"
		+"\u00a0\n\n"
		+"But in vain are men's dreams of progress, in vain all efforts for the uplifting of humanity, if they neglect the one Source of hope and help for the fallen race. \u201cEvery good gift and every perfect gift\u201d\u00a0(James 1:17)\u00a0is from God.\n"
		+"There is no true excellence of character apart from Him. And the only way to God is Christ. He says, \u201cI am the way, the truth, and the life: no man cometh unto the Father, but by Me.\u201d\u00a0John 14:6.\n\n"
		+"\u00a0\n\n"
		+"The heart of God yearns over His earthly children with a love stronger than death. In giving up His Son, He has poured out to us all heaven in one gift.\n"
		+"The Saviour's life and death and intercession, the ministry of angels, the pleading of the Spirit, the Father working above and through all, the unceasing interest of heavenly beings,\u2014all are enlisted in behalf of man's redemption.\n\n"
		+"\u00a0\n\n"
		+"Oh, let us contemplate the amazing sacrifice that has been made for us!\n"
		+"Let us try to appreciate the labor and energy that Heaven is expending to reclaim the lost, and bring them back to the Father's house.\n"
		+"Motives stronger, and agencies more powerful, could never be brought into operation; the exceeding rewards for right-doing, the enjoyment of heaven, the society of the angels, the communion and love of God and His Son, the elevation and extension of all our powers throughout eternal ages\u2014are these not mighty incentives and encouragements to urge us to give the heart's loving service to our Creator and Redeemer?\n\n"
		+"\u00a0\n\n"
		+"And, on the other hand, the judgments of God pronounced against sin, the inevitable retribution, the degradation of our character, and the final destruction, are presented in God's word to warn us against the service of Satan.\n\n"
		+"\u00a0\n\n"
		+"Shall we not regard the mercy of God?\n"
		+"What more could He do? Let us place ourselves in right relation to Him who has loved us with amazing love.\n"
		+"Let us avail ourselves of the means provided for us that we may be transformed into His likeness, and be restored to fellowship with the ministering angels, to harmony and communion with the Father and the Son.\n\n";
		textview2.setText(p);
		// Making the text selectable lets the reader long-press to copy it; the views stay
		// non-editable.
		textview1.setTextIsSelectable(true);
		textview2.setTextIsSelectable(true);
	}
	
	/**
	 * Only forwards to the superclass, since no activity is started from here for a result.
	 */
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	
	
	/**
	 * Shows _s as a short toast. Toast.makeText needs a thread with a Looper, normally the UI
	 * thread.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Fills a two-slot array with the view's top-left corner in window coordinates and returns
	 * slot 0, the x offset.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns a value from _min to _max inclusive: with 1 and 6, nextInt(6) gives 0 to 5, and
	 * adding 1 gives 1 to 6. If _max - _min + 1 is not positive, including when the subtraction
	 * overflows, nextInt throws IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Keeps only positions whose flag is true, because the array can also hold positions stored as
	 * false. For {2: true, 5: false, 7: true} the result is [2.0, 7.0], in ascending key order.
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
	 * Scales _input from dp by the display density: at a density of 2.0, 16 becomes 32.0. The
	 * float is returned unrounded.
	 */
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Width in raw pixels, not dp, read from the current display metrics.
	 */
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
