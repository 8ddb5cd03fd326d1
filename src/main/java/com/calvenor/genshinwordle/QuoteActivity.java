/*
 * Runs the quote-guessing round: CharacterLoader chooses the answer, one of its quotes is shown,
 * and the player picks names from a dropdown of all characters. updateRound is where the screen
 * reacts to state. It reads attempts and currentCharacter, which the registered listeners work
 * with, to fill one of five result rows and unlock a hint at the fourth try. It ends the round on
 * a correct name or the fifth miss. Score is kept per activity and in MainActivity.randomScore,
 * with highscores saved per mode. Ads and listeners are attached in onCreate and released in
 * onDestroy.
 */
package com.calvenor.genshinwordle;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import app.listeners.AdManager;
import app.listeners.HighscoreStore;
import listeners.NextRoundClickListener;
import app.listeners.QuoteDropdownTouchListener;
import app.listeners.QuoteHideKeyboardTouchListener;
import app.listeners.QuoteItemClickListener;
import app.listeners.QuoteMenuListener;
import app.listeners.QuoteRegionClickListener;

import y1.g_2;

public class QuoteActivity extends AppCompatActivity {

    /**
     * The character just guessed; updateRound compares its name with characterLoader.character,
     * the answer.
     */
    public GenshinCharacter currentCharacter;
    public CharacterLoader characterLoader;
    public String currentQuote;
    /**
     * Guesses made this round; updateRound uses it as a row index, so it must stay within 0 to 5.
     */
    public int attempts = 0;
    public int score = 0;
    public TextView quoteView, attemptsView, scoreView, resultView, hintView, nameView;
    public LinearLayout[] attributeRows;
    public BottomNavigationView navigationView;
    public ImageView photoView;
    public Button nextRoundButton;
    public RelativeLayout rootLayout;
    public AutoCompleteTextView searchField;
    public CharacterAdapter characterAdapter;
    public ArrayList guessHistory = new ArrayList();
    public ArrayList characters;
    public CardView resultCard;
    /**
     * Checked when each delayed reveal fires, so setting it false stops reveals that are still
     * pending.
     */
    public boolean animationsEnabled = true;
    public InputMethodManager inputMethodManager;
    public FrameLayout adContainer;
    public DisplayMetrics metrics;
    public g_2 adView;
    public AdManager adManager;
    public HighscoreStore statsTracker;

    @SuppressLint({"ClickableViewAccessibility", "NonConstantResourceId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote);

        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        //get ad container and load ad
        adContainer = findViewById(R.id.ad_view_container2);
        adManager = new AdManager(this);
        // The banner is a static view shared through AdManager; a view can have only one parent,
        // so addView throws if it is still attached elsewhere.
        adView = AdManager.secondBannerView;
        try
        {
            adContainer.addView(adView);
        }
        catch(Exception e)
        {
            // After a failure, one more attempt is made 2000 ms later; if that also throws, the
            // screen stays without a banner.
            Handler adShow = new Handler();
            adShow.postDelayed(new Runnable() { //retry adding the ad view after a delay

                @Override
                public void run() {
                    try
                    {
                        adContainer.addView(adView);
                    }
                    catch(Exception e)
                    {

                    }
                }
            }, 2000);
        }
        // Requested at start; updateRound shows it after the fifth miss.
        adManager.loadInterstitial();
        statsTracker = new HighscoreStore(this);

        //set the attribute rows
        attributeRows = new LinearLayout[]{findViewById(R.id.attributeRow1),
                findViewById(R.id.attributeRow2), findViewById(R.id.attributeRow3),
                findViewById(R.id.attributeRow4), findViewById(R.id.attributeRow5)
        };
        //Hide all attributes for all rows
        for (LinearLayout row : attributeRows) {
            // Rows start with every child invisible; updateRound reveals one row per guess.
            for (int i = 0; i < row.getChildCount(); i++) {
                View item = row.getChildAt(i);
                item.setVisibility(View.INVISIBLE);
            }
        }
        //Assign each UI element to a variable
        quoteView = findViewById(R.id.quoteTextView);
        nextRoundButton = findViewById(R.id.nextRoundButton2);
        attemptsView = findViewById(R.id.attemptsTextView2);
        scoreView = findViewById(R.id.scoreTextView2);
        resultView = findViewById(R.id.resultTextView2);
        resultCard = findViewById(R.id.resultCard2);
        hintView = findViewById(R.id.hint);
        //Set up the bottom menu
        navigationView = findViewById(R.id.navi2);
        // Selects the menu item that matches MainActivity.randomMode.
        navigationView.setSelectedItemId(MainActivity.randomMode ? R.id.random : R.id.quote);
        //handle bottom menu navigation
        navigationView.setOnItemSelectedListener(new QuoteMenuListener(this));
        // create character loader object
        characterLoader = new CharacterLoader(this, null);
        // get a random quote and display it
        currentQuote = characterLoader.character.quotes.get(new Random().nextInt(characterLoader.character.quotes.size()));
        // currentQuote is drawn uniformly from the answer's quotes, so an answer with no quotes
        // would make nextInt throw; updateRound shows it again whenever attempts is 0.
        quoteView.setText(currentQuote);
        //get all characters to fill the adapter
        characters = CharacterLoader.characters;
        characterAdapter = new CharacterAdapter(this, characters);
        //inflate the dropdown list
        searchField = findViewById(R.id.cSelection2);
        searchField.setAdapter(characterAdapter);
        searchField.setOnTouchListener(new QuoteDropdownTouchListener(this));
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        searchField.setOnItemClickListener(new QuoteItemClickListener(this));
        //set hide keyboard listener to outside elements
        rootLayout = findViewById(R.id.root2);
        rootLayout.setOnTouchListener(new QuoteHideKeyboardTouchListener(this));
        //set click listener for the hint button
        hintView.setOnClickListener(new QuoteRegionClickListener(this));
        // prepare UI elements for a new round
        nextRoundButton.setOnClickListener(new NextRoundClickListener(this));
        // make this first round
        updateRound();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The shared banner is detached so it can be added to another container later.
        adContainer.removeView(adView);
        nextRoundButton.setOnClickListener(null);
        hintView.setOnClickListener(null);
        rootLayout.setOnTouchListener(null);
        searchField.setOnItemClickListener(null);
        searchField.setOnTouchListener(null);
        navigationView.setOnItemSelectedListener(null);
        adView = null;
        // The ad manager and loader each hold a Context, and those fields are cleared along with
        // this activity's own references.
        adManager.context = null;
        adManager = null;
        characterLoader.character = null;
        characterLoader.context = null;
        characterLoader = null;
        characters = null;
        resultCard = null;
        resultView = null;
        attemptsView = null;
        scoreView = null;
        currentQuote = null;
        quoteView = null;
        adContainer = null;
        metrics = null;
        characterAdapter = null;
        hintView = null;
        attributeRows = null;
        navigationView = null;
        nextRoundButton = null;
        rootLayout = null;
        searchField = null;
        guessHistory.clear();
        guessHistory = null;
        currentCharacter = null;
        photoView = null;
        nameView = null;
        inputMethodManager = null;
    }

    @SuppressLint("SetTextI18n")
    // update UI with new round details for next round
    public final void updateRound() {
        // Zero attempts means a fresh round: rows are hidden again, the hint is locked, and the
        // dropdown is shown.
        if(attempts == 0) {
            // Hide all attributes for all rows and show other hidden elements
            for (LinearLayout row : attributeRows) {
                for (int i = 0; i < row.getChildCount(); i++) {
                    View item = row.getChildAt(i);
                    item.setVisibility(View.INVISIBLE);
                }
            }
            /* For the hint */
            hintView.setEnabled(false);
            hintView.setBackgroundColor(Color.parseColor("#ad1313"));
            hintView.setText("Unlock a hint in 4 tries");
            //display quote in quoteTextView
            quoteView.setText(currentQuote);
            //set text in the TextViews for attempts and score
            attemptsView.setText("Tries " + "0/5");
            // In random mode the shown score is the shared MainActivity.randomScore; otherwise it
            // is this activity's score.
            scoreView.setText("Score: " + (!MainActivity.randomMode ? score : MainActivity.randomScore));
            //make visible
            findViewById(R.id.cSelection2).setVisibility(View.VISIBLE);
        }
        else {
            //initialize mutable variables based on the state (attempts) of the game
            if(attempts == 1) {
                // Each attempt number maps to its own photo and name views, so the first guess
                // fills row 1 and the fifth fills row 5.
                photoView = findViewById(R.id.characterPhotoImageView1);
                nameView = findViewById(R.id.name1);
            }
            else if(attempts == 2) {
                photoView = findViewById(R.id.characterPhotoImageView2);
                nameView = findViewById(R.id.name2);
            }
            else if(attempts == 3) {
                photoView = findViewById(R.id.characterPhotoImageView3);
                nameView = findViewById(R.id.name3);
            }
            else if(attempts == 4) {
                photoView = findViewById(R.id.characterPhotoImageView4);
                nameView = findViewById(R.id.name4);
            }
            else if(attempts == 5) {
                photoView = findViewById(R.id.characterPhotoImageView5);
                nameView = findViewById(R.id.name5);
            }

            /* For the hint */
            //set text in the TextViews for attempts
            attemptsView.setText("Tries " + attempts + "/5");
            //set text in the TextViews for hint
            if(attempts < 4) hintView.setText("Unlock a hint in " + (4 - attempts) + " tries");
            //unlock the hint button
            if(attempts == 4) {
                // At exactly four tries the hint button is enabled and turned green. For 1 to 3
                // tries the countdown shows 4 minus attempts, e.g. 2 tries gives "Unlock a hint in
                // 2 tries".
                hintView.setEnabled(true);
                hintView.setBackgroundColor(Color.parseColor("#279c1a"));
                hintView.setText("Unlock a hint");
            }

            // Green marks a name equal to the answer's and red any other; this comparison is
            // case-sensitive, unlike CharacterLoader.guess.
            nameView.setBackgroundColor(Objects.equals(currentCharacter.name, characterLoader.character.name) ? Color.parseColor("#279c1a") :
                    Color.parseColor("#ad1313"));
            photoView.setImageResource(currentCharacter.characterPhoto);
            nameView.setText(currentCharacter.name);
            // show all the hidden parts of the current row
            LinearLayout currentRow = attributeRows[attempts - 1];
            for (int i = 0; i < currentRow.getChildCount(); i++) {
                View child = currentRow.getChildAt(i);
                Handler flipHandler = new Handler();
                // Children are revealed in turn, each i*250 ms after the call. With four children
                // the reveals start at 0, 250, 500 and 750 ms, and each flip lasts 250 ms, so one
                // ends as the next begins.
                long delay = i * 250L;
                flipHandler.postDelayed(() -> {
                    if(animationsEnabled) {
                        child.setVisibility(View.VISIBLE);
                        performFlipAnimation(child);
                    }
                }, delay);
            }
            // A correct guess adds a point to both counters in either mode, then saves the
            // highscore under the key for the current mode.
            if (Objects.equals(currentCharacter.name, characterLoader.character.name)) {
                score++; MainActivity.randomScore++;
                nextRoundButton.setText("Continue");
                if(!MainActivity.randomMode) {
                    scoreView.setText("Score: " + score);
                    statsTracker.saveHighscore("Quote", score);
                }
                else {
                    scoreView.setText("Score: " + MainActivity.randomScore);
                    statsTracker.saveHighscore("Random", MainActivity.randomScore);
                }
                resultView.setText("Well done! The correct answer was " + currentCharacter.name);
                resultCard.setCardBackgroundColor(Color.parseColor("#279c1a"));
                findViewById(R.id.resultCard2).setVisibility(View.VISIBLE);
                findViewById(R.id.cSelection2).setVisibility(View.GONE);
            }
            else {
                // A miss before the fifth try leaves the round open; the fifth miss resets both
                // counters, names the answer and shows the interstitial.
                if (attempts == 5) {
                    nextRoundButton.setText("Restart");
                    score = 0; MainActivity.randomScore = 0;
                    resultView.setText("Game over! The correct answer was " + characterLoader.character.name);
                    resultCard.setCardBackgroundColor(Color.parseColor("#ad1313"));
                    findViewById(R.id.resultCard2).setVisibility(View.VISIBLE);
                    findViewById(R.id.cSelection2).setVisibility(View.GONE);
                    //show ad
                    adManager.showInterstitial();
                }
            }
        }
    }

    /**
     * Turns the view about its vertical axis from edge-on at 90 degrees to flat over 250 ms, so it
     * appears to flip into view. The rotation is set first so the view is already edge-on before
     * the animator runs.
     */
    public void performFlipAnimation(View view) {
        // Set initial rotation to 90 degrees
        view.setRotationY(90f);
        // Define the rotation animation
        float startRotation = 90f;
        float endRotation = 0f;
        long animationDuration = 250; // Milliseconds

        // Create an ObjectAnimator for the rotation
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotationY", startRotation, endRotation);
        rotationAnimator.setDuration(animationDuration);

        // Start the animation
        rotationAnimator.start();
    }
}
