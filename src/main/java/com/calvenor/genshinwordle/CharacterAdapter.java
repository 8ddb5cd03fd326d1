/*
 * Supplies the dropdown rows for the character search field, each inflated from item_character and
 * filled with one character's photo and name, reusing a recycled row view when the list passes one
 * in.
 */
package com.calvenor.genshinwordle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class CharacterAdapter extends ArrayAdapter<GenshinCharacter> {

    public CharacterAdapter(Context context, List<GenshinCharacter> characters) {
        super(context, R.layout.item_character, characters);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is passed in; attachToRoot is false
        // because the list adds the returned view to parent itself.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.item_character, parent, false);
        }

        // The item is read on every call, because a recycled view still shows the character from
        // its earlier position.
        GenshinCharacter character = getItem(position);

        ImageView photoImageView = convertView.findViewById(R.id.photoImageView);
        TextView nameTextView = convertView.findViewById(R.id.nameTextView);

        photoImageView.setImageResource(character.characterPhoto);
        nameTextView.setText(character.name);

        return convertView;
    }
}
