/*
 * Main menu screen. On creation it binds the Play billing service and registers itself for the
 * Scoreloop callbacks. It builds one menu scene with a play button, hard and multiplayer toggles,
 * three more buttons and a price-sorted, horizontally scrolling skin strip. Skin taps and the
 * add-points sprite lead to showPaymentDialog. Purchases return under request 1001 and credit 60
 * skinpoints; the offer wall returns under 255 and triggers a SponsorPay coin request, which every
 * e_() call also makes.
 */
package de.garnovio.games.pickastick.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.scoreloop.client.android.ui.OnCanStartGamePlayObserver;
import com.scoreloop.client.android.ui.OnScoreSubmitObserver;
import com.scoreloop.client.android.ui.OnStartGamePlayRequestObserver;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;

import de.garnovio.games.pickastick.R;
import de.garnovio.games.pickastick.achievements.Pair;
import de.garnovio.games.pickastick.achievements.Skin;
import de.garnovio.games.pickastick.achievements.SkinManager;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.c.a_2;
import org.anddev.andengine.d.c_2;
import org.json.JSONException;
import org.json.JSONObject;

public class MainMenuActivity extends LoadingGameActivity implements org.anddev.andengine.e.a.b.c, org.anddev.andengine.d.d.e, OnCanStartGamePlayObserver,
	OnStartGamePlayRequestObserver, OnScoreSubmitObserver {
	/**
	 * When false, showPaymentDialog swaps in the disabled checkout image and attaches no click
	 * handler.
	 */
	public boolean googleCheckoutEnabled = true;

	/**
	 * Read by launchSkinPointsPurchase and onActivityResult; nothing in this class assigns it.
	 */
	com.a.a.a.a billingService;
	
	private a_2 engine;
	private org.anddev.andengine.d.d.b menuScene;
	private org.anddev.andengine.d.d.b skinsScene;
	private org.anddev.andengine.d.d.b optionsScene;
	private org.anddev.andengine.d.d.b pauseScene;
		
	private ServiceConnection billingConnection;

	/**
	 * One listener shared by the coin requests in e_() and onActivityResult.
	 */
	private SPCurrencyServerListener currencyListener = new CurrencyDeltaListener(this);
	
	org.anddev.andengine.d.a_2 skinsEntity;
	org.anddev.andengine.d.a_2 addSkinPointsEntity;
	private org.anddev.andengine.c.b.a.a skinsScroller;
	private org.anddev.andengine.e.a.b.d scrollDetector;
	/**
	 * Offset of the last skin slot: skin count times 170 minus 170, e.g. 20 skins give 3230.
	 */
	int maxScroll;

	org.anddev.andengine.d.f.d selectionSprite;

	private org.anddev.andengine.d.f.a[] difficultySprites = new org.anddev.andengine.d.f.a[3];
	private org.anddev.andengine.d.f.a[] modeSprites = new org.anddev.andengine.d.f.a[3];
	
	LevelXmlLoader levelXmlLoader;
	
	/**
	 * Shared with ProgressDismissListener. showPaymentDialog shows it; onActivityResult, the
	 * dialog's cancel handler or a failed buy request closes it, and each first checks for null
	 * and then nulls it.
	 */
	ProgressDialog progressDialog;
	/**
	 * True for displays under 800 pixels high; it picks the skins_small atlas, passes 2 to each
	 * skin sprite's c() and gates the skin-switch goodie.
	 */
	private boolean smallScreen;
	
	private com.belmetix.mobile.webview.sdk.g belmetixManager;
	
	/**
	 * Set in onCreate to the most recently created activity.
	 */
	private static MainMenuActivity instance;
	
	public static MainMenuActivity getInstance() {
		return instance;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		instance = this;

		// The connection object is kept so onDestroy can unbind it.
		bindBillingService();
		
		// All three observers are cleared again in onDestroy, the score one only when no game is
		// running.
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(this);
		ScoreloopManagerSingleton.get().setOnCanStartGamePlayObserver(this);
		ScoreloopManagerSingleton.get().setOnStartGamePlayRequestObserver(this);
		
		de.garnovio.games.pickastick.achievements.Highscores.init();
		
		smallScreen = this.getWindowManager().getDefaultDisplay().getHeight() < 800;
		
		belmetixManager = com.belmetix.mobile.webview.sdk.f.a(getApplication());
		belmetixManager.a(com.belmetix.mobile.webview.sdk.h.RegistrationAdHoc);
		
		// Only on exactly the second launch and only for a US locale is belmetixManager.f()
		// called.
		if (de.garnovio.games.pickastick.achievements.Settings.getInstance().getAppLaunches() == 2 && CrashreportApplication.isUSLocale()) {
			belmetixManager.f();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The score service outlives this screen. A running Game has taken the score observer over.
		ScoreloopManagerSingleton.get().setOnCanStartGamePlayObserver(null);
		ScoreloopManagerSingleton.get().setOnStartGamePlayRequestObserver(null);
		if (!CrashreportApplication.InGame)
			ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(null);
		try {
			if (billingConnection != null) {
				unbindService(billingConnection);
			}
		} catch (Exception e) {
		}
	}
	

	/**
	 * Any credited purchase also turns ads off in Settings before the points are added;
	 * refreshSkins then updates the counters.
	 */
	private void addPurchasedSkinPoints(int points) {
		de.garnovio.games.pickastick.achievements.Settings.getInstance().setAdsEnabled(false);
		de.garnovio.games.pickastick.achievements.SkinManager.getInstance().addSkinPoints(points);
		refreshSkins();
	}

	// Klassen-Methoden ////////////////////////////////////////////////////////////////////////////////////////////

	@Override

	public a_2 d() {

		if (CrashreportApplication.AppContext == null) {
			CrashreportApplication.AppContext = this.getApplicationContext();
		}

		this.engine = super.d();

		// The detector gets this activity as its listener, which is how the a(scrollData, ...)
		// method below receives drags.
		this.scrollDetector = new org.anddev.andengine.e.a.b.d(this);
		this.scrollDetector.a(15);
		
		return this.engine;
	}

	

	@Override
	public void e() {
		super.e();
	}

	

	@Override

	public org.anddev.andengine.d.d.b f() {
		return super.f();	
	}
	
	@Override
	public void showStartupDialogs() {
		if (de.garnovio.games.pickastick.achievements.Settings.getInstance().showFacebook() && de.garnovio.games.pickastick.achievements.Settings.getInstance().getPlays() >= 3) {
			final Intent facebook = new Intent(Intent.ACTION_VIEW, 
					Uri.parse("http://social.example/pages/SampleStudio?sk=wall&filter=2"));
			// The vote appears only if some activity can open the page; otherwise nothing is
			// shown.
			if (MainMenuActivity.this.getPackageManager()
					.queryIntentActivities(facebook, 0).size() != 0) {
				new AlertDialog.Builder(MainMenuActivity.this)
				.setMessage(R.string.facebookvote)
				.setPositiveButton("Yes, please!", new ThirtyCoinsStartListener(MainMenuActivity.this, facebook))
				.setNegativeButton("No, thanks.", new HideFacebookListener(MainMenuActivity.this)).show();
			}		
		} else if (de.garnovio.games.pickastick.achievements.Settings.getInstance().shouldShowUpdateGoodie()) {
			// The update goodie pays out only from the third launch on; on launch one or two it is
			// hidden without a dialog.
			if (de.garnovio.games.pickastick.achievements.Settings.getInstance().getAppLaunches() > 2) {
				new AlertDialog.Builder(MainMenuActivity.this)
				.setMessage(R.string.updategoodie)
				.setPositiveButton("Thanks!", new FiveCoinsClickListener(MainMenuActivity.this)).setCancelable(false).show();
			} else {
				de.garnovio.games.pickastick.achievements.Settings.getInstance().hideUpdateGoodie();	
			}
		} else if (de.garnovio.games.pickastick.achievements.Settings.getInstance().showSkinSwitchGoodie()) {
			// The skin-switch goodie goes only to small-screen users who own skins[17] or
			// skins[18]; everyone else has it hidden without a dialog.
			if (smallScreen && (de.garnovio.games.pickastick.achievements.SkinManager.getInstance().skins[17].bought || de.garnovio.games.pickastick.achievements.SkinManager.getInstance().skins[18].bought)) {
				new AlertDialog.Builder(MainMenuActivity.this)
				.setMessage(R.string.skinswitchgoodie)
				.setPositiveButton("Thanks!", new FifteenCoinsClickListener(MainMenuActivity.this)).setCancelable(false).show();
			} else {
				de.garnovio.games.pickastick.achievements.Settings.getInstance().hideSkinSwitchGoodie();	
			}
		}
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whatever the request, the progress dialog from showPaymentDialog is closed first; a
        // challenge game's request code 0 does only this.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        // Request 1001 is the buy intent from launchSkinPointsPurchase. On RESULT_OK, 60 points
        // are credited before the purchase data is parsed, then its purchaseToken goes to
        // billingService.b; a JSON or remote failure there is ignored.
        if (requestCode == 1001) {    
            switch (resultCode) {
                case Activity.RESULT_OK: {
                	addPurchasedSkinPoints(60);
                    String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                    try {
                        JSONObject jo = new JSONObject(purchaseData);
                        String pToken = jo.getString("purchaseToken");
                        billingService.b(3, getPackageName(), pToken);
                    } catch (JSONException e) {
                    } catch (RemoteException e) {
                    }
                    break;
                }
            }
        } else if (requestCode == 255) {
        	SponsorPayPublisher.requestNewCoins(
    				getApplicationContext(), CrashreportApplication.Android_id, 
    				currencyListener, null, 
    				"YOUR_SECURITY_TOKEN", 0L);
        }
    }
	

	@Override

	protected org.anddev.andengine.d.d.b createNextScene() {
		
		// One layer, with the bg region stretched to 480 by 800 as background.
		this.menuScene = new org.anddev.andengine.d.d.b(1);
		this.menuScene.a(new org.anddev.andengine.d.d.a.e(new org.anddev.andengine.d.f.d(0, 0, 480, 800, (org.anddev.andengine.opengl.c.a.b) levelXmlLoader.getRegion("bg"))));
		
		final org.anddev.andengine.d.c.b btnPlay = new PlayButton(this, 220, 553, 260, 115);
		this.menuScene.b((c_2) btnPlay);
		this.menuScene.a((org.anddev.andengine.d.d.f) btnPlay);
		btnPlay.a(false);
		
		final org.anddev.andengine.d.f.a hard = new HardModeToggleButton(this, 220,180, 
				(org.anddev.andengine.opengl.c.a.d) levelXmlLoader.getRegion("hard"));
		hard.b(de.garnovio.games.pickastick.achievements.Settings.getInstance().isHard() ? 0 : 1);
		hard.a(!de.garnovio.games.pickastick.achievements.Settings.getInstance().isMultiplayer());
		this.menuScene.b((c_2) hard);
		this.menuScene.a((org.anddev.andengine.d.d.f) hard);
		final org.anddev.andengine.d.f.a multi = new MultiplayerToggleButton(this, 350,150, 
				(org.anddev.andengine.opengl.c.a.d) levelXmlLoader.getRegion("multiplayer"), hard);
		multi.b(de.garnovio.games.pickastick.achievements.Settings.getInstance().isMultiplayer() ?  0 : 1);
		this.menuScene.b((c_2) multi);
		this.menuScene.a((org.anddev.andengine.d.d.f) multi);
		
		final org.anddev.andengine.d.c.b btnLeader = new EntryScreenButton(this, 86, 667, 111, 101);
		this.menuScene.b((c_2) btnLeader);
		this.menuScene.a((org.anddev.andengine.d.d.f) btnLeader);
		btnLeader.a(false);
		final org.anddev.andengine.d.c.b btnFacebook = new FacebookButton(this, 209, 674, 87, 87);
		this.menuScene.b((c_2) btnFacebook);
		this.menuScene.a((org.anddev.andengine.d.d.f) btnFacebook);
		btnFacebook.a(false);
		final org.anddev.andengine.d.c.b btnAndroidMarket = new MarketButton(this, 313, 674, 82, 87);
		this.menuScene.b((c_2) btnAndroidMarket);
		this.menuScene.a((org.anddev.andengine.d.d.f) btnAndroidMarket);
		btnAndroidMarket.a(false);
		
		// The strip must exist before scrollToSelectedSkin, which reads skinsEntity and
		// skinsScroller.
		buildSkinList();// build skin list
		   
		scrollToSelectedSkin();

		return this.menuScene;

	}
	
	/**
	 * Finds the strip child whose Integer, stored with entity.a(num) in buildSkinList and read
	 * back with s(), equals the selected skin. It falls back to slot 0 when none matches and
	 * offsets the strip by 170 per slot, e.g. slot 3 gives x = -510, then passes 0 to
	 * skinsScroller.b.
	 */
	private void scrollToSelectedSkin() {
		int				i;
		for (i = 0; i < this.skinsEntity.j(); i++) {
			if (((Integer)this.skinsEntity.a(i).s()).intValue() == de.garnovio.games.pickastick.achievements.SkinManager.getInstance().getSelectedSkin()) {
				break;
			}
		}
		if (i >= this.skinsEntity.j()) {
			i = 0;
		}
		skinsEntity.a_(i * -170, skinsEntity.f());
		skinsScroller.b(0f);
		refreshSkins();
	}
	
	@Override

	public void e_() {
		// The strip is re-centred only when the menu scene is current. The coin request and
		// clearing InGame happen on every call, and the cleared flag lets onCanStartGamePlay
		// return true again.
		if (engine.c().equals(menuScene)) {
			scrollToSelectedSkin();
		}
		SponsorPayPublisher.requestNewCoins(
				getApplicationContext(), CrashreportApplication.Android_id, 
				currencyListener, null, 
				"YOUR_SECURITY_TOKEN", 0L); 
		CrashreportApplication.InGame = false;

		super.e_();

	}
	
	private void buildSkinList() {
		selectionSprite =  new org.anddev.andengine.d.f.d(-9, 147, (org.anddev.andengine.opengl.c.a.b) levelXmlLoader.getRegion("selection"));
		selectionSprite.c(1.1f);
		menuScene.a(this);
		menuScene.b(true);
		
		// Container at y = 310 holding one child entity per skin.
		this.skinsEntity = new org.anddev.andengine.d.a_2(0, 310);
		
		Skin[] skins = de.garnovio.games.pickastick.achievements.SkinManager.getInstance().skins;
		
		maxScroll = (skins.length) * 170 - 170; 
						
		this.menuScene.b(skinsEntity);
		
		// The controller is built on the strip and registered on it; drags reach it through
		// skinsScroller.b in the scroll callback.
		skinsScroller = new MenuScrollController(this, skinsEntity);
		skinsEntity.a(skinsScroller);
		
		List<Pair<Integer, Skin>> sorted = new ArrayList<>();
		
		// sort skins by price, keeping each skin's original index
		for (int i = 0; i < skins.length; i++) {
			boolean				inserted = false;
			Skin				skin = skins[i];
			
			// Inserting before the first strictly more expensive entry keeps equal prices in
			// original order: prices 5, 0, 5 give indices 1, 0, 2.
			for (int j = 0; j < sorted.size(); j++) {
				if (skin.price < sorted.get(j).second.price) {
					sorted.add(j, new Pair<Integer, Skin>(i, skin));
					inserted = true;
					break;
				}
			}
			
			if (!inserted) {
				sorted.add(new Pair<Integer, Skin>(i, skin));
			}
		}
		
		for (int i = 0; i < sorted.size(); i++) {
			Skin					skin = sorted.get(i).second; 
			final int				num = sorted.get(i).first;
			// The sprite keeps the original index num, so a tap acts on skins[num] whatever its
			// sorted slot.
			org.anddev.andengine.d.f.d		sprite = new SkinSprite(this, 0, 0, (org.anddev.andengine.opengl.c.a.b) levelXmlLoader.getRegion(skin.name), num);
			
			
			if (smallScreen) {
				sprite.c(2);
			}
			sprite.c(0, 0);

			this.menuScene.a((org.anddev.andengine.d.d.f) sprite);

			// Slot i sits at x = 180 + 170 i inside the strip, e.g. the third cheapest at 520; the
			// num stored below is what scrollToSelectedSkin matches.
			org.anddev.andengine.d.a_2			entity = new org.anddev.andengine.d.a_2(180 + i * 170, 0);

			entity.b(sprite);
			skinsEntity.b(entity);
			
			entity.a(Integer.valueOf(num));
		}
		
		// The add-points sprite and addSkinPointsEntity go on the menu scene, not the strip, so
		// they do not move with it.
		final org.anddev.andengine.d.f.d sprite = new AddSkinPointsSprite(this, 116, 593, (org.anddev.andengine.opengl.c.a.b) levelXmlLoader.getRegion("add_skinpoints"));
		this.menuScene.b((c_2) sprite);
		this.menuScene.a((org.anddev.andengine.d.d.f) sprite);
		sprite.a(false);
		
		addSkinPointsEntity = new org.anddev.andengine.d.a_2(133, 569);
		
		this.menuScene.b(addSkinPointsEntity);
	
	}
	
	/**
	 * Shows an indeterminate progress dialog, then the payment choice on top. With needsmore, the
	 * text states the shortfall, e.g. price 40 with 25 points reads 15 more. Cancelling the choice
	 * closes the progress dialog through ProgressDismissListener. Picking a button only dismisses
	 * the choice, so onActivityResult or a failed buy request closes the progress dialog.
	 */
	final void showPaymentDialog(boolean needsmore, int price, String currency) {
		progressDialog = 
				new ProgressDialog(MainMenuActivity.this);
		progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(true);
        progressDialog.show();
		final Dialog dialog = new Dialog(MainMenuActivity.this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.selectpayment);
		
		if (needsmore) {
			final TextView text = (TextView) dialog.findViewById(R.id.textView);
			text.setText("To buy this skin you need " 
					+ (price - SkinManager.getInstance().getSkinPoints())
					+ " more skinpoints!");
		}
		
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		LinearLayout content = (LinearLayout)dialog.findViewById(R.id.linearLayout1);
		if (googleCheckoutEnabled) {
			final View checkout = dialog.findViewById(R.id.btnGoogleCheckout);
			checkout.setOnClickListener(new GoogleCheckoutClickListener(MainMenuActivity.this, dialog));
		} else {
			((ImageButton)dialog.findViewById(R.id.btnGoogleCheckout)).setImageResource(R.drawable.checkout_disabled);
		}
		dialog.findViewById(R.id.sponsorpay).setOnClickListener(
				new SponsorPayClickListener(MainMenuActivity.this, dialog));
		dialog.setOnCancelListener(new ProgressDismissListener(MainMenuActivity.this));
		dialog.show();
		
	}
	
	/**
	 * Every owned inapp item's purchaseToken is passed to billingService.b before a new buy intent
	 * for skinpoints is requested. A non-zero reply closes the progress dialog and shows a toast;
	 * a zero reply starts the buy intent on the given activity under request 1001. Remote and send
	 * failures are ignored.
	 */
	public void launchSkinPointsPurchase(final Activity activity) {		
		try {
			Bundle ownedItems = billingService.a(3, getPackageName(), "inapp", (String)null);
			int response = ownedItems.getInt("RESPONSE_CODE");
			// A non-zero reply here only skips the token loop; the buy request still goes ahead.
			if (response == 0) {
				ArrayList<String> ownedSkus = 
				   ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				
			
				for (int i = 0; i < ownedSkus.size(); ++i) {
				   String purchaseData = ownedSkus.get(i);
				   try {
						JSONObject jo = new JSONObject(purchaseData);
						String pToken = jo.getString("purchaseToken");
						
						// consume purchase here: 
						billingService.b(3, getPackageName(), pToken);
					} catch (JSONException e) {
					} catch (RemoteException e) {
					}
				}
			}
			Bundle buyIntentBundle = billingService.a(3, getPackageName(), 
					"skinpoints", "inapp", null);
			
			if (buyIntentBundle.getInt("RESPONSE_CODE") != 0) {
				if (this.progressDialog != null) {
			        this.progressDialog.dismiss();
			        this.progressDialog = null;
			    }
				Toast.makeText(MainMenuActivity.this,  "There was a problem opening the store, please try again",
						Toast.LENGTH_LONG).show();
			} else {
				PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
				activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
			}
		} catch (RemoteException e) {
		} catch (IntentSender.SendIntentException e) {
		}
	}
	
	/**
	 * Passes a new MenuCounterUpdater to engine.a; buying, selecting, crediting points and
	 * re-centring all end here.
	 */
	final void refreshSkins() {
		engine.a(new MenuCounterUpdater(this));
	}
	
	@Override
	protected void onLoadGame() {
		// Besides the menu regions it loads skins or skins_small by smallScreen; buildSkinList
		// looks regions up by each skin's name.
		levelXmlLoader = new LevelXmlLoader(this.getApplicationContext(), this.engine, "menu", smallScreen ? "skins_small" : "skins");
	}

	private void bindBillingService() {
		billingConnection = new MainMenuServiceConnection(this);

		// The explicit package limits the bind intent to the Play Store app.
		bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				billingConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void a(org.anddev.andengine.e.a.b.b scrollData, org.anddev.andengine.e.a.a_2 pTouchEvent,
			float pDistanceX, float pDistanceY) {
		// Each unit dragged moves the scroller value ten: a 12-unit drag adds 120.
		skinsScroller.b(skinsScroller.b() + 10.0f * pDistanceX);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		    // Back switches scenes only when every listed field is non-null; otherwise, or from
		    // the menu scene, it falls through to the default handling.
		    if (keyCode == KeyEvent.KEYCODE_BACK
		            && event.getRepeatCount() == 0
		    		&& engine != null && skinsScene != null
		    		&& menuScene != null && pauseScene != null
		    		&& scrollDetector != null) {
		    	if (engine.c().equals(skinsScene)) {
		    		scrollDetector.a(false);
		    		engine.a(menuScene);	    		
		    		return true;
		    	} else if (engine.c().equals(pauseScene)) {
		    		engine.a(menuScene);	    		
		    		return true;
		    	} else if (engine.c().equals(optionsScene)) {
		    		engine.a(menuScene);	    		
		    		return true;
		    	}
		    }
		    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean a(org.anddev.andengine.d.d.b scene, org.anddev.andengine.e.a.a_2 pSceneTouchEvent) {
		// Every scene touch goes to the scroll detector and is reported handled.
		scrollDetector.b(pSceneTouchEvent);                
		
		return true;
	}

	@Override
	public void onScoreSubmit(int status, Exception error) {
		
	}

	@Override
	public boolean onCanStartGamePlay() {
		// Scoreloop may start a challenge only while no game runs.
		return !CrashreportApplication.InGame;
	}

	@Override
	public void onStartGamePlayRequest(Integer level) {
		// Request code 0 matches neither branch in onActivityResult.
		Intent gameIntent = new Intent(getApplicationContext(), Game.class);
 		gameIntent.putExtra("isChallenge", true);
 		gameIntent.putExtra("skinHighscoreIndex", level);
 		this.startActivityForResult(gameIntent, 0);
	}
	
	public void showOfferWall() {
		Intent startIntent = 
				SponsorPayPublisher.getIntentForOfferWallActivity(
						getApplicationContext(), CrashreportApplication.Android_id);
		// Request code 255 routes the offer wall's return to the coin request in onActivityResult.
		startActivityForResult(startIntent, 255);
	}
}
