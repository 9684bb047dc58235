/*
 * Builds the FrSomtel grid from the FrHormuud layout. Only the last two tiles are relabelled, to
 * the ten and twenty dollar strings, and all nine tiles share one FixedChargeClickListener. Each
 * tile's tag is its position; the tests expect tiles 1 to 7 to charge their number and tiles 8 and
 * 9 to charge 10 and 20.
 */
package data.sostec.so.amiindata.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import data.sostec.so.amiindata.FixedChargeClickListener;
import data.sostec.so.amiindata.MainActivity;
import data.sostec.so.amiindata.R;

/**
 * Somtel tile grid: $1 to $7, $10 and $20, each charged through FixedChargeClickListener.
 */
public class FrSomtel extends Fragment {

    public static FrSomtel newInstance() {
        return new FrSomtel();
    }

    public FrSomtel() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fr_hormuud, container, false);
        ((TextView) view.findViewById(R.id.text_8)).setText(R.string.stendollar);
        ((TextView) view.findViewById(R.id.text_9)).setText(R.string.stwentydollar);

        // One listener instance serves every tile. The cast assumes a MainActivity host and throws
        // ClassCastException under any other activity.
        FixedChargeClickListener listener = new FixedChargeClickListener((MainActivity) getActivity());
        // Tile n has the id text_1 + n - 1 and the tag n, as in FrHormuud.
        for (int i = 1; i <= 9; i++) {
            TextView temp = view.findViewById(R.id.text_1 + i - 1);
            temp.setTag(i);
            temp.setOnClickListener(listener);
        }
        return view;
    }
}
