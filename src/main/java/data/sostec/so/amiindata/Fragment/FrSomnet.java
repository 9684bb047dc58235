/*
 * Builds the grid of nine tiles for FrSomnet. It reads nine price and value pairs from MyPref,
 * loads the prices into the activity's priceList and gives every tile one shared click listener.
 * Only when all eighteen stored strings are non-empty does it relabel the tiles and pick
 * PriceClickListener; otherwise the layout's labels stay and ChargeClickListener is used. Each
 * tile carries its position 1 to 9 as its tag.
 */
package data.sostec.so.amiindata.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import data.sostec.so.amiindata.ChargeClickListener;
import data.sostec.so.amiindata.MainActivity;
import data.sostec.so.amiindata.PriceClickListener;
import data.sostec.so.amiindata.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Somnet tile grid. With all nine stored prices and values in MyPref, the tiles show them and charge
 * the stored price; otherwise they keep the layout's labels ($1 to $9) and charge the tile number.
 */
public class FrSomnet extends Fragment {

    public static FrSomnet newInstance() {
        return new FrSomnet();
    }

    public FrSomnet() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same layout as FrHormuud is inflated, so the tile ids text_1 to text_9 are the ones
        // shared with that grid.
        View view = inflater.inflate(R.layout.layout_fr_hormuud, container, false);
        MainActivity activity = (MainActivity) getActivity();

        SharedPreferences myP = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        List<String> valueList = new ArrayList<String>();
        // The list is cleared before it is refilled, so it holds exactly these nine entries, index
        // 0 for tile 1. Without the clear, older entries would stay ahead of them and the "" check
        // would see them too.
        activity.priceList.clear();
        for (int index = 0; index < 9; index++) {
            activity.priceList.add(myP.getString("somnetprice" + index, ""));
            valueList.add(myP.getString("somnetvalue" + index, ""));
        }
        // A missing key reads as "". So one absent or empty entry in either list, for example
        // somnetvalue4, makes this false for the whole grid and not just for that tile.
        boolean stored = !activity.priceList.contains("") && !valueList.contains("");
        View.OnClickListener listener = stored ? new PriceClickListener(activity) : new ChargeClickListener(activity);

        // Tile n has the id text_1 + n - 1 and the tag n, as in FrHormuud.
        for (int i = 1; i <= 9; i++) {
            // Ids are found by arithmetic, which holds only while text_1 to text_9 are consecutive
            // in R.
            TextView temp = view.findViewById(R.id.text_1 + i - 1);
            temp.setTag(i);
            if (stored) {
                // For tile 3 with price "12" and value "300" the label is "$12", a line break,
                // then "300 MB".
                temp.setText("$" + activity.priceList.get(i - 1) + "\n" + valueList.get(i - 1) + " MB");
            }
            temp.setOnClickListener(listener);
        }
        return view;
    }
}
