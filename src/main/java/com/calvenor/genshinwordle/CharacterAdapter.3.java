package com.calvenor.genshinwordle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Builds the dropdown rows with a photo and a name. ArrayAdapter filters on each item's
 * toString(), which GenshinCharacter returns as the name, so typed text matches names.
 */
public final class CharacterAdapter extends ArrayAdapter<GenshinCharacter> {
    public CharacterAdapter(Context context, List<GenshinCharacter> characters) {
        super(context, R.layout.item_character, characters);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // inflate the layout
        final View view = (convertView == null ? LayoutInflater.from(getContext())
                .inflate(R.layout.item_character, parent, false) : convertView);

        final GenshinCharacter currentCharacter = getItem(position);

        ImageView photoView = view.findViewById(R.id.photoImageView);
        TextView nameView = view.findViewById(R.id.nameTextView);

        photoView.setImageResource(currentCharacter.characterPhoto);
        nameView.setText(currentCharacter.name);

        //return modified view
        return view;
    }
}
