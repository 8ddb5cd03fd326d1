/*
 * Runs one guessing round against a target character that CharacterLoader holds: each guess,
 * stored in guessedCharacter and counted in tries by the listeners built in onCreate, makes
 * refreshRound fill the next of five attribute rows. Matching fields turn green and the others
 * red, and an arrow shows how far apart the two versions are. onCreate sets up the shared g_2
 * instances, reads the raw character JSON, wires the dropdown, touch, button and menu listeners
 * with this activity, then calls refreshRound for the empty state. The static flags randomMode,
 * randomScore, adsInitialized and adsPending outlive a single activity instance, and onDestroy
 * detaches every listener and drops view references.
 */
package com.calvenor.genshinwordle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;

import app.listeners.AdManager;
import app.listeners.HighscoreStore;
import app.listeners.MainDropdownTouchListener;
import app.listeners.MainItemClickListener;
import app.listeners.MainHideKeyboardTouchListener;
import app.listeners.MainPlayClickListener;
import app.listeners.MainMenuListener;

import y1.g_2;

public class MainActivity extends androidx.appcompat.app.AppCompatActivity {
    // <editor-fold defaultstate="collapsed" desc="Declaration">
    public TextView regionText, scoreText, resultText, versionText, attemptsText, randomHighscoreText, normalHighscoreText, abilityHighscoreText, quoteHighscoreText;
    public ImageView characterPhoto, talentPhoto, visionPhoto, weaponPhoto, arrowImage, questionImage;
    /**
     * tries is the number of guesses made in the current round, where 0 means a fresh board;
     * refreshRound uses it to choose row 1 to 5. score is the normal-mode streak and is reset only
     * on game over.
     */
    public int tries = 0, score = 0;
    public GenshinCharacter guessedCharacter;
    /**
     * Raw list that points at CharacterLoader's static characters list rather than a copy, so the
     * adapter and the loader share one list.
     */
    public ArrayList characters;
    public CharacterLoader game;
    /**
     * Static, so unlike score the random-mode streak carries over to a new activity instance.
     */
    public static int randomScore;
    public RelativeLayout rootLayout;
    /**
     * randomMode is static and is read both in onCreate, to preselect the navigation item, and in
     * refreshRound, to pick which score and highscore key to use.
     */
    public static boolean randomMode, adsInitialized;
    public FrameLayout adContainer, versionFrame;
    public LinearLayout[] attributeRows;
    /**
     * Checked by each delayed reveal when it fires, so setting it to false stops queued cells from
     * appearing and flipping.
     */
    public boolean animating = true;
    public InputMethodManager inputMethodManager;
    public CharacterAdapter characterAdapter;
    public BottomNavigationView navigationView;
    public AutoCompleteTextView characterSelection;
    public Button nextRoundButton;
    public AdManager adManager;
    public g_2 adView;
    public View questionCard;
    public CardView resultCard;
    /**
     * Stays true until the first onCreate has built the three g_2 instances in AdManager's static
     * fields; every later activity instance reuses them.
     */
    public static boolean adsPending = true;
    public ArrayList guessHistory = new ArrayList(); //Übrig geblieben.
    /**
     * Only a true value makes onCreate read the raw JSON; otherwise CharacterLoader receives null.
     */
    public boolean firstLoad = true;
    public String characterJson; //Genshinwordle JSON Inhalte aus R.raw.characters
    public DisplayMetrics displayMetrics;
    public HighscoreStore scoreStore;
    //</editor-fold>

    @SuppressLint({"ClickableViewAccessibility", "NonConstantResourceId"})
    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
        //<editor-fold defaultstate="collapsed" desc="Werbung">
        // Display-Metrics für Adsize
        displayMetrics = new DisplayMetrics();
        // The metrics must be filled before AdManager.getAdSize reads them a few lines below.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        adContainer = findViewById(R.id.ad_view_container);
        adManager = new AdManager(this);
        // The three g_2 instances use the application context, not this activity, because they are
        // kept in static fields after this activity is destroyed.
        if (adsPending) {
            AdManager.bannerView = new g_2(adManager.context.getApplicationContext());
            AdManager.bannerView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
            AdManager.bannerView.setAdSize(adManager.getAdSize(displayMetrics));
            AdManager.bannerView.a(AdManager.adRequest);
            AdManager.secondBannerView = new g_2(adManager.context.getApplicationContext());
            AdManager.secondBannerView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
            AdManager.secondBannerView.setAdSize(adManager.getAdSize(displayMetrics));
            AdManager.secondBannerView.a(AdManager.adRequest);
            AdManager.thirdBannerView = new g_2(adManager.context.getApplicationContext());
            AdManager.thirdBannerView.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
            AdManager.thirdBannerView.setAdSize(adManager.getAdSize(displayMetrics));
            AdManager.thirdBannerView.a(AdManager.adRequest);
            adsPending = false;
        }
        // Every activity instance attaches the same static bannerView. ViewGroup.addView throws
        // while that view still has a parent, which is the case while an earlier activity's
        // container holds it.
        adView = AdManager.bannerView;
        boolean adViewAdded = false;
        try {
            adContainer.addView(adView);
            adViewAdded = true;
        } catch (Exception ignored) {
        }
        // Tries once more after 2000 ms, which gives the earlier activity's onDestroy time to
        // remove the view; a second failure is swallowed and the container stays empty.
        if (!adViewAdded) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        adContainer.addView(adView);
                    } catch (Exception ignore) {
                    }
                }
            }, 2000);
        }
        // Loaded here so that showInterstitial, called from refreshRound on game over, has
        // something to show.
        adManager.loadInterstitial();
        //</editor-fold>
        scoreStore = new HighscoreStore(this);
        //<editor-fold defaultstate="collapsed" desc="LinearLayouts">
        attributeRows = new LinearLayout[]{
                findViewById(R.id.attributeRow1),
                findViewById(R.id.attributeRow2),
                findViewById(R.id.attributeRow3),
                findViewById(R.id.attributeRow4),
                findViewById(R.id.attributeRow5)
        };

        // All five rows start hidden; a cell becomes visible only when its guess row is revealed
        // in refreshRound.
        for (LinearLayout row : attributeRows) {
            for (int i = 0; i < row.getChildCount(); i++) {
                View child = row.getChildAt(i);
                child.setVisibility(View.INVISIBLE);
            }
        }
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc="Initialisation">
        resultCard = findViewById(R.id.resultCard);
        questionImage = findViewById(R.id.questionimage);
        questionCard = findViewById(R.id.questioncard);
        resultText = findViewById(R.id.resultTextView);
        attemptsText = findViewById(R.id.attemptsTextView);
        scoreText = findViewById(R.id.scoreTextView);
        normalHighscoreText = findViewById(R.id.NormalHighscoreTextView);
        quoteHighscoreText = findViewById(R.id.QuoteHighscoreTextView);
        abilityHighscoreText = findViewById(R.id.AbilityHighscoreTextView);
        randomHighscoreText = findViewById(R.id.RandomHighscoreTextView);
        nextRoundButton = findViewById(R.id.nextRoundButton);
        // The raw resource is read into a byte array sized by available(), then decoded as UTF-8
        // and handed to CharacterLoader. On an IOException, characterJson stays null.
        if (firstLoad) {
            try {
                InputStream inputStream = getResources().openRawResource(R.raw.characters);
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                inputStream.close();
                characterJson = new String(buffer, StandardCharsets.UTF_8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            firstLoad = false;
        } else { characterJson = null; }
        // Must run before the next block, because characters is read from CharacterLoader's static
        // list, which this constructor is expected to fill.
        game = new CharacterLoader(this, characterJson);
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc="Liste -> CharàcterLoader">
        // Liste der Charaktere aus dem CharacterLoader
        characters = CharacterLoader.characters;
        // Erstelle den benutzerdefinierten Adapter
        characterAdapter = new CharacterAdapter(this, characters);
        characterSelection = findViewById(R.id.cSelection);
        // The adapter supplies the dropdown entries. The item-click listener is what records a
        // guess and drives refreshRound, and the touch listeners open the dropdown or hide the
        // keyboard through inputMethodManager.
        characterSelection.setAdapter(characterAdapter);
        characterSelection.setOnTouchListener(new MainDropdownTouchListener(this));
        // Tastatur anpassen
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); // Erhalte den InputMethodManager
        characterSelection.setOnItemClickListener(new MainItemClickListener(this));
        rootLayout = findViewById(R.id.root);
        rootLayout.setOnTouchListener(new MainHideKeyboardTouchListener(this));
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc="Worte erraten">
        nextRoundButton.setOnClickListener(new MainPlayClickListener(this));
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc="Seiten ((randommode))">
        navigationView = findViewById(R.id.navi);
        // The saved mode is restored before the listener is attached;
        // BottomNavigationView.setSelectedItemId notifies a registered listener, so doing it
        // afterwards would fire MainMenuListener during setup.
        if (randomMode) {
            navigationView.setSelectedItemId(R.id.random);
        }
        navigationView.setOnItemSelectedListener(new MainMenuListener(this));
        //</editor-fold>
        refreshRound();
    }

    @Override
    public final void onDestroy() {
        // Detaches the shared g_2 view so the next activity instance can add it to its own
        // container. It also clears every listener and nulls the context fields of AdManager and
        // CharacterLoader, so no reference to this activity remains through them.
        super.onDestroy();
        //<editor-fold defaultstate="collapsed" desc="OnDestroy cleanup">
        adContainer.removeView(adView);
        navigationView.setOnItemSelectedListener(null);
        nextRoundButton.setOnClickListener(null);
        rootLayout.setOnTouchListener(null);
        characterSelection.setOnItemClickListener(null);
        characterSelection.setOnTouchListener(null);
        adView = null;
        adManager.context = null;
        adManager = null;
        // game.character is cleared before game itself, since flipQuestionCard's end callback
        // reads game.character.
        game.character = null;
        game.context = null;
        game = null;
        characters = null;
        resultCard = null;
        attemptsText = null;
        resultText = null;
        scoreText = null;
        questionImage = null;
        adContainer = null;
        displayMetrics = null;
        characterAdapter = null;
        attributeRows = null;
        navigationView = null;
        nextRoundButton = null;
        questionCard = null;
        rootLayout = null;
        characterSelection = null;
        regionText = null;
        arrowImage = null;
        versionText = null;
        versionFrame = null;
        characterPhoto = null;
        visionPhoto = null;
        talentPhoto = null;
        weaponPhoto = null;
        guessedCharacter = null;
        // The history list is emptied before its reference is dropped.
        guessHistory.clear();
        guessHistory = null;
        characterJson = null;
        inputMethodManager = null;
        //</editor-fold>
    }

    /**
     * With tries at 0 it resets the board; with tries from 1 to 5 it shows guessedCharacter in row
     * tries. It then checks for a win or, on the fifth miss, for game over. Callers must set
     * guessedCharacter and tries before calling it.
     */
    @SuppressLint("SetTextI18n")
    public final void refreshRound(){
        // Fresh round: every cell is hidden again and the labels are refreshed, with each
        // highscore read from scoreStore.prefs under the keys Normal, Quote, Ability and Random,
        // defaulting to 0.
        if(tries == 0){
            //<editor-fold defaultstate="collapsed" desc="Beginn runde 0, tiefschlag">
            for (LinearLayout row : attributeRows) {
                for (int i = 0; i < row.getChildCount(); i++) {
                    View child = row.getChildAt(i);
                    child.setVisibility(View.INVISIBLE);
                }
            }
            attemptsText.setText("Tries " + tries + "/5");
            normalHighscoreText.setText("HighScore Normal: " + scoreStore.prefs.getInt("Normal", 0));
            quoteHighscoreText.setText("HighScore Quote: " + scoreStore.prefs.getInt("Quote", 0));
            abilityHighscoreText.setText("HighScore Ability: " + scoreStore.prefs.getInt("Ability", 0));
            randomHighscoreText.setText("HighScore Random: " + scoreStore.prefs.getInt("Random", 0));
            // Random mode shows the static randomScore and normal mode shows this instance's
            // score; both are incremented on a win.
            if(!randomMode) {
                scoreText.setText("Score: " + score);
            }else{
                scoreText.setText("Score: " + randomScore);
            }
            // The dropdown may have been hidden by a win or game over in the previous round.
            findViewById(R.id.cSelection).setVisibility(View.VISIBLE);
            //</editor-fold>
        }else{
            //<editor-fold defaultstate="collapsed" desc="Runde 1,2,3,4,5 Tiefschlag">
            switch (tries) {
                case 1:
                    //<editor-fold defaultstate="collapsed" desc="Runde 1">
                    regionText = findViewById(R.id.regionTextView1);
                    characterPhoto = findViewById(R.id.characterPhotoImageView1);
                    talentPhoto = findViewById(R.id.talentPhotoImageView1);
                    visionPhoto = findViewById(R.id.visionPhotoImageView1);
                    weaponPhoto = findViewById(R.id.weaponPhotoImageView1);
                    arrowImage = findViewById(R.id.arrowImageView1);
                    versionText = findViewById(R.id.versionTextView1);
                    versionFrame = findViewById(R.id.versionFrame1);
                    //</editor-fold>
                    break;
                case 2:
                    //<editor-fold defaultstate="collapsed" desc="Runde 2">
                    regionText = findViewById(R.id.regionTextView2);
                    characterPhoto = findViewById(R.id.characterPhotoImageView2);
                    talentPhoto = findViewById(R.id.talentPhotoImageView2);
                    visionPhoto = findViewById(R.id.visionPhotoImageView2);
                    weaponPhoto = findViewById(R.id.weaponPhotoImageView2);
                    arrowImage = findViewById(R.id.arrowImageView2);
                    versionText = findViewById(R.id.versionTextView2);
                    versionFrame = findViewById(R.id.versionFrame2);
                    //</editor-fold>
                    break;
                case 3:
                    //<editor-fold defaultstate="collapsed" desc="Runde 3">
                    regionText = findViewById(R.id.regionTextView3);
                    characterPhoto = findViewById(R.id.characterPhotoImageView3);
                    talentPhoto = findViewById(R.id.talentPhotoImageView3);
                    visionPhoto = findViewById(R.id.visionPhotoImageView3);
                    weaponPhoto = findViewById(R.id.weaponPhotoImageView3);
                    arrowImage = findViewById(R.id.arrowImageView3);
                    versionText = findViewById(R.id.versionTextView3);
                    versionFrame = findViewById(R.id.versionFrame3);
                    //</editor-fold>
                    break;
                case 4:
                    //<editor-fold defaultstate="collapsed" desc="Runde 4">
                    regionText = findViewById(R.id.regionTextView4);
                    characterPhoto = findViewById(R.id.characterPhotoImageView4);
                    talentPhoto = findViewById(R.id.talentPhotoImageView4);
                    visionPhoto = findViewById(R.id.visionPhotoImageView4);
                    weaponPhoto = findViewById(R.id.weaponPhotoImageView4);
                    arrowImage = findViewById(R.id.arrowImageView4);
                    versionText = findViewById(R.id.versionTextView4);
                    versionFrame = findViewById(R.id.versionFrame4);
                    //</editor-fold>
                    break;
                case 5:
                    //<editor-fold defaultstate="collapsed" desc="Runde 5">
                    regionText = findViewById(R.id.regionTextView5);
                    characterPhoto = findViewById(R.id.characterPhotoImageView5);
                    talentPhoto = findViewById(R.id.talentPhotoImageView5);
                    visionPhoto = findViewById(R.id.visionPhotoImageView5);
                    weaponPhoto = findViewById(R.id.weaponPhotoImageView5);
                    arrowImage = findViewById(R.id.arrowImageView5);
                    versionText = findViewById(R.id.versionTextView5);
                    versionFrame = findViewById(R.id.versionFrame5);
                    //</editor-fold>
                    break;
            }
            attemptsText.setText("Tries " + tries + "/5");
            //<editor-fold defaultstate="collapsed" desc="Farbe der Felder">
            regionText.setBackgroundColor(Objects.equals(guessedCharacter.region, game.character.region) ? Color.parseColor("#279c1a") : Color.parseColor("#ad1313"));
            talentPhoto.setBackgroundColor(guessedCharacter.talentPhoto == game.character.talentPhoto ? Color.parseColor("#279c1a") : Color.parseColor("#ad1313"));
            visionPhoto.setBackgroundColor(guessedCharacter.visionPhoto == game.character.visionPhoto ? Color.parseColor("#279c1a") : Color.parseColor("#ad1313"));
            weaponPhoto.setBackgroundColor(guessedCharacter.weaponPhoto == game.character.weaponPhoto ? Color.parseColor("#279c1a") : Color.parseColor("#ad1313"));
            versionFrame.setBackgroundColor(guessedCharacter.version == game.character.version ? Color.parseColor("#279c1a") : Color.parseColor("#ad1313"));
            //</editor-fold>
            //<editor-fold defaultstate="collapsed" desc="Bilder gegenstück setzen.">
            double versionArrow = guessedCharacter.version - game.character.version;
            regionText.setText(guessedCharacter.region);
            characterPhoto.setImageResource(guessedCharacter.characterPhoto);
            talentPhoto.setImageResource(guessedCharacter.talentPhoto);
            visionPhoto.setImageResource(guessedCharacter.visionPhoto);
            weaponPhoto.setImageResource(guessedCharacter.weaponPhoto);
            versionText.setText(String.valueOf(guessedCharacter.version));
            //</editor-fold>
            //<editor-fold defaultstate="collapsed" desc="Pfeile setzen">
            if (versionArrow <= -1) {
                arrowImage.setImageResource(R.drawable.doubleup);
                arrowImage.setVisibility(View.VISIBLE);
            } else if(versionArrow < 0){
                arrowImage.setImageResource(R.drawable.up);
                arrowImage.setVisibility(View.VISIBLE);
            } else if(versionArrow == 0){
                arrowImage.setVisibility(View.GONE);
            } else if(versionArrow >= 1){
                arrowImage.setImageResource(R.drawable.doubledown);
                arrowImage.setVisibility(View.VISIBLE);
            } else if(versionArrow > 0){
                arrowImage.setImageResource(R.drawable.down);
                arrowImage.setVisibility(View.VISIBLE);
            }
            //</editor-fold>
            //</editor-fold>
            //<editor-fold defaultstate="collapsed" desc="Animationen für Aufleuchten übereinstimmungen">
            LinearLayout row = attributeRows[tries - 1];
            for (int i = 0; i < row.getChildCount(); i++) {
                final View child = row.getChildAt(i);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable may run after the round has changed, so it checks animating
                        // again at that point.
                        if (animating) {
                            child.setVisibility(View.VISIBLE);
                            performFlipAnimation(child);
                        }
                    }
                }, i * 250);
            }
            //</editor-fold>
            //<editor-fold defaultstate="collapsed" desc="Questionmark Anzeige">
            if (Objects.equals(guessedCharacter.name, game.character.name)) {
                //ergebnis was richtig
                flipQuestionCard();
                // Both streaks are incremented whatever the mode; only the one for the current
                // mode is shown and passed to saveHighscore.
                score++;
                randomScore++;
                nextRoundButton.setText("Continue");
                if(!randomMode) {
                    scoreText.setText("Score: " + score);
                    // The keys passed here, Normal and Random, are the same keys that the tries ==
                    // 0 branch reads back from scoreStore.prefs.
                    scoreStore.saveHighscore("Normal", score);
                } else {
                    scoreText.setText("Score: " + randomScore);
                    scoreStore.saveHighscore("Random", randomScore);
                }
                resultText.setText("Well done! The correct answer was " + guessedCharacter.name);
                resultCard.setCardBackgroundColor(Color.parseColor("#279c1a"));
                findViewById(R.id.resultCard).setVisibility(View.VISIBLE);
                findViewById(R.id.cSelection).setVisibility(View.GONE);
            }else{
                // The fifth wrong guess ends the game, and a wrong guess at tries 1 to 4 only
                // fills its row. Game over resets both streaks to 0, reveals the target and shows
                // the interstitial loaded in onCreate.
                if (tries == 5) {
                    //ergebnis was gameover
                    flipQuestionCard();
                    nextRoundButton.setText("Restart");
                    score = 0;
                    randomScore = 0;
                    resultText.setText("Game over! The correct answer was " + game.character.name);
                    resultCard.setCardBackgroundColor(Color.parseColor("#ad1313"));
                    findViewById(R.id.resultCard).setVisibility(View.VISIBLE);
                    findViewById(R.id.cSelection).setVisibility(View.GONE);
                    adManager.showInterstitial();
                }
            }
            //</editor-fold>
        }
    }

    /**
     * The rotation is set to 90 degrees first, so the cell sits edge-on before its first frame and
     * then turns flat to 0 over 250 ms.
     */
    public void performFlipAnimation(View view) {
        view.setRotationY(90);
        ObjectAnimator flipIn = ObjectAnimator.ofFloat(view, "rotationY", 90f, 0f);
        flipIn.setDuration(250);
        flipIn.start();
    }

    /**
     * Turns the card from 0 to -90 degrees over 500 ms. When it is edge-on and its face cannot be
     * seen, the image is swapped to the target's photo, and a second 500 ms animation carries it
     * on to -180. This makes the whole reveal take 1000 ms.
     */
    public final void flipQuestionCard() {
        ObjectAnimator flipOut = ObjectAnimator.ofFloat(questionCard, "rotationY", 0f, -90f);
        flipOut.setDuration(500);
        flipOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs when the first half ends, so game.character must still be set at that
                // moment.
                int resourceId = game.character.characterPhoto;
                questionImage.setImageResource(resourceId);
                ObjectAnimator flipIn = ObjectAnimator.ofFloat(questionCard, "rotationY", -90f, -180f);
                flipIn.setDuration(500);
                flipIn.start();
            }
        });
        flipOut.start();
    }
}
