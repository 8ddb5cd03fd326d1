/*
 * Builds an in-memory list of game characters from a JSON document and picks one at random as the
 * answer. The first construction parses the "characters" array and turns each entry's image names
 * into drawable resource ids. It stores the result in the static list. Later constructions skip
 * parsing because needsLoad is false, and only pick a new random character. guess searches that
 * shared list by name.
 */
package com.calvenor.genshinwordle;

import android.content.Context;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CharacterLoader {

    public Context context;
    /**
     * Shared by every loader and holds GenshinCharacter objects; it stays null until a loader has
     * been constructed, so guess and pickRandomCharacter need one built first.
     */
    public static ArrayList characters;
    public GenshinCharacter character;
    /**
     * Cleared after the first parse attempt, whether it succeeded or not, so the JSON text passed
     * to later constructors is ignored.
     */
    public static boolean needsLoad = true;

    public CharacterLoader(Context context, String json) {
        this.context = context;
        if(needsLoad) {
            // Built locally and published only after the loop, so a JSONException partway through
            // keeps the entries parsed before it, and no retry follows.
            ArrayList loadedCharacters = new ArrayList();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("characters");
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject characterObject = jsonArray.getJSONObject(i);
                    //get name
                    final String CHARACTER_NAME = characterObject.getString("name");
                    //get photos
                    final int CHARACTER_PHOTO = context.getResources().getIdentifier(characterObject.getString("character_photo"), "drawable", context.getPackageName());
                    // getIdentifier looks the name up among this package's drawables and returns 0
                    // when none matches, so a wrong image name yields id 0 rather than an
                    // exception.
                    final int CHARACTER_TALENT_PHOTO = context.getResources().getIdentifier(characterObject.getString("talent_photo"), "drawable", context.getPackageName());
                    final String CHARACTER_REGION = characterObject.getString("region");
                    final int VISION_PHOTO = context.getResources().getIdentifier(characterObject.getString("vision_photo"), "drawable", context.getPackageName());
                    final int WEAPON_PHOTO = context.getResources().getIdentifier(characterObject.getString("weapon_photo"), "drawable", context.getPackageName());
                    final int MATERIAL_PHOTO = context.getResources().getIdentifier(characterObject.getString("material_photo"), "drawable", context.getPackageName());
                    //get content update version
                    final double CHARACTER_VERSION = characterObject.getDouble("version");
                    //get quotes
                    final JSONArray quotesArray = characterObject.getJSONArray("quotes");
                    final ArrayList<String> CHARACTER_QUOTES = new ArrayList<>();
                    for (int j = 0; j < quotesArray.length(); j++) {
                        CHARACTER_QUOTES.add(quotesArray.getString(j));
                    }
                    //get ability names and photos
                    final JSONArray abilitiesArray = characterObject.getJSONArray("abilities");
                    final ArrayList<GenshinCharacter.CharacterAbility> CHARACTER_ABILITIES = new ArrayList<>();
                    // Each ability pairs its name with its picture's drawable id, kept in JSON
                    // order.
                    for (int k = 0; k < abilitiesArray.length(); k++) {
                        final JSONObject abilityObject = abilitiesArray.getJSONObject(k);
                        final String ABILITY_NAME = abilityObject.getString("name");
                        final int ABILITY_PHOTO = context.getResources().getIdentifier(abilityObject.getString("picture"), "drawable", context.getPackageName());
                        CHARACTER_ABILITIES.add(new GenshinCharacter.CharacterAbility(ABILITY_NAME, ABILITY_PHOTO));
                    }
                    //create object and add it to arraylist
                    loadedCharacters.add(new GenshinCharacter(CHARACTER_NAME,CHARACTER_PHOTO, CHARACTER_TALENT_PHOTO,
                            CHARACTER_REGION, VISION_PHOTO, WEAPON_PHOTO, CHARACTER_QUOTES,
                            CHARACTER_ABILITIES, CHARACTER_VERSION));
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            characters = loadedCharacters;
            needsLoad = false;
        }
        // Runs on every construction, so each new loader draws a fresh answer; an empty list makes
        // nextInt(0) throw IllegalArgumentException.
        pickRandomCharacter();
    }

    /**
     * Linear, case-insensitive scan that returns the first character whose name matches, e.g.
     * "ayaka" matches "Ayaka"; it returns null when none does.
     */
    public static GenshinCharacter guess(String name) {
        for(Object object : characters) {
            GenshinCharacter character = (GenshinCharacter) object;
            if(character.name.equalsIgnoreCase(name)) {
                return character;
            }
        }
        return null;
    }

    public final void pickRandomCharacter() {
        // Index is uniform over 0 to size-1, so the previous answer can be picked again.
        final int randomIndex = new Random().nextInt(characters.size());
        character = (GenshinCharacter) characters.get(randomIndex);
    }
}
