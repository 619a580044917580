// Stand-in for the Google Places SDK's AutocompleteSupportFragment (no registry serves it; place search is a
// Google service that is not rebuilt): a search field whose text, on "done", is handed to the listener as a
// Place with a name and no coordinates, which the caller then geocodes.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.List;

public class AutocompleteSupportFragment extends Fragment {

    private PlaceSelectionListener listener;
    private List<Place.Field> placeFields;

    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> placeFields) {
        this.placeFields = placeFields;
        return this;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText search = new EditText(inflater.getContext());
        search.setSingleLine(true);
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setOnEditorActionListener((v, actionId, event) -> {
            String text = v.getText().toString().trim();
            if (listener != null && !text.isEmpty()) {
                // The Places SDK hands back a predicted place with the requested fields. This stub
                // instead passes only the typed text as the name, with a null id and null
                // coordinates, and never calls onError.
                listener.onPlaceSelected(new Place(null, text, null));
            }
            return true;
        });
        return search;
    }
}
