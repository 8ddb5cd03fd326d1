package com.calvenor.genshinwordle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Adapter for the character dropdown; each row shows the character's photo and name using
 * item_character.
 */
public final class CharacterAdapter extends ArrayAdapter<GenshinCharacter> {

    public CharacterAdapter(@NonNull Context context, @NonNull List<GenshinCharacter> objects) {
        super(context, R.layout.item_character, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View listItemView = convertView;
        // Recycled rows are reused. Inflating with attachToRoot false takes layout params from the
        // parent without adding the view to it.
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.item_character, parent, false);
        }

        GenshinCharacter currentCharacter = getItem(position);

        ImageView photoImageView = listItemView.findViewById(R.id.photoImageView);
        TextView nameTextView = listItemView.findViewById(R.id.nameTextView);

        photoImageView.setImageResource(currentCharacter.characterPhoto);
        nameTextView.setText(currentCharacter.name);

        return listItemView;
    }
}
