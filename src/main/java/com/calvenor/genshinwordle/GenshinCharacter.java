/*
 * Holds one character's parsed data: name, region, update version, quotes, abilities and drawable
 * resource ids for its images, with each ability as a nested name-and-photo pair.
 */
package com.calvenor.genshinwordle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class GenshinCharacter {
    public String name;
    public int characterPhoto;
    public int talentPhoto;
    public String region;
    public int visionPhoto;
    public int weaponPhoto;
    public List<String> quotes;
    public List<CharacterAbility> abilities;
    public double version;

    /**
     * Leaves every reference field null and every number at zero.
     */
    public GenshinCharacter() {

    }

    public GenshinCharacter(String name, int characterPhoto, int talentPhoto, String region, int visionPhoto, int weaponPhoto, ArrayList<String> quotes, ArrayList<CharacterAbility> abilities, double version) {
        this.name = name;
        this.characterPhoto = characterPhoto;
        this.talentPhoto = talentPhoto;
        this.region = region;
        this.visionPhoto = visionPhoto;
        this.weaponPhoto = weaponPhoto;
        // Both lists are stored as given, not copied, so later changes to them show through here.
        this.quotes = quotes;
        this.abilities = abilities;
        this.version = version;
    }

    /**
     * String conversion yields just the character's name.
     */
    @NonNull
    @Override
    public String toString() {
       return name;
    }

    public static final class CharacterAbility {
        public String name;
        public int photo;

        public CharacterAbility() {

        }

        public CharacterAbility(String name, int picture) {
            this.name = name;
            this.photo = picture;
        }
    }
}
