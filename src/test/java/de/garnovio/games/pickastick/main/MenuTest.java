/*
 * Drives MainMenuActivity with taps and drags at camera coordinates on its render view and checks
 * the effects on Settings and SkinManager. It covers the skin strip and its scroll limits, the
 * mode toggles, buying skins with points, the payment and offer dialogs, the currency listener,
 * the start-up dialogs and the link buttons. Each test starts the menu through startMenu, which
 * waits for the menu scene before anything is tapped.
 */
package de.garnovio.games.pickastick.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.scoreloop.client.android.ui.EntryScreenActivity;
import com.sponsorpay.sdk.android.publisher.OfferWallActivity;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;

import org.anddev.andengine.d.c_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.garnovio.games.pickastick.R;
import de.garnovio.games.pickastick.achievements.AchievementManager;
import de.garnovio.games.pickastick.achievements.Settings;
import de.garnovio.games.pickastick.achievements.Skin;
import de.garnovio.games.pickastick.achievements.SkinManager;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends GameTestSupport {

  @Test
  public void menu() {
    MainMenuActivity menu = startMenu();
    Skin[] skins = SkinManager.getInstance().skins;
    int lastPrice = 0;
    // Tiles must come in non-decreasing price order, and each must show its own skin's region.
    for (int i = 0; i < menu.skinsEntity.j(); i++) {
      c_2 tile = menu.skinsEntity.a(i);
      Skin skin = skins[(Integer) tile.s()];
      assertTrue(skin.price >= lastPrice);
      lastPrice = skin.price;
      assertEquals(skin.name, ((org.anddev.andengine.d.f.d) tile.a(0)).getRegion(), menu.levelXmlLoader.getRegion(skin.name));
      boolean priceLabel = !skin.bought && skin.price > 0;
      // The expected tile.j() is 1, plus 1 on the first tile, which also holds selectionSprite,
      // plus 1 when an unbought skin has a price above 0.
      assertEquals(skin.name, 1 + (i == 0 ? 1 : 0) + (priceLabel ? 1 : 0), tile.j());
    }
    assertEquals("standard", skins[(Integer) menu.skinsEntity.a(0).s()].name);
    assertEquals(menu.selectionSprite, menu.skinsEntity.a(0).a(1));
    assertEquals(3, menu.skinsEntity.a(menu.skinsEntity.j() - 1).a(1).j());
    assertEquals(1, menu.addSkinPointsEntity.j());

    org.anddev.andengine.d.f.a hard = null, multi = null;
    for (int i = 0; i < menu.k().c().j(); i++) {
      c_2 child = menu.k().c().a(i);
      if (child instanceof HardModeToggleButton) hard = (HardModeToggleButton) child;
      if (child instanceof MultiplayerToggleButton) multi = (MultiplayerToggleButton) child;
    }
    assertEquals(1, hard.getCurrentTileIndex());
    // Hard starts on tile 1, and the tap at (270, 230) switches it on and shows tile 0. Turning
    // multiplayer on at (400, 200) also makes hard's f_() false.
    tapMenu(menu, 270, 230);
    assertTrue(Settings.getInstance().isHard());
    assertEquals(0, hard.getCurrentTileIndex());
    tapMenu(menu, 400, 200);
    assertTrue(Settings.getInstance().isMultiplayer());
    assertEquals(0, multi.getCurrentTileIndex());
    assertFalse(hard.f_());

    // A 200-unit drag leaves the strip strictly inside its range. A drag of 3000 either way pins
    // it to 0 or to -maxScroll.
    drag(menu, -200);
    float x = menu.skinsEntity.e();
    assertTrue(x < 0 && x > -menu.maxScroll);
    drag(menu, 3000);
    assertEquals(0, menu.skinsEntity.e(), 0);
    drag(menu, -3000);
    assertEquals(-menu.maxScroll, menu.skinsEntity.e(), 0);

    // The play button at (350, 600) starts Game for a result with skinIndex 0.
    tapMenu(menu, 350, 600);
    Intent play = shadowOf(menu).getNextStartedActivityForResult().intent;
    assertEquals(Game.class.getName(), play.getComponent().getClassName());
    assertEquals(0, play.getIntExtra("skinIndex", -1));
  }

  @Test
  public void skins() {
    MainMenuActivity menu = startMenu();
    SkinManager skins = SkinManager.getInstance();
    tapSkin(menu, 8);
    assertEquals(8, skins.getSelectedSkin());

    // With 25 points, confirming skin 1 leaves 5, so it costs 20. The skin becomes bought and
    // selected and counts toward the first skins-bought award.
    skins.addSkinPoints(25);
    tapSkin(menu, 1);
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Do you want to buy this skin?", shadowOf(ask).getMessage().toString());
    ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    run(50);
    assertEquals(5, skins.getSkinPoints());
    assertTrue(skins.skins[1].bought);
    assertEquals(1, skins.getSelectedSkin());
    assertEquals(1, AchievementManager.getInstance().achievementSkinsBought1.getValue());

    // Holding 5 points, skin 2 asks for 15 more, so its price is also 20, and it stays unbought.
    tapSkin(menu, 2);
    Dialog payment = ShadowDialog.getLatestDialog();
    assertEquals("To buy this skin you need 15 more skinpoints!",
        ((TextView) payment.findViewById(R.id.textView)).getText().toString());
    assertFalse(skins.skins[2].bought);
  }

  @Test
  public void buyingRules() {
    startMenu();
    SkinManager skins = SkinManager.getInstance();
    skins.addSkinPoints(10);
    // Ten points cannot buy skin 1 and the balance is unchanged. Once the skin is unlocked, buying
    // it charges nothing. Adding -50 floors the balance at 0.
    skins.buySkin(1);
    assertFalse(skins.skins[1].bought);
    assertEquals(10, skins.getSkinPoints());
    skins.unlockSkin(1);
    skins.buySkin(1);
    assertEquals(10, skins.getSkinPoints());
    skins.addSkinPoints(-50);
    assertEquals(0, skins.getSkinPoints());
  }

  @Test
  public void paymentDialog() {
    MainMenuActivity menu = startMenu();
    // The tap at (160, 620) opens the payment dialog, and its store button toasts the error.
    tapMenu(menu, 160, 620);
    ShadowDialog.getLatestDialog().findViewById(R.id.btnGoogleCheckout).performClick();
    assertEquals("There was a problem opening the store, please try again", ShadowToast.getTextOfLatestToast());
    Intent purchase = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"purchaseToken\":\"token\"}");
    // A purchase result carrying a token grants 60 points and turns ads off.
    shadowOf(menu).callOnActivityResult(1001, Activity.RESULT_OK, purchase);
    assertEquals(60, SkinManager.getInstance().getSkinPoints());
    assertFalse(Settings.getInstance().isAdsEnabled());

    tapMenu(menu, 160, 620);
    ShadowDialog.getLatestDialog().findViewById(R.id.sponsorpay).performClick();
    // Returning OK from the offer wall adds no points by itself.
    ShadowActivity.IntentForResult wall = shadowOf(menu).getNextStartedActivityForResult();
    assertEquals(OfferWallActivity.class.getName(), wall.intent.getComponent().getClassName());
    shadowOf(menu).callOnActivityResult(wall.requestCode, Activity.RESULT_OK, null);
    run(50);
    assertEquals(60, SkinManager.getInstance().getSkinPoints());
  }

  @Test
  public void coinDeltaRounding() {
    MainMenuActivity menu = startMenu();
    CurrencyDeltaListener listener = new CurrencyDeltaListener(menu);
    // Deltas become whole points: 2.5 gives 3. Deltas of 0.4 and -7 leave the balance at 3.
    listener.onSPCurrencyDeltaReceived(new CurrencyServerDeltaOfCoinsResponse(2.5));
    assertEquals(3, SkinManager.getInstance().getSkinPoints());
    listener.onSPCurrencyDeltaReceived(new CurrencyServerDeltaOfCoinsResponse(0.4));
    listener.onSPCurrencyDeltaReceived(new CurrencyServerDeltaOfCoinsResponse(-7));
    assertEquals(3, SkinManager.getInstance().getSkinPoints());
  }

  @Test
  public void startupDialogs() {
    String page = "http://social.example/pages/SampleStudio?sk=wall&filter=2";
    resolvable(page);
    // Three earlier plays make the first start show the vote dialog. Its positive button opens the
    // page and grants 30 points.
    for (int i = 0; i < 3; i++)
      Settings.getInstance().incrementPlays();
    MainMenuActivity menu = startMenu();
    AlertDialog vote = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(menu.getString(R.string.facebookvote), shadowOf(vote).getMessage().toString());
    vote.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    run(10);
    assertEquals(page, shadowOf(menu).getNextStartedActivity().getDataString());
    assertEquals(30, SkinManager.getInstance().getSkinPoints());

    // Two more launches plus skin 17 unlocked bring the goodie dialog, which takes the balance
    // from 30 to 45.
    Settings.getInstance().incrementAppLaunches();
    Settings.getInstance().incrementAppLaunches();
    SkinManager.getInstance().unlockSkin(17);
    ShadowAlertDialog.reset();
    menu = startMenu();
    AlertDialog goodie = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(menu.getString(R.string.skinswitchgoodie), shadowOf(goodie).getMessage().toString());
    goodie.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    run(10);
    assertEquals(45, SkinManager.getInstance().getSkinPoints());

    // The goodie shows once: the third start brings no dialog.
    ShadowAlertDialog.reset();
    startMenu();
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    assertFalse(Settings.getInstance().shouldShowUpdateGoodie());
  }

  @Test
  public void menuLinks() {
    resolvable("market://search?q=pub:\"Example Studio\"");
    MainMenuActivity menu = startMenu();
    // From left to right, the buttons along y 715 open the score entry screen, the social page and
    // the store's publisher search.
    tapMenu(menu, 140, 715);
    assertEquals(EntryScreenActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    tapMenu(menu, 250, 715);
    assertEquals("http://www.facebook.com/ExampleStudio", shadowOf(menu).getNextStartedActivity().getDataString());
    tapMenu(menu, 350, 715);
    assertEquals("market://search?q=pub:\"Example Studio\"", shadowOf(menu).getNextStartedActivity().getDataString());
  }
}
