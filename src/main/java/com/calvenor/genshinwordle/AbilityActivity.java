/*
 * Runs a round of guessing which character owns an ability, showing one of the target character's
 * abilities as a grayscale icon while the player picks characters from a dropdown. onCreate builds
 * the views, picks the ability from the character held by session, attaches the listeners and
 * calls refreshRound once with attempts at 0. After each pick, refreshRound reads the shared
 * fields attempts and guessedCharacter, fills the matching result row, unlocks hints at the second
 * and fourth try, and ends the round on a correct name or on the fifth try. Scores are kept per
 * mode, chosen by the static MainActivity.randomMode.
 */
package com.calvenor.genshinwordle;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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

import com.calvenor.genshinwordle.GenshinCharacter.CharacterAbility;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AbilityDropdownTouchListener;
import app.listeners.AbilityHideKeyboardTouchListener;
import app.listeners.AbilityHintClickListener;
import app.listeners.AbilityImageClickListener;
import app.listeners.AbilityItemClickListener;
import app.listeners.AbilityMenuListener;
import app.listeners.AbilityPlayClickListener;
import app.listeners.AdManager;
import app.listeners.HighscoreStore;

import y1.g_2;

public class AbilityActivity extends AppCompatActivity {
    /**
     * The attempts value that refreshRound treats as the start of a round, where it clears the
     * board instead of filling a row.
     */
    public static final int INITIAL_VALUE = 0;
    /**
     * attempts counts guesses in the current round and is expected to stay within 0 to 5; score
     * counts correct rounds in a row and drops to 0 when a fifth try misses.
     */
    public int attempts = 0, score = 0;
    public CardView resultCard;
    public TextView resultText, attemptsText, scoreText, nameText, hintView, hint2View;
    public ImageView photoView, ability1View, ability2View;
    public Button nextRoundButton;
    /**
     * Read by each delayed reveal runnable when it runs, not when it is posted, so clearing it
     * stops cells that are still queued from appearing.
     */
    public boolean flipEnabled = true;
    /**
     * Holds the round's target: its character.abilities supplies the icon and its character.name
     * decides whether a guess is correct.
     */
    public CharacterLoader session;
    public GenshinCharacter guessedCharacter;
    public ArrayList<GenshinCharacter> characterList, guessHistory = new ArrayList<>();
    public CharacterAbility currentAbility;
    public AutoCompleteTextView searchField;
    public RelativeLayout rootLayout;
    public BottomNavigationView navigation;
    public FrameLayout adContainer;
    public AdManager adManager;
    public g_2 adView;
    public DisplayMetrics displayMetrics;
    public CharacterAdapter adapter;
    /**
     * Five result rows; the guess numbered n fills the row at index n - 1.
     */
    public LinearLayout[] attributeRows;
    public HighscoreStore scoreTracker;

    @SuppressLint({"ClickableViewAccessibility", "NonConstantResourceId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ability);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        adContainer = findViewById(R.id.ad_view_container3);
        adManager = new AdManager(this);
        adView = AdManager.thirdBannerView;

        // Try to add the ad view to adContainer directly
        boolean isViewAdded = false;
        // ViewGroup.addView throws if the view already has a parent, as can happen with a view
        // shared through a static field; the failure is swallowed here and retried once.
        try {
            adContainer.addView(adView);
            isViewAdded = true;
        } catch (Exception ignored) {
        }

        // If the view hasn't been added yet, add a delay and try again
        if (!isViewAdded) {
            // The retry runs 2000 ms later on the main thread; if it fails again, for example
            // because onDestroy has already set adContainer to null, that exception is also
            // swallowed and the view is not shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        adContainer.addView(adView);
                    } catch (Exception ignored) {
                    }
                }
            }, 2000); // Delay of 2 seconds
        }

        // Requested at startup; showInterstitial is called only when a round is lost on the fifth
        // try.
        adManager.loadInterstitial();

        // Receives scores from refreshRound under the keys "Ability" and "Random".
        scoreTracker = new HighscoreStore(this);

        attributeRows = new LinearLayout[]{
                findViewById(R.id.attributeRow1),
                findViewById(R.id.attributeRow2),
                findViewById(R.id.attributeRow3),
                findViewById(R.id.attributeRow4),
                findViewById(R.id.attributeRow5)
        };

        // Hide the children of each LinearLayout
        for (LinearLayout linearLayout : attributeRows) {
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                linearLayout.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }

        hint2View = findViewById(R.id.hint2);
        ability1View = findViewById(R.id.ability1);
        ability2View = findViewById(R.id.ability2);
        nextRoundButton = findViewById(R.id.nextRoundButton2);
        attemptsText = findViewById(R.id.attemptsTextView2);
        scoreText = findViewById(R.id.scoreTextView2);
        resultText = findViewById(R.id.resultTextView2);
        resultCard = findViewById(R.id.resultCard2);
        hintView = findViewById(R.id.hint);
        navigation = findViewById(R.id.navi2);

        // The same static flag decides later which score is shown and saved.
        if (!MainActivity.randomMode) {
            navigation.setSelectedItemId(R.id.ability);
        } else {
            navigation.setSelectedItemId(R.id.random);
        }

        // Attached after setSelectedItemId, so the selection made from code does not reach the
        // listener.
        navigation.setOnItemSelectedListener(new AbilityMenuListener(this));

        session = new CharacterLoader(this, null);
        List<CharacterAbility> characterAbilityList = session.character.abilities;
        // nextInt(size) returns an index from 0 to size - 1, so with three abilities the index is
        // 0, 1 or 2; an empty list makes nextInt throw.
        currentAbility = characterAbilityList.get(new Random().nextInt(characterAbilityList.size()));
        ability1View.setImageResource(currentAbility.photo);

        // Show ability1View in grayscale
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 removes all colour; the filter belongs to the ImageView, so it stays when
        // refreshRound later sets a new image resource.
        colorMatrix.setSaturation(0.0F);
        ability1View.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        ability1View.setAlpha(1.0F);

        characterList = CharacterLoader.characters;
        adapter = new CharacterAdapter(this, characterList);
        searchField = findViewById(R.id.cSelection2);
        searchField.setAdapter(adapter);

        searchField.setOnTouchListener(new AbilityDropdownTouchListener(this));

        // Get reference to the InputMethodManager
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The item-click and outside-touch listeners share the same InputMethodManager.
        searchField.setOnItemClickListener(new AbilityItemClickListener(this, inputMethodManager));

        rootLayout = findViewById(R.id.root2);

        // Set OnTouchListener to hide keyboard when clicked outside
        rootLayout.setOnTouchListener(new AbilityHideKeyboardTouchListener(this, inputMethodManager));

        hintView.setOnClickListener(new AbilityHintClickListener(this));

        ability2View.setOnClickListener(new AbilityImageClickListener(this));

        // setOnClickListener makes a view clickable, so this must come after it; refreshRound sets
        // it back to true at the fourth try.
        ability2View.setClickable(false);

        nextRoundButton.setOnClickListener(new AbilityPlayClickListener(this));

        // With attempts at 0 this resets the rows, hints, tries text and score text for the first
        // round.
        refreshRound();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Detaching the view lets a later screen add the view held in AdManager.thirdBannerView
        // without the addView failure handled in onCreate.
        adContainer.removeView(adView);
        navigation.setOnItemSelectedListener(null);
        nextRoundButton.setOnClickListener(null);
        rootLayout.setOnTouchListener(null);
        searchField.setOnItemClickListener(null);
        searchField.setOnTouchListener(null);
        ability2View.setOnClickListener(null);
        adManager.context = null;

        // Null out the references to allow garbage collection
        adManager = null;
        session = null;
        characterList = null;
        resultCard = null;
        resultText = null;
        attemptsText = null;
        scoreText = null;
        ability1View = null;
        ability2View = null;
        currentAbility = null;
        adContainer = null;
        displayMetrics = null;
        adapter = null;
        attributeRows = null;
        navigation = null;
        nextRoundButton = null;
        rootLayout = null;
        searchField = null;

        // Emptied before the field is dropped so that no other holder of the list keeps the
        // guesses.
        guessHistory.clear();
        guessHistory = null;

        // add null assignment for the remaining member variables
        guessedCharacter = null;
        photoView = null;
        nameText = null;
        hintView = null;
        hint2View = null;
    }

    /**
     * With attempts at 0 it resets the board; with 1 to 5 it shows the latest guess in slot
     * attempts, reveals that row's cells one after another, advances the hint countdowns and
     * settles the round on a win or on the fifth try.
     */
    @SuppressLint("SetTextI18n")
    public final void refreshRound() {
        // Expects attempts in 0..5. For 1..5, guessedCharacter must already hold the latest
        // guess.
        if (attempts == INITIAL_VALUE) {

            for (LinearLayout linearLayout : attributeRows) {
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    linearLayout.getChildAt(i).setVisibility(View.INVISIBLE);
                }
            }

            hint2View.setVisibility(View.VISIBLE);
            // Disable hint at attempt 0
            hintView.setEnabled(false);

            ability2View.setClickable(false);

            // The hint stays red and disabled until the second try turns it green.
            hintView.setBackgroundColor(Color.parseColor("#ad1313"));
            hintView.setTextColor(Color.WHITE);

            // The two countdowns match the unlock points in the else branch: the ability name at
            // the second try, the second icon at the fourth.
            hint2View.setText("Unlock in 4 tries");
            hintView.setText("Unlock ability name in 2 tries");

            ability1View.setImageResource(currentAbility.photo);
            ability2View.setImageResource(R.drawable.redability);

            attemptsText.setText("Tries 0/5");

            if (!MainActivity.randomMode) {
                scoreText.setText("Score: " + score);
            } else {
                scoreText.setText("Score: " + MainActivity.randomScore);
            }

            // A finished round hides the search field, so a new round shows it again.
            findViewById(R.id.cSelection2).setVisibility(View.VISIBLE);
        } else {
            // Get photoView and nameText based on number of attempts
            if (attempts == 1) {
                photoView = findViewById(R.id.characterPhotoImageView1);
                nameText = findViewById(R.id.name1);
            } else if (attempts == 2) {
                photoView = findViewById(R.id.characterPhotoImageView2);
                nameText = findViewById(R.id.name2);
            } else if (attempts == 3) {
                photoView = findViewById(R.id.characterPhotoImageView3);
                nameText = findViewById(R.id.name3);
            } else if (attempts == 4) {
                photoView = findViewById(R.id.characterPhotoImageView4);
                nameText = findViewById(R.id.name4);
            } else if (attempts == 5) {
                photoView = findViewById(R.id.characterPhotoImageView5);
                nameText = findViewById(R.id.name5);
            }

            // Update the attempts text
            attemptsText.setText("Tries " + attempts + "/5");

            // Update the attempt hint
            if (attempts < 2) {
                // At attempts 1 this reads "Unlock ability name in 1 tries".
                hintView.setText("Unlock ability name in " + (2 - attempts) + " tries");
            }

            // Enable the hint and update its background color after two attempts
            if (attempts == 2) {
                // Set only when attempts is exactly 2; the hint stays enabled until the next round
                // resets it.
                hintView.setEnabled(true);
                hintView.setBackgroundColor(Color.parseColor("#279c1a"));
                hintView.setText("Unlock ability name");
            }

            // Update the attempt hint2
            if (attempts < 4) {
                // At attempts 3 this reads "Unlock in 1 tries".
                hint2View.setText("Unlock in " + (4 - attempts) + " tries");
            }

            // Make the second ability clickable after four attempts
            if (attempts == 4) {
                ability2View.setClickable(true);
                ability2View.setImageResource(R.drawable.greenability);
                hint2View.setText("Unlock");
            }

            // Set the nameText background color based on whether the answer is correct
            nameText.setBackgroundColor(Objects.equals(guessedCharacter.name, session.character.name) ? Color.parseColor("#279c1a") : Color.parseColor("#ad1313"));
            // Set the photoView image
            photoView.setImageResource(guessedCharacter.characterPhoto);
            // Set the nameText text
            nameText.setText(guessedCharacter.name);

            // At attempts 3 this is index 2, the third row.
            LinearLayout currentRow = attributeRows[attempts - 1];
            for (int i = 0; i < currentRow.getChildCount(); i++) {
                final View child = currentRow.getChildAt(i);
                // Cell i appears after i * 250 ms, so four cells start at 0, 250, 500 and 750 ms;
                // each flip lasts 250 ms and starts as the one before it ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (flipEnabled) {
                            child.setVisibility(View.VISIBLE);
                            performFlipAnimation(child);
                        }
                    }
                }, i * 250);
            }

            // Checked before the fifth-try branch, so a correct fifth guess counts as a win, not a
            // loss.
            if (Objects.equals(guessedCharacter.name, session.character.name)) {
                // Both counters go up whatever the mode; only the active mode's counter is shown
                // and saved.
                score++;
                MainActivity.randomScore++;
                nextRoundButton.setText("Continue");
                if (!MainActivity.randomMode) {
                    scoreText.setText("Score: " + score);
                    scoreTracker.saveHighscore("Ability", score);
                } else {
                    scoreText.setText("Score: " + MainActivity.randomScore);
                    scoreTracker.saveHighscore("Random", MainActivity.randomScore);
                }
                resultText.setText("Well done! The correct answer was " + guessedCharacter.name);
                resultCard.setCardBackgroundColor(Color.parseColor("#279c1a"));
                findViewById(R.id.resultCard2).setVisibility(View.VISIBLE);
                findViewById(R.id.cSelection2).setVisibility(View.GONE);
            } else if (attempts == 5) {
                nextRoundButton.setText("Restart");
                // Both counters reset on a loss, whichever mode is active.
                score = 0;
                MainActivity.randomScore = 0;
                resultText.setText("Game over! The correct answer was " + session.character.name);
                resultCard.setCardBackgroundColor(Color.parseColor("#ad1313"));
                findViewById(R.id.resultCard2).setVisibility(View.VISIBLE);
                findViewById(R.id.cSelection2).setVisibility(View.GONE);
                // Show an Interstitial ad
                adManager.showInterstitial();
            }
        }
    }

    /**
     * Setting rotationY to 90 first turns the cell edge-on before the animator starts, so it does
     * not appear flat for a frame; it then turns to face the viewer over 250 ms, the same gap
     * refreshRound leaves between cells.
     */
    public void performFlipAnimation(View child) {
        child.setRotationY(90);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(child, "rotationY", 90, 0);
        objectAnimator.setDuration(250);
        objectAnimator.start();
    }

}
